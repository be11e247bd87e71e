/*
 * Builds a tabbed catalogue of wallpapers from tags fetched through CataLogViewModel. Each tag
 * becomes one child page, static ones as StaticWallFragment and all others as DynamicWallFragment.
 * The pages go into a ViewPager2 linked to a TabLayout by TabLayoutMediator. Tab styling is done
 * with custom views whose parts are found later by view tags 1 and 2. The fragments list is shared
 * state: onResume loads tags only while it is empty, so a successful non-empty load runs once.
 */
package com.norroria.wallPaper.ui.cataLog

import android.content.res.ColorStateList
import android.graphics.Typeface
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.norroria.wallPaper.R
import com.norroria.wallPaper.databinding.FragmentCatalogBinding
import com.norroria.wallPaper.entity.TagType
import com.norroria.wallPaper.entity.WallPaperType
import com.norroria.wallPaper.ui.cataLog.dynamicPaper.DynamicWallFragment
import com.norroria.wallPaper.ui.cataLog.staticPaper.StaticWallFragment
import com.teldalio.framework.view.BaseVMFragment
import app.toast.ToastUtils

class CataLogFragment : BaseVMFragment<CataLogViewModel, FragmentCatalogBinding>() {
    /**
     * Filled only by loadTags, in tag order, so page i belongs to tags[i]. An empty list makes the
     * next onResume fetch again.
     */
    val fragments: MutableList<Fragment> = ArrayList()
    /**
     * Updated by the tab selection listener to the newly selected tab's index.
     */
    var selectedPosition: Int = 0
    override fun createBinding(
        inflater: LayoutInflater, parent: ViewGroup?
    ): FragmentCatalogBinding {
        return FragmentCatalogBinding.inflate(inflater, parent,false)
    }

    private fun loadTags() {
        showLoading()

        viewModel.loadTags({ tags ->
            for (tag in tags) {
                // Any type that is neither static nor dynamic also gets a DynamicWallFragment.
                if (tag.type == WallPaperType.STATIC.type) fragments.add(
                    StaticWallFragment.newInstance(
                        tag.type,
                        tag.name,
                        tag.vClass,
                        tag.image
                    )
                )
                else if (tag.type == WallPaperType.DYNAMIC.type) fragments.add(
                    DynamicWallFragment.newInstance(
                        tag.type,
                        tag.name,
                        tag.vClass,
                        tag.image
                    )
                )
                else fragments.add(
                    DynamicWallFragment.newInstance(
                        tag.type,
                        tag.name,
                        tag.vClass,
                        tag.image
                    )
                )
            }
            // Swiping is disabled in initView, so the tabs set up next are the only way to change
            // pages.
            binding.viewPager.setAdapter(
                CatalogViewPageAdapter(
                    childFragmentManager,
                    lifecycle,
                    fragments
                )
            )

            setupTabs(tags)
            // The children show their own loading; with no tags nothing else would end this one.
            dismissLoading()
        }, { errorMessage ->
            dismissLoading()
            // On failure fragments stays empty, so the next onResume retries.
            ToastUtils.showShort(errorMessage)
        })
    }

    private fun setupTabs(tabs: List<TagType>) {
        val selectedColor: Int = resources.getColor(R.color.bgTopSelected)
        val normalColor: Int = resources.getColor(R.color.white)

        val tabLayoutMediator = TabLayoutMediator(
            binding.tabLayout,
            binding.viewPager
        ) { tab: TabLayout.Tab, position: Int ->
            if (position >= tabs.size) {
                return@TabLayoutMediator
            }

            val customView =
                LayoutInflater.from(context).inflate(R.layout.cat_log_fragment_tab_item, null)
            val tv_name = customView.findViewById<TextView>(R.id.item_tv_name)
            // Tags 1 and 2 are how updateTabAppearance finds the text and the line again. Change
            // them in both places together.
            tv_name.tag = 1
            val line = customView.findViewById<View>(R.id.line)
            line.tag = 2
            // A ColorStateList takes the first matching state set, so state_selected must come
            // before the empty catch-all.
            val states = arrayOf(
                intArrayOf(android.R.attr.state_selected),  // 选中
                intArrayOf()                               // 默认
            )
            val colors = intArrayOf(selectedColor, normalColor)
            val colorStateList = ColorStateList(states, colors)

            tv_name.text = tabs[position].name
            tv_name.setTextColor(resources.getColor(R.color.bgNavPrimary))
            tv_name.textSize = 18f
            tv_name.setTextColor(colorStateList)

            tv_name.gravity = Gravity.CENTER
            tab.setCustomView(customView)

            tab.tag = position

            // The listener is added after attach, so it never sees the initial selection. The
            // first tab is given its selected look here instead.
            if (position == 0) {
                tv_name.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD)) // 粗体
                tv_name.textSize = 18f
                line.visibility = View.VISIBLE
            }

        }
        tabLayoutMediator.attach()


        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                updateTabAppearance(tab, true)
                if (tab != null) {
                    selectedPosition = tab.position
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                updateTabAppearance(tab, false)
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })
    }

    /**
     * Selected tabs get bold text and a visible line. Unselected ones get normal text and an
     * INVISIBLE line, which keeps its space so tab width does not shift. It assumes the tab has
     * the custom view from setupTabs.
     */
    private fun updateTabAppearance(tab: TabLayout.Tab?, selected: Boolean) {

        if (tab != null) {
            if (selected) {
                val tvName = tab.customView!!.findViewWithTag<View>(1) as TextView
                tvName.setTypeface(
                    Typeface.defaultFromStyle(
                        Typeface.BOLD
                    )
                )
                tvName.textSize = 18f

                tab.customView!!.findViewWithTag<View>(2).visibility = View.VISIBLE
            } else {
                val tvName = tab.customView!!.findViewWithTag<View>(1) as TextView
                tvName.setTypeface(
                    Typeface.defaultFromStyle(
                        Typeface.NORMAL
                    )
                )
                tvName.textSize = 18f
                tab.customView!!.findViewWithTag<View>(2).visibility = View.INVISIBLE
            }
        }
    }

    override fun initData() {
        // The spinner stays up until loadTags gets its success or error callback.
        showLoading()
    }

    override fun initView() {
        // Page changes come only from tab taps, which the selection listener tracks.
        binding.viewPager.setUserInputEnabled(false)
    }

    override fun onResume() {
        super.onResume()
        // This is true on first resume, after an error and after an empty tag list; once pages
        // exist, returning here does not fetch again.
        if (fragments.size == 0) {
            loadTags()
        }
    }

    override fun initViewModel() {
        // Passing this as owner scopes the view model to this fragment rather than to the
        // activity.
        viewModel = ViewModelProvider(this, CataLogViewModelFactory())[CataLogViewModel::class.java]
    }


}
