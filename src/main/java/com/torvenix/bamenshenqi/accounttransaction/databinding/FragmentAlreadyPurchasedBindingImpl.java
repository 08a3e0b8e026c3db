/*
 * Keeps the two TextViews of fragment_already_purchased in step with the view model's
 * expensesAmount and childUserCount LiveData. A four-bit dirty mask records what changed:
 * setViewModel and the LiveData callbacks reached through onFieldChange set bits under the object
 * lock. executeBindings takes and clears the mask, re-registers observers on the current LiveData,
 * and writes only the TextViews whose inputs changed. setVariable lets generic code set the view
 * model by its BindingVariables id.
 */
package com.torvenix.bamenshenqi.accounttransaction.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torvenix.bamenshenqi.accounttransaction.R;

import app.usercenter.BindingVariables;

public class FragmentAlreadyPurchasedBindingImpl extends FragmentAlreadyPurchasedBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    @NonNull
    public final android.widget.FrameLayout mboundView0;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the two views without bound expressions are listed by id, in slots 3 and 4. The two
        // TextViews take slots 1 and 2, which mapBindings fills without this table.
        sViewsWithIds.put(R.id.refreshLayout, 3);
        sViewsWithIds.put(R.id.recyclerView, 4);
    }

    // Instance Variables
    public long mDirtyFlags = -1L;

    public FragmentAlreadyPurchasedBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root FrameLayout at 0, textTwo at 1, textOne at 2, and the two id-mapped
        // views at 3 and 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public FragmentAlreadyPurchasedBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observed fields. Local id 0 is expensesAmount and id 1 is
        // childUserCount, matching onFieldChange and the updateLiveDataRegistration calls.
        super(bindingComponent, root, 2
                , (androidx.recyclerview.widget.RecyclerView) bindings[4]
                , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[3]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[1]
                );
        // The tags on the root and both TextViews are cleared once the views have been found.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textOne.setTag(null);
        this.textTwo.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets only the full-rebind bit 0x8, which both masks in executeBindings include, so
            // the next pass refreshes both TextViews.
            mDirtyFlags = 0x8L;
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
        // Any other id leaves the binding unchanged and returns false.
        if (BindingVariables.viewModel == variableId) {
            setViewModel((com.torvenix.accounttransaction.viewModel.AlreadyPurchasedViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.torvenix.accounttransaction.viewModel.AlreadyPurchasedViewModel ViewModel) {
        // The model is stored before bit 0x4 is set, so the pass that requestRebind schedules
        // reads the new model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // Tells listeners on this binding's own viewModel property that it changed.
        notifyPropertyChanged(BindingVariables.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index given to updateLiveDataRegistration, 0 for expensesAmount and
        // 1 for childUserCount; any other id is ignored.
        switch (localFieldId) {
            case 0 :
                return onFirstDataChange((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onSecondDataChange((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onFirstDataChange(androidx.lifecycle.MutableLiveData<java.lang.String> ExpensesAmount, int fieldId) {
        // Only a change reported under BindingVariables.data marks textOne dirty. Returning true
        // tells the base class to schedule a rebind.
        if (fieldId == BindingVariables.data) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onSecondDataChange(androidx.lifecycle.MutableLiveData<java.lang.String> ChildUserCount, int fieldId) {
        // Works like the handler above but sets bit 0x2, so only textTwo is refreshed.
        if (fieldId == BindingVariables.data) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Copying and then zeroing the mask under the lock means a change that arrives mid-pass
        // sets a fresh bit, which the following pass handles instead of losing it.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelChildUserCount = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelExpensesAmount = null;
        java.lang.String viewModelExpensesAmountGetValue = null;
        java.lang.String viewModelChildUserCountGetValue = null;
        com.torvenix.accounttransaction.viewModel.AlreadyPurchasedViewModel viewModel = mViewModel;

        // bit 0x1: expensesAmount, 0x2: childUserCount, 0x4: viewModel, 0x8: full rebind
        if ((dirtyFlags & 0xfL) != 0) {
            // 0xd is 0x1|0x4|0x8, so expensesAmount is re-read when it changed, when the model
            // changed, or when a full rebind is due. With dirtyFlags 0x2, 0x2 & 0xd is 0 and this
            // branch is skipped.
            if ((dirtyFlags & 0xdL) != 0) {
                if (viewModel != null) {
                    // read viewModel.expensesAmount
                    viewModelExpensesAmount = viewModel.getExpensesAmount();
                }
                // Called even with null, so an observer on an earlier model's LiveData is dropped
                // when the model is replaced or cleared.
                updateLiveDataRegistration(0, viewModelExpensesAmount);

                if (viewModelExpensesAmount != null) {
                    // read viewModel.expensesAmount.getValue()
                    viewModelExpensesAmountGetValue = viewModelExpensesAmount.getValue();
                }
            }
            // 0xe is 0x2|0x4|0x8. With dirtyFlags 0x2, 0x2 & 0xe is 0x2, so only childUserCount is
            // re-read.
            if ((dirtyFlags & 0xeL) != 0) {
                if (viewModel != null) {
                    // read viewModel.childUserCount
                    viewModelChildUserCount = viewModel.getChildUserCount();
                }
                // Slot 1 follows the same rule for childUserCount.
                updateLiveDataRegistration(1, viewModelChildUserCount);

                if (viewModelChildUserCount != null) {
                    // read viewModel.childUserCount.getValue()
                    viewModelChildUserCountGetValue = viewModelChildUserCount.getValue();
                }
            }
        }
        // The write uses the same mask as the read, so textOne gets null when there is no model or
        // no value, and is left untouched when only 0x2 is dirty.
        if ((dirtyFlags & 0xdL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textOne, viewModelExpensesAmountGetValue);
        }
        // With the model set and only 0x2 dirty, textTwo alone receives childUserCount's current
        // value.
        if ((dirtyFlags & 0xeL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textTwo, viewModelChildUserCountGetValue);
        }
    }
}
