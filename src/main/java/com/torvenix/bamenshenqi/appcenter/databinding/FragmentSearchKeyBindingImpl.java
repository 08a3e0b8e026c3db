/*
 * Builds the concrete binding for fragment_search_key. A fixed table maps view ids to slots in an
 * array, mapBindings fills that array from the inflated tree, and the constructor hands the slots
 * to the base class. The binding observes no variables and no fields, so the only state is
 * mDirtyFlags. That flag is set by invalidateAll, read by hasPendingBindings and cleared by
 * executeBindings, each time under a lock on this.
 */
package com.torvenix.bamenshenqi.appcenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torvenix.bamenshenqi.appcenter.R;

public class FragmentSearchKeyBindingImpl extends FragmentSearchKeyBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is left for the root view, which is why the ids here take slots 1 through 6 and
        // mapBindings is asked for 7 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_search, 1);
        sViewsWithIds.put(R.id.rv_gridview, 2);
        sViewsWithIds.put(R.id.tv_show_all, 3);
        sViewsWithIds.put(R.id.ll_actionbar, 4);
        sViewsWithIds.put(R.id.view_delete, 5);
        sViewsWithIds.put(R.id.rv_pulltorefresh, 6);
    }
    @NonNull
    public final LinearLayout mboundView0;

    public FragmentSearchKeyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's tree and puts each view found in the id table into its
        // slot. With no included layouts, every slot that is used is either 0 or a number listed
        // in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public FragmentSearchKeyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each index must match the table: slot 4 is ll_actionbar, 1 is ll_search, 2 is
        // rv_gridview, 6 is rv_pulltorefresh, 3 is tv_show_all and 5 is view_delete. Passing 0 as
        // the local field count means no observable fields are tracked.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (com.torvenix.bamenshenqi.forum.widget.pulltorefresh.PullToRefreshRecyclerView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The layout tag on the root LinearLayout is cleared. setRootTag then stores this binding
        // on the root, so that a later bind on the same view can find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting any non-zero value marks the binding as pending. requestRebind then
                // schedules executeBindings.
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
        // No variables are declared, so whatever id and value are passed are dropped, yet true is
        // still returned.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so a change never requires a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // There are no binding expressions to evaluate, so running the bindings only clears
            // the pending mark.
            mDirtyFlags = 0;
        }
    }
    /**
     * The field initializer runs after the superclass constructor and before the constructor body.
     * That makes the value all ones at first, then 1 once invalidateAll runs in the constructor,
     * and 0 after executeBindings.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}
