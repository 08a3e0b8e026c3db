/*
 * Concrete binding for the report screen. A static table assigns each view id a slot, mapBindings
 * fills a 13-slot array from the inflated tree, and the constructor casts each slot into the
 * base-class fields. State is one dirty-flag long guarded by this: invalidateAll sets it and
 * schedules a rebind, executeBindings clears it, and hasPendingBindings reports whether it is
 * nonzero. A rebind writes nothing into the views, so the fields act as plain view references.
 */
package com.torvenix.bamenshenqi.appcenter.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvenix.bamenshenqi.appcenter.R;

import app.appcenter.config.BR2;

/**
 * 实现 DataBinding 的绑定逻辑的类
 */
public class ActivityAppReportBindingImpl extends ActivityAppReportBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 12 hold the id-bearing views and slot 0 holds the root, which gives 13 as the
        // array size passed to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.actionBar, 1);
        sViewsWithIds.put(R.id.report_game_icon, 2);
        sViewsWithIds.put(R.id.report_game_name, 3);
        sViewsWithIds.put(R.id.report_game_downloads, 4);
        sViewsWithIds.put(R.id.report_game_size, 5);
        sViewsWithIds.put(R.id.linear_comefrom, 6);
        sViewsWithIds.put(R.id.report_user_icon, 7);
        sViewsWithIds.put(R.id.report_user_name, 8);
        sViewsWithIds.put(R.id.et_report_phone, 9);
        sViewsWithIds.put(R.id.report_recyclerView, 10);
        sViewsWithIds.put(R.id.report_et, 11);
        sViewsWithIds.put(R.id.report_customer_service, 12);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout rootLayout;

    public ActivityAppReportBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // sIncludes is null because no sub-binding is included in this layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    public ActivityAppReportBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.torvenix.bamenshenqi.basecommons.view.actionbar.BamenActionBar) bindings[1]
            , (android.widget.EditText) bindings[9]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[12]
            , (android.widget.EditText) bindings[11]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[7]
            , (android.widget.TextView) bindings[8]
            );
        // Slot 0 is the root LinearLayout. Clearing its tag removes the marker mapBindings used to
        // find it, and setRootTag then ties the root view to this binding.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // This runs after the mDirtyFlags field initializer, so the all-ones starting value is
        // replaced by 0x2 and a rebind is queued.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag counts as pending. After executeBindings resets the flags to zero,
            // this returns false until the next invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR2.viewModel is accepted; any other id changes nothing and returns false, so a
        // caller can tell the variable was not recognized.
        if (BR2.viewModel == variableId) {
            setViewModel((com.torvenix.bamenshenqi.appcenter.vm.appdetails.AppReportVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.torvenix.bamenshenqi.appcenter.vm.appdetails.AppReportVM ViewModel) {
        // Stores the reference only; no flag is set and no rebind is requested here.
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor registers no observable fields, so every change notification returns
        // false.
        return false;
    }

    @Override
    public void executeBindings() {
        // Resets the flags without touching any view.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
