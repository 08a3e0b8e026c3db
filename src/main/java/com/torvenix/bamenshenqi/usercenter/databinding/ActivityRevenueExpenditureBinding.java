/*
 * Gives typed access to the one id'd view of the activity_revenue_expenditure layout, an action
 * bar, and offers inflate and bind entry points fixed to that layout's id. Overloads without a
 * component use DataBindingUtil's default, then forward.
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

public abstract class ActivityRevenueExpenditureBinding extends ViewDataBinding {
  @NonNull
  public final BamenActionBar actionBar;

  /**
   * The only view argument; it is stored once and the field cannot be reassigned.
   */
  protected ActivityRevenueExpenditureBinding(Object _bindingComponent, View _root, int _localFieldCount, BamenActionBar actionBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
  }

  @NonNull
  public static ActivityRevenueExpenditureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the default component to the overload that calls inflateInternal.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRevenueExpenditureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityRevenueExpenditureBinding>inflateInternal(inflater, R.layout.activity_revenue_expenditure, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRevenueExpenditureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRevenueExpenditureBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and attachToRoot false return a detached tree that the caller has to place in
    // a parent.
    return ViewDataBinding.<ActivityRevenueExpenditureBinding>inflateInternal(inflater, R.layout.activity_revenue_expenditure, null, false, component);
  }

  public static ActivityRevenueExpenditureBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRevenueExpenditureBinding bind(@NonNull View view, @Nullable Object component) {
    // For an already inflated view; the cast relies on the view having been created from this
    // layout.
    return (ActivityRevenueExpenditureBinding)bind(component, view, R.layout.activity_revenue_expenditure);
  }
}
