/*
 * Wraps a fixed Fragment as a function that returns that same instance on every call.
 */
package com.torvenix.bamenshenqi.appcenter.ui.fragment.appdetails

import androidx.fragment.app.Fragment

class FragmentOwnerProducer  (private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
