/*
 * Supplies ActivityMainBinding's views from a tree inflated from activity_main and stores its
 * MainVM variable. mapBindings fills twelve slots: the root in slot 0 and the id table's views in
 * slots 1 to 11. The constructor then casts those slots into the parent's fields. A variable is
 * set through setVariable or setVm, and the dirty flags record whether executeBindings still has
 * to run.
 */
package com.torvenix.bamenshenqi.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torvenix.bamenshenqi.R;

public class ActivityMainBindingImpl extends ActivityMainBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers follow the table, not the field names. For example, tab_content in slot 1
        // becomes bannerPager, and tag_0 in slot 4 becomes tabZero.
        sViewsWithIds.put(R.id.tab_content, 1);
        sViewsWithIds.put(R.id.view_bg, 2);
        sViewsWithIds.put(R.id.linear_lottie, 3);
        sViewsWithIds.put(R.id.tag_0, 4);
        sViewsWithIds.put(R.id.tag_1, 5);
        sViewsWithIds.put(R.id.tag_welfare, 6);
        sViewsWithIds.put(R.id.tag_2, 7);
        sViewsWithIds.put(R.id.tag_3, 8);
        sViewsWithIds.put(R.id.main_modifier_icon, 9);
        sViewsWithIds.put(R.id.iv_manager_has_red_point, 10);
        sViewsWithIds.put(R.id.tv_manager_has_redmsgnum, 11);
    }

    public ActivityMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    public ActivityMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // contentLayout takes slot 0, which is the root itself. tabWelfare is passed after
        // tabThree (slot 8) but reads slot 6.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[10]
                , (android.widget.RadioGroup) bindings[3]
                , (android.widget.ImageView) bindings[9]
                , (android.widget.RelativeLayout) bindings[0]
                , (com.torvenix.bamenshenqi.basecommons.view.AutoScrollViewPager) bindings[1]
                , (android.widget.RadioButton) bindings[4]
                , (android.widget.RadioButton) bindings[5]
                , (android.widget.RadioButton) bindings[7]
                , (android.widget.RadioButton) bindings[8]
                , (android.widget.RadioButton) bindings[6]
                , (android.widget.TextView) bindings[11]
                , (android.view.View) bindings[2]
        );
        // contentLayout is the root, so its tag is cleared before setRootTag stores this binding
        // there.
        this.contentLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Marks the binding dirty with 0x2. Any nonzero value makes hasPendingBindings return
            // true until executeBindings resets it to 0.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 37 maps to the view model. Any other id returns false, telling the caller this
        // layout has no such variable.
        if (37 == variableId) {
            setVm((com.torvenix.bamenshenqi.vm.MainVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.torvenix.bamenshenqi.vm.MainVM Vm) {
        // Stores the reference only; no dirty bit is set and no rebind is requested here.
        this.vm = Vm;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
