/*
 * Membership screen that shows a loading indicator, asks MineViewModel for the member text and
 * puts it into memberText, with the toolbar's left action closing the screen. Both callbacks
 * dismiss the loading indicator, so it does not stay up on failure.
 */
package com.norroria.wallPaper.ui.mine

import adapter.ActionListener
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.norroria.wallPaper.databinding.ActivityVipMemberBinding
import com.teldalio.framework.view.BaseVMActivity
import app.config.AppConfig
import app.toast.ToastUtils
import toolbar.ActionData
import toolbar.ActionType

class VipMemberActivity : BaseVMActivity<MineViewModel, ActivityVipMemberBinding>() {
    override fun initParams() {
        binding = ActivityVipMemberBinding.inflate(layoutInflater)
    }

    override fun initViewModel() {
        viewModel = ViewModelProvider(
            this,
            MineViewModelFactory()
        )[MineViewModel::class.java]
    }

    override fun initView() {
        binding.toolBar.setActionListener(object : ActionListener<ActionData> {
            override fun onAction(action: String, view: View, data: ActionData?) {
                if (action == ActionType.left()) {
                    finish()
                }
            }
        })
    }

    override fun initListeners() {
        showLoading()
        // The request arguments are the literal "10001", the channel with null replaced by an
        // empty string, and the version code converted to Int; an error message is shown as a
        // toast.
        viewModel.loadVipMemberText(
            "10001",
            AppConfig.instance.getChannel() ?: "",
            AppConfig.instance.getVersionCode().toInt(),
            onSuccess = {
                binding.memberText.text = it
                dismissLoading()
            }, onError = {
                dismissLoading()
                ToastUtils.showToast(it)
            }
        )

    }

    companion object {
        fun startActivity(context: Context) {
            context.startActivity(Intent(context, VipMemberActivity::class.java))
        }
    }
}
