/*
 * Typed binding for reward_load_failure that exposes a LinearLayout named rootLayout and a retry
 * TextView as final fields, both supplied by the subclass constructor. Static inflate overloads
 * build the layout, and bind overloads attach to an already inflated view. Overloads without a
 * component pass DataBindingUtil's default component on to the deprecated ones, which give this
 * layout's resource id to ViewDataBinding.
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

public abstract class RewardLoadFailureBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView retryText;

  /**
   * rootLayout is set from the arguments here, while getRoot() returns the _root that the parent
   * constructor stores first.
   */
  protected RewardLoadFailureBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout rootLayout, TextView retryText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.retryText = retryText;
  }

  @NonNull
  public static RewardLoadFailureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RewardLoadFailureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RewardLoadFailureBinding>inflateInternal(inflater, R.layout.reward_load_failure, root, attachToRoot, component);
  }

  @NonNull
  public static RewardLoadFailureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RewardLoadFailureBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so no container layout parameters apply to the root.
    return ViewDataBinding.<RewardLoadFailureBinding>inflateInternal(inflater, R.layout.reward_load_failure, null, false, component);
  }

  public static RewardLoadFailureBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RewardLoadFailureBinding bind(@NonNull View view, @Nullable Object component) {
    return (RewardLoadFailureBinding)bind(component, view, R.layout.reward_load_failure);
  }
}
