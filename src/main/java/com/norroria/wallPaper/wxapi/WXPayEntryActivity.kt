/*
 * Activity that receives WeChat SDK results and turns payment results into calls on one statically
 * registered PayCallback. onCreate and onNewIntent pass the incoming intent to an IWXAPI, which
 * calls onReq or onResp on this handler. onResp sends on only pay responses, then closes with no
 * transition animation whatever the type.
 */
package com.norroria.wallPaper.wxapi

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import app.config.AppConfig

/**
 * 处理微信支付结果
 * 注意：此 Activity 仅用于接收微信回调，支付成功/失败/取消会通过回调转发到当前业务页面。
 */
class WXPayEntryActivity : FragmentActivity(), IWXAPIEventHandler {

    private var api: IWXAPI? = null

    interface PayCallback {
        fun onSuccess()
        fun onCancel()
        fun onError(msg: String)
    }

    companion object PayCallbackRegistry {
        private var callback: PayCallback? = null

        /**
         * Only the latest registration is kept, and it stays set after a result is sent, because
         * it lives in the companion object and not in the short-lived activity.
         */
        fun register(observer: PayCallback) {
            if (callback != null) {
                callback = null
            }
            callback = observer
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        api = WXAPIFactory.createWXAPI(this, AppConfig.AppSettings.wxAppId)
        api?.handleIntent(intent, this)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // setIntent makes getIntent return the new intent instead of the one that started the
        // activity.
        setIntent(intent)
        api?.handleIntent(intent, this)
    }

    override fun onReq(req: BaseReq?) {
        // 微信发送请求到第三方应用时会回调到onReq方法
    }

    override fun onResp(resp: BaseResp) {
        if (resp.type == ConstantsAPI.COMMAND_PAY_BY_WX) {
            dispatchResult(resp)
        }

        // Activity 仅用于接收微信回调。支付结果通过回调转发到当前业务页面
        finish()
        overridePendingTransition(0, 0)
    }

    private fun dispatchResult(resp: BaseResp) {
        val cb = callback ?: return
        // Any code other than OK or user cancel goes to onError, with a fixed message if errStr is
        // null.
        when (resp.errCode) {
            BaseResp.ErrCode.ERR_OK -> cb.onSuccess()
            BaseResp.ErrCode.ERR_USER_CANCEL -> cb.onCancel()
            else -> cb.onError(resp.errStr ?: "支付失败")
        }
    }
}
