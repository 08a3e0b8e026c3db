/*
 * Wraps the app_detail_recommend layout, keeping typed handles on its container LinearLayout and
 * its title text. Callers get an instance either by inflating the layout, optionally under a
 * parent, or by binding to a view that was already inflated from it. Overloads without a component
 * use DataBindingUtil.getDefaultComponent(), then defer to the deprecated component-taking forms.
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

public abstract class AppDetailRecommendBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout recommendLayout;

  @NonNull
  public final TextView recommendTitle;

  /**
   * The two view arguments map to fields by name; since they differ in type, a swap would not
   * compile.
   */
  public AppDetailRecommendBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout recommendLayout, TextView recommendTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recommendLayout = recommendLayout;
    this.recommendTitle = recommendTitle;
  }

  @NonNull
  public static AppDetailRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AppDetailRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the new view to root; false with a non-null root only borrows its
    // layout parameters.
    return ViewDataBinding.<AppDetailRecommendBinding>inflateInternal(inflater, R.layout.app_detail_recommend, root, attachToRoot, component);
  }

  @NonNull
  public static AppDetailRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AppDetailRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the result is detached.
    return ViewDataBinding.<AppDetailRecommendBinding>inflateInternal(inflater, R.layout.app_detail_recommend, null, false, component);
  }

  public static AppDetailRecommendBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AppDetailRecommendBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the result to this type; this holds only for a root view of app_detail_recommend.
    return (AppDetailRecommendBinding)bind(component, view, R.layout.app_detail_recommend);
  }
}
