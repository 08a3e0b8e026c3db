/*
 * Declares the data-binding type for the button_app_details_progress layout, exposing a progress
 * bar, a FrameLayout container and a text view. Inflate overloads without a component delegate
 * with DataBindingUtil's default component. All inflate paths end in
 * ViewDataBinding.inflateInternal with this layout id, and bind casts whatever binding that id
 * resolves to.
 */
package com.torvenix.bamenshenqi.basecommons.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvenix.bamenshenqi.basecommons.R;

public abstract class ButtonAppDetailsProgressBinding extends ViewDataBinding {
  /**
   * Set once in the constructor and never reassigned.
   */
  @NonNull
  public final ProgressBar progressBar;

  /**
   * The FrameLayout of the layout; whether it is the root is decided by the subclass that maps the
   * views.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView textView;

  /**
   * Views arrive in the order progress bar, container, text view, and each is stored without
   * checks, so a subclass must pass them in that order.
   */
  public ButtonAppDetailsProgressBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ProgressBar progressBar, FrameLayout container, TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar = progressBar;
    this.container = container;
    this.textView = textView;
  }

  @NonNull
  public static ButtonAppDetailsProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component, then follows the deprecated overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ButtonAppDetailsProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false attachToRoot return a detached view tree.
    return ViewDataBinding.<ButtonAppDetailsProgressBinding>inflateInternal(inflater, R.layout.button_app_details_progress, null, false, component);
  }

  @NonNull
  public static ButtonAppDetailsProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form with the default component filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ButtonAppDetailsProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the tree is also added to root.
    return ViewDataBinding.<ButtonAppDetailsProgressBinding>inflateInternal(inflater, R.layout.button_app_details_progress, root, attachToRoot, component);
  }

  public static ButtonAppDetailsProgressBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ButtonAppDetailsProgressBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only if the view was inflated from this layout.
    return (ButtonAppDetailsProgressBinding)bind(component, view, R.layout.button_app_details_progress);
  }
}
