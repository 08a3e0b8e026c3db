package com.torvenix.bamenshenqi.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.torvenix.bamenshenqi.basecommons.view.actionbar.BamenActionBar;
import com.torvenix.bamenshenqi.usercenter.R;
import com.torvenix.bamenshenqi.welfarecenter.viewmodel.InvitingFriendsViewModel;

public abstract class ActivityInvitingFriendsBinding extends ViewDataBinding {
  @NonNull
  public final BamenActionBar actionBar;

  @Bindable
  protected InvitingFriendsViewModel data;

  protected ActivityInvitingFriendsBinding(Object _bindingComponent, View _root, int _localFieldCount, BamenActionBar actionBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
  }

  public abstract void setData(@Nullable InvitingFriendsViewModel data);

  @Nullable
  public InvitingFriendsViewModel getData() {
    return data;
  }

  @NonNull
  public static ActivityInvitingFriendsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityInvitingFriendsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityInvitingFriendsBinding>inflateInternal(inflater, R.layout.activity_inviting_friends, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityInvitingFriendsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityInvitingFriendsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityInvitingFriendsBinding>inflateInternal(inflater, R.layout.activity_inviting_friends, null, false, component);
  }

  public static ActivityInvitingFriendsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityInvitingFriendsBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityInvitingFriendsBinding)bind(component, view, R.layout.activity_inviting_friends);
  }
}
