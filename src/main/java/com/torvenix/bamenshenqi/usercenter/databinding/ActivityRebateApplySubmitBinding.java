/*
 * Gives typed access to three views of the activity_rebate_apply_submit layout: the action bar,
 * the rebate time title and the rebate amount row. It also holds two bindable variables, a click
 * listener and a RebateApplySubmitObservable form. Every static inflate and bind call ends in
 * ViewDataBinding with that layout. Because the class is abstract, whatever instance comes back is
 * a subclass that implements both setters, and the getters only read what those setters stored.
 */
package com.torvenix.bamenshenqi.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.torvenix.bamenshenqi.basecommons.view.actionbar.BamenActionBar;
import com.torvenix.bamenshenqi.usercenter.R;

public abstract class ActivityRebateApplySubmitBinding extends ViewDataBinding {
  @NonNull
  public final BamenActionBar actionBar;

  @NonNull
  public final TextView tvRebateTimeTitle;

  @NonNull
  public final android.widget.LinearLayout rebateAmountView;

  /**
   * Receives views the subclass has already found. _localFieldCount is the number of observables
   * the subclass watches, and it is passed on to ViewDataBinding.
   */
  protected ActivityRebateApplySubmitBinding(Object _bindingComponent, View _root, int _localFieldCount, BamenActionBar actionBar, TextView tvRebateTimeTitle, android.widget.LinearLayout rebateAmountView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.tvRebateTimeTitle = tvRebateTimeTitle;
    this.rebateAmountView = rebateAmountView;
  }

  /**
   * The subclass reads this when it rebinds. Write it only through setClick so the dirty bit and
   * change notice follow.
   */
  @Bindable
  protected android.view.View.OnClickListener click;

  @Bindable
  protected com.torvenix.bamenshenqi.welfarecenter.viewmodel.observable.RebateApplySubmitObservable viewModel;

  /**
   * The subclass stores the listener, marks it dirty and schedules a rebind. getClick returns the
   * last value set, or null before any set.
   */
  public abstract void setClick(@Nullable android.view.View.OnClickListener click);

  @Nullable
  public android.view.View.OnClickListener getClick() {
    return click;
  }

  public abstract void setViewModel(@Nullable com.torvenix.bamenshenqi.welfarecenter.viewmodel.observable.RebateApplySubmitObservable viewModel);

  @Nullable
  public com.torvenix.bamenshenqi.welfarecenter.viewmodel.observable.RebateApplySubmitObservable getViewModel() {
    return viewModel;
  }

  /**
   * Uses DataBindingUtil's default component. With attachToRoot false, root only supplies layout
   * params.
   */
  @NonNull
  public static ActivityRebateApplySubmitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRebateApplySubmitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityRebateApplySubmitBinding>inflateInternal(inflater, R.layout.activity_rebate_apply_submit, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so nothing is attached until the caller adds the root.
   */
  @NonNull
  public static ActivityRebateApplySubmitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRebateApplySubmitBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityRebateApplySubmitBinding>inflateInternal(inflater, R.layout.activity_rebate_apply_submit, null, false, component);
  }

  /**
   * The view must come from activity_rebate_apply_submit.
   */
  public static ActivityRebateApplySubmitBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRebateApplySubmitBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityRebateApplySubmitBinding)bind(component, view, R.layout.activity_rebate_apply_submit);
  }
}
