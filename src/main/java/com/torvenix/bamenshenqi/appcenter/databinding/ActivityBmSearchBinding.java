/*
 * Gives typed access to the FrameLayout and the included search-bar binding of activity_bm_search.
 * Its inflate and bind factories resolve through ViewDataBinding with R.layout.activity_bm_search,
 * and overloads without a component fall back to DataBindingUtil.getDefaultComponent(). Unlike a
 * view field, includeSearch is itself a binding, and the constructor links it to this one so the
 * two are rebound together.
 */
package com.torvenix.bamenshenqi.appcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvenix.bamenshenqi.appcenter.R;
import com.torvenix.bamenshenqi.basecommons.databinding.IncludeViewSearchBinding;

public abstract class ActivityBmSearchBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flLayout;

  /**
   * A nested binding for include_view_search rather than a single view; that layout's views are
   * reached through it.
   */
  @NonNull
  public final IncludeViewSearchBinding includeSearch;

  public ActivityBmSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flLayout, IncludeViewSearchBinding includeSearch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flLayout = flLayout;
    this.includeSearch = includeSearch;
    // Makes this binding the container of the included one, so rebind requests from the include
    // are routed through this binding instead of being scheduled on their own.
    setContainedBinding(this.includeSearch);
  }

  @NonNull
  public static ActivityBmSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBmSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the tree is added to root or root only supplies layout params.
    return ViewDataBinding.<ActivityBmSearchBinding>inflateInternal(inflater, R.layout.activity_bm_search, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBmSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBmSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityBmSearchBinding>inflateInternal(inflater, R.layout.activity_bm_search, null, false, component);
  }

  /**
   * view must be the root of an inflated activity_bm_search, since the overload below casts the
   * result to this type.
   */
  public static ActivityBmSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBmSearchBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityBmSearchBinding)bind(component, view, R.layout.activity_bm_search);
  }
}
