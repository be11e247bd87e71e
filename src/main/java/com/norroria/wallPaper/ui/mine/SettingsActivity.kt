/*
 * Settings screen that wires each row of the layout to an action: opening the about page, clearing
 * the cache, rating the app in a store, checking for updates and logging out. Login state is read
 * from and written to AppConfig.UserState. The cache size label is filled from CacheManager.
 * Update checks go through an UpgradeDialogManager built in initListeners. Logout is delegated to
 * MineViewModel, whose success callback hides the button, clears the login flag and closes the
 * screen.
 */
package com.norroria.wallPaper.ui.mine

import adapter.ActionListener
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.util.CacheManager
import com.norroria.wallPaper.R
import com.norroria.wallPaper.databinding.ActivitySettingsBinding
import com.norroria.wallPaper.entity.RequestUser
import com.teldalio.framework.view.BaseVMActivity
import app.config.AppConfig
import app.toast.ToastUtils
import toolbar.ActionData
import toolbar.ActionType
import app.update.UpgradeDialogManager

class SettingsActivity : BaseVMActivity<MineViewModel, ActivitySettingsBinding>() {

    private var upgradeDialogManager: UpgradeDialogManager? = null

    override fun initParams() {
        binding = ActivitySettingsBinding.inflate(layoutInflater)
    }

    override fun initViewModel() {
        viewModel = ViewModelProvider(
            this,
            MineViewModelFactory()
        )[MineViewModel::class.java]
    }

    override fun initListeners() {
        // checkUpdate dereferences upgradeDialogManager with !!, so this must run before the
        // relativeLayoutFourth click can fire.
        upgradeDialogManager = UpgradeDialogManager(this, binding, true)
        upgradeDialogManager!!.collectDownloadFiles()
    }

    override fun initView() {
        binding.toolBar.setActionListener(object : ActionListener<ActionData> {
            override fun onAction(action: String, view: View, data: ActionData?) {
                if (action == ActionType.left()) {
                    finish()
                }
            }
        })
        // The logout button is only made visible for a logged-in user; otherwise it keeps whatever
        // visibility the layout gives it.
        if (AppConfig.UserState.instance.login) {
            binding.button.visibility = View.VISIBLE
        }
        // The label shows the cache size string that CacheManager computes once, when the view is
        // set up.
        binding.textView.text = CacheManager.instance.getTotalCacheSize(this)
        binding.relativeLayoutFourth.setOnClickListener {
            onCheckUpdateClick(it)
        }
        binding.relativeLayoutSecond.setOnClickListener {
            onClearCacheClick(it)
        }
        binding.relativeLayoutThird.setOnClickListener {
            onRateClick(it)
        }
        binding.relativeLayoutFirst.setOnClickListener {
            onAboutClick(it)
        }
        binding.button.setOnClickListener {
            onLogoutClick(it)
        }
    }

    private fun onLogoutClick(it: View) {
        // The request carries only the stored user id; on error the message string from the view
        // model is shown as a toast and the login state is left unchanged.
        viewModel.logout(
            RequestUser(AppConfig.UserState.instance.userId),
            onSuccess = {
                ToastUtils.showToast("退出成功")
                binding.button.visibility = View.GONE
                AppConfig.UserState.instance.login = false
                finish()
            }
        , onError = {
            ToastUtils.showToast(it)
            })
    }

    private fun onAboutClick(it: View) {
        AboutUsActivity.startActivity(this)
    }

    private fun onRateClick(it: View) {
        try {
            // A market: URI is handled by an installed app store; when nothing can handle it,
            // startActivity throws and the catch shows the no-market message instead.
            val uri = Uri.parse("market://details?id=$packageName")
            intent = Intent(Intent.ACTION_VIEW, uri)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
        } catch (e: Exception) {
            ToastUtils.showToast(resources.getString(R.string.menu_no_market))
        }
    }

    private fun onClearCacheClick(it: View) {
        CacheManager.instance.clearCache(this)
        ToastUtils.showToast("清理成功")
        // The label is set to a fixed zero value rather than re-read from CacheManager.
        binding.textView.text = "0.00 KB"
    }

    private fun onCheckUpdateClick(it: View) {
        checkUpdate()
    }

    fun checkUpdate() {
        upgradeDialogManager!!.observeUpdates()
    }

    companion object {
        fun startActivity(context: Context) {
            context.startActivity(Intent(context, SettingsActivity::class.java))
        }
    }
}
