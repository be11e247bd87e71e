/*
 * Opens MainActivity the way the splash does, through TestApp.startMain, and checks its bottom
 * tabs, the double back press, the main interstitial ad and the update offer. Server switches and
 * update settings are changed before a launch, so the splash reads them on that launch. When a
 * test launches more than once, TestApp.reset, and ShadowLog.clear where log lines are counted,
 * come first so the earlier launch's user, preferences and logs don't count. Interstitials are
 * counted from log lines, and the installer hand-off is read from the activity's next started
 * intent.
 */
package com.norroria.wallPaper.ui

import android.Manifest
import android.content.Intent
import android.view.View
import java.io.File
import android.widget.RadioButton
import androidx.viewpager2.widget.ViewPager2
import app.TestApp
import com.norroria.wallPaper.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast

/** The main screen as the splash opens it, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val server = TestApp.server

    @Before fun reset() = TestApp.reset()

    @Test
    fun tabsSwitchPagesAndRecolourAndTheShownTabSurvivesARecreate() {
        val main = TestApp.startMain()
        val pager = main.findViewById<ViewPager2>(R.id.homeViewPager)
        // Tab buttons and pager pages are not numbered alike: the second button shows page 0, the
        // first page 1, and the third page 2.
        val home = main.findViewById<RadioButton>(R.id.secondTabButton)
        val catalog = main.findViewById<RadioButton>(R.id.firstTabButton)
        val mine = main.findViewById<RadioButton>(R.id.thirdTabButton)
        val selected = main.getColor(R.color.main_color)
        assertEquals(0, pager.currentItem)
        assertEquals(selected, home.currentTextColor)

        catalog.performClick()
        assertEquals(1, pager.currentItem)
        assertEquals(selected, catalog.currentTextColor)
        // The unselected home tab's colour depends on the page shown: btn2 while page 1 is current
        // and btn9 while page 2 is, so these checks also confirm which page the activity treats as
        // current.
        assertEquals(main.getColor(R.color.btn2), home.currentTextColor)

        mine.performClick()
        assertEquals(2, pager.currentItem)
        assertEquals(main.getColor(R.color.btn9), home.currentTextColor)

        // A controller is built so recreate can be called; the third tab is selected on this new
        // activity, so the recreated one must restore page 2 and the third tab's checked state
        // from its saved state.
        val controller = Robolectric.buildActivity(MainActivity::class.java, main.intent).setup()
        controller.get().findViewById<RadioButton>(R.id.thirdTabButton).performClick()
        controller.recreate()
        val again = controller.get()
        assertEquals(2, again.findViewById<ViewPager2>(R.id.homeViewPager).currentItem)
        assertTrue(again.findViewById<RadioButton>(R.id.thirdTabButton).isChecked)
        assertFalse(again.findViewById<RadioButton>(R.id.secondTabButton).isChecked)
    }

    @Test
    fun backOnceWarnsAndTwiceQuicklyFinishes() {
        val main = TestApp.startMain()
        // The first back press only shows a toast and keeps the activity open; a second press
        // right after finishes it.
        main.onBackPressed()
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast())
        assertFalse(main.isFinishing)
        main.onBackPressed()
        assertTrue(main.isFinishing)
    }

    /** How many times the main interstitial (the only one with a CSJ slot here) was loaded to show. */
    private fun mainInterstitialsShown(): Int {
        TestApp.waitUntil { true }
        // Counts log lines under the ad tag that name the main interstitial's slot id; the
        // trailing comma keeps a longer slot id with the same beginning from matching.
        return ShadowLog.getLogsForTag("开屏广告：").count { it.msg.contains("SlotId: csj-main-inter,") }
    }

    @Test
    fun theMainInterstitialShowsOnceForANonVipWithAdsOnAndNeverOtherwise() {
        // Turns off mainHalfInterSwitch on the second adConfigList entry, leaving the CSJ slot
        // that the count looks for.
        val baidu = server.switches().getAsJsonArray("adConfigList")[1].asJsonObject
        baidu.addProperty("mainHalfInterSwitch", 0)
        TestApp.startMain()
        assertEquals(1, mainInterstitialsShown())

        TestApp.reset()
        ShadowLog.clear()
        // A VIP account stored before the launch must see no interstitial; the third launch turns
        // isShowAd off for a non-VIP.
        TestApp.storeUser(vip = true)
        TestApp.startMain()
        assertEquals(0, mainInterstitialsShown())

        TestApp.reset()
        server.switches().addProperty("isShowAd", false)
        TestApp.startMain()
        assertEquals(0, mainInterstitialsShown())
    }

    /**
     * The update dialog is whichever shown dialog is still showing and contains an updateButton.
     */
    private fun updateDialog() = ShadowDialog.getShownDialogs().firstOrNull { it.isShowing && it.findViewById<View>(R.id.updateButton) != null }

    @Test
    fun aNewerVersionIsOfferedDownloadedAndHandedToTheInstaller() {
        TestApp.startMain()
        TestApp.waitUntil { true }
        // Without an update set on the server, no update dialog appears.
        assertNull(updateDialog())

        server.setUpdate("1.1.0", 2)
        val app = RuntimeEnvironment.getApplication()
        // The storage permissions are granted before the launch, so the flow needs no permission
        // answer from the test.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        val main = TestApp.startMain()
        TestApp.waitUntil { updateDialog() != null }
        updateDialog()!!.findViewById<View>(R.id.updateButton).performClick()
        var install: Intent? = null
        // Polls until the activity starts something, keeping that intent for the checks below.
        TestApp.waitUntil { install = shadowOf(main).nextStartedActivity; install != null }
        assertEquals(Intent.ACTION_VIEW, install!!.action)
        assertEquals("application/vnd.android.package-archive", install!!.type)
        assertEquals("com.norroria.wallPaper.fileprovider", install!!.data!!.authority)
        assertEquals("a.apk", install!!.data!!.lastPathSegment!!.substringAfterLast('/'))
        assertEquals("placeholder package of version 1.1.0", File(app.externalCacheDir, "a.apk").readText())
    }
}
