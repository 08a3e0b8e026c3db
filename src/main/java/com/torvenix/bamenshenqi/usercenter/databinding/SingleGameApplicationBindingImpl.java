/*
 * Builds the single-game application binding from an inflated tree. mapBindings puts the root
 * LinearLayout in slot 0 and the seven views registered in sViewsWithIds in slots 1 to 7, and the
 * constructor casts each slot to the type its position expects. No variables or observable fields
 * are involved, so setVariable always returns false. executeBindings only zeroes the flag left by
 * invalidateAll, which ends the pending state reported by hasPendingBindings.
 */
package com.torvenix.bamenshenqi.usercenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class SingleGameApplicationBindingImpl extends SingleGameApplicationBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers here must match the indexes cast in the constructor; a mismatch hands the
        // wrong view to a field.
        sViewsWithIds.put(com.torvenix.bamenshenqi.usercenter.R.id.game_name, 1);
        sViewsWithIds.put(com.torvenix.bamenshenqi.usercenter.R.id.game_icon, 2);
        sViewsWithIds.put(com.torvenix.bamenshenqi.usercenter.R.id.select_count, 3);
        sViewsWithIds.put(com.torvenix.bamenshenqi.usercenter.R.id.activities_recycler, 4);
        sViewsWithIds.put(com.torvenix.bamenshenqi.usercenter.R.id.application_layout, 5);
        sViewsWithIds.put(com.torvenix.bamenshenqi.usercenter.R.id.tv_batch_submission, 6);
        sViewsWithIds.put(com.torvenix.bamenshenqi.usercenter.R.id.btn_submit, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public SingleGameApplicationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: one for the root and one for each of the seven ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private SingleGameApplicationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (com.torvenix.bamenshenqi.basecommons.view.BmRoundCardImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.Button) bindings[7]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's layout tag before setRootTag ties the root view to this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        boolean variableSet = true;
        // Refuses every id, because this binding has nothing to set.
        variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Clearing the flag under the lock is the whole pass; no view changes.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
