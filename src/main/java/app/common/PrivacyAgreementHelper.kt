/*
 * Shows a user-agreement prompt. Its listener runs a caller-supplied continuation on one button
 * code and opens the agreement page in a web view on another. showUserAgreement builds the texts
 * and the dialog, and AgreementClickListener holds the continuation and context until a button is
 * clicked.
 */
package app.common

import android.content.Context
import android.os.Bundle
import app.ui.dialog.DialogFactory
import com.torvenix.bamenshenqi.basecommons.R
import com.torvenix.bamenshenqi.basecommons.view.dialog.BmCommonDialog

object PrivacyAgreementHelper {

    class AgreementClickListener(
            private val next: () -> Unit,
            private val context: Context
    ) : BmCommonDialog.Callback {
        override fun onButtonClick(dialog: BmCommonDialog?, which: Int) {
            // Code 3 runs next, and code 6 routes to the web view with the agreement URL and
            // title; any other code does nothing, and nothing here dismisses the dialog.
            when(which) {
                3 -> {
                    next()
                }
                6 -> {
                    val bundle = Bundle()
                    bundle.putString("url", AppBranding.getUserAgreementUrl(context))
                    bundle.putString("title", context.getString(R.string.about_user))
                    RouterHelper.navigate(bundle, "/webModule/WebViewActivity")
                }
            }
        }
    }

    fun showUserAgreement(context: Context, next: () -> Unit) {
        val title = context.getString(R.string.warm_prompt)
        // The app name fills the format placeholder in the protocol message.
        val message = String.format(context.getString(R.string.user_usage_protocol), AppBranding.getAppName(context))
        DialogFactory.showThreeTextDialog(
            context,
            title,
            message,
            context.getString(R.string.pickerview_cancel),
            context.getString(R.string.read_and_agree),
            AgreementClickListener(next, context)
        ).show()
    }
}
