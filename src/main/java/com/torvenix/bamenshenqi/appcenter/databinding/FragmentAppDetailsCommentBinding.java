/*
 * Binds the fragment_app_details_comment layout and exposes its RecyclerView and
 * SmartRefreshLayout as final fields, with no view-model variable. Each inflate or bind overload
 * without a component passes DataBindingUtil's default component to the overload that takes one.
 * That overload looks up the binding for this layout id through ViewDataBinding.
 */
package com.torvenix.bamenshenqi.appcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenix.bamenshenqi.appcenter.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class FragmentAppDetailsCommentBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Subclasses pass in views they have already found in the inflated tree; both are declared
   * non-null, so the layout must contain both.
   */
  public FragmentAppDetailsCommentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerView, SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @NonNull
  public static FragmentAppDetailsCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAppDetailsCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root supplies layout parameters, and the view is added to it only when
    // attachToRoot is true.
    return ViewDataBinding.<FragmentAppDetailsCommentBinding>inflateInternal(inflater, R.layout.fragment_app_details_comment, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAppDetailsCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAppDetailsCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent, so the caller must add the returned root view itself.
    return ViewDataBinding.<FragmentAppDetailsCommentBinding>inflateInternal(inflater, R.layout.fragment_app_details_comment, null, false, component);
  }

  public static FragmentAppDetailsCommentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAppDetailsCommentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the looked-up binding; the view is expected to be the root of
    // fragment_app_details_comment.
    return (FragmentAppDetailsCommentBinding)bind(component, view, R.layout.fragment_app_details_comment);
  }
}
