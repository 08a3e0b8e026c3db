/*
 * Concrete binding for dialog_show_tip: it locates the fifteen id-bearing views into a
 * sixteen-slot array and hands them to the superclass, with slot 0 holding the root LinearLayout.
 * The layout binds no variables or expressions, so the dirty mask only ever carries one bit.
 * invalidateAll sets that bit, executeBindings clears it, and hasPendingBindings reports whether
 * it is set.
 */
package com.torvenix.bamenshenqi.accounttransaction.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torvenix.bamenshenqi.accounttransaction.R;

public class DialogShowTipBindingImpl extends DialogShowTipBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. The constructor reads slots by
        // these numbers, so renumbering an entry means changing the matching cast there.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.action_bar, 1);
        sViewsWithIds.put(R.id.dialog_bar, 2);
        sViewsWithIds.put(R.id.dialog_title, 3);
        sViewsWithIds.put(R.id.dialog_intro, 4);
        sViewsWithIds.put(R.id.dialog_img, 5);
        sViewsWithIds.put(R.id.dialog_tv_one, 6);
        sViewsWithIds.put(R.id.dialog_tv_two, 7);
        sViewsWithIds.put(R.id.dialog_tv_three, 8);
        sViewsWithIds.put(R.id.dialog_tv_four, 9);
        sViewsWithIds.put(R.id.dialog_notes, 10);
        sViewsWithIds.put(R.id.contentlayout, 11);
        sViewsWithIds.put(R.id.checkboxLayout, 12);
        sViewsWithIds.put(R.id.dialog_select, 13);
        sViewsWithIds.put(R.id.dialog_check_tv, 14);
        sViewsWithIds.put(R.id.dialog_btn, 15);
    }

    // Instance Variables
    public long mDirtyFlags = -1L;

    public DialogShowTipBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is the slot count: slot 0 for the root plus slots 1 to 15 from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    public DialogShowTipBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are tracked. Each bindings[n] is cast to the view type
        // the layout has at that id; for example, slot 1 is the BamenActionBar and slot 15 is the
        // Button.
        super(bindingComponent, root, 0
                , (com.torvenix.bamenshenqi.basecommons.view.actionbar.BamenActionBar) bindings[1]
                , (android.widget.LinearLayout) bindings[12]
                , (android.widget.LinearLayout) bindings[11]
                , (android.widget.RelativeLayout) bindings[2]
                , (android.widget.Button) bindings[15]
                , (android.widget.TextView) bindings[14]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[10]
                , (android.widget.ImageView) bindings[13]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[7]
                );
        // The root comes from slot 0, and its tag is cleared once it has been found.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // setRootTag stores this binding on the root view, and invalidateAll then schedules the
        // first binding pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces whatever bits were set, initially -1L, with the single full-rebind bit.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads the mask under the same lock its writers use, so a flag set on another thread
            // is seen.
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
        // No LiveData or observable field is ever registered (the field count is 0), so there is
        // no change to report.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // With no expressions to evaluate, a binding pass only clears the pending flag.
            mDirtyFlags = 0;
        }
    }
}
