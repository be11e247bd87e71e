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
import db.DensityUtils
import listener.ActionListener
import tab.TabIndicator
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
     * Built with this activity. Both page fragments are created once in the adapter's init: index
     * 0 is static wallpapers, index 1 is dynamic.
     */
    private val pagerAdapter =
        SettingsOffersPagerAdapter(
            this
        )

    override fun initListeners() {
    }

    override fun initView() {
        mViewBinding.toolBar.setActionListener(object : ActionListener<ActionData> {
            override fun onAction(
                action: String,
                view: View,
                data: ActionData?
            ) {
                when (action) {
                    ActionType.NavigationActionIds.backActionId() -> {
                        this@MySettingsWallPaperActivity.onBackPressed()
                    }
                }
            }
        })

        // The pager gets its adapter first, so it already has its two pages when setupTabs binds
        // the tab segment to it at the end.
        setupPager()
        setupTabs()
    }

    override fun initParams() {
        setBinding(ActivityMySettingsBinding.inflate(layoutInflater))
    }

    override fun initViewModel() {
        setViewModel(ViewModelProvider(this, MineViewModelFactory()).get(MineViewModel::class.java))
    }

    private fun setupTabs() {
        // 2 dp in pixels for the indicator, e.g. 6 px at density 3.0.
        val canvasWidth = DensityUtils.dpToPx(mContext, 2)
        val tabBuilder = mViewBinding.tabSegment.tabBuilder()

        val selectedTextColorIds: Int = this.resources.getColor(R.color.main_btn_bg)
        val unselectedTextColorIds: Int = this.resources.getColor(R.color.color_272E42)

        mViewBinding.tabSegment.reset()
        // Tabs are added in the same order as the adapter's pages: static at 0, dynamic at 1. A
        // new tab must match a new page index.
        mViewBinding.tabSegment.addTab(
            tabBuilder.setText("静态壁纸")
                .setColor(selectedTextColorIds, unselectedTextColorIds).build(mContext))
        mViewBinding.tabSegment.addTab(
            tabBuilder.setText("动态壁纸")
                .setColor(selectedTextColorIds, unselectedTextColorIds).build(mContext))
        mViewBinding.tabSegment.setIndicator(TabIndicator(canvasWidth, false, false))
        mViewBinding.tabSegment.setMode(1)
        mViewBinding.tabSegment.notifyDataChanged()

        // Bound last, after the tabs, indicator and mode are set.
        mViewBinding.tabSegment.setupWithViewPager(mViewBinding.viewPager)
    }



    private fun setupPager() {

        mViewBinding.viewPager.setAdapter(pagerAdapter)

    }
}
