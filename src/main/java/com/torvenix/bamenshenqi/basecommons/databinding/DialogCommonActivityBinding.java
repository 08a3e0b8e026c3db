/*
 * Declares the data-binding type for the dialog_common_activity layout, exposing two image views
 * and the root RelativeLayout. Inflate overloads without a component delegate with
 * DataBindingUtil's default component. Every inflate path ends in ViewDataBinding.inflateInternal
 * with this layout id. bind casts the binding registered for the view, which
 * DialogCommonActivityBindingImpl below provides.
 */
package com.torvenix.bamenshenqi.basecommons.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvenix.bamenshenqi.basecommons.R;

public abstract class DialogCommonActivityBinding extends ViewDataBinding {
  /**
   * Mapped from slot 1 by the implementation.
   */
  @NonNull
  public final AppCompatImageView activityIcon;

  /**
   * Mapped from slot 2 by the implementation.
   */
  @NonNull
  public final AppCompatImageView closeIcon;

  /**
   * Receives the root view from slot 0, so code can reach the dialog's top container directly.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  /**
   * The order is activity icon, close icon, root layout, which differs from the slot order 1, 2, 0
   * used by the implementation.
   */
  public DialogCommonActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView activityIcon, AppCompatImageView closeIcon, RelativeLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityIcon = activityIcon;
    this.closeIcon = closeIcon;
    this.rootLayout = rootLayout;
  }

  @NonNull
  public static DialogCommonActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogCommonActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false, the caller attaches the returned tree.
    return ViewDataBinding.<DialogCommonActivityBinding>inflateInternal(inflater, R.layout.dialog_common_activity, null, false, component);
  }

  @NonNull
  public static DialogCommonActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogCommonActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id fixed here selects which XML is inflated and which binding class results.
    return ViewDataBinding.<DialogCommonActivityBinding>inflateInternal(inflater, R.layout.dialog_common_activity, root, attachToRoot, component);
  }

  public static DialogCommonActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogCommonActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding found for this layout id, so the view must come from
    // dialog_common_activity.
    return (DialogCommonActivityBinding)bind(component, view, R.layout.dialog_common_activity);
  }
}
