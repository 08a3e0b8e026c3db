/*
 * Exposes the views of the phone binding layout as fields: the action bar, the phone and code
 * inputs, their error texts and the send-code button. It also provides static factories that
 * inflate activity_bind_tel or attach to an existing view. Overloads without a component forward
 * to the ones taking DataBindingUtil's default component. Those call ViewDataBinding's
 * inflateInternal or bind with the layout resource.
 */
package com.torvenix.bamenshenqi.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.torvenix.bamenshenqi.basecommons.view.actionbar.BamenActionBar;
import com.torvenix.bamenshenqi.usercenter.R;

public abstract class ActivityBindTelBinding extends ViewDataBinding {
  @NonNull
  public final BamenActionBar actionBar;

  @NonNull
  public final EditText phoneEdit;

  @NonNull
  public final TextView phoneErrorText;

  @NonNull
  public final EditText codeEdit;

  @NonNull
  public final TextView codeErrorText;

  @NonNull
  public final Button sendCodeButton;

  /**
   * EditText and TextView parameters alternate, so the subclass must pass them in this order.
   * Swapping phoneEdit and codeEdit would compile but cross the two inputs.
   */
  protected ActivityBindTelBinding(Object _bindingComponent, View _root, int _localFieldCount, BamenActionBar actionBar, EditText phoneEdit, TextView phoneErrorText, EditText codeEdit, TextView codeErrorText, Button sendCodeButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.phoneEdit = phoneEdit;
    this.phoneErrorText = phoneErrorText;
    this.codeEdit = codeEdit;
    this.codeErrorText = codeErrorText;
    this.sendCodeButton = sendCodeButton;
  }

  /**
   * With attachToRoot false, adding the returned view is left to the caller, and root only
   * supplies layout parameters.
   */
  @NonNull
  public static ActivityBindTelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBindTelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityBindTelBinding>inflateInternal(inflater, R.layout.activity_bind_tel, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBindTelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBindTelBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityBindTelBinding>inflateInternal(inflater, R.layout.activity_bind_tel, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout, using the default component.
   */
  public static ActivityBindTelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBindTelBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityBindTelBinding)bind(component, view, R.layout.activity_bind_tel);
  }
}
