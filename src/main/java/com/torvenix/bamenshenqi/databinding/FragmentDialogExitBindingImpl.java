/*
 * Concrete binding for fragment_dialog_exit. The constructor finds the layout's id-bearing views,
 * stores them through the parent's fields and marks the binding dirty. Nothing is observed and no
 * variable is kept, so executeBindings only clears the dirty flag and writes nothing to the views.
 */
package com.torvenix.bamenshenqi.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torvenix.bamenshenqi.R;

public class FragmentDialogExitBindingImpl extends FragmentDialogExitBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is the root, so the ids use
        // slots 1 to 7 and mapBindings is asked for 8 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_exit_title, 1);
        sViewsWithIds.put(R.id.iv_exitAD, 2);
        sViewsWithIds.put(R.id.tv_kefu_qq, 3);
        sViewsWithIds.put(R.id.tv_offcial_user, 4);
        sViewsWithIds.put(R.id.tv_offcial_weixin, 5);
        sViewsWithIds.put(R.id.tv_exit, 6);
        sViewsWithIds.put(R.id.tv_cancel, 7);
    }
    @NonNull
    public final LinearLayout mboundView0;

    public FragmentDialogExitBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public FragmentDialogExitBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the slot numbers above. For example, tv_cancel was put at 7, so
        // bindings[7] becomes firstText; renumbering the static block without changing these
        // indices would cast the wrong views.
        super(bindingComponent, root, 0
            , (SimpleDraweeView) bindings[2]
            , (TextView) bindings[7]
            , (TextView) bindings[6]
            , (TextView) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // mapBindings has already read the root's tag, so the tag is cleared here, and setRootTag
        // then stores this binding on root.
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
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * All bits are set at first. The constructor's invalidateAll then sets the value to 1, and any
     * nonzero value makes hasPendingBindings report true.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}
