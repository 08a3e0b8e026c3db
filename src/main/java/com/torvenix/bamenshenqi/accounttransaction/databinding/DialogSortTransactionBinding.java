/*
 * Binds the dialog_sort_transaction layout and exposes its four TextViews as final fields, set
 * once at construction. The inflate overloads create a new view tree and binding, and bind wraps
 * an existing view. Overloads without a component forward with
 * DataBindingUtil.getDefaultComponent().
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

import com.torvenix.bamenshenqi.accounttransaction.R;

/**
 * Callers reach textOne to textFour directly, and a concrete subclass supplies the rebinding work.
 */
public abstract class DialogSortTransactionBinding extends ViewDataBinding {
  @NonNull
  public final TextView textFour;

  @NonNull
  public final TextView textOne;

  @NonNull
  public final TextView textThree;

  @NonNull
  public final TextView textTwo;

  /**
   * Each view is stored in the field of the same name. A positional caller must pass them in the
   * order textFour, textOne, textThree, textTwo.
   */
  public DialogSortTransactionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textFour, TextView textOne, TextView textThree, TextView textTwo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textFour = textFour;
    this.textOne = textOne;
    this.textThree = textThree;
    this.textTwo = textTwo;
  }

  @NonNull
  public static DialogSortTransactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the component-taking overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogSortTransactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.dialog_sort_transaction under root and attaches it only when attachToRoot
    // is true.
    return ViewDataBinding.<DialogSortTransactionBinding>inflateInternal(inflater, R.layout.dialog_sort_transaction, root, attachToRoot, component);
  }

  @NonNull
  public static DialogSortTransactionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogSortTransactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with false means the tree comes back unattached.
    return ViewDataBinding.<DialogSortTransactionBinding>inflateInternal(inflater, R.layout.dialog_sort_transaction, null, false, component);
  }

  public static DialogSortTransactionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogSortTransactionBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the base bind which binding class to create, and the cast narrows the
    // result.
    return (DialogSortTransactionBinding)bind(component, view, R.layout.dialog_sort_transaction);
  }
}
