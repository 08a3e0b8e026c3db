/*
 * Exposes the two views of fragment_common_game_list, a RecyclerView and a SmartRefreshLayout, as
 * final fields. It provides the same inflate and bind entry points as the other bindings, all
 * keyed to R.layout.fragment_common_game_list. The concrete instance that comes back from
 * ViewDataBinding fills both fields through the constructor.
 */
package com.torvenix.bamenshenqi.appcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenix.bamenshenqi.appcenter.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class FragmentCommonGameListBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    /**
     * Stores the list and the refresh container. The local field count goes to ViewDataBinding to
     * size its observed-field table.
     */
    public FragmentCommonGameListBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RecyclerView recyclerView, SmartRefreshLayout refreshLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    @NonNull
    public static FragmentCommonGameListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Fills in the default component, which is null unless registered, and delegates.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentCommonGameListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true, root must be non-null and receives the inflated view. When
        // false, the view is returned detached.
        return ViewDataBinding.<FragmentCommonGameListBinding>inflateInternal(inflater, R.layout.fragment_common_game_list, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentCommonGameListBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with the default component to the overload that has no parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentCommonGameListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with a null parent and false, so the caller must add the returned root to a
        // container itself.
        return ViewDataBinding.<FragmentCommonGameListBinding>inflateInternal(inflater, R.layout.fragment_common_game_list, null, false, component);
    }

    public static FragmentCommonGameListBinding bind(@NonNull View view) {
        // Binds to an already inflated view using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentCommonGameListBinding bind(@NonNull View view, @Nullable Object component) {
        // Narrows the returned ViewDataBinding to this type.
        return (FragmentCommonGameListBinding)bind(component, view, R.layout.fragment_common_game_list);
    }
}
