/*
 * Builds a no-title purchase confirmation dialog from one template layout whose visible parts
 * depend on the type given at construction. bindViews, run once from init, hides the input field,
 * the no-more checkbox and buttons according to type, so later changes to the type property do not
 * change the layout. Setters fill the title, the content lines, the intro and the button labels,
 * and each returns the dialog for chaining. Tapping the left, cancel or confirm button reports
 * TYPE_LEFT, TYPE_CANCEL or TYPE_CONFIRM to the listener and then dismisses, so the listener can
 * still call getInputText and isNoMoreChecked.
 */
package app.ui.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.Window
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import app.common.DisplayUtils
import app.download.util.ConvertUtils
import com.torvenix.bamenshenqi.basecommons.R
import kotlin.jvm.JvmStatic

//购买二次提示弹窗
class PurchaseDialog(context: Context, var type: Int, private val cancelOnTouchOutside: Boolean) : Dialog(context) {

    private val view: View
    private var titleText: AppCompatTextView? = null
    private var contentText: AppCompatTextView? = null
    private var contentTwoText: AppCompatTextView? = null
    private var contentThreeText: AppCompatTextView? = null
    private var payPriceLayout: LinearLayoutCompat? = null
    private var introText: AppCompatTextView? = null
    private var cancelButton: AppCompatTextView? = null
    private var confirmButton: AppCompatTextView? = null
    private var leftButton: AppCompatTextView? = null
    private var inputEdit: AppCompatEditText? = null
    private var clickLayout: RelativeLayout? = null
    private var noMoreCheckBox: AppCompatCheckBox? = null
    var listener: OnButtonClickListener? = null

    /**
     * The no-title feature must be requested before content is set, and bindViews needs the
     * inflated views, so these steps keep this order.
     */
    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        view = View.inflate(context, R.layout.dialog_buy_template, null)
        setContentView(view)
        bindViews()
        bindClickListeners()
    }

    /**
     * 按钮区域与上面间距
     *
     */
    private fun setClickLayoutMargin(dialogHeight: Int) {
        // The cast requires clickLayout to exist with LinearLayout parameters, otherwise it
        // throws; dialogHeight is converted from dp to pixels by DisplayUtils.dp2pxApp and applied
        // as the top margin only.
        val layoutParams = clickLayout?.layoutParams as LinearLayout.LayoutParams
        layoutParams.setMargins(0, DisplayUtils.dp2pxApp(dialogHeight.toFloat()), 0, 0)
        clickLayout?.layoutParams = layoutParams
    }

    fun setCancelText(cancel: String?): PurchaseDialog {
        if (cancel == null) return this
        cancelButton?.text = cancel
        return this
    }

    fun setConfirmText(confirm: String?): PurchaseDialog {
        if (confirm == null) return this
        confirmButton?.text = confirm
        return this
    }

    fun setTitleText(title: String?): PurchaseDialog {
        if (title == null) return this
        titleText?.text = title
        return this
    }

    private fun bindViews() {
        titleText = findViewById(R.id.tv_title)
        contentText = findViewById(R.id.tv_content)
        contentTwoText = findViewById(R.id.tv_content_two)
        contentThreeText = findViewById(R.id.tv_content_three)
        payPriceLayout = findViewById(R.id.linear_pay_price)
        introText = findViewById(R.id.tv_purchase_introduction)
        inputEdit = findViewById(R.id.et_input)
        cancelButton = findViewById(R.id.tv_cancel)
        confirmButton = findViewById(R.id.tv_confirm)
        leftButton = findViewById(R.id.tv_left)
        noMoreCheckBox = findViewById(R.id.cb_nomore)
        clickLayout = findViewById(R.id.rl_click)
        setCanceledOnTouchOutside(cancelOnTouchOutside)
        // Type 2 hides the input and checkbox, leaving left, cancel and confirm; 3 hides all but
        // confirm; 4 keeps the checkbox with cancel and confirm; 5 hides every button as well as
        // the input and checkbox; 6 keeps the input with cancel and confirm; any other value
        // leaves only cancel and confirm.
        when (type) {
            TYPE_CANCEL -> {
                inputEdit?.visibility = View.GONE
                noMoreCheckBox?.visibility = View.GONE
            }

            TYPE_CONFIRM -> {
                inputEdit?.visibility = View.GONE
                noMoreCheckBox?.visibility = View.GONE
                leftButton?.visibility = View.GONE
                cancelButton?.visibility = View.GONE
            }
            4 -> {
                inputEdit?.visibility = View.GONE
                leftButton?.visibility = View.GONE
            }
            5 -> {
                inputEdit?.visibility = View.GONE
                noMoreCheckBox?.visibility = View.GONE
                leftButton?.visibility = View.GONE
                cancelButton?.visibility = View.GONE
                confirmButton?.visibility = View.GONE
            }
            6 -> {
                leftButton?.visibility = View.GONE
                noMoreCheckBox?.visibility = View.GONE
            }
            else -> {
                inputEdit?.visibility = View.GONE
                leftButton?.visibility = View.GONE
                noMoreCheckBox?.visibility = View.GONE
            }
        }
    }

    fun setCancelSpannable(spannable: SpannableStringBuilder?): PurchaseDialog {
        if (spannable == null) return this
        cancelButton?.text = spannable
        return this
    }

    fun setConfirmSpannable(spannable: SpannableStringBuilder?): PurchaseDialog {
        if (spannable == null) return this
        confirmButton?.text = spannable
        return this
    }

    fun setContentTwoText(valueSpannable: CharSequence?): PurchaseDialog {
        if (valueSpannable == null) return this
        contentTwoText?.text = valueSpannable
        return this
    }

    /**
     * The resource setters have no null guard; the id goes straight to setText.
     */
    fun setTitleRes(@StringRes res: Int): PurchaseDialog {
        titleText?.setText(res)
        return this
    }

    fun setCancelRes(@StringRes res: Int): PurchaseDialog {
        cancelButton?.setText(res)
        return this
    }

    fun setConfirmRes(@StringRes res: Int): PurchaseDialog {
        confirmButton?.setText(res)
        return this
    }

    //条款可以跳转
    fun setContentLinks(spannable: SpannableStringBuilder?): PurchaseDialog {
        if (spannable == null) return this
        contentText?.text = spannable
        // LinkMovementMethod lets clickable spans in the text respond to taps, and a transparent
        // highlight color stops a tapped span from being tinted.
        contentText?.highlightColor = Color.TRANSPARENT
        contentText?.movementMethod = LinkMovementMethod.getInstance()
        return this
    }


    fun setIntroText(spannable: CharSequence?): PurchaseDialog {
        // TextUtils.isEmpty covers both null and empty input and hides the intro view; otherwise
        // the text is converted from HTML and the view is shown.
        if (TextUtils.isEmpty(spannable)) {
            introText?.visibility = View.GONE
        } else {
            introText?.text = ConvertUtils.htmlToSpanned(spannable.toString())
            introText?.visibility = View.VISIBLE
        }
        return this
    }

    fun setContentText(contentValue: CharSequence?): PurchaseDialog {
        if (contentValue == null) return this
        contentText?.text = contentValue
        return this
    }

    fun setContentThreeText(contentValue: CharSequence?): PurchaseDialog {
        if (contentValue == null) return this
        contentThreeText?.text = contentValue
        // Setting the third line also reveals the pay-price row.
        payPriceLayout?.visibility = View.VISIBLE
        return this
    }

    fun setContentRes(@StringRes res: Int): PurchaseDialog {
        contentText?.setText(res)
        return this
    }

    /**
     * Trims characters whose code is at most that of ' ' from both ends. For "  ab " the loop
     * advances st to 2, then moves len from 4 to 3 and stops at 'b', returning "ab"; an empty or
     * all-blank input returns an empty string.
     */
    fun getInputText(): String {
        var text = inputEdit?.text.toString()
        var len = text.length - 1
        var st = 0
        var left = false

        // trims characters <= ' ' from both ends
        while (st <= len) {
            // While left is false the scan moves st forward; once a character above ' ' is found,
            // it switches to moving len backward from the end.
            val index = if (!left) st else len
            var match = text[index] <= ' '
            if (!left) {
                if (!match) {
                    left = true
                } else {
                    st++
                }
            } else {
                if (!match) {
                    break
                }
                len--
            }
        }
        return text.subSequence(st, len + 1).toString()
    }

    fun setInputText(input: String?): PurchaseDialog {
        if (input == null) return this
        inputEdit?.setText(input)
        // Puts the cursor after the inserted text.
        inputEdit?.setSelection(input.length)
        return this
    }

    fun isNoMoreChecked(): Boolean {
        // Returns false when the checkbox view is absent.
        return noMoreCheckBox?.isChecked ?: false
    }

    private fun bindClickListeners() {
        leftButton?.setOnClickListener {
            onLeftClick(this@PurchaseDialog, it)
        }
        cancelButton?.setOnClickListener {
            onCancelClick(this@PurchaseDialog, it)
        }
        confirmButton?.setOnClickListener {
            onConfirmClick(this@PurchaseDialog, it)
        }
    }

    private fun onLeftClick(dialog: PurchaseDialog, view: View) {
        // The listener runs before dismiss, so it sees the dialog with its input and checkbox
        // state still in place.
        listener?.apply {
            if (this != null) {
                onClick(dialog, TYPE_LEFT)
            }
        }
        dialog.dismiss()
    }

    private fun onCancelClick(dialog: PurchaseDialog, view: View) {
        listener?.apply {
            if (this != null) {
                onClick(dialog, TYPE_CANCEL)
            }
        }
        dialog.dismiss()
    }

    private fun onConfirmClick(dialog: PurchaseDialog, view: View) {
        listener?.apply {
            if (this != null) {
                onClick(dialog, TYPE_CONFIRM)
            }
        }
        dialog.dismiss()
    }

    fun setListenerChain(listener: OnButtonClickListener?) = apply {
        this.listener = listener
    }

    interface OnButtonClickListener {
        fun onClick(dialog: PurchaseDialog?, type: Int)
    }

    companion object factory {
        /**
         * These are the codes passed to onClick; TYPE_CANCEL and TYPE_CONFIRM also serve as type
         * values in bindViews, where they select which views are hidden.
         */
        const val TYPE_LEFT = 1
        const val TYPE_CANCEL = 2
        const val TYPE_CONFIRM = 3

        @JvmStatic
        fun create(context: Context, type: Int) = create(context, type, true)

        fun create(context: Context, type: Int, canceledOnTouchOutside: Boolean): PurchaseDialog {
            val dialog = PurchaseDialog(context, type, canceledOnTouchOutside)
            return dialog
        }
    }

}
