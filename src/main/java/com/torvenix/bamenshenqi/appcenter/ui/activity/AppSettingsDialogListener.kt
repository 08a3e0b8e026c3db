/*
 * Handles a two-button dialog's clicks: when the button value is 3, it opens the system's
 * application-details settings screen for the hosting activity's package, where calendar
 * permission can be granted by hand.
 */
package com.torvenix.bamenshenqi.appcenter.ui.activity

import android.content.Intent
import android.net.Uri
import android.provider.Settings

import com.torvenix.bamenshenqi.basecommons.view.dialog.BmCommonDialog

internal class AppSettingsDialogListener(private val activity: NewGameAppointmentActivity) : BmCommonDialog.Callback {

    override fun onButtonClick(dialog: BmCommonDialog?, button: Int) {
        // 打开本应用的系统设置详情页
        if (button == 3) {
            val settingsIntent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            settingsIntent.data = Uri.parse("package:" + activity.packageName)
            activity.startActivity(settingsIntent)
        }
    }
}
