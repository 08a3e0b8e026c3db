/*
 * Typed entry point for the dialog_head_icon_selector layout, exposing the layout's RecyclerView
 * as a final field. The inflate overloads create the views and the binding together, and the bind
 * overloads wrap an existing root. The forms without a component fill in DataBindingUtil's default
 * one and delegate to the deprecated forms, which hand the layout id to ViewDataBinding.
 */
package com.torvenix.bamenshenqi.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.torvenix.bamenshenqi.usercenter.R;

public abstract class DialogHeadIconSelectorBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  protected DialogHeadIconSelectorBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static DialogHeadIconSelectorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogHeadIconSelectorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false and a non-null root, the layout params come from root, but the view
    // is not added to it.
    return ViewDataBinding.<DialogHeadIconSelectorBinding>inflateInternal(inflater, R.layout.dialog_head_icon_selector, root, attachToRoot, component);
  }

  @NonNull
  public static DialogHeadIconSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogHeadIconSelectorBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<DialogHeadIconSelectorBinding>inflateInternal(inflater, R.layout.dialog_head_icon_selector, null, false, component);
  }

  public static DialogHeadIconSelectorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogHeadIconSelectorBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogHeadIconSelectorBinding)bind(component, view, R.layout.dialog_head_icon_selector);
  }
}
