/*
 * Declares typed handles to the phone-number registration layout's views and the static ways to
 * get them. Every inflate and bind path ends in a base-class call carrying
 * R.layout.activity_register_by_tel, and the overloads without a component first supply
 * DataBindingUtil's default component. A subclass passes the views in constructor order, and each
 * lands in a public final field, so a holder keeps the same view objects for its whole life.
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

public abstract class ActivityRegisterByTelBinding extends ViewDataBinding {
  @NonNull
  public final Button btnVerify;

  @NonNull
  public final BamenActionBar titleBar;

  @NonNull
  public final EditText perBckIpt1;

  @NonNull
  public final TextView phoneTips;

  @NonNull
  public final EditText perBckIpt3;

  @NonNull
  public final EditText perBckIpt2;

  @NonNull
  public final TextView pwTips;

  @NonNull
  public final TextView userAgreeVerify;

  @NonNull
  public final TextView tvVerifyCodeTip;

  @NonNull
  public final Button perBckReg;

  @NonNull
  public final TextView tvGoUserRegister;

  @NonNull
  public final CheckBox bkPerCk1;

  @NonNull
  public final CheckBox agreeUser;

  protected ActivityRegisterByTelBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnVerify, BamenActionBar titleBar, EditText perBckIpt1, TextView phoneTips, EditText perBckIpt3, EditText perBckIpt2, TextView pwTips, TextView userAgreeVerify, TextView tvVerifyCodeTip, Button perBckReg, TextView tvGoUserRegister, CheckBox bkPerCk1, CheckBox agreeUser) {
    // Thirteen views arrive positionally; three share EditText and several share TextView, so
    // swapping two same-typed arguments would compile yet attach a field to the wrong view.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnVerify = btnVerify;
    this.titleBar = titleBar;
    this.perBckIpt1 = perBckIpt1;
    this.phoneTips = phoneTips;
    this.perBckIpt3 = perBckIpt3;
    this.perBckIpt2 = perBckIpt2;
    this.pwTips = pwTips;
    this.userAgreeVerify = userAgreeVerify;
    this.tvVerifyCodeTip = tvVerifyCodeTip;
    this.perBckReg = perBckReg;
    this.tvGoUserRegister = tvGoUserRegister;
    this.bkPerCk1 = bkPerCk1;
    this.agreeUser = agreeUser;
  }

  @NonNull
  public static ActivityRegisterByTelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Fills in the default component and defers to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRegisterByTelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With a non-null root and attachToRoot true the inflater adds the new tree to root; with
    // false, root only supplies layout parameters.
    return ViewDataBinding.<ActivityRegisterByTelBinding>inflateInternal(inflater, R.layout.activity_register_by_tel, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRegisterByTelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRegisterByTelBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent means the root view's layout_ attributes have nothing to resolve against and
    // are dropped, and nothing is attached.
    return ViewDataBinding.<ActivityRegisterByTelBinding>inflateInternal(inflater, R.layout.activity_register_by_tel, null, false, component);
  }

  public static ActivityRegisterByTelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRegisterByTelBinding bind(@NonNull View view, @Nullable Object component) {
    // No views are created; the existing view and this layout's id go to the base bind, whose
    // result is cast to this type.
    return (ActivityRegisterByTelBinding)bind(component, view, R.layout.activity_register_by_tel);
  }
}
