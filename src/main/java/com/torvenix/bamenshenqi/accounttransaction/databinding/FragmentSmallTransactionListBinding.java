/*
 * Binds the fragment_small_transaction_list layout. It exposes the layout's image, list and three
 * text views as final fields and holds the AccountTransactionListViewModel they show. Callers get
 * an instance through inflate or bind, which pass the layout id to ViewDataBinding.
 * FragmentSmallTransactionListBindingImpl further down implements setViewModel and the code that
 * copies view-model values onto these views.
 */
package com.torvenix.bamenshenqi.accounttransaction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenix.accounttransaction.viewModel.AccountTransactionListViewModel;
import com.torvenix.bamenshenqi.accounttransaction.R;

public abstract class FragmentSmallTransactionListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView emptyImage;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView priceText;

  @Bindable
  public AccountTransactionListViewModel viewModel;

  /**
   * Receives views the subclass has already located. _localFieldCount tells ViewDataBinding how
   * many observable slots to reserve, and the Impl passes 5.
   */
  public FragmentSmallTransactionListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView emptyImage, RecyclerView recyclerView, TextView titleText,
      TextView subtitleText, TextView priceText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyImage = emptyImage;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.priceText = priceText;
  }

  /**
   * Implemented by the Impl, which also marks the binding dirty and schedules a rebind.
   */
  public abstract void setViewModel(@Nullable AccountTransactionListViewModel viewModel);

  @Nullable
  public AccountTransactionListViewModel getViewModel() {
    return viewModel;
  }

  /**
   * Uses the default DataBindingComponent. When attachToRoot is true the inflated view is added to
   * root; otherwise root only supplies layout parameters.
   */
  @NonNull
  public static FragmentSmallTransactionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSmallTransactionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSmallTransactionListBinding>inflateInternal(inflater, R.layout.fragment_small_transaction_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSmallTransactionListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSmallTransactionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root, so the view is inflated detached and gets no parent-derived layout
    // parameters.
    return ViewDataBinding.<FragmentSmallTransactionListBinding>inflateInternal(inflater, R.layout.fragment_small_transaction_list, null, false, component);
  }

  /**
   * Builds the binding around a view already inflated from fragment_small_transaction_list instead
   * of inflating a new one.
   */
  public static FragmentSmallTransactionListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSmallTransactionListBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentSmallTransactionListBinding)bind(component, view, R.layout.fragment_small_transaction_list);
  }
}
