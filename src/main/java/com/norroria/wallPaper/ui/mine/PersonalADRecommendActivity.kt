/*
 * Settings screen with one switch bound to the stored boolean under the key recommendADSwither.
 * The switch is filled from PreferenceStore, with a default of true when nothing is stored. Each
 * later toggle writes the new state back under the same key. The toolbar's left action finishes
 * the activity.
 */
package com.norroria.wallPaper.ui.mine

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.prefs.PreferenceStore
import com.norroria.wallPaper.databinding.ActivityPersonalAdRecommendBinding
import com.teldalio.framework.view.BaseVMActivity
import adapter.ActionListener
import toolbar.ActionData
import toolbar.ActionType

/**
 * 个性化推荐,投放广告
 *
 */
class PersonalADRecommendActivity : BaseVMActivity<MineViewModel, ActivityPersonalAdRecommendBinding>() {

    companion object {
        fun startActivity(context: Context) {
            val intent = Intent(context, PersonalADRecommendActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun initViewModel() {
        viewModel = ViewModelProvider(this, MineViewModelFactory())[MineViewModel::class.java]
    }

    override fun initParams() {
        binding = ActivityPersonalAdRecommendBinding.inflate(layoutInflater)
    }

    override fun initView() {
        binding.toolBar.setActionListener(object : ActionListener<ActionData> {
            override fun onAction(action: String, view: View, data: ActionData?) {
                if (action == ActionType.left()) {
                    finish()
                }
            }
        })

        // Set before the listener is attached, so loading the saved value does not write it
        // straight back.
        binding.switchCompat.isChecked = PreferenceStore.getValue("recommendADSwither", true)

        // Saves on every toggle at once; there is no separate confirm step.
        binding.switchCompat.setOnCheckedChangeListener {
            buttonView, isChecked ->
            PreferenceStore.putValue("recommendADSwither", isChecked)
        }

    }

    override fun initListeners() {

    }
}
