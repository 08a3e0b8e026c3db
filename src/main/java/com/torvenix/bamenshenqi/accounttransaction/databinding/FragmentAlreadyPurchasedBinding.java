/*
 * Binds fragment_already_purchased: a SmartRefreshLayout holding a RecyclerView, two TextViews,
 * and a bindable AlreadyPurchasedViewModel. The view model is set through the abstract
 * setViewModel, which a subclass implements to mark the binding dirty and fill the TextViews on
 * the next pass. getViewModel returns the last model set, or null before one is set. The inflate
 * and bind overloads build the binding for a new or an existing view tree, and those without a
 * component forward with the default one.
 */
package com.torvenix.bamenshenqi.accounttransaction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenix.accounttransaction.viewModel.AlreadyPurchasedViewModel;
import com.torvenix.bamenshenqi.accounttransaction.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class FragmentAlreadyPurchasedBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView textOne;

  @NonNull
  public final TextView textTwo;

  /**
   * Written through setViewModel so that the change also schedules a rebind; assigning the field
   * directly would leave the TextViews as they are.
   */
  @Bindable
  public AlreadyPurchasedViewModel mViewModel;

  public FragmentAlreadyPurchasedBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerView, SmartRefreshLayout refreshLayout,
      TextView textOne, TextView textTwo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.textOne = textOne;
    this.textTwo = textTwo;
  }

  /**
   * An implementation records the model and requests a rebind. Null is accepted, and the bound
   * text then becomes null.
   */
  public abstract void setViewModel(@Nullable AlreadyPurchasedViewModel viewModel);

  @Nullable
  public AlreadyPurchasedViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentAlreadyPurchasedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAlreadyPurchasedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_already_purchased under root and attaches it only when
    // attachToRoot is true.
    return ViewDataBinding.<FragmentAlreadyPurchasedBinding>inflateInternal(inflater, R.layout.fragment_already_purchased, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAlreadyPurchasedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAlreadyPurchasedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with false returns the tree unattached.
    return ViewDataBinding.<FragmentAlreadyPurchasedBinding>inflateInternal(inflater, R.layout.fragment_already_purchased, null, false, component);
  }

  public static FragmentAlreadyPurchasedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAlreadyPurchasedBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding class, and the cast narrows the result.
    return (FragmentAlreadyPurchasedBinding)bind(component, view, R.layout.fragment_already_purchased);
  }
}
