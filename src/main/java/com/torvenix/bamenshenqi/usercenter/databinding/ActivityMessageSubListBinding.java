/*
 * Holds the action bar and frame layout of the activity_message_sub_list layout, with static
 * factories that inflate the layout or attach to a view already inflated from it. Each inflate
 * overload ends in ViewDataBinding.inflateInternal, and the ones without a component use
 * DataBindingUtil.getDefaultComponent(). bind hands the same layout id to the library and casts
 * the result.
 */
package com.torvenix.bamenshenqi.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvenix.bamenshenqi.basecommons.view.actionbar.BamenActionBar;
import com.torvenix.bamenshenqi.usercenter.R;

public abstract class ActivityMessageSubListBinding extends ViewDataBinding {
    @NonNull
    public final BamenActionBar actionBar;
    @NonNull
    public final FrameLayout frameLayout;

    /**
     * The views are found by the concrete binding and stored here unchanged.
     */
    public ActivityMessageSubListBinding(Object bindingComponent, View root, int localFieldCount, BamenActionBar actionBar, FrameLayout frameLayout) {
        super(bindingComponent, root, localFieldCount);
        this.actionBar = actionBar;
        this.frameLayout = frameLayout;
    }

    @NonNull
    public static ActivityMessageSubListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With a null root, attachToRoot has nothing to attach to.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityMessageSubListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ActivityMessageSubListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_message_sub_list, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityMessageSubListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityMessageSubListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Returns an unattached root view that the caller places itself.
        return (ActivityMessageSubListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_message_sub_list, null, false, bindingComponent);
    }

    public static ActivityMessageSubListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityMessageSubListBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast holds only when the view is the root of activity_message_sub_list.
        return (ActivityMessageSubListBinding)bind(bindingComponent, view, R.layout.activity_message_sub_list);
    }

}
