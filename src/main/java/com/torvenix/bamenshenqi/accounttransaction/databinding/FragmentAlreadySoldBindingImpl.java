/*
 * Binds an AlreadySoldViewModel to a fragment layout by copying its incomeAmount and
 * childUserCount LiveData strings into two TextViews. setViewModel and the LiveData change
 * callbacks only set bits in mDirtyFlags under a lock and then request a rebind. executeBindings
 * later takes and clears those bits, re-reads only the affected values, re-registers the LiveData
 * observers and updates the texts. Each bit is listed in the flag mapping at the end, and the
 * masks in executeBindings decide which text each bit refreshes.
 */
package com.torvenix.bamenshenqi.accounttransaction.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvenix.bamenshenqi.accounttransaction.R;

import app.usercenter.BindingVariables;

public class FragmentAlreadySoldBindingImpl extends FragmentAlreadySoldBinding {

    /**
     * No other layout is included in this one, so there is nothing to map for includes.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array. The views found by id take slots 3 to 5,
        // and slots 0 to 2 are filled from tagged views, which gives the 6 slots passed to
        // mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.refreshLayout, 3);
        sViewsWithIds.put(R.id.linear_recycling_trumpet_count, 4);
        sViewsWithIds.put(R.id.recyclerView, 5);
    }
    // views
    @NonNull
    public final android.widget.FrameLayout mboundView0;

    public FragmentAlreadySoldBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root hierarchy once and returns the 6-slot array that the other
        // constructor unpacks by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public FragmentAlreadySoldBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields. It matches registration index 0
        // (incomeAmount) and index 1 (childUserCount) used in executeBindings and onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // The tags on bound views only serve to find them while mapping, so they are cleared here.
        // setRootTag then tags the root with this binding.
        this.mboundView0.setTag(null);
        this.textOne.setTag(null);
        this.textTwo.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial mDirtyFlags with 0x8, so the first executeBindings fills
        // both texts.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is flag 3, and it lies inside both masks used in executeBindings. For
                // example, 0x8 & 0xd = 0x8 and 0x8 & 0xe = 0x8, so a full pass refreshes both
                // texts without the per-field bits.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the one invalidateAll leaves.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only the viewModel variable id is accepted. Other ids return false so the caller can
        // tell nothing was bound, and a value of another type throws ClassCastException at the
        // cast.
        boolean variableSet = true;
        if (BindingVariables.viewModel == variableId) {
            setViewModel((com.torvenix.accounttransaction.viewModel.AlreadySoldViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.torvenix.accounttransaction.viewModel.AlreadySoldViewModel ViewModel) {
        // The field is written before the flag so the next executeBindings reads the new model.
        // Flag 0x4 falls under both 0xd and 0xe, so swapping the model refreshes both texts and
        // moves both observers.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BindingVariables.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index given to updateLiveDataRegistration: 0 for incomeAmount and 1
        // for childUserCount. Any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIncomeAmount((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelChildUserCount((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIncomeAmount(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelIncomeAmount, int fieldId) {
        // Only the BindingVariables.all id marks the field dirty. Returning true reports that a
        // rebind is needed.
        if (fieldId == BindingVariables.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelChildUserCount(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelChildUserCount, int fieldId) {
        if (fieldId == BindingVariables.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Flags are copied and zeroed under the lock, so a change arriving during this pass sets
        // fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.String> viewModelIncomeAmount = null;
        java.lang.String viewModelIncomeAmountGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelChildUserCount = null;
        com.torvenix.accounttransaction.viewModel.AlreadySoldViewModel viewModel = mViewModel;
        java.lang.String viewModelChildUserCountGetValue = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd covers flags 0, 2 and 3, which are incomeAmount, viewModel and full invalidate.
            // A change to childUserCount alone (0x2) gives 0x2 & 0xd = 0 and skips this block.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.incomeAmount
                        viewModelIncomeAmount = viewModel.getIncomeAmount();
                    }
                    // Registration runs even when the LiveData is null. With a null model, the
                    // previously observed LiveData is dropped and textOne receives null.
                    updateLiveDataRegistration(0, viewModelIncomeAmount);


                    if (viewModelIncomeAmount != null) {
                        // read viewModel.incomeAmount.getValue()
                        viewModelIncomeAmountGetValue = viewModelIncomeAmount.getValue();
                    }
            }
            // 0xe covers flags 1, 2 and 3, which are childUserCount, viewModel and full
            // invalidate.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.childUserCount
                        viewModelChildUserCount = viewModel.getChildUserCount();
                    }
                    updateLiveDataRegistration(1, viewModelChildUserCount);


                    if (viewModelChildUserCount != null) {
                        // read viewModel.childUserCount.getValue()
                        viewModelChildUserCountGetValue = viewModelChildUserCount.getValue();
                    }
            }
        }
        // Uses the same mask as the reading block, so a text is only written when its value was
        // re-read in this pass.
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textOne, viewModelIncomeAmountGetValue);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textTwo, viewModelChildUserCountGetValue);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.incomeAmount
        flag 1 (0x2L): viewModel.childUserCount
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
