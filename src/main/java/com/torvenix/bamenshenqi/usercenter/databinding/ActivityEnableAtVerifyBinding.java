/*
 * Gives typed access to the action bar and the verify toggle in
 * R.layout.activity_enable_at_verify, a layout with no bindable variables. Every public factory
 * ends in inflateInternal or the base bind with a DataBindingComponent. The overloads without a
 * component pass DataBindingUtil.getDefaultComponent, while the deprecated ones take the component
 * explicitly as an Object.
 */
package com.torvenix.bamenshenqi.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.torvenix.bamenshenqi.basecommons.view.ToggleButton;
import com.torvenix.bamenshenqi.basecommons.view.actionbar.BamenActionBar;
import com.torvenix.bamenshenqi.usercenter.R;

public abstract class ActivityEnableAtVerifyBinding extends ViewDataBinding {
  @NonNull
  public final BamenActionBar actionBar;

  @NonNull
  public final ToggleButton verifySwitch;

  protected ActivityEnableAtVerifyBinding(Object _bindingComponent, View _root, int _localFieldCount, BamenActionBar actionBar, ToggleButton verifySwitch) {
    // _localFieldCount is the number of observables the base class tracks; the concrete subclass
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.verifySwitch = verifySwitch;
  }

  @NonNull
  public static ActivityEnableAtVerifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates to the deprecated overload with the default component, so both paths inflate the
    // same layout the same way.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEnableAtVerifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityEnableAtVerifyBinding>inflateInternal(inflater, R.layout.activity_enable_at_verify, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityEnableAtVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    // This form has no parent, so the inflated root gets no layout params from a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEnableAtVerifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passing null and false inflates the layout detached; the caller adds the root view to a
    // parent itself.
    return ViewDataBinding.<ActivityEnableAtVerifyBinding>inflateInternal(inflater, R.layout.activity_enable_at_verify, null, false, component);
  }

  public static ActivityEnableAtVerifyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEnableAtVerifyBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the binder mapper pick this binding class for the given view; the cast
    // relies on the view having been inflated from this layout.
    return (ActivityEnableAtVerifyBinding)bind(component, view, R.layout.activity_enable_at_verify);
  }
}
