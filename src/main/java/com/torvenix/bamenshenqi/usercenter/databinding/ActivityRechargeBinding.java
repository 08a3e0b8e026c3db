/*
 * Gives typed access to eight views of the activity_recharge layout: an amount EditText, a default
 * RadioButton, an XRadioGroup, the recharge Button, a customer service TextView, an activity
 * ImageView, a RecyclerView and the action bar. It declares no bindable variables, so callers read
 * and wire these fields themselves. The static methods resolve to ViewDataBinding with the
 * activity_recharge layout, and the shorter overloads substitute DataBindingUtil's default
 * component.
 */
package com.torvenix.bamenshenqi.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import com.torvenix.bamenshenqi.basecommons.weight.XRadioGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.torvenix.bamenshenqi.basecommons.view.actionbar.BamenActionBar;
import com.torvenix.bamenshenqi.usercenter.R;

public abstract class ActivityRechargeBinding extends ViewDataBinding {
  @NonNull
  public final EditText etAmount;

  @NonNull
  public final RadioButton rbDefault;

  @NonNull
  public final XRadioGroup radioGroup;

  @NonNull
  public final Button btnRecharge;

  @NonNull
  public final TextView tvCustomerService;

  @NonNull
  public final ImageView ivActivity;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final BamenActionBar actionBar;

  /**
   * Takes views from a subclass that has already found them. That subclass must pass them in this
   * parameter order, since each lands in the field of the same position.
   */
  protected ActivityRechargeBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText etAmount, RadioButton rbDefault, XRadioGroup radioGroup, Button btnRecharge, TextView tvCustomerService, ImageView ivActivity, RecyclerView recyclerView, BamenActionBar actionBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etAmount = etAmount;
    this.rbDefault = rbDefault;
    this.radioGroup = radioGroup;
    this.btnRecharge = btnRecharge;
    this.tvCustomerService = tvCustomerService;
    this.ivActivity = ivActivity;
    this.recyclerView = recyclerView;
    this.actionBar = actionBar;
  }

  /**
   * With attachToRoot true the new root is added to root. With false, root only supplies layout
   * params and the caller attaches the view.
   */
  @NonNull
  public static ActivityRechargeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRechargeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityRechargeBinding>inflateInternal(inflater, R.layout.activity_recharge, root, attachToRoot, component);
  }

  /**
   * No parent and no attachment, so the caller adds the root where it belongs.
   */
  @NonNull
  public static ActivityRechargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRechargeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityRechargeBinding>inflateInternal(inflater, R.layout.activity_recharge, null, false, component);
  }

  /**
   * Wraps an existing view inflated from activity_recharge, using the default component.
   */
  public static ActivityRechargeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes an explicit component, and the binding found for the view is cast to
   * ActivityRechargeBinding.
   */
  @Deprecated
  public static ActivityRechargeBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityRechargeBinding)bind(component, view, R.layout.activity_recharge);
  }
}
