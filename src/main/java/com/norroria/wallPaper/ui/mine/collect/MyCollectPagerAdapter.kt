package com.norroria.wallPaper.ui.mine.collect

import android.util.SparseArray
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class MyCollectPagerAdapter(fragment: FragmentActivity) :
    FragmentStateAdapter(fragment) {

    private val fragments = SparseArray<Fragment>()

    companion object {
    }

    init {
        // Both pages are built once, up front: static pictures at 0 and dynamic ones at 1.
        fragments.put(0, MyCollectedStaticPicsFragment.newInstance())
        fragments.put(1, MyCollectedDynamicFragment.newInstance())
    }

    /**
     * The page count follows the stored fragments, so two tabs.
     */
    override fun getItemCount() = fragments.size()

    // A new instance on each call, as the pager asks when it makes a page again.
    override fun createFragment(position: Int): Fragment =
        if (position == 0) MyCollectedStaticPicsFragment.newInstance() else MyCollectedDynamicFragment.newInstance()
}
