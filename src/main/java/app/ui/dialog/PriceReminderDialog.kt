/*
 * Builds a no-title dialog from the price-reminder layout that shows a title, an HTML-formatted
 * body, an alert line and an editable input, with cancel and confirm buttons. Callers get an
 * instance from create, fill it through setters that return the dialog for chaining and ignore
 * null arguments, and attach an OnButtonClickListener. A button tap reports TYPE_CANCEL or
 * TYPE_CONFIRM to the listener and then dismisses, so the listener can still read getInputText
 * before the dialog closes.
 */
package app.ui.dialog

import android.app.Dialog
import android.content.Context
import android.text.Html
import android.view.View
import android.view.Window
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import com.torvenix.bamenshenqi.basecommons.R

/**
 * 价格变动弹窗
 *
 */
class PriceReminderDialog(context: Context, private val canceledOnTouchOutside: Boolean) :
    Dialog(context) {

    private var titleText: TextView? = null
    private var contentText: TextView? = null
    private var messageAlertText: TextView? = null
    private var cancelButton: TextView? = null
    private var confirmButton: TextView? = null
    private var inputEdit: AppCompatEditText? = null
    var listener: OnButtonClickListener? = null

    /**
     * The no-title feature has to be requested before setContentView, and views can only be looked
     * up once the layout is set, so these steps stay in this order.
     */
    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        val view = View.inflate(context, R.layout.dialog_price_reminder, null)
        setContentView(view)
        bindViews()
        bindClickListeners()
    }

    private fun bindViews() {
        titleText = findViewById(R.id.tv_title)
        contentText = findViewById(R.id.tv_content)
        inputEdit = findViewById(R.id.et_input)
        messageAlertText = findViewById(R.id.tv_message_alert)
        cancelButton = findViewById(R.id.tv_cancel)
        confirmButton = findViewById(R.id.tv_confirm)
        setCanceledOnTouchOutside(canceledOnTouchOutside)
    }

    fun setContentHtml(contentValue:CharSequence?):PriceReminderDialog{
        if (contentValue == null) return this
        // The value is parsed as HTML, so tags in it render as formatting rather than as literal
        // text.
        contentText?.text = Html.fromHtml(contentValue.toString())
        return this
    }

    fun setMessageAlertText(message: String?): PriceReminderDialog {
        if (message == null) return this
        messageAlertText?.text = message
        return this
    }

    fun setTitleText(title: String?): PriceReminderDialog {
        if (title == null) return this
        titleText?.text = title
        return this
    }

    /**
     * Returns an empty string when the input view or its text is missing; no trimming is applied
     * here.
     */
    fun getInputText() = if(inputEdit?.text!=null) inputEdit?.text.toString() else ""

    fun setInputText(input:String?):PriceReminderDialog{
        if (input == null) return this
        inputEdit?.setText(input)
        // Moves the cursor to the end of the text just set.
        inputEdit?.setSelection(inputEdit?.text.toString().length)
        return this
    }


    private fun bindClickListeners() {

        cancelButton?.setOnClickListener {
            onCancelClick(this@PriceReminderDialog, it)
        }
        confirmButton?.setOnClickListener {
            onConfirmClick(this@PriceReminderDialog, it)
        }
    }


    private fun onCancelClick(dialog: PriceReminderDialog, view: View) {
        listener?.apply {
            if (this != null) {
                onClick(dialog, TYPE_CANCEL)
            }
        }
        dialog.dismiss()
    }

    private fun onConfirmClick(dialog: PriceReminderDialog, view: View) {
        listener?.apply {
            if (this != null) {
                onClick(dialog, TYPE_CONFIRM)
            }
        }
        dialog.dismiss()
    }

    /**
     * Same effect as assigning listener, but returns the dialog so it can end a setter chain.
     */
    fun setListenerChain(listener: OnButtonClickListener?) = apply {
        this.listener = listener
    }

    interface OnButtonClickListener {
        fun onClick(dialog: PriceReminderDialog?, type: Int)
    }

    companion object factory {
        /**
         * Passed as the type argument of OnButtonClickListener.onClick to tell which button was
         * tapped.
         */
        const val TYPE_CANCEL = 2
        const val TYPE_CONFIRM = 3

        /**
         * canceledOnTouchOutside defaults to true.
         */
        fun create(context:Context) = create(context, true)

        fun create(context: Context, canceledOnTouchOutside: Boolean): PriceReminderDialog {
            val dialog = PriceReminderDialog(context, canceledOnTouchOutside)
            return dialog
        }
    }

}
