/*
 * An action bar built on RelativeLayout that inflates one fixed layout into itself and offers
 * setters for a back button, two right image buttons, left, middle and right titles, a checkbox,
 * the container background and a download marker. Every constructor calls initViews, which caches
 * each child by id. All setters then work on those cached fields through safe calls, so a child
 * that was not found makes its setter do nothing. Most setters share one pattern: a non-zero
 * resource id or non-empty text shows the child and applies the content, and anything else makes
 * it INVISIBLE.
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

class BamenActionBar : RelativeLayout {
    /**
     * The child views are public to read, so callers can reach them directly, for example to
     * attach listeners, but only initViews assigns them.
     */
    var backBtn: ImageButton? = null
        private set
    var rightBtn: ImageButton? = null
        private set
    var rightBtn2: ImageButton? = null
        private set
    /**
     * leftTitle and downloadIcon stay private and change only through setLeftTitleAndColor and
     * setHasDownload.
     */
    private var leftTitle: TextView? = null
    var middleTitle: TextView? = null
        private set
    var rightTitle: TextView? = null
        private set
    var checkBox: CheckBox? = null
        private set
    var parentView: RelativeLayout? = null
        private set
    private var downloadIcon: ImageView? = null

    /**
     * This is the constructor LayoutInflater uses when the bar is declared in an XML layout.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initViews(context)
    }

    constructor(context: Context) : super(context) {
        initViews(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initViews(context)
    }

    /**
     * The four-argument RelativeLayout constructor exists only from API 21, hence the annotation.
     */
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    ) {
        initViews(context)
    }

    private fun initViews(context: Context) {// 将Layout显示到定制的View中
        // Passing this as the root attaches the layout's views to the bar and returns the bar
        // itself, so the lookups below search all of its children; any id not found leaves its
        // field null.
        val view = View.inflate(
            context, R.layout.view_action_bar, this
        )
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
     * 设置ActionBar的返回键
     *
     * @param resourceId 资源ID
     */
    fun setBackBtnResource(@DrawableRes resourceId: Int) {
        // Resource id 0 is never a valid resource, so callers pass it to hide the button.
        // INVISIBLE keeps the view's space, so siblings positioned relative to it do not move.
        if (resourceId != 0) {
            backBtn?.visibility = View.VISIBLE
            backBtn?.setImageResource(resourceId)
        } else {
            backBtn?.visibility = View.INVISIBLE
        }
    }

    /**
     * 设置ActionBar的右按钮图标
     *
     * @param resourceId 资源ID
     */
    fun setRightBtnResource(@DrawableRes resourceId: Int) {
        if (resourceId != 0) {
            rightBtn?.visibility = View.VISIBLE
            rightBtn?.setImageResource(resourceId)
        } else {
            rightBtn?.visibility = View.INVISIBLE
        }
    }

    /**
     * 设置ActionBar的第二个右按钮图标
     *
     * @param resourceId 资源ID
     */
    fun setRightBtn2Resource(@DrawableRes resourceId: Int) {
        if (resourceId != 0) {
            rightBtn2?.visibility = View.VISIBLE
            rightBtn2?.setImageResource(resourceId)
        } else {
            rightBtn2?.visibility = View.INVISIBLE
        }
    }

    /**
     * 设置ActionBar的右按钮图标
     *
     * @param drawable
     */
    fun setRightBtnResource(drawable: Drawable?) {
        // In this overload, null is the signal to hide the button.
        if (drawable != null) {
            rightBtn?.visibility = View.VISIBLE
            rightBtn?.setImageDrawable(drawable)
        } else {
            rightBtn?.visibility = View.INVISIBLE
        }
    }


    /**
     * 设置ActionBar的右按钮图标
     *
     * @param resourceId 资源ID
     */
    fun setRightBtnResourceOptional(@DrawableRes resourceId: Int, isClearImage: Boolean) {
        // When isClearImage is true, the button becomes visible but keeps the image it already
        // has; for example, (icon, true) shows the button without setting icon.
        if (resourceId != 0) {
            rightBtn?.visibility = View.VISIBLE
            if (!isClearImage) {
                rightBtn?.setImageResource(resourceId)
            }
        } else {
            rightBtn?.visibility = View.INVISIBLE
        }
    }


    /**
     * 设置ActionBar的左侧文本的可见性、文本值和文本颜色
     *
     * @param text  要显示的文本
     * @param color 要显示的文本颜色值
     */
    fun setLeftTitleAndColor(text: String?, color: String?) {
        // Text and color must both be non-empty. Color.parseColor accepts forms such as "#RRGGBB"
        // or "#AARRGGBB" and throws IllegalArgumentException on a string it cannot parse.
        if (!TextUtils.isEmpty(text) && !TextUtils.isEmpty(color)) {
            leftTitle?.text = text
            leftTitle?.setTextColor(Color.parseColor(color))
            leftTitle?.visibility = View.VISIBLE
        } else {
            leftTitle?.visibility = View.INVISIBLE
        }
    }

    /**
     * 设置ActionBar的右侧文本的可见性、文本值和文本颜色
     *
     * @param resId 要显示的文本
     * @param color 要显示的文本颜色值
     */
    fun setRightTitleResAndColor(@StringRes resId: Int, color: String?) {
        // Only resId is checked here, so whenever resId is non-zero, color must be a parseable
        // color string.
        if (resId != 0) {
            rightTitle?.setText(resId)
            rightTitle?.setTextColor(Color.parseColor(color))
            rightTitle?.visibility = View.VISIBLE
        } else {
            rightTitle?.visibility = View.INVISIBLE
        }
    }

    /**
     * 设置ActionBar的中间文本的可见性、文本值和文本颜色
     *
     * @param resId 要显示的文本
     * @param color 要显示的文本颜色值
     */
    fun setMiddleTitleResAndColor(@StringRes resId: Int, color: String?) {
        if (resId != 0) {
            middleTitle?.setText(resId)
            middleTitle?.setTextColor(Color.parseColor(color))
            middleTitle?.visibility = View.VISIBLE
        } else {
            middleTitle?.visibility = View.INVISIBLE
        }
    }

    /**
     * 设置ActionBar的中间文本的可见性、文本值和文本颜色
     *
     * @param text  要显示的文本
     * @param color 要显示的文本颜色值
     */
    fun setMiddleTitleAndColor(text: String?, color: String?) {
        // The rules match setLeftTitleAndColor: empty text or an empty color hides the middle
        // title.
        if (!TextUtils.isEmpty(text) && !TextUtils.isEmpty(color)) {
            middleTitle?.text = text
            middleTitle?.setTextColor(Color.parseColor(color))
            middleTitle?.visibility = View.VISIBLE
        } else {
            middleTitle?.visibility = View.INVISIBLE
        }
    }

    /**
     * 设置ActionBar的中间文本的可见性、文本值和文本颜色
     *
     * @param text  要显示的文本
     * @param color 要显示的颜色资源ID
     */
    fun setMiddleTitleAndColorRes(text: String?, color: Int) {
        if (!TextUtils.isEmpty(text)) {
            middleTitle?.text = text
            // Here color is a color resource id, resolved through ContextCompat.getColor against
            // the bar's own context, not a raw ARGB value.
            middleTitle?.setTextColor(ContextCompat.getColor(context, color))
            middleTitle?.visibility = View.VISIBLE
        } else {
            middleTitle?.visibility = View.INVISIBLE
        }
    }

    /**
     * 设置ActionBar的中间文本
     */
    fun setMiddleTitle(title: String?) {
        // Null or empty title hides the middle title, as in the method it calls.
        setMiddleTitleAndColorRes(title, R.color.color_000000)
    }

    /**
     * 设置ActionBar的CheckBox文本的可见性、文本内容和文本颜色
     *
     * @param text  要显示的文本
     * @param color 要显示的文本颜色资源ID
     */
    fun setCheckBoxTextAndColor(text: String?, color: Int) {
        // Only the text decides visibility; color must still be a valid color resource id.
        if (!TextUtils.isEmpty(text)) {
            checkBox?.text = text
            checkBox?.setTextColor(ContextCompat.getColor(context, color))
            checkBox?.visibility = View.VISIBLE
        } else {
            checkBox?.visibility = View.INVISIBLE
        }
    }

    /**
     * 设置ActionBar的右侧文本
     */
    fun setRightTitle(title: String?) {
        // Uses a fixed default color resource; null or empty title hides the right title.
        setRightTitleAndColorRes(title, R.color.color_505050)
    }

    /**
     * 设置ActionBar的右侧文本的可见性、文本值和文本颜色
     *
     * @param text  要显示的文本
     * @param color 要显示的文本颜色资源ID
     */
    fun setRightTitleAndColorRes(text: String?, color: Int) {
        if (!TextUtils.isEmpty(text)) {
            rightTitle?.text = text
            rightTitle?.setTextColor(ContextCompat.getColor(context, color))
            rightTitle?.visibility = View.VISIBLE
        } else {
            rightTitle?.visibility = View.INVISIBLE
        }
    }

    /**
     * 设置ActionBar的右侧文本的可见性、文本值和文本颜色
     *
     * @param text   要显示的文本
     * @param color  要显示的文本颜色资源ID
     * @param isShow 0显示，其他隐藏
     */
    fun setRightTitleAndColorVisible(text: String?, color: Int, isShow: Int) {
        if (!TextUtils.isEmpty(text)) {
            rightTitle?.text = text
            rightTitle?.setTextColor(ContextCompat.getColor(context, color))
            // The flag is inverted: 0 shows the title and any other value hides it. Text and color
            // are still applied, so ("Edit", c, 1) stores "Edit" while the title stays invisible.
            if (isShow == 0) {
                rightTitle?.visibility = View.VISIBLE
            } else {
                rightTitle?.visibility = View.INVISIBLE
            }
        } else {
            rightTitle?.visibility = View.INVISIBLE
        }
    }


    // 设置操作栏的背景颜色
    fun setActionBarBackgroundColor(color: String?) {
        // The color string is parsed on every call and applied to the inner container, not to the
        // bar itself.
        parentView?.background = ColorDrawable(Color.parseColor(color))
    }

    // 设置操作栏的背景颜色
    fun setActionBarBackgroundColor(color: Int) {
        // This overload takes a packed ARGB color, such as 0xFFFFFFFF.toInt() for opaque white,
        // not a color resource id.
        parentView?.background = ColorDrawable(color)
    }

    // 设置父View的背景Drawable
    fun setParentViewDrawable(drawable: Drawable?) {
        // A null drawable hides the container instead of clearing its background, so the previous
        // background stays in place.
        if (drawable != null) {
            parentView?.visibility = View.VISIBLE
            parentView?.background = drawable
        } else {
            parentView?.visibility = View.INVISIBLE
        }
    }

    /**
     * 切换下载图标的显示状态
     *
     * @param ishasDownload 是否有下载
     */
    fun setHasDownload(ishasDownload: Boolean) {
        // GONE, unlike the INVISIBLE used elsewhere, frees the icon's space in the layout when
        // there is no download.
        if (ishasDownload) {
            downloadIcon?.visibility = View.VISIBLE
        } else {
            downloadIcon?.visibility = View.GONE
        }
    }
}
