/*
 * Shows a modal dialog with a title, content and two buttons, built through create and configured
 * by chained setters that return the same instance. The constructor inflates the layout, looks up
 * the four text views and wires the button clicks, so setters can run right after create. Either
 * button first notifies the optional listener with CLICK_CANCEL or CLICK_CONFIRM and then
 * dismisses. The back key does nothing, so only the buttons or, when allowed, an outside touch
 * close the dialog.
 */
package app.ui.dialog2

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.Window
import android.widget.TextView
import androidx.annotation.StringRes
import com.brimeria.hongguo.R

class PrivacyPolicyDialog private constructor(private val context: Context, private val canceledOnTouchOutside: Boolean) : Dialog(context) {
    /**
     * Inflated with no parent at construction; this is the view given to setContentView and laid
     * out again in show.
     */
    private var rootView: View = View.inflate(context, R.layout.dialog_privacy_policy, null)
    private var titleView: TextView? = null
    private var contentView: TextView? = null
    private var cancelView: TextView? = null
    private var confirmView: TextView? = null
    var listener: OnDialogClickListener? = null

    interface OnDialogClickListener {
        fun onDialogClick(dialog: PrivacyPolicyDialog?, which: Int)
    }

    /**
     * requestWindowFeature must come before setContentView, and initView must come after it,
     * because findViewById searches the content that was just set.
     */
    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(rootView)
        initView()
        initEvent()
    }

    private fun initView() {
        titleView = findViewById(R.id.tv_title)
        contentView = findViewById(R.id.tv_content)
        cancelView = findViewById(R.id.tv_cancel)
        confirmView = findViewById(R.id.tv_confirm)
        setCanceledOnTouchOutside(canceledOnTouchOutside)
    }

    private fun initEvent() {
        cancelView?.setOnClickListener { v: View -> clickCancel(v) }
        confirmView?.setOnClickListener { v: View -> clickConfirm(v) }
    }

    /**
     * A null text leaves the current label unchanged instead of clearing it; every nullable setter
     * here follows the same rule.
     */
    fun setCancelText(text: String?): PrivacyPolicyDialog {
        if (text != null) {
            cancelView?.text = text
        }
        return this
    }

    fun setCancelText(text: SpannableStringBuilder?): PrivacyPolicyDialog {
        if (text != null) {
            cancelView?.text = text
        }
        return this
    }

    /**
     * The resource-id overloads have no guard; an id of 0 makes setText throw
     * Resources.NotFoundException.
     */
    fun setCancelText(@StringRes resId: Int): PrivacyPolicyDialog {
        cancelView?.setText(resId)
        return this
    }

    fun setTitleText(text: String?): PrivacyPolicyDialog {
        if (text != null) {
            titleView?.text = text
        }
        return this
    }

    fun setTitleText(@StringRes resId: Int): PrivacyPolicyDialog {
        titleView?.setText(resId)
        return this
    }

    fun setContentText(text: CharSequence?): PrivacyPolicyDialog {
        if (text != null) {
            contentView?.text = text
        }
        return this
    }

    fun setContentText(@StringRes resId: Int): PrivacyPolicyDialog {
        contentView?.setText(resId)
        return this
    }

    /**
     * Unlike setContentText, this sets LinkMovementMethod so clickable spans respond to taps, and
     * a transparent highlight so a tapped link is not tinted.
     */
    fun setContentSpannable(text: SpannableStringBuilder?): PrivacyPolicyDialog {
        if (text != null) {
            contentView?.text = text
            contentView?.highlightColor = Color.TRANSPARENT
            contentView?.movementMethod = LinkMovementMethod.getInstance()
        }
        return this
    }

    fun setConfirmText(text: String?): PrivacyPolicyDialog {
        if (text != null) {
            confirmView?.text = text
        }
        return this
    }

    fun setConfirmText(text: SpannableStringBuilder?): PrivacyPolicyDialog {
        if (text != null) {
            confirmView?.text = text
        }
        return this
    }

    fun setConfirmText(@StringRes resId: Int): PrivacyPolicyDialog {
        confirmView?.setText(resId)
        return this
    }

    /**
     * Same effect as assigning listener directly; passing null removes it.
     */
    fun withListener(listener: OnDialogClickListener?): PrivacyPolicyDialog {
        this.listener = listener
        return this
    }

    override fun show() {
        rootView.requestLayout()
        super.show()
    }

    /**
     * 取消按键被点击
     * @param v
     */
    private fun clickCancel(v: View) {
        // The listener runs before dismiss, so the dialog closes even if the listener does nothing
        // or is absent.
        if (listener != null) {
            listener!!.onDialogClick(this, CLICK_CANCEL)
        }
        dismiss()
    }

    /**
     * 确定按键被点击
     * @param v
     */
    private fun clickConfirm(v: View) {
        if (listener != null) {
            listener!!.onDialogClick(this, CLICK_CONFIRM)
        }
        dismiss()
    }

    // 屏蔽返回键关闭
    override fun onBackPressed() {
    }

    companion object {
        const val CLICK_CANCEL = 1
        const val CLICK_CONFIRM = 2

        /**
         * Outside touches close the dialog by default; use the two-argument form to turn that off.
         */
        fun create(context: Context): PrivacyPolicyDialog {
            return PrivacyPolicyDialog(context, true)
        }

        fun create(context: Context, canceledOnTouchOutside: Boolean): PrivacyPolicyDialog {
            return PrivacyPolicyDialog(context, canceledOnTouchOutside)
        }
    }
}
