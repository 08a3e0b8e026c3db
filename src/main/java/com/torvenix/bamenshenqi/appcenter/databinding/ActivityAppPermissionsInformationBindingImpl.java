/*
 * Concrete binding for activity_app_permissions_information, with no variables and no includes.
 * The constructor maps three slots, passes the action bar and RecyclerView up, keeps the root
 * LinearLayoutCompat and marks itself dirty. executeBindings only clears the flag.
 */
package com.torvenix.bamenshenqi.appcenter.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenix.bamenshenqi.appcenter.R;
import com.torvenix.bamenshenqi.basecommons.view.actionbar.BamenActionBar;

public class ActivityAppPermissionsInformationBindingImpl extends ActivityAppPermissionsInformationBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root and has no id entry here; slots 1 and 2 come from these ids.
        sViewsWithIds.put(R.id.action_bar, 1);
        sViewsWithIds.put(R.id.recycler_view, 2);
    }

    // views
    @NonNull
    public final LinearLayoutCompat rootLayout;

    public long mDirtyFlags = -1L;

    public ActivityAppPermissionsInformationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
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
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 marks pending work, so hasPendingBindings returns true until the scheduled
            // executeBindings resets the flags to 0.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id without storing the value, because there is no variable field to
        // set.
        boolean variableSet = true;
        return variableSet;
    }

    public ActivityAppPermissionsInformationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] mapBindings) {
        // A localFieldCount of 0 matches onFieldChange, which never reports a change.
        super(bindingComponent, root, 0
                , (BamenActionBar) mapBindings[1]
                , (RecyclerView) mapBindings[2]
        );
        this.rootLayout = (LinearLayoutCompat) mapBindings[0];
        // The root was found through its binding tag rather than an id, so that tag is cleared
        // after mapping.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
