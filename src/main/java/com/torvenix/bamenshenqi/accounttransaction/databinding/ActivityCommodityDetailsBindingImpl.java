package com.torvenix.bamenshenqi.accounttransaction.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.baseAdapters.BR;
import com.torvenix.accounttransaction.viewModel.CommodityDetailsViewModel;

/**
 * Binds the buy button of the goods page to vm: its text is vm.buyButtonText, its style follows
 * vm.soldFlag (commodityDetailsSubmitStatus) and a click calls vm.onBuyNowClick.
 */
public class ActivityCommodityDetailsBindingImpl extends ActivityCommodityDetailsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.torvenix.bamenshenqi.accounttransaction.R.id.content_layout, 1);
        sViewsWithIds.put(com.torvenix.bamenshenqi.accounttransaction.R.id.action_bar, 2);
        sViewsWithIds.put(com.torvenix.bamenshenqi.accounttransaction.R.id.recycler_view, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    private BuyNowClickListener mVmOnBuyNowClickAndroidViewViewOnClickListener;

    public ActivityCommodityDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityCommodityDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (android.widget.LinearLayout) bindings[1]
            , (com.torvenix.bamenshenqi.basecommons.view.actionbar.BamenActionBar) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.Button) bindings[4]
            );
        this.buyButton.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        if (BR.vm == variableId) {
            setVm((CommodityDetailsViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setVm(@Nullable CommodityDetailsViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVmBuyButtonText((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeVmSoldFlag((ObservableField<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmBuyButtonText(ObservableField<String> VmBuyButtonText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmSoldFlag(ObservableField<Boolean> VmSoldFlag, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CommodityDetailsViewModel vm = mVm;
        ObservableField<String> vmBuyButtonText = null;
        String vmBuyButtonTextGet = null;
        ObservableField<Boolean> vmSoldFlag = null;
        boolean vmSoldFlagGet = false;
        BuyNowClickListener vmOnBuyNowClick = null;

        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0xdL) != 0) {
                if (vm != null) {
                    // read vm.buyButtonText
                    vmBuyButtonText = vm.getBuyButtonText();
                }
                updateRegistration(0, vmBuyButtonText);
                if (vmBuyButtonText != null) {
                    vmBuyButtonTextGet = vmBuyButtonText.get();
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {
                if (vm != null) {
                    // read vm.soldFlag
                    vmSoldFlag = vm.getSoldFlag();
                }
                updateRegistration(1, vmSoldFlag);
                if (vmSoldFlag != null) {
                    vmSoldFlagGet = androidx.databinding.ViewDataBinding.safeUnbox(vmSoldFlag.get());
                }
            }
            if ((dirtyFlags & 0xcL) != 0 && vm != null) {
                // vm::onBuyNowClick
                vmOnBuyNowClick = (((mVmOnBuyNowClickAndroidViewViewOnClickListener == null) ? (mVmOnBuyNowClickAndroidViewViewOnClickListener = new BuyNowClickListener()) : mVmOnBuyNowClickAndroidViewViewOnClickListener).setValue(vm));
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.buyButton, vmBuyButtonTextGet);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            CommodityDetailsViewModel.applySubmitStatus(this.buyButton, vmSoldFlagGet);
            this.buyButton.setEnabled(!vmSoldFlagGet);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            this.buyButton.setOnClickListener(vmOnBuyNowClick);
        }
    }
    // Listener Stub Implementations
    public static class BuyNowClickListener implements android.view.View.OnClickListener {
        private CommodityDetailsViewModel value;
        public BuyNowClickListener setValue(CommodityDetailsViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onBuyNowClick(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.buyButtonText
        flag 1 (0x2L): vm.soldFlag
        flag 2 (0x4L): vm
        flag 3 (0x8L): null
    flag mapping end*/
}
