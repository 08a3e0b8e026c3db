/*
 * Concrete binding for fragment_common_game_list. mapBindings fills a two-entry array in which
 * slot 0 is the root refresh layout and slot 1 is the list. The constructor forwards both slots to
 * the parent. The dirty-flag cycle matches the other bindings: set to 1, rebind requested, cleared
 * in executeBindings.
 */
package com.torvenix.bamenshenqi.appcenter.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torvenix.bamenshenqi.appcenter.R;

public class FragmentCommonGameListBindingImpl extends FragmentCommonGameListBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the RecyclerView needs a mapped id. The root SmartRefreshLayout fills slot 0,
        // giving the 2 entries requested from mapBindings.
        sViewsWithIds.put(R.id.recycler_view, 1);
    }

    public FragmentCommonGameListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public FragmentCommonGameListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[0]
            );
        // refreshLayout is the root here, so its tag is cleared before setRootTag attaches this
        // binding to it.
        this.refreshLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Marks one pending pass and schedules executeBindings.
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
            // No variables exist for this layout; every id reports success and nothing is kept.
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flags ends the pending state reported by hasPendingBindings.
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts as all ones and is overwritten with 1 by the constructor's invalidateAll. It is
     * guarded by the instance lock.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
