/*
 * Collections screen that pairs a ViewPager filled by MyCollectPagerAdapter with a two-tab QMUI
 * segment, so swiping pages and tapping tabs stay in step. initView installs the pager adapter
 * first, then builds the tabs and links them to the pager. No listeners are added beyond the
 * toolbar's back action.
 */
package com.norroria.wallPaper.ui.mine.collect

import adapter.ActionListener
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.norroria.wallPaper.R
import com.norroria.wallPaper.databinding.ActivityMyCollectedBinding
import com.norroria.wallPaper.ui.DownLoadBaseActivity
import com.norroria.wallPaper.ui.mine.MineViewModel
import com.norroria.wallPaper.ui.mine.MineViewModelFactory
import display.DensityUtils
import com.qmuiteam.qmui.widget.tab.QMUIBasicTabSegment
import com.qmuiteam.qmui.widget.tab.QMUITabIndicator
import toolbar.ActionData
import toolbar.ActionType

class MyCollectActivity : DownLoadBaseActivity<MineViewModel, ActivityMyCollectedBinding>() {
    override fun initParams() {
        binding = ActivityMyCollectedBinding.inflate(layoutInflater)
    }

    override fun initViewModel() {
        viewModel = ViewModelProvider(
            this,
            MineViewModelFactory()
        )[MineViewModel::class.java]
    }
    /**
     * Built when the activity object is constructed, holding a reference to this activity.
     */
    private val pagerAdapter = MyCollectPagerAdapter(this)
    override fun initView() {
        binding.waveToolBar.setActionListener(object : ActionListener<ActionData> {
            override fun onAction(action: String, view: View, data: ActionData?) {
                if (action == ActionType.left()) {
                    // Goes through onBackPressed rather than finish, so the back handling of the
                    // activity and its base class runs.
                    this@MyCollectActivity.onBackPressed()
                }
            }
        })
        setupViewPager()
        setupTabSegment()
    }

    override fun initListeners() {

    }

    fun setupTabSegment() {
        // Indicator height of 2 dp converted to pixels for the current screen density.
        val tabIndicatorHeight = DensityUtils.dp2px(context, 2)
        val builder = binding.tabSegment.tabBuilder()
        val normalColor = resources.getColor(R.color.color_member_dialog_close)
        val selectColor = resources.getColor(R.color.colorPrimary)

        // reset removes existing tabs, so calling this method again does not append duplicates;
        // the one builder is reused, and each setText/build call yields a separate tab with the
        // same colours.
        binding.tabSegment.reset()
        builder.setText("静态壁纸").setColor(normalColor, selectColor).build(context).also {
            binding.tabSegment.addTab(it)
        }
        builder.setText("动态壁纸").setColor(normalColor, selectColor).build(context).also {
            binding.tabSegment.addTab(it)
        }

        binding.tabSegment.setIndicator(QMUITabIndicator(tabIndicatorHeight, false, false))
        binding.tabSegment.setMode(QMUIBasicTabSegment.MODE_FIXED)
        binding.tabSegment.notifyDataChanged()
        binding.tabSegment.setupWithViewPager(binding.contentPager)
    }

    fun setupViewPager() {
        binding.contentPager.adapter = pagerAdapter
    }

    companion object {
        fun startActivity(context: Context) {
            context.startActivity(Intent(context, MyCollectActivity::class.java))
        }
    }
}
