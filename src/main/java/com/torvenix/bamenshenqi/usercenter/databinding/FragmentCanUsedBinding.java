/*
 * Typed entry point for the fragment_can_used layout, exposing two RecyclerViews, a
 * NestedScrollView, two TextViews and two LinearLayouts as final fields. The inflate overloads
 * build the views and the binding together, and the bind overloads wrap an existing root. The
 * overloads without a component use DataBindingUtil's default one and forward to the deprecated
 * forms, which pass the layout id to ViewDataBinding. The constructor stores the views it is
 * given, so each field is set once and never reassigned.
 */
package com.torvenix.bamenshenqi.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.torvenix.bamenshenqi.usercenter.R;

public abstract class FragmentCanUsedBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvCard;

  @NonNull
  public final RecyclerView rvVoucher;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView tvCardAll;

  @NonNull
  public final LinearLayout llCardAll;

  @NonNull
  public final TextView tvVoucherAll;

  @NonNull
  public final LinearLayout llVoucherAll;

  /**
   * The seven view arguments are positional, and the caller must pass them in exactly this order.
   * rvCard and rvVoucher share a type, as do the two TextViews and the two LinearLayouts, so a
   * swap would still compile but store the wrong view in a field.
   */
  protected FragmentCanUsedBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView rvCard, RecyclerView rvVoucher, NestedScrollView scrollView, TextView tvCardAll, LinearLayout llCardAll, TextView tvVoucherAll, LinearLayout llVoucherAll) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvCard = rvCard;
    this.rvVoucher = rvVoucher;
    this.scrollView = scrollView;
    this.tvCardAll = tvCardAll;
    this.llCardAll = llCardAll;
    this.tvVoucherAll = tvVoucherAll;
    this.llVoucherAll = llVoucherAll;
  }

  @NonNull
  public static FragmentCanUsedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCanUsedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCanUsedBinding>inflateInternal(inflater, R.layout.fragment_can_used, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCanUsedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCanUsedBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentCanUsedBinding>inflateInternal(inflater, R.layout.fragment_can_used, null, false, component);
  }

  public static FragmentCanUsedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCanUsedBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentCanUsedBinding)bind(component, view, R.layout.fragment_can_used);
  }
}
