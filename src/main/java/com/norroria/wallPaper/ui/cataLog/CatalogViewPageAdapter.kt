package com.norroria.wallPaper.ui.cataLog

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

class CatalogViewPageAdapter(
    private val fm: FragmentManager,
    private val lifecycle: Lifecycle,
    private val fragments:List<Fragment>
) : FragmentStateAdapter(fm, lifecycle) {

    /**
     * Positions index straight into fragments, so pages follow list order and the page count
     * equals its size.
     */
    override fun createFragment(position: Int) = fragments[position]
    override fun getItemCount() = fragments.size
}
