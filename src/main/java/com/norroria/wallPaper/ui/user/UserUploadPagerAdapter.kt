/*
 * Supplies two ViewPager2 pages for one user's uploads, static pictures at 0 and dynamic ones at
 * 1, and builds each fragment with the userId passed in.
 */
package com.norroria.wallPaper.ui.user

import android.util.SparseArray
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class UserUploadPagerAdapter(fragment: FragmentActivity, private val userId: Long) : FragmentStateAdapter(fragment) {

    companion object

    private val fragments = SparseArray<Fragment>()

    /**
     * The stored fragments set getItemCount to two; the pages shown come from createFragment, not
     * from this map.
     */
    init {
        fragments.put(0, UserUploadStaticPicsFragment.newInstance(userId))
        fragments.put(1, UserUploadDynamicFragment.newInstance(userId))
    }

    override fun getItemCount(): Int = fragments.size()

    // A new instance on each call, as the pager asks when it makes a page again.
    override fun createFragment(position: Int): Fragment =
        if (position == 0) UserUploadStaticPicsFragment.newInstance(userId) else UserUploadDynamicFragment.newInstance(userId)
}
