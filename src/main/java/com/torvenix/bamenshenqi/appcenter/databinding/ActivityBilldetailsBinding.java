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

/**
 * Typed holder for activity_billdetails: an action bar plus label and value text views for one
 * order. It has no bindable variables, so callers fill the text in themselves.
 */
public abstract class ActivityBilldetailsBinding extends ViewDataBinding {
  @NonNull
  public final BamenActionBar actionBar;

  @NonNull
  public final AppCompatTextView tvActualPayment;

  @NonNull
  public final AppCompatTextView tvActualPaymentValue;

  @NonNull
  public final AppCompatTextView tvBmCoin;

  @NonNull
  public final AppCompatTextView tvBmCoinCard;

  @NonNull
  public final AppCompatTextView tvBmCoinCardValue;

  @NonNull
  public final AppCompatTextView tvBmCoinValue;

  @NonNull
  public final AppCompatTextView tvCreateTime;

  @NonNull
  public final AppCompatTextView tvCreateTimeValue;

  @NonNull
  public final AppCompatTextView tvOrderAmount;

  @NonNull
  public final AppCompatTextView tvOrderNumber;

  @NonNull
  public final AppCompatTextView tvOrderNumberValue;

  @NonNull
  public final AppCompatTextView tvOrderState;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvVoucher;

  @NonNull
  public final AppCompatTextView tvVoucherValue;

  /**
   * Arguments follow field name order, not layout order. For example, tvActualPayment comes second
   * here but sits in slot 15 of the subclass bindings array, so each argument must be matched by
   * its slot.
   */
  public ActivityBilldetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BamenActionBar actionBar, AppCompatTextView tvActualPayment,
      AppCompatTextView tvActualPaymentValue, AppCompatTextView tvBmCoin,
      AppCompatTextView tvBmCoinCard, AppCompatTextView tvBmCoinCardValue,
      AppCompatTextView tvBmCoinValue, AppCompatTextView tvCreateTime,
      AppCompatTextView tvCreateTimeValue, AppCompatTextView tvOrderAmount,
      AppCompatTextView tvOrderNumber, AppCompatTextView tvOrderNumberValue,
      AppCompatTextView tvOrderState, AppCompatTextView tvTitle, AppCompatTextView tvVoucher,
      AppCompatTextView tvVoucherValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.tvActualPayment = tvActualPayment;
    this.tvActualPaymentValue = tvActualPaymentValue;
    this.tvBmCoin = tvBmCoin;
    this.tvBmCoinCard = tvBmCoinCard;
    this.tvBmCoinCardValue = tvBmCoinCardValue;
    this.tvBmCoinValue = tvBmCoinValue;
    this.tvCreateTime = tvCreateTime;
    this.tvCreateTimeValue = tvCreateTimeValue;
    this.tvOrderAmount = tvOrderAmount;
    this.tvOrderNumber = tvOrderNumber;
    this.tvOrderNumberValue = tvOrderNumberValue;
    this.tvOrderState = tvOrderState;
    this.tvTitle = tvTitle;
    this.tvVoucher = tvVoucher;
    this.tvVoucherValue = tvVoucherValue;
  }

  @NonNull
  public static ActivityBilldetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component held by DataBindingUtil on to the component overload.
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
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBilldetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and never attaches, so the root gets no layout params from a parent.
    return ViewDataBinding.<ActivityBilldetailsBinding>inflateInternal(inflater, R.layout.activity_billdetails, null, false, component);
  }

  public static ActivityBilldetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBilldetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated activity_billdetails layout.
    return (ActivityBilldetailsBinding)bind(component, view, R.layout.activity_billdetails);
  }
}
