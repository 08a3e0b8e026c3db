/*
 * Gives typed access to four views of the game-classify layout, with static entry points to
 * inflate it or attach to an existing view. Overloads without a component argument use
 * DataBindingUtil's default component and forward to their deprecated siblings. Those siblings
 * hand the layout resource to ViewDataBinding, which creates the concrete subclass.
 */
package com.torvenix.bamenshenqi.appcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvenix.bamenshenqi.appcenter.R;
import com.torvenix.bamenshenqi.basecommons.view.actionbar.BamenActionBar;

public abstract class ActivityGameClassifyBinding extends ViewDataBinding {
  @NonNull
  public final BamenActionBar actionBar;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Typed as plain View, so only View methods such as setVisibility are available without a cast.
   */
  @NonNull
  public final View emptyView;

  /**
   * Views are assigned by position, so a subclass must pass them in this order.
   */
  public ActivityGameClassifyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BamenActionBar actionBar, LinearLayout linearLayout, NestedScrollView scrollView,
      View emptyView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.linearLayout = linearLayout;
    this.scrollView = scrollView;
    this.emptyView = emptyView;
  }

  @NonNull
  public static ActivityGameClassifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, the parent only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityGameClassifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityGameClassifyBinding>inflateInternal(inflater, R.layout.activity_game_classify, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityGameClassifyBinding inflate(@NonNull LayoutInflater inflater) {
    // There is no parent and nothing is attached, so the root returns detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityGameClassifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityGameClassifyBinding>inflateInternal(inflater, R.layout.activity_game_classify, null, false, component);
  }

  public static ActivityGameClassifyBinding bind(@NonNull View view) {
    // Attaches to an already inflated view instead of creating one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGameClassifyBinding bind(@NonNull View view, @Nullable Object component) {
    // The result of ViewDataBinding.bind is cast to this type for the classify layout resource.
    return (ActivityGameClassifyBinding)bind(component, view, R.layout.activity_game_classify);
  }
}
