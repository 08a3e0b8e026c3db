/*
 * Connects the exhausted-tab layout to a CouponPackageVM. Construction maps eight slots, passes
 * seven named views to the base class and schedules a pass. The model arrives either through
 * setVariable under the viewModel id or directly through setVm. Each pass clears the single dirty
 * bit under the instance lock and points the two all-text views at the model's open methods.
 */
package com.torvenix.bamenshenqi.usercenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class FragmentHaveExhaustedBindingImpl extends FragmentHaveExhaustedBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // tv_bmb_card_all takes slot 1 and the ids run through nested_scroll_view at slot 7, with
        // slot 0 kept for the root.
        sViewsWithIds.put(com.torvenix.bamenshenqi.usercenter.R.id.tv_bmb_card_all, 1);
        sViewsWithIds.put(com.torvenix.bamenshenqi.usercenter.R.id.ll_bmb_card, 2);
        sViewsWithIds.put(com.torvenix.bamenshenqi.usercenter.R.id.rv_bmb_card, 3);
        sViewsWithIds.put(com.torvenix.bamenshenqi.usercenter.R.id.tv_voucher_all, 4);
        sViewsWithIds.put(com.torvenix.bamenshenqi.usercenter.R.id.ll_voucher, 5);
        sViewsWithIds.put(com.torvenix.bamenshenqi.usercenter.R.id.rv_voucher, 6);
        sViewsWithIds.put(com.torvenix.bamenshenqi.usercenter.R.id.nested_scroll_view, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentHaveExhaustedBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots are the root plus the seven mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentHaveExhaustedBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are no observable local fields, and the casts must match the view types at slots 1
        // to 7.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (androidx.core.widget.NestedScrollView) bindings[7]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's layout tag after mapping and stores this binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // A first pass runs even before any model is set, and it leaves both listeners null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // The model is matched under the viewModel id, and setVm notifies under that same id. Any
        // other id returns false.
        if (app.usercenter.BindingVariables.viewModel == variableId) {
            setVm((com.torvenix.bamenshenqi.usercenter.vm.cashflow.CouponPackageVM) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setVm(@Nullable com.torvenix.bamenshenqi.usercenter.vm.cashflow.CouponPackageVM Vm) {
        // The model is stored before the bit is set, so the queued pass reads it.
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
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
            dirtyFlags = mDirtyFlags;
            // Reading and zeroing the flags in one locked step lets a setVm that arrives during
            // the pass queue a fresh pass.
            mDirtyFlags = 0;
        }
        com.torvenix.bamenshenqi.usercenter.vm.cashflow.CouponPackageVM vm = mVm;
        // the "view all" rows open the full card and voucher lists of this tab
        if ((dirtyFlags & 0x1L) != 0) {
            // The listeners go on the two text views, not on the rows. Each reference is bound to
            // the model present at this pass, and both are removed when the model is null.
            this.tvBmbCardAll.setOnClickListener(vm == null ? null : vm::openBmBeanCards);
            this.tvVoucherAll.setOnClickListener(vm == null ? null : vm::openCashCoupon);
        }
    }
    @Nullable
    private com.torvenix.bamenshenqi.usercenter.vm.cashflow.CouponPackageVM mVm;
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
