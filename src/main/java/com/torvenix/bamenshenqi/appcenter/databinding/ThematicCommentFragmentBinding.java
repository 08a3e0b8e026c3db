/*
 * Typed handle over the thematic_comment_fragment layout that exposes its RecyclerView and its
 * SmartRefreshLayout. There are two ways to make it: inflate the layout fresh through
 * ViewDataBinding.inflateInternal, or wrap a view already inflated from it through bind. Each
 * shorter overload forwards to its longer twin and supplies DataBindingUtil's default component.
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

public abstract class ThematicCommentFragmentBinding extends ViewDataBinding {

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * The class declares no bindable variables, so it carries no data of its own, only the two view
   * references stored here.
   */
  public ThematicCommentFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerView, SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @NonNull
  public static ThematicCommentFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ThematicCommentFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ThematicCommentFragmentBinding>inflateInternal(inflater, R.layout.thematic_comment_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static ThematicCommentFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // It inflates with no parent, so the returned root has no layout parameters from a container
    // until someone adds it to one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ThematicCommentFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ThematicCommentFragmentBinding>inflateInternal(inflater, R.layout.thematic_comment_fragment, null, false, component);
  }

  public static ThematicCommentFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ThematicCommentFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // view must come from thematic_comment_fragment for this cast to succeed.
    return (ThematicCommentFragmentBinding)bind(component, view, R.layout.thematic_comment_fragment);
  }
}
