/*
 * Drives the mine tab of MainActivity under Robolectric, with each test starting from
 * TestApp.reset() and talking to TestApp.server. A test clicks a header button, reads the Intent
 * that the click started from the shadow's queue, and, through follow, builds that activity with
 * setup() so its own views can be clicked next. Results that arrive later, such as server replies,
 * toasts and screens finishing, are awaited with waitUntil instead of being asserted at once.
 * Login, logout and account deletion write PreferenceStore and AppConfig.UserState, and later
 * screens and assertions read those values back.
 */
package com.norroria.wallPaper.ui.mine

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.widget.Button
import androidx.core.view.isVisible
import app.TestApp
import app.TestApp.waitUntil
import app.config.AppConfig.UserState
import app.repository.RepositoryViewModelFactory
import com.norroria.wallPaper.R
import com.norroria.wallPaper.databinding.CustomUpdateViewBinding
import com.norroria.wallPaper.entity.RequestThirdLogin
import com.norroria.wallPaper.entity.RequestUser
import com.norroria.wallPaper.ui.MainActivity
import com.norroria.wallPaper.ui.adTest.ADWebActivity
import com.norroria.wallPaper.ui.mine.collect.MyCollectActivity
import com.norroria.wallPaper.ui.mine.downLoad.MyDynamicDownLoadActivity
import com.norroria.wallPaper.ui.mine.downLoad.MyStaticDownLoadActivity
import com.norroria.wallPaper.ui.mine.settings.MySettingsWallPaperActivity
import com.norroria.wallPaper.ui.mine.vip.VipActivity
import com.norroria.wallPaper.ui.splash.SplashActivity
import com.norroria.wallPaper.view.dialog.CommonDialog
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import app.prefs.PreferenceStore
import java.net.URL
import java.time.Duration

/** The mine tab from MainActivity, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class MineTabTest {
    /**
     * Every test starts by calling TestApp.reset(), then stores only what it needs, through
     * storeUser, PreferenceStore.putValue or storeWeChatUser.
     */
    @Before fun reset() = TestApp.reset()

    /**
     * This is a getter, so each read asks TestApp.server again. The URL assertions build the
     * expected addresses by appending paths such as html/privacy.html to it.
     */
    private val base get() = TestApp.server.baseUrl()

    private fun mineTab(main: MainActivity): MineFragment {
        // The click selects the tab before the fragment is read. Index 2 is the third tab's
        // fragment, and the cast throws if that slot holds any other type.
        main.binding.thirdTabButton.performClick()
        return main.fragments[2] as MineFragment
    }

    /** The screen [from] started last, checked to be a [type], set up as Android would. */
    private fun <T : Activity> follow(from: Activity, type: Class<T>): T {
        // nextStartedActivity removes the Intent from the shadow's queue, so each start can be
        // followed once. A second call for the same click returns null and fails on component.
        val next = shadowOf(from).nextStartedActivity
        // The check compares class names, and component!! throws for an implicit Intent, so only
        // explicit starts can be followed.
        assertEquals(type.name, next.component!!.className)
        // setup() runs the lifecycle through create, start and resume, so the returned activity
        // has its views bound and its resume work started.
        return Robolectric.buildActivity(type, next).setup().get()
    }

    /**
     * This reads the started Intent without building its screen. It is used for implicit Intents
     * and for extras, and like follow it consumes the Intent.
     */
    private fun started(from: Activity): Intent = shadowOf(from).nextStartedActivity

    @Test
    fun profileShowsTheServerUserAndEachButtonOpensItsScreen() {
        // The user is stored with VIP set, and the header's VIP text comes back after the profile
        // request, which is why the next line waits for its prefix.
        TestApp.storeUser(vip = true)
        val main = TestApp.startMain()
        val header = mineTab(main).binding.contentBinding.header
        waitUntil { header.vipText.text.startsWith("您现在是月会员") }
        assertTrue(header.vipText.text.endsWith("2099-12-31 23:59:59"))
        // Even with a stored VIP user the header shows the login hint and hides the nickname. The
        // WeChat test checks the reverse after a sign-in.
        assertTrue(header.loginHint.isVisible)
        assertFalse(header.nickname.isVisible)

        // Each click starts one activity, and started(main) takes it off the queue, so the next
        // iteration reads the next button's Intent. None of these screens is built.
        mapOf(
            header.loginButton to LoginActivity::class.java, header.vipButton to VipActivity::class.java,
            header.wallpaperSettingsButton to MySettingsWallPaperActivity::class.java,
            header.collectButton to MyCollectActivity::class.java,
            header.dynamicDownloadButton to MyDynamicDownLoadActivity::class.java,
            header.staticDownloadButton to MyStaticDownLoadActivity::class.java,
            header.feedbackButton to MyFeedBackActivity::class.java, header.agreementButton to AgreementActivity::class.java,
            header.privacyButton to PrivacyActivity::class.java, header.aboutButton to AboutUsActivity::class.java,
            header.settingsButton to SettingsActivity::class.java,
        ).forEach { (button, screen) ->
            button.performClick()
            assertEquals(screen.name, started(main).component!!.className)
        }
    }

    @Test
    fun weChatLoginNeedsTheAgreementThenSignsInAndTheProfileShowsTheWeChatName() {
        // The splash is launched with "agree" already stored. The test waits for the splash to
        // finish, then builds MainActivity from the Intent the splash started.
        PreferenceStore.putValue("agree", true)
        val splash = TestApp.launch()
        waitUntil(20) { splash.isFinishing }
        // The controller is kept, not just the activity, so that pause() and resume() can be
        // driven after the login.
        val controller: ActivityController<MainActivity> =
            Robolectric.buildActivity(MainActivity::class.java, started(splash)).setup()
        val header = mineTab(controller.get()).binding.contentBinding.header
        // A user who is not a member sees this text, and for such a user the VIP entry stays
        // hidden while ads show.
        waitUntil { header.vipText.text == "您现在还不是会员" }
        assertTrue(header.loginHint.isVisible)
        assertFalse(header.vipButton.isVisible) // while ads show to a non-VIP, the VIP entry hides

        header.loginButton.performClick()
        val login = follow(controller.get(), LoginActivity::class.java)
        // With the agreement box unchecked, the click gives a toast and the login screen stays
        // open. Only the click after the check below signs in.
        login.binding.llSecondLogin.performClick()
        assertEquals("请先同意协议", ShadowToast.getTextOfLatestToast())
        assertFalse(login.isFinishing)

        login.binding.agreementCheckBox.isChecked = true
        login.binding.llSecondLogin.performClick()
        // Signing in finishes the login screen once the server answers, and by then
        // UserState.login and a non-empty stored token are set.
        waitUntil { login.isFinishing }
        assertTrue(UserState.login)
        assertTrue(PreferenceStore.getString("token", "").isNotEmpty())

        // The header is refreshed by pausing and resuming the same MainActivity instance, so the
        // header reference taken earlier still belongs to the live view.
        controller.pause().resume()
        waitUntil { header.nickname.isVisible }
        assertTrue(header.nickname.text.startsWith("WeChat user"))
        // The id shown in the header must equal the id the sign-in stored in UserState.
        assertEquals(UserState.userId, header.userIdText.text.toString())
        assertFalse(header.loginHint.isVisible)
    }

    @Test
    fun agreementsAndPrivacyPageShowWhatTheServerHolds() {
        val main = TestApp.startMain()
        val header = mineTab(main).binding.contentBinding.header

        header.agreementButton.performClick()
        val agreement = follow(main, AgreementActivity::class.java)
        // The agreement text is fetched, so the check waits for the text to begin with the
        // server's opening words.
        waitUntil { agreement.binding.agreementTextView.text.startsWith("欢迎使用本应用") }

        header.privacyButton.performClick()
        val privacy = follow(main, PrivacyActivity::class.java)
        val url = shadowOf(privacy.binding.webView).lastLoadedUrl
        assertEquals(base + "html/privacy.html", url)
        assertTrue(URL(url).readText().contains("<h1>隐私政策</h1>"))

        // Its entry is the 《会员协议》 link on the VIP screen (issue 13's); the screen itself starts here.
        VipMemberActivity.startActivity(main)
        // VipMemberActivity.startActivity starts the screen from main, so its Intent is taken from
        // main's queue.
        val member = follow(main, VipMemberActivity::class.java)
        waitUntil { member.binding.memberText.text.startsWith("开通会员即可免广告") }
    }

    @Test
    fun feedbackRefusesEmptyInputAndTheServerKeepsTheText() {
        val main = TestApp.startMain()
        mineTab(main).binding.contentBinding.header.feedbackButton.performClick()
        val feedback = follow(main, MyFeedBackActivity::class.java)

        // An empty input is refused at once with a toast, with no request, so no wait is needed
        // here.
        feedback.binding.againButton.performClick()
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast())
        feedback.binding.feedbackInput.setText("壁纸太少了 a=b")
        feedback.binding.againButton.performClick()
        // The submit is asynchronous, so the success toast is awaited before the server's stored
        // feedbacks are read.
        waitUntil { ShadowToast.getTextOfLatestToast() == "提交成功" }
        assertEquals(listOf("壁纸太少了 a=b"), TestApp.server.feedbacks())
    }

    @Test
    fun settingsClearsCacheChecksForUpdatesOpensTheMarketAndLogsOut() {
        // This stores tokens issued by the server's own third-party login, so the later logout and
        // token refresh work against a real session.
        storeWeChatUser()
        val main = TestApp.startMain()
        val header = mineTab(main).binding.contentBinding.header
        waitUntil { header.nickname.isVisible }
        // A 2048-byte file under cacheDir/pics makes the cache size label differ from "0.00 KB"
        // when SettingsActivity opens.
        main.cacheDir.resolve("pics").apply { mkdirs() }.resolve("a.png").writeBytes(ByteArray(2048))
        header.settingsButton.performClick()
        val settings = follow(main, SettingsActivity::class.java)
        assertNotEquals("0.00 KB", settings.binding.textView.text)
        // Clearing runs without a wait: the toast, the size label reset and the removal of the
        // pics directory are all checked right after the click.
        settings.binding.relativeLayoutSecond.performClick()
        assertEquals("清理成功", ShadowToast.getTextOfLatestToast())
        assertEquals("0.00 KB", settings.binding.textView.text)
        assertFalse(main.cacheDir.resolve("pics").exists())

        settings.binding.relativeLayoutFourth.performClick()
        // The update check replies later, so the test waits until the latest dialog is a showing
        // MQMUIDialog before casting it and reading its binding.
        waitUntil { (ShadowDialog.getLatestDialog() as? CommonDialog.MQMUIDialog)?.isShowing == true }
        val update = (ShadowDialog.getLatestDialog() as CommonDialog.MQMUIDialog).getBinding() as CustomUpdateViewBinding
        assertEquals(settings.getString(R.string.up_to_date_title), update.titleText.text)

        settings.binding.relativeLayoutThird.performClick()
        // The market entry starts an Intent whose data is the market details URI for this app's
        // own package name.
        assertEquals("market://details?id=" + settings.packageName, started(settings).dataString)

        assertTrue(settings.binding.button.isVisible)
        settings.binding.button.performClick()
        waitUntil { settings.isFinishing }
        assertEquals("退出成功", ShadowToast.getTextOfLatestToast())
        assertFalse(UserState.login)
        // The server ended the session: its next call finds the token refused and renews it.
        val refreshed = TestApp.server.refreshCount()
        // runBlocking with last() collects the flow to its final emission, so the refresh has
        // happened before the count is compared.
        runBlocking { RepositoryViewModelFactory.repository.fetchUser(RequestUser(UserState.userId)).last() }
        assertEquals(refreshed + 1, TestApp.server.refreshCount())
        // MainActivity was never finished, so its header can still open a new SettingsActivity.
        header.settingsButton.performClick()
        assertFalse(follow(main, SettingsActivity::class.java).binding.button.isVisible)
    }

    @Test
    fun aboutOpensItsPagesKeepsThePrivacySwitchesAndFiveQuickTapsOpenTheAdScreen() {
        val main = TestApp.startMain()
        mineTab(main).binding.contentBinding.header.aboutButton.performClick()
        val about = follow(main, AboutUsActivity::class.java)
        // The version label is formatted from the app version shown by this screen.
        assertEquals("Version 1.0.0", about.binding.versionText.text)

        about.binding.permissionList.performClick()
        // The permission list is the one entry whose screen is built, so the URL its WebView
        // loaded can be checked. The next entries are checked through their Intent's "url" extra
        // only.
        val page = follow(about, PrivacyWebActivity::class.java)
        assertEquals(base + "html/permission.html", shadowOf(page.binding.webView).lastLoadedUrl)
        about.binding.personalInfoList.performClick()
        assertEquals(base + "html/personalInfomation.html", started(about).getStringExtra("url"))
        about.binding.thirdPartyList.performClick()
        assertEquals(base + "html/thirdCompion.html", started(about).getStringExtra("url"))
        about.binding.recordNumber.performClick()
        // The record number entry opens an external address as the Intent's data.
        assertEquals("https://beian.mps.gov.cn/", started(about).dataString)

        about.binding.privacyManage.performClick()
        val manager = follow(about, PrivacyManagerActivity::class.java)
        manager.binding.relativeLayoutFirst.performClick()
        val ads = follow(manager, PersonalADRecommendActivity::class.java)
        assertTrue(ads.binding.switchCompat.isChecked)
        ads.binding.switchCompat.performClick()
        manager.binding.relativeLayoutSecond.performClick()
        val recommend = follow(manager, PersonalRecommendActivity::class.java)
        assertTrue(recommend.binding.switchCompat.isChecked)
        manager.binding.relativeLayoutFirst.performClick()
        assertFalse(follow(manager, PersonalADRecommendActivity::class.java).binding.switchCompat.isChecked)

        // Four taps, a pause of 1100 ms on the main looper, then four more taps start nothing,
        // because the count does not carry across the pause. Only the fifth tap of the second run
        // starts ADWebActivity.
        repeat(4) { about.binding.tapArea.performClick() }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
        repeat(4) { about.binding.tapArea.performClick() }
        // The null check also shows that no activity was queued by the eight earlier taps.
        assertEquals(null, shadowOf(about).nextStartedActivity)
        about.binding.tapArea.performClick()
        assertEquals(ADWebActivity::class.java.name, started(about).component!!.className)
    }

    @Test
    fun deletingTheAccountAfterTheConfirmClearsTheUserAndStartsAgainAtTheSplash() {
        // storeUser returns the stored id, which is used below to check that the server dropped
        // the account and that the splash stored a new one.
        val userId = TestApp.storeUser()
        val main = TestApp.startMain()
        mineTab(main).binding.contentBinding.header.aboutButton.performClick()
        val about = follow(main, AboutUsActivity::class.java)

        about.binding.logoutView.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        // Cancel only closes the dialog. The confirm button has to be pressed on a second dialog
        // before anything is deleted.
        dialog.findViewById<Button>(R.id.btn_dialog_cancel).performClick()
        assertFalse(dialog.isShowing)
        about.binding.logoutView.performClick()
        ShadowDialog.getLatestDialog().findViewById<Button>(R.id.btn_dialog_confirm).performClick()
        waitUntil { about.isFinishing }

        // With "x" as the default, these checks pass only when an empty string is stored under the
        // key, not when the key is missing.
        assertEquals("", PreferenceStore.getString("userId", "x"))
        assertEquals("", PreferenceStore.getString("token", "x"))
        val restart = started(about)
        assertEquals(SplashActivity::class.java.name, restart.component!!.className)
        // The restart Intent targets SplashActivity with FLAG_ACTIVITY_CLEAR_TOP set.
        assertTrue(restart.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0)
        assertFalse(TestApp.server.hasUser(userId))
        val splash = Robolectric.buildActivity(SplashActivity::class.java, restart).setup().get()
        waitUntil(20) { splash.isFinishing }
        // The default here is the deleted id, so the check passes only if the splash stored a
        // different userId.
        assertNotEquals(userId, PreferenceStore.getString("userId", userId))
    }

    /** An account signed in with WeChat earlier, as the splash finds it stored. */
    private fun storeWeChatUser() {
        // runBlocking with last() waits for the login flow's final emission. data!! throws if that
        // emission carries no user.
        val user = runBlocking {
            RepositoryViewModelFactory.repository.thirdPartyLogin(
                RequestThirdLogin("", "wx-test", base + "files/icon/3f51b5.png", "微信用户", 3)
            ).last()
        }.data!!
        // These keys are the ones the other tests read: sign-in writes the token, and account
        // deletion empties both userId and token.
        PreferenceStore.putValue("userId", user.userId)
        PreferenceStore.putValue("token", user.token)
        PreferenceStore.putValue("refreshToken", user.refreshToken)
    }
}
