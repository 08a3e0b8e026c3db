/*
 * Abstract binding for the purchase_success_head layout that holds a TransactionDetailViewModel
 * and offers static factories. The inflate overloads without a component argument fetch
 * DataBindingUtil.getDefaultComponent and forward to the deprecated overloads. Those overloads
 * call inflateInternal with the layout id. bind works the same way, casting the result of the base
 * bind. Subclasses supply setViewModel, and getViewModel returns whatever was last stored in
 * mViewModel.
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

public abstract class PurchaseSuccessHeadBinding extends ViewDataBinding {
  @Nullable
  protected TransactionDetailViewModel mViewModel;

  protected PurchaseSuccessHeadBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static PurchaseSuccessHeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PurchaseSuccessHeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated view is added to root. The binding is returned in both
    // cases.
    return ViewDataBinding.<PurchaseSuccessHeadBinding>inflateInternal(inflater, R.layout.purchase_success_head, root, attachToRoot, component);
  }

  @NonNull
  public static PurchaseSuccessHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PurchaseSuccessHeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the caller must attach the returned root
    // view itself.
    return ViewDataBinding.<PurchaseSuccessHeadBinding>inflateInternal(inflater, R.layout.purchase_success_head, null, false, component);
  }

  public static PurchaseSuccessHeadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PurchaseSuccessHeadBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding for view against purchase_success_head and casts it to this type.
    return (PurchaseSuccessHeadBinding)bind(component, view, R.layout.purchase_success_head);
  }

  public abstract void setViewModel(@Nullable TransactionDetailViewModel viewModel);

  @Nullable
  public TransactionDetailViewModel getViewModel() {
    // May return null if no model has been set yet.
    return mViewModel;
  }
}
