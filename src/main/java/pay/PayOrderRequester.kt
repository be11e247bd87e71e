package pay

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.norroria.wallPaper.entity.RequestPayOrder
import com.norroria.wallPaper.pay.PayViewModel
import com.norroria.wallPaper.pay.PayViewModelFactory
import com.norroria.wallPaper.wxapi.WXPayEntryActivity
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * Pays a VIP order with WeChat: asks the server for the order (api/user/getPayOrderNo), hands it to
 * WeChat as a PayReq, and reports only WeChat's answer, which arrives through WXPayEntryActivity.
 * If WeChat cannot take the request (not installed), that is an error; nothing counts as paid.
 */
class PayOrderRequester(private val activity: FragmentActivity) {

    private val viewModel =
        ViewModelProvider(activity, PayViewModelFactory()).get(PayViewModel::class.java)

    fun payOrder(request: RequestPayOrder, paid: () -> Unit, failed: (String) -> Unit) {
        viewModel.requestPayOrder(request, { order ->
            val api = WXAPIFactory.createWXAPI(activity, order.appId)
            api.registerApp(order.appId)
            WXPayEntryActivity.register(object : WXPayEntryActivity.PayCallback {
                override fun onSuccess() = paid()
                override fun onCancel() = failed("支付已取消")
                override fun onError(msg: String) = failed(msg)
            })
            val payReq = PayReq().apply {
                appId = order.appId
                partnerId = order.partnerid
                prepayId = order.prepay_id
                packageValue = order.packageValue
                nonceStr = order.nonceStr
                timeStamp = order.timeStamp
                sign = order.sign
            }
            if (!api.sendReq(payReq)) {
                failed(if (api.isWXAppInstalled) "无法发起微信支付" else "请先安装微信")
            }
        }, failed)
    }
}
