/*
 * Serves pages from a list passed in through setFragments and keeps those fragments attached:
 * destroyItem only hides a fragment and instantiateItem shows it again, so paging away never
 * removes it. Until setFragments is called, the count is 0. Failures in destroy, restore and
 * setPrimaryItem are swallowed or printed rather than thrown.
 */
package com.torvenix.downframework.ui.adapter

import android.os.Parcelable
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import app.settings.AppSettings

class SectionsPagerAdapter : FragmentStatePagerAdapter {
    @JvmField
    var fragments: List<Fragment>? = null
    @JvmField
    var fragmentManager: FragmentManager? = null

    /**
     * The behavior value comes from AppSettings; the second constructor takes it as an argument
     * instead.
     */
    constructor(fm: FragmentManager) : super(
        fm,
        AppSettings.getFragmentBehavior()
    ) {
        fragmentManager = fm
    }

    constructor(fm: FragmentManager, behavior: Int) : super(fm, behavior) {
        fragmentManager = fm
    }

    fun setFragments(fragments: List<Fragment>) {
        this.fragments = fragments
        notifyDataSetChanged()
    }

    /**
     * Does not call super, so the state adapter never removes or saves this page. Any error,
     * including a position past the end of the list, is dropped silently.
     */
    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        try {
            fragments?.let {it->
                val fragment = it[position]
                fragmentManager?.let {
                    it.beginTransaction()?.let {
                        it.hide(fragment)?.commitAllowingStateLoss()
                    }
                }
            }

        } catch (e: Exception) {
        }

    }


    override fun getCount(): Int {
        return if (fragments != null) fragments!!.size else 0
    }

    override fun getItem(position: Int): Fragment {
        // A position outside the list, or a missing list, gets a new empty Fragment.
        return if (position < (fragments?.size)?:0 && fragments != null) fragments!![position] ?: Fragment() else Fragment()
    }

    override fun restoreState(state: Parcelable?, loader: ClassLoader?) {
        try {
            super.restoreState(state, loader)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun setPrimaryItem(container: ViewGroup, position: Int, item: Any) {
        try {
            val fragment = item as Fragment
            // super runs only for a fragment that is still attached to a manager.
            if (fragment.fragmentManager != null) {
                super.setPrimaryItem(container, position, item)
            }
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * super creates the page only when the list fragment is not already added, and its result is
     * discarded; the list fragment itself is returned and shown. position must lie within the
     * list, because get is not guarded.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Fragment {
        var f: Fragment? = fragments?.get(position)

        var alreadyCreated = f != null && f.isAdded
        if (!alreadyCreated) {
            super.instantiateItem(container, position)
        }

        if (f != null) {
            try {
                fragmentManager?.let {
                    val ft = it.beginTransaction()
                    if (ft != null) {
                        ft.show(f)
                        ft.commitAllowingStateLoss()
                    }
                }
            } catch (ex: Exception) {
                return f
            }

        }

        return f ?: Fragment()
    }

}
