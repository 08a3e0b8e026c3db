/*
 * Keeps the commodity details views in step with two models through a bitmask of dirty flags:
 * setters and observable-field callbacks only set bits and request a rebind, and executeBindings
 * later reads and clears the mask and updates just the views whose bits are set. Three observable
 * fields are watched in local slots 0 to 2, and each pass re-registers them against the current
 * models, so replacing a model moves the watching to its fields. Click listeners are small
 * reusable objects that forward to whichever model they were last given. All reads and writes of
 * the mask happen under the binding's own lock.
 */
package com.torvenix.bamenshenqi.accounttransaction.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.library.baseAdapters.BR;
import com.torvenix.accounttransaction.ui.databinding.CommodityDetailsHeadObservable;
import com.torvenix.accounttransaction.viewModel.CommodityDetailsViewModel;
import com.torvenix.bamenshenqi.basecommons.utils.DataBindAdapterKt;

/**
 * The commodity page: the related-goods list under the action bar, and the bottom bar that the view
 * model drives (price-drop alert, "no more reminders" while an alert is set, and the buy button
 * with its price, greyed out and disabled once the goods are sold or closed).
 */
public class ActivityCommodityDetailsBindingImpl extends ActivityCommodityDetailsBinding {

    /**
     * Null because this layout includes no other layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots 4 to 6 of the bindings array; slots 0 to 3 are the root and the three
     * views that carry expressions, which are located by their binding tags instead.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.torvenix.bamenshenqi.accounttransaction.R.id.content_layout, 4);
        sViewsWithIds.put(com.torvenix.bamenshenqi.accounttransaction.R.id.action_bar, 5);
        sViewsWithIds.put(com.torvenix.bamenshenqi.accounttransaction.R.id.recycler_view, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    private OnClickListenerImpl mViewModelOnBuyClickAndroidViewViewOnClickListener;
    /**
     * Each listener object is created once, on the first pass that has a non-null model, then
     * reused with setValue pointing it at the current model.
     */
    private OnClickListenerImpl1 mViewModelOnDetailClickAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mVmOnBuyNowClickAndroidViewViewOnClickListener;

    public ActivityCommodityDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 7 slots are: 0 root, 1 priceDropText, 2 noRemindText, 3 buyButton, 4 contentLayout,
        // 5 actionBar, 6 recyclerView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityCommodityDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 local fields are the observable slots used by updateRegistration: 0 buyButtonText,
        // 1 soldFlag, 2 saleVisibility.
        super(bindingComponent, root, 3
            , (android.widget.LinearLayout) bindings[4]
            , (com.torvenix.bamenshenqi.basecommons.view.actionbar.BamenActionBar) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.Button) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The tags used to find these views during mapping are cleared so they do not remain on
        // the views.
        this.mboundView0.setTag(null);
        this.priceDropText.setTag(null);
        this.noRemindText.setTag(null);
        this.buyButton.setTag(null);
        setRootTag(root);
        // Sets the full-rebind bit so the first pass fills every bound view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 appears in every mask that executeBindings tests, so a full invalidation
                // re-runs every section; assigning instead of OR-ing drops the finer bits, which
                // are all implied by it.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only this layout's own mask is checked, because it has no nested bindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for any variable id this layout does not declare, so generic callers can
        // tell the value was ignored.
        if (BR.vm == variableId) {
            setVm((CommodityDetailsViewModel) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((CommodityDetailsHeadObservable) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable CommodityDetailsViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x8 is part of masks 0x2b, 0x29, 0x2a and 0x28, so a new vm re-reads the button
            // text, the sold flag and the buy-now listener.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }
    public void setViewModel(@Nullable CommodityDetailsHeadObservable ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x10 is part of masks 0x34 and 0x30, so a new viewModel re-reads the visibility
            // and rebuilds the two text-view listeners.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number that was given to updateRegistration, so the cases must
        // stay in line with the registrations in executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeVmBuyButtonText((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeVmSoldFlag((ObservableField<Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelSaleVisibility((ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmBuyButtonText(ObservableField<String> VmBuyButtonText, int fieldId) {
        // Only a whole-object change notice (BR._all) marks the flag. Any other property id
        // returns false, and no rebind is scheduled.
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
    private boolean onChangeViewModelSaleVisibility(ObservableInt ViewModelSaleVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a change that arrives while views are updating
            // sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CommodityDetailsViewModel vm = mVm;
        CommodityDetailsHeadObservable viewModel = mViewModel;
        ObservableField<String> vmBuyButtonText = null;
        String vmBuyButtonTextGet = null;
        ObservableField<Boolean> vmSoldFlag = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxVmSoldFlagGet = false;
        ObservableInt viewModelSaleVisibility = null;
        int viewModelSaleVisibilityGet = 0;
        OnClickListenerImpl viewModelOnBuyClickAndroidViewViewOnClickListener = null;
        OnClickListenerImpl1 viewModelOnDetailClickAndroidViewViewOnClickListener = null;
        OnClickListenerImpl2 vmOnBuyNowClickAndroidViewViewOnClickListener = null;

        // 0x2b is 0x20, 0x8, 0x2 and 0x1 together: any vm-related change enters this block.
        if ((dirtyFlags & 0x2bL) != 0) {
            // 0x29 = full rebind, new vm, or buyButtonText changed.
            if ((dirtyFlags & 0x29L) != 0) {
                if (vm != null) {
                    // read vm.buyButtonText
                    vmBuyButtonText = vm.getBuyButtonText();
                }
                // Points slot 0 at the current field, or at nothing when vm or the field is null,
                // so a replaced vm's old field no longer triggers rebinds.
                updateRegistration(0, vmBuyButtonText);
                if (vmBuyButtonText != null) {
                    vmBuyButtonTextGet = vmBuyButtonText.get();
                }
            }
            // 0x2a = full rebind, new vm, or soldFlag changed. For example, soldFlag set to true
            // gives bit 0x2: this block runs but the text block above (0x29) does not.
            if ((dirtyFlags & 0x2aL) != 0) {
                if (vm != null) {
                    // read vm.soldFlag
                    vmSoldFlag = vm.getSoldFlag();
                }
                updateRegistration(1, vmSoldFlag);
                if (vmSoldFlag != null) {
                    // safeUnbox turns a null Boolean into false; with no vm or no field the flag
                    // also stays false.
                    androidxDatabindingViewDataBindingSafeUnboxVmSoldFlagGet = androidx.databinding.ViewDataBinding.safeUnbox(vmSoldFlag.get());
                }
            }
            // When vm is null the listener stays null, and the buy button is then given a null
            // click listener.
            if ((dirtyFlags & 0x28L) != 0 && vm != null) {
                // read vm::onBuyNowClick
                vmOnBuyNowClickAndroidViewViewOnClickListener = (((mVmOnBuyNowClickAndroidViewViewOnClickListener == null) ? (mVmOnBuyNowClickAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mVmOnBuyNowClickAndroidViewViewOnClickListener).setValue(vm));
            }
        }
        // 0x34 = full rebind, new viewModel, or saleVisibility changed.
        if ((dirtyFlags & 0x34L) != 0) {
            if (viewModel != null) {
                // read viewModel.saleVisibility
                viewModelSaleVisibility = viewModel.getSaleVisibility();
            }
            updateRegistration(2, viewModelSaleVisibility);
            if (viewModelSaleVisibility != null) {
                viewModelSaleVisibilityGet = viewModelSaleVisibility.get();
            }
            // The listeners depend only on the viewModel object, not on saleVisibility, so a
            // visibility-only change (0x4) skips them.
            if ((dirtyFlags & 0x30L) != 0 && viewModel != null) {
                // read viewModel::onBuyClick, viewModel::onDetailClick
                viewModelOnBuyClickAndroidViewViewOnClickListener = (((mViewModelOnBuyClickAndroidViewViewOnClickListener == null) ? (mViewModelOnBuyClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelOnBuyClickAndroidViewViewOnClickListener).setValue(viewModel));
                viewModelOnDetailClickAndroidViewViewOnClickListener = (((mViewModelOnDetailClickAndroidViewViewOnClickListener == null) ? (mViewModelOnDetailClickAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mViewModelOnDetailClickAndroidViewViewOnClickListener).setValue(viewModel));
            }
        }
        // batch finished
        if ((dirtyFlags & 0x30L) != 0) {
            // priceDropText forwards to onBuyClick and noRemindText to onDetailClick, as wired
            // here.
            DataBindAdapterKt.setClickEvent(this.priceDropText, viewModelOnBuyClickAndroidViewViewOnClickListener, null);
            DataBindAdapterKt.setClickEvent(this.noRemindText, viewModelOnDetailClickAndroidViewViewOnClickListener, null);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            // The int goes straight to setVisibility. If viewModel or its field is null, the
            // default 0 is View.VISIBLE.
            this.noRemindText.setVisibility(viewModelSaleVisibilityGet);
        }
        if ((dirtyFlags & 0x29L) != 0) {
            // Receives null text when vm or its field is missing.
            TextViewBindingAdapter.setText(this.buyButton, vmBuyButtonTextGet);
        }
        if ((dirtyFlags & 0x2aL) != 0) {
            // A sold flag of true disables both the buy button and the price-drop text; false,
            // including the null default, enables them.
            this.buyButton.setEnabled(!androidxDatabindingViewDataBindingSafeUnboxVmSoldFlagGet);
            this.priceDropText.setEnabled(!androidxDatabindingViewDataBindingSafeUnboxVmSoldFlagGet);
            // The same sold flag is also handed to the view model's static helper along with the
            // button.
            CommodityDetailsViewModel.applySubmitStatus(this.buyButton, androidxDatabindingViewDataBindingSafeUnboxVmSoldFlagGet);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            // Re-wired only when vm itself changes or on a full rebind (mask 0x28), not when its
            // fields change.
            DataBindAdapterKt.setClickEvent(this.buyButton, vmOnBuyNowClickAndroidViewViewOnClickListener, null);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private CommodityDetailsHeadObservable value;
        public OnClickListenerImpl setValue(CommodityDetailsHeadObservable value) {
            this.value = value;
            // Returning null for a null model lets the caller pass a null listener instead of one
            // that would forward to nothing.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards to whichever model the last setValue stored.
            this.value.onBuyClick(arg0);
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private CommodityDetailsHeadObservable value;
        public OnClickListenerImpl1 setValue(CommodityDetailsHeadObservable value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onDetailClick(arg0);
        }
    }
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private CommodityDetailsViewModel value;
        public OnClickListenerImpl2 setValue(CommodityDetailsViewModel value) {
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
        flag 2 (0x4L): viewModel.saleVisibility
        flag 3 (0x8L): vm
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
    //end
}
