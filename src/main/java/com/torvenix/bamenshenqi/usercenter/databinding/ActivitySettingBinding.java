/*
 * Gives typed access to the views of the activity_setting layout: an action bar, three
 * UserInfoItem rows and a logout TextView, each a public final field set once in the constructor.
 * Callers get an instance either by inflating the layout through one of the static inflate
 * overloads or by wrapping an already inflated view with bind. Every path ends in ViewDataBinding,
 * which creates the concrete subclass for R.layout.activity_setting. No bindable variables are
 * declared, so after creation these fields are the whole useful surface.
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

public abstract class ActivitySettingBinding extends ViewDataBinding {
  @NonNull
  public final com.torvenix.bamenshenqi.basecommons.view.actionbar.BamenActionBar actionBar;

  @NonNull
  public final com.torvenix.bamenshenqi.usercenter.ui.widget.UserInfoItem itemAccountSafe;

  @NonNull
  public final com.torvenix.bamenshenqi.usercenter.ui.widget.UserInfoItem itemDownloadSetting;

  @NonNull
  public final com.torvenix.bamenshenqi.usercenter.ui.widget.UserInfoItem itemAbout;

  @NonNull
  public final android.widget.TextView tvLogout;

  /**
   * Receives views the subclass has already looked up and cast; _localFieldCount is the number of
   * observable fields the base class tracks, which the subclass passes as zero.
   */
  protected ActivitySettingBinding(Object _bindingComponent, View _root, int _localFieldCount, com.torvenix.bamenshenqi.basecommons.view.actionbar.BamenActionBar actionBar, com.torvenix.bamenshenqi.usercenter.ui.widget.UserInfoItem itemAccountSafe, com.torvenix.bamenshenqi.usercenter.ui.widget.UserInfoItem itemDownloadSetting, com.torvenix.bamenshenqi.usercenter.ui.widget.UserInfoItem itemAbout, android.widget.TextView tvLogout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.itemAccountSafe = itemAccountSafe;
    this.itemDownloadSetting = itemDownloadSetting;
    this.itemAbout = itemAbout;
    this.tvLogout = tvLogout;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Resolves the default component so callers need not supply one, then uses the overload below;
    // with attachToRoot true the new hierarchy is also added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflation and the choice of concrete binding both happen in ViewDataBinding.inflateInternal,
    // keyed by R.layout.activity_setting.
    return ViewDataBinding.<ActivitySettingBinding>inflateInternal(inflater, R.layout.activity_setting, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Used when there is no parent: the overload below inflates with a null root and attachToRoot
    // false, so the caller must add the returned root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivitySettingBinding>inflateInternal(inflater, R.layout.activity_setting, null, false, component);
  }

  public static ActivitySettingBinding bind(@NonNull View view) {
    // Wraps a view that was inflated from activity_setting some other way, again with the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySettingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view's layout is activity_setting, since the base class builds
    // the binding from that layout id.
    return (ActivitySettingBinding)bind(component, view, R.layout.activity_setting);
  }
}
