package com.torvenix.bamenshenqi.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.torvenix.bamenshenqi.basecommons.view.actionbar.BamenActionBar;
import com.torvenix.bamenshenqi.usercenter.R;
import com.torvenix.bamenshenqi.usercenter.ui.widget.UserInfoItem;

public abstract class ActivityAboutUsBinding extends ViewDataBinding {
  @NonNull
  public final BamenActionBar actionBar;

  @NonNull
  public final UserInfoItem aboutUser;

  @NonNull
  public final UserInfoItem aboutHint;

  @NonNull
  public final UserInfoItem versionUpdate;

  @NonNull
  public final TextView tvVersion;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final ImageView ivAppLogo;

  @NonNull
  public final LinearLayout jokeInfoLayout;

  @NonNull
  public final TextView tvFilingNumber;

  protected ActivityAboutUsBinding(Object _bindingComponent, View _root, int _localFieldCount, BamenActionBar actionBar, UserInfoItem aboutUser, UserInfoItem aboutHint, UserInfoItem versionUpdate, TextView tvVersion, TextView tvAppName, ImageView ivAppLogo, LinearLayout jokeInfoLayout, TextView tvFilingNumber) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.aboutUser = aboutUser;
    this.aboutHint = aboutHint;
    this.versionUpdate = versionUpdate;
    this.tvVersion = tvVersion;
    this.tvAppName = tvAppName;
    this.ivAppLogo = ivAppLogo;
    this.jokeInfoLayout = jokeInfoLayout;
    this.tvFilingNumber = tvFilingNumber;
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAboutUsBinding>inflateInternal(inflater, R.layout.activity_about_us, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityAboutUsBinding>inflateInternal(inflater, R.layout.activity_about_us, null, false, component);
  }

  public static ActivityAboutUsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAboutUsBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityAboutUsBinding)bind(component, view, R.layout.activity_about_us);
  }
}
