/*
 * Typed entry point for the dialog_sign_successfully_pop layout, exposing a close view and five
 * TextViews as final fields. The inflate overloads build the views and the binding together, and
 * the bind overloads wrap an existing root. The forms without a component use DataBindingUtil's
 * default one and delegate to the deprecated forms, which pass the layout id to ViewDataBinding.
 * The constructor only stores the references the concrete subclass has already located.
 */
package com.torvenix.bamenshenqi.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.torvenix.bamenshenqi.usercenter.R;

public abstract class DialogSignSuccessfullyPopBinding extends ViewDataBinding {
  @NonNull
  public final View viewClose;

  @NonNull
  public final TextView tvRewardDoubleTake;

  @NonNull
  public final TextView tvExtraText;

  @NonNull
  public final TextView tvAvailableBeans;

  @NonNull
  public final TextView tvCoinCard;

  @NonNull
  public final TextView tvWeekMonthCard;

  /**
   * The arguments after _localFieldCount arrive in the same order as the slots 1 to 6 that the
   * subclass maps from view ids. Swapping two TextView arguments would still compile but bind the
   * wrong views.
   */
  protected DialogSignSuccessfullyPopBinding(Object _bindingComponent, View _root, int _localFieldCount, View viewClose, TextView tvRewardDoubleTake, TextView tvExtraText, TextView tvAvailableBeans, TextView tvCoinCard, TextView tvWeekMonthCard) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewClose = viewClose;
    this.tvRewardDoubleTake = tvRewardDoubleTake;
    this.tvExtraText = tvExtraText;
    this.tvAvailableBeans = tvAvailableBeans;
    this.tvCoinCard = tvCoinCard;
    this.tvWeekMonthCard = tvWeekMonthCard;
  }

  @NonNull
  public static DialogSignSuccessfullyPopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogSignSuccessfullyPopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogSignSuccessfullyPopBinding>inflateInternal(inflater, R.layout.dialog_sign_successfully_pop, root, attachToRoot, component);
  }

  @NonNull
  public static DialogSignSuccessfullyPopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogSignSuccessfullyPopBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<DialogSignSuccessfullyPopBinding>inflateInternal(inflater, R.layout.dialog_sign_successfully_pop, null, false, component);
  }

  public static DialogSignSuccessfullyPopBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogSignSuccessfullyPopBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogSignSuccessfullyPopBinding)bind(component, view, R.layout.dialog_sign_successfully_pop);
  }
}
