/*
 * A modal message dialog with a title, two body text views and cancel/confirm buttons, built from
 * a fixed layout and set up through chained setters that each return the same instance.
 * Construction inflates the layout, binds the views and fills them from the constructor strings,
 * then wires both buttons through throttled click streams. A click on either button reports a
 * button code to the optional listener and then closes the dialog; confirm first runs the callback
 * given at creation. The back key does nothing, so the buttons and outside touches are how a user
 * closes it.
 */
package app.dialog2

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.Window
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import com.torvenix.bamenshenqi.usercenter.R
import com.jakewharton.rxbinding2.view.RxView
import app.download.util.ConvertUtils
import java.util.concurrent.TimeUnit

class MessageDialog private constructor(
    context: Context,
    private var tipContent: String?,
    private var tipContent2: String?,
    private var tipContent1: String?,
    private val canceledOnTouchOutside: Boolean,
    private var confirmCallback: (() -> Unit)?,
) : Dialog(context) {


    companion object {

        const val TYPE_1 = 1
        const val TYPE_2 = 2
        const val TYPE_3 = 3
        const val TYPE_4 = 4
        const val TYPE_5 = 5
        const val TYPE_6 = 6

        /**
         * Maps title to the title view, content to the main body and content1 to the second body,
         * and always enables closing on an outside touch.
         */
        @JvmStatic
        fun create(
            context:Context,
            title:String,
            content:String,
            content1:String,
            onPositiveButtonClickListener:(() -> Unit)?
        ):MessageDialog = MessageDialog(context,title,content,content1,true,onPositiveButtonClickListener)
    }


    /**
     * Declared above the init block so the layout is already inflated when init passes it to
     * setContentView; Kotlin runs property initializers and init blocks in source order.
     */
    private val rootView = View.inflate(context, R.layout.dialog_message_clean, null)


    private var tvTitle: TextView? = null

    private var tvContent: TextView? = null

    private var tvContent1: TextView? = null

    private var tvCancel: TextView? = null

    private var tvConfirm: TextView? = null

    private var rlClick: RelativeLayout? = null

    var mInputView: EditText? = null
        private set

    var type: Int = TYPE_1

    private var needAutoDismiss = false

    init {
        // Must come before setContentView, since Android rejects window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        // A fully transparent window background lets the layout's own background show without the
        // default dialog frame.
        window?.setBackgroundDrawable(ColorDrawable(0))
        setContentView(rootView)
        val window = window
        window?.setWindowAnimations(R.style.IOSAnimStyle)
        initView()
    }

    private fun initView() {
        tvTitle = findViewById(R.id.tv_title)
        tvContent = findViewById(R.id.tv_content)
        tvContent1 = findViewById(R.id.tv_content1)
        tvCancel = findViewById(R.id.tv_cancel)
        tvConfirm = findViewById(R.id.tv_confirm)
        rlClick = findViewById(R.id.rl_click)

        tvTitle?.text = tipContent
        tvContent?.text = tipContent2
        tvContent1?.text = tipContent1
        setCanceledOnTouchOutside(canceledOnTouchOutside)
        initListener()
    }

    @SuppressLint("CheckResult")
    private fun initListener() {
        tvCancel?.let {
            // throttleFirst passes the first tap and drops further taps for the next two seconds,
            // so a quick double tap cannot run this handler twice.
            RxView.clicks(it)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(
                    {
                        // 2: cancel button
                        listener?.invoke(this, 2)
                        dismiss()
                    }
                )

        }
        tvConfirm?.let {
            RxView.clicks(it)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(
                    {
                        // The creation callback runs before the listener, and both run before
                        // dismissal, so either can still read the dialog's views.
                        confirmCallback?.invoke()
                        // 3: confirm button
                        listener?.invoke(this, 3)
                        // With needAutoDismiss left false, confirm closes the dialog after both
                        // callbacks have run.
                        if (!needAutoDismiss) {
                            dismiss()
                        }
                    }
                )

        }
    }

    /**
     * Read at click time inside the subscriptions, so a listener set after construction, for
     * example through withListener, still receives the 2 or 3 button codes.
     */
    var listener: ((MessageDialog, Int) -> Unit)? = null

    /**
     * Java-friendly form of the same dialog and button-code pair that listener carries.
     */
    fun interface OnButtonClickListener {
        fun onButtonClick(dialog: MessageDialog?, dMpButton: Int)
    }

    override fun show() {
        // Requests a new layout pass of the root before the window is shown, after any changes the
        // setters made to text or visibility.
        rootView.requestLayout()
        super.show()
    }

    fun withListener(listener: (MessageDialog, Int) -> Unit): MessageDialog {
        this.listener = listener
        return this
    }

    /**
     * Left empty so the back key neither cancels nor dismisses the dialog.
     */
    override fun onBackPressed() {

    }

    /**
     * A null argument leaves the current text in place; the setters below follow the same rule and
     * return this for chaining.
     */
    fun setContentText(text: CharSequence?): MessageDialog {
        if (text == null) {
            return this
        }
        this.tvContent?.text = text
        return this
    }

    fun setHtmlContentText(text: CharSequence?): MessageDialog {
        if (text == null) {
            return this
        }
        tvContent?.text = ConvertUtils.htmlToSpanned(text.toString())
        return this
    }

    /**
     * Chosen over the CharSequence overload for a SpannableStringBuilder argument; the link
     * movement method makes clickable spans react to taps, and the transparent highlight hides the
     * colored box drawn while a span is pressed.
     */
    fun setContentText(text: SpannableStringBuilder?): MessageDialog {
        if (text == null) {
            return this
        }
        tvContent?.text = text
        tvContent?.highlightColor = Color.TRANSPARENT
        tvContent?.movementMethod = LinkMovementMethod.getInstance()
        return this
    }

    /**
     * Takes a non-null String, so it needs no null check; a String argument resolves here rather
     * than to the CharSequence overload.
     */
    fun setContentText(content: String): MessageDialog {
        tvContent?.text = content
        return this
    }

    fun setCancelText(text: String?): MessageDialog {
        if (text == null) {
            return this
        }
        this.tvCancel?.text = text
        return this
    }

    fun setCancelText(text: SpannableStringBuilder?): MessageDialog {
        if (text == null) {
            return this
        }
        this.tvCancel?.text = text
        return this
    }


    /**
     * The id is resolved to a string resource by TextView.setText(int).
     */
    fun setCancelRes(resId: Int): MessageDialog {
        this.tvCancel?.setText(resId)
        return this
    }


    /**
     * GONE also removes the button's space from the layout.
     */
    fun hideCancel(): MessageDialog {
        this.tvCancel?.visibility = View.GONE
        return this
    }


    fun setConfirmText(text: String?): MessageDialog {
        if (text == null) {
            return this
        }
        this.tvConfirm?.text = text
        return this
    }

    fun setConfirmText(text: SpannableStringBuilder?): MessageDialog {
        if (text == null) {
            return this
        }
        this.tvConfirm?.text = text
        return this
    }

    fun setConfirmRes(resId: Int): MessageDialog {
        this.tvConfirm?.setText(resId)
        return this
    }

    fun setContent1Text(text: String?): MessageDialog {
        if (text == null) {
            return this
        }
        this.tvContent1?.text = text
        return this
    }


    fun setTitleRes(resId: Int): MessageDialog {
        this.tvTitle?.setText(resId)
        return this
    }


    /**
     * Writes to the layout's title view, not the window title, which init removed with
     * FEATURE_NO_TITLE; it is an overload of Dialog.setTitle that returns the dialog for chaining.
     */
    fun setTitle(title: String?): MessageDialog {
        if (title == null) {
            return this
        }
        this.tvTitle?.text = title
        return this
    }

    fun setInputText(text: String?): MessageDialog {
        if (text == null) {
            return this
        }
        mInputView?.setText(text)
        // Puts the cursor after the last character, e.g. "abc" gives selection 3.
        mInputView?.setSelection(text.length)
        return this
    }


}
