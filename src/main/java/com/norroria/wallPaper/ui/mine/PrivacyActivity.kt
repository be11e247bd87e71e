/*
 * Privacy-policy screen that loads a fixed page into a WebView. The page address is the server
 * base URL from ServerConfig with html/privacy.html appended. The toolbar's left action closes the
 * screen.
 */
package com.norroria.wallPaper.ui.mine

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.config.ServerConfig
import com.norroria.wallPaper.databinding.ActivityPrivacyBinding
import com.teldalio.framework.view.BaseVMActivity
import adapter.ActionListener
import toolbar.ActionData
import toolbar.ActionType

/**
 * 隐私政策页面
 *
 */
class PrivacyActivity : BaseVMActivity<MineViewModel, ActivityPrivacyBinding>() {

    companion object {
        /**
         * No extras: the page shown always comes from ServerConfig.getBaseUrl().
         */
        fun startActivity(context: Context) {
            val intent = Intent(context, PrivacyActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun initViewModel() {
        viewModel = ViewModelProvider(this, MineViewModelFactory())[MineViewModel::class.java]
    }

    override fun initParams() {
        // binding is inflated here and read in initView, so this has to run before initView.
        binding = ActivityPrivacyBinding.inflate(layoutInflater)
    }

    override fun initView() {
        binding.toolBar.setActionListener(object : ActionListener<ActionData> {
            override fun onAction(action: String, view: View, data: ActionData?) {
                if (action == ActionType.left()) {
                    finish()
                }
            }
        })

        // Plain string concatenation: the base URL must end with a slash, otherwise the path is
        // glued onto the last segment of the base.
        binding.webView.loadUrl("${ServerConfig.getBaseUrl()}html/privacy.html")


    }

    override fun initListeners() {

    }
}
