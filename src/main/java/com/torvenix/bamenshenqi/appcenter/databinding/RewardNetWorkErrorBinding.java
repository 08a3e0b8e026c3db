/*
 * Typed handle over the reward_net_work_error layout that holds its message text, its retry text
 * and its root LinearLayout. It can be made by inflating that layout or by wrapping a view already
 * inflated from it. Every factory ends in one of two ViewDataBinding helpers keyed by
 * R.layout.reward_net_work_error. Overloads without a component pass DataBindingUtil's default
 * component.
 */
package com.torvenix.bamenshenqi.appcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvenix.bamenshenqi.appcenter.R;

public abstract class RewardNetWorkErrorBinding extends ViewDataBinding {

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView retryText;

  @NonNull
  public final LinearLayout rootLayout;

  /**
   * Subclass constructors pass in the views they found in the layout. The fields are final, so
   * these view references stay fixed for the life of the binding.
   */
  public RewardNetWorkErrorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView messageText, TextView retryText, LinearLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.messageText = messageText;
    this.retryText = retryText;
    this.rootLayout = rootLayout;
  }

  @NonNull
  public static RewardNetWorkErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RewardNetWorkErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters, and the caller must add
    // the returned root view itself.
    return ViewDataBinding.<RewardNetWorkErrorBinding>inflateInternal(inflater, R.layout.reward_net_work_error, root, attachToRoot, component);
  }

  @NonNull
  public static RewardNetWorkErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RewardNetWorkErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RewardNetWorkErrorBinding>inflateInternal(inflater, R.layout.reward_net_work_error, null, false, component);
  }

  public static RewardNetWorkErrorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RewardNetWorkErrorBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of a reward_net_work_error layout.
    return (RewardNetWorkErrorBinding)bind(component, view, R.layout.reward_net_work_error);
  }
}
