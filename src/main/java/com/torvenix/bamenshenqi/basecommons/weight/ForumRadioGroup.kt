package com.torvenix.bamenshenqi.basecommons.weight

import android.annotation.TargetApi
import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.RadioButton
import androidx.annotation.IdRes

/**
 * A single-choice group in which RadioButtons nested inside child ViewGroups also take part, not
 * only direct children.
 */
class ForumRadioGroup : LinearLayout {
    // holds the checked id; the selection is empty by default
    private var checkedId = View.NO_ID

    // tracks children radio buttons checked state
    private var checkedChangeListener: CompoundButton.OnCheckedChangeListener? = null

    // when true, checkedChangeListener discards events
    private var checking = false

    // the child change listener
    private var childChangeListener: HierarchyChangeDelegate? = null

    // the callback when a radio button is checked
    private var checkedIdListener: OnCheckedIdChangeListener? = null

    constructor(context: Context?) : super(context) {
        initListeners()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initListeners()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initListeners()
    }

    @TargetApi(21)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        initListeners()
    }

    /**
     *
     * Returns the identifier of the selected radio button in this group.
     * Upon empty selection, the returned value is [.NO_ID].
     *
     *
     * @return the unique id of the selected radio button in this group
     * @see .check
     * @see .clearCheck
     */
    @IdRes
    fun getCheckedRadioButtonId(): Int {
        return checkedId
    }

    /**
     * Stores the checked id and notifies the registered callback.
     */
    private fun setCheckedId(@IdRes id: Int) {
        checkedId = id
        if (checkedIdListener != null) {
            checkedIdListener!!.onCheckedIdChanged(this, checkedId)
        }
    }

    private fun setListener(child: View) {
        if (child is RadioButton) {
            if (child.getId() == NO_ID) {
                // Buttons without an id get their hashCode as id, so checkedId and findViewById
                // can address them.
                child.setId(child.hashCode())
            }
            child.setOnCheckedChangeListener(checkedChangeListener)
        } else if (child is ViewGroup) {
            for (i in 0 until child.childCount) {
                val gChild = child.getChildAt(i)
                setListener(gChild)
            }
        }
    }

    private fun setViewState(child: View) {
        if (child is RadioButton) {
            val btn = child
            // A button added already checked becomes the selection. The previous one is unchecked
            // while checking is true, so ButtonCheckListener ignores that event.
            if (btn.isChecked()) {
                checking = true
                if (checkedId != -1) {
                    setChildChecked(checkedId, false)
                }
                checking = false
                setCheckedId(btn.getId())
            }
        } else if (child is ViewGroup) {
            for (i in 0 until child.childCount) {
                val gChild = child.getChildAt(i)
                setViewState(gChild)
            }
        }
    }

    override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams) {
        // State is read before super.addView, which fires onChildViewAdded and attaches the check
        // listener. The initial checked state therefore raises no listener event.
        setViewState(child)
        super.addView(child, index, params)
    }

    override fun checkLayoutParams(p: ViewGroup.LayoutParams): Boolean {
        // Only this class's LayoutParams pass. ViewGroup converts other params through
        // generateLayoutParams before adding.
        return p is LayoutParams
    }

    override fun getAccessibilityClassName(): CharSequence {
        return ForumRadioGroup::class.java.name
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        // checks the appropriate radio button as requested in the XML file
        val id: Int = checkedId
        // During inflation, checkedId is set by setViewState when an XML child is checked. Here
        // that button is checked again and the callback is notified.
        if (id != View.NO_ID) {
            checking = true
            setChildChecked(id, true)
            checking = false
            setCheckedId(checkedId)
        }
    }

    fun setOnCheckedChangeListener(listener: OnCheckedIdChangeListener?) {
        checkedIdListener = listener
    }

    /**
     * Calling super here would replace the internal listener and buttons would stop being tracked,
     * so the user listener is only chained.
     */
    override fun setOnHierarchyChangeListener(listener: OnHierarchyChangeListener) {
        // the user listener is delegating to our child change listener,
        // which is in charge of updating the radio button checked states
        childChangeListener?.delegate = listener
    }

    private fun initListeners() {
        checkedChangeListener = ButtonCheckListener()
        childChangeListener = HierarchyChangeDelegate()
        // This must go to super; this class's own override only sets the delegate.
        super.setOnHierarchyChangeListener(childChangeListener)
    }

    /**
     *
     * interface definition for a callback to be invoked when the checked
     * radio button changed in this group.
     *
     */
    interface OnCheckedIdChangeListener {
        /**
         *
         * Called when the checked radio button has changed. When the
         * selection is cleared, checkedId is [NO_ID].
         *
         * @param group the group in which the checked radio button has changed
         * @param checkedId the unique identifier of the newly checked radio button
         */
        fun onCheckedIdChanged(group: ForumRadioGroup?, @IdRes checkedId: Int)
    }

    /**
     * <p>This set of layout parameters defaults the width and the height of
     * the children to [.WRAP_CONTENT] when they are not specified in the
     * XML file. Otherwise, this class uses the value read from the XML file.</p>
     */
    class LayoutParams : LinearLayout.LayoutParams {
        constructor(c: Context?, attrs: AttributeSet?) : super(c, attrs)

        constructor(w: Int, h: Int) : super(w, h)

        constructor(w: Int, h: Int, initWeight: Float) : super(w, h, initWeight)

        constructor(p: ViewGroup.LayoutParams?) : super(p)

        constructor(source: MarginLayoutParams?) : super(source)

        /**
         * Reads layout_width and layout_height from the XML file and falls
         * back to WRAP_CONTENT when either is missing.
         */
        override fun setBaseAttributes(a: TypedArray,
                                       widthAttr: Int, heightAttr: Int) {
            width = if (a.hasValue(widthAttr)) {
                a.getLayoutDimension(widthAttr, "layout_width")
            } else {
                WRAP_CONTENT
            }
            height = if (a.hasValue(heightAttr)) {
                a.getLayoutDimension(heightAttr, "layout_height")
            } else {
                WRAP_CONTENT
            }
        }
    }

    /*
   * Attaches or removes the check listener on added or removed radio buttons
   * and forwards the events to the user's hierarchy listener.
   */
    private inner class HierarchyChangeDelegate : OnHierarchyChangeListener {
        var delegate: OnHierarchyChangeListener? = null

        override fun onChildViewAdded(parent: View, child: View) {
            setListener(child)
            delegate?.onChildViewAdded(parent, child)
        }

        override fun onChildViewRemoved(parent: View, child: View) {
            removeListeners(child)
            delegate?.onChildViewRemoved(parent, child)
        }
    }

    /*
   * Unchecks the previously checked radio button and stores the new one;
   * events raised while checking is in progress are ignored.
   */
    private inner class ButtonCheckListener : CompoundButton.OnCheckedChangeListener {
        override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
            // Re-entry guard: unchecking the previous button fires this listener again, which then
            // returns early.
            if (checking) {
                return
            }
            if (!isChecked) {
                // Unchecking the selected button clears the selection; other unchecks are ignored.
                if (buttonView.getId() == checkedId) {
                    setCheckedId(View.NO_ID)
                }
                return
            }
            checking = true
            if (getCheckedRadioButtonId() != -1) {
                setChildChecked(getCheckedRadioButtonId(), false)
            }
            checking = false
            val id: Int = buttonView.getId()
            // The id of the newly checked button is stored.
            setCheckedId(id)
        }
    }

    private fun removeListeners(child: View) {
        if (child is RadioButton) {
            child.setOnCheckedChangeListener(null)
        } else if (child is ViewGroup) {
            for (i in 0 until child.childCount) {
                val gChild = child.getChildAt(i)
                removeListeners(gChild)
            }
        }
    }

    override fun generateDefaultLayoutParams(): LinearLayout.LayoutParams {
        return LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun generateLayoutParams(attrs: AttributeSet): LayoutParams {
        return LayoutParams(getContext(), attrs)
    }

    fun check(@IdRes id: Int) {
        // don't even bother
        if (id != -1 && id == checkedId) {
            return
        }
        if (checkedId != -1) {
            // checking is false here, so each setChildChecked can also run ButtonCheckListener.
            // The callback may fire more than once per call.
            setChildChecked(checkedId, false)
        }
        if (id != -1) {
            setChildChecked(id, true)
        }
        setCheckedId(id)
    }

    private fun setChildChecked(@IdRes id: Int, checked: Boolean) {
        // findViewById searches the whole subtree, this group included. A match that is not a
        // RadioButton is ignored.
        val button = findViewById<View>(id)
        if (button is RadioButton) {
            button.setChecked(checked)
        }
    }

    /**
     *
     * Clears the selection. When the selection is cleared, no radio button
     * in this group is selected and [.getCheckedRadioButtonId] returns
     * -1.
     *
     *
     * @see .check
     * @see .getCheckedRadioButtonId
     */
    fun clearCheck() {
        check(-1)
    }
}
