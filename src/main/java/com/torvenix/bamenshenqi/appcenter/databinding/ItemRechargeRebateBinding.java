/*
 * Declares the binding for item_recharge_rebate, which exposes no view fields but carries one
 * variable: a RechargeRebateGradeEntity stored in mItem. Callers get an instance through inflate
 * or bind, then call setItem so the subclass can push the entity's values into the layout on its
 * next pass. The inflate and bind forms without a component reuse DataBindingUtil's default one.
 */
package com.torvenix.bamenshenqi.appcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.torvenix.bamenshenqi.appcenter.R;

public abstract class ItemRechargeRebateBinding extends ViewDataBinding {
  /**
   * Null until setItem is called. A binding pass with a null item writes null texts.
   */
  @Nullable
  protected com.torvenix.bamenshenqi.basecommons.bean.RechargeRebateGradeEntity mItem;

  protected ItemRechargeRebateBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemRechargeRebateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRechargeRebateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemRechargeRebateBinding>inflateInternal(inflater, R.layout.item_recharge_rebate, root, attachToRoot, component);
  }

  @NonNull
  public static ItemRechargeRebateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRechargeRebateBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemRechargeRebateBinding>inflateInternal(inflater, R.layout.item_recharge_rebate, null, false, component);
  }

  /**
   * The implementing class stores the item and schedules a rebind instead of updating views at
   * once.
   */
  public abstract void setItem(@Nullable com.torvenix.bamenshenqi.basecommons.bean.RechargeRebateGradeEntity item);

  public static ItemRechargeRebateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemRechargeRebateBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from item_recharge_rebate.
    return (ItemRechargeRebateBinding)bind(component, view, R.layout.item_recharge_rebate);
  }
}
