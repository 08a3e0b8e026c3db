/*
 * Gives typed access to the views of the daily sign-task layout, with static entry points that
 * either inflate that layout or attach to a view that is already inflated. Overloads without a
 * component argument fill in the default component from DataBindingUtil and forward to their
 * deprecated siblings. Those siblings pass the layout resource to ViewDataBinding, which creates
 * the concrete subclass.
 */
package com.torvenix.bamenshenqi.appcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenix.bamenshenqi.appcenter.R;
import com.torvenix.bamenshenqi.basecommons.view.actionbar.BamenActionBar;

/**
 * Each view field is final and set once by the constructor, so the set of views stays fixed for
 * the life of a binding instance.
 */
public abstract class ActivityDailySignTaskBinding extends ViewDataBinding {
  @NonNull
  public final BamenActionBar abDailyTask;

  @NonNull
  public final RecyclerView rvSignTask;

  @NonNull
  public final TextView tvSignTaskAddPoint;

  @NonNull
  public final TextView tvSignTaskExtrapoint;

  @NonNull
  public final TextView tvSignTaskPoint;

  @NonNull
  public final TextView tvSignTaskStatus;

  @NonNull
  public final TextView tvSignTaskTotal;

  /**
   * Views are assigned by position, so a subclass must pass the seven views in exactly this
   * parameter order; the local field count goes to ViewDataBinding unchanged.
   */
  public ActivityDailySignTaskBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BamenActionBar abDailyTask, RecyclerView rvSignTask, TextView tvSignTaskAddPoint,
      TextView tvSignTaskExtrapoint, TextView tvSignTaskPoint, TextView tvSignTaskStatus,
      TextView tvSignTaskTotal) {
    super(_bindingComponent, _root, _localFieldCount);
    this.abDailyTask = abDailyTask;
    this.rvSignTask = rvSignTask;
    this.tvSignTaskAddPoint = tvSignTaskAddPoint;
    this.tvSignTaskExtrapoint = tvSignTaskExtrapoint;
    this.tvSignTaskPoint = tvSignTaskPoint;
    this.tvSignTaskStatus = tvSignTaskStatus;
    this.tvSignTaskTotal = tvSignTaskTotal;
  }

  @NonNull
  public static ActivityDailySignTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, the parent only supplies layout parameters and the inflated root is
    // not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityDailySignTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityDailySignTaskBinding>inflateInternal(inflater, R.layout.activity_daily_sign_task, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDailySignTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // There is no parent and nothing is attached, so the root comes back detached and without
    // parent layout parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityDailySignTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityDailySignTaskBinding>inflateInternal(inflater, R.layout.activity_daily_sign_task, null, false, component);
  }

  public static ActivityDailySignTaskBinding bind(@NonNull View view) {
    // Wraps an existing view hierarchy instead of inflating one, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDailySignTaskBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityDailySignTaskBinding)bind(component, view, R.layout.activity_daily_sign_task);
  }
}
