/*
 * Holds typed references to the RecyclerView and SmartRefreshLayout of fragment_new_game_start and
 * offers static factories that either inflate that layout or wrap a view already inflated from it.
 * The overloads without a component pass DataBindingUtil's default component to their deprecated
 * twins. Those end in ViewDataBinding.inflateInternal with this layout id, and bind takes the same
 * route through ViewDataBinding.bind. The views reaching the constructor come from a concrete
 * subclass that maps them out of the layout.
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

public abstract class FragmentNewGameStartBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    public FragmentNewGameStartBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RecyclerView recyclerView, SmartRefreshLayout refreshLayout) {
        // The local field count goes to ViewDataBinding unchanged. Each view field is set once
        // after super returns and is final from then on.
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    @NonNull
    public static FragmentNewGameStartBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentNewGameStartBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true, the inflated tree is added to root. The binding still
        // describes the layout's own root view.
        return ViewDataBinding.<FragmentNewGameStartBinding>inflateInternal(inflater, R.layout.fragment_new_game_start, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentNewGameStartBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentNewGameStartBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with no parent and no attaching, so the caller must add getRoot() to a
        // container itself.
        return ViewDataBinding.<FragmentNewGameStartBinding>inflateInternal(inflater, R.layout.fragment_new_game_start, null, false, component);
    }

    public static FragmentNewGameStartBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentNewGameStartBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only for a view inflated from fragment_new_game_start.
        return (FragmentNewGameStartBinding)bind(component, view, R.layout.fragment_new_game_start);
    }
}
