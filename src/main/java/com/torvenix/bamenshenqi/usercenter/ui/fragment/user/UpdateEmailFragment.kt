/*
 * Holds only a factory that creates the fragment with an empty arguments bundle; it adds no view
 * or behavior.
 */
package com.torvenix.bamenshenqi.usercenter.ui.fragment.user

import android.os.Bundle
import androidx.fragment.app.Fragment

class UpdateEmailFragment : Fragment() {

    companion object {
        fun newInstance(): UpdateEmailFragment {
            val args = Bundle()
            val fragment = UpdateEmailFragment()
            fragment.arguments = args
            return fragment
        }
    }

}
