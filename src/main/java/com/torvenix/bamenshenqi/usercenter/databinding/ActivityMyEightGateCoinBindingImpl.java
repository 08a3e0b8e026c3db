/*
 * Wires the MyEightGateCoinVM click handlers onto two views: the linear layout calls
 * onQqServiceClick and the button calls onRechargeClick. dirtyFlags uses bit 0x1 for a new vm and
 * 0x2 for a full invalidate. setVm and invalidateAll set these bits and request a rebind, and
 * executeBindings takes and clears them under the lock. No observable fields are registered, so
 * only setVm or invalidateAll changes the views. The two listener objects are made on first use
 * and then reused, with each rebind handing them the current vm.
 */
package com.torvenix.bamenshenqi.usercenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torvenix.bamenshenqi.basecommons.utils.DataBindAdapterKt;
import com.torvenix.bamenshenqi.basecommons.view.actionbar.BamenActionBar;
import app.usercenter.BindingVariables;
import com.torvenix.bamenshenqi.usercenter.R;
import com.torvenix.bamenshenqi.usercenter.vm.MyEightGateCoinVM;

public class ActivityMyEightGateCoinBindingImpl extends ActivityMyEightGateCoinBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewIdMap;
    @NonNull
    public final LinearLayout rootLayout;
    public VmPrimaryClickListener primaryClickListener;
    public VmActionClickListener actionClickListener;
    /**
     * Every bit is set until the constructor's invalidateAll replaces it with 0x2.
     */
    public long dirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewIdMap = new SparseIntArray();
        sViewIdMap.put(R.id.action_bar, 3);
        sViewIdMap.put(R.id.txt_mybmbean, 4);
        sViewIdMap.put(R.id.txt_contactcustomer_service, 5);
    }

    public ActivityMyEightGateCoinBindingImpl(@Nullable DataBindingComponent component, @NonNull View view) {
        // Six slots: 0 to 2 hold the root, button and linear layout, and 3 to 5 hold the views
        // from sViewIdMap.
        this(component, view, ViewDataBinding.mapBindings(component, view, 6, sIncludes, sViewIdMap));
    }

    public ActivityMyEightGateCoinBindingImpl(DataBindingComponent component, View view, Object[] objects) {
        // 0 observed local fields, which is why onFieldChange never has anything to handle.
        super(component, view, 0, (BamenActionBar) objects[3], (LinearLayout) objects[2], (Button) objects[1], (TextView) objects[5], (TextView) objects[4]);

        linearLayout.setTag(null);

        rootLayout = (LinearLayout) objects[0];
        rootLayout.setTag(null);

        button.setTag(null);

        setRootTag(view);

        // Sets bit 0x2 so the first executeBindings attaches the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        MyEightGateCoinVM vm = this.vm;
        // Both start null, so with a null vm the views get null listeners.
        VmPrimaryClickListener primaryClickListener = null;
        VmActionClickListener actionClickListener = null;
        if ((dirtyFlags & 0x3L) != 0) {
            if (vm != null) {
                primaryClickListener = this.primaryClickListener;
                if (primaryClickListener == null) {
                    primaryClickListener = new VmPrimaryClickListener();
                    this.primaryClickListener = primaryClickListener;
                }
                // setVm returns the listener itself for a non-null vm, so the cached instance is
                // kept across rebinds and only its vm changes.
                primaryClickListener = primaryClickListener.setVm(vm);
                actionClickListener = this.actionClickListener;
                if (actionClickListener == null) {
                    actionClickListener = new VmActionClickListener();
                    this.actionClickListener = actionClickListener;
                }
                actionClickListener = actionClickListener.setVm(vm);
            }


        }
        // 0x3 matches either a new vm or a full invalidate; the two calls differ only in their
        // third argument.
        if ((dirtyFlags & 0x3L) != 0) {
            DataBindAdapterKt.setClickEvent(this.linearLayout, primaryClickListener, null);
            DataBindAdapterKt.setClickEvent(this.button, actionClickListener, 400L);
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variableValue) {
        // The vm is exposed under the viewModel id, so a call with BindingVariables.viewModel sets
        // it; any other id returns false.
        if (BindingVariables.viewModel == variableId) {
            setVm((MyEightGateCoinVM) variableValue);
            return true;
        }
        return false;
    }

    @Override
    public void setVm(@Nullable MyEightGateCoinVM vm) {
        this.vm = vm;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local field is ever registered, so there is no change to record.
        return false;
    }

    /**
     * Forwards a click to the held vm; executeBindings gives a view this listener only after setVm
     * received a non-null vm.
     */
    public static class VmPrimaryClickListener implements View.OnClickListener {
        public MyEightGateCoinVM vm;

        public VmPrimaryClickListener setVm(MyEightGateCoinVM vm) {
            this.vm = vm;
            // Returning null for a null vm lets the caller pass no listener at all.
            return vm == null ? null : this;
        }

        @Override
        public void onClick(View v) {
            this.vm.onQqServiceClick(v);
        }
    }

    public static class VmActionClickListener implements View.OnClickListener {
        public MyEightGateCoinVM vm;

        public VmActionClickListener setVm(MyEightGateCoinVM vm) {
            this.vm = vm;
            return vm == null ? null : this;
        }

        @Override
        public void onClick(View v) {
            this.vm.onRechargeClick(v);
        }
    }
}
