/*
 * Gives typed access to the activity_inviting_friends layout. It exposes nine views as final
 * fields and adds two bindable values: data, an InvitingFriendsObservable, and clickProxy, a click
 * listener. The inflate overloads build the tree from the layout and the bind overloads wrap an
 * existing one. Each overload without a component passes DataBindingUtil.getDefaultComponent() to
 * its deprecated twin. The two setters are abstract and the getters only read the protected
 * fields, so storing a value and refreshing the views is left to the concrete subclass.
 */
package com.torvenix.bamenshenqi.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.torvenix.bamenshenqi.basecommons.view.actionbar.BamenActionBar;
import com.torvenix.bamenshenqi.usercenter.R;
import com.torvenix.bamenshenqi.welfarecenter.viewmodel.observable.InvitingFriendsObservable;

public abstract class ActivityInvitingFriendsBinding extends ViewDataBinding {
  @NonNull
  public final BamenActionBar actionBar;

  @NonNull
  public final TextView txtInviteTip;

  @NonNull
  public final LinearLayout linearCount;

  @NonNull
  public final TextView txtInvitedCount;

  @NonNull
  public final LinearLayout linearCard;

  @NonNull
  public final TextView txtRewardCount;

  @NonNull
  public final TextView tvIncomeDetails;

  @NonNull
  public final TextView txtDetailedRules;

  @NonNull
  public final TextView tvInviting;

  @Bindable
  protected InvitingFriendsObservable data;

  @Bindable
  protected View.OnClickListener clickProxy;

  /**
   * The subclass supplies the nine views in this parameter order, and _localFieldCount goes
   * unchanged to ViewDataBinding.
   */
  protected ActivityInvitingFriendsBinding(Object _bindingComponent, View _root, int _localFieldCount, BamenActionBar actionBar,
      TextView txtInviteTip, LinearLayout linearCount, TextView txtInvitedCount, LinearLayout linearCard, TextView txtRewardCount,
      TextView tvIncomeDetails, TextView txtDetailedRules, TextView tvInviting) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.txtInviteTip = txtInviteTip;
    this.linearCount = linearCount;
    this.txtInvitedCount = txtInvitedCount;
    this.linearCard = linearCard;
    this.txtRewardCount = txtRewardCount;
    this.tvIncomeDetails = tvIncomeDetails;
    this.txtDetailedRules = txtDetailedRules;
    this.tvInviting = tvInviting;
  }

  /**
   * Abstract, so each concrete binding decides how storing data also schedules a refresh of the
   * views that use it.
   */
  public abstract void setData(@Nullable InvitingFriendsObservable data);

  @Nullable
  public InvitingFriendsObservable getData() {
    // Returns the data field as it currently is, which is null before anything has been stored.
    return data;
  }

  /**
   * Abstract for the same reason as setData: the concrete binding stores the listener and applies
   * it to the views.
   */
  public abstract void setClickProxy(@Nullable View.OnClickListener clickProxy);

  @Nullable
  public View.OnClickListener getClickProxy() {
    // Returns the stored listener, or null if none has been stored.
    return clickProxy;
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
    // Inflates activity_inviting_friends with root as the parent and attaches the tree only when
    // attachToRoot is true.
    return ViewDataBinding.<ActivityInvitingFriendsBinding>inflateInternal(inflater, R.layout.activity_inviting_friends, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityInvitingFriendsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityInvitingFriendsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Has no parent and no attachment, so the caller must add the returned root to a hierarchy.
    return ViewDataBinding.<ActivityInvitingFriendsBinding>inflateInternal(inflater, R.layout.activity_inviting_friends, null, false, component);
  }

  public static ActivityInvitingFriendsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityInvitingFriendsBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an activity_inviting_friends tree for the cast to succeed.
    return (ActivityInvitingFriendsBinding)bind(component, view, R.layout.activity_inviting_friends);
  }
}
