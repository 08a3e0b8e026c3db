/*
 * When forceUpdateState is "1", dismisses the update dialog and exits the app. In every other
 * case, including null version info, it does nothing and the app keeps running.
 */
package com.torvenix.bamenshenqi.mvp.ui.activity

import android.text.TextUtils
import androidx.fragment.app.DialogFragment
import com.torvenix.bamenshenqi.basecommons.bean.UpdateVersion.VersionInfo

internal class ForceUpdateExitAction(
    private val versionInfo: VersionInfo?,
    private val activity: MainActivity
) : Function0<Unit> {
    override fun invoke() {
        // A null versionInfo compares as "null", so it never triggers the exit.
        if (TextUtils.equals("1", versionInfo?.forceUpdateState.toString())) {
            val updateDialog: DialogFragment? = activity.getUpdateDialog()
            updateDialog?.dismissAllowingStateLoss()
            activity.exitApp()
        }
    }
}
