/*
 * Binds the inviting-friends layout to an observable data object and a click listener. setData
 * registers the object in observable slot 0, so its property changes reach onFieldChange and
 * onChangeData, which turn each known property id into a bit in mDirtyFlags. setData,
 * setClickProxy and invalidateAll also set bits and request a rebind. executeBindings later takes
 * and clears those bits under the lock, and then updates only the views whose mask matches: three
 * text views for the data and five clickable views for the listener. Every read and write of
 * mDirtyFlags is synchronized on the binding itself.
 */
package com.torvenix.bamenshenqi.usercenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.library.baseAdapters.BR;

public class ActivityInvitingFriendsBindingImpl extends ActivityInvitingFriendsBinding {

    /**
     * There are no included layouts, so null goes to mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views without binding expressions are found by id. The action bar goes to slot 9 of the
        // bindings array, after the root in slot 0 and the eight tagged views in slots 1 to 8.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.torvenix.bamenshenqi.usercenter.R.id.action_bar, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityInvitingFriendsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the size of the bindings array: the root, eight views with expressions and the
        // id-mapped action bar.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityInvitingFriendsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the number of observable slots, and slot 0 holds the data object registered in
        // setData. Each cast assumes the view type the layout has at that slot; a mismatch throws
        // ClassCastException here.
        super(bindingComponent, root, 1
            , (com.torvenix.bamenshenqi.basecommons.view.actionbar.BamenActionBar) bindings[9]
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // mapBindings located slots 1 to 8 through their binding tags, and clearing the tags
        // leaves them null for other code. The action bar in slot 9 was found by id and is not
        // touched.
        for (int i = 1; i <= 8; i++) {
            ((View) bindings[i]).setTag(null);
        }
        setRootTag(root);
        // Marks the whole layout dirty, so the first executeBindings pass sets every text and
        // listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets only bit 0x40, replacing any pending bits. Both masks in executeBindings
            // include 0x40, so this one bit still forces every view to rebind.
            mDirtyFlags = 0x40L;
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
        if (BR.data == variableId) {
            setData((com.torvenix.bamenshenqi.welfarecenter.viewmodel.observable.InvitingFriendsObservable) variable);
        }
        else if (BR.clickProxy == variableId) {
            setClickProxy((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setData(@Nullable com.torvenix.bamenshenqi.welfarecenter.viewmodel.observable.InvitingFriendsObservable Data) {
        // Moves observable slot 0 from the old object to the new one, so only the current object's
        // property changes reach onFieldChange. A null argument just drops the old registration.
        updateRegistration(0, Data);
        this.data = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    public void setClickProxy(@Nullable android.view.View.OnClickListener ClickProxy) {
        this.clickProxy = ClickProxy;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.clickProxy);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only observable slot, so any other localFieldId returns false and
                // causes no rebind.
                return onChangeData((com.torvenix.bamenshenqi.welfarecenter.viewmodel.observable.InvitingFriendsObservable) object, fieldId);
        }
        return false;
    }
    private boolean onChangeData(com.torvenix.bamenshenqi.welfarecenter.viewmodel.observable.InvitingFriendsObservable Data, int fieldId) {
        // Each property maps to its own bit. BR._all, which reports a change to the whole object,
        // sets the same bit that replacing the data sets. Returning true tells the base class to
        // rebind, and unknown ids return false.
        if (fieldId == app.usercenter.BindingVariables.inviteTip) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == app.usercenter.BindingVariables.invitedCount) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == app.usercenter.BindingVariables.rewardCount) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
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
        com.torvenix.bamenshenqi.welfarecenter.viewmodel.observable.InvitingFriendsObservable data = this.data;
        android.view.View.OnClickListener clickProxy = this.clickProxy;
        // 0x5d is 0x40 | 0x10 | 0x8 | 0x4 | 0x1. The three texts share one mask, so a change to
        // rewardCount alone (0x10) rewrites all three. Because 0x10 & 0x42 is 0, that change
        // leaves the listeners alone. A null data object passes null for each text.
        if ((dirtyFlags & 0x5dL) != 0) {
            TextViewBindingAdapter.setText(this.txtInviteTip, data != null ? data.getInviteTip() : null);
            TextViewBindingAdapter.setText(this.txtInvitedCount, data != null ? data.getInvitedCount() : null);
            TextViewBindingAdapter.setText(this.txtRewardCount, data != null ? data.getRewardCount() : null);
        }
        // 0x42 is clickProxy (0x2) plus the full-invalidate bit, so changes to text properties
        // never reach this block.
        if ((dirtyFlags & 0x42L) != 0) {
            // each button of the page goes to the click proxy's onClick, which tells them apart by id
            this.linearCount.setOnClickListener(clickProxy);
            this.linearCard.setOnClickListener(clickProxy);
            this.tvIncomeDetails.setOnClickListener(clickProxy);
            this.txtDetailedRules.setOnClickListener(clickProxy);
            this.tvInviting.setOnClickListener(clickProxy);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): clickProxy
        flag 2 (0x4L): data.inviteTip
        flag 3 (0x8L): data.invitedCount
        flag 4 (0x10L): data.rewardCount
        flag 5 (0x20L): null
        flag 6 (0x40L): null
    flag mapping end*/
}
