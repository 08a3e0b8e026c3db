/*
 * Binds the reward-record screen's action bar, recycler view and SmartRefreshLayout
 * pull-to-refresh container to final fields, all fixed at construction. Instances come from the
 * static inflate and bindView methods. These differ only in whether a new tree is inflated from
 * activity_reward_record or an existing one is bound. Each non-deprecated method looks up the
 * default binding component and forwards to its deprecated twin, which calls into ViewDataBinding.
 * No data variables are declared here.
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

public abstract class ActivityRewardRecordBinding extends ViewDataBinding {
  @NonNull
  public final BamenActionBar actionBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Keeps the three views given by a subclass; the order of its arguments must match this
   * parameter order.
   */
  public ActivityRewardRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BamenActionBar actionBar, RecyclerView recyclerView, SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @NonNull
  public static ActivityRewardRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so callers pass only the inflater, parent and attach flag.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static ActivityRewardRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root may be null; the tree is added to it only when attachToRoot is true.
    return ViewDataBinding.<ActivityRewardRecordBinding>inflateInternal(inflater, R.layout.activity_reward_record, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRewardRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @Deprecated
  @NonNull
  public static ActivityRewardRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Returns an unattached tree for the caller to place.
    return ViewDataBinding.<ActivityRewardRecordBinding>inflateInternal(inflater, R.layout.activity_reward_record, null, false, component);
  }

  public static ActivityRewardRecordBinding bindView(@NonNull View view) {
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bindView(View)}
   */
  @Deprecated
  public static ActivityRewardRecordBinding bindView(@NonNull View view,
      @Nullable Object component) {
    // Binds without inflating; the cast requires a view of the activity_reward_record layout.
    return (ActivityRewardRecordBinding)bind(component, view, R.layout.activity_reward_record);
  }
}
