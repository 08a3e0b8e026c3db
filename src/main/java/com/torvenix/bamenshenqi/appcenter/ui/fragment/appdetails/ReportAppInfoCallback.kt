/*
 * Dialog callback that hands the fragment to AppDetailsTailFragment.reportAppInfoFor when button
 * id 3 is clicked; other ids are ignored.
 */
package com.torvenix.bamenshenqi.appcenter.ui.fragment.appdetails

import com.torvenix.bamenshenqi.basecommons.view.dialog.BmCommonDialog

class ReportAppInfoCallback(private val fragment: AppDetailsTailFragment) :
    BmCommonDialog.Callback {
    override fun onButtonClick(dialog: BmCommonDialog?, buttonId: Int) {
        if (buttonId == 3) {
            AppDetailsTailFragment.reportAppInfoFor(fragment)
        }
    }

}
