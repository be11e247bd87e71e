/*
 * Privacy-management menu that only routes to other screens. The first row opens
 * PersonalADRecommendActivity and the second opens PersonalRecommendActivity, each launched with
 * this activity as the Context. No state is read or written here; the two settings live in the
 * screens it opens. The toolbar's left action finishes it.
 */
package com.norroria.wallPaper.ui.mine

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.norroria.wallPaper.databinding.ActivityPrivacymanagerBinding
import com.teldalio.framework.view.BaseVMActivity
import adapter.ActionListener
import toolbar.ActionData
import toolbar.ActionType

/**
 * 隐私管理页面
 *
 */
class PrivacyManagerActivity : BaseVMActivity<MineViewModel, ActivityPrivacymanagerBinding>() {

    companion object {
        fun startActivity(context: Context) {
            val intent = Intent(context, PrivacyManagerActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun initViewModel() {
        viewModel = ViewModelProvider(this, MineViewModelFactory())[MineViewModel::class.java]
    }

    override fun initParams() {
        binding = ActivityPrivacymanagerBinding.inflate(layoutInflater)
    }

    override fun initView() {
        binding.toolBar.setActionListener(object : ActionListener<ActionData> {
            override fun onAction(action: String, view: View, data: ActionData?) {
                if (action == ActionType.left()) {
                    finish()
                }
            }
        })


        // The second row maps to the personal-recommendation switch (key recommendSwither); the
        // first row below maps to the ad one.
        binding.relativeLayoutSecond.setOnClickListener {
            PersonalRecommendActivity.startActivity(this)
        }

        binding.relativeLayoutFirst.setOnClickListener {
            PersonalADRecommendActivity.startActivity(this)
        }
    }

    override fun initListeners() {

    }
}
