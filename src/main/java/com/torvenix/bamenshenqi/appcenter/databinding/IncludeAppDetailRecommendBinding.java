/*
 * Holds typed references to the two views of include_app_detail_recommend: a LinearLayout root and
 * a TextView. The static inflate and bind helpers all go through that layout id, and the concrete
 * subclass supplies both views. There is no bindable variable.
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
 * The fields are final, so the views are fixed once construction finishes.
 */
public abstract class IncludeAppDetailRecommendBinding extends ViewDataBinding {
  @NonNull
  public final TextView recommendText;

  @NonNull
  public final LinearLayout rootLayout;

  /**
   * Takes the root first and the text second; a subclass must keep this order.
   */
  public IncludeAppDetailRecommendBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout rootLayout, TextView recommendText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.recommendText = recommendText;
  }

  @NonNull
  public static IncludeAppDetailRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component; attachToRoot has no effect with a null root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IncludeAppDetailRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path reaches this call, which is keyed by the layout id.
    return ViewDataBinding.<IncludeAppDetailRecommendBinding>inflateInternal(inflater, R.layout.include_app_detail_recommend, root, attachToRoot, component);
  }

  @NonNull
  public static IncludeAppDetailRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller attaches the returned root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IncludeAppDetailRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, keeping the tree detached.
    return ViewDataBinding.<IncludeAppDetailRecommendBinding>inflateInternal(inflater, R.layout.include_app_detail_recommend, null, false, component);
  }

  public static IncludeAppDetailRecommendBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeAppDetailRecommendBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the base helper's result for this layout id, so the view is expected to come from
    // include_app_detail_recommend.
    return (IncludeAppDetailRecommendBinding)bind(component, view, R.layout.include_app_detail_recommend);
  }
}
