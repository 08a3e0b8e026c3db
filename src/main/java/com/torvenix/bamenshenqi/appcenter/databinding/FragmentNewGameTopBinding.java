/*
 * Gives typed access to the list and pull-to-refresh container of fragment_new_game_top, either by
 * inflating that layout or by binding a view inflated from it. Every inflate overload funnels into
 * ViewDataBinding.inflateInternal with R.layout.fragment_new_game_top. Overloads without a
 * component use DataBindingUtil.getDefaultComponent(), and the two bind methods follow the same
 * pattern through ViewDataBinding.bind. The constructor only stores the views it is handed, so a
 * subclass must pass them in the declared order.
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

public abstract class FragmentNewGameTopBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    public FragmentNewGameTopBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RecyclerView recyclerView, SmartRefreshLayout refreshLayout) {
        // The superclass receives the root and field count first, and the two final view fields
        // are assigned afterwards.
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    @NonNull
    public static FragmentNewGameTopBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentNewGameTopBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Passing a root lets inflation use it as the parent; attachToRoot decides whether the new
        // tree is also added to it.
        return ViewDataBinding.<FragmentNewGameTopBinding>inflateInternal(inflater, R.layout.fragment_new_game_top, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentNewGameTopBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentNewGameTopBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Null parent and false attach: the returned root is detached until the caller places it.
        return ViewDataBinding.<FragmentNewGameTopBinding>inflateInternal(inflater, R.layout.fragment_new_game_top, null, false, component);
    }

    public static FragmentNewGameTopBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentNewGameTopBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps an existing view rather than inflating, and the cast is valid only if that view
        // came from fragment_new_game_top.
        return (FragmentNewGameTopBinding)bind(component, view, R.layout.fragment_new_game_top);
    }
}
