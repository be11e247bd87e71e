/*
 * Feedback screen where the user types text and taps a button, and the text is wrapped in
 * RequestCommon and sent through MineViewModel.submitFeedback. The activity shows a loading
 * indicator before the call and dismisses it in both the success and the error callback. It then
 * shows a toast with either the success text or the error message. The toolbar's left action
 * closes the screen.
 */
package com.norroria.wallPaper.ui.mine

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.norroria.wallPaper.databinding.ActivityFeedbackMyBinding
import com.norroria.wallPaper.entity.RequestCommon
import com.teldalio.framework.view.BaseVMActivity
import adapter.ActionListener
import app.toast.ToastUtils
import toolbar.ActionData
import toolbar.ActionType

/**
 * 意见反馈页面
 *
 */
class MyFeedBackActivity : BaseVMActivity<MineViewModel, ActivityFeedbackMyBinding>() {

    companion object {
        fun startActivity(context: Context) {
            val intent = Intent(context, MyFeedBackActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun initViewModel() {
        viewModel = ViewModelProvider(this, MineViewModelFactory())[MineViewModel::class.java]
    }

    override fun initParams() {
        binding = ActivityFeedbackMyBinding.inflate(layoutInflater)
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

        binding.againButton.setOnClickListener {
            // Only null or zero-length text is rejected; input of nothing but spaces passes and is
            // submitted.
            if (binding.feedbackInput.text.isNullOrEmpty()) {
                ToastUtils.showShort("内容不能为空")
                return@setOnClickListener
            }
            // Shown here and dismissed in both callbacks, so every path that ends the request has
            // to call dismissLoading.
            showLoading()
            viewModel.submitFeedback(
                RequestCommon(binding.feedbackInput.text.toString()),
                onSuccess = {
                    ToastUtils.showShort("提交成功")
                    this.dismissLoading()
                }, onError = {
                    dismissLoading()
                    ToastUtils.showShort(it)
                })
        }

    }
}
