/*
 * Holds typed references to seven views of the activity_rebate layout: two ImageViews, two
 * ViewPagers, two MagicIndicators and the action bar. It declares no bindable variables, so
 * callers drive these views themselves. Every static inflate and bind overload ends in
 * ViewDataBinding with that layout id, and the shorter forms fill in DataBindingUtil's default
 * component.
 */
package com.torvenix.bamenshenqi.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;
import com.torvenix.bamenshenqi.basecommons.view.actionbar.BamenActionBar;
import com.torvenix.bamenshenqi.usercenter.R;
import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class ActivityRebateBinding extends ViewDataBinding {
  @NonNull
  public final ImageView tipsIcon;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final MagicIndicator indicator;

  @NonNull
  public final BamenActionBar actionBar;

  @NonNull
  public final ViewPager vpRebate;

  @NonNull
  public final ImageView ivHelp;

  @NonNull
  public final MagicIndicator mi;

  /**
   * Sets each final field once from views the subclass has found, so the fields point at the same
   * views for the life of the binding.
   */
  protected ActivityRebateBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView tipsIcon, ViewPager viewPager, MagicIndicator indicator, BamenActionBar actionBar, ViewPager vpRebate, ImageView ivHelp, MagicIndicator mi) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tipsIcon = tipsIcon;
    this.viewPager = viewPager;
    this.indicator = indicator;
    this.actionBar = actionBar;
    this.vpRebate = vpRebate;
    this.ivHelp = ivHelp;
    this.mi = mi;
  }

  /**
   * With attachToRoot true the new root is added to root. With false, root only lends layout
   * params.
   */
  @NonNull
  public static ActivityRebateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRebateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityRebateBinding>inflateInternal(inflater, R.layout.activity_rebate, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the caller must attach the root itself.
   */
  @NonNull
  public static ActivityRebateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRebateBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityRebateBinding>inflateInternal(inflater, R.layout.activity_rebate, null, false, component);
  }

  /**
   * For a view already inflated from activity_rebate.
   */
  public static ActivityRebateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes an explicit component. The cast assumes the binding found for the view is an
   * ActivityRebateBinding.
   */
  @Deprecated
  public static ActivityRebateBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityRebateBinding)bind(component, view, R.layout.activity_rebate);
  }
}
