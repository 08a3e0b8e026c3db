/*
 * Custom title bar that inflates a fixed layout into itself and gives setters for its back button,
 * titles, right-hand buttons, checkbox, download marker and background. Every constructor runs
 * initView, which looks up the child views once and keeps them in fields. All later setters act on
 * those fields through safe calls, so a setter does nothing if its view's id is missing from the
 * layout. Most show/set methods follow one pattern: valid input fills the view and makes it
 * VISIBLE, while empty text, a zero resource id or a null drawable hides it with INVISIBLE, which
 * keeps its space in the layout.
 */
package com.torvenix.bamenshenqi.basecommons.view.actionbar

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.CheckBox
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.RequiresApi
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.torvenix.bamenshenqi.basecommons.R

class BamenDetailActionBar : RelativeLayout {

    /**
     * Reachable only through showLeftTitle; unlike most views here it has no public getter.
     */
    private var leftTitle: TextView? = null
    /**
     * Public getters let callers reach the views, for example to attach click listeners; the
     * private setters mean only initView assigns them.
     */
    var backBtn: ImageButton? = null
        private set
    var middleTitle: TextView? = null
        private set
    var rightTitle: TextView? = null
        private set
    var rightBtn: ImageButton? = null
        private set
    var rightBtn2: ImageButton? = null
        private set
    /**
     * Container whose background both setActionBarBackgroundColor overloads replace.
     */
    var parentView: RelativeLayout? = null
        private set
    var checkBox: CheckBox? = null
        private set
    /**
     * Toggled by setHasDownload, the only method here that hides a view with GONE rather than
     * INVISIBLE.
     */
    private var downloadIcon: ImageView? = null

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView(context)
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context,
        attrs,
        defStyleAttr,
        defStyleRes) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    private fun initView(context: Context) {
        // View.inflate with this as root attaches the layout to this bar and returns the bar, so
        // the lookups below search its own children.
        val view = View.inflate(context, R.layout.view_detail_action_bar, this)

        backBtn = view.findViewById(R.id.id_ib_view_actionBar_back)
        rightBtn = view.findViewById(R.id.id_tv_view_actionBar_rightBtn)
        rightBtn2 = view.findViewById(R.id.id_tv_view_actionBar_rightBtn2)
        leftTitle = view.findViewById(R.id.id_tv_view_actionBar_leftTitle)
        middleTitle = view.findViewById(R.id.id_tv_view_actionBar_middleTitle)
        rightTitle = view.findViewById(R.id.id_tv_view_actionBar_rightTitle)
        checkBox = view.findViewById(R.id.id_check_box_actionBar_rightCb)
        parentView = view.findViewById(R.id.id_rl_view_actionBar_container)
        downloadIcon = view.findViewById(R.id.id_iv_have_download)
    }

    /**
     * true shows the marker; false uses GONE, so the hidden marker takes no layout space.
     */
    fun setHasDownload(isdoawnload: Boolean) {
        if (isdoawnload) {
            downloadIcon?.visibility = View.VISIBLE
        } else {
            downloadIcon?.visibility = View.GONE
        }
    }
    /**
     * colorResourceId is a colour resource resolved through ContextCompat, not a colour value, and
     * is read only when the text is non-empty.
     */
    fun showCheckBoxText(checkBoxText: String?, colorResourceId: Int) {
        if (!TextUtils.isEmpty(checkBoxText)) {
            checkBox?.text = checkBoxText
            checkBox?.setTextColor(ContextCompat.getColor(context, colorResourceId))
            checkBox?.visibility = View.VISIBLE
        } else {
            checkBox?.visibility = View.INVISIBLE
        }
    }
    fun showLeftTitle(leftTitleTextString: String?, leftTitleTextColorString: String?) {
        // Both the text and the colour string must be non-empty; Color.parseColor throws
        // IllegalArgumentException for a string it cannot parse.
        if (!TextUtils.isEmpty(leftTitleTextString) && !TextUtils.isEmpty(leftTitleTextColorString)) {
            leftTitle?.text = leftTitleTextString
            leftTitle?.setTextColor(Color.parseColor(leftTitleTextColorString))
            leftTitle?.visibility = View.VISIBLE
        } else {
            leftTitle?.visibility = View.INVISIBLE
        }
    }

    /**
     * 中间文字
     */
    fun showMiddleTitle(middleTitleTextString: String?, colorResourceId: Int) {
        if (!TextUtils.isEmpty(middleTitleTextString)) {
            middleTitle?.text = middleTitleTextString
            middleTitle?.setTextColor(ContextCompat.getColor(context, colorResourceId))
            middleTitle?.visibility = View.VISIBLE
        } else {
            middleTitle?.visibility = View.INVISIBLE
        }
    }

    /**
     * 资源id
     */
    fun showMiddleTitleRes(@StringRes stringResourceId: Int, middleTitleTextColorString: String?) {
        // Only the resource id is checked, so whenever the id is non-zero the caller must pass a
        // colour string that Color.parseColor can read.
        if (stringResourceId != 0) {
            middleTitle?.setText(stringResourceId)
            middleTitle?.setTextColor(Color.parseColor(middleTitleTextColorString))
            middleTitle?.visibility = View.VISIBLE
        } else {
            middleTitle?.visibility = View.INVISIBLE
        }
    }

    /**
     * 字符串text
     */
    fun showMiddleTitleWithColorString(middleTitleTextString: String?, colorString: String?) {
        // String-colour variant of showMiddleTitle: both arguments must be non-empty before the
        // colour is parsed.
        if (!TextUtils.isEmpty(middleTitleTextString) && !TextUtils.isEmpty(colorString)) {
            middleTitle?.text = middleTitleTextString
            middleTitle?.setTextColor(Color.parseColor(colorString))
            middleTitle?.visibility = View.VISIBLE
        } else {
            middleTitle?.visibility = View.INVISIBLE
        }
    }

    /**
     * 右侧文字
     */
    fun showRightTitle(rightTitleTextString: String?, colorResourceId: Int) {
        if (!TextUtils.isEmpty(rightTitleTextString)) {
            rightTitle?.text = rightTitleTextString
            rightTitle?.setTextColor(ContextCompat.getColor(context, colorResourceId))
            rightTitle?.visibility = View.VISIBLE
        } else {
            rightTitle?.visibility = View.INVISIBLE
        }
    }

    /**
     * visibility is compared with 0, the value of View.VISIBLE; any other value, for example
     * View.GONE (8), gives INVISIBLE, not GONE. Empty text hides the title whatever visibility
     * says.
     */
    fun showRightTitleWithVisibility(rightTitleTextString: String?, colorResourceId: Int, visibility: Int) {
        if (!TextUtils.isEmpty(rightTitleTextString)) {
            rightTitle?.text = rightTitleTextString
            rightTitle?.setTextColor(ContextCompat.getColor(context, colorResourceId))
            if (visibility == 0) {
                rightTitle?.visibility = View.VISIBLE
            } else {
                rightTitle?.visibility = View.INVISIBLE
            }
        } else {
            rightTitle?.visibility = View.INVISIBLE
        }
    }

    /**
     * 资源id
     */
    fun showRightTitleRes(@StringRes stringResourceId: Int, rightTitleTextColorString: String?) {
        // As in showMiddleTitleRes, once the id is non-zero the colour string is parsed with no
        // emptiness check.
        if (stringResourceId != 0) {
            rightTitle?.setText(stringResourceId)
            rightTitle?.setTextColor(Color.parseColor(rightTitleTextColorString))
            rightTitle?.visibility = View.VISIBLE
        } else {
            rightTitle?.visibility = View.INVISIBLE
        }
    }

    fun setBackBtnResource(@DrawableRes drawableResourceId: Int) {
        // A zero id only hides the button; the image set earlier stays on it and returns if the
        // button is shown again.
        if (drawableResourceId != 0) {
            backBtn?.visibility = View.VISIBLE
            backBtn?.setImageResource(drawableResourceId)
        } else {
            backBtn?.visibility = View.INVISIBLE
        }
    }

    fun setRightBtnResource(@DrawableRes drawableResourceId: Int) {
        if (drawableResourceId != 0) {
            rightBtn?.visibility = View.VISIBLE
            rightBtn?.setImageResource(drawableResourceId)
        } else {
            rightBtn?.visibility = View.INVISIBLE
        }
    }

    /**
     * Drawable overload for images built at runtime; null hides the button the same way a zero id
     * does.
     */
    fun setRightBtnResource(drawable: Drawable?) {
        if (drawable != null) {
            rightBtn?.visibility = View.VISIBLE
            rightBtn?.setImageDrawable(drawable)
        } else {
            rightBtn?.visibility = View.INVISIBLE
        }
    }

    fun setRightBtn2Resource(@DrawableRes drawableResourceId: Int) {
        if (drawableResourceId != 0) {
            rightBtn2?.visibility = View.VISIBLE
            rightBtn2?.setImageResource(drawableResourceId)
        } else {
            rightBtn2?.visibility = View.INVISIBLE
        }
    }

    /**
     * Shortcut with a fixed colour resource, routed through showMiddleTitle so empty text still
     * hides the title.
     */
    fun setMiddleTitle(middleTitleTextString: String?) {
        showMiddleTitle(middleTitleTextString, R.color.color_000000)
    }

    /**
     * Same shortcut for the right title, with its own fixed colour resource.
     */
    fun setRightTitle(rightTitleTextString: String?) {
        showRightTitle(rightTitleTextString, R.color.color_505050)
    }

    /**
     * color is a packed ARGB value, not a resource id; an R.color id passed here would be drawn as
     * a raw colour number.
     */
    fun setActionBarBackgroundColor(color: Int) {
        parentView?.background = ColorDrawable(color)
    }

    fun setActionBarBackgroundColor(colorString: String?) {
        // Accepts strings such as "#FFFFFF"; a string Color.parseColor cannot read makes it throw
        // instead of leaving the background unchanged.
        parentView?.background = ColorDrawable(Color.parseColor(colorString))
    }
}
