/*
 * Provides the concrete binding for fragment_zero_yuan_zone. A static table assigns each of seven
 * view ids an array slot, mapBindings fills those slots from the inflated tree, and the
 * constructor passes them on in the order the base class expects. No variables or fields are
 * observed, so mDirtyFlags is the only state. That state is guarded by synchronized(this):
 * invalidateAll sets it, hasPendingBindings tests it and executeBindings resets it.
 */
package com.torvenix.bamenshenqi.appcenter.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torvenix.bamenshenqi.appcenter.R;

public class FragmentZeroYuanZoneBindingImpl extends FragmentZeroYuanZoneBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 7 hold the listed ids, and slot 0 is the root, which gives 8 slots for
        // mapBindings. A new id must take the next free slot, and that count must grow to match.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_parent, 1);
        sViewsWithIds.put(R.id.fl_tab_container, 2);
        sViewsWithIds.put(R.id.tv_tab_first, 3);
        sViewsWithIds.put(R.id.tv_tab_second, 4);
        sViewsWithIds.put(R.id.tv_tab_third, 5);
        sViewsWithIds.put(R.id.tv_tab_fourth, 6);
        sViewsWithIds.put(R.id.fragment_container, 7);
    }
    @NonNull
    public final android.widget.FrameLayout mboundView0;

    public FragmentZeroYuanZoneBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public FragmentZeroYuanZoneBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The indices have to follow the table: 2 is fl_tab_container, 7 is fragment_container, 1
        // is ll_parent, and 3, 6, 4 and 5 are the first, fourth, second and third tabs. That
        // matches the base constructor's order. A field count of 0 means nothing is observed.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the layout tag on the root FrameLayout, then stores this binding on the root so
        // that bind on that view can return it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any non-zero value counts as pending, and requestRebind schedules
                // executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any variable id is accepted and ignored, because the binding declares no variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, a change never triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // No expressions need evaluating, so the bindings only reset the pending state.
            mDirtyFlags = 0;
        }
    }
    /**
     * All bits are set at first, so the binding is pending even before the constructor body runs.
     * invalidateAll in the constructor then sets the value to 1, and executeBindings sets it to 0.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}
