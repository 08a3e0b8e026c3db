/*
 * Pages a fragment list supplied by setFragments, with the behavior flag taken from AppSettings.
 * The count is 0 until a list is set, and getItem returns a new blank Fragment when no list
 * exists.
 */
package com.torvenix.bamenshenqi.ui.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import app.settings.AppSettings

class MainTabAdapter(
    fragmentManager: FragmentManager,
) : FragmentPagerAdapter(fragmentManager, AppSettings.getFragmentBehavior()) {
    private var fragments: List<Fragment>? = null

    fun setFragments(fragments: List<Fragment>) {
        this.fragments = fragments
        notifyDataSetChanged()
    }

    override fun getCount(): Int {
        return fragments?.size ?: 0
    }


    override fun getItem(position: Int): Fragment {
        return fragments?.get(position)?:Fragment()
    }
}
