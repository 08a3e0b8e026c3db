/*
 * Declares the binding for the fragment_treasure_record_list layout, giving typed access to its
 * list and its pull-to-refresh container. The overloads without a component argument use
 * DataBindingUtil's default component and delegate to the overloads that take one. Those overloads
 * either inflate the layout through inflateInternal or, in bind, attach a binding to a view that
 * is already inflated.
 */
package com.torvenix.bamenshenqi.accounttransaction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenix.bamenshenqi.accounttransaction.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class FragmentTreasureRecordListBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    /**
     * Stores the views found by the concrete subclass; the local field count goes to
     * ViewDataBinding to size its observer slots.
     */
    public FragmentTreasureRecordListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView recyclerView
        , SmartRefreshLayout refreshLayout
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }
    @NonNull
    public static FragmentTreasureRecordListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies DataBindingUtil's default component, so callers without their own component get
        // the app-wide one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentTreasureRecordListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates the layout under root and attaches it only if attachToRoot is true, returning
        // the binding for the new tree.
        return ViewDataBinding.<FragmentTreasureRecordListBinding>inflateInternal(inflater, R.layout.fragment_treasure_record_list, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentTreasureRecordListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentTreasureRecordListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller must place the returned
        // root view itself.
        return ViewDataBinding.<FragmentTreasureRecordListBinding>inflateInternal(inflater, R.layout.fragment_treasure_record_list, null, false, component);
    }
    public static FragmentTreasureRecordListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentTreasureRecordListBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when the view was inflated from fragment_treasure_record_list.
        return (FragmentTreasureRecordListBinding)bind(component, view, R.layout.fragment_treasure_record_list);
    }
}
