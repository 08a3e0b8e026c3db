/*
 * Extension and top-level helpers for Android views: binding fixed fragment lists to ViewPager and
 * ViewPager2, click throttling, clipboard copy with a toast, theme color lookup, an IME search
 * listener, temperature and badge styling, and dp-to-pixel conversion. Every click alias forwards
 * to setNoRepeatClick. All of those listeners read and write the one top-level lastClickTime, so
 * an accepted click on any throttled view blocks clicks on every other throttled view until the
 * delay passes. The pager helpers return the pager itself so calls can be chained.
 */
package com.torvenix.bamenshenqi.basecommons.utils

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.torvenix.bamenshenqi.basecommons.R
import com.torvenix.bamenshenqi.basecommons.base.BaseApplication
import app.common.DisplayUtils
import app.common.ToastUtils

/**
 * 设置Fragment的adapter
 */
fun ViewPager2.setFragmentAdapterForActivity(activity: FragmentActivity, fragments: List<Fragment>): ViewPager2 {
    // createFragment returns the list entry itself and getItemCount reads the list size on each
    // call, so positions 0 through size minus 1 map straight onto the list.
    adapter = object : FragmentStateAdapter(activity) {
        override fun createFragment(position: Int): Fragment {
            return fragments[position]
        }

        override fun getItemCount(): Int {
            return fragments.size
        }
    }
    return this
}

/**
 * 设置Fragment的adapter
 */
fun ViewPager2.setFragmentAdapterForFragment(fragment: Fragment, fragments: List<Fragment>): ViewPager2 {
    // Same as the activity variant, but the adapter works with the given fragment's child
    // FragmentManager and lifecycle.
    adapter = object : FragmentStateAdapter(fragment) {
        override fun createFragment(position: Int): Fragment {
            return fragments[position]
        }

        override fun getItemCount(): Int {
            return fragments.size
        }
    }
    return this
}

/**
 * 设置Fragment的adapter
 */
fun ViewPager.setupFragmentViewPager(manager: FragmentManager, fragments: List<Fragment>): ViewPager {
    // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT keeps only the visible page RESUMED; neighbouring
    // pages stop at STARTED.
    adapter = object : FragmentStatePagerAdapter(manager, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        override fun getCount(): Int {
            return fragments.size
        }

        override fun getItem(position: Int): Fragment {
            return fragments[position]
        }

        override fun setPrimaryItem(container: ViewGroup, position: Int, `object`: Any) {
            // An IllegalArgumentException from the superclass is printed and swallowed, so the
            // pager keeps running after that call.
            try {
                super.setPrimaryItem(container, position, `object`)
            } catch (e: IllegalArgumentException) {
                e.printStackTrace()
            }
        }

        //不保存Fragment的状态
        override fun saveState(): Parcelable? = null

    }
    return this
}

/**
 * 防止多个View多次重复点击同一个事件
 */
fun setNoRepeatClicks(views: Array<View>, delay: Long = 400L, onClick: (View) -> Unit) {
    for (view in views) {
        view.setNoRepeatClick(delay, onClick)
    }
}


/**
 * 防止多次重复点击同一个事件的扩展方法
 */
fun View.setNoRepeatClick(delay: Long = 400L, onClick: (View) -> Unit) {

    // Wall-clock time is compared with the shared lastClickTime, where zero means no click has
    // been accepted yet. With delay 400: a click accepted at 1000 ms on view A, then a tap on view
    // B at 1300 ms, gives 300 < 400, so the tap is dropped; a tap at 1450 gives 450 and runs.
    // Dropped taps do not move lastClickTime, so rapid tapping cannot push the window further out.
    return this.setOnClickListener {
        val currentTime = System.currentTimeMillis()

        if (lastClickTime != 0L && currentTime - lastClickTime < delay) {
            return@setOnClickListener
        }

        // The time is stamped before onClick runs, so a click fired again from inside onClick is
        // already blocked.
        lastClickTime = currentTime

        onClick.invoke(it)
    }
}

//点击的时间
var lastClickTime: Long = 0

// The names under which screens ask for the same no-repeat click.
fun View.clickNoRepeat(delay: Long = 400L, onClick: (View) -> Unit) = setNoRepeatClick(delay, onClick)
fun View.throttleClick(delay: Long = 400L, onClick: (View) -> Unit) = setNoRepeatClick(delay, onClick)
fun View.setThrottledClick(throttleTime: Long = 400L, block: (View) -> Unit) = setNoRepeatClick(throttleTime, block)
fun View.setOnSafeClickListener(delay: Long = 400L, onClick: (View) -> Unit) = setNoRepeatClick(delay, onClick)
fun View.setOnSafeClick(delay: Long = 400L, onClick: (View) -> Unit) = setNoRepeatClick(delay, onClick)
fun View.setSafeClickListener(delay: Long = 400L, onClick: (View) -> Unit) = setNoRepeatClick(delay, onClick)
fun View.setDebouncedClick(delay: Long = 400L, onClick: (View) -> Unit) = setNoRepeatClick(delay, onClick)
fun View.setDebounceClick(delay: Long = 400L, onClick: (View) -> Unit) = setNoRepeatClick(delay, onClick)
fun View.setOnDebouncedClickListener(delay: Long = 400L, onClick: (View) -> Unit) = setNoRepeatClick(delay, onClick)
fun View.debounceClick(delay: Long = 400L, onClick: (View) -> Unit) = setNoRepeatClick(delay, onClick)
fun View.clickWithDebounce(delay: Long = 400L, onClick: (View) -> Unit) = setNoRepeatClick(delay, onClick)
fun View.clickWithDelay(delay: Long = 400L, onClick: (View) -> Unit) = setNoRepeatClick(delay, onClick)
fun View.clickDelay(delay: Long = 400L, onClick: (View) -> Unit) = setNoRepeatClick(delay, onClick)
fun View.setDelayClickListener(delay: Long = 400L, onClick: (View) -> Unit) = setNoRepeatClick(delay, onClick)
fun View.clickWithTrigger(delay: Long = 400L, onClick: (View) -> Unit) = setNoRepeatClick(delay, onClick)
fun View.clickWithInterval(delay: Long = 400L, onClick: (View) -> Unit) = setNoRepeatClick(delay, onClick)
fun View.setOnSingleClickListener(delay: Long = 400L, onClick: (View) -> Unit) = setNoRepeatClick(delay, onClick)
fun View.singleClick(delay: Long = 400L, onClick: (View) -> Unit) = setNoRepeatClick(delay, onClick)
fun View.click(delay: Long = 400L, onClick: (View) -> Unit) = setNoRepeatClick(delay, onClick)
fun View.onClick(delay: Long = 400L, onClick: (View) -> Unit) = setNoRepeatClick(delay, onClick)
fun View.setClickListener(delay: Long = 400L, onClick: (View) -> Unit) = setNoRepeatClick(delay, onClick)
/**
 * A call with only a lambda resolves to View's own setOnClickListener member, because members take
 * precedence over extensions, so this overload is reached only when a delay is passed.
 */
fun View.setOnClickListener(delay: Long, onClick: (View) -> Unit) = setNoRepeatClick(delay, onClick)
fun View.setThrottleClickListener(delay: Long = 400L, onClick: (View) -> Unit) = setNoRepeatClick(delay, onClick)
fun View.setThrottledClickListener(delay: Long = 400L, onClick: (View) -> Unit) = setNoRepeatClick(delay, onClick)
/**
 * The top-level throttleClick(view, ...) and the extension View.throttleClick compile to static
 * methods with the same JVM signature, so each such pair needs a distinct JvmName;
 * setNoDoubleClickListener has no extension twin.
 */
@JvmName("throttleClickOn")
fun throttleClick(view: View, delay: Long = 400L, onClick: (View) -> Unit) = view.setNoRepeatClick(delay, onClick)
@JvmName("setThrottledClickOn")
fun setThrottledClick(view: View, throttleTime: Long = 400L, block: (View) -> Unit) = view.setNoRepeatClick(throttleTime, block)
@JvmName("clickOn")
fun click(view: View, delay: Long = 400L, onClick: (View) -> Unit) = view.setNoRepeatClick(delay, onClick)
@JvmName("clickWithIntervalOn")
fun clickWithInterval(view: View, delay: Long = 400L, onClick: (View) -> Unit) = view.setNoRepeatClick(delay, onClick)
fun setNoDoubleClickListener(view: View, delay: Long = 400L, onClick: (View) -> Unit) = view.setNoRepeatClick(delay, onClick)

//拷贝字符串到剪切板
fun copyToClipboard(context: Context, msg: String) {
    // The clip has no label, and the toast uses the application context rather than the caller's
    // context.
    val cmb = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    val clip = ClipData.newPlainText(null, msg)
    cmb.setPrimaryClip(clip)

    ToastUtils.show(BaseApplication.getBaseApplication(), "已复制")
}

fun getThemeColor(context: Context, attr: Int): Int {
    val attributes = context.theme.obtainStyledAttributes(intArrayOf(attr))
    // Index 0 is the only requested attribute; if it doesn't resolve to a color, the fixed default
    // is returned. recycle releases the TypedArray and must come after the read.
    val color = attributes.getColor(0, -0x50506)
    attributes.recycle()
    return color
}

/**
 * 为EditText组件提供一个搜索键时的点击监听事件
 *
 * @param onClick 将事件给到监听器
 */

fun EditText.setOnImeSearchListener(onClick: () -> Unit) {
    // Returning true for the search action marks the event as consumed, so the IME's default
    // handling for it is skipped.
    setOnEditorActionListener { v, actionId, event ->
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            onClick()
            return@setOnEditorActionListener true
        }
        // Any action other than search shows this toast when the field is empty and returns false,
        // so the default handling for that action still takes place.
        if (v.text.isNullOrBlank()) {
            ToastUtils.show(BaseApplication.getBaseApplication(), "请输入关键字")
        }
        return@setOnEditorActionListener false
    }
}

/**
 * 根据温度设置样式
 */

fun TextView.setTemperatureStyle(temperature: Int) {
    // The drawable and the color use the same bands: 90 and above, 70 to 89, and everything below
    // 70, negatives included. For example, 85 picks icon_temperature_70_90 with color_F67B29.
    val drawable = when {
        temperature >= 90 -> {
            ContextCompat.getDrawable(context, R.drawable.icon_file_temperature)
        }
        temperature >= 70 -> {
            ContextCompat.getDrawable(context, R.drawable.icon_temperature_70_90)
        }
        else -> {
            ContextCompat.getDrawable(context, R.drawable.icon_temperature_0_70)
        }
    }

    val color = when {
        temperature >= 90 -> {
            ContextCompat.getColor(context, R.color.color_ff3b30)
        }
        temperature >= 70 -> {
            ContextCompat.getColor(context, R.color.color_F67B29)
        }
        else -> {
            ContextCompat.getColor(context, R.color.color_FFC700)
        }
    }

    // setCompoundDrawables draws with the drawable's current bounds, so they are set to its
    // minimum size here; the drawable goes on the left and the other three positions are cleared.
    drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
    this.setCompoundDrawables(drawable, null, null, null)
    this.setTextColor(color)

}
fun Int.dpToPx(): Int {
    // The Int, Float and Double variants all go through DisplayUtils with the application context,
    // so they need no view or activity.
    return DisplayUtils.dip2px(BaseApplication.getAppContext(), this.toFloat())
}

fun Float.dpToPx(): Int {
    return DisplayUtils.dip2px(BaseApplication.getAppContext(), this)
}

fun Double.dpToPx(): Int {
    return DisplayUtils.dip2px(BaseApplication.getAppContext(), this.toFloat())
}

/**
 * 设置badgeView数量，最多显示 99
 */
fun View.setBadgeCount(count: Int) {
    // Counts above 99 show as "99", so 150 becomes "99". Text is set only when the view is a
    // TextView; other views just change visibility. Zero or negative counts make the view GONE,
    // though a negative count still writes its text, such as "-3".
    val realCount = if (count <= 99) {
        count
    } else {
        99
    }.toString()
    (this as? TextView)?.text = realCount
    visibility = if (count > 0) {
        View.VISIBLE
    } else {
        View.GONE
    }
}
