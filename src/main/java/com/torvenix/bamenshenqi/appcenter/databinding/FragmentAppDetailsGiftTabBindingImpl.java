/*
 * Concrete binding for fragment_app_details_gift_tab. The constructor maps the inflated tree into
 * a sixteen-slot array and hands fifteen of the views to the parent constructor. It keeps the root
 * ConstraintLayout from slot 0, then invalidates itself. setVariable accepts only the gift-tab
 * view-model id, and setVm only stores the model. executeBindings only clears the dirty flags, so
 * no view property is set from the model here.
 */
package com.torvenix.bamenshenqi.appcenter.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torvenix.bamenshenqi.appcenter.R;

import app.appcenter.config.BR2;

public class FragmentAppDetailsGiftTabBindingImpl extends FragmentAppDetailsGiftTabBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each view id maps to a slot index; slot 0 holds the root, so the fifteen ids use slots 1
        // through 15.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.card_view_gift, 1);
        sViewsWithIds.put(R.id.linear_ordinary_gift, 2);
        sViewsWithIds.put(R.id.tv_ordinary_gift, 3);
        sViewsWithIds.put(R.id.tv_ordinary_gift_count, 4);
        sViewsWithIds.put(R.id.view_line_one, 5);
        sViewsWithIds.put(R.id.linear_recharge_gift, 6);
        sViewsWithIds.put(R.id.tv_recharge_gift, 7);
        sViewsWithIds.put(R.id.tv_recharge_gift_count, 8);
        sViewsWithIds.put(R.id.view_line_two, 9);
        sViewsWithIds.put(R.id.linear_vip_gift, 10);
        sViewsWithIds.put(R.id.tv_vip_gift, 11);
        sViewsWithIds.put(R.id.tv_vip_gift_count, 12);
        sViewsWithIds.put(R.id.tv_my_gift, 13);
        sViewsWithIds.put(R.id.my_gift_redPoint, 14);
        sViewsWithIds.put(R.id.frame_layout, 15);
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentAppDetailsGiftTabBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is the slot count, the root plus the fifteen mapped ids, and it has to grow whenever
        // an id is added to sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    public FragmentAppDetailsGiftTabBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order. The second argument,
        // frameLayout, is slot 15 because frame_layout was mapped to 15, and the sixth,
        // myGiftRedPoint, is slot 14. The leading 0 means no observable fields are tracked.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[1]
            , (android.widget.FrameLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[9]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Once mapping has used it, the root's plain tag is cleared; setRootTag then records this
        // binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 sets a single dirty bit, which keeps hasPendingBindings true until
                // executeBindings runs.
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
        // Returns true only for the appDetailsGiftTabVm id; any other id leaves the model
        // unchanged and returns false.
        if (BR2.appDetailsGiftTabVm == variableId) {
            setVm((com.torvenix.bamenshenqi.appcenter.vm.appdetails.AppDetailsGiftTabVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.torvenix.bamenshenqi.appcenter.vm.appdetails.AppDetailsGiftTabVM Vm) {
        this.mVm = Vm;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so field change callbacks never ask for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Resetting the flags to zero is the whole bind step; afterwards hasPendingBindings
            // returns false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    public long mDirtyFlags = 0xffffffffffffffffL;
}
