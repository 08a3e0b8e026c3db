/*
 * Connects the all-card layout to an AllBmBeanCardVM. The constructor looks up the views. Whenever
 * the view model is set or everything is invalidated, executeBindings wires the merge button and
 * the tip text to the view model's click handlers. A single dirty bit in mDirtyFlags records that
 * a pass is pending: setters and invalidateAll set it under the object's lock, and executeBindings
 * takes and clears it under the same lock before touching any view. With a null view model, both
 * click listeners are cleared.
 */
package com.torvenix.bamenshenqi.usercenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ActivityAllCardBindingImpl extends ActivityAllCardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is the root, so the ids take
        // slots 1 to 7, which is why mapBindings is asked for 8 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.torvenix.bamenshenqi.usercenter.R.id.recycler_view, 1);
        sViewsWithIds.put(com.torvenix.bamenshenqi.usercenter.R.id.refresh_layout, 2);
        sViewsWithIds.put(com.torvenix.bamenshenqi.usercenter.R.id.action_bar, 3);
        sViewsWithIds.put(com.torvenix.bamenshenqi.usercenter.R.id.tv_tip, 4);
        sViewsWithIds.put(com.torvenix.bamenshenqi.usercenter.R.id.tv_money, 5);
        sViewsWithIds.put(com.torvenix.bamenshenqi.usercenter.R.id.ll_bottom, 6);
        sViewsWithIds.put(com.torvenix.bamenshenqi.usercenter.R.id.btn_merge, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.Button mboundView7;

    public ActivityAllCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's tree and places each view in the array slot that
        // sViewsWithIds gives for its id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityAllCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[2]
            , (com.torvenix.bamenshenqi.basecommons.view.actionbar.BamenActionBar) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag so that setRootTag can store this binding on it for later lookup
        // from the view.
        this.mboundView0.setTag(null);
        this.mboundView7 = (android.widget.Button) bindings[7];
        setRootTag(root);
        // Schedules a first pass even when no view model is ever set; that pass leaves both
        // listeners null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, since 0x1 is the only flag this binding uses.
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
        // Accepts only the viewModel id. Any other id returns false so the caller knows the value
        // was not applied, and a value that is not an AllBmBeanCardVM makes the cast throw
        // ClassCastException.
        if (app.usercenter.BindingVariables.viewModel == variableId) {
            setViewModel((com.torvenix.bamenshenqi.usercenter.vm.cashflow.AllBmBeanCardVM) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable com.torvenix.bamenshenqi.usercenter.vm.cashflow.AllBmBeanCardVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // notifyPropertyChanged updates observers of this binding's viewModel property.
        // requestRebind schedules executeBindings instead of running it at once, so several quick
        // sets cost one pass.
        notifyPropertyChanged(app.usercenter.BindingVariables.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing in one locked step means a setter that races this pass either
            // lands before the snapshot or sets the bit again for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once so that both listeners in this pass use the same view model, even if
        // setViewModel runs meanwhile.
        com.torvenix.bamenshenqi.usercenter.vm.cashflow.AllBmBeanCardVM viewModel = mViewModel;
        // the merge button checks the chosen cards; the tip opens the merge explanation
        if ((dirtyFlags & 0x1L) != 0) {
            this.mboundView7.setOnClickListener(viewModel == null ? null : viewModel::onMergeClick);
            this.tvTip.setOnClickListener(viewModel == null ? null : viewModel::showDescription);
        }
    }
    /**
     * Written only by setViewModel and read only at the start of executeBindings.
     */
    @Nullable
    private com.torvenix.bamenshenqi.usercenter.vm.cashflow.AllBmBeanCardVM mViewModel;
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
