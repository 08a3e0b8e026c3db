/*
 * Declares the typed view handles of the time-limit task layout, a recycler view and an action
 * bar, along with the static factories that create the binding. Each inflate overload ends in
 * inflateInternal with R.layout.activity_time_limit_task, with or without a parent. Each bind
 * overload wraps an already-inflated view. The overloads without a component supply
 * DataBindingUtil.getDefaultComponent().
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

public abstract class ActivityTimeLimitTaskBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final BamenActionBar actionBar;

  /**
   * The recycler view comes before the action bar in the parameter list, and the mapping subclass
   * must pass them in that order.
   */
  protected ActivityTimeLimitTaskBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView, BamenActionBar actionBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.actionBar = actionBar;
  }

  @NonNull
  public static ActivityTimeLimitTaskBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default DataBindingComponent, which is null unless the app set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTimeLimitTaskBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, a non-null root supplies only layout params; the view is not added
    // to it.
    return ViewDataBinding.<ActivityTimeLimitTaskBinding>inflateInternal(inflater, R.layout.activity_time_limit_task, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTimeLimitTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTimeLimitTaskBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent: the returned root view is unattached and gets no parent-generated layout params.
    return ViewDataBinding.<ActivityTimeLimitTaskBinding>inflateInternal(inflater, R.layout.activity_time_limit_task, null, false, component);
  }

  public static ActivityTimeLimitTaskBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTimeLimitTaskBinding bind(@NonNull View view, @Nullable Object component) {
    // Valid only for a view inflated from activity_time_limit_task, since the binding class is
    // looked up by that layout id.
    return (ActivityTimeLimitTaskBinding)bind(component, view, R.layout.activity_time_limit_task);
  }
}
