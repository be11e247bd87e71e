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
     * equals its size. A page the pager asks for again (after removing it) is a new instance with
     * the same arguments, so it starts afresh.
     */
    private val created = HashSet<Int>()
    override fun createFragment(position: Int): Fragment = fragments[position].let {
        if (created.add(position)) it
        else fm.fragmentFactory.instantiate(it.javaClass.classLoader!!, it.javaClass.name).apply { arguments = it.arguments }
    }
    override fun getItemCount() = fragments.size
}
