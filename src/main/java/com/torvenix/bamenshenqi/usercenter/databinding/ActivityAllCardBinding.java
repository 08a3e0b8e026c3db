/*
 * Exposes the views of the all-card screen layout as public fields. It also offers static entry
 * points that either inflate that layout or attach to a view already inflated from it. Each
 * overload without a component forwards to the one that takes DataBindingUtil's default component.
 * The overloads with a component pass the layout resource to ViewDataBinding.inflateInternal or
 * bind, which build the concrete subclass. The fields are filled once by the constructor and never
 * reassigned.
 */
package com.torvenix.bamenshenqi.usercenter.databinding;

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
import com.torvenix.bamenshenqi.basecommons.view.actionbar.BamenActionBar;
import com.torvenix.bamenshenqi.usercenter.R;

public abstract class ActivityAllCardBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final BamenActionBar actionBar;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final LinearLayout llBottom;

  /**
   * Receives views already located by the subclass, in the order it passes them. _localFieldCount
   * is the number of observable fields the subclass tracks and goes straight to ViewDataBinding.
   */
  protected ActivityAllCardBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView, SmartRefreshLayout refreshLayout, BamenActionBar actionBar, TextView tvTip, TextView tvMoney, LinearLayout llBottom) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.actionBar = actionBar;
    this.tvTip = tvTip;
    this.tvMoney = tvMoney;
    this.llBottom = llBottom;
  }

  /**
   * With attachToRoot true the inflated tree is added to root. With false, root only supplies
   * layout parameters and the caller adds the returned view itself.
   */
  @NonNull
  public static ActivityAllCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAllCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAllCardBinding>inflateInternal(inflater, R.layout.activity_all_card, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAllCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAllCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityAllCardBinding>inflateInternal(inflater, R.layout.activity_all_card, null, false, component);
  }

  /**
   * Wraps a hierarchy already inflated from activity_all_card, using the default component,
   * instead of inflating a new one.
   */
  public static ActivityAllCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAllCardBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityAllCardBinding)bind(component, view, R.layout.activity_all_card);
  }
}
