/*
 * Shows one category of dynamic wallpapers as a ViewPager with one DynamicChildWallFragment page
 * per entry in a "、"-separated tab-name string taken from the fragment arguments. initData reads
 * the arguments and builds the pages through setupViewPager. When there are at least two names, it
 * also binds a TabLayout through setupTabs. Each tab gets a custom view whose indicator is tagged
 * 2, so the selection listener can find that view and toggle it. selectedTab keeps the last
 * selected position.
 */
package com.norroria.wallPaper.ui.cataLog.dynamicPaper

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
import com.norroria.wallPaper.databinding.FragmentDynamicWallBinding
import com.norroria.wallPaper.ui.cataLog.CataLogViewModel
import com.norroria.wallPaper.ui.cataLog.CataLogViewModelFactory
import com.norroria.wallPaper.ui.cataLog.CatalogViewPageAdapter
import com.teldalio.framework.view.BaseVMFragment
import util.loadRoundedImage

class DynamicWallFragment : BaseVMFragment<CataLogViewModel, FragmentDynamicWallBinding>(){
    private var categoryName: String? = null
    private var tabNames: String? = null
    private var tabImages: String? = null
    private var selectedTab:Int=0
    /**
     * initData replaces this with the "type" argument, and the same value is passed to every child
     * page.
     */
    private var wallType=1001
    private val childFragments: MutableList<DynamicChildWallFragment> = ArrayList()

    companion object Factory{
        // vClass and images are "、"-separated strings whose entries pair up by index as tab names
        // and tab icon images. Either may be null.
        fun newInstance(type: Int, name: String, vClass: String?, images: String?):
                DynamicWallFragment {
            val fragment= DynamicWallFragment()
            val args=Bundle()
            args.putInt("type",type)
            args.putString("name",name)
            args.putString("vClass",vClass)
            args.putString("images",images)
            fragment.arguments=args
            return fragment
        }

    }

    fun getType() = wallType

    fun setSelectedTab(position: Int) {selectedTab=position}

    fun setupTabs(tabs: List<String>, images: List<String>?) {


        // attach() runs this block once for each page of the adapter set in setupViewPager, so the
        // pager must be built first, as initData does.
        TabLayoutMediator(binding.tabLayout,binding.viewPager){ tab, position ->
            val tabView = LayoutInflater.from(context)
                .inflate(R.layout.item_catalog_wall_tab,null)
            val tvTab = tabView.findViewById<TextView>(R.id.tv_tab)
            tvTab.tag=1
            val indicate = tabView.findViewById<View>(R.id.tab_indicate)
            // updateTabIndicator looks the indicator up by this tag, so the tag must stay 2.
            indicate.tag=2
            val ivTabIcon = tabView.findViewById<ImageView>(R.id.iv_tab)

            // Pages past the end of the names list keep a default tab with no custom view.
            // initData builds pages and tabs from the same list, so it never reaches this case.
            if (position>=tabs.size){
                return@TabLayoutMediator
            }
            // Icons may be fewer than names. With three names and two images, the third tab shows
            // no loaded icon.
            if (images!=null && position<images.size){
                activity.loadRoundedImage(images[position],ivTabIcon,6)
            }
            val tabName = tabs[position]
            tvTab.text = tabName
            tab.customView = tabView
            tab.tag = position
            // Only the first tab starts with its indicator shown, which matches the pager's
            // initial page. After that, the selection listener keeps the indicators in step.
            if (position == 0) {
                indicate.visibility = View.VISIBLE
            }
}.attach()

        binding.tabLayout.addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                updateTabIndicator(tab,true)
                tab?.let {
                    setSelectedTab(it.position)
                }

            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                updateTabIndicator(tab,false)

            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }


        })

    }


    private fun setupViewPager(idList: List<String>) {
        // initData runs again when the view is recreated, so the pages are built afresh.
        childFragments.clear()
        idList.forEach {
            // Needs the "name" argument to be non-null. newInstance always puts one, since its name
            // parameter is non-nullable.
            childFragments.add(DynamicChildWallFragment.newInstance(wallType,categoryName!!,it))
        }

        binding.viewPager.run {
            offscreenPageLimit=1

            adapter=CatalogViewPageAdapter(childFragmentManager,lifecycle
                ,childFragments)
        }
    }

    /**
     * Expects the custom view set in setupTabs, which holds the view tagged 2. Selecting a tab
     * makes its indicator VISIBLE, and unselecting makes it INVISIBLE, so the tab keeps its layout
     * space.
     */
    private fun updateTabIndicator(tab: TabLayout.Tab?, isSelect: Boolean) {
        tab?.run {
            if (isSelect) {
                val indicator=customView!!.findViewWithTag<View>(2)!!
                indicator.visibility=View.VISIBLE
            }else{
                val indicator=customView!!.findViewWithTag<View>(2)!!
                indicator.visibility=View.INVISIBLE
            }

        }

    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?):
            FragmentDynamicWallBinding {
        return FragmentDynamicWallBinding.inflate(inflater,container,false)
    }

    override fun initViewModel() {
        viewModel = ViewModelProvider(this, CataLogViewModelFactory()).get(CataLogViewModel::class.java)
    }

    override fun initData() {
        arguments?.let {
            wallType=it.getInt("type")
            categoryName=it.getString("name")
            tabNames=it.getString("vClass")
            tabImages=it.getString("images")

        }
        binding.run {

            // For example, "A、B、C" gives three pages with a visible tab bar, and "A" gives one
            // page with the tab bar gone. A null tabNames leaves the pager without an adapter.
            val tabNameList=tabNames?.split("、")
            val tabIconList=tabImages?.split("、")
            if (!tabNameList.isNullOrEmpty()){
                setupViewPager(tabNameList)
                if (tabNameList.size>=2){
                    setupTabs(tabNameList,tabIconList)
                    tabLayout.visibility=View.VISIBLE
                }else{
                    tabLayout.visibility=View.GONE
                }
            }
        }
    }

    override fun initView() {
    }

}
