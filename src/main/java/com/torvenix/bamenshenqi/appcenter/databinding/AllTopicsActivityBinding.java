/*
 * Exposes the action bar, the list and the pull-to-refresh container of the all_topics_activity
 * layout as typed fields, and builds instances either by inflating that layout or by binding to a
 * view that already came from it. Every public factory ends in ViewDataBinding with
 * R.layout.all_topics_activity. The overloads without a component argument supply
 * DataBindingUtil.getDefaultComponent() first. The component-taking overloads are marked
 * deprecated.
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

public abstract class AllTopicsActivityBinding extends ViewDataBinding {
  @NonNull
  public final BamenActionBar actionBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Stores the three views exactly as given; a concrete subclass decides which inflated views they
   * are and in what order they arrive.
   */
  public AllTopicsActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BamenActionBar actionBar, RecyclerView recyclerView, SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @NonNull
  public static AllTopicsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AllTopicsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root with attachToRoot false only shapes the layout parameters; true also adds
    // the view to root.
    return ViewDataBinding.<AllTopicsActivityBinding>inflateInternal(inflater, R.layout.all_topics_activity, root, attachToRoot, component);
  }

  @NonNull
  public static AllTopicsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AllTopicsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Root is null and attachToRoot false, so the caller must attach the returned view itself.
    return ViewDataBinding.<AllTopicsActivityBinding>inflateInternal(inflater, R.layout.all_topics_activity, null, false, component);
  }

  public static AllTopicsActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AllTopicsActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The view has to come from all_topics_activity, or the cast to this type does not hold.
    return (AllTopicsActivityBinding)bind(component, view, R.layout.all_topics_activity);
  }
}
