/*
 * Gives typed access to the rebate apply layout: a SmartRefreshLayout, a nested binding for an
 * included item layout, and two RecyclerViews. The inflate overloads build the whole tree from
 * R.layout.fragment_rebate_apply, and the bind overloads wrap an existing one. Both reach
 * ViewDataBinding with that layout id, and the subclass returned fills the four fields.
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.torvenix.bamenshenqi.usercenter.R;

public abstract class FragmentRebateApplyBinding extends ViewDataBinding {
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * gameRebate is a binding of its own, so the views of the included layout are reached through it
   * rather than as fields here.
   */
  @NonNull
  public final RecycleItemRebateApplyBinding gameRebate;

  /**
   * rvContent and recyclerView are separate lists of the same type, so mixing them up still
   * compiles; pick the field by its layout id, not by the type.
   */
  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The subclass passes the four views in this order; changing the order here means changing it
   * there too.
   */
  protected FragmentRebateApplyBinding(Object _bindingComponent, View _root, int _localFieldCount, SmartRefreshLayout refreshLayout, RecycleItemRebateApplyBinding gameRebate, RecyclerView rvContent, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.refreshLayout = refreshLayout;
    this.gameRebate = gameRebate;
    this.rvContent = rvContent;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static FragmentRebateApplyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the default component, as do the one-argument inflate and bind.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRebateApplyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentRebateApplyBinding>inflateInternal(inflater, R.layout.fragment_rebate_apply, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRebateApplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRebateApplyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent and with attachToRoot false, leaving the root detached for the
    // caller to add.
    return ViewDataBinding.<FragmentRebateApplyBinding>inflateInternal(inflater, R.layout.fragment_rebate_apply, null, false, component);
  }

  public static FragmentRebateApplyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRebateApplyBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding to create, so the view must come from
    // fragment_rebate_apply.
    return (FragmentRebateApplyBinding)bind(component, view, R.layout.fragment_rebate_apply);
  }
}
