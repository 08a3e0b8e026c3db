/*
 * Exposes the action bar of the all-cash-coupon layout as a field. It also provides static
 * factories that inflate activity_all_cash_coupon or attach to an existing view of it. Overloads
 * without a component forward to the ones taking DataBindingUtil's default component. Those call
 * ViewDataBinding.inflateInternal or bind with the layout resource, so the concrete subclass is
 * built.
 */
package com.torvenix.bamenshenqi.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.torvenix.bamenshenqi.basecommons.view.actionbar.BamenActionBar;
import com.torvenix.bamenshenqi.usercenter.R;

public abstract class ActivityAllCashCouponBinding extends ViewDataBinding {
  @NonNull
  public final BamenActionBar actionBar;

  /**
   * Takes the action bar found by the subclass; it is the only view of this layout kept as a
   * public field.
   */
  protected ActivityAllCashCouponBinding(Object _bindingComponent, View _root, int _localFieldCount, BamenActionBar actionBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
  }

  /**
   * With attachToRoot true the new tree is added to root. With false, root is used only for layout
   * parameters.
   */
  @NonNull
  public static ActivityAllCashCouponBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAllCashCouponBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAllCashCouponBinding>inflateInternal(inflater, R.layout.activity_all_cash_coupon, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAllCashCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAllCashCouponBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityAllCashCouponBinding>inflateInternal(inflater, R.layout.activity_all_cash_coupon, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout, using the default component, rather than
   * inflating a new one.
   */
  public static ActivityAllCashCouponBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAllCashCouponBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityAllCashCouponBinding)bind(component, view, R.layout.activity_all_cash_coupon);
  }
}
