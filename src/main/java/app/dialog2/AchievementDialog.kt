/*
 * Builds a dialog that shows two text values and a confirm button, using a nested builder that
 * collects the texts and a click listener before create() inflates the layout. Each setter returns
 * the same builder so calls can be chained. The texts are copied into their TextViews when
 * create() runs, so changing them afterwards does not affect a dialog already built.
 */
package app.dialog2

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.torvenix.bamenshenqi.usercenter.R

class AchievementDialog(context: Context, theme: Int) : Dialog(context, theme) {

    class Builder(private val context: Context) {

        private var achievementValue: String? = null
        private var criticalHitRate: String? = null
        private var confirmListener: DialogInterface.OnClickListener? = null

        fun setAchievementValue(achievementValue: String?): Builder {
            this.achievementValue = achievementValue
            return this
        }

        fun setCriticalHitRate(criticalHitRate: String?): Builder {
            this.criticalHitRate = criticalHitRate
            return this
        }

        fun setConfirmListener(listener: DialogInterface.OnClickListener?): Builder {
            this.confirmListener = listener
            return this
        }


        fun create(): AchievementDialog {
            val inflater = LayoutInflater.from(context)
            val dialog = AchievementDialog(context, R.style.BMDialog)

            val layout = inflater.inflate(R.layout.dialog_receive_achievements, null)
            dialog.addContentView(layout, ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))

            layout.findViewById<TextView>(R.id.tv_achievement_value).text = achievementValue
            layout.findViewById<TextView>(R.id.tv_critical_hit_rate).text = criticalHitRate
            //确定按钮
            layout.findViewById<Button>(R.id.btn_well).apply {
                // The click handler is attached only if a listener was set when create() ran;
                // otherwise the button gets no handler from this code.
                if (confirmListener != null) {
                    setOnClickListener { view -> this@Builder.onConfirmClicked(dialog, view) }
                }
            }

            dialog.setContentView(layout)
            return dialog
        }

        private fun onConfirmClicked(dialog: AchievementDialog, view: View) {
            // Passes BUTTON_NEUTRAL as the button id, and nothing here dismisses the dialog, so
            // the listener must close it itself if needed.
            confirmListener?.onClick(dialog, DialogInterface.BUTTON_NEUTRAL)
        }
    }
}
