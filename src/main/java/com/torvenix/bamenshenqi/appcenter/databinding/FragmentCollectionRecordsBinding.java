/*
 * Exposes the two views of the collection records layout, a SmartRefreshLayout and a RecyclerView,
 * as typed fields so callers need no view lookups. Each inflate overload ends in inflateInternal
 * with the same layout id, and bindView wraps a view that was already inflated. The overloads that
 * take no component pass DataBindingUtil's default component. A concrete subclass fills both
 * fields from the array of mapped views.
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

public abstract class FragmentCollectionRecordsBinding extends ViewDataBinding {

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Both view fields are final and set only here, so the subclass must resolve the views before
   * calling this constructor; the local field count goes to the base class unchanged.
   */
  public FragmentCollectionRecordsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @NonNull
  public static FragmentCollectionRecordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component to the four-argument overload, so both paths inflate the same
    // layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the binding component as a plain Object.
   */
  @NonNull
  @Deprecated
  public static FragmentCollectionRecordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCollectionRecordsBinding>inflateInternal(inflater, R.layout.fragment_collection_records, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCollectionRecordsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the binding component as a plain Object.
   */
  @NonNull
  @Deprecated
  public static FragmentCollectionRecordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false inflates the view without layout params from a parent
    // and leaves it outside any hierarchy.
    return ViewDataBinding.<FragmentCollectionRecordsBinding>inflateInternal(inflater, R.layout.fragment_collection_records, null, false, component);
  }

  public static FragmentCollectionRecordsBinding bindView(@NonNull View view) {
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the binding component as a plain Object.
   */
  @Deprecated
  public static FragmentCollectionRecordsBinding bindView(@NonNull View view,
      @Nullable Object component) {
    // bind looks up the binding for the view under this layout id, and the cast assumes the result
    // is of this type.
    return (FragmentCollectionRecordsBinding)bind(component, view, R.layout.fragment_collection_records);
  }
}
