/*
 * Binds the fragment_home_common_indicator layout, holding a BamenActionBar, a MagicIndicator, a
 * ViewPager and two plain Views as final fields. Static inflate overloads create the tree, with or
 * without a parent, and bind wraps a tree already built from this layout. Plain overloads pass
 * DataBindingUtil's default component to deprecated variants, which call ViewDataBinding to
 * produce and cast the binding.
 */
package com.torvenix.bamenshenqi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.torvenix.bamenshenqi.R;
import com.torvenix.bamenshenqi.basecommons.view.actionbar.BamenActionBar;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class FragmentHomeCommonIndicatorBinding extends ViewDataBinding {
    @NonNull
    public final BamenActionBar actionBar;
    @NonNull
    public final View firstView;
    @NonNull
    public final MagicIndicator magicIndicator;
    @NonNull
    public final View secondView;
    @NonNull
    public final ViewPager viewPager;

    /**
     * firstView and secondView are typed only as View, so the constructor accepts any view for
     * them, while the other three need their exact widget classes.
     */
    public FragmentHomeCommonIndicatorBinding(Object _bindingComponent, View _root,
            int _localFieldCount, BamenActionBar actionBar, View firstView,
            MagicIndicator magicIndicator, View secondView, ViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionBar = actionBar;
        this.firstView = firstView;
        this.magicIndicator = magicIndicator;
        this.secondView = secondView;
        this.viewPager = viewPager;
    }

    @NonNull
    public static FragmentHomeCommonIndicatorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentHomeCommonIndicatorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the inflated tree is added to root. With false, root only
        // supplies layout parameters, and a null root leaves the XML root's layout attributes
        // unused.
        return ViewDataBinding.<FragmentHomeCommonIndicatorBinding>inflateInternal(inflater, R.layout.fragment_home_common_indicator, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentHomeCommonIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentHomeCommonIndicatorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<FragmentHomeCommonIndicatorBinding>inflateInternal(inflater, R.layout.fragment_home_common_indicator, null, false, component);
    }

    public static FragmentHomeCommonIndicatorBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentHomeCommonIndicatorBinding bind(@NonNull View view,
            @Nullable Object component) {
        // Looks up the binding for this layout id and casts it, so view should be the root of a
        // tree inflated from fragment_home_common_indicator.
        return (FragmentHomeCommonIndicatorBinding)bind(component, view, R.layout.fragment_home_common_indicator);
    }
}
