/*
 * Declares two bindable variables for the item_activity_rebate layout, a Boolean flag and an
 * untyped item, with getters here and abstract setters for the subclass; there are no view fields.
 * Static factories inflate the layout or bind an existing view of it. The overloads without a
 * component hand DataBindingUtil's default component to the deprecated ones, which delegate to
 * ViewDataBinding.
 */
package com.torvenix.bamenshenqi.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.torvenix.bamenshenqi.usercenter.R;

public abstract class ItemActivityRebateBinding extends ViewDataBinding {
  /**
   * A boxed Boolean, so it can be null as well as true or false; getShowRebate returns null until
   * a value is set.
   */
  @Bindable
  protected Boolean showRebate;

  /**
   * Typed as Object, so any value is accepted and callers must cast what getItem returns.
   */
  @Bindable
  protected Object item;

  /**
   * There are no view parameters: nothing beyond the root is exposed.
   */
  protected ItemActivityRebateBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setShowRebate(@Nullable Boolean showRebate);

  @Nullable
  public Boolean getShowRebate() {
    return showRebate;
  }

  public abstract void setItem(@Nullable Object item);

  @Nullable
  public Object getItem() {
    return item;
  }

  @NonNull
  public static ItemActivityRebateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemActivityRebateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates item_activity_rebate under root, attaching the result only when attachToRoot is
    // true.
    return ViewDataBinding.<ItemActivityRebateBinding>inflateInternal(inflater, R.layout.item_activity_rebate, root, attachToRoot, component);
  }

  @NonNull
  public static ItemActivityRebateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemActivityRebateBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the result carries no layout parameters from a container.
    return ViewDataBinding.<ItemActivityRebateBinding>inflateInternal(inflater, R.layout.item_activity_rebate, null, false, component);
  }

  public static ItemActivityRebateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemActivityRebateBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of item_activity_rebate.
    return (ItemActivityRebateBinding)bind(component, view, R.layout.item_activity_rebate);
  }
}
