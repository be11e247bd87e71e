/*
 * Runs the about screen: a version label, links to the privacy pages and a public record site, a
 * hidden tap area and an account removal flow. Five quick taps on tapArea open ADWebActivity.
 * clickCount and a Handler together decide when a burst of taps counts. Tapping logoutView opens a
 * confirmation dialog. Its confirm button sends unregisterAccount, and on success the app restarts
 * from SplashActivity in a fresh task.
 */
package com.norroria.wallPaper.ui.mine

import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Handler
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.config.ServerConfig
import app.config.AppConfig.UserState
import app.config.AppConfig
import app.prefs.PreferenceStore
import app.toast.ToastUtils
import com.norroria.wallPaper.R
import com.norroria.wallPaper.databinding.ActivityAboutUsBinding
import com.norroria.wallPaper.entity.RequestUser
import com.norroria.wallPaper.ui.adTest.ADWebActivity
import com.norroria.wallPaper.ui.splash.SplashActivity
import com.teldalio.framework.view.BaseVMActivity
import com.qmuiteam.qmui.layout.QMUIConstraintLayout
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import adapter.ActionListener
import skin.SkinResourceUtils
import display.DensityUtils
import toolbar.ActionType
import toolbar.ActionData

class AboutUsActivity : BaseVMActivity<MineViewModel, ActivityAboutUsBinding>() {
    /**
     * Counts the taps in the current burst. It goes back to 0 when resetDelayMillis passes with no
     * tap, or when the target screen opens.
     */
    private var clickCount = 0
    private val maxClickCount = 5 // 点击5次
    private val resetDelayMillis = 1000L // 延迟1秒重置计数
    private val handler = Handler()

    override fun initListeners() {

    }

    override fun initView() {
        binding.toolBar.setActionListener(object : ActionListener<ActionData> {
            override fun onAction(action: String, view: View, data: ActionData?) {
                if (action == ActionType.left()) {
                    this@AboutUsActivity.finish()
                }
            }
        })

        binding.tapArea.setOnClickListener {
            handleVersionTap()
        }
        
        binding.versionText.text = "Version " + AppConfig.instance.getVersionName()
        
        binding.permissionList.setOnClickListener {
            // Each privacy page is a relative path added straight onto ServerConfig.getBaseUrl(),
            // so the base URL must end with a slash for the result to be a valid address.
            PrivacyWebActivity.startActivity(this, ServerConfig.getBaseUrl()+"html/permission.html", "应用权限清单")
        }
        binding.personalInfoList.setOnClickListener {
            PrivacyWebActivity.startActivity(this, ServerConfig.getBaseUrl()+"html/personalInfomation.html", "个人信息收集清单")
        }
        binding.thirdPartyList.setOnClickListener {
            PrivacyWebActivity.startActivity(this, ServerConfig.getBaseUrl()+"html/thirdCompion.html", "合作方接入目录")
        }
        binding.privacyManage.setOnClickListener {
            PrivacyManagerActivity.startActivity(this)
        }

        binding.recordNumber.setOnClickListener {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://beian.mps.gov.cn/")))
        }

        binding.logoutView.setOnClickListener {
            // 弹出二次确认对话框
            showLogoutDialog()
        }

    }

    override fun initParams() {
        binding = ActivityAboutUsBinding.inflate(layoutInflater)
    }

    override fun initViewModel() {
        viewModel = ViewModelProvider(this, MineViewModelFactory()).get(MineViewModel::class.java)
    }

    companion object {
        fun startActivity(context: Context) {
            val intent = Intent(context, AboutUsActivity::class.java)
            context.startActivity(intent)
        }
    }

    // 导航回 SplashActivity
    private fun navigateToSplash() {
        // CLEAR_TOP with NEW_TASK starts SplashActivity at the root. finishAffinity then closes
        // this activity and the ones below it that share its affinity, so Back cannot return to
        // screens from the signed-in session.
        val intent = Intent(this, SplashActivity::class.java)
        // 清除目标之上的活动并以新任务启动
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
        finishAffinity() // 关闭当前及所有之前的 Activity
    }

    private fun handleVersionTap() {
        // Each tap cancels the pending reset and posts a new one, which gives a one-second window
        // from the latest tap. Taps at 0, 0.6, 1.4, 2.1 and 2.9 s reach 5 because no gap is over 1
        // s. A pause of 1.2 s lets the reset run and the count starts again from 0.
        clickCount++
        handler.removeCallbacksAndMessages(null)
        handler.postDelayed({ clickCount = 0 }, resetDelayMillis)
        if (clickCount >= maxClickCount) {
            // 打开目标界面
            startActivity(Intent(this, ADWebActivity::class.java))
            // Cleared after launching, so getting back in takes another five taps.
            clickCount = 0
        }
    }

    private fun logout() {
        showLoading()
        // Sends unregisterAccount for the current UserState userId. Both callbacks dismiss the
        // loading indicator, and only success goes on to navigateToSplash after the stored userId
        // and token are blanked.
        viewModel.unregisterAccount(
            RequestUser(UserState.instance.userId),
            onSuccess = {
                // 清除用户ID和token
                PreferenceStore.putValue("userId", "")
                PreferenceStore.putValue("token", "")
                dismissLoading()
                navigateToSplash()
            },
            onError = {
                dismissLoading()
                ToastUtils.showToast(it)
            })
    }

    private fun showLogoutDialog() {
        val dialog = QMUIDialog(this)
        dialog.setContentView(R.layout.dialog_logout_confirmation)
        // A transparent window background lets the rounded layout background set below show its
        // corners, instead of the default dialog frame.
        dialog.window?.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
        // 设置对话框属性
        dialog.setCancelable(false)
        // With both flags off, Back and taps outside do nothing, so only the two buttons close the
        // dialog.
        dialog.setCanceledOnTouchOutside(false)

        // 获取布局中的控件
        val layout = dialog.findViewById<QMUIConstraintLayout>(R.id.root)
        // findViewById returns null when an id is missing from dialog_logout_confirmation, so the
        // safe calls below then skip that styling or listener.
        val tvMessage = dialog.findViewById<TextView>(R.id.tv_dialog_message)
        val btnConfirm = dialog.findViewById<Button>(R.id.btn_dialog_confirm)
        val btnCancel = dialog.findViewById<Button>(R.id.btn_dialog_cancel)

        // 根据当前皮肤设置对话框样式
        layout?.radius = DensityUtils.dp2px(8)
        layout?.background = SkinResourceUtils.getDrawable(dialog.context, R.attr.wll_corners_white_bg)
        // 确定按钮点击事件
        btnConfirm?.setOnClickListener {
            // The dialog closes before logout starts, so it is gone while the request and its
            // loading indicator run.
            dialog.dismiss()
            logout()
        }

        // 取消按钮点击事件
        btnCancel?.setOnClickListener {
            dialog.dismiss()
        }

        dialog.show()
    }
}
