/*
 * Holds direct references to the five id-bearing views of fragment_my_collect: a RecyclerView, a
 * SmartRefreshLayout, and a LinearLayout with cancel and batch-remove texts. Each shorter inflate
 * or bind overload fills in DataBindingUtil's default component and forwards to its longer
 * sibling, which hands the layout id to ViewDataBinding. FragmentMyCollectBindingImpl finds the
 * views and passes them to the protected constructor, so the fields are set once one of these
 * factories returns.
 */
package com.torvenix.bamenshenqi.basecommons.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.torvenix.bamenshenqi.basecommons.R;

public abstract class FragmentMyCollectBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final LinearLayout editLayout;

  @NonNull
  public final TextView batchRemoveText;

  /**
   * Only a subclass calls this, with the views already found; _localFieldCount is how many
   * observable fields the binding watches, and the subclass passes 0.
   */
  protected FragmentMyCollectBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView, SmartRefreshLayout refreshLayout, TextView cancelText, LinearLayout editLayout, TextView batchRemoveText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.cancelText = cancelText;
    this.editLayout = editLayout;
    this.batchRemoveText = batchRemoveText;
  }

  @NonNull
  public static FragmentMyCollectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMyCollectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new layout is added to root; with false, root only supplies
    // layout params. The returned binding wraps the layout's own root view either way.
    return ViewDataBinding.<FragmentMyCollectBinding>inflateInternal(inflater, R.layout.fragment_my_collect, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMyCollectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMyCollectBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The parent is null, so the inflated root has no layout params until it is added to a
    // container.
    return ViewDataBinding.<FragmentMyCollectBinding>inflateInternal(inflater, R.layout.fragment_my_collect, null, false, component);
  }

  public static FragmentMyCollectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMyCollectBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated fragment_my_collect layout, because bind looks the
    // binding up by that layout id before the cast.
    return (FragmentMyCollectBinding)bind(component, view, R.layout.fragment_my_collect);
  }
}
