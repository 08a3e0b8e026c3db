/*
 * Gives typed access to a ConstraintLayout root and three text views, for size, status and time,
 * in the bm_app_detail_cloud_archiving layout. Static factories either inflate that layout or bind
 * to an existing view from it. The overloads that omit the component argument take
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated overloads, which pass the
 * layout id on to ViewDataBinding.
 */
package com.torvenix.bamenshenqi.appcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvenix.bamenshenqi.appcenter.R;

public abstract class BmAppDetailCloudArchivingBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView sizeText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView timeText;

  /**
   * After the root layout come three TextViews in the order size, status, time; all three share
   * one type, so passing them out of order still compiles but binds the wrong text to each field.
   */
  public BmAppDetailCloudArchivingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout rootLayout, TextView sizeText, TextView statusText,
      TextView timeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.sizeText = sizeText;
    this.statusText = statusText;
    this.timeText = timeText;
  }

  @NonNull
  public static BmAppDetailCloudArchivingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BmAppDetailCloudArchivingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated tree is added to root; when false, root, if given,
    // only supplies layout parameters.
    return ViewDataBinding.<BmAppDetailCloudArchivingBinding>inflateInternal(inflater, R.layout.bm_app_detail_cloud_archiving, root, attachToRoot, component);
  }

  @NonNull
  public static BmAppDetailCloudArchivingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BmAppDetailCloudArchivingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the view is returned unattached.
    return ViewDataBinding.<BmAppDetailCloudArchivingBinding>inflateInternal(inflater, R.layout.bm_app_detail_cloud_archiving, null, false, component);
  }

  public static BmAppDetailCloudArchivingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BmAppDetailCloudArchivingBinding bind(@NonNull View view, @Nullable Object component) {
    // Only a view inflated from bm_app_detail_cloud_archiving satisfies the cast.
    return (BmAppDetailCloudArchivingBinding)bind(component, view, R.layout.bm_app_detail_cloud_archiving);
  }
}
