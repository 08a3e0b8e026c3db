/*
 * Dialog callback used after a permission denial: button 3 opens the system app-details settings
 * page for this app.
 */
package com.torvenix.bamenshenqi.mvp.ui.activity.appdetail

import android.content.Intent
import android.net.Uri
import android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS
import com.torvenix.bamenshenqi.basecommons.view.dialog.BmCommonDialog

/**
 * 点击去授权后打开本应用的详情设置页
 */
class AppSettingsDialogListener(
    private val activity: BmAppDetailActivity
) : BmCommonDialog.Callback {

    override fun onButtonClick(dialog: BmCommonDialog?, which: Int) {
        if (which == 3) {
            // The settings action selects which app's page to show from the package: URI set as
            // the intent data.
            val intent = Intent(ACTION_APPLICATION_DETAILS_SETTINGS)
            val uri = Uri.parse("package:${activity.packageName}")
            intent.data = uri
            activity.startActivity(intent)
        }
    }
}
