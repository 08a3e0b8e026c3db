/*
 * Exposes the RecyclerView, SmartRefreshLayout and TextView of fragment_one_yuan_vip_list as final
 * fields and supplies static ways to obtain them. A caller either inflates the layout, with or
 * without a parent, or binds a view that is already inflated. Every path ends in ViewDataBinding,
 * and the overloads lacking a component argument fill it with
 * DataBindingUtil.getDefaultComponent(). Field values come only through the constructor, which a
 * concrete subclass calls with views taken from the layout.
 */
package com.torvenix.bamenshenqi.appcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenix.bamenshenqi.appcenter.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class FragmentOneYuanVipListBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final TextView textView;

    public FragmentOneYuanVipListBinding(Object _bindingComponent, View _root,
            int _localFieldCount, RecyclerView recyclerView, SmartRefreshLayout refreshLayout,
            TextView textView) {
        // The constructor hands root and field count to ViewDataBinding before storing the three
        // views. The parameter order is recyclerView, refreshLayout, then textView, and callers
        // must keep it.
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.textView = textView;
    }

    @NonNull
    public static FragmentOneYuanVipListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentOneYuanVipListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The default-component overload above lands here. The layout id is fixed, so this class
        // can only describe fragment_one_yuan_vip_list.
        return ViewDataBinding.<FragmentOneYuanVipListBinding>inflateInternal(inflater, R.layout.fragment_one_yuan_vip_list, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentOneYuanVipListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentOneYuanVipListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Detached inflation: nothing is added to a parent, and the caller attaches getRoot() when
        // ready.
        return ViewDataBinding.<FragmentOneYuanVipListBinding>inflateInternal(inflater, R.layout.fragment_one_yuan_vip_list, null, false, component);
    }

    public static FragmentOneYuanVipListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentOneYuanVipListBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps a view already inflated from fragment_one_yuan_vip_list; a view from any other
        // layout would not yield this type.
        return (FragmentOneYuanVipListBinding)bind(component, view, R.layout.fragment_one_yuan_vip_list);
    }
}
