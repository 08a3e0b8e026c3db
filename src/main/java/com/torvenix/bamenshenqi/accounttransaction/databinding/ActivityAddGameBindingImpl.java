/*
 * Binds the add-game layout. It maps thirteen views with ids to the fields of
 * ActivityAddGameBinding, and accepts an AddGameViewModel as its only variable. No expression
 * reads the view model and no observable fields are tracked, so executeBindings only clears the
 * dirty flags. Construction tags the root, then calls invalidateAll, which marks flag 1 and
 * requests a rebind.
 */
package com.torvenix.bamenshenqi.accounttransaction.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.baseAdapters.BR;

public class ActivityAddGameBindingImpl extends ActivityAddGameBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array, and the constructor casts each slot
        // to its view type. For example, recyclerView is slot 6 and refreshLayout is slot 7.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.torvenix.bamenshenqi.accounttransaction.R.id.action_bar, 1);
        sViewsWithIds.put(com.torvenix.bamenshenqi.accounttransaction.R.id.keyword_edit, 2);
        sViewsWithIds.put(com.torvenix.bamenshenqi.accounttransaction.R.id.clear_icon, 3);
        sViewsWithIds.put(com.torvenix.bamenshenqi.accounttransaction.R.id.filter_layout, 4);
        sViewsWithIds.put(com.torvenix.bamenshenqi.accounttransaction.R.id.status_layout, 5);
        sViewsWithIds.put(com.torvenix.bamenshenqi.accounttransaction.R.id.recyclerView, 6);
        sViewsWithIds.put(com.torvenix.bamenshenqi.accounttransaction.R.id.refreshLayout, 7);
        sViewsWithIds.put(com.torvenix.bamenshenqi.accounttransaction.R.id.root_layout, 8);
        sViewsWithIds.put(com.torvenix.bamenshenqi.accounttransaction.R.id.choice_title, 9);
        sViewsWithIds.put(com.torvenix.bamenshenqi.accounttransaction.R.id.recovery_title, 10);
        sViewsWithIds.put(com.torvenix.bamenshenqi.accounttransaction.R.id.status_title, 11);
        sViewsWithIds.put(com.torvenix.bamenshenqi.accounttransaction.R.id.reminder_text, 12);
        sViewsWithIds.put(com.torvenix.bamenshenqi.accounttransaction.R.id.search_text, 13);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityAddGameBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The layout has 14 slots: slot 0 for the root plus the 13 id slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityAddGameBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are watched, so onFieldChange always
        // returns false.
        super(bindingComponent, root, 0
            , (com.torvenix.bamenshenqi.basecommons.view.actionbar.BamenActionBar) bindings[1]
            , (android.widget.EditText) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            );
        // The root LinearLayout sits in slot 0. Its layout tag is cleared once it is bound.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Marks only flag 1, which the flag mapping lists as the unconditional null entry.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from invalidateAll until executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel id is accepted, and any other id returns false. A variable that is
        // not an AddGameViewModel fails the cast.
        if (BR.viewModel == variableId) {
            setViewModel((com.torvenix.accounttransaction.viewModel.AddGameViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable com.torvenix.accounttransaction.viewModel.AddGameViewModel ViewModel) {
        // Only stores the view model. No flag is set and no rebind is requested, and
        // executeBindings never reads it.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are copied and reset under the lock, and nothing else happens, because the
            // layout has no binding expressions.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
