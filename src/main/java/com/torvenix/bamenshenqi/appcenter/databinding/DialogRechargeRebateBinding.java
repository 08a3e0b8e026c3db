/*
 * Exposes typed handles to the views of the recharge-rebate dialog layout, plus static factories
 * that inflate or bind that layout. The constructor takes the fourteen views in a fixed order and
 * stores each in a public final field, so callers reach views directly instead of through
 * findViewById. The overloads without a component supply DataBindingUtil's default component and
 * forward to the component overloads. Those overloads call inflateInternal or bind with
 * R.layout.dialog_recharge_rebate, and the library builds the concrete binding for that layout.
 */
package com.torvenix.bamenshenqi.appcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.torvenix.bamenshenqi.appcenter.R;

public abstract class DialogRechargeRebateBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout linearGrade;

  @NonNull
  public final TextView frameRebateText;

  @NonNull
  public final RecyclerView recyclerGrade;

  @NonNull
  public final TextView tvRebateText;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvGainWay;

  @NonNull
  public final TextView tvApply;

  /**
   * Typed only as View, so nothing narrower than View methods is available without a cast.
   */
  @NonNull
  public final View viewApply;

  @NonNull
  public final TextView tvRechargeRule;

  @NonNull
  public final View viewWeekend;

  @NonNull
  public final TextView tvWeekend;

  @NonNull
  public final View viewFestival;

  @NonNull
  public final TextView tvFestival;

  @NonNull
  public final ImageView ivClose;

  /**
   * The parameter order must match the slot order the implementation casts from its bindings
   * array. Swapping two parameters of the same type would compile but attach the wrong views.
   */
  protected DialogRechargeRebateBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout linearGrade, TextView frameRebateText, RecyclerView recyclerGrade, TextView tvRebateText, TextView tvSubtitle, TextView tvGainWay, TextView tvApply, View viewApply, TextView tvRechargeRule, View viewWeekend, TextView tvWeekend, View viewFestival, TextView tvFestival, ImageView ivClose) {
    super(_bindingComponent, _root, _localFieldCount);
    this.linearGrade = linearGrade;
    this.frameRebateText = frameRebateText;
    this.recyclerGrade = recyclerGrade;
    this.tvRebateText = tvRebateText;
    this.tvSubtitle = tvSubtitle;
    this.tvGainWay = tvGainWay;
    this.tvApply = tvApply;
    this.viewApply = viewApply;
    this.tvRechargeRule = tvRechargeRule;
    this.viewWeekend = viewWeekend;
    this.tvWeekend = tvWeekend;
    this.viewFestival = viewFestival;
    this.tvFestival = tvFestival;
    this.ivClose = ivClose;
  }

  @NonNull
  public static DialogRechargeRebateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the app-wide default component; if none was set, the forwarded value is whatever
    // DataBindingUtil holds.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogRechargeRebateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false and a non-null root, the root supplies layout params only; the
    // caller still adds the returned root view.
    return ViewDataBinding.<DialogRechargeRebateBinding>inflateInternal(inflater, R.layout.dialog_recharge_rebate, root, attachToRoot, component);
  }

  @NonNull
  public static DialogRechargeRebateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must attach the root view before it is shown.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogRechargeRebateBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and false attach mean no parent layout params are applied.
    return ViewDataBinding.<DialogRechargeRebateBinding>inflateInternal(inflater, R.layout.dialog_recharge_rebate, null, false, component);
  }

  public static DialogRechargeRebateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogRechargeRebateBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id picks which binding class the library builds for this view. The cast relies on
    // that view having been inflated from this layout.
    return (DialogRechargeRebateBinding)bind(component, view, R.layout.dialog_recharge_rebate);
  }
}
