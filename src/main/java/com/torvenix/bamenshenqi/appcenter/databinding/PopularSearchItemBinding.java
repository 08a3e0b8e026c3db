/*
 * Gives typed entry points that attach a data binding to the popular_search_item layout, either by
 * inflating it or by binding a view already inflated from it. Overloads lacking a component
 * argument supply DataBindingUtil's default component and delegate to the deprecated overloads,
 * which give this layout's resource id to ViewDataBinding. The class declares no view fields, so
 * the views are reached through getRoot().
 */
package com.torvenix.bamenshenqi.appcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.torvenix.bamenshenqi.appcenter.R;

public abstract class PopularSearchItemBinding extends ViewDataBinding {
  protected PopularSearchItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static PopularSearchItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, the parent only supplies layout parameters and the root is returned
    // unattached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopularSearchItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PopularSearchItemBinding>inflateInternal(inflater, R.layout.popular_search_item, root, attachToRoot, component);
  }

  @NonNull
  public static PopularSearchItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopularSearchItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<PopularSearchItemBinding>inflateInternal(inflater, R.layout.popular_search_item, null, false, component);
  }

  public static PopularSearchItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopularSearchItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from popular_search_item.
    return (PopularSearchItemBinding)bind(component, view, R.layout.popular_search_item);
  }
}
