/*
 * Robolectric tests that launch the splash screen through TestApp and check the startup steps: the
 * privacy dialog, account registration and VIP state, server error toasts, how the switch response
 * is mapped into AppConfig.AppSettings, and whether a splash ad is shown. Each test starts from
 * TestApp.reset(), seeds PreferenceStore or the shared test server, launches, and then waits
 * through leave() until the splash finishes. After that it reads which activity was started next,
 * together with the static state the splash left behind in PreferenceStore, AppConfig and
 * ShadowToast.
 */
package com.norroria.wallPaper.ui.splash

import android.app.Activity
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import app.TestApp
import app.config.AppConfig
import com.norroria.wallPaper.R
import com.norroria.wallPaper.ui.MainActivity
import com.norroria.wallPaper.ui.mine.AgreementActivity
import com.norroria.wallPaper.ui.mine.PrivacyActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import app.prefs.PreferenceStore

/** The app's start: the manifest's launcher in the manifest's Application, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {
    /**
     * The one server object held by TestApp; tests set failures or switch values on it before
     * launching, so the splash's requests get those answers.
     */
    private val server = TestApp.server

    /**
     * Runs before every test, and the loop tests call it again on each pass, so each pass starts
     * from the same TestApp state.
     */
    @Before fun reset() = TestApp.reset()

    /**
     * Robolectric's nextStartedActivity removes the intent it returns, so each call gives the next
     * started screen once, or null when none is left.
     */
    private fun Activity.startedNext() = shadowOf(this).nextStartedActivity?.component?.className

    /** Runs the splash until it leaves; the screen it opened. */
    private fun Activity.leave(): String? {
        // Waits, with TestApp.waitUntil and its limit of 20, until the splash is finishing, so
        // everything the splash does before finish() has run before the next screen is read.
        TestApp.waitUntil(20) { isFinishing }
        return startedNext()
    }

    @Test
    fun refusingThePrivacyAgreementEndsTheSplash() {
        val activity = TestApp.launch()
        // With agree not yet stored, the latest dialog must be the privacy dialog, already
        // showing.
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        // The refusal must finish the splash at once, with no waiting step.
        dialog.findViewById<Button>(R.id.btn_refuse).performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun agreementLinksOpenTheTextsAndAgreeingStartsUpOnceForAllLaunches() {
        val first = TestApp.launch()
        val dialog = ShadowDialog.getLatestDialog()
        val text = dialog.findViewById<TextView>(R.id.content_view)
        // The expected list sets the span order: the first link must open AgreementActivity and
        // the second PrivacyActivity, and startedNext pops each intent so every click is checked
        // on its own.
        val links = (text.text as Spanned).let { it.getSpans(0, it.length, ClickableSpan::class.java) }
        assertEquals(listOf(AgreementActivity::class.java.name, PrivacyActivity::class.java.name),
            links.map { it.onClick(text); first.startedNext() })

        // Agreeing must close the dialog, store agree as true and then carry on to MainActivity.
        dialog.findViewById<Button>(R.id.btn_agreed).performClick()
        assertFalse(dialog.isShowing)
        assertTrue(PreferenceStore.getBoolean("agree", false))
        assertEquals(MainActivity::class.java.name, first.leave())

        // Clearing the dialog record means the null at the next check proves the second launch
        // showed no dialog, because agree is now stored.
        ShadowDialog.reset()
        val later = TestApp.launch()
        assertNull(ShadowDialog.getLatestDialog())
        assertEquals(MainActivity::class.java.name, later.leave())
    }

    @Test
    fun aFirstStartRegistersAndStoresTheAccount() {
        // Storing agree beforehand skips the dialog, so the launch goes straight into registration
        // and startup.
        PreferenceStore.putValue("agree", true)
        TestApp.launch().leave()
        val userId = PreferenceStore.getString("userId", "")
        // The id written to preferences must also be the one held in memory by
        // AppConfig.UserState; the token prefixes are the ones the test expects the server to
        // issue.
        assertTrue(userId.isNotEmpty() && userId == AppConfig.UserState.userId)
        assertTrue(PreferenceStore.getString("token", "").startsWith("at-"))
        assertTrue(PreferenceStore.getString("refreshToken", "").startsWith("rt-"))
    }

    @Test
    fun aStoredUserGetsItsVipStateFromTheServer() {
        // The test counts on the launch to set AppConfig.UserState.vip from the server's answer
        // for the stored user.
        TestApp.storeUser(vip = true)
        PreferenceStore.putValue("agree", true)
        TestApp.launch().leave()
        assertTrue(AppConfig.UserState.vip)
    }

    @Test
    fun aServerErrorShowsItsMessage() {
        TestApp.storeUser()
        // Overwriting the stored userId with "10001" makes the server answer with an error, and
        // the splash must show that error's message as the latest toast.
        PreferenceStore.putValue("userId", "10001")
        PreferenceStore.putValue("agree", true)
        TestApp.launch().leave()
        assertEquals("无权操作该用户", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aFailedRegistrationOrSwitchRequestToastsAndStillOpensTheMainScreen() {
        // Each path fails in turn after a fresh reset; both passes must show the server's message
        // and still reach MainActivity, so a failed request does not stop startup.
        for (path in listOf("public/login", "public/getSwitch")) {
            TestApp.reset()
            server.fail(path, "服务器开小差")
            PreferenceStore.putValue("agree", true)
            assertEquals(MainActivity::class.java.name, TestApp.launch().leave())
            assertEquals("服务器开小差", ShadowToast.getTextOfLatestToast())
        }
    }

    @Test
    fun theSwitchesFillTheAppSettingsAsTheSplashMapsThem() {
        // The properties set here become the switch response that the splash maps into
        // AppConfig.AppSettings.
        server.switches().apply {
            addProperty("isMustLogin", true); addProperty("isShowAd", false); addProperty("isFree", false)
            addProperty("isVipShowAd", 1); addProperty("adFeedConfig", "2,5"); addProperty("adDetailHalfInterMin", 7)
        }
        PreferenceStore.putValue("agree", true)
        TestApp.launch().leave()
        AppConfig.AppSettings.run {
            // The asserted mapping, traced: isMustLogin true gives videoEnabled true, and isShowAd
            // false gives both bannerEnabled and adEnabled false. appName, the ad ids and the
            // three ad names are not set above and must come out as these fixed values.
            assertTrue(videoEnabled); assertFalse(bannerEnabled); assertFalse(adEnabled)
            assertEquals(1, vipShowAd); assertEquals("2,5", adFeedConfig); assertEquals(7, adDetailHalfInterMin)
            assertEquals("壁纸", appName); assertEquals("stub-app-id", adAppId); assertEquals("stub-baidu-sid", baiduAppSid)
            assertEquals(listOf("穿山甲", "百度", "快手"), adConfigList.map { it.adName })
        }
    }

    @Test
    fun withAdsOnANonVipSeesTheSplashAdThenTheMainScreen() {
        PreferenceStore.putValue("agree", true)
        val splash = TestApp.launch()
        // The first child of the content frame is the splash's own layout; its child count before
        // any ad is the baseline.
        val root = splash.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup
        val before = root.childCount
        var adShown = false
        // The count is sampled on every poll and adShown is latched once it grows, so a view that
        // is added and later gone still counts as shown.
        TestApp.waitUntil(20) { adShown = adShown || root.childCount > before; splash.isFinishing }
        assertTrue(adShown)
        assertEquals(MainActivity::class.java.name, splash.startedNext())
    }

    @Test
    fun withAdsOffOrForAVipTheMainScreenOpensWithoutAnAd() {
        for (vip in listOf(false, true)) {
            TestApp.reset()
            // The VIP pass stores a VIP user with ads left on, and the non-VIP pass turns isShowAd
            // off on the server.
            if (vip) TestApp.storeUser(vip = true) else server.switches().addProperty("isShowAd", false)
            PreferenceStore.putValue("agree", true)
            val splash = TestApp.launch()
            val root = splash.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup
            val before = root.childCount
            // Asserting inside the wait checks the child count on every poll, so an ad view added
            // at any moment fails the test, not only one still present at the end.
            TestApp.waitUntil(20) { assertEquals(before, root.childCount); splash.isFinishing }
            assertEquals(MainActivity::class.java.name, splash.startedNext())
        }
    }
}
