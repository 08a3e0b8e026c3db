/*
 * Holds typed references to the eleven views of the username registration layout, plus inflate and
 * bind entry points that all resolve to R.layout.activity_register_by_username. The overloads
 * without a component add DataBindingUtil's default one and forward to the deprecated forms, which
 * make the base-class call. A subclass supplies the views through the constructor, which stores
 * each in a public final field.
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

public abstract class ActivityRegisterByUsernameBinding extends ViewDataBinding {
  @NonNull
  public final EditText etAccount;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final BamenActionBar aHeadView;

  @NonNull
  public final TextView tvTips2;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView txtAgreement;

  @NonNull
  public final TextView oneKeyRegister;

  @NonNull
  public final CheckBox cb;

  @NonNull
  public final TextView telNumberRegister;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final CheckBox cbShowHidePwd;

  /**
   * Order must match the subclass's casts: etAccount and etPassword are both EditText, and
   * TextView and CheckBox parameters recur, so a swap would compile but point fields at the wrong
   * views.
   */
  protected ActivityRegisterByUsernameBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText etAccount, EditText etPassword, BamenActionBar aHeadView, TextView tvTips2, TextView tvTips, TextView txtAgreement, TextView oneKeyRegister, CheckBox cb, TextView telNumberRegister, Button btnNext, CheckBox cbShowHidePwd) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etAccount = etAccount;
    this.etPassword = etPassword;
    this.aHeadView = aHeadView;
    this.tvTips2 = tvTips2;
    this.tvTips = tvTips;
    this.txtAgreement = txtAgreement;
    this.oneKeyRegister = oneKeyRegister;
    this.cb = cb;
    this.telNumberRegister = telNumberRegister;
    this.btnNext = btnNext;
    this.cbShowHidePwd = cbShowHidePwd;
  }

  @NonNull
  public static ActivityRegisterByUsernameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Forwards with the default component so this three-argument form shares one inflateInternal
    // call with the deprecated overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRegisterByUsernameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When root is null, attachToRoot has no effect, since there is no parent to add the new view
    // to.
    return ViewDataBinding.<ActivityRegisterByUsernameBinding>inflateInternal(inflater, R.layout.activity_register_by_username, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRegisterByUsernameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRegisterByUsernameBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and attachToRoot false: the caller gets a detached tree and has to add it to a
    // parent itself.
    return ViewDataBinding.<ActivityRegisterByUsernameBinding>inflateInternal(inflater, R.layout.activity_register_by_username, null, false, component);
  }

  public static ActivityRegisterByUsernameBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRegisterByUsernameBinding bind(@NonNull View view, @Nullable Object component) {
    // Works on an existing view instead of creating one; the base result is cast to this type,
    // which assumes the view came from this layout.
    return (ActivityRegisterByUsernameBinding)bind(component, view, R.layout.activity_register_by_username);
  }
}
