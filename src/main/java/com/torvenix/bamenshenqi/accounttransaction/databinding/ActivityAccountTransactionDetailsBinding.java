/*
 * Declares the abstract binding for the account transaction details layout: it holds a final
 * reference to each view a concrete binding locates, to the bindings of three included head
 * layouts, and to the bindable transaction detail view model. A subclass passes every view in
 * through the constructor and implements setViewModel. Callers get an instance through the static
 * inflate and bind helpers, which all resolve to this layout's resource id; the forms without a
 * component use the default binding component.
 */
package com.torvenix.bamenshenqi.accounttransaction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvenix.accounttransaction.viewModel.TransactionDetailViewModel;
import com.torvenix.bamenshenqi.accounttransaction.R;
import com.torvenix.bamenshenqi.basecommons.view.BmRoundCardImageView;
import com.torvenix.bamenshenqi.basecommons.view.actionbar.BamenActionBar;
import com.torvenix.bamenshenqi.forum.widget.PatternListView;

public abstract class ActivityAccountTransactionDetailsBinding extends ViewDataBinding {
  @NonNull
  public final BamenActionBar actionBar;

  @NonNull
  public final Button sellButton;

  @NonNull
  public final Button verifyButton;

  @NonNull
  public final BmRoundCardImageView gameIcon;

  @NonNull
  public final LinearLayout badgeLayout;

  @NonNull
  public final LinearLayout closeLayout;

  @NonNull
  public final LinearLayout resultLayout;

  @NonNull
  public final LinearLayout gameInfoLayout;

  /**
   * Binding of an included layout rather than a view; its views hang under getRoot, and the
   * constructor links it to this binding, as it does for the other two head bindings.
   */
  @NonNull
  public final PurchaseSuccessHeadBinding purchaseSuccessHead;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final SuccessfulSaleHeadBinding successfulSaleHead;

  @NonNull
  public final TransactionClosedHeadBinding transactionClosedHead;

  @NonNull
  public final PatternListView patternList;

  @NonNull
  public final TextView statusDescriptionView;

  @NonNull
  public final TextView statusTextView;

  @NonNull
  public final TextView districtText;

  @NonNull
  public final TextView gameServiceText;

  @NonNull
  public final TextView priceReductionText;

  @NonNull
  public final TextView downloadText;

  @NonNull
  public final TextView gameNameText;

  @NonNull
  public final TextView auditText;

  @NonNull
  public final TextView productDescText;

  @NonNull
  public final TextView serviceChargeText;

  @NonNull
  public final TextView recommendText;

  @NonNull
  public final TextView recoveryText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView tradeTitleText;

  @NonNull
  public final TextView trumpetText;

  @NonNull
  public final TextView childNameText;

  @NonNull
  public final TextView gameInfoText;

  /**
   * Declared as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View recoveryAmountView;

  /**
   * Null until the subclass setViewModel stores a model; getViewModel returns it as is.
   */
  @Bindable
  public TransactionDetailViewModel mViewModel;

  /**
   * Stores views the caller has already located; _localFieldCount goes to ViewDataBinding, which
   * sizes its table of observed local fields from it.
   */
  public ActivityAccountTransactionDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, BamenActionBar actionBar, Button sellButton,
      Button verifyButton, BmRoundCardImageView gameIcon, LinearLayout badgeLayout,
      LinearLayout closeLayout, LinearLayout resultLayout, LinearLayout gameInfoLayout,
      PurchaseSuccessHeadBinding purchaseSuccessHead, ScrollView scrollView,
      SuccessfulSaleHeadBinding successfulSaleHead,
      TransactionClosedHeadBinding transactionClosedHead, PatternListView patternList,
      TextView statusDescriptionView, TextView statusTextView, TextView districtText,
      TextView gameServiceText, TextView priceReductionText, TextView downloadText,
      TextView gameNameText, TextView auditText, TextView productDescText,
      TextView serviceChargeText, TextView recommendText, TextView recoveryText, TextView timeText,
      TextView tradeTitleText, TextView trumpetText, TextView childNameText, TextView gameInfoText,
      View recoveryAmountView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.sellButton = sellButton;
    this.verifyButton = verifyButton;
    this.gameIcon = gameIcon;
    this.badgeLayout = badgeLayout;
    this.closeLayout = closeLayout;
    this.resultLayout = resultLayout;
    this.gameInfoLayout = gameInfoLayout;
    this.purchaseSuccessHead = purchaseSuccessHead;
    // Records this binding as the container of the included one, so a rebind requested by the head
    // is handled through this parent; each head field gets the same call right after it is
    // assigned.
    setContainedBinding(this.purchaseSuccessHead);
    this.scrollView = scrollView;
    this.successfulSaleHead = successfulSaleHead;
    setContainedBinding(this.successfulSaleHead);
    this.transactionClosedHead = transactionClosedHead;
    setContainedBinding(this.transactionClosedHead);
    this.patternList = patternList;
    this.statusDescriptionView = statusDescriptionView;
    this.statusTextView = statusTextView;
    this.districtText = districtText;
    this.gameServiceText = gameServiceText;
    this.priceReductionText = priceReductionText;
    this.downloadText = downloadText;
    this.gameNameText = gameNameText;
    this.auditText = auditText;
    this.productDescText = productDescText;
    this.serviceChargeText = serviceChargeText;
    this.recommendText = recommendText;
    this.recoveryText = recoveryText;
    this.timeText = timeText;
    this.tradeTitleText = tradeTitleText;
    this.trumpetText = trumpetText;
    this.childNameText = childNameText;
    this.gameInfoText = gameInfoText;
    this.recoveryAmountView = recoveryAmountView;
  }

  /**
   * Abstract so the concrete binding can mark the model dirty and schedule a rebind; null is
   * accepted.
   */
  public abstract void setViewModel(@Nullable TransactionDetailViewModel viewModel);

  @Nullable
  public TransactionDetailViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityAccountTransactionDetailsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Uses the default binding component held by DataBindingUtil, which may be null.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAccountTransactionDetailsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form with the default component; with attachToRoot false, root
    // only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAccountTransactionDetailsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Inflates R.layout.activity_account_transaction_details and builds its binding from the
    // inflated tree.
    return ViewDataBinding.<ActivityAccountTransactionDetailsBinding>inflateInternal(inflater, R.layout.activity_account_transaction_details, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityAccountTransactionDetailsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching, so the root view gets no layout parameters
    // from a container.
    return ViewDataBinding.<ActivityAccountTransactionDetailsBinding>inflateInternal(inflater, R.layout.activity_account_transaction_details, null, false, component);
  }

  public static ActivityAccountTransactionDetailsBinding bind(@NonNull View view) {
    // Binds a view already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAccountTransactionDetailsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Passes this layout's id to the shared ViewDataBinding.bind, then casts the result to this
    // binding type.
    return (ActivityAccountTransactionDetailsBinding)bind(component, view, R.layout.activity_account_transaction_details);
  }
}
