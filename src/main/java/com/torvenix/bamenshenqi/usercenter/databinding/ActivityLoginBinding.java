/*
 * Declares the binding type for the login layout. It holds public final references to the layout's
 * fifteen views, a bindable LoginVM and static factories that inflate or bind the layout. Every
 * factory ends in ViewDataBinding.inflateInternal or bind with R.layout.activity_login. The
 * overloads that take no component fill in DataBindingUtil.getDefaultComponent(). A subclass
 * supplies the views and implements setViewModel.
 */
package com.torvenix.bamenshenqi.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.torvenix.bamenshenqi.basecommons.view.actionbar.BamenActionBar;
import com.torvenix.bamenshenqi.usercenter.R;
import com.torvenix.bamenshenqi.usercenter.vm.LoginVM;

public abstract class ActivityLoginBinding extends ViewDataBinding {
  @NonNull
  public final EditText usernameEdit;

  @NonNull
  public final EditText passwordEdit;

  @NonNull
  public final TextView userAgreement;

  @NonNull
  public final BamenActionBar actionBar;

  @NonNull
  public final TextView errorTip;

  @NonNull
  public final TextView usernameTip;

  @NonNull
  public final ImageView qqLogin;

  @NonNull
  public final CheckBox agreementCheckBox;

  @NonNull
  public final ImageView weiboLogin;

  @NonNull
  public final ImageView wechatLogin;

  @NonNull
  public final TextView forgetPassword;

  @NonNull
  public final TextView smsLogin;

  @NonNull
  public final CheckBox passwordToggle;

  @NonNull
  public final TextView loginBtn;

  @NonNull
  public final ImageView chooseUser;

  @Bindable
  protected LoginVM viewModel;

  /**
   * Each view is stored as passed. The subclass hands the views over in exactly this order, so
   * adding or reordering a view means changing both constructors together. _localFieldCount is the
   * number of observable slots the subclass tracks.
   */
  protected ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText usernameEdit, EditText passwordEdit, TextView userAgreement, BamenActionBar actionBar, TextView errorTip, TextView usernameTip, ImageView qqLogin, CheckBox agreementCheckBox, ImageView weiboLogin, ImageView wechatLogin, TextView forgetPassword, TextView smsLogin, CheckBox passwordToggle, TextView loginBtn, ImageView chooseUser) {
    super(_bindingComponent, _root, _localFieldCount);
    this.usernameEdit = usernameEdit;
    this.passwordEdit = passwordEdit;
    this.userAgreement = userAgreement;
    this.actionBar = actionBar;
    this.errorTip = errorTip;
    this.usernameTip = usernameTip;
    this.qqLogin = qqLogin;
    this.agreementCheckBox = agreementCheckBox;
    this.weiboLogin = weiboLogin;
    this.wechatLogin = wechatLogin;
    this.forgetPassword = forgetPassword;
    this.smsLogin = smsLogin;
    this.passwordToggle = passwordToggle;
    this.loginBtn = loginBtn;
    this.chooseUser = chooseUser;
  }

  /**
   * Implementations store the model, mark it dirty and request a rebind. A null model is allowed.
   */
  public abstract void setViewModel(@Nullable LoginVM viewModel);

  @Nullable
  public LoginVM getViewModel() {
    return viewModel;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // When attachToRoot is true the layout is added to root. Otherwise root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the overload below, with the default component filled in.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The parent is null and attachToRoot is false, so the returned root view is detached and the
    // caller must add it.
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, null, false, component);
  }

  public static ActivityLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if view is the root of an activity_login layout.
    return (ActivityLoginBinding)bind(component, view, R.layout.activity_login);
  }
}
