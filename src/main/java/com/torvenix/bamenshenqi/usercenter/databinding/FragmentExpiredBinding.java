/*
 * Declares the expired-tab layout binding, exposing a voucher list, its scroll container, and a
 * voucher all-text inside a clickable row as fields. The static inflate and bind methods all
 * resolve to fragment_expired and return the subclass the library creates.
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

public abstract class FragmentExpiredBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvVoucher;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView tvVoucherAll;

  @NonNull
  public final LinearLayout llVoucherAll;

  /**
   * Field order follows the constructor parameters, which the subclass fills from fixed slots of
   * the mapped view array.
   */
  protected FragmentExpiredBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView rvVoucher, NestedScrollView scrollView, TextView tvVoucherAll, LinearLayout llVoucherAll) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvVoucher = rvVoucher;
    this.scrollView = scrollView;
    this.tvVoucherAll = tvVoucherAll;
    this.llVoucherAll = llVoucherAll;
  }

  @NonNull
  public static FragmentExpiredBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the globally set default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentExpiredBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the view is added to root; otherwise root only supplies layout
    // parameters.
    return ViewDataBinding.<FragmentExpiredBinding>inflateInternal(inflater, R.layout.fragment_expired, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentExpiredBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentExpiredBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the caller must attach the returned root.
    return ViewDataBinding.<FragmentExpiredBinding>inflateInternal(inflater, R.layout.fragment_expired, null, false, component);
  }

  public static FragmentExpiredBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentExpiredBinding bind(@NonNull View view, @Nullable Object component) {
    // Binding a view from a different layout makes this cast fail.
    return (FragmentExpiredBinding)bind(component, view, R.layout.fragment_expired);
  }
}
