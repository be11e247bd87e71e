/*
 * Settings screen for one on/off preference stored under recommendSwither, a key separate from the
 * recommendADSwither key used by PersonalADRecommendActivity. On open, the switch shows the stored
 * value, or true if none was saved. Each change the user makes is written back to PreferenceStore
 * at once. The toolbar's left action finishes the activity.
 */
package com.norroria.wallPaper.ui.mine

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.prefs.PreferenceStore
import com.norroria.wallPaper.databinding.ActivityPersonalRecommendBinding
import com.teldalio.framework.view.BaseVMActivity
import adapter.ActionListener
import toolbar.ActionData
import toolbar.ActionType

/**
 * 个性化推荐
 *
 */
class PersonalRecommendActivity : BaseVMActivity<MineViewModel, ActivityPersonalRecommendBinding>() {

    companion object {
        fun startActivity(context: Context) {
            val intent = Intent(context, PersonalRecommendActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun initViewModel() {
        viewModel = ViewModelProvider(this, MineViewModelFactory())[MineViewModel::class.java]
    }

    override fun initParams() {
        binding = ActivityPersonalRecommendBinding.inflate(layoutInflater)
    }

    override fun initView() {
        binding.toolBar.setActionListener(object : ActionListener<ActionData> {
            override fun onAction(action: String, view: View, data: ActionData?) {
                if (action == ActionType.left()) {
                    finish()
                }
            }
        })

        // Assigned while no listener is attached yet, so this first load fires no write; attaching
        // the listener first would save the value again on every open.
        binding.switchCompat.isChecked = PreferenceStore.getValue("recommendSwither", true)

        binding.switchCompat.setOnCheckedChangeListener {
            buttonView, isChecked ->
            PreferenceStore.putValue("recommendSwither", isChecked)
        }


    }

    override fun initListeners() {

    }
}
