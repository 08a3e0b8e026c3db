/*
 * Holds the RecyclerView and SmartRefreshLayout of the fragment_rebate_gift_code layout, together
 * with factories that create this holder. The overloads without a component parameter read
 * DataBindingUtil's default component and delegate to the deprecated overloads that take one.
 * Those end in ViewDataBinding.inflateInternal for a fresh view tree, or in ViewDataBinding.bind
 * for a tree that is already inflated. Only a concrete subclass can be instantiated.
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

public abstract class FragmentRebateGiftCodeBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * ViewDataBinding is set up with the component, root and observed field count before the two
   * views are saved. The arguments are taken on trust and are not checked against the layout.
   */
  public FragmentRebateGiftCodeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerView, SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @NonNull
  public static FragmentRebateGiftCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentRebateGiftCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRebateGiftCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A true attachToRoot adds the new tree to root. With false, root only shapes the layout
    // parameters, and when root is null nothing is attached at all.
    return ViewDataBinding.<FragmentRebateGiftCodeBinding>inflateInternal(inflater, R.layout.fragment_rebate_gift_code, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentRebateGiftCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // This is the form with no parent: the result is unattached, and its layout parameters are
    // left for whoever adds it.
    return ViewDataBinding.<FragmentRebateGiftCodeBinding>inflateInternal(inflater, R.layout.fragment_rebate_gift_code, null, false, component);
  }

  public static FragmentRebateGiftCodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRebateGiftCodeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is only valid for a root view that was inflated from fragment_rebate_gift_code.
    return (FragmentRebateGiftCodeBinding)bind(component, view, R.layout.fragment_rebate_gift_code);
  }
}
