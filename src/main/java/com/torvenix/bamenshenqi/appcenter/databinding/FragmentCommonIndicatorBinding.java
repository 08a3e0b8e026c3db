/*
 * Exposes four views of fragment_common_indicator: a FrameLayout, a MagicIndicator, a TextView and
 * a plain View. Static inflate and bind helpers load or attach that layout through
 * ViewDataBinding. The instance that comes back fills the fields through the constructor.
 */
package com.torvenix.bamenshenqi.appcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvenix.bamenshenqi.appcenter.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class FragmentCommonIndicatorBinding extends ViewDataBinding {

    /**
     * The four fields are assigned once in the constructor and are final afterwards.
     */
    @NonNull
    public final FrameLayout containerLayout;

    @NonNull
    public final MagicIndicator magicIndicator;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final View dividerView;

    /**
     * The parameter order follows the field declaration order: containerLayout, magicIndicator,
     * titleView, dividerView.
     */
    public FragmentCommonIndicatorBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FrameLayout containerLayout, MagicIndicator magicIndicator, TextView titleView,
            View dividerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.containerLayout = containerLayout;
        this.magicIndicator = magicIndicator;
        this.titleView = titleView;
        this.dividerView = dividerView;
    }

    @NonNull
    public static FragmentCommonIndicatorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Adds the default component, which is null unless one was registered, and delegates.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentCommonIndicatorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true, root must be non-null because the inflated view is added to
        // it.
        return ViewDataBinding.<FragmentCommonIndicatorBinding>inflateInternal(inflater, R.layout.fragment_common_indicator, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentCommonIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with the default component to the inflate overload that has no parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentCommonIndicatorBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent, so the root view has no layout params from a container yet.
        return ViewDataBinding.<FragmentCommonIndicatorBinding>inflateInternal(inflater, R.layout.fragment_common_indicator, null, false, component);
    }

    public static FragmentCommonIndicatorBinding bind(@NonNull View view) {
        // Binds to a view already inflated from this layout, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentCommonIndicatorBinding bind(@NonNull View view, @Nullable Object component) {
        // Narrows the binding found for R.layout.fragment_common_indicator to this class.
        return (FragmentCommonIndicatorBinding)bind(component, view, R.layout.fragment_common_indicator);
    }
}
