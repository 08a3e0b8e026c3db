/*
 * Declares the binding for the include_search_head layout, giving typed access to its close
 * button, search field, clear icon and search label. It also declares a SearchViewModel variable,
 * readable here and left for a concrete subclass to set. The overloads without a component
 * argument use DataBindingUtil's default component and delegate to the overloads that take one.
 * Those overloads inflate the layout through inflateInternal or attach a binding to an existing
 * view.
 */
package com.torvenix.bamenshenqi.accounttransaction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvenix.bamenshenqi.accounttransaction.R;

import app.common.base.search.viewmodel.SearchViewModel;

public abstract class IncludeSearchHeadBinding extends ViewDataBinding {
    @Bindable
    public SearchViewModel viewModel;
    @NonNull
    public final ImageButton closeButton;
    @NonNull
    public final EditText etSearch;
    @NonNull
    public final ImageView ivSearchClear;
    @NonNull
    public final TextView searchText;
    /**
     * Stores the views found by the concrete subclass; the local field count goes to
     * ViewDataBinding to size its observer slots.
     */
    public IncludeSearchHeadBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageButton closeButton
        , EditText etSearch
        , ImageView ivSearchClear
        , TextView searchText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeButton = closeButton;
        this.etSearch = etSearch;
        this.ivSearchClear = ivSearchClear;
        this.searchText = searchText;
    }
    @Nullable
    public SearchViewModel getViewModel() {
        return viewModel;
    }
    /**
     * Each concrete subclass decides how storing a new model schedules its views to update.
     */
    public abstract void setViewModel(@Nullable SearchViewModel viewModel);

    @NonNull
    public static IncludeSearchHeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static IncludeSearchHeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates the layout under root and attaches it only if attachToRoot is true, returning
        // the binding for the new tree.
        return ViewDataBinding.<IncludeSearchHeadBinding>inflateInternal(inflater, R.layout.include_search_head, root, attachToRoot, component);
    }
    @NonNull
    public static IncludeSearchHeadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static IncludeSearchHeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // view to a container.
        return ViewDataBinding.<IncludeSearchHeadBinding>inflateInternal(inflater, R.layout.include_search_head, null, false, component);
    }
    public static IncludeSearchHeadBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static IncludeSearchHeadBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when the view was inflated from include_search_head.
        return (IncludeSearchHeadBinding)bind(component, view, R.layout.include_search_head);
    }
}
