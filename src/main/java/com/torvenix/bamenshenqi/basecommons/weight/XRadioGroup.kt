/*
 * A LinearLayout that enforces single selection across RadioButtons at any nesting depth, not just
 * among direct children. The constructors install an internal hierarchy listener. When a child is
 * added, it walks the child's subtree and attaches one shared check handler to every RadioButton;
 * addView also records any button that is already checked. When a button becomes checked, the
 * handler unchecks the previously selected one with ignoringChanges set, so the resulting callback
 * is skipped. It then stores the new id and notifies the group's OnCheckedChangeListener. A
 * listener passed to setOnHierarchyChangeListener is kept on the internal handler and receives
 * events after the internal work.
 */
package com.torvenix.bamenshenqi.basecommons.weight

import android.annotation.TargetApi
import android.content.Context
import android.content.res.TypedArray
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.RadioButton
import androidx.annotation.IdRes

/**
 * RadioGroup做了些扩展
 */
class XRadioGroup : LinearLayout {

    /**
     * 选中项的ID
     */
    @get:IdRes
    var checkedRadioButtonId = -1
        /**
         * Changed only through setCheckedId, so every change goes through the listener
         * notification; -1 equals View.NO_ID and means nothing is selected.
         */
        private set

    /**
     * Group-level listener given the new checked id, distinct from the per-button CompoundButton
     * listener below.
     */
    private var checkedListener: OnCheckedChangeListener? = null

    /**
     * 是否忽略回调
     */
    private var ignoringChanges = false

    /**
     * 选中改变监听
     */
    private var checkChangeListener: CompoundButton.OnCheckedChangeListener? = null

    /**
     * Always non-null after any constructor, since each one calls initListeners.
     */
    private var hierarchyHandler: HierarchyChangeHandler? = null

    @JvmOverloads
    constructor(context: Context?, attrs: AttributeSet? = null) : super(context, attrs) {
        initListeners()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initListeners()
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        initListeners()
    }

    /**
     * 设置选中项
     */
    private fun setCheckedId(@IdRes checkedId: Int) {
        // The listener is notified even when the id equals the current one.
        this.checkedRadioButtonId = checkedId
        if (this.checkedListener != null) {
            this.checkedListener?.onCheckedChanged(this, checkedId)
        }
    }

    /**
     * 设置选中状态变化监听事件
     */
    private fun setListener(child: View) {
        if (child is RadioButton) {
            if (child.id == View.NO_ID) {
                // Buttons without an id get their hash code as an id, so setChildChecked can later
                // find them with findViewById.
                child.id = (child.hashCode())
            }
            // Every RadioButton shares one CheckChangeHandler, which is how buttons in separate
            // nested groups exclude each other.
            child.setOnCheckedChangeListener(checkChangeListener)
        } else if (child is ViewGroup) {
            for (i in 0 until child.childCount) {
                setListener(child.getChildAt(i))
            }
        }
    }

    /**
     * 添加新子选项
     */
    private fun setViewState(child: View) {
        // This runs from addView before the child is attached. If the child or any of its
        // descendants is checked, the old selection is unchecked silently and the new id becomes
        // current. With several checked buttons, the last one visited wins.
        if (child is RadioButton) {
            if (child.isChecked) {
                ignoringChanges = true
                if (checkedRadioButtonId != View.NO_ID) {
                    setChildChecked(checkedRadioButtonId, false)
                }
                ignoringChanges = false
                setCheckedId(child.id)
            }
        } else if (child is ViewGroup) {
            for (i in 0 until child.childCount) {
                setViewState(child.getChildAt(i))
            }
        }
    }

    /**
     * 添加子选项
     */
    override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams) {
        setViewState(child)
        super.addView(child, index, params)
    }

    /**
     * Only this class's own LayoutParams type is accepted as valid for children.
     */
    override fun checkLayoutParams(p: ViewGroup.LayoutParams): Boolean {
        return p is LayoutParams
    }

    override fun getAccessibilityClassName(): CharSequence {
        return XRadioGroup::class.java.name
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // checks the appropriate radio button as requested in the XML file
        if (checkedRadioButtonId != View.NO_ID) {
            ignoringChanges = true
            setChildChecked(checkedRadioButtonId, true)
            ignoringChanges = false
            setCheckedId(checkedRadioButtonId)
        }
    }

    /**
     * 选中监听事件
     */
    public fun setOnCheckedChangeListener(listener: OnCheckedChangeListener?) {
        this.checkedListener = listener
    }

    /**
     * The caller's listener is stored on the internal handler rather than replacing it, so button
     * wiring keeps working.
     */
    override fun setOnHierarchyChangeListener(listener: OnHierarchyChangeListener) {
        hierarchyHandler?.hierarchyListener = listener
    }

    private fun initListeners() {
        this.checkChangeListener = CheckChangeHandler()
        hierarchyHandler = HierarchyChangeHandler()
        // The super call is needed because this class's override only forwards to hierarchyHandler
        // and would not register it.
        super.setOnHierarchyChangeListener(hierarchyHandler)
    }

    override fun generateDefaultLayoutParams(): LinearLayout.LayoutParams {
        return LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun generateLayoutParams(attrs: AttributeSet): LayoutParams {
        return LayoutParams(context, attrs)
    }

    /**
     * 根据id设置选中
     */
    public fun checkById(@IdRes id: Int) {
        // NO_ID always passes, so clearCheck unchecks the current button even when called twice.
        // Any other id is applied only if it differs. For example, with 5 selected, checkById(5)
        // does nothing, while checkById(7) unchecks 5, checks 7 and reports 7.
        if (id == View.NO_ID || id != checkedRadioButtonId) {
            if (checkedRadioButtonId != View.NO_ID) {
                setChildChecked(checkedRadioButtonId, false)
            }
            if (id != View.NO_ID) {
                setChildChecked(id, true)
            }
            setCheckedId(id)
        }
    }

    private fun setChildChecked(@IdRes id: Int, checked: Boolean) {
        // findViewById searches the whole subtree, so nested buttons are found; ids that are
        // missing or not RadioButtons are ignored.
        val view = findViewById<View>(id)
        if (view is RadioButton) {
            view.isChecked = checked
        }
    }

    /**
     * 清除选中状态
     */
    public fun clearCheck() {
        checkById(View.NO_ID)
    }

    /**
     * 移除selected监听
     */
    private fun removeChildListeners(view: View) {
        when {
            // Detaching the shared handler stops a removed button from changing this group's
            // selection.
            view is RadioButton -> {
                view.run {
                    setOnCheckedChangeListener(null)
                }
            }
            view is ViewGroup -> {
                for (i in 0 until view.childCount) {
                    removeChildListeners(view.getChildAt(i))
                }
            }
        }
    }

    /**
     * 选中项改变接口
     */
    interface OnCheckedChangeListener {
        fun onCheckedChanged(group: XRadioGroup?, @IdRes checkedId: Int)
    }

    /**
     * 子项选中状态变化事件
     */
    inner class CheckChangeHandler : CompoundButton.OnCheckedChangeListener {
        /**
         * Also called when a button is unchecked; while ignoringChanges is true, the callbacks
         * caused by the group's own unchecking return here immediately.
         */
        override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
            // prevents from infinite recursion
            if (ignoringChanges) return
            ignoringChanges = true
            if (checkedRadioButtonId != View.NO_ID) {
                setChildChecked(checkedRadioButtonId, false)
            }
            ignoringChanges = false
            // The id of the button that fired is recorded, even when the event was an uncheck.
            setCheckedId(buttonView.id)
        }
    }

    /**
     * 层级阶级变换事件
     */
    inner class HierarchyChangeHandler : OnHierarchyChangeListener {
        /**
         * 层级变换监听
         */
        var hierarchyListener: OnHierarchyChangeListener? = null

        override fun onChildViewAdded(parent: View, child: View) {
            // Internal wiring runs before the caller's listener, so buttons are already hooked up
            // when the caller is notified.
            setListener(child)
            hierarchyListener?.onChildViewAdded(parent, child)
        }

        override fun onChildViewRemoved(parent: View, child: View) {
            removeChildListeners(child)
            hierarchyListener?.onChildViewRemoved(parent, child)
        }
    }

    /**
     * 此处是对layout_xxx自处理
     */
    class LayoutParams : LinearLayout.LayoutParams {
        constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
        constructor(w: Int, h: Int) : super(w, h)
        constructor(w: Int, h: Int, initWeight: Float) : super(w, h, initWeight)
        constructor(p: ViewGroup.LayoutParams?) : super(p)
        constructor(source: ViewGroup.MarginLayoutParams?) : super(source)

        /**
         * 未指定宽高时默认为WRAP_CONTENT
         */
        override fun setBaseAttributes(a: TypedArray, widthAttr: Int, heightAttr: Int) {
            // Missing layout_width or layout_height default to WRAP_CONTENT, so child XML may omit
            // them.
            width = if (a.hasValue(widthAttr)) a.getLayoutDimension(widthAttr, "layout_width") else WRAP_CONTENT
            height = if (a.hasValue(heightAttr)) a.getLayoutDimension(heightAttr, "layout_height") else WRAP_CONTENT
        }
    }
}
