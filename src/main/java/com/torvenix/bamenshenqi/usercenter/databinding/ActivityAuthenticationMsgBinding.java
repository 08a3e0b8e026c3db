/*
 * Exposes the action bar and the notice, real-name and ID-card text views of the authentication
 * message layout as fields. It also provides static factories that inflate
 * activity_authentication_msg or attach to an existing instance. Overloads without a component
 * forward to the ones with DataBindingUtil's default component. Those pass the layout resource to
 * ViewDataBinding's inflateInternal or bind, so the concrete subclass does the view lookup.
 */
package com.torvenix.bamenshenqi.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.torvenix.bamenshenqi.basecommons.view.actionbar.BamenActionBar;
import com.torvenix.bamenshenqi.usercenter.R;

public abstract class ActivityAuthenticationMsgBinding extends ViewDataBinding {
  @NonNull
  public final BamenActionBar actionBar;

  @NonNull
  public final TextView noticeText;

  @NonNull
  public final TextView realNameText;

  @NonNull
  public final TextView idCardText;

  /**
   * The subclass must pass the views in this order. Three parameters share the TextView type, so
   * swapping two of them would still compile but fill the wrong fields.
   */
  protected ActivityAuthenticationMsgBinding(Object _bindingComponent, View _root, int _localFieldCount, BamenActionBar actionBar, TextView noticeText, TextView realNameText, TextView idCardText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.noticeText = noticeText;
    this.realNameText = realNameText;
    this.idCardText = idCardText;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the caller adds the returned
   * root view itself.
   */
  @NonNull
  public static ActivityAuthenticationMsgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAuthenticationMsgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAuthenticationMsgBinding>inflateInternal(inflater, R.layout.activity_authentication_msg, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAuthenticationMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAuthenticationMsgBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityAuthenticationMsgBinding>inflateInternal(inflater, R.layout.activity_authentication_msg, null, false, component);
  }

  /**
   * Wraps an existing view of this layout, using the default component.
   */
  public static ActivityAuthenticationMsgBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAuthenticationMsgBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityAuthenticationMsgBinding)bind(component, view, R.layout.activity_authentication_msg);
  }
}
