/*
 * Provides typed access to four views of fragment_open_service_today: a HorizontalScrollView, a
 * LinearLayout, a RecyclerView and a SmartRefreshLayout. A caller gets an instance either by
 * inflating the layout through one of four inflate overloads or by binding a view already inflated
 * from it. The overloads without a component supply DataBindingUtil.getDefaultComponent() and
 * forward to the deprecated versions. Those call ViewDataBinding.inflateInternal or bind with this
 * class's fixed layout id. The constructor only stores the four views; a concrete subclass must
 * pass them in parameter order.
 */
package com.torvenix.bamenshenqi.appcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenix.bamenshenqi.appcenter.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class FragmentOpenServiceTodayBinding extends ViewDataBinding {
    @NonNull
    public final HorizontalScrollView scrollView;

    @NonNull
    public final LinearLayout linearLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    public FragmentOpenServiceTodayBinding(Object _bindingComponent, View _root,
            int _localFieldCount, HorizontalScrollView scrollView, LinearLayout linearLayout,
            RecyclerView recyclerView, SmartRefreshLayout refreshLayout) {
        // ViewDataBinding is set up with the root and field count before the four final fields are
        // filled. Swapping two arguments of the same type in a subclass call would compile yet
        // point a field at the wrong view.
        super(_bindingComponent, _root, _localFieldCount);
        this.scrollView = scrollView;
        this.linearLayout = linearLayout;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    @NonNull
    public static FragmentOpenServiceTodayBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentOpenServiceTodayBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates fragment_open_service_today under root; attachToRoot chooses whether the tree
        // is added to root or only measured against it.
        return ViewDataBinding.<FragmentOpenServiceTodayBinding>inflateInternal(inflater, R.layout.fragment_open_service_today, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentOpenServiceTodayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentOpenServiceTodayBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // No parent is used and nothing is attached; the caller must insert getRoot() into a
        // hierarchy.
        return ViewDataBinding.<FragmentOpenServiceTodayBinding>inflateInternal(inflater, R.layout.fragment_open_service_today, null, false, component);
    }

    public static FragmentOpenServiceTodayBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentOpenServiceTodayBinding bind(@NonNull View view, @Nullable Object component) {
        // This cast succeeds only for a view inflated from fragment_open_service_today.
        return (FragmentOpenServiceTodayBinding)bind(component, view, R.layout.fragment_open_service_today);
    }
}
