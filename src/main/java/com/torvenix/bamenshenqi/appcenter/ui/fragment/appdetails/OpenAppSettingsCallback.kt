/*
 * Dialog callback that, for button id 3 only, starts the system settings screen for this app's
 * package, named by the fragment's context; any other button id does nothing.
 */
package com.torvenix.bamenshenqi.appcenter.ui.fragment.appdetails

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.torvenix.bamenshenqi.basecommons.view.dialog.BmCommonDialog

class OpenAppSettingsCallback(private val fragment: AppDetailsTailFragment) : BmCommonDialog.Callback {
    override fun onButtonClick(dialog: BmCommonDialog?, buttonId: Int) {
        if (buttonId == 3) {
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            intent.data = Uri.parse("package:" + fragment.context?.packageName)
            fragment.startActivity(intent)
        }
    }
}
