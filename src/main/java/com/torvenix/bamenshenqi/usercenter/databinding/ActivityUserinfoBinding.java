/*
 * Gives typed access to fifteen views of the activity_userinfo page and holds the UserInfoVM bound
 * to it. The views include the UserInfoItem rows, the text labels, two ImageViews and two
 * LinearLayout containers. The views are fixed at construction, while the view model is a
 * @Bindable field that the subclass writes through setViewModel and that getViewModel reads.
 * Instances come from the static inflate overloads or from bind on a view inflated from
 * activity_userinfo, all resolved through ViewDataBinding with that layout id.
 */
package com.torvenix.bamenshenqi.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.torvenix.bamenshenqi.basecommons.view.actionbar.BamenActionBar;
import com.torvenix.bamenshenqi.usercenter.R;
import com.torvenix.bamenshenqi.usercenter.ui.widget.UserInfoItem;
import com.torvenix.bamenshenqi.usercenter.vm.UserInfoVM;

public abstract class ActivityUserinfoBinding extends ViewDataBinding {
  @NonNull
  public final UserInfoItem usernameItem;

  @NonNull
  public final TextView certificationText;

  @NonNull
  public final LinearLayout authenticationLayout;

  @NonNull
  public final ImageView avatarLayout;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final TextView wechatText;

  @NonNull
  public final LinearLayout wechatLayout;

  @NonNull
  public final BamenActionBar actionBar;

  @NonNull
  public final TextView phoneHint;

  @NonNull
  public final UserInfoItem nicknameItem;

  @NonNull
  public final UserInfoItem sexItem;

  @NonNull
  public final TextView phoneText;

  @NonNull
  public final UserInfoItem qqItem;

  @NonNull
  public final UserInfoItem weiboItem;

  @NonNull
  public final TextView contactText;

  /**
   * Stays null until setViewModel is called; getViewModel returns whatever was last stored.
   */
  @Bindable
  protected UserInfoVM viewModel;

  /**
   * Parameters are positional, and several neighbours share a type (TextView, UserInfoItem,
   * ImageView, LinearLayout), so a mismatch with the subclass's casts would compile and assign the
   * wrong view to a field.
   */
  protected ActivityUserinfoBinding(Object _bindingComponent, View _root, int _localFieldCount, UserInfoItem usernameItem, TextView certificationText, LinearLayout authenticationLayout, ImageView avatarLayout, ImageView avatarImage, TextView wechatText, LinearLayout wechatLayout, BamenActionBar actionBar, TextView phoneHint, UserInfoItem nicknameItem, UserInfoItem sexItem, TextView phoneText, UserInfoItem qqItem, UserInfoItem weiboItem, TextView contactText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.usernameItem = usernameItem;
    this.certificationText = certificationText;
    this.authenticationLayout = authenticationLayout;
    this.avatarLayout = avatarLayout;
    this.avatarImage = avatarImage;
    this.wechatText = wechatText;
    this.wechatLayout = wechatLayout;
    this.actionBar = actionBar;
    this.phoneHint = phoneHint;
    this.nicknameItem = nicknameItem;
    this.sexItem = sexItem;
    this.phoneText = phoneText;
    this.qqItem = qqItem;
    this.weiboItem = weiboItem;
    this.contactText = contactText;
  }

  /**
   * The subclass's version stores the given model, which may be null, in viewModel.
   */
  public abstract void setViewModel(@Nullable UserInfoVM viewModel);

  @Nullable
  public UserInfoVM getViewModel() {
    return viewModel;
  }

  @NonNull
  public static ActivityUserinfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Default-component path; attachToRoot decides whether root becomes the parent of the inflated
    // page.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUserinfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_userinfo and returns its binding; a null component is allowed.
    return ViewDataBinding.<ActivityUserinfoBinding>inflateInternal(inflater, R.layout.activity_userinfo, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityUserinfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: the overload below passes a null parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUserinfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityUserinfoBinding>inflateInternal(inflater, R.layout.activity_userinfo, null, false, component);
  }

  public static ActivityUserinfoBinding bind(@NonNull View view) {
    // Binds an already inflated activity_userinfo tree using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUserinfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view's layout is activity_userinfo.
    return (ActivityUserinfoBinding)bind(component, view, R.layout.activity_userinfo);
  }
}
