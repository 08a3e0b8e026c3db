/*
 * Declares the data-binding type for the activity_tip_off layout, whose single exposed view is a
 * FrameLayout named container. The inflate overloads without a component fill in DataBindingUtil's
 * default component before reaching ViewDataBinding.inflateInternal with this layout id. bind
 * casts the binding registered for that id, which ActivityTipOffBindingImpl below provides.
 */
package com.torvenix.bamenshenqi.basecommons.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvenix.bamenshenqi.basecommons.R;

public abstract class ActivityTipOffBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  /**
   * The implementation passes the root view itself as container, with a local field count of 0.
   */
  public ActivityTipOffBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
  }

  @NonNull
  public static ActivityTipOffBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityTipOffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, leaving placement to the caller.
    return ViewDataBinding.<ActivityTipOffBinding>inflateInternal(inflater, R.layout.activity_tip_off, null, false, component);
  }

  @NonNull
  public static ActivityTipOffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityTipOffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated tree is added to root as well as returned.
    return ViewDataBinding.<ActivityTipOffBinding>inflateInternal(inflater, R.layout.activity_tip_off, root, attachToRoot, component);
  }

  public static ActivityTipOffBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTipOffBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the layout id resolving to this binding class.
    return (ActivityTipOffBinding)bind(component, view, R.layout.activity_tip_off);
  }
}
