package com.norroria.wallPaper.ui.mine

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.norroria.wallPaper.databinding.ActivityPrivacymanagerBinding
import com.teldalio.framework.view.BaseVMActivity
import listener.ActionListener
import action.ActionData
import action.ActionType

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
        mViewModel = ViewModelProvider(this, MineViewModelFactory())[MineViewModel::class.java]
    }

    override fun initParams() {
        mBinding = ActivityPrivacymanagerBinding.inflate(layoutInflater)
    }

    /**
     * Only the navigation action closes the page; other toolbar actions are ignored.
     */
    override fun initView() {
        mBinding.toolBar.setActionListener(object : ActionListener<ActionData> {
            override fun onAction(action: String, view: View, data: ActionData?) {
                if (action == ActionType.NavigationActionIds.id()) {
                    finish()
                }
            }
        })


        // The second row leads to the general recommendation switch.
        mBinding.relativeLayoutSecond.setOnClickListener {
            PersonalRecommendActivity.startActivity(this)
        }

        // The first row leads to the ad recommendation switch; both pages start on top of this
        // one, which stays in the back stack.
        mBinding.relativeLayoutFirst.setOnClickListener {
            PersonalADRecommendActivity.startActivity(this)
        }
    }

    override fun initListeners() {

    }
}
