/*
 * A pager adapter that serves prebuilt fragments and their titles by position from two parallel
 * lists.
 */
package com.torvenix.bamenshenqi.appcenter.ui.adapter.homepage

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class BmHomeTabPagerAdapter(
    val fragmentManager: FragmentManager,
    val fragments:List<Fragment>,
    val mTitleList:List<String>,
    )
    : FragmentPagerAdapter(fragmentManager) {

    override fun getCount(): Int {
        return  fragments.size
    }

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    override fun getPageTitle(position: Int): CharSequence? {
        // mTitleList must have at least as many entries as fragments, or this index throws.
        return mTitleList[position]
    }
}
