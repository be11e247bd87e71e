/*
 * Shows one user's uploaded wallpapers. The launching intent carries the user id, avatar URL and
 * nickname: the avatar and nickname fill the header, and the id seeds a pager adapter for that
 * user. A two-tab QMUI segment (static and dynamic wallpapers) is bound to the same ViewPager, so
 * selecting a tab and swiping a page stay in step. The toolbar's left button goes back, and the
 * activity gets its MineViewModel through MineViewModelFactory.
 */
package com.norroria.wallPaper.ui.user

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.gyf.immersionbar.ImmersionBar
import com.norroria.wallPaper.R
import com.norroria.wallPaper.databinding.ActivityUserUploadBinding
import com.norroria.wallPaper.ui.DownLoadBaseActivity
import com.norroria.wallPaper.ui.mine.MineViewModel
import com.norroria.wallPaper.ui.mine.MineViewModelFactory
import com.norroria.wallPaper.view.WaveToolBar
import display.DensityUtils
import adapter.ActionListener
import com.qmuiteam.qmui.widget.tab.QMUIBasicTabSegment
import com.qmuiteam.qmui.widget.tab.QMUITabIndicator
import toolbar.ActionData
import toolbar.ActionType

class UserUploadActivity : DownLoadBaseActivity<MineViewModel, ActivityUserUploadBinding>() {

    companion object {
        /**
         * Callers open the screen through this method. The three extra keys here must match the
         * ones initListeners reads back.
         */
        fun startActivity(context: Context, userId: Long, headerImage: String, nickName: String) {
            context.startActivity(Intent(context, UserUploadActivity::class.java).apply {
                putExtra("userId", userId)
                putExtra("headerImage", headerImage)
                putExtra("nickName", nickName)
            })
        }
    }


    private var pagerAdapter: UserUploadPagerAdapter? = null
    private var userId = 0L
    private var headerImage = ""
    private var nickName = ""

    override fun initListeners() {
        userId = intent.getLongExtra("userId", 0L)
        // Kotlin's toString on a null String returns the text "null", so a missing extra leaves
        // headerImage or nickName as "null" rather than empty.
        headerImage = intent.getStringExtra("headerImage").toString()
        nickName = intent.getStringExtra("nickName").toString()
        binding.apply {
            Glide.with(this@UserUploadActivity).load(headerImage).into(avatarImage)
            titleText.text = nickName
            // The adapter is built only after userId has been read from the intent, because its
            // pages query that user; setupPager then attaches it to the ViewPager.
            pagerAdapter = UserUploadPagerAdapter(this@UserUploadActivity, userId)
        }
        setupPager()
    }


    override fun initView() {
        // 沉浸式状态栏Kotin版
        val mImmersionBar = ImmersionBar.with(this, false)
        // transparentStatusBar only records the option on the builder; nothing takes effect until
        // init() runs.
        mImmersionBar.transparentStatusBar()
        mImmersionBar.init()

        //toolbar
        binding.toolBar.setActionListener(object : ActionListener<ActionData> {
            override fun onAction(action: String, view: View, item: ActionData?) {
                // Only the left action is handled; any other toolbar action is ignored.
                if (action == ActionType.left()) {
                    onBackPressed()
                }
            }

        })
        binding.toolBar.showLeftIcon()
        binding.toolBar.setLeftIcon(R.drawable.navigation_return_icon)

        setupTabs()
    }


    private fun setupTabs() {
        // 2 dp is converted to pixels for the current screen density and used as the height of the
        // selected-tab underline.
        val tabIndicatorHeight = DensityUtils.dp2px(context, 2)

        val tabBuilder = binding.tabSegment.tabBuilder()

        val normalTextColor = resources.getColor(R.color.grey)
        val selectedTextColor = resources.getColor(R.color.white)
        // reset removes any previously added tabs, so the two tabs below are not stacked onto old
        // ones.
        binding.tabSegment.reset()
        binding.tabSegment.addTab(tabBuilder.setText("静态壁纸").setColor(normalTextColor, selectedTextColor).build(context))
        binding.tabSegment.addTab(tabBuilder.setText("动态壁纸").setColor(normalTextColor, selectedTextColor).build(context))
        binding.tabSegment.setIndicator(QMUITabIndicator(tabIndicatorHeight, false, false))
        // MODE_FIXED shares the width between the two tabs instead of letting them scroll.
        binding.tabSegment.setMode(QMUIBasicTabSegment.MODE_FIXED)
        binding.tabSegment.notifyDataChanged()
        // The first tab maps to the adapter's first page and the second tab to its second page, so
        // these titles must follow the adapter's page order.
        binding.tabSegment.setupWithViewPager(binding.viewPager)
    }

    private fun setupPager() {
        binding.apply {
            viewPager.adapter = pagerAdapter
        }
    }

    override fun initParams() {
        // Every other method here reads binding, so it has to be inflated before any of them use
        // it.
        binding = ActivityUserUploadBinding.inflate(layoutInflater)
    }

    override fun initViewModel() {
        viewModel = ViewModelProvider(this,MineViewModelFactory()).get(MineViewModel::class.java)
    }
}

/** Shows the toolbar's left (back) button. */
private fun WaveToolBar.showLeftIcon() {
    // mViewBinding is the toolbar's own inflated layout. This extension only makes the left button
    // visible; the icon is set separately.
    mViewBinding.leftButton.visibility = View.VISIBLE
}
