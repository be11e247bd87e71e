/*
 * Hosts a two-page settings screen: a toolbar whose left action goes back, a ViewPager backed by
 * MySettingsPagerAdapter, and a QMUI tab segment linked to that pager. initParams inflates the
 * binding that initView later reads. initView attaches the pager adapter before building the tabs,
 * so the tabs are linked to a pager that already has its pages.
 */
package com.norroria.wallPaper.ui.mine.settings

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.norroria.wallPaper.R
import com.norroria.wallPaper.databinding.ActivityMySettingsBinding
import com.norroria.wallPaper.ui.DownLoadBaseActivity
import com.norroria.wallPaper.ui.mine.MineViewModel
import com.norroria.wallPaper.ui.mine.MineViewModelFactory
import display.DensityUtils
import adapter.ActionListener
import com.qmuiteam.qmui.widget.tab.QMUIBasicTabSegment
import com.qmuiteam.qmui.widget.tab.QMUITabIndicator
import toolbar.ActionData
import toolbar.ActionType

class MySettingsWallPaperActivity : DownLoadBaseActivity<MineViewModel, ActivityMySettingsBinding>() {
    companion object {
        fun startActivity(context: Context) {
            val intent = Intent(context, MySettingsWallPaperActivity::class.java)
            context.startActivity(intent)
        }
    }

    /**
     * Created while the activity is constructed, with the activity as the FragmentActivity host;
     * its pages are position 0 (static pictures) and position 1 (dynamic).
     */
    private val pagerAdapter =
        MySettingsPagerAdapter(
            this
        )

    override fun initListeners() {
    }

    override fun initView() {
        binding.toolBar.setActionListener(object : ActionListener<ActionData> {
            override fun onAction(
                action: String,
                view: View,
                data: ActionData?
            ) {
                when (action) {
                    // Only the left toolbar action is handled; any other action string is ignored.
                    ActionType.left() -> {
                        this@MySettingsWallPaperActivity.onBackPressed()
                    }
                }
            }
        })

        setupPager()
        setupTabs()
    }

    override fun initParams() {
        binding = ActivityMySettingsBinding.inflate(layoutInflater)
    }

    override fun initViewModel() {
        viewModel = ViewModelProvider(this, MineViewModelFactory()).get(MineViewModel::class.java)
    }

    private fun setupTabs() {
        // 2 dp converted to pixels for this screen's density, used as the indicator's height.
        val tabIndicatorHeight = DensityUtils.dp2px(context, 2)
        val tabBuilder = binding.tabSegment.tabBuilder()

        val selectedTextColor: Int = this.resources.getColor(R.color.main_btn_bg)
        val normalTextColor: Int = this.resources.getColor(R.color.color_272E42)

        // Clears existing tabs first, so the two added below are the only tabs even if this runs
        // again.
        binding.tabSegment.reset()
        // Tabs are added in pager order, so the first tab maps to position 0 and the second to
        // position 1.
        binding.tabSegment.addTab(
            tabBuilder.setText("静态壁纸")
                .setColor(normalTextColor, selectedTextColor).build(context))
        binding.tabSegment.addTab(
            tabBuilder.setText("动态壁纸")
                .setColor(normalTextColor, selectedTextColor).build(context))
        binding.tabSegment.setIndicator(QMUITabIndicator(tabIndicatorHeight, false, false))
        binding.tabSegment.setMode(QMUIBasicTabSegment.MODE_FIXED)
        binding.tabSegment.notifyDataChanged()

        binding.tabSegment.setupWithViewPager(binding.viewPager)
    }



    private fun setupPager() {

        binding.viewPager.setAdapter(pagerAdapter)

    }
}
