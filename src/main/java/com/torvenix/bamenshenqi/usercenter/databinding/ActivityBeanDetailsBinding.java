/*
 * Exposes the bean details layout as fields: six detail text views (transaction type, amount,
 * name, flag, creation time, transaction number) and the action bar. It also provides static
 * factories that inflate activity_bean_details or attach to an existing view of it. Overloads
 * without a component forward to the ones taking DataBindingUtil's default component. Those call
 * ViewDataBinding's inflateInternal or bind with the layout resource.
 */
package com.torvenix.bamenshenqi.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.torvenix.bamenshenqi.basecommons.view.actionbar.BamenActionBar;
import com.torvenix.bamenshenqi.usercenter.R;

public abstract class ActivityBeanDetailsBinding extends ViewDataBinding {
  @NonNull
  public final TextView transTypeText;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView flagText;

  @NonNull
  public final TextView createTimeText;

  @NonNull
  public final TextView transNoText;

  @NonNull
  public final BamenActionBar actionBar;

  /**
   * Six parameters share the TextView type, so the subclass must pass them in exactly this order.
   * A swap would still compile but put each view in the wrong field.
   */
  protected ActivityBeanDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView transTypeText, TextView amountText, TextView nameText, TextView flagText, TextView createTimeText, TextView transNoText, BamenActionBar actionBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.transTypeText = transTypeText;
    this.amountText = amountText;
    this.nameText = nameText;
    this.flagText = flagText;
    this.createTimeText = createTimeText;
    this.transNoText = transNoText;
    this.actionBar = actionBar;
  }

  /**
   * With attachToRoot true the inflated tree is added to root. With false, root is used only for
   * layout parameters.
   */
  @NonNull
  public static ActivityBeanDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBeanDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityBeanDetailsBinding>inflateInternal(inflater, R.layout.activity_bean_details, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBeanDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBeanDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityBeanDetailsBinding>inflateInternal(inflater, R.layout.activity_bean_details, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout, using the default component, without inflating
   * again.
   */
  public static ActivityBeanDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBeanDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityBeanDetailsBinding)bind(component, view, R.layout.activity_bean_details);
  }
}
