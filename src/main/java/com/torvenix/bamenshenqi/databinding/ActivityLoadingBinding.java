/*
 * Gives typed access to the views of the activity_loading layout: several image views, a
 * SimpleDraweeView, time and filing-number text, and their containers. Callers get an instance
 * through one of the static inflate methods or bind, each ending in the ViewDataBinding base class
 * with this layout's id. After that they read the final fields directly.
 * ActivityLoadingBindingImpl is the subclass that fills these fields from the inflated view tree.
 */
package com.torvenix.bamenshenqi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torvenix.bamenshenqi.R;

public abstract class ActivityLoadingBinding extends ViewDataBinding {
  @NonNull
  public final SimpleDraweeView advOpenIv;

  @NonNull
  public final TextView advOpenTimeTv;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView ivBottomLogo;

  @NonNull
  public final LinearLayout layoutAdvBottom;

  @NonNull
  public final LinearLayout linearTime;

  @NonNull
  public final RelativeLayout loadingBgLlt;

  @NonNull
  public final TextView tvFilingNumber;

  /**
   * Every view arrives already found. The constructor stores the references without checking them,
   * and the subclass casts them from its bindings array.
   */
  public ActivityLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SimpleDraweeView advOpenIv, TextView advOpenTimeTv, ImageView imageView, ImageView imageView2,
      ImageView imageView3, ImageView ivBottomLogo, LinearLayout layoutAdvBottom, LinearLayout linearTime,
      RelativeLayout loadingBgLlt, TextView tvFilingNumber) {
    super(_bindingComponent, _root, _localFieldCount);
    this.advOpenIv = advOpenIv;
    this.advOpenTimeTv = advOpenTimeTv;
    this.imageView = imageView;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.ivBottomLogo = ivBottomLogo;
    this.layoutAdvBottom = layoutAdvBottom;
    this.linearTime = linearTime;
    this.loadingBgLlt = loadingBgLlt;
    this.tvFilingNumber = tvFilingNumber;
  }

  @NonNull
  public static ActivityLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component argument is passed through untouched; the non-deprecated overloads supply
    // DataBindingUtil's default component.
    return ViewDataBinding.<ActivityLoadingBinding>inflateInternal(inflater, R.layout.activity_loading, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes null as root and false for attaching, so the returned binding's root view has no
    // parent yet.
    return ViewDataBinding.<ActivityLoadingBinding>inflateInternal(inflater, R.layout.activity_loading, null, false, component);
  }

  public static ActivityLoadingBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLoadingBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for view by this layout's id and casts it to this type.
    return (ActivityLoadingBinding)bind(component, view, R.layout.activity_loading);
  }
}
