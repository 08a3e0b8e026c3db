/*
 * Dialog callback used after a calendar permission denial: when the clicked button value is 3, it
 * opens this app's system details settings page through the fragment, and other buttons do nothing
 * here.
 */
package com.torvenix.bamenshenqi.appcenter.ui.fragment.openService

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.torvenix.bamenshenqi.basecommons.view.dialog.BmCommonDialog

class PermissionSettingsListener(private val fragment: OpenServiceTodayFragment) : BmCommonDialog.Callback {
    override fun onButtonClick(dialog: BmCommonDialog?, which: Int) {
        if (which == 3) {
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            intent.data = Uri.parse("package:${fragment.context?.packageName}")
            fragment.startActivity(intent)
        }
    }
}
