/*
 * Holds the views of the activity_my_eight_gate_coin layout and its bindable MyEightGateCoinVM,
 * with static factories that inflate the layout or attach to a view already inflated from it. Each
 * inflate overload ends in ViewDataBinding.inflateInternal, and the ones without a component use
 * DataBindingUtil.getDefaultComponent(). The vm field is read through getVm, and it is written
 * through the abstract setVm, which the concrete binding implements by storing the model and
 * requesting a rebind.
 */
package com.torvenix.bamenshenqi.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvenix.bamenshenqi.basecommons.view.actionbar.BamenActionBar;
import com.torvenix.bamenshenqi.usercenter.R;
import com.torvenix.bamenshenqi.usercenter.vm.MyEightGateCoinVM;

public abstract class ActivityMyEightGateCoinBinding extends ViewDataBinding {
    @NonNull
    public final BamenActionBar actionBar;
    @NonNull
    public final LinearLayout linearLayout;
    @NonNull
    public final Button button;
    @NonNull
    public final TextView contactServiceText;
    @NonNull
    public final TextView myBmBeanText;
    @Bindable
    public MyEightGateCoinVM vm;

    /**
     * The five views arrive already found in the inflated hierarchy and are stored unchanged.
     */
    public ActivityMyEightGateCoinBinding(Object bindingComponent, View root, int localFieldCount, BamenActionBar actionBar, LinearLayout linearLayout, Button button, TextView contactServiceText, TextView myBmBeanText) {
        super(bindingComponent, root, localFieldCount);
        this.actionBar = actionBar;
        this.linearLayout = linearLayout;
        this.button = button;
        this.contactServiceText = contactServiceText;
        this.myBmBeanText = myBmBeanText;
    }

    @NonNull
    public static ActivityMyEightGateCoinBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With a null root, attachToRoot has nothing to attach to.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityMyEightGateCoinBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ActivityMyEightGateCoinBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_my_eight_gate_coin, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityMyEightGateCoinBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityMyEightGateCoinBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Returns an unattached root view that the caller places itself.
        return (ActivityMyEightGateCoinBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_my_eight_gate_coin, null, false, bindingComponent);
    }

    public static ActivityMyEightGateCoinBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityMyEightGateCoinBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast holds only when the view is the root of activity_my_eight_gate_coin.
        return (ActivityMyEightGateCoinBinding)bind(bindingComponent, view, R.layout.activity_my_eight_gate_coin);
    }

    /**
     * Setting a model, or null, is what makes the click handlers on the screen change.
     */
    public abstract void setVm(@Nullable MyEightGateCoinVM vm);

    @Nullable
    public MyEightGateCoinVM getVm() {
        return vm;
    }
}
