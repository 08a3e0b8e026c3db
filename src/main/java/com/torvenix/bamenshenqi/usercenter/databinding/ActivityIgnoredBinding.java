/*
 * Gives typed access to the activity_ignored layout: the action bar, the list, the refresh
 * wrapper, and the included single_game_application layout, which is exposed as its own binding,
 * gameRebate. The inflate overloads create the tree from the layout, and the bind overloads wrap
 * one that already exists. Each overload without a component passes
 * DataBindingUtil.getDefaultComponent() to its deprecated twin, which calls ViewDataBinding with
 * the activity_ignored id.
 */
package com.torvenix.bamenshenqi.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.torvenix.bamenshenqi.basecommons.view.actionbar.BamenActionBar;
import com.torvenix.bamenshenqi.usercenter.R;

public abstract class ActivityIgnoredBinding extends ViewDataBinding {
  @NonNull
  public final BamenActionBar actionBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * This field is a nested binding rather than a plain view, so callers reach the views of the
   * included layout through its own fields.
   */
  @NonNull
  public final SingleGameApplicationBinding gameRebate;

  /**
   * _localFieldCount is the number of observed fields. The subclass passes 1, the included
   * gameRebate binding.
   */
  protected ActivityIgnoredBinding(Object _bindingComponent, View _root, int _localFieldCount, BamenActionBar actionBar, RecyclerView recyclerView, SmartRefreshLayout refreshLayout, SingleGameApplicationBinding gameRebate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.gameRebate = gameRebate;
  }

  @NonNull
  public static ActivityIgnoredBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityIgnoredBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_ignored with root as the parent and attaches the tree to it only when
    // attachToRoot is true.
    return ViewDataBinding.<ActivityIgnoredBinding>inflateInternal(inflater, R.layout.activity_ignored, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityIgnoredBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityIgnoredBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Uses no parent and no attachment, so the caller must place the returned root itself.
    return ViewDataBinding.<ActivityIgnoredBinding>inflateInternal(inflater, R.layout.activity_ignored, null, false, component);
  }

  public static ActivityIgnoredBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityIgnoredBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an activity_ignored tree for the cast to hold.
    return (ActivityIgnoredBinding)bind(component, view, R.layout.activity_ignored);
  }
}
