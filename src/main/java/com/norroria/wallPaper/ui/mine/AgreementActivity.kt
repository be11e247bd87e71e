/*
 * Fetches the agreement text through MineViewModel as soon as the listeners are set up, and puts
 * it into agreementTextView. A loading indicator covers the request.
 */
package com.norroria.wallPaper.ui.mine

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.config.AppConfig
import app.toast.ToastUtils
import com.norroria.wallPaper.databinding.ActivityAgreementBinding
import com.teldalio.framework.view.BaseVMActivity
import adapter.ActionListener
import toolbar.ActionType
import toolbar.ActionData

/**
 * Shows the agreement text returned by the loadUserAgreement request rather than text bundled in the
 * layout.
 */
class AgreementActivity : BaseVMActivity<MineViewModel, ActivityAgreementBinding>() {
    override fun initListeners() {
        showLoading()
        // The request starts in initListeners, so initViewModel must already have assigned
        // viewModel. A null channel is sent as an empty string, and the version code is converted
        // to Int. On failure the error text shows as a toast and the text view is left unchanged.
        viewModel.loadUserAgreement(
            "10001", AppConfig.instance.getChannel()?:"",
            AppConfig.instance.getVersionCode().toInt(),
            onSuccess = {
                binding.agreementTextView.text = it
                dismissLoading()
            },
            onError = {
                dismissLoading()
                ToastUtils.showToast(it)
            })

    }

    override fun initView() {
        binding.toolBar.setActionListener(object : ActionListener<ActionData> {
            override fun onAction(action: String, view: View, data: ActionData?) {
                if (action == ActionType.left()) {
                    this@AgreementActivity.finish()
                }
            }
        })
    }

    override fun initParams() {
        binding = ActivityAgreementBinding.inflate(layoutInflater)
    }

    override fun initViewModel() {
        // The factory builds MineViewModel, and the provider keeps the same instance for this
        // activity across configuration changes.
        viewModel = ViewModelProvider(this, MineViewModelFactory()).get(MineViewModel::class.java)
    }

    companion object {
        fun startActivity(context: Context) {
            val intent = Intent(context, AgreementActivity::class.java)
            context.startActivity(intent)
        }
    }
}
