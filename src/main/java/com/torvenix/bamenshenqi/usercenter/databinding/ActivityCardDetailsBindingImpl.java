/*
 * Builds the card details binding by finding the layout's views in one pass over the tree and
 * passing them to the base constructor in its parameter order. The layout binds no variables and
 * observes no fields. The dirty flag therefore only records that a rebind was requested, and
 * executeBindings just clears it.
 */
package com.torvenix.bamenshenqi.usercenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torvenix.bamenshenqi.usercenter.R;

public class ActivityCardDetailsBindingImpl extends ActivityCardDetailsBinding  {

    /**
     * No included layouts, so mapBindings has no include entries to resolve.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to a slot in the bindings array. Slot 0 is kept for the root, so the
        // ids take slots 1 to 17 and the array needs 18 entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.action_bar, 1);
        sViewsWithIds.put(R.id.linear_card, 2);
        sViewsWithIds.put(R.id.relat_futitle, 3);
        sViewsWithIds.put(R.id.view_icon, 4);
        sViewsWithIds.put(R.id.bmcard_balance, 5);
        sViewsWithIds.put(R.id.bmcard_usagetype, 6);
        sViewsWithIds.put(R.id.linear_time, 7);
        sViewsWithIds.put(R.id.bmcard_time, 8);
        sViewsWithIds.put(R.id.linear_source, 9);
        sViewsWithIds.put(R.id.voucher_source, 10);
        sViewsWithIds.put(R.id.linear_greamtype, 11);
        sViewsWithIds.put(R.id.bmcard_greamtype, 12);
        sViewsWithIds.put(R.id.tv_suit_scope_game, 13);
        sViewsWithIds.put(R.id.linear_explain, 14);
        sViewsWithIds.put(R.id.bmcard_explain, 15);
        sViewsWithIds.put(R.id.linear_introduce, 16);
        sViewsWithIds.put(R.id.bmcard_introduce, 17);
    }
    @NonNull
    public final LinearLayout rootLayout;

    public ActivityCardDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree under root once and fills an 18-entry array by the slots
        // above; for example, the view with id bmcard_balance lands at index 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    public ActivityCardDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observed fields. The casts pick slots to match the parameter order rather than
        // index order, so bindings[15] becomes bmcardExplain.
        super(bindingComponent, root, 0
            , (com.torvenix.bamenshenqi.basecommons.view.actionbar.BamenActionBar) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.TextView) bindings[13]
            , (android.view.View) bindings[4]
            , (android.widget.TextView) bindings[10]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag, after which setRootTag records this binding on the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Replaces the all-ones start value of mDirtyFlags with the single bit 0x1 and schedules
        // the first rebind.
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
            // Returns true from construction until executeBindings runs, because invalidateAll has
            // set the flags to 0x1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so nothing is stored, and the method returns true for
        // whatever id it is given.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the count passed is 0), so there is no change to
        // react to.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // There is nothing to push into views. Clearing the flag under the lock makes
            // hasPendingBindings return false afterwards.
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with every bit set, but the constructor's invalidateAll overwrites it before the
     * binding is used.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
