/*
 * Typed holder for the fragment_my_gift_can_receive layout, exposing its RecyclerView and
 * SmartRefreshLayout as final fields that are set once by the constructor. Static factories either
 * inflate the layout or bind to an existing view tree. The overloads without a component supply
 * DataBindingUtil.getDefaultComponent() and forward to the overloads that take one, which pass the
 * layout id to the library so it can create the matching concrete binding.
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

public abstract class FragmentMyGiftCanReceiveBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * A subclass supplies the two views in the order RecyclerView, then SmartRefreshLayout, matching
   * the parameter list.
   */
  public FragmentMyGiftCanReceiveBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerView, SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @NonNull
  public static FragmentMyGiftCanReceiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMyGiftCanReceiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates without a parent and without attaching, so the returned root has no container until
    // the caller adds it.
    return ViewDataBinding.<FragmentMyGiftCanReceiveBinding>inflateInternal(inflater, R.layout.fragment_my_gift_can_receive, null, false, bindingComponent);
  }

  @NonNull
  public static FragmentMyGiftCanReceiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps the caller's root and attachToRoot choices and only fills in the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMyGiftCanReceiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<FragmentMyGiftCanReceiveBinding>inflateInternal(inflater, R.layout.fragment_my_gift_can_receive, root, attachToRoot, bindingComponent);
  }

  public static FragmentMyGiftCanReceiveBinding bindView(@NonNull View view) {
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMyGiftCanReceiveBinding bindView(@NonNull View view,
      @Nullable Object bindingComponent) {
    // bind resolves the binding from the fragment_my_gift_can_receive layout id; the cast fails
    // for a view inflated from any other layout.
    return (FragmentMyGiftCanReceiveBinding)bind(bindingComponent, view, R.layout.fragment_my_gift_can_receive);
  }
}
