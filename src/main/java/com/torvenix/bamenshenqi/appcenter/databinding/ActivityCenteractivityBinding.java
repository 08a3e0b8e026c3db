/*
 * Gives typed access to the action bar, RecyclerView and SmartRefreshLayout of the
 * activity_centeractivity layout, with no bindable variable. Its inflate overloads pass the layout
 * id to ViewDataBinding.inflateInternal, and its bind overloads pass an existing view to the
 * library's bind. Overloads without a component fall back to
 * DataBindingUtil.getDefaultComponent(). The library returns the concrete subclass, which supplies
 * the three views to the constructor.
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
import com.torvenix.bamenshenqi.basecommons.view.actionbar.BamenActionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class ActivityCenteractivityBinding extends ViewDataBinding {
  @NonNull
  public final BamenActionBar actionBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Views are stored in the declared order actionBar, recyclerView, refreshLayout, and a subclass
   * must pass them that way.
   */
  public ActivityCenteractivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BamenActionBar actionBar, RecyclerView recyclerView, SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @NonNull
  public static ActivityCenteractivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root may supply layout params, and the tree is added to it only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCenteractivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCenteractivityBinding>inflateInternal(inflater, R.layout.activity_centeractivity, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCenteractivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCenteractivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller adds the returned root itself.
    return ViewDataBinding.<ActivityCenteractivityBinding>inflateInternal(inflater, R.layout.activity_centeractivity, null, false, component);
  }

  public static ActivityCenteractivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCenteractivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of an inflated activity_centeractivity.
    return (ActivityCenteractivityBinding)bind(component, view, R.layout.activity_centeractivity);
  }
}
