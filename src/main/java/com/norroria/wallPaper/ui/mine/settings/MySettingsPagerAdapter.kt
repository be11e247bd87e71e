package com.norroria.wallPaper.ui.mine.settings

import android.util.SparseArray
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

internal class MySettingsPagerAdapter(fragment: FragmentActivity) :
    FragmentStateAdapter(fragment) {

    private val fragments = SparseArray<Fragment>()

    companion object {
        // These keys fix page order and must stay in step with the tab order in
        // MySettingsWallPaperActivity.
        private const val MY_SETTINGS_STATIC_PICS_INDEX = 0
        private const val MY_SETTINGS_DYNAMIC_PICS_INDEX = 1
    }

    init {
        fragments.put(MY_SETTINGS_STATIC_PICS_INDEX, MySettingsStaticPicsFragment.create())
        fragments.put(MY_SETTINGS_DYNAMIC_PICS_INDEX, MySettingsDynamicFragment.create())
    }

    override fun createFragment(position: Int): Fragment {

        // Positions are only 0 or 1, since getItemCount is the map size of 2. Each call returns
        // a new instance, as the pager asks when it makes a page again.
        return if (position == MY_SETTINGS_STATIC_PICS_INDEX) MySettingsStaticPicsFragment.create() else MySettingsDynamicFragment.create()
    }

    override fun getItemCount(): Int = fragments.size()
}
