/*
 * Builds one dialog from a single inflated template, showing or hiding its widgets by an integer
 * type fixed at construction, then filled through chained setters that return the dialog. The
 * constructor inflates the layout, looks up every widget, applies the type's visibility and only
 * then wires the clicks. Cancel, confirm, middle and content taps each pass a button code first to
 * the Callback and then to the lambda listener, both stored on the dialog. Cancel always
 * dismisses, while confirm and middle dismiss unless keepOpen is set. Callers read results back
 * through getInputText and isCheckBoxChecked.
 */
package com.torvenix.bamenshenqi.basecommons.view.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.Window
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.torvenix.bamenshenqi.basecommons.R
import com.torvenix.bamenshenqi.basecommons.utils.clickNoRepeat

import com.jakewharton.rxbinding2.view.RxView
import app.common.DisplayUtils

import java.util.concurrent.TimeUnit

/**
 * 通用对话框 - 支持多种类型
 */
class BmCommonDialog(context: Context, type: Int, private val canceledOnTouchOutside: Boolean) : Dialog(context) {

    /**
     * Visibility is chosen from this value only in bindViews, which runs once from init, so
     * changing it later through setType does not show or hide anything.
     */
    private var type: Int = 0
    private val rootView: View
    private var titleView: TextView? = null
    private var contentView: TextView? = null
    private var cancelView: TextView? = null
    private var confirmView: TextView? = null
    private var middleView: TextView? = null
    private var buttonLayout: LinearLayout? = null
    private var splitView: View? = null
    private var inputView: EditText? = null
    private var clickArea: RelativeLayout? = null
    private var checkBox: CheckBox? = null
    /**
     * When true, confirm and middle taps still report their code but leave the dialog showing, and
     * the caller must dismiss it; cancel dismisses regardless.
     */
    private var keepOpen: Boolean = false
    /**
     * Second receiver of button codes, invoked after callback; when both are set, both fire for
     * the same tap.
     */
    private var listener: ((dialog: BmCommonDialog, button: Int) -> Unit)? = null
    private var callback: Callback? = null

    init {
        this.type = type
        // Android requires the no-title feature before setContentView; the transparent window
        // background leaves only the inflated layout's own drawing visible.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        rootView = View.inflate(context, R.layout.dialog_common_template, null)
        setContentView(rootView)
        // Order matters: bindViews fills the view fields that bindClickListeners reads, so
        // reversed, every let block would see null and no click would be wired.
        bindViews()
        bindClickListeners()
    }

    private fun bindViews() {
        titleView = findViewById(R.id.tv_title)
        contentView = findViewById(R.id.tv_content)
        inputView = findViewById(R.id.et_input)
        cancelView = findViewById(R.id.tv_cancel)
        confirmView = findViewById(R.id.tv_confirm)
        middleView = findViewById(R.id.tv_middle)
        checkBox = findViewById(R.id.cb_nomore)
        clickArea = findViewById(R.id.rl_click)
        buttonLayout = findViewById(R.id.ll_two_btn)
        splitView = findViewById(R.id.view_split)

        setCanceledOnTouchOutside(canceledOnTouchOutside)

        // Each branch starts from the template's own visibility and changes only some widgets;
        // e.g. type 5 hides input, checkbox, cancel and confirm, leaving title and content. Any
        // code not listed, including TYPE_ONE and TYPE_TWO, hides input and checkbox.
        when (this.type) {
            TYPE_THREE -> {
                this.inputView?.visibility = View.GONE
                this.checkBox?.visibility = View.GONE
                this.confirmView?.visibility = View.VISIBLE
                this.cancelView?.visibility = View.GONE
                this.inputView?.visibility = View.GONE
            }
            TYPE_FOUR -> {
                this.inputView?.visibility = View.GONE
            }
            TYPE_FIVE -> {
                this.inputView?.visibility = View.GONE
                this.checkBox?.visibility = View.GONE
                this.cancelView?.visibility = View.GONE
                this.confirmView?.visibility = View.GONE
            }
            TYPE_SIX -> {
                this.checkBox?.visibility = View.GONE
            }
            // Types 7 to 10 show the checkbox without the input; 7 also hides cancel, leaving
            // confirm as the only button.
            7 -> {
                this.inputView?.visibility = View.GONE
                this.checkBox?.visibility = View.VISIBLE
                this.cancelView?.visibility = View.GONE
            }
            8, 9, 10 -> {
                this.inputView?.visibility = View.GONE
                this.checkBox?.visibility = View.VISIBLE
            }
            // Replaces the two-button row and its split line with the single middle button.
            11 -> {
                this.middleView?.visibility = View.VISIBLE
                this.buttonLayout?.visibility = View.GONE
                this.inputView?.visibility = View.GONE
                this.splitView?.visibility = View.GONE
            }
            else -> {
                this.inputView?.visibility = View.GONE
                this.checkBox?.visibility = View.GONE
            }
        }
    }

    /**
     * The Disposables returned by the subscribe calls are not kept, which is what the CheckResult
     * lint warns about.
     */
    @SuppressLint("CheckResult")
    private fun bindClickListeners() {
        cancelView?.let { view ->
            RxView.clicks(view).throttleFirst(2, TimeUnit.SECONDS).subscribe {
                onCancelClicked(this, it)
            }
        }

        confirmView?.let { view ->
            RxView.clicks(view).throttleFirst(2, TimeUnit.SECONDS).subscribe {
                onConfirmClicked(this, it)
            }
        }

        middleView?.let { view ->
            RxView.clicks(view).throttleFirst(2, TimeUnit.SECONDS).subscribe {
                onMiddleClicked(this, it)
            }
        }

        // Content taps report TYPE_SIX to both receivers but never dismiss the dialog.
        contentView?.let { view ->
            view.clickNoRepeat {
                callback?.onButtonClick(this, TYPE_SIX)
                listener?.invoke(this, TYPE_SIX)
            }
        }
    }

    /**
     * Receives the button code of a tap: TYPE_TWO for cancel or middle, TYPE_THREE for confirm,
     * TYPE_SIX for content.
     */
    fun interface Callback {
        fun onButtonClick(dialog: BmCommonDialog?, button: Int)
    }

    /** The click listener that callers hand to withCallback under its older name. */
    fun interface OnDialogClickListener : Callback {
        /**
         * Implementing onViewClick alone satisfies this fun interface, since onButtonClick
         * forwards to it with the same dialog and code.
         */
        fun onViewClick(dialog: BmCommonDialog?, which: Int)
        override fun onButtonClick(dialog: BmCommonDialog?, button: Int) = onViewClick(dialog, button)
    }

    /**
     * The click handlers sit here as private functions taking the dialog explicitly; being in the
     * class's scope, they can still read its private callback, listener and keepOpen.
     */
    companion object factory {
        const val TYPE_ONE = 1
        const val TYPE_TWO = 2
        const val TYPE_THREE = 3
        const val TYPE_FOUR = 4
        const val TYPE_FIVE = 5
        const val TYPE_SIX = 6

        @JvmStatic
        fun create(context: Context, type: Int): BmCommonDialog {
            return BmCommonDialog(context, type, true)
        }

        @JvmStatic
        fun create(context: Context, type: Int, canceledOnTouchOutside: Boolean): BmCommonDialog {
            return BmCommonDialog(context, type, canceledOnTouchOutside)
        }

        /**
         * Receivers are notified before dismiss, so they can still read the input and checkbox
         * while the dialog is showing.
         */
        private fun onCancelClicked(dialog: BmCommonDialog, event: Any?) {
            dialog.callback?.onButtonClick(dialog, TYPE_TWO)
            dialog.listener?.invoke(dialog, TYPE_TWO)
            dialog.dismiss()
        }

        private fun onConfirmClicked(dialog: BmCommonDialog, event: Any?) {
            dialog.callback?.onButtonClick(dialog, TYPE_THREE)
            dialog.listener?.invoke(dialog, TYPE_THREE)
            // With keepOpen set, e.g. to keep the dialog up after checking the input, the caller
            // must dismiss it.
            if (!dialog.keepOpen) {
                dialog.dismiss()
            }
        }

        private fun onMiddleClicked(dialog: BmCommonDialog, event: Any?) {
            dialog.callback?.onButtonClick(dialog, TYPE_TWO)
            dialog.listener?.invoke(dialog, TYPE_TWO)
            if (!dialog.keepOpen) {
                dialog.dismiss()
            }
        }
    }

    private fun setTopMargin(margin: Int) {
        val layoutParams = this.clickArea?.layoutParams as LinearLayout.LayoutParams
        layoutParams.setMargins(0, DisplayUtils.dp2pxApp(margin.toFloat()), 0, 0)
        this.clickArea?.layoutParams = layoutParams
    }

    // 屏蔽返回键
    override fun onBackPressed() {
    }

    /**
     * Schedules a fresh layout pass of the template before the window is shown.
     */
    override fun show() {
        rootView.requestLayout()
        super.show()
    }

    /**
     * String setters ignore null and keep the current text, while the Int resource overloads set
     * whatever id they are given.
     */
    fun setTitle(title: String?): BmCommonDialog {
        if (title == null) return this
        titleView?.text = title
        return this
    }

    fun setTitleRes(titleResId: Int): BmCommonDialog {
        titleView?.setText(titleResId)
        return this
    }

    fun setContent(content: CharSequence?): BmCommonDialog {
        if (content == null) return this
        contentView?.text = content
        return this
    }

    /**
     * LinkMovementMethod lets ClickableSpans in the builder receive taps; highlightColor 0 makes
     * the pressed-link highlight transparent.
     */
    fun setContentSpannable(content: SpannableStringBuilder?): BmCommonDialog {
        if (content == null) return this
        contentView?.apply {
            text = content
            highlightColor = 0
            movementMethod = LinkMovementMethod.getInstance()
        }
        return this
    }

    fun setContentHtml(content: CharSequence?): BmCommonDialog {
        if (content == null) return this
        // Content is turned into a String first, so any spans it carried are dropped before Html
        // parses the markup into styled text.
        contentView?.text = Html.fromHtml(content.toString())
        return this
    }

    fun setContent(contentResId: Int): BmCommonDialog {
        contentView?.setText(contentResId)
        return this
    }

    fun setCheckBoxText(text: String?): BmCommonDialog {
        // Unlike the other setters, an empty string is ignored here as well as null.
        if (TextUtils.isEmpty(text)) return this
        checkBox?.text = text
        return this
    }

    fun setCheckBoxText(text: CharSequence?): BmCommonDialog {
        if (TextUtils.isEmpty(text)) return this
        checkBox?.text = text
        return this
    }

    fun setCancelText(text: String?): BmCommonDialog {
        if (text == null) return this
        cancelView?.text = text
        return this
    }

    fun setCancelText(textResId: Int): BmCommonDialog {
        cancelView?.setText(textResId)
        return this
    }

    fun setConfirmText(text: String?): BmCommonDialog {
        if (text == null) return this
        confirmView?.text = text
        return this
    }

    fun setConfirmText(textResId: Int): BmCommonDialog {
        confirmView?.setText(textResId)
        return this
    }

    fun setInputText(text: String?): BmCommonDialog {
        if (text == null) return this
        inputView?.apply {
            setText(text)
            // Puts the cursor after the last character so typing continues at the end.
            setSelection(text.length)
        }
        return this
    }

    fun setInputHint(hint: String?): BmCommonDialog {
        if (hint == null) return this
        inputView?.hint = hint
        return this
    }

    fun hideCancel(): BmCommonDialog {
        cancelView?.visibility = View.GONE
        return this
    }

    // 返回去除首尾空白字符后的输入内容
    fun getInputText(): String {
        val input = inputView?.text.toString()
        var startIndex = 0
        var endIndex = input.length - 1
        var isStart = false

        // Two phases in one loop: while isStart is false, startIndex skips characters with code up
        // to space (space and control characters); at the first other character isStart flips and
        // endIndex walks back. E.g. "  ab \n" (length 6): start goes 0 to 2 at 'a', then end goes
        // 5 to 3 at 'b', giving subSequence(2, 4) = "ab".
        while (startIndex <= endIndex) {
            val leadingChar = if (!isStart) startIndex else endIndex
            val paddingChar = input[leadingChar].code <= ' '.code

            if (isStart) {
                if (!paddingChar) {
                    break
                }
                endIndex--
            } else if (paddingChar) {
                startIndex++
            } else {
                isStart = true
            }
        }

        // For an all-blank input such as "   ", startIndex climbs to 3 past endIndex 2, so
        // subSequence(3, 3) returns an empty string.
        return input.subSequence(startIndex, endIndex + 1).toString()
    }

    fun getInputView(): EditText? {
        return inputView
    }

    fun isCheckBoxChecked(): Boolean {
        // Returns false when the template has no checkbox view.
        return checkBox?.isChecked ?: false
    }

    fun setKeepOpen(keepOpen: Boolean) {
        this.keepOpen = keepOpen
    }

    fun setConfirmText(text: SpannableStringBuilder?): BmCommonDialog {
        if (text == null) return this
        confirmView?.text = text
        return this
    }

    fun setCancelText(text: SpannableStringBuilder?): BmCommonDialog {
        if (text == null) return this
        cancelView?.text = text
        return this
    }

    /**
     * setCallback and withCallback write the same single field, so a later call replaces the
     * earlier callback; only the with form returns the dialog for chaining.
     */
    fun setCallback(callback: Callback?) {
        this.callback = callback
    }

    fun withCallback(callback: Callback?): BmCommonDialog {
        this.callback = callback
        return this
    }

    /**
     * Accepts null to clear the listener, unlike withListener, which takes only a non-null lambda.
     */
    fun setListener(listener: ((dialog: BmCommonDialog, button: Int) -> Unit)?) {
        this.listener = listener
    }

    fun withListener(listener: (dialog: BmCommonDialog, button: Int) -> Unit): BmCommonDialog {
        this.listener = listener
        return this
    }

    fun getListener(): ((dialog: BmCommonDialog, button: Int) -> Unit)? {
        return this.listener
    }

    fun getCallback(): Callback? {
        return this.callback
    }

    /**
     * Stores the code only; see the type field for why nothing on screen changes.
     */
    fun setType(type: Int) {
        this.type = type
    }

    fun getType(): Int {
        return type
    }
}
