/*
 * Bottom bar for dialogs, with a left button, a right button and a divider, inflated from
 * view_dialog_bottom into this LinearLayout. Public setters change the buttons' text, visibility,
 * typeface and color. All of them act through nullable references looked up once at construction,
 * so a missing id turns the matching call into a no-op.
 */
package com.torvenix.bamenshenqi.basecommons.view

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes
import com.torvenix.bamenshenqi.basecommons.R

class DialogBottomView : LinearLayout {
    var leftBtn: TextView? = null
    var rightBtn: TextView? = null
    var divider : View ? = null
    constructor(context: Context) : super(context){
        initViews(context)
    }
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs){
        initViews(context)
    }
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr:Int) : super(context, attrs, defStyleAttr){
        initViews(context)
    }

    private fun initViews(context: Context) {
        // View.inflate with this as the root returns this, so the lookups search the newly
        // attached children.
        val view = View.inflate(context, R.layout.view_dialog_bottom, this)
        leftBtn = view.findViewById(R.id.id_tv_view_dialogBottom_leftButton)
        rightBtn = view.findViewById(R.id.id_tv_view_dialogBottom_rightButton)
        divider = view.findViewById(R.id.divider)


    }
    fun setLeftBtnText(text: String?){
        leftBtn?.text = text
    }
    fun setRightBtnText(text: String?){
        rightBtn?.text = text
    }
    fun setLeftBtnText(@StringRes resId:Int){
        leftBtn?.setText(resId)
    }
    fun setRightBtnText(@StringRes resId:Int){
        rightBtn?.setText(resId)
    }
    /**
     * HIDE_LEFT or HIDE_RIGHT hides only that button and leaves the other as it was. Any other
     * value shows both. For example, HIDE_RIGHT followed by HIDE_LEFT leaves both hidden until a
     * call with, say, 0.
     */
    fun setButtonVisibility(hideType : Int){
        when(hideType){
            HIDE_LEFT -> leftBtn?.visibility = View.GONE
            HIDE_RIGHT -> rightBtn?.visibility = View.GONE
            else -> {
                leftBtn?.visibility = View.VISIBLE
                rightBtn?.visibility = View.VISIBLE
            }
        }
    }

    fun hideDivider() {
        divider?.visibility = View.GONE
    }
    /**
     * typeId is a Typeface style constant such as Typeface.BOLD, passed to
     * Typeface.defaultFromStyle.
     */
    fun setRightBtnBlod(typeId: Int){
        rightBtn?.typeface = Typeface.defaultFromStyle(typeId)
    }
    /**
     * colorId is a color resource id, not a color value; it is resolved through
     * Resources.getColor.
     */
    fun setRightBtnColor(colorId: Int){
        rightBtn?.setTextColor(resources.getColor(colorId))
    }
   /**
    * Accepted values for setButtonVisibility.
    */
   companion object {
        const val HIDE_LEFT = 1
        const val HIDE_RIGHT = 2
    }
}
