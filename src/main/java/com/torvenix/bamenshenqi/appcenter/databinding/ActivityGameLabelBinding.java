/*
 * Gives typed access to the game-label layout's action bar and flow layout, with static entry
 * points that inflate the layout or attach to an existing view. Overloads without a component
 * argument supply DataBindingUtil's default component and forward to their deprecated siblings.
 * Those siblings pass the layout resource to ViewDataBinding.
 */
package com.torvenix.bamenshenqi.appcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvenix.bamenshenqi.appcenter.R;
import com.torvenix.bamenshenqi.basecommons.view.actionbar.BamenActionBar;
import com.torvenix.bamenshenqi.basecommons.weight.FlowLineNewLinLayout;

public abstract class ActivityGameLabelBinding extends ViewDataBinding {
  @NonNull
  public final BamenActionBar actionBar;

  @NonNull
  public final FlowLineNewLinLayout flowLayout;

  /**
   * Both views are stored as given, and the local field count goes to ViewDataBinding unchanged.
   */
  public ActivityGameLabelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BamenActionBar actionBar, FlowLineNewLinLayout flowLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.flowLayout = flowLayout;
  }

  @NonNull
  public static ActivityGameLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The parent supplies layout parameters, and the root is added to it only when attachToRoot is
    // true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityGameLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityGameLabelBinding>inflateInternal(inflater, R.layout.activity_game_label, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityGameLabelBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityGameLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityGameLabelBinding>inflateInternal(inflater, R.layout.activity_game_label, null, false, component);
  }

  public static ActivityGameLabelBinding bind(@NonNull View view) {
    // Wraps an existing hierarchy of this layout rather than inflating one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGameLabelBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the result of ViewDataBinding.bind to this binding type.
    return (ActivityGameLabelBinding)bind(component, view, R.layout.activity_game_label);
  }
}
