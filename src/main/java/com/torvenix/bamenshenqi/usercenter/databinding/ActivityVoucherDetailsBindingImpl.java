/*
 * Implements the voucher-details binding: it finds its views once and tracks whether a rebind is
 * pending. mapBindings scans the root's tree into a 22-entry array: slot 0 holds the root
 * LinearLayout, and slots 1 to 21 hold the views listed in sViewsWithIds. The private constructor
 * casts each slot to its field type and passes them to the base class in declared order, then tags
 * the root and marks everything dirty. No variables or observed fields exist, so the rebind step
 * only consumes the dirty flags and touches no view.
 */
package com.torvenix.bamenshenqi.usercenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ActivityVoucherDetailsBindingImpl extends ActivityVoucherDetailsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id gets a fixed slot from 1 to 21. mapBindings is told 22 entries, one more than
        // the highest slot, because slot 0 is the root. For example, tv_face_amount lands in
        // bindings[8] and reaches the base class as tvFaceAmount.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.torvenix.bamenshenqi.usercenter.R.id.content_layout, 1);
        sViewsWithIds.put(com.torvenix.bamenshenqi.usercenter.R.id.action_bar, 2);
        sViewsWithIds.put(com.torvenix.bamenshenqi.usercenter.R.id.tv_name, 3);
        sViewsWithIds.put(com.torvenix.bamenshenqi.usercenter.R.id.tv_condition_brief, 4);
        sViewsWithIds.put(com.torvenix.bamenshenqi.usercenter.R.id.tv_scope_brief, 5);
        sViewsWithIds.put(com.torvenix.bamenshenqi.usercenter.R.id.relative_face_amount, 6);
        sViewsWithIds.put(com.torvenix.bamenshenqi.usercenter.R.id.relative_face_amount_detail, 7);
        sViewsWithIds.put(com.torvenix.bamenshenqi.usercenter.R.id.tv_face_amount, 8);
        sViewsWithIds.put(com.torvenix.bamenshenqi.usercenter.R.id.linear_valid_time, 9);
        sViewsWithIds.put(com.torvenix.bamenshenqi.usercenter.R.id.tv_valid_time, 10);
        sViewsWithIds.put(com.torvenix.bamenshenqi.usercenter.R.id.linear_create_time, 11);
        sViewsWithIds.put(com.torvenix.bamenshenqi.usercenter.R.id.tv_create_time, 12);
        sViewsWithIds.put(com.torvenix.bamenshenqi.usercenter.R.id.linear_use_condition, 13);
        sViewsWithIds.put(com.torvenix.bamenshenqi.usercenter.R.id.tv_use_condition, 14);
        sViewsWithIds.put(com.torvenix.bamenshenqi.usercenter.R.id.linear_suit_scope, 15);
        sViewsWithIds.put(com.torvenix.bamenshenqi.usercenter.R.id.tv_suit_scope, 16);
        sViewsWithIds.put(com.torvenix.bamenshenqi.usercenter.R.id.linear_source, 17);
        sViewsWithIds.put(com.torvenix.bamenshenqi.usercenter.R.id.tv_source, 18);
        sViewsWithIds.put(com.torvenix.bamenshenqi.usercenter.R.id.linear_introduce, 19);
        sViewsWithIds.put(com.torvenix.bamenshenqi.usercenter.R.id.tv_introduce, 20);
        sViewsWithIds.put(com.torvenix.bamenshenqi.usercenter.R.id.tv_suitable_game, 21);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityVoucherDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array from mapBindings exists before the private constructor runs, so the super call
        // can read every slot directly.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private ActivityVoucherDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 means no observable objects are registered, which is consistent with
        // onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (com.torvenix.bamenshenqi.basecommons.view.actionbar.BamenActionBar) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            );
        // The root is cast to LinearLayout; a layout whose root is another type would throw
        // ClassCastException here.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's tag is cleared, then setRootTag stores this binding on it, so asking the
        // library for the binding of this root view returns this object.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks flag 0 and requests a rebind, so the binding is pending from the end of
        // construction until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigning rather than OR-ing discards other bits. Only flag 0 exists in this class,
            // so the result is always 0x1 after this call.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending. For example, 0x1 after construction gives true,
            // and 0 after executeBindings gives false.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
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
            // Reading and zeroing happen under the same lock used by invalidateAll, so a
            // concurrent invalidateAll either lands before this read or leaves 0x1 for the next
            // pass.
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
