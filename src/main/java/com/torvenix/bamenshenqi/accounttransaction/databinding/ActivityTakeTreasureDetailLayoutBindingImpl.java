/*
 * Binds a layout whose root contains one included sub-layout, besides five views found by id. It
 * treats the included binding as observed local field 0. Changes reported by the child set flag
 * 0x1, and a full invalidation sets 0x2 and cascades into the child. hasPendingBindings checks
 * both levels, and executeBindings clears this binding's flags before running the child's pending
 * bindings. The lifecycle owner is forwarded to the child as well, so parent and child observe
 * with the same owner.
 */
package com.torvenix.bamenshenqi.accounttransaction.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.baseAdapters.BR;

public class ActivityTakeTreasureDetailLayoutBindingImpl extends ActivityTakeTreasureDetailLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Seven slots: the root at 0, the included binding at 1, and five id-mapped views at 2 to
        // 6. The same count of 7 is passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        // Records that the root, slot 0, holds one include of
        // treasure_detail_account_info_part_layout whose binding goes into slot 1, so bindings[1]
        // is a binding object and not a View.
        sIncludes.setIncludes(0, new String[] {"treasure_detail_account_info_part_layout"},
            new int[] {1},
            new int[] {com.torvenix.bamenshenqi.accounttransaction.R.layout.treasure_detail_account_info_part_layout});
        sViewsWithIds = new SparseIntArray();
        // The id-mapped views start at slot 2 because slot 1 is taken by the include.
        sViewsWithIds.put(com.torvenix.bamenshenqi.accounttransaction.R.id.refresh_layout, 2);
        sViewsWithIds.put(com.torvenix.bamenshenqi.accounttransaction.R.id.vip_button, 3);
        sViewsWithIds.put(com.torvenix.bamenshenqi.accounttransaction.R.id.action_bar, 4);
        sViewsWithIds.put(com.torvenix.bamenshenqi.accounttransaction.R.id.banner_list, 5);
        sViewsWithIds.put(com.torvenix.bamenshenqi.accounttransaction.R.id.user_record_list, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityTakeTreasureDetailLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityTakeTreasureDetailLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves observer slot 0 for the included binding, which
        // setContainedBinding registers below.
        super(bindingComponent, root, 1
            , (com.torvenix.bamenshenqi.accounttransaction.databinding.TreasureDetailAccountInfoPartLayoutBinding) bindings[1]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[2]
            , (android.widget.Button) bindings[3]
            , (com.torvenix.bamenshenqi.basecommons.view.actionbar.BamenActionBar) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registering the child makes this the child's containing binding, so a rebind the child
        // requests is routed through this binding. Its change notices also arrive in onFieldChange
        // with localFieldId 0.
        setContainedBinding(this.accountInfoPart);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Flag 1 (0x2) is this binding's own invalid bit; flag 0 (0x1) is kept for changes the
            // included part reports.
            mDirtyFlags = 0x2L;
        }
        // The child is invalidated too, so a full refresh reaches the included views as well.
        accountInfoPart.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Also reports pending when only the included part has work, even when this binding's own
        // flags are 0.
        if (accountInfoPart.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Rejects every variable id; this binding declares none, and the call is not passed on to
        // the child.
        variableSet = false;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included binding observes with the same owner as its parent.
        accountInfoPart.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the included part, and any other id falls through to false.
        switch (localFieldId) {
            case 0 :
                return onChangeAccountInfoPart((com.torvenix.bamenshenqi.accounttransaction.databinding.TreasureDetailAccountInfoPartLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAccountInfoPart(com.torvenix.bamenshenqi.accounttransaction.databinding.TreasureDetailAccountInfoPartLayoutBinding AccountInfoPart, int fieldId) {
        // Only a whole-binding change, BR._all, sets flag 0 and returns true. A change reported
        // for a single field of the child returns false and leaves the flags alone.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are taken and zeroed under the lock, so a change made at the same time is not
        // dropped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs the child's pending bindings in the same pass, which is how the included part's
        // views update when this binding rebinds.
        executeBindingsOn(accountInfoPart);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): accountInfoPart
        flag 1 (0x2L): null
    flag mapping end*/
}
