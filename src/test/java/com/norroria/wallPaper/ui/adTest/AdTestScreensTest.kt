package com.norroria.wallPaper.ui.adTest

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.TextView
import app.TestApp
import com.norroria.wallPaper.R
import com.teldalio.adlibrary.config.ui.MediationRewardActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The hidden ad tests: ADWebActivity's link opens the hub, each test screen shows its ad through the stand-ins. */
@RunWith(RobolectricTestRunner::class)
class AdTestScreensTest {
    @Before fun reset() = TestApp.reset()

    private fun follow(from: Activity): Activity {
        val intent = shadowOf(from).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    @Test
    fun theHubOpensEachTestScreenAndEachShowsItsAd() {
        // Baidu switched off: every pick falls on the CSJ slots, whose stand-in reports an ecpm.
        TestApp.server.switches().getAsJsonArray("adConfigList")[1].asJsonObject.addProperty("adSwitch", 0)
        TestApp.startMain()
        // The test channel, on which these screens toast the ecpm of each ad they show.
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName)
            .applicationInfo.metaData.putString("UMENG_CHANNEL", "zice")

        val web = Robolectric.buildActivity(ADWebActivity::class.java).setup().get()
        val webView = web.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as WebView
        shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, object : WebResourceRequest {
            override fun getUrl() = Uri.parse("adtest://main")
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = true
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        })
        val hub = follow(web)

        for (button in listOf(R.id.bt_splash, R.id.bt_halfInter, R.id.bt_fullInter, R.id.bt_reward)) {
            ShadowToast.reset()
            hub.findViewById<TextView>(button).performClick()
            val screen = follow(hub)
            TestApp.waitUntil { ShadowToast.getTextOfLatestToast() == "ecpm：0" }
            if (button == R.id.bt_splash) {
                val root = screen.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup
                assertEquals("AD", ((root.getChildAt(0) as ViewGroup).getChildAt(0) as TextView).text)
            }
        }

        // The ad library's own reward screen: loads, shows, and leaves once the ad is closed.
        val reward = Robolectric.buildActivity(MediationRewardActivity::class.java, Intent(app, MediationRewardActivity::class.java)).setup().get()
        TestApp.waitUntil { reward.isFinishing }
        assertTrue(reward.rewardVideoAd != null)
    }
}
