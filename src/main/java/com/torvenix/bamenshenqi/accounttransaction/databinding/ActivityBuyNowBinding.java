/*
 * Declares the binding for the buy-now layout and routes every inflate and bind call to the
 * activity_buy_now layout. The overloads without a component use DataBindingUtil's default
 * component. The deprecated ones take it explicitly, and they hold the actual call.
 */
package com.torvenix.bamenshenqi.accounttransaction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.torvenix.bamenshenqi.accounttransaction.R;

public abstract class ActivityBuyNowBinding extends ViewDataBinding {
  /**
   * Passes the local field count through to ViewDataBinding.
   */
  protected ActivityBuyNowBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityBuyNowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component that DataBindingUtil holds.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBuyNowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityBuyNowBinding>inflateInternal(inflater, R.layout.activity_buy_now, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBuyNowBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and inflates without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBuyNowBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given and attachToRoot is false, so the caller adds the root view itself.
    return ViewDataBinding.<ActivityBuyNowBinding>inflateInternal(inflater, R.layout.activity_buy_now, null, false, component);
  }

  public static ActivityBuyNowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBuyNowBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this binding type, so the view must have come from activity_buy_now.
    return (ActivityBuyNowBinding)bind(component, view, R.layout.activity_buy_now);
  }
}
