/*
 * Declares the exhausted-tab layout binding. It exposes two sections, each made of an all-text, a
 * container row and a list, plus the scroll view around them. Creation goes through static inflate
 * or bind methods that all target fragment_have_exhausted, and the data binding library produces
 * the matching subclass instance.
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

public abstract class FragmentHaveExhaustedBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvBmbCardAll;

  @NonNull
  public final LinearLayout llBmbCard;

  @NonNull
  public final RecyclerView rvBmbCard;

  @NonNull
  public final TextView tvVoucherAll;

  @NonNull
  public final LinearLayout llVoucher;

  @NonNull
  public final RecyclerView rvVoucher;

  @NonNull
  public final NestedScrollView nestedScrollView;

  /**
   * Parameters arrive in the slot order of the mapped view array: the BmbCard views first, then
   * the voucher views, then the scroll view.
   */
  protected FragmentHaveExhaustedBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvBmbCardAll, LinearLayout llBmbCard, RecyclerView rvBmbCard, TextView tvVoucherAll, LinearLayout llVoucher, RecyclerView rvVoucher, NestedScrollView nestedScrollView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvBmbCardAll = tvBmbCardAll;
    this.llBmbCard = llBmbCard;
    this.rvBmbCard = rvBmbCard;
    this.tvVoucherAll = tvVoucherAll;
    this.llVoucher = llVoucher;
    this.rvVoucher = rvVoucher;
    this.nestedScrollView = nestedScrollView;
  }

  @NonNull
  public static FragmentHaveExhaustedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Passes the global default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHaveExhaustedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root is used only for layout parameters and the caller attaches
    // the view.
    return ViewDataBinding.<FragmentHaveExhaustedBinding>inflateInternal(inflater, R.layout.fragment_have_exhausted, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHaveExhaustedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHaveExhaustedBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates the layout detached, with no parent.
    return ViewDataBinding.<FragmentHaveExhaustedBinding>inflateInternal(inflater, R.layout.fragment_have_exhausted, null, false, component);
  }

  public static FragmentHaveExhaustedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHaveExhaustedBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only for a view inflated from fragment_have_exhausted.
    return (FragmentHaveExhaustedBinding)bind(component, view, R.layout.fragment_have_exhausted);
  }
}
