/*
 * Holds typed references to the views of the verification-login layout, and gives static ways to
 * get one: inflating that layout, or binding a view already inflated from it. The abstract class
 * fixes which view fields exist and how the constructor receives them. The concrete subclass in
 * this package finds the views, passes them in slot order and keeps track of pending rebinds. The
 * layout declares no bindable variables, so callers inflate or bind and then work with the final
 * view fields directly.
 */
package com.torvenix.bamenshenqi.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.torvenix.bamenshenqi.basecommons.view.actionbar.BamenActionBar;
import com.torvenix.bamenshenqi.usercenter.R;

public abstract class ActivityVerificationLoginBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvUserAgreement;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final Button btnGetCode;

  @NonNull
  public final BamenActionBar actionBar;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final TextView tvPhoneError;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final TextView tvCodeError;

  @NonNull
  public final CheckBox cbAgreement;

  @NonNull
  public final TextView tvPrivacyPolicy;

  /**
   * Each view argument goes once into a final field. The argument order must match the order in
   * which the subclass casts its bindings slots 1 to 11; otherwise a field gets the wrong view, or
   * a cast fails at construction.
   */
  protected ActivityVerificationLoginBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvUserAgreement, TextView tvTitle, Button btnLogin, Button btnGetCode, BamenActionBar actionBar, EditText etPhone, TextView tvPhoneError, EditText etCode, TextView tvCodeError, CheckBox cbAgreement, TextView tvPrivacyPolicy) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvUserAgreement = tvUserAgreement;
    this.tvTitle = tvTitle;
    this.btnLogin = btnLogin;
    this.btnGetCode = btnGetCode;
    this.actionBar = actionBar;
    this.etPhone = etPhone;
    this.tvPhoneError = tvPhoneError;
    this.etCode = etCode;
    this.tvCodeError = tvCodeError;
    this.cbAgreement = cbAgreement;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
  }

  @NonNull
  public static ActivityVerificationLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the library's default binding component. If attachToRoot is true, the inflated view is
    // added to root; if it is false, root only supplies layout parameters, and a null root gives
    // none.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVerificationLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityVerificationLoginBinding>inflateInternal(inflater, R.layout.activity_verification_login, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityVerificationLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach flag, so the returned root view has no parent and no
    // parent-derived layout parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVerificationLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityVerificationLoginBinding>inflateInternal(inflater, R.layout.activity_verification_login, null, false, component);
  }

  public static ActivityVerificationLoginBinding bind(@NonNull View view) {
    // Wraps a view that was already inflated instead of inflating a new one, using the default
    // binding component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVerificationLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from activity_verification_login, because the library picks
    // the concrete binding class by that layout id.
    return (ActivityVerificationLoginBinding)bind(component, view, R.layout.activity_verification_login);
  }
}
