/*
 * Builds the coupon package binding by collecting the layout's views into the base fields and
 * storing the view model from setVm. On each rebind it attaches click listeners to the two text
 * views, and these listeners forward to that model. Bit 0x1 means the model changed and bit 0x2
 * means a full refresh; either bit makes executeBindings rebuild and reapply both listeners. The
 * listener objects are cached in fields and reused across rebinds, and only the model they point
 * at is swapped.
 */
package com.torvenix.bamenshenqi.usercenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.library.baseAdapters.BR;

import com.torvenix.bamenshenqi.usercenter.R;

public class ActivityCouponPackageBindingImpl extends ActivityCouponPackageBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the five views without binding expressions are found by id. The two text views at
        // slots 1 and 2 are found through their layout tags, and slot 0 is the root, which gives
        // an array of 8.
        sViewsWithIds.put(R.id.action_bar, 3);
        sViewsWithIds.put(R.id.magic_indicator, 4);
        sViewsWithIds.put(R.id.view_pager, 5);
        sViewsWithIds.put(R.id.ll_bottom, 6);
        sViewsWithIds.put(R.id.view_card, 7);
    }
    @NonNull
    public final LinearLayout rootLayout;

    public ActivityCouponPackageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public ActivityCouponPackageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the base constructor's order, so slot 1 becomes textViewFirst and slot
        // 2 becomes textViewSecond.
        super(bindingComponent, root, 0
            , (com.torvenix.bamenshenqi.basecommons.view.actionbar.BamenActionBar) bindings[3]
            , (android.widget.LinearLayout) bindings[6]
            , (net.lucode.hackware.magicindicator.MagicIndicator) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[7]
            , (androidx.viewpager.widget.ViewPager) bindings[5]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Clears the tags that mapBindings used to locate the two text views.
        this.textViewFirst.setTag(null);
        this.textViewSecond.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets 0x2, the full-refresh bit. The first executeBindings then wires both text
                // views even before a model is set, in which case both listeners are null.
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
        // Any other id returns false. An object under the vm id that is not a CouponPackageVM
        // fails in the cast.
        if (BR.vm == variableId) {
            setVm((com.torvenix.bamenshenqi.usercenter.vm.cashflow.CouponPackageVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.torvenix.bamenshenqi.usercenter.vm.cashflow.CouponPackageVM Vm) {
        // Stores the model, sets bit 0x1, notifies observers of the binding and then schedules a
        // rebind. The listeners change only when that rebind runs, not here.
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Takes a snapshot of the flags and clears them under the lock. A setVm that races with
        // this pass then sets a fresh bit and gets its own rebind instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.torvenix.bamenshenqi.usercenter.vm.cashflow.CouponPackageVM vm = mVm;
        ViewBindingAdapterOnClickListener2 VmFindCardSmelterAndroidxDatabindingAdaptersViewBindingAdapterOnClickListener = null;
        ViewBindingAdapterOnClickListener VmBuyOrExchangeCardAndroidxDatabindingAdaptersViewBindingAdapterOnClickListener = null;

        // For example, the flags are 0x1 after setVm and 0x1 & 0x3 = 0x1, or 0x2 after
        // invalidateAll and 0x2 & 0x3 = 0x2. Either way both listeners are rebuilt, and with a
        // null model both locals stay null.
        if ((dirtyFlags & 0x3L) != 0) {
                if (vm != null) {
                    // Reuses the cached listener, creating it on first use, and points it at the
                    // current model. textViewFirst therefore ends up calling exchangeCoupon.
                    VmFindCardSmelterAndroidxDatabindingAdaptersViewBindingAdapterOnClickListener = (((mVmFindCardSmelterAndroidxDatabindingAdaptersViewBindingAdapterOnClickListenerFragmentCommonNonGameCardVM == null) ? (mVmFindCardSmelterAndroidxDatabindingAdaptersViewBindingAdapterOnClickListenerFragmentCommonNonGameCardVM = new ViewBindingAdapterOnClickListener2()) : mVmFindCardSmelterAndroidxDatabindingAdaptersViewBindingAdapterOnClickListenerFragmentCommonNonGameCardVM).setValue(vm));
                    // Follows the same pattern for the second listener, which makes textViewSecond
                    // call buyOrExchangeCard.
                    VmBuyOrExchangeCardAndroidxDatabindingAdaptersViewBindingAdapterOnClickListener = (((mVmBuyOrExchangeCardAndroidxDatabindingAdaptersViewBindingAdapterOnClickListenerFragmentCommonNonGameCardVM == null) ? (mVmBuyOrExchangeCardAndroidxDatabindingAdaptersViewBindingAdapterOnClickListenerFragmentCommonNonGameCardVM = new ViewBindingAdapterOnClickListener()) : mVmBuyOrExchangeCardAndroidxDatabindingAdaptersViewBindingAdapterOnClickListenerFragmentCommonNonGameCardVM).setValue(vm));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Both views are updated in the same pass, each with its own cached object, and null
            // is passed as the third argument.
            com.torvenix.bamenshenqi.basecommons.utils.DataBindAdapterKt.setClickEvent(this.textViewFirst, VmFindCardSmelterAndroidxDatabindingAdaptersViewBindingAdapterOnClickListener, null);
            com.torvenix.bamenshenqi.basecommons.utils.DataBindAdapterKt.setClickEvent(this.textViewSecond, VmBuyOrExchangeCardAndroidxDatabindingAdaptersViewBindingAdapterOnClickListener, null);
        }
    }
    /**
     * Forwards clicks to buyOrExchangeCard on the model held in value.
     */
    public static class ViewBindingAdapterOnClickListener implements android.view.View.OnClickListener{
        public com.torvenix.bamenshenqi.usercenter.vm.cashflow.CouponPackageVM value;
        public ViewBindingAdapterOnClickListener setValue(com.torvenix.bamenshenqi.usercenter.vm.cashflow.CouponPackageVM value) {
            this.value = value;
            // Returns null for a null model so the caller gets no listener, though value is still
            // overwritten.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Relies on value being non-null. executeBindings hands this object out only after
            // setValue with a non-null model.
            this.value.buyOrExchangeCard(view); 
        }
    }
    public static class ViewBindingAdapterOnClickListener2 implements android.view.View.OnClickListener{
        public com.torvenix.bamenshenqi.usercenter.vm.cashflow.CouponPackageVM value;
        public ViewBindingAdapterOnClickListener2 setValue(com.torvenix.bamenshenqi.usercenter.vm.cashflow.CouponPackageVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Forwards clicks to exchangeCoupon. This is the listener given to textViewFirst.
            this.value.exchangeCoupon(view); 
        }
    }
    /**
     * Cached listener instances that are created on the first rebind with a non-null model and
     * reused afterwards.
     */
    public ViewBindingAdapterOnClickListener mVmBuyOrExchangeCardAndroidxDatabindingAdaptersViewBindingAdapterOnClickListenerFragmentCommonNonGameCardVM;
    public ViewBindingAdapterOnClickListener2 mVmFindCardSmelterAndroidxDatabindingAdaptersViewBindingAdapterOnClickListenerFragmentCommonNonGameCardVM;
    /**
     * All bits are set until the constructor's invalidateAll replaces them with 0x2.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
