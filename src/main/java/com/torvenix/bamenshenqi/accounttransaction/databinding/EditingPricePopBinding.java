/*
 * Gives typed access to the views of the editing_price_pop layout: two Buttons, a price EditText
 * and four TextViews, each held in a final field set by the constructor. Callers get an instance
 * through an inflate overload for a fresh tree or through bind for an existing view. Overloads
 * without a component forward with the default component from DataBindingUtil.
 */
package com.torvenix.bamenshenqi.accounttransaction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvenix.bamenshenqi.accounttransaction.R;

/**
 * The fields are public and final, so the code that shows the popup sets listeners and text on
 * them directly.
 */
public abstract class EditingPricePopBinding extends ViewDataBinding {
  @NonNull
  public final Button btnEditInput;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final EditText priceEdit;

  @NonNull
  public final TextView tvWaitingTime;

  @NonNull
  public final TextView textOne;

  @NonNull
  public final TextView tvServiceCharge;

  @NonNull
  public final TextView textTwo;

  /**
   * Stores each located view in the field of the same name, after the base constructor records the
   * root and the observed-field count.
   */
  public EditingPricePopBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnEditInput, Button btnSubmit, EditText priceEdit, TextView tvWaitingTime,
      TextView textOne, TextView tvServiceCharge, TextView textTwo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnEditInput = btnEditInput;
    this.btnSubmit = btnSubmit;
    this.priceEdit = priceEdit;
    this.tvWaitingTime = tvWaitingTime;
    this.textOne = textOne;
    this.tvServiceCharge = tvServiceCharge;
    this.textTwo = textTwo;
  }

  @NonNull
  public static EditingPricePopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static EditingPricePopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.editing_price_pop under root and attaches it only when attachToRoot is
    // true.
    return ViewDataBinding.<EditingPricePopBinding>inflateInternal(inflater, R.layout.editing_price_pop, root, attachToRoot, component);
  }

  @NonNull
  public static EditingPricePopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static EditingPricePopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with false returns the popup tree detached.
    return ViewDataBinding.<EditingPricePopBinding>inflateInternal(inflater, R.layout.editing_price_pop, null, false, component);
  }

  public static EditingPricePopBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EditingPricePopBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding class in the base bind, and the cast narrows the result to
    // this type.
    return (EditingPricePopBinding)bind(component, view, R.layout.editing_price_pop);
  }
}
