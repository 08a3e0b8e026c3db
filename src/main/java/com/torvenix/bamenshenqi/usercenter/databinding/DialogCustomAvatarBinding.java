/*
 * Holds the views of the custom avatar dialog layout as public final fields, and offers static
 * factories to inflate that layout or bind to an existing view from it. The abstract class fixes
 * the view set and the constructor order. The concrete subclass locates the views and feeds them
 * in slot order. The layout has no bindable variables, so callers set text and listeners directly
 * on these fields.
 */
package com.torvenix.bamenshenqi.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.torvenix.bamenshenqi.usercenter.R;

public abstract class DialogCustomAvatarBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvAuditLimitDays;

  @NonNull
  public final RelativeLayout rlRegulations;

  @NonNull
  public final LinearLayout llUploadHeadDialog;

  @NonNull
  public final TextView selectDefaultDialog;

  @NonNull
  public final ImageView dialogClose;

  /**
   * The five views are assigned in parameter order, matching the subclass's casts of bindings[1]
   * to bindings[5]; a change to either side must be made on both.
   */
  protected DialogCustomAvatarBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvAuditLimitDays, RelativeLayout rlRegulations, LinearLayout llUploadHeadDialog, TextView selectDefaultDialog, ImageView dialogClose) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvAuditLimitDays = tvAuditLimitDays;
    this.rlRegulations = rlRegulations;
    this.llUploadHeadDialog = llUploadHeadDialog;
    this.selectDefaultDialog = selectDefaultDialog;
    this.dialogClose = dialogClose;
  }

  @NonNull
  public static DialogCustomAvatarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component. The attachToRoot flag decides whether the new tree is added
    // under root or only sized by root's layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCustomAvatarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Marked deprecated only because it takes an explicit component object. The overload above
    // forwards here with the default component.
    return ViewDataBinding.<DialogCustomAvatarBinding>inflateInternal(inflater, R.layout.dialog_custom_avatar, root, attachToRoot, component);
  }

  @NonNull
  public static DialogCustomAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent leaves the returned root detached, so the dialog code must set it as its
    // content.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCustomAvatarBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<DialogCustomAvatarBinding>inflateInternal(inflater, R.layout.dialog_custom_avatar, null, false, component);
  }

  public static DialogCustomAvatarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogCustomAvatarBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes dialog_custom_avatar produced the view; the library chooses the concrete
    // binding class from that layout id.
    return (DialogCustomAvatarBinding)bind(component, view, R.layout.dialog_custom_avatar);
  }
}
