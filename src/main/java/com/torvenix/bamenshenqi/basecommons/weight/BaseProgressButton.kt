/*
 * Provides a button with a label over a progress bar, whose look is driven by one status code
 * through updateState. initView inflates the layout into this FrameLayout, looks up the label and
 * bar by id, and then shows the initial install state. Setters reach the two child views through
 * nullable fields and do nothing if either lookup left its field null.
 */
package com.torvenix.bamenshenqi.basecommons.weight

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.torvenix.bamenshenqi.basecommons.R

class BaseProgressButton : FrameLayout {

    private var context: Context? = null
    private var progressBar: ProgressBar? = null
    private var button: TextView? = null

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        initView(context)
    }

    constructor(context: Context, attributeSet: AttributeSet?, i: Int) : super(
        context,
        attributeSet,
        i
    ) {
        initView(context)
    }

    private fun initView(context: Context) {
        View.inflate(context, R.layout.view_base_progress_button, this)
        button = findViewById(R.id.id_btn_progressButton_button) as TextView
        progressBar = findViewById(R.id.id_pb_progressButton_progressBar) as ProgressBar
        this.context = context
        // Starts in the -1 state: the install label with the bar at 100.
        updateState(-1, 0)
    }

    fun setOnButtonListener(onClickListener: OnClickListener?) {
        // A null listener is ignored rather than clearing an existing one; the listener goes on
        // the label view, not on this layout.
        if (onClickListener != null && button != null) {
            button!!.setOnClickListener(onClickListener)
        }
    }

    fun setProgress(i: Int) {
        if (progressBar != null) {
            progressBar!!.progress = i
        }
    }

    fun setText(charSequence: CharSequence?) {
        if (button != null) {
            button!!.text = charSequence
        }
    }

    fun setTextColor(i: Int) {
        if (button != null) {
            button!!.setTextColor(i)
        }
    }

    fun setTextSize(i: Int) {
        if (button != null) {
            button!!.textSize = i.toFloat()
        }
    }

    private fun showState(str: String, i: Int, i2: Int) {
        setTextColor(i2)
        setText(str)
        setProgress(i)
    }

    /**
     * Status 2 shows the percentage; for example, progress 35 shows 35%. -1 shows the install
     * label and forces the bar to 100 whatever progress is, and every other code shows the
     * continue label. The same background is set in all cases.
     */
    fun updateState(appstatus:Int, progress:Int) {
        when(appstatus){
            2 -> {
                Log.i("ProgressButton",progress.toString())
                showState("$progress%", progress, Color.parseColor("#ffffff"))
            }
            -1 -> {
                showState("立即安装", 100, Color.parseColor("#ffffff"))
            }
            else -> {
                showState("继续", progress, Color.parseColor("#ffffff"))
            }
        }
        setBackgroundResource(R.drawable.bm_button_blue_white)
    }
}
