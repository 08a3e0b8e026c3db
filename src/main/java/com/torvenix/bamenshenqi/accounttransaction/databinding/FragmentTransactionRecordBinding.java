/*
 * Declares the binding for the fragment_transaction_record layout, holding its action bar, page
 * indicator and pager as final fields set once in the constructor. The inflate overloads without a
 * component argument pass DataBindingUtil's default component to the overloads that take one.
 * Those overloads inflate the layout through inflateInternal, and bind attaches a binding to a
 * view that is already inflated.
 */
package com.torvenix.bamenshenqi.accounttransaction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvenix.bamenshenqi.accounttransaction.R;

public abstract class FragmentTransactionRecordBinding extends ViewDataBinding {
    @NonNull
    public final com.torvenix.bamenshenqi.basecommons.view.actionbar.BamenActionBar actionBar;
    @NonNull
    public final net.lucode.hackware.magicindicator.MagicIndicator magicIndicator;
    @NonNull
    public final com.torvenix.bamenshenqi.basecommons.weight.NoHorizontalViewPager viewPager;
    /**
     * Receives views already found by the concrete subclass and stores them. The local field count
     * is passed to ViewDataBinding to size its observer slots.
     */
    public FragmentTransactionRecordBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.torvenix.bamenshenqi.basecommons.view.actionbar.BamenActionBar actionBar
        , net.lucode.hackware.magicindicator.MagicIndicator magicIndicator
        , com.torvenix.bamenshenqi.basecommons.weight.NoHorizontalViewPager viewPager
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionBar = actionBar;
        this.magicIndicator = magicIndicator;
        this.viewPager = viewPager;
    }
    @NonNull
    public static FragmentTransactionRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes DataBindingUtil's default component, so callers without their own component get
        // the app-wide one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentTransactionRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout under root, attaching it only if attachToRoot is
        // true, and returns the binding for the new view tree.
        return ViewDataBinding.<FragmentTransactionRecordBinding>inflateInternal(inflater, R.layout.fragment_transaction_record, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentTransactionRecordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentTransactionRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // view to a container.
        return ViewDataBinding.<FragmentTransactionRecordBinding>inflateInternal(inflater, R.layout.fragment_transaction_record, null, false, component);
    }
    public static FragmentTransactionRecordBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentTransactionRecordBinding bind(@NonNull View view, @Nullable Object component) {
        // Reuses or creates the binding for an existing view. The cast holds only if the view was
        // inflated from fragment_transaction_record.
        return (FragmentTransactionRecordBinding)bind(component, view, R.layout.fragment_transaction_record);
    }
}
