/*
 * Typed holder for the fragment_my_gift_received layout, keeping final references to its
 * RecyclerView and SmartRefreshLayout. The inflate factories build the view tree from the layout
 * id, and the bindView factories wrap a view that is already inflated. Factories without a
 * component argument forward to their component-taking forms with
 * DataBindingUtil.getDefaultComponent(). The library creates the concrete subclass, which hands
 * the found views to the constructor below.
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

public abstract class FragmentMyGiftReceivedBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * The concrete subclass passes the root itself as refreshLayout, so that field may be the
   * top-level view of this layout.
   */
  public FragmentMyGiftReceivedBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerView, SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @NonNull
  public static FragmentMyGiftReceivedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMyGiftReceivedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // The layout is created detached from any parent; the caller must add the returned root to a
    // container.
    return ViewDataBinding.<FragmentMyGiftReceivedBinding>inflateInternal(inflater, R.layout.fragment_my_gift_received, null, false, bindingComponent);
  }

  @NonNull
  public static FragmentMyGiftReceivedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMyGiftReceivedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // A non-null root with attachToRoot true adds the inflated layout to that root immediately.
    return ViewDataBinding.<FragmentMyGiftReceivedBinding>inflateInternal(inflater, R.layout.fragment_my_gift_received, root, attachToRoot, bindingComponent);
  }

  public static FragmentMyGiftReceivedBinding bindView(@NonNull View view) {
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMyGiftReceivedBinding bindView(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Works only for views inflated from fragment_my_gift_received, since bind finds the binding
    // by that layout id.
    return (FragmentMyGiftReceivedBinding)bind(bindingComponent, view, R.layout.fragment_my_gift_received);
  }
}
