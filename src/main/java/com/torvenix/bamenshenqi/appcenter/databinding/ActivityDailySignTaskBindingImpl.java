/*
 * Builds the daily sign-task binding by looking up views through an id-to-slot table and handing
 * them to the parent constructor. The layout declares no variables or observed fields, so its
 * binding pass only clears the dirty flag and never touches a view. The flag is what lets
 * invalidateAll, hasPendingBindings and executeBindings agree on whether a rebind is pending.
 */
package com.torvenix.bamenshenqi.appcenter.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torvenix.bamenshenqi.appcenter.R;

public class ActivityDailySignTaskBindingImpl extends ActivityDailySignTaskBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 holds the root layout, so the seven ids fill slots 1 to 7.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ab_daily_task, 1);
        sViewsWithIds.put(R.id.tv_sign_task_total, 2);
        sViewsWithIds.put(R.id.tv_sign_task_point, 3);
        sViewsWithIds.put(R.id.rv_sign_task, 4);
        sViewsWithIds.put(R.id.tv_sign_task_status, 5);
        sViewsWithIds.put(R.id.tv_sign_task_extrapoint, 6);
        sViewsWithIds.put(R.id.tv_sign_task_add_point, 7);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout rootLayout;

    public ActivityDailySignTaskBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots cover the root plus the seven ids; editing the table means editing this
        // count and the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public ActivityDailySignTaskBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow slot numbers, not table order: slot 7 (add point) is the third view
        // argument because it fills the third constructor parameter.
        super(bindingComponent, root, 0
            , (com.torvenix.bamenshenqi.basecommons.view.actionbar.BamenActionBar) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // The root layout's tag is cleared, and setRootTag then records this binding on the root
        // view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value means a binding pass is pending; requestRebind schedules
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
        // Stores nothing and reports true for any id or value.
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
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
