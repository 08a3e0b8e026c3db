/*
 * Navigates to the route /userCenter/BindTelActivity when button 3 is clicked; other buttons do
 * nothing.
 */
package com.torvenix.bamenshenqi.mvp.ui.activity.appdetail

import com.torvenix.bamenshenqi.basecommons.view.dialog.BmCommonDialog
import app.common.RouterHelper

class BindTelDialogListener : BmCommonDialog.Callback {
    override fun onButtonClick(dialog: BmCommonDialog?, which: Int) {
        if (which == 3) {
            RouterHelper.navigate("/userCenter/BindTelActivity")
        }
    }
}
