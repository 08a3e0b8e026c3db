/*
 * Concrete binding that writes the header string into the single TextView under a root
 * LinearLayout. setHeader stores the value, sets flag 0x1L and requests a rebind. executeBindings
 * takes and clears the flags under the instance lock, then sets the text whenever either flag is
 * pending. setVariable recognises no ids, so the header can only be set through setHeader.
 */
package com.torvenix.bamenshenqi.usercenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ItemRewardDetailsHeadBindingImpl extends ItemRewardDetailsHeadBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No view is registered by id. The root takes slot 0 and the TextView takes slot 1.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;

    public ItemRewardDetailsHeadBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: root 0 and header TextView 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemRewardDetailsHeadBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Runs last, after the views are assigned and tagged, so the rebind it requests finds
        // every field ready.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets only the 0x2L bit, so the next pass rewrites the header text whether or not
            // setHeader was called.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    public void setHeader(@Nullable java.lang.String Header) {
        this.mHeader = Header;
        // ORs in the header flag so that a pending invalidate flag is kept.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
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
        // Returns false for every id, so the header must be set directly through setHeader.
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Zeroing the flags here ends the pending state that hasPendingBindings reports.
            mDirtyFlags = 0;
        }
        java.lang.String header = mHeader;
        // For example, dirtyFlags 0x1L after setHeader gives 0x1L & 0x3L equal to 1, so the text
        // is updated. A pass with no flags set skips the write.
        if ((dirtyFlags & 0x3L) != 0) {
            // A null header shows as empty text.
            this.mboundView1.setText(header);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): header
        flag 1 (0x2L): null
    flag mapping end*/
}
