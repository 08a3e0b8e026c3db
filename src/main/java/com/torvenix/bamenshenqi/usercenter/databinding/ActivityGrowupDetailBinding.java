/*
 * Gives typed access to the views of the activity_growup_detail layout, loadContainer and
 * actionBar. The inflate overloads build a new view tree from that layout, and the bind overloads
 * wrap a tree that already exists. Both return this type with the two view fields already set.
 * Each overload without a component argument passes DataBindingUtil.getDefaultComponent() to its
 * deprecated twin, so every path reaches ViewDataBinding with the same layout id.
 */
package com.torvenix.bamenshenqi.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.torvenix.bamenshenqi.basecommons.view.actionbar.BamenActionBar;
import com.torvenix.bamenshenqi.usercenter.R;

public abstract class ActivityGrowupDetailBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout loadContainer;

  @NonNull
  public final BamenActionBar actionBar;

  /**
   * Subclasses hand in the views they found in the inflated tree, and _localFieldCount, the number
   * of observable fields they track, goes straight to ViewDataBinding.
   */
  protected ActivityGrowupDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout loadContainer, BamenActionBar actionBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadContainer = loadContainer;
    this.actionBar = actionBar;
  }

  @NonNull
  public static ActivityGrowupDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGrowupDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_growup_detail with root as the parent. The tree
    // is attached to root only when attachToRoot is true, and the binding created for it is
    // returned.
    return ViewDataBinding.<ActivityGrowupDetailBinding>inflateInternal(inflater, R.layout.activity_growup_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityGrowupDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGrowupDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Same as the three-argument form with a null parent and attachToRoot false, so the new tree
    // belongs to no ViewGroup until the caller adds it.
    return ViewDataBinding.<ActivityGrowupDetailBinding>inflateInternal(inflater, R.layout.activity_growup_detail, null, false, component);
  }

  public static ActivityGrowupDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGrowupDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of an activity_growup_detail tree, because the
    // layout id chooses the binding class that is built.
    return (ActivityGrowupDetailBinding)bind(component, view, R.layout.activity_growup_detail);
  }
}
