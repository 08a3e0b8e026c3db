/*
 * Locates the views of fragment_welfare and carries a WelfareCenterVM variable, but updates no
 * view from it. The constructor fills slots 1 to 6 for the parent from the id table and queues an
 * initial pass. setVariable accepts only the viewModel id and stores the value through
 * setViewModel, which neither sets a dirty bit nor requests a rebind. executeBindings takes and
 * clears the flags under the instance lock and applies nothing.
 */
package com.torvenix.bamenshenqi.usercenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.baseAdapters.BR;

public class FragmentWelfareBindingImpl extends FragmentWelfareBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These ids take slots 1 to 6 of the bindings array; slot 0 is the root RelativeLayout.
        sViewsWithIds.put(com.torvenix.bamenshenqi.usercenter.R.id.rl_title, 1);
        sViewsWithIds.put(com.torvenix.bamenshenqi.usercenter.R.id.refresh_layout, 2);
        sViewsWithIds.put(com.torvenix.bamenshenqi.usercenter.R.id.recycler_view, 3);
        sViewsWithIds.put(com.torvenix.bamenshenqi.usercenter.R.id.ll_welfare_sign_container, 4);
        sViewsWithIds.put(com.torvenix.bamenshenqi.usercenter.R.id.sign_desc, 5);
        sViewsWithIds.put(com.torvenix.bamenshenqi.usercenter.R.id.sign_button, 6);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentWelfareBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the root plus the six ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentWelfareBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[1]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Per the flag mapping, 0x2 is the catch-all bit and 0x1 belongs to viewModel;
            // invalidateAll sets 0x2 alone and replaces the all-ones starting value.
            mDirtyFlags = 0x2L;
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
        // BR here is the library's base BR class, and variableId is matched only against its
        // viewModel id; any other id returns false, and a value of another type throws
        // ClassCastException at the cast.
        if (BR.viewModel == variableId) {
            setViewModel((com.torvenix.bamenshenqi.welfarecenter.viewmodel.WelfareCenterVM) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable com.torvenix.bamenshenqi.welfarecenter.viewmodel.WelfareCenterVM ViewModel) {
        // Only stores the value; this call leaves the dirty flags unchanged and schedules no pass.
        this.viewModel = ViewModel;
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
            // Clearing the flags ends the pending state reported by hasPendingBindings; nothing in
            // this pass reads the view model.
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
