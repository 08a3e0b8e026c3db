/*
 * Typed entry point for the fragment_bamen_bean_list layout, exposing one inner LinearLayout as
 * contentLayout. The inflate overloads create the views and the binding together, and the bind
 * overloads wrap an existing root. The overloads without a component use DataBindingUtil's default
 * one and forward to the deprecated forms, which give the layout id to ViewDataBinding.
 */
package com.torvenix.bamenshenqi.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.torvenix.bamenshenqi.usercenter.R;

public abstract class FragmentBamenBeanListBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout contentLayout;

  protected FragmentBamenBeanListBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout contentLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
  }

  @NonNull
  public static FragmentBamenBeanListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBamenBeanListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentBamenBeanListBinding>inflateInternal(inflater, R.layout.fragment_bamen_bean_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBamenBeanListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBamenBeanListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentBamenBeanListBinding>inflateInternal(inflater, R.layout.fragment_bamen_bean_list, null, false, component);
  }

  public static FragmentBamenBeanListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBamenBeanListBinding bind(@NonNull View view, @Nullable Object component) {
    // The bound view must be the root of this layout, because the runtime reads the layout tag on
    // it to choose the binding.
    return (FragmentBamenBeanListBinding)bind(component, view, R.layout.fragment_bamen_bean_list);
  }
}
