/*
 * Renders the ad network entries from AppConfig's settings as an HTML table in a WebView, and
 * turns a tap on its single link into a start of ADMainActivity. Each entry gives one row with its
 * name, its switch and its splash, main half-screen, full-screen, reward and feed codes.
 */
package com.norroria.wallPaper.ui.adTest

import android.content.Intent
import android.os.Bundle
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import app.config.AppConfig
import com.norroria.wallPaper.databinding.ActivityAdWebBinding
import com.norroria.wallPaper.ui.ADMainActivity

/**
 * Hidden ad-test page (five taps on the version in About us): lists the ad slots of the switch
 * config and links to the ad-test hub.
 */
class ADWebActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityAdWebBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.webView.webViewClient = object : WebViewClient() {
            // Returning true cancels every navigation; only the hub URL opens an activity, so the
            // view never leaves this page.
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                if (request.url.toString() == HUB_URL) {
                    startActivity(Intent(this@ADWebActivity, ADMainActivity::class.java))
                }
                return true
            }
        }
        // An empty list yields no rows, leaving just the header row.
        val rows = AppConfig.AppSettings.adConfigList.joinToString("") {
            "<tr><td>${it.adName}</td><td>${it.adSwitch}</td><td>${it.adSplashCode}</td>" +
                "<td>${it.mainHalfInterCode}</td><td>${it.fullInterCode}</td><td>${it.rewardCode}</td>" +
                "<td>${it.feedCode}</td></tr>"
        }
        val html = "<html><body><h3>广告配置</h3><table border=\"1\">" +
            "<tr><th>平台</th><th>开关</th><th>开屏</th><th>半屏插屏</th><th>全屏插屏</th><th>激励</th><th>信息流</th></tr>" +
            rows + "</table><p><a href=\"$HUB_URL\">广告测试</a></p></body></html>"
        binding.webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null)
    }

    companion object {
        /**
         * A custom scheme that the client above matches; it never loads as a page.
         */
        private const val HUB_URL = "adtest://main"
    }
}
