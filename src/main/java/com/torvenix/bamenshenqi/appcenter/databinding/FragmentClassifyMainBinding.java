/*
 * Exposes the views of the fragment_classify_main layout as typed final fields and offers static
 * factories that either inflate that layout or attach to a view already inflated from it. Every
 * inflate overload ends in ViewDataBinding.inflateInternal with R.layout.fragment_classify_main,
 * and both bind overloads go through ViewDataBinding.bind with the same layout id. The binding
 * instance that comes back fills these fields through the constructor. The class is abstract, so
 * the object returned is always a subclass.
 */
package com.torvenix.bamenshenqi.appcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenix.bamenshenqi.appcenter.R;
import com.torvenix.bamenshenqi.basecommons.view.BmHomepageSearchView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class FragmentClassifyMainBinding extends ViewDataBinding {

    /**
     * The eleven fields are set once in the constructor from the views passed in and cannot be
     * reassigned afterwards.
     */
    @NonNull
    public final BmHomepageSearchView classifySearch;

    @NonNull
    public final LinearLayout llList;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final RelativeLayout rlScreenTools;

    @NonNull
    public final RecyclerView rvList;

    @NonNull
    public final RecyclerView rvTypeList;

    @NonNull
    public final View statusBarFix;

    @NonNull
    public final TextView tvApkSize;

    @NonNull
    public final TextView tvGameOrder;

    @NonNull
    public final TextView tvGameType;

    /**
     * Arguments are stored under the field of the same name. _localFieldCount goes to
     * ViewDataBinding and sizes its table of observed fields; the subclass in this package passes
     * 0.
     */
    public FragmentClassifyMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
            BmHomepageSearchView classifySearch, LinearLayout llList, SmartRefreshLayout refreshLayout,
            RelativeLayout rootLayout, RelativeLayout rlScreenTools, RecyclerView rvList,
            RecyclerView rvTypeList, View statusBarFix, TextView tvApkSize, TextView tvGameOrder,
            TextView tvGameType) {
        super(_bindingComponent, _root, _localFieldCount);
        this.classifySearch = classifySearch;
        this.llList = llList;
        this.refreshLayout = refreshLayout;
        this.rootLayout = rootLayout;
        this.rlScreenTools = rlScreenTools;
        this.rvList = rvList;
        this.rvTypeList = rvTypeList;
        this.statusBarFix = statusBarFix;
        this.tvApkSize = tvApkSize;
        this.tvGameOrder = tvGameOrder;
        this.tvGameType = tvGameType;
    }

    @NonNull
    public static FragmentClassifyMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Supplies DataBindingUtil's default component, which is null unless the app registered
        // one, and delegates to the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentClassifyMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only supplies layout params and the view is returned
        // unattached. With true, the inflated view is added to root, so root must then be
        // non-null.
        return ViewDataBinding.<FragmentClassifyMainBinding>inflateInternal(inflater, R.layout.fragment_classify_main, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentClassifyMainBinding inflate(@NonNull LayoutInflater inflater) {
        // Same default-component delegation as above, but for the overload that takes no parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentClassifyMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and false, so the returned root view has no parent and no layout
        // params until the caller adds it somewhere.
        return ViewDataBinding.<FragmentClassifyMainBinding>inflateInternal(inflater, R.layout.fragment_classify_main, null, false, component);
    }

    public static FragmentClassifyMainBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentClassifyMainBinding bind(@NonNull View view, @Nullable Object component) {
        // ViewDataBinding.bind returns the plain ViewDataBinding type, so the cast narrows it to
        // this class.
        return (FragmentClassifyMainBinding)bind(component, view, R.layout.fragment_classify_main);
    }
}
