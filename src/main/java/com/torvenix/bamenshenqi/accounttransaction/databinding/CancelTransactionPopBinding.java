/*
 * Declares the typed view holder for the cancel_transaction_pop layout, exposing a completion text
 * and a RecyclerView as final fields that the constructor sets once. It has no bindable variables.
 * Instances come from inflate or bind; the overloads without a component supply DataBindingUtil's
 * default component and forward to the deprecated overloads, which name the layout.
 */
package com.torvenix.bamenshenqi.accounttransaction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.torvenix.bamenshenqi.accounttransaction.R;

public abstract class CancelTransactionPopBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvComplete;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Both views arrive already located, and _localFieldCount is passed straight to the base class.
   */
  protected CancelTransactionPopBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvComplete, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvComplete = tvComplete;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static CancelTransactionPopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CancelTransactionPopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the view is returned
    // unattached.
    return ViewDataBinding.<CancelTransactionPopBinding>inflateInternal(inflater, R.layout.cancel_transaction_pop, root, attachToRoot, component);
  }

  @NonNull
  public static CancelTransactionPopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CancelTransactionPopBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent at all, so the root view gets no layout parameters from a container.
    return ViewDataBinding.<CancelTransactionPopBinding>inflateInternal(inflater, R.layout.cancel_transaction_pop, null, false, component);
  }

  public static CancelTransactionPopBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CancelTransactionPopBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from cancel_transaction_pop, casting the base lookup result to
    // this type.
    return (CancelTransactionPopBinding)bind(component, view, R.layout.cancel_transaction_pop);
  }
}
