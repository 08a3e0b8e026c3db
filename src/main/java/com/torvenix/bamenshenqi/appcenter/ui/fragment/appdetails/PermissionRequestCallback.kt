/*
 * Handles the result of a permission request for the tail fragment: a grant rebinds the fragment's
 * kaifu and arrow views through the static bindKaifuView, and a denial shows a dialog whose
 * callback can open the app's system settings.
 */
package com.torvenix.bamenshenqi.appcenter.ui.fragment.appdetails

import app.common.GlideImageLoader
import app.ui.dialog.DialogFactory
import com.torvenix.bamenshenqi.appcenter.R
import com.hjq.permissions.OnPermissionCallback

class PermissionRequestCallback(private val fragment: AppDetailsTailFragment) : OnPermissionCallback {
    override fun onDenied(permissions: List<String>, doNotAskAgain: Boolean) {
        // A denial is dropped when the context is already destroyed or is null, so no dialog is
        // built on it.
        if (GlideImageLoader.isContextDestroyed(fragment.context)) {
            return
        }

        val context = fragment.context ?: return

        DialogFactory.showCharSeqDialog(
            context,
            fragment.getString(R.string.permission_refusal_reminder),
            fragment.getString(R.string.game_open_service_permissions_tips),
            fragment.getString(R.string.cancel_authorization),
            fragment.getString(R.string.go_to_authorize),
            OpenAppSettingsCallback(fragment)
        ).show()
    }

    override fun onGranted(permissions: List<String>, doNotAskAgain: Boolean) {
        AppDetailsTailFragment.bindKaifuView(fragment, fragment.kaifu, fragment.arrowView)
    }
}
