/*
 * Declares the typed binding for the successful_sale_head layout: static inflate and bind methods
 * create an instance or attach one to an existing view, and one nullable view-model slot is read
 * through getViewModel. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.successful_sale_head, and every bind overload ends in ViewDataBinding.bind with that
 * same layout id. Both pass DataBindingUtil's default component when the caller gives none. A
 * concrete subclass supplies setViewModel, which is where mViewModel gets written.
 */
package com.torvenix.bamenshenqi.accounttransaction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.torvenix.accounttransaction.viewModel.TransactionDetailViewModel;
import com.torvenix.bamenshenqi.accounttransaction.R;

public abstract class SuccessfulSaleHeadBinding extends ViewDataBinding {
  /**
   * Written by the subclass's setViewModel and null until then, so callers of getViewModel must
   * handle null.
   */
  @Nullable
  protected TransactionDetailViewModel mViewModel;

  protected SuccessfulSaleHeadBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static SuccessfulSaleHeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Fills in DataBindingUtil's default component, so callers need not pass one; the deprecated
    // overload below does the inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SuccessfulSaleHeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SuccessfulSaleHeadBinding>inflateInternal(inflater, R.layout.successful_sale_head, root, attachToRoot, component);
  }

  @NonNull
  public static SuccessfulSaleHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SuccessfulSaleHeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the root is inflated unattached (attachToRoot false), and the caller must
    // add it to a container itself.
    return ViewDataBinding.<SuccessfulSaleHeadBinding>inflateInternal(inflater, R.layout.successful_sale_head, null, false, component);
  }

  public static SuccessfulSaleHeadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SuccessfulSaleHeadBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the base class which binding to build for this view; the result is cast
    // back to this type.
    return (SuccessfulSaleHeadBinding)bind(component, view, R.layout.successful_sale_head);
  }

  public abstract void setViewModel(@Nullable TransactionDetailViewModel viewModel);

  @Nullable
  public TransactionDetailViewModel getViewModel() {
    return mViewModel;
  }
}
