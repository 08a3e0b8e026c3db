/*
 * Declares typed handles to the six id'd views of the activity_set_account_pw layout and the
 * static inflate and bind entry points for it. Component-less overloads take DataBindingUtil's
 * default component and forward to the deprecated ones, which reach the base class with this
 * layout's id. The constructor keeps each passed view in a public final field.
 */
package com.torvenix.bamenshenqi.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.torvenix.bamenshenqi.basecommons.view.actionbar.BamenActionBar;
import com.torvenix.bamenshenqi.usercenter.R;

public abstract class ActivitySetAccountPwBinding extends ViewDataBinding {
  @NonNull
  public final EditText etUsername;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final BamenActionBar actionBar;

  @NonNull
  public final ImageView ivUserNameClear;

  @NonNull
  public final Button btnRegisterNameCommit;

  @NonNull
  public final CheckBox ivPasswordToggle;

  /**
   * The two EditText parameters come first and must not be swapped; ivPasswordToggle is typed
   * CheckBox while ivUserNameClear is an ImageView, so callers should use them by their declared
   * types.
   */
  protected ActivitySetAccountPwBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText etUsername, EditText etPassword, BamenActionBar actionBar, ImageView ivUserNameClear, Button btnRegisterNameCommit, CheckBox ivPasswordToggle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etUsername = etUsername;
    this.etPassword = etPassword;
    this.actionBar = actionBar;
    this.ivUserNameClear = ivUserNameClear;
    this.btnRegisterNameCommit = btnRegisterNameCommit;
    this.ivPasswordToggle = ivPasswordToggle;
  }

  @NonNull
  public static ActivitySetAccountPwBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Forwards with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySetAccountPwBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Both inflate shapes end here with the layout id fixed; a null root disables attaching
    // whatever attachToRoot says.
    return ViewDataBinding.<ActivitySetAccountPwBinding>inflateInternal(inflater, R.layout.activity_set_account_pw, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySetAccountPwBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySetAccountPwBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Parentless inflate: the returned tree is not attached anywhere.
    return ViewDataBinding.<ActivitySetAccountPwBinding>inflateInternal(inflater, R.layout.activity_set_account_pw, null, false, component);
  }

  public static ActivitySetAccountPwBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySetAccountPwBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds views that already exist; the cast expects the base call to return this layout's
    // binding.
    return (ActivitySetAccountPwBinding)bind(component, view, R.layout.activity_set_account_pw);
  }
}
