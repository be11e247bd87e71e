/*
 * Signs a user in through WeChat, and the login button works only once the agreement checkbox is
 * ticked. The Umeng share SDK then authorizes with WeChat and returns a map of user info.
 * submitThirdLogin sends that map with loginThirdParty. On success it stores userId, token and
 * refreshToken in PreferenceStore, copies userId and the login flag into UserState, and closes the
 * screen. Two clickable spans in the checkbox label open PrivacyActivity and AgreementActivity.
 */
package com.norroria.wallPaper.ui.mine

import android.content.Context
import android.content.Intent
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.config.AppConfig.UserState
import app.toast.ToastUtils
import app.util.SpannableBuilder
import app.prefs.PreferenceStore
import com.norroria.wallPaper.databinding.ActivityLoginBinding
import com.norroria.wallPaper.entity.RequestThirdLogin
import com.teldalio.framework.view.BaseVMActivity
import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.UMShareConfig
import com.umeng.socialize.bean.SHARE_MEDIA
import adapter.ActionListener
import toolbar.ActionType
import toolbar.ActionData

class LoginActivity : BaseVMActivity<MineViewModel, ActivityLoginBinding>() {
    override fun initListeners() {

    }

    override fun initView() {
        binding.toolBar.setActionListener(object : ActionListener<ActionData> {
            override fun onAction(action: String, view: View, data: ActionData?) {
                if (action == ActionType.left()) {
                    this@LoginActivity.finish()
                }
            }
        })

        val sourceText = "  代表您同意《隐私协议》和《用户协议》"
        // Each bracketed title, brackets included, is six characters long, which is why the spans
        // end at +6. The two leading spaces put the first 《 at index 7, giving span 7..13. The
        // second 《 sits at 14, giving span 14..20, which ends at the string's length. If the
        // wording changes, these indices must still land on the titles.
        val privacyStart = sourceText.indexOf("《")
        val agreementStart = sourceText.lastIndexOf("《")

        // 创建SpannableBuilder对象
        binding.agreementCheckBox.text =
            SpannableBuilder(sourceText)
                .addClickableSpan(privacyStart, privacyStart + 6, object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        PrivacyActivity.startActivity(this@LoginActivity)
                    }
                })
                .addColorSpan(
                    this,
                    privacyStart,
                    privacyStart + 6,
                    resources.getIdentifier("main_color", "color", packageName)
                )
                .addClickableSpan(agreementStart, agreementStart + 6, object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        AgreementActivity.startActivity(this@LoginActivity)
                    }
                }).addColorSpan(
                    this,
                    agreementStart,
                    agreementStart + 6,
                    resources.getIdentifier("main_color", "color", packageName)
                ).builder
        // 设置LinkMovementMethod，使ClickableSpan可点击
        binding.agreementCheckBox.movementMethod = LinkMovementMethod.getInstance()

        binding.llSecondLogin.setOnClickListener {
            // Only a ticked checkbox lets the click reach startWeChatLogin. Otherwise a toast asks
            // the user to agree first, and nothing else happens.
            if (!binding.agreementCheckBox.isChecked) {
                ToastUtils.showToast("请先同意协议")
                return@setOnClickListener
            }
            startWeChatLogin()
        }


    }

    override fun initParams() {
        binding = ActivityLoginBinding.inflate(layoutInflater)
    }

    override fun initViewModel() {
        viewModel = ViewModelProvider(this, MineViewModelFactory()).get(MineViewModel::class.java)
    }

    companion object {
        fun startActivity(context: Context) {
            val intent = Intent(context, LoginActivity::class.java)
            context.startActivity(intent)
        }
    }

    private fun startWeChatLogin(){

        var api = UMShareAPI.get(this)
        val platform = SHARE_MEDIA.WEIXIN
        // isInstall decides the whole flow. Without WeChat installed, the SDK is never asked to
        // authorize and only a toast is shown.
        val isInstall = api.isInstall(this, platform)
        if (isInstall) {
            //监听微信登录状态
            val config = UMShareConfig()
            config.isNeedAuthOnGetUserInfo(true)

            // The config is applied before getPlatformInfo so that its authorization setting holds
            // for this request.
            UMShareAPI.get(this).setShareConfig(config)
            UMShareAPI.get(this).getPlatformInfo(
                this,
                platform,
                object : UMAuthListener {
                    override fun onStart(shareMedia: SHARE_MEDIA) {}

                    // submitThirdLogin reads the uid, name and iconurl entries of this map.
                    override fun onComplete(
                        shareMedia: SHARE_MEDIA,
                        code: Int,
                        data: Map<String, String>
                    ) {
                        //用这个data获取微信的用户信息
                        submitThirdLogin(data)
                    }

                    // Errors and cancellations only show a toast. The screen stays open, so the
                    // user can tap login again.
                    override fun onError(
                        shareMedia: SHARE_MEDIA,
                        code: Int,
                        error: Throwable
                    ) {
                        ToastUtils.showToast("微信打开失败，请重试")
                    }

                    override fun onCancel(shareMedia: SHARE_MEDIA, code: Int) {
                        ToastUtils.showToast("微信打开取消")
                    }
                }
            )
        } else {
            ToastUtils.showToast("您还未安装微信")
        }

    }

    private fun submitThirdLogin(data: Map<String, String>){
        val openId = data.get("uid").toString()
        val openName = data.get("name").toString()
        val iconurl = data.get("iconurl").toString()
        showLoading()
        // Sends the current UserState userId together with the WeChat openId, avatar URL and name.
        // On success both PreferenceStore and the in-memory UserState get the returned account, so
        // later reads of either agree. finish then returns to the screen that opened login. On
        // error a toast shows and the screen stays.
        viewModel.loginThirdParty(
            RequestThirdLogin(UserState.instance.userId, openId, iconurl, openName,3),
            onSuccess = {
                dismissLoading()
                // The server may answer with the user already bound to this WeChat account.
                PreferenceStore.putValue("userId", it.userId)
                PreferenceStore.putValue("token", it.token)
                PreferenceStore.putValue("refreshToken", it.refreshToken)
                UserState.instance.userId = it.userId
                UserState.instance.login = true
                finish()
            },
            onError = {
                ToastUtils.showToast(it)
                dismissLoading()
            })
    }
}
