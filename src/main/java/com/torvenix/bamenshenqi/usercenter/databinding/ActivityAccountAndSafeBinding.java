package com.torvenix.bamenshenqi.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.torvenix.bamenshenqi.basecommons.view.ToggleButton;
import com.torvenix.bamenshenqi.basecommons.view.actionbar.BamenActionBar;
import com.torvenix.bamenshenqi.usercenter.R;

public abstract class ActivityAccountAndSafeBinding extends ViewDataBinding {
  @NonNull
  public final ToggleButton phoneCheckSwitch;

  @NonNull
  public final TextView userNameText;

  @NonNull
  public final TextView phoneText;

  @NonNull
  public final BamenActionBar actionBar;

  @NonNull
  public final TextView phoneBindTip;

  @NonNull
  public final TextView authStatusText;

  @NonNull
  public final LinearLayout wechatLayout;

  @NonNull
  public final TextView wechatStatusText;

  @NonNull
  public final LinearLayout qqLayout;

  @NonNull
  public final TextView qqStatusText;

  @NonNull
  public final LinearLayout sinaLayout;

  @NonNull
  public final TextView sinaStatusText;

  @NonNull
  public final View cancellationView;

  protected ActivityAccountAndSafeBinding(Object _bindingComponent, View _root, int _localFieldCount, ToggleButton phoneCheckSwitch, TextView userNameText, TextView phoneText, BamenActionBar actionBar, TextView phoneBindTip, TextView authStatusText, LinearLayout wechatLayout, TextView wechatStatusText, LinearLayout qqLayout, TextView qqStatusText, LinearLayout sinaLayout, TextView sinaStatusText, View cancellationView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.phoneCheckSwitch = phoneCheckSwitch;
    this.userNameText = userNameText;
    this.phoneText = phoneText;
    this.actionBar = actionBar;
    this.phoneBindTip = phoneBindTip;
    this.authStatusText = authStatusText;
    this.wechatLayout = wechatLayout;
    this.wechatStatusText = wechatStatusText;
    this.qqLayout = qqLayout;
    this.qqStatusText = qqStatusText;
    this.sinaLayout = sinaLayout;
    this.sinaStatusText = sinaStatusText;
    this.cancellationView = cancellationView;
  }

  @NonNull
  public static ActivityAccountAndSafeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAccountAndSafeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAccountAndSafeBinding>inflateInternal(inflater, R.layout.activity_account_and_safe, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAccountAndSafeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAccountAndSafeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityAccountAndSafeBinding>inflateInternal(inflater, R.layout.activity_account_and_safe, null, false, component);
  }

  public static ActivityAccountAndSafeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAccountAndSafeBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityAccountAndSafeBinding)bind(component, view, R.layout.activity_account_and_safe);
  }
}
