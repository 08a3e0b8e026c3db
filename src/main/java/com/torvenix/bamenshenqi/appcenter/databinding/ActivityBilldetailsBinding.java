/*
 * Holds typed references to the action bar and fifteen AppCompatTextView children of the
 * activity_billdetails layout, with no bindable variable, and exposes inflate and bind factories
 * for it. Every factory passes R.layout.activity_billdetails to the library: inflateInternal when
 * a new tree is needed, and bind when a view already exists. Overloads without a component fill in
 * DataBindingUtil.getDefaultComponent(). The library returns the concrete subclass, whose
 * constructor supplies each view from the slot its id table assigns.
 */
package com.torvenix.bamenshenqi.appcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvenix.bamenshenqi.appcenter.R;
import com.torvenix.bamenshenqi.basecommons.view.actionbar.BamenActionBar;

public abstract class ActivityBilldetailsBinding extends ViewDataBinding {
  /**
   * Bound to the view with id bab_actionBar, slot 1.
   */
  @NonNull
  public final BamenActionBar actionBar;

  /**
   * Bound to tv_actual_payment (slot 15); actualPaymentValueText below is tv_actual_payment_value
   * (slot 16).
   */
  @NonNull
  public final AppCompatTextView actualPaymentText;

  @NonNull
  public final AppCompatTextView actualPaymentValueText;

  /**
   * Bound to tv_bm_coin (slot 9). Its value view bmCoinValueText (slot 10) is declared after the
   * card pair (slots 11 and 12) because fields follow the alphabetical order of their ids:
   * tv_bm_coin, tv_bm_coin_card, tv_bm_coin_card_value, tv_bm_coin_value.
   */
  @NonNull
  public final AppCompatTextView bmCoinText;

  @NonNull
  public final AppCompatTextView bmCoinCardText;

  @NonNull
  public final AppCompatTextView bmCoinCardValueText;

  @NonNull
  public final AppCompatTextView bmCoinValueText;

  /**
   * tvCreateTime is tv_create_time (slot 5) and createTimeValueText is tv_create_time_value (slot
   * 6). Field names mix a tv prefix with a ValueText suffix, so check the id before renaming.
   */
  @NonNull
  public final AppCompatTextView tvCreateTime;

  @NonNull
  public final AppCompatTextView createTimeValueText;

  /**
   * Bound to tv_order_amount, slot 3.
   */
  @NonNull
  public final AppCompatTextView orderAmountText;

  /**
   * tvOrderNumber is tv_order_number (slot 7), and orderNumberValueText is tv_order_number_value
   * (slot 8).
   */
  @NonNull
  public final AppCompatTextView tvOrderNumber;

  @NonNull
  public final AppCompatTextView orderNumberValueText;

  /**
   * Bound to tv_order_state, slot 4.
   */
  @NonNull
  public final AppCompatTextView tvOrderState;

  /**
   * Bound to tv_title, slot 2, so the field name does not match its id.
   */
  @NonNull
  public final AppCompatTextView titleText;

  /**
   * voucherText is tv_voucher (slot 13), and voucherValueText is tv_voucher_value (slot 14).
   */
  @NonNull
  public final AppCompatTextView voucherText;

  @NonNull
  public final AppCompatTextView voucherValueText;

  /**
   * Arguments follow field name order, not layout order. For example, actualPaymentText comes second
   * here but sits in slot 15 of the subclass bindings array, so each argument must be matched by
   * its slot.
   */
  public ActivityBilldetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BamenActionBar actionBar, AppCompatTextView actualPaymentText,
      AppCompatTextView actualPaymentValueText, AppCompatTextView bmCoinText,
      AppCompatTextView bmCoinCardText, AppCompatTextView bmCoinCardValueText,
      AppCompatTextView bmCoinValueText, AppCompatTextView tvCreateTime,
      AppCompatTextView createTimeValueText, AppCompatTextView orderAmountText,
      AppCompatTextView tvOrderNumber, AppCompatTextView orderNumberValueText,
      AppCompatTextView tvOrderState, AppCompatTextView titleText, AppCompatTextView voucherText,
      AppCompatTextView voucherValueText) {
    // No observable fields exist here; the concrete subclass passes 0 for _localFieldCount.
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.actualPaymentText = actualPaymentText;
    this.actualPaymentValueText = actualPaymentValueText;
    this.bmCoinText = bmCoinText;
    this.bmCoinCardText = bmCoinCardText;
    this.bmCoinCardValueText = bmCoinCardValueText;
    this.bmCoinValueText = bmCoinValueText;
    this.tvCreateTime = tvCreateTime;
    this.createTimeValueText = createTimeValueText;
    this.orderAmountText = orderAmountText;
    this.tvOrderNumber = tvOrderNumber;
    this.orderNumberValueText = orderNumberValueText;
    this.tvOrderState = tvOrderState;
    this.titleText = titleText;
    this.voucherText = voucherText;
    this.voucherValueText = voucherValueText;
  }

  @NonNull
  public static ActivityBilldetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root may supply layout params, and the inflated tree is attached to it only when
    // attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBilldetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityBilldetailsBinding>inflateInternal(inflater, R.layout.activity_billdetails, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBilldetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller attaches the returned root itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBilldetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityBilldetailsBinding>inflateInternal(inflater, R.layout.activity_billdetails, null, false, component);
  }

  /**
   * view must be the root of an inflated activity_billdetails, since the overload below casts the
   * result to this type.
   */
  public static ActivityBilldetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBilldetailsBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityBilldetailsBinding)bind(component, view, R.layout.activity_billdetails);
  }
}
