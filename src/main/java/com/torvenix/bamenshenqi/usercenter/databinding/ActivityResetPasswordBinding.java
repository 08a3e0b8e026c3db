/*
 * Exposes typed handles to the five views of the reset-password layout and the static inflate and
 * bind entry points for R.layout.activity_reset_password. Calls without a component pick up
 * DataBindingUtil's default before delegating, and the constructor stores the views a subclass
 * passes in as public final fields.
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

public abstract class ActivityResetPasswordBinding extends ViewDataBinding {
  @NonNull
  public final BamenActionBar actionBar;

  @NonNull
  public final TextView passwordHint;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final EditText passwordInput;

  @NonNull
  public final TextView errorText;

  /**
   * Both TextView parameters, passwordHint and errorText, accept the same type, so only the
   * argument order keeps them apart.
   */
  protected ActivityResetPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount, BamenActionBar actionBar, TextView passwordHint, Button confirmButton, EditText passwordInput, TextView errorText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.passwordHint = passwordHint;
    this.confirmButton = confirmButton;
    this.passwordInput = passwordInput;
    this.errorText = errorText;
  }

  @NonNull
  public static ActivityResetPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityResetPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The layout resource id is fixed here; root and attachToRoot follow LayoutInflater's rules,
    // so a null root leaves the view unattached.
    return ViewDataBinding.<ActivityResetPasswordBinding>inflateInternal(inflater, R.layout.activity_reset_password, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityResetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityResetPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Shortcut for a parentless, unattached inflate.
    return ViewDataBinding.<ActivityResetPasswordBinding>inflateInternal(inflater, R.layout.activity_reset_password, null, false, component);
  }

  public static ActivityResetPasswordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityResetPasswordBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view rather than inflating; the cast assumes the base call returns this
    // layout's binding type.
    return (ActivityResetPasswordBinding)bind(component, view, R.layout.activity_reset_password);
  }
}
