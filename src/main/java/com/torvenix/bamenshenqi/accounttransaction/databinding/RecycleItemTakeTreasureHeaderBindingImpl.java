/*
 * Binds a layout whose root LinearLayout contains one FrameLayout with the id container, plus a
 * TreasureHeaderModel variable. mapBindings fills a two-slot array, root in 0 and container in 1,
 * and the private constructor passes the FrameLayout up. setVariable routes BR.model to setModel.
 * Dirty bits 0x1 (model) and 0x2 (everything) are raised by invalidateAll and cleared by
 * executeBindings.
 */
package com.torvenix.bamenshenqi.accounttransaction.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.baseAdapters.BR;

public class RecycleItemTakeTreasureHeaderBindingImpl extends RecycleItemTakeTreasureHeaderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Registers container at slot 1, leaving slot 0 for the root.
        sViewsWithIds.put(com.torvenix.bamenshenqi.accounttransaction.R.id.container, 1);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public RecycleItemTakeTreasureHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots, for the root and container. A changed slot number here would mismatch the
        // cast of bindings[1] below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private RecycleItemTakeTreasureHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the local field count: this binding observes no fields, so onFieldChange always
        // returns false.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets the invalidate-all bit 0x2L. The model bit 0x1L is not set here or in setModel.
            mDirtyFlags = 0x2L;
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
        boolean variableSet = true;
        // Only BR.model is accepted. Any other id returns false and stores nothing.
        if (BR.model == variableId) {
            setModel((com.torvenix.accounttransaction.ui.databinding.TreasureHeaderModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setModel(@Nullable com.torvenix.accounttransaction.ui.databinding.TreasureHeaderModel Model) {
        // Only stores the reference. It raises no dirty bit and requests no rebind.
        this.model = Model;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clears every bit so hasPendingBindings turns false. No view is updated.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}
