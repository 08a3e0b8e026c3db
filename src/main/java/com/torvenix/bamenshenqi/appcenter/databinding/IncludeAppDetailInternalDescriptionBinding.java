/*
 * Holds typed references to the three views of include_app_detail_internal_description: a
 * LinearLayout root and two TextViews. The static inflate and bind helpers all resolve to that
 * layout id, and the concrete subclass supplies the views in constructor order. The layout exposes
 * no bindable variable.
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

/**
 * The view fields are final, so they are fixed from construction onward.
 */
public abstract class IncludeAppDetailInternalDescriptionBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView measurementText;

  @NonNull
  public final TextView timeText;

  /**
   * The order here is root, measurement, then time, and a subclass must pass its views in that
   * order.
   */
  public IncludeAppDetailInternalDescriptionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout rootLayout, TextView measurementText, TextView timeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.measurementText = measurementText;
    this.timeText = timeText;
  }

  @NonNull
  public static IncludeAppDetailInternalDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; attachToRoot only matters when root is not null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IncludeAppDetailInternalDescriptionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Every inflate path reaches this call, which is tied to the layout id.
    return ViewDataBinding.<IncludeAppDetailInternalDescriptionBinding>inflateInternal(inflater, R.layout.include_app_detail_internal_description, root, attachToRoot, component);
  }

  @NonNull
  public static IncludeAppDetailInternalDescriptionBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must attach the root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IncludeAppDetailInternalDescriptionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and false, which leaves the tree detached.
    return ViewDataBinding.<IncludeAppDetailInternalDescriptionBinding>inflateInternal(inflater, R.layout.include_app_detail_internal_description, null, false, component);
  }

  public static IncludeAppDetailInternalDescriptionBinding bind(@NonNull View view) {
    // Wraps a view that was already inflated from this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeAppDetailInternalDescriptionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the base helper's result for this layout id, so the view is expected to come from this
    // layout.
    return (IncludeAppDetailInternalDescriptionBinding)bind(component, view, R.layout.include_app_detail_internal_description);
  }
}
