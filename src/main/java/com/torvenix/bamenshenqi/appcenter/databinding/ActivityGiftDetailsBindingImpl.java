/*
 * Binds the gift-details screen layout to 25 typed views and accepts one data variable, a
 * GiftDetailsVM under BR.vm. The public constructor maps the inflated tree into a 26-slot array.
 * The private constructor passes slots 1 to 25 to the parent's fields in declaration order, then
 * attaches the binding to the root and requests a first pass. setVariable routes only the vm id to
 * setVm, which stores the model. mDirtyFlags uses bit 0x2L for the full invalidation set by
 * invalidateAll, while the vm bit 0x1L is never set by the code here. All flag access is done
 * under the instance lock.
 */
package com.torvenix.bamenshenqi.appcenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.baseAdapters.BR;

public class ActivityGiftDetailsBindingImpl extends ActivityGiftDetailsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ids map to slots 1 to 25, from action_bar at 1 to divider at 25. Adding a view means
        // adding an id here, raising the size passed to mapBindings and adding a constructor
        // argument at the same position.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.torvenix.bamenshenqi.appcenter.R.id.action_bar, 1);
        sViewsWithIds.put(com.torvenix.bamenshenqi.appcenter.R.id.btn_get, 2);
        sViewsWithIds.put(com.torvenix.bamenshenqi.appcenter.R.id.tv_title, 3);
        sViewsWithIds.put(com.torvenix.bamenshenqi.appcenter.R.id.ll_code, 4);
        sViewsWithIds.put(com.torvenix.bamenshenqi.appcenter.R.id.ll_time, 5);
        sViewsWithIds.put(com.torvenix.bamenshenqi.appcenter.R.id.ll_content, 6);
        sViewsWithIds.put(com.torvenix.bamenshenqi.appcenter.R.id.ll_gift, 7);
        sViewsWithIds.put(com.torvenix.bamenshenqi.appcenter.R.id.ll_tips, 8);
        sViewsWithIds.put(com.torvenix.bamenshenqi.appcenter.R.id.scroll_view, 9);
        sViewsWithIds.put(com.torvenix.bamenshenqi.appcenter.R.id.rv_gifts, 10);
        sViewsWithIds.put(com.torvenix.bamenshenqi.appcenter.R.id.tv_gift_name, 11);
        sViewsWithIds.put(com.torvenix.bamenshenqi.appcenter.R.id.tv_gift_code, 12);
        sViewsWithIds.put(com.torvenix.bamenshenqi.appcenter.R.id.tv_gift_value, 13);
        sViewsWithIds.put(com.torvenix.bamenshenqi.appcenter.R.id.tv_gift_status, 14);
        sViewsWithIds.put(com.torvenix.bamenshenqi.appcenter.R.id.tv_gift_time, 15);
        sViewsWithIds.put(com.torvenix.bamenshenqi.appcenter.R.id.tv_gift_content, 16);
        sViewsWithIds.put(com.torvenix.bamenshenqi.appcenter.R.id.tv_gift_tips, 17);
        sViewsWithIds.put(com.torvenix.bamenshenqi.appcenter.R.id.tv_gift_use, 18);
        sViewsWithIds.put(com.torvenix.bamenshenqi.appcenter.R.id.tv_gift_rule, 19);
        sViewsWithIds.put(com.torvenix.bamenshenqi.appcenter.R.id.tv_gift_note, 20);
        sViewsWithIds.put(com.torvenix.bamenshenqi.appcenter.R.id.tv_gift_label, 21);
        sViewsWithIds.put(com.torvenix.bamenshenqi.appcenter.R.id.tv_gift_hint, 22);
        sViewsWithIds.put(com.torvenix.bamenshenqi.appcenter.R.id.tv_gift_extra, 23);
        sViewsWithIds.put(com.torvenix.bamenshenqi.appcenter.R.id.tv_gift_footer, 24);
        sViewsWithIds.put(com.torvenix.bamenshenqi.appcenter.R.id.divider, 25);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityGiftDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 26 is the 25 mapped ids plus the root in slot 0. A slot number of 26 or more would fall
        // outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private ActivityGiftDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow slot order. For example, slot 2 is the button, slots 4 to 8 are the
        // LinearLayoutCompat rows, slot 10 is the RecyclerView and slots 11 to 24 are text views.
        // Each cast must match the layout's view type, or construction throws ClassCastException.
        super(bindingComponent, root, 0
            , (com.torvenix.bamenshenqi.basecommons.view.actionbar.BamenActionBar) bindings[1]
            , (android.widget.Button) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[4]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[5]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[6]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[7]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[8]
            , (androidx.core.widget.NestedScrollView) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[21]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[22]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[23]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[24]
            , (android.view.View) bindings[25]
            );
        // Slot 0 is the root LinearLayout. Its mapping tag is cleared and the binding is stored on
        // the root before the first invalidation.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2L is the second bit, the catch-all invalidation. Bit 0x1L is left for the vm
            // variable, so this call marks everything without claiming the vm changed.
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
        // BR.vm is the id under which the layout declares its model. Any other id falls through
        // and returns false.
        if (BR.vm == variableId) {
            // A non-null value that is not a GiftDetailsVM throws ClassCastException here. A null
            // passes and clears the model.
            setVm((com.torvenix.bamenshenqi.appcenter.vm.appdetails.GiftDetailsVM) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Only the field is assigned. No dirty bit is set and requestRebind is not called, so
     * assigning a model does not by itself schedule a pass.
     */
    public void setVm(@Nullable com.torvenix.bamenshenqi.appcenter.vm.appdetails.GiftDetailsVM Vm) {
        this.vm = Vm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count passed to super is 0, so no observable is tracked and there is
        // never a field change to report.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The pending flags are swapped to zero under the lock. After this, hasPendingBindings
        // returns false until invalidateAll runs again.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm
        flag 1 (0x2L): null
    flag mapping end*/
}
