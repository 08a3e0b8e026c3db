/*
 * Keeps the earn-beans-center screen in step with its view model: the tip, streak and sign-button
 * texts, plus the sign view's enabled state, are read from the model's observable. setViewModel
 * and property changes raised by the observable set bits in mDirtyFlags and ask for a rebind.
 * executeBindings then takes the flags, re-registers the current observable in field slot 0 so its
 * later changes reach onFieldChange, and writes the four values to the views. Bit 0x1 means the
 * observable changed, 0x2 the model was replaced and 0x4 a full invalidate.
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

public class ActivityEarnBeansCenterBindingImpl extends ActivityEarnBeansCenterBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the action bar and recycler view are found by id; the three text views are reached
        // through binding tags as slots 1 to 3, which is why the constructor clears their tags.
        sViewsWithIds.put(com.torvenix.bamenshenqi.usercenter.R.id.action_bar, 4);
        sViewsWithIds.put(com.torvenix.bamenshenqi.usercenter.R.id.recycler_view, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityEarnBeansCenterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: root at 0, the three text views at 1 to 3, the action bar at 4 and the
        // recycler view at 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityEarnBeansCenterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count: one observed object, the view model's observable, which
        // updateRegistration places in slot 0.
        super(bindingComponent, root, 1
            , (com.torvenix.bamenshenqi.basecommons.view.actionbar.BamenActionBar) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvPoint.setTag(null);
        this.tvStreak.setTag(null);
        this.tvSign.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 is the full-invalidate bit; it lies inside the 0x7 mask used by executeBindings,
            // so every view is rewritten on the next pass.
            mDirtyFlags = 0x4L;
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
        // Only BR.viewModel is accepted; any other id returns false so the caller knows this
        // layout has no such variable.
        if (BR.viewModel == variableId) {
            setViewModel((com.torvenix.bamenshenqi.welfarecenter.viewmodel.EarnBeansCenterViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable com.torvenix.bamenshenqi.welfarecenter.viewmodel.EarnBeansCenterViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 marks a replaced model; the old observable stays registered until
            // executeBindings calls updateRegistration with the new model's observable.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered field, so any other id returns false and causes no rebind.
        switch (localFieldId) {
            case 0 :
                // any of viewModel.observable's bindable values (tipText, streakText, signButtonText, enabled)
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                // Returning true after setting bit 0x1 tells the base class that the change
                // matters and a rebind is needed.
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
        com.torvenix.bamenshenqi.welfarecenter.viewmodel.EarnBeansCenterViewModel viewModel = mViewModel;
        com.torvenix.bamenshenqi.welfarecenter.viewmodel.observable.EarnBeansCenterObservable viewModelObservable = null;
        java.lang.CharSequence viewModelObservableTipText = null;
        java.lang.String viewModelObservableStreakText = null;
        java.lang.String viewModelObservableSignButtonText = null;
        boolean viewModelObservableEnabled = false;

        // All three flags fall inside 0x7, so this block runs for any pending change; with a null
        // model or a null observable, the texts stay null and enabled stays false, so the views
        // are cleared and the sign view is disabled.
        if ((dirtyFlags & 0x7L) != 0) {
                if (viewModel != null) {
                    viewModelObservable = viewModel.getObservable();
                }
                // Runs even when the observable is null, which drops the registration in slot 0 so
                // a discarded observable no longer triggers rebinds.
                updateRegistration(0, viewModelObservable);
                if (viewModelObservable != null) {
                    viewModelObservableTipText = viewModelObservable.getTipText();
                    viewModelObservableStreakText = viewModelObservable.getStreakText();
                    viewModelObservableSignButtonText = viewModelObservable.getSignButtonText();
                    viewModelObservableEnabled = viewModelObservable.getEnabled();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            TextViewBindingAdapter.setText(this.tvPoint, viewModelObservableTipText);
            TextViewBindingAdapter.setText(this.tvStreak, viewModelObservableStreakText);
            TextViewBindingAdapter.setText(this.tvSign, viewModelObservableSignButtonText);
            // The enabled state goes to tvSign, the same view that shows the sign button text.
            this.tvSign.setEnabled(viewModelObservableEnabled);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.observable
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
