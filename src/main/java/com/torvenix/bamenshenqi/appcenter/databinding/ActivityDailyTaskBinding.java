/*
 * Gives typed access to the eight views of the daily task layout, with static entry points that
 * inflate it or attach to an already inflated view. Overloads without a component argument fill in
 * DataBindingUtil's default component and forward to their deprecated siblings. Those siblings
 * pass the layout resource to ViewDataBinding, which creates the concrete subclass.
 */
package com.torvenix.bamenshenqi.appcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenix.bamenshenqi.appcenter.R;
import com.torvenix.bamenshenqi.basecommons.view.actionbar.BamenActionBar;

/**
 * Every view reference is final and set once by the constructor.
 */
public abstract class ActivityDailyTaskBinding extends ViewDataBinding {
  @NonNull
  public final BamenActionBar actionBar;

  @NonNull
  public final ImageView headPortrait;

  @NonNull
  public final TextView integral;

  @NonNull
  public final ImageView mallIn;

  @NonNull
  public final ImageView pointImg;

  @NonNull
  public final LinearLayout pointsMall;

  @NonNull
  public final RecyclerView taskRecyclerView;

  @NonNull
  public final TextView userPoint;

  /**
   * Assignment is positional, so a subclass must pass the views in this exact order; swapping the
   * two TextViews or the three ImageViews would still compile.
   */
  public ActivityDailyTaskBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BamenActionBar actionBar, ImageView headPortrait, TextView integral, ImageView mallIn,
      ImageView pointImg, LinearLayout pointsMall, RecyclerView taskRecyclerView,
      TextView userPoint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.headPortrait = headPortrait;
    this.integral = integral;
    this.mallIn = mallIn;
    this.pointImg = pointImg;
    this.pointsMall = pointsMall;
    this.taskRecyclerView = taskRecyclerView;
    this.userPoint = userPoint;
  }

  @NonNull
  public static ActivityDailyTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The parent only lends layout parameters unless attachToRoot is true, in which case the
    // inflated root is added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityDailyTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityDailyTaskBinding>inflateInternal(inflater, R.layout.activity_daily_task, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDailyTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityDailyTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityDailyTaskBinding>inflateInternal(inflater, R.layout.activity_daily_task, null, false, component);
  }

  public static ActivityDailyTaskBinding bind(@NonNull View view) {
    // Wraps a view that already holds this layout rather than inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDailyTaskBinding bind(@NonNull View view, @Nullable Object component) {
    // The binding that ViewDataBinding.bind returns for this layout resource is cast to this type.
    return (ActivityDailyTaskBinding)bind(component, view, R.layout.activity_daily_task);
  }
}
