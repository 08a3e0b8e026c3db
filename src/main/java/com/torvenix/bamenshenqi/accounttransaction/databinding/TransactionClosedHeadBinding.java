/*
 * Declares the typed binding for the transaction_closed_head layout, with one nullable view-model
 * slot that getViewModel reads. The static inflate overloads all reach
 * ViewDataBinding.inflateInternal with R.layout.transaction_closed_head. The bind overloads reach
 * ViewDataBinding.bind with that id and cast the result to this type. When no component is given,
 * both kinds of overload pass DataBindingUtil.getDefaultComponent(). setViewModel is abstract, so
 * a concrete subclass decides how the slot is written.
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

public abstract class TransactionClosedHeadBinding extends ViewDataBinding {
  /**
   * Set through the subclass's setViewModel; it stays null until a view model is supplied.
   */
  @Nullable
  protected TransactionDetailViewModel mViewModel;

  protected TransactionClosedHeadBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static TransactionClosedHeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates to the deprecated four-argument form, adding the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TransactionClosedHeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TransactionClosedHeadBinding>inflateInternal(inflater, R.layout.transaction_closed_head, root, attachToRoot, component);
  }

  @NonNull
  public static TransactionClosedHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TransactionClosedHeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and attachToRoot false; the returned root is not yet in any view
    // hierarchy.
    return ViewDataBinding.<TransactionClosedHeadBinding>inflateInternal(inflater, R.layout.transaction_closed_head, null, false, component);
  }

  public static TransactionClosedHeadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TransactionClosedHeadBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind looks up or builds the binding for this layout id on the given view, then it
    // is cast to this class.
    return (TransactionClosedHeadBinding)bind(component, view, R.layout.transaction_closed_head);
  }

  public abstract void setViewModel(@Nullable TransactionDetailViewModel viewModel);

  @Nullable
  public TransactionDetailViewModel getViewModel() {
    return mViewModel;
  }
}
