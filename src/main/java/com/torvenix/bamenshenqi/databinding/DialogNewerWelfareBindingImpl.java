/*
 * Builds DialogNewerWelfareBinding's fields from a view tree inflated from dialog_newer_welfare,
 * whose root is a RelativeLayout kept in mboundView0. The static table gives each id a slot,
 * mapBindings fills thirteen slots with the root in slot 0, and the constructor casts the slots
 * into the parent's fields. With no variables, the dirty flag is a single bit that is set on
 * construction and cleared by executeBindings.
 */
package com.torvenix.bamenshenqi.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torvenix.bamenshenqi.R;

public class DialogNewerWelfareBindingImpl extends DialogNewerWelfareBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots run from fl_content at 1 to iv_close at 12, which together with the root gives the
        // 13-slot array.
        sViewsWithIds.put(R.id.fl_content, 1);
        sViewsWithIds.put(R.id.ll_dialog_welfare1, 2);
        sViewsWithIds.put(R.id.tv_integral_record, 3);
        sViewsWithIds.put(R.id.rv_newer_welfare, 4);
        sViewsWithIds.put(R.id.tv_understand_more, 5);
        sViewsWithIds.put(R.id.tv_receive1, 6);
        sViewsWithIds.put(R.id.rl_dialog_welfare2, 7);
        sViewsWithIds.put(R.id.iv_background, 8);
        sViewsWithIds.put(R.id.tv_gift_content, 9);
        sViewsWithIds.put(R.id.tv_understand_more2, 10);
        sViewsWithIds.put(R.id.tv_receive2, 11);
        sViewsWithIds.put(R.id.iv_close, 12);
    }

    @NonNull
    public final android.widget.RelativeLayout mboundView0;

    public DialogNewerWelfareBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    public DialogNewerWelfareBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, so slots come out of sequence. For
        // example, integralText receives slot 9 (tv_gift_content) and giftText receives slot 3
        // (tv_integral_record).
        super(bindingComponent, root, 0
                , (android.widget.FrameLayout) bindings[1]
                , (android.widget.ImageView) bindings[8]
                , (android.widget.ImageView) bindings[12]
                , (android.widget.LinearLayout) bindings[2]
                , (android.widget.RelativeLayout) bindings[7]
                , (androidx.recyclerview.widget.RecyclerView) bindings[4]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[10]
        );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // The root's tag is cleared before setRootTag records this binding on it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // One bit is enough here. It overwrites the all-ones initial value, and
            // hasPendingBindings reports true until the bit is cleared.
            mDirtyFlags = 0x1L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so a field change never triggers a rebind.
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
