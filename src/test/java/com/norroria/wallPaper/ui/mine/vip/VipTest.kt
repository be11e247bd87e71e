/*
 * Opens VipActivity through the mine tab's VIP entry with the server's isShowAd switch off, then
 * drives plan choice, the agreement check, the login gate and WeChat Pay. The pay answer goes
 * through the OpenSDK's MMessageActV2 channel to WXPayEntryActivity, which the test builds from
 * the Intent the application started. VIP status on the server is read through the repository, so
 * the test can check that a reported payment alone grants nothing.
 */
package com.norroria.wallPaper.ui.mine.vip

import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.TestApp
import app.config.AppConfig
import app.repository.RepositoryViewModelFactory.Companion.repository
import com.norroria.wallPaper.R
import com.norroria.wallPaper.entity.RequestUser
import com.norroria.wallPaper.ui.mine.LoginActivity
import com.norroria.wallPaper.wxapi.WXPayEntryActivity
import com.tencent.mm.opensdk.channel.MMessageActV2
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelpay.PayResp
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowToast

/** Buying VIP from the mine tab's entry through WeChat Pay, and the VIP gate of a detail screen. */
@RunWith(RobolectricTestRunner::class)
class VipTest {
    /**
     * This is a getter, so it follows TestApp.server as it stands after reset.
     */
    private val server get() = TestApp.server

    @Before fun reset() = TestApp.reset()

    /** The mine tab's VIP entry (shown while ads are off) opens VipActivity; waits for its plans. */
    private fun openVip(): VipActivity {
        server.switches().addProperty("isShowAd", false)
        val main = TestApp.startMain()
        main.findViewById<View>(R.id.thirdTabButton).performClick()
        val entry = main.findViewById<View>(R.id.vipButton)
        assertEquals(View.VISIBLE, entry.visibility)
        entry.performClick()
        ShadowChoreographer.setPaused(true) // frames only as the clock moves: the pay button's pulse never ends
        val vip = Robolectric.buildActivity(VipActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        // The plans load later, and the wait ends when three rows are laid out.
        TestApp.waitUntil { vip.findViewById<RecyclerView>(R.id.benefitList).childCount == 3 }
        return vip
    }

    private fun row(vip: VipActivity, i: Int) =
        vip.findViewById<RecyclerView>(R.id.benefitList).findViewHolderForAdapterPosition(i)!!.itemView

    /**
     * The user is fetched from the server and the flow collected to its end. data!! throws if
     * there is no user.
     */
    private fun isVipOnServer(userId: String) = runBlocking { repository.fetchUser(RequestUser(userId)).last() }.data!!.isVip

    @Test
    fun plansAreListedOneSelectedAndPayNeedsTheAgreementThenLogin() {
        TestApp.storeUser()
        // With isMustLogin on, a pay that passes the agreement check opens LoginActivity and sends
        // no order.
        server.switches().addProperty("isMustLogin", true)
        val vip = openVip()
        assertEquals(listOf("月度会员", "年度会员", "终身会员"),
            (0..2).map { row(vip, it).findViewById<TextView>(R.id.tv_vip_type).text.toString() })
        // The middle plan is selected by default. Selecting row 2 clears row 1.
        assertEquals(listOf(false, true, false), (0..2).map { row(vip, it).isSelected })
        row(vip, 2).performClick()
        TestApp.waitUntil { row(vip, 2).isSelected }
        assertFalse(row(vip, 1).isSelected)

        vip.findViewById<View>(R.id.payButton).performClick()
        // The first pay click, with autoRenewCheckBox not yet clicked, only shows a toast. The
        // click on that box lets the next pay click through.
        assertEquals("请先同意协议", ShadowToast.getTextOfLatestToast())
        vip.findViewById<View>(R.id.autoRenewCheckBox).performClick()
        vip.findViewById<View>(R.id.payButton).performClick()
        assertEquals(LoginActivity::class.java.name, shadowOf(vip).nextStartedActivity.component!!.className)
        assertTrue(server.orderRequests().isEmpty())
    }

    @Test
    fun noWeChatPaysNothingAndAPaidAnswerIsReportedWhileTheServerDecidesVip() {
        val userId = TestApp.storeUser()
        val vip = openVip()
        assertTrue(vip.findViewById<CheckBox>(R.id.agreementCheckBox).isChecked) // 微信支付
        assertEquals("年度会员", row(vip, 1).findViewById<TextView>(R.id.tv_vip_type).text.toString())
        vip.findViewById<View>(R.id.autoRenewCheckBox).performClick()
        vip.findViewById<View>(R.id.payButton).performClick()
        // Any toast ends the wait. By then the order request has reached the server.
        TestApp.waitUntil { ShadowToast.getTextOfLatestToast() != null }

        val order = server.orderRequests().single()
        // The order carries the user id and, for the default selection, payWay "1" and vipType
        // "0", all as strings.
        assertEquals(listOf(userId, "1", "0"), listOf(order["userId"], order["payWay"], order["vipType"]))
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast())
        // Without WeChat installed the screen stays open and the user is still not VIP on the
        // server.
        assertFalse(vip.isFinishing)
        assertFalse(isVipOnServer(userId))

        // WeChat's answer, as WeChat sends it: a PayResp through the OpenSDK's message channel.
        val app = RuntimeEnvironment.getApplication()
        // The response reports success with ERR_OK and is written into the bundle with toBundle.
        val resp = PayResp().apply { errCode = BaseResp.ErrCode.ERR_OK }
        MMessageActV2.send(app, MMessageActV2.Args().apply {
            targetPkgName = app.packageName
            targetClassName = WXPayEntryActivity::class.java.name
            content = "weixin://sendresp"
            bundle = Bundle().also { resp.toBundle(it); it.putString("wx_token_key", "com.tencent.mm.openapi.token") }
        })
        // The channel starts WXPayEntryActivity from the application, so the Intent is read from
        // the application's shadow.
        val answer = Robolectric.buildActivity(WXPayEntryActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        TestApp.waitUntil { vip.isFinishing }
        assertTrue(answer.isFinishing)
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast())
        // A success answer only finishes both screens with a toast. Neither the local UserState
        // nor the server marks the user as VIP.
        assertFalse(AppConfig.UserState.vip || isVipOnServer(userId))
    }
}
