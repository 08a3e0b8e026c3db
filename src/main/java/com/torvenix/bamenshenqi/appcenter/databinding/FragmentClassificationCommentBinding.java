/*
 * Declares the typed view fields for the classification-comment layout and the static ways to
 * obtain an instance of it. The inflate overloads differ only in whether a parent ViewGroup and
 * attach flag are given and whether a binding component is passed. The overloads without a
 * component use DataBindingUtil's default component. bind wraps an already inflated root view of
 * the same layout instead of inflating a new one.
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.torvenix.bamenshenqi.appcenter.R;

public abstract class FragmentClassificationCommentBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * A subclass supplies the two views it found in the layout, and _localFieldCount is the number
   * of observable fields it tracks.
   */
  protected FragmentClassificationCommentBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView, SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @NonNull
  public static FragmentClassificationCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // As with LayoutInflater, when attachToRoot is false the parent only supplies layout params,
    // and root may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentClassificationCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentClassificationCommentBinding>inflateInternal(inflater, R.layout.fragment_classification_comment, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentClassificationCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentClassificationCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and never attaches, so the returned root gets no layout params from
    // a parent.
    return ViewDataBinding.<FragmentClassificationCommentBinding>inflateInternal(inflater, R.layout.fragment_classification_comment, null, false, component);
  }

  public static FragmentClassificationCommentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentClassificationCommentBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of fragment_classification_comment, and the library's result is
    // cast to this type.
    return (FragmentClassificationCommentBinding)bind(component, view, R.layout.fragment_classification_comment);
  }
}
