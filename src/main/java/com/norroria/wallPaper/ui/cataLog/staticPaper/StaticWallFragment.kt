/*
 * Shows one static-wallpaper category as a ViewPager2 holding one child page for each entry of the
 * vClass argument, split on "、". newInstance stores type, name, vClass and images in the
 * arguments, and initData reads them back before building the pages. Only when there are two or
 * more entries does it add tabs. Each tab has a title, a rounded icon taken from the images entry
 * at the same index, and a dot marking the selected tab. A selection listener moves the dot and
 * records the selected index in currentTabPosition.
 */
package com.norroria.wallPaper.ui.cataLog.staticPaper

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.norroria.wallPaper.R
import com.norroria.wallPaper.databinding.FragmentChildStaticWallBinding
import com.norroria.wallPaper.databinding.FragmentStaticWallBinding
import com.norroria.wallPaper.ui.cataLog.CataLogViewModel
import com.norroria.wallPaper.ui.cataLog.CataLogViewModelFactory
import com.norroria.wallPaper.ui.cataLog.CatalogViewPageAdapter
import com.teldalio.framework.view.BaseFragment
import com.teldalio.framework.view.BaseVMFragment
import util.loadRoundedImage

/**
 * <p>类描述 静态壁纸主 Fragment</p>
 */
class StaticWallFragment :
    BaseVMFragment<CataLogViewModel, FragmentStaticWallBinding>() {
    private var name: String? = null
    private var vClass: String? = null
    private var images: String? = null
    /**
     * Changed only by onTabSelected, so it stays 0 when there are fewer than two entries and no
     * tabs are built.
     */
    var currentTabPosition = 0

    /**
     * 壁纸类型
     */
    var type = 1001
        /**
         * Keeps 1001 until initData runs; if the arguments exist but lack "type", getInt returns
         * 0.
         */
        private set

    companion object {
        /**
         * 固定创建类，具体逻辑交给主类在内部实现
         * @param type  壁纸类型
         * @param name  类别名称
         * @param vClass   获取到的所有的vClass
         * @return StaticWallFragment
         */
        @JvmStatic
        fun newInstance(type: Int, name: String, vClass: String?,images: String?): StaticWallFragment {

            // These keys must match the ones initData reads back.
            val args = Bundle()
            args.putInt("type", type)
            args.putString("name", name)
            args.putString("vClass", vClass)
            args.putString("images", images)
            val fragment = StaticWallFragment()
            fragment.arguments = args
            return fragment
        }

    }

    //  === 数据
    /**
     * 子 Fragment 集合，用于缓存已添加的 Fragment 避免重复创建
     */
    private val childFragments = ArrayList<BaseFragment<FragmentChildStaticWallBinding>>()

    /**
     * The ViewModel is scoped to this fragment and built through CataLogViewModelFactory.
     */
    override fun initViewModel() {
        viewModel = ViewModelProvider(this, CataLogViewModelFactory()).get(
            CataLogViewModel::class.java
        )
    }


    override fun createBinding(
        inflater: LayoutInflater, container: ViewGroup?
    ): FragmentStaticWallBinding {
        return FragmentStaticWallBinding.inflate(inflater, container, false)
    }

    override fun initView() {

    }

    /**
     * Setup order matters: the pager gets its adapter before setupTabs, because
     * TabLayoutMediator.attach requires the ViewPager2 to already have an adapter.
     */
    override fun initData() {
        arguments?.let {
            type = it.getInt("type")
            name = it.getString("name")
            vClass = it.getString("vClass")
            images = it.getString("images")
        }

        // A null vClass skips both pages and tabs. images may be null or shorter than the list of
        // names; setupTabs handles both cases.
        val list = vClass?.split("、")
        val imageList = images?.split("、")
        if (!list.isNullOrEmpty()) {
            setupChildPages(list)
            // With a single entry, the one page is shown with no tab strip.
            if (list.size >= 2) {
                setupTabs(list,imageList)
                binding.tabLayout.visibility = View.VISIBLE
            } else {
                binding.tabLayout.visibility = View.GONE
            }
        }
    }


    /**
     * 初始化所有子 ViewPager Fragments
     */
    private fun setupChildPages(vClass: List<String>) {
        // initData runs again when the view is recreated, so the pages are built afresh.
        childFragments.clear()
        // name!! throws if the arguments carried no name; each page gets the same type and name
        // plus its own entry.
        vClass.forEach { vClassItem ->
            childFragments.add(
                StaticChildWallFragment.newInstance(type, name!!, vClassItem)
            )
        }
        // Keeps one page on each side of the current one alive.
        binding.viewPager.offscreenPageLimit = 1
        binding.viewPager.adapter = CatalogViewPageAdapter(
            childFragmentManager, lifecycle, childFragments
        )


    }

    /**
     * 切换 TabLayout Tab 下面的指示点
     *
     * @param tab
     * @param isSelect
     */
    private fun updateTabIndicator(tab: TabLayout.Tab?, isSelect: Boolean) {
        // Finds the dot by the tag 2 given in setupTabs; customView!! assumes the tab was built by
        // the mediator there. A null tab is ignored.
        if (tab != null) {
            if (isSelect) {
                val select = tab.customView!!.findViewWithTag<View>(2)
                select.visibility = View.VISIBLE
            } else {
                val select = tab.customView!!.findViewWithTag<View>(2)
                select.visibility = View.INVISIBLE
            }
        }
    }

    private fun setupTabs(vClass: List<String>,img :List<String>?) {
        /**
         * 借助 TabLayoutMediator，将 ViewPager2 与 TabLayout 绑定
         */
        TabLayoutMediator(
            binding.tabLayout, binding.viewPager
        ) { tab, position ->
            if (position >= (vClass.size)) return@TabLayoutMediator
            // Inflated with no parent, so the custom view is attached only by assigning it to
            // tab.customView.
            val customTab = LayoutInflater.from(context).inflate(R.layout.layout_tab, null)
            val title = customTab.findViewById<TextView>(R.id.title).apply {
                tag = 1
            }

            val point = customTab.findViewById<View>(R.id.point).apply {
                tag = 2
            }
            val imageView = customTab.findViewById<ImageView>(R.id.image)

            // Both lists use the same position; a name past the end of the images gets no icon.
            if (img!=null && position<img.size){
                activity.loadRoundedImage(img[position], imageView, 6)
            }
            title.text = vClass[position]
            tab.customView = customTab
            tab.tag = position
            // The listener below is added after attach, so it misses the first selection; the
            // first tab's dot is made visible here instead.
            if (position == 0) {
                point.visibility = View.VISIBLE
            }
        }.attach()

        // Selecting a tab shows its dot and records its index, and unselecting hides the dot;
        // reselecting does nothing.
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                updateTabIndicator(tab, true)
                if (tab != null) {
                    currentTabPosition = tab.position
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                updateTabIndicator(tab, false)
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }

        })
    }

}
