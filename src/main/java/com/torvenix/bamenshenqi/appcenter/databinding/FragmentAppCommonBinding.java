/*
 * Binds the fragment_app_common layout to a RecyclerView, a SmartRefreshLayout and a bindable
 * AppCommonVM. Each static inflate or bind overload without a component passes DataBindingUtil's
 * default component to the overload that takes one. That overload hands this layout's id to
 * ViewDataBinding, which builds the binding for it. Callers read the two views as final fields and
 * set the view model through the abstract setVm.
 */
package com.torvenix.bamenshenqi.appcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenix.bamenshenqi.appcenter.R;
import com.torvenix.bamenshenqi.appcenter.vm.AppCommonVM;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class FragmentAppCommonBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @Bindable
  public AppCommonVM mVm;

  /**
   * Subclasses pass views they have already found in the inflated tree; _localFieldCount is the
   * number of observable fields the subclass tracks and goes straight to ViewDataBinding.
   */
  public FragmentAppCommonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  public abstract void setVm(@Nullable AppCommonVM vm);

  @Nullable
  public AppCommonVM getVm() {
    return mVm;
  }

  @NonNull
  public static FragmentAppCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAppCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root and attachToRoot false, the parent supplies layout parameters but the
    // view is not added to it; the caller adds it later.
    return ViewDataBinding.<FragmentAppCommonBinding>inflateInternal(inflater, R.layout.fragment_app_common, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAppCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAppCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false attach give a root view with no parent and no layout parameters from a
    // parent.
    return ViewDataBinding.<FragmentAppCommonBinding>inflateInternal(inflater, R.layout.fragment_app_common, null, false, component);
  }

  public static FragmentAppCommonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAppCommonBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of fragment_app_common, so the lookup for this layout
    // id yields this binding type.
    return (FragmentAppCommonBinding)bind(component, view, R.layout.fragment_app_common);
  }
}
