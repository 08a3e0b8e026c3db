/*
 * Typed entry point for the dialog_gift_cdk layout. The inflate overloads build the view tree and
 * its binding in one step, and the bind overloads attach a binding to a root that is already
 * inflated. The forms without a component fill in DataBindingUtil's default component and delegate
 * to the deprecated forms, which pass the layout id to ViewDataBinding. The concrete subclass
 * holds the root view reference and the rebind state.
 */
package com.torvenix.bamenshenqi.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.torvenix.bamenshenqi.usercenter.R;

public abstract class DialogGiftCdkBinding extends ViewDataBinding {
  /**
   * Passes the local field count straight to ViewDataBinding. The layout exposes no child views,
   * so the root is the only view this binding knows about.
   */
  protected DialogGiftCdkBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static DialogGiftCdkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogGiftCdkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogGiftCdkBinding>inflateInternal(inflater, R.layout.dialog_gift_cdk, root, attachToRoot, component);
  }

  @NonNull
  public static DialogGiftCdkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogGiftCdkBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<DialogGiftCdkBinding>inflateInternal(inflater, R.layout.dialog_gift_cdk, null, false, component);
  }

  public static DialogGiftCdkBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogGiftCdkBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogGiftCdkBinding)bind(component, view, R.layout.dialog_gift_cdk);
  }
}
