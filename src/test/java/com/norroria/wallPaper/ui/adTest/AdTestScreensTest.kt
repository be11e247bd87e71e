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
import org.robolectric.shadows.ShadowLog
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

    /** The screen's own layout root. */
    private fun root(screen: Activity) = screen.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup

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
        val webView = root(web) as WebView
        shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, object : WebResourceRequest {
            override fun getUrl() = Uri.parse("adtest://main")
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = true
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        })
        val hub = follow(web)

        val screens = listOf(R.id.bt_splash, R.id.bt_halfInter, R.id.bt_fullInter, R.id.bt_reward, R.id.bt_feed).map { button ->
            ShadowToast.reset()
            hub.findViewById<TextView>(button).performClick()
            follow(hub).also { screen ->
                // The feed test's ads are followed in the next test.
                if (button != R.id.bt_feed) TestApp.waitUntil { ShadowToast.getTextOfLatestToast() == "ecpm：0" }
                // The splash ad's view fills the screen.
                if (button == R.id.bt_splash) assertEquals("AD", ((root(screen).getChildAt(0) as ViewGroup).getChildAt(0) as TextView).text)
            }
        }
        // Each test screen closes itself after its time (40 s, the reward test 50 s).
        TestApp.waitUntil(70) { screens.all { it.isFinishing } }

        // The ad library's own reward screen: loads, shows, and leaves once the ad is closed.
        val reward = Robolectric.buildActivity(MediationRewardActivity::class.java, Intent(app, MediationRewardActivity::class.java)).setup().get()
        TestApp.waitUntil { reward.isFinishing }
        assertTrue(reward.rewardVideoAd != null)
    }

    @Test
    fun feedAdEventsReachTheFeedTestScreen() {
        TestApp.server.switches().getAsJsonArray("adConfigList")[1].asJsonObject.addProperty("feedCode", "")
        val main = TestApp.startMain()

        // Baidu filtered out: the CSJ slot loads three ads and each is rendered into its own slot.
        ADFeedActivity.startActivity(main, arrayOf("百度"))
        val slots = root(follow(main)).getChildAt(0) as ViewGroup
        TestApp.waitUntil { (0..2).all { (slots.getChildAt(it) as ViewGroup).childCount == 1 } }

        // CSJ filtered out: Baidu's empty feed slot fails, and the stand-in's error reaches the screen.
        ADFeedActivity.startActivity(main, arrayOf("穿山甲"))
        follow(main)
        TestApp.waitUntil { ShadowLog.getLogsForTag("onAdLoaded:").any { it.msg.endsWith("code==40000") } }
    }

    @Test
    fun aClosedTestScreenRecordsNoScreenStartedAfterIt() {
        val app = RuntimeEnvironment.getApplication()
        val recorded = listOf(ADHalfInterActivity::class.java, ADFullIInterActivity::class.java, ADRewardActivity::class.java).map { type ->
            val intent = Intent(app, type).putStringArrayListExtra("filterAdArray", arrayListOf())
            when (val screen = Robolectric.buildActivity(type, intent).setup().pause().stop().destroy().get()) {
                is ADHalfInterActivity -> screen.activities
                is ADFullIInterActivity -> screen.openedActivities
                else -> (screen as ADRewardActivity).activities
            }
        }
        val sizes = recorded.map { it.size }
        Robolectric.buildActivity(ADWebActivity::class.java).setup()
        assertEquals(sizes, recorded.map { it.size })
    }
}
