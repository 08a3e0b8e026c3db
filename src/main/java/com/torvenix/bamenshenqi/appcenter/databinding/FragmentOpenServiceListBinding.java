/*
 * Wraps the fragment_open_service_list layout, exposing a LinearLayout, a RecyclerView and a
 * SmartRefreshLayout as final fields. Static inflate methods build the view tree and its binding
 * together, while bind attaches a binding to a tree built elsewhere. The single-argument and
 * three-argument inflate forms fill in DataBindingUtil's default component and delegate to
 * deprecated overloads, which call ViewDataBinding.inflateInternal. The constructor takes the
 * views in the order linearLayout, recyclerView, refreshLayout, and a subclass supplies them.
 */
package com.torvenix.bamenshenqi.appcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenix.bamenshenqi.appcenter.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class FragmentOpenServiceListBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout linearLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    public FragmentOpenServiceListBinding(Object _bindingComponent, View _root,
            int _localFieldCount, LinearLayout linearLayout, RecyclerView recyclerView,
            SmartRefreshLayout refreshLayout) {
        // Views are stored only after the superclass has taken the root, and none of the fields
        // can change after construction.
        super(_bindingComponent, _root, _localFieldCount);
        this.linearLayout = linearLayout;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    @NonNull
    public static FragmentOpenServiceListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentOpenServiceListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only supplies the parent during inflation; with true, the
        // new tree also becomes its child.
        return ViewDataBinding.<FragmentOpenServiceListBinding>inflateInternal(inflater, R.layout.fragment_open_service_list, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentOpenServiceListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentOpenServiceListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Called with no parent, so the returned root has no container until the caller adds it.
        return ViewDataBinding.<FragmentOpenServiceListBinding>inflateInternal(inflater, R.layout.fragment_open_service_list, null, false, component);
    }

    public static FragmentOpenServiceListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentOpenServiceListBinding bind(@NonNull View view, @Nullable Object component) {
        // The result is cast to this type and is valid only for a view whose layout is
        // fragment_open_service_list.
        return (FragmentOpenServiceListBinding)bind(component, view, R.layout.fragment_open_service_list);
    }
}
