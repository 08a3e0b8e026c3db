/*
 * Wraps the fragment_play_online_recommend layout, exposing its RecyclerView and the
 * SmartRefreshLayout that surrounds the list. The inflate and bind overloads without a component
 * argument take DataBindingUtil's default component and forward it to the deprecated overloads
 * with a component argument. Those forwarded calls go through ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind, keyed by this layout's id. Instances come from a concrete subclass, since
 * the class itself is abstract.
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

public abstract class FragmentPlayOnlineRecommendBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * The superclass is built first with the component, root and local field count, and only then
   * are the list and refresh views stored as final fields. Both views are expected to be non-null
   * and to come from this layout.
   */
  public FragmentPlayOnlineRecommendBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerView, SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @NonNull
  public static FragmentPlayOnlineRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentPlayOnlineRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPlayOnlineRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The root and attachToRoot arguments follow LayoutInflater rules. A parent given with
    // attachToRoot false only lends layout parameters, and a null parent leaves the view
    // unattached.
    return ViewDataBinding.<FragmentPlayOnlineRecommendBinding>inflateInternal(inflater, R.layout.fragment_play_online_recommend, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentPlayOnlineRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the inflated tree is standalone until the caller adds it
    // somewhere.
    return ViewDataBinding.<FragmentPlayOnlineRecommendBinding>inflateInternal(inflater, R.layout.fragment_play_online_recommend, null, false, component);
  }

  public static FragmentPlayOnlineRecommendBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPlayOnlineRecommendBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The downcast assumes that the view belongs to fragment_play_online_recommend and not to some
    // other layout.
    return (FragmentPlayOnlineRecommendBinding)bind(component, view, R.layout.fragment_play_online_recommend);
  }
}
