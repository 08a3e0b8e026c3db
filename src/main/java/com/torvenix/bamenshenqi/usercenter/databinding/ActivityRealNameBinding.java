/*
 * Declares the typed views of the real-name form and its vm variable of type RealNameVM: a tip
 * text, inputs for name, id card, phone and code, a phone group, and code and submit buttons.
 * Static factories inflate activity_real_name or bind an existing view, passing DataBindingUtil's
 * default component when none is given. setVm is abstract; the implementation stores the view
 * model and drives the views from it.
 */
package com.torvenix.bamenshenqi.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.torvenix.bamenshenqi.basecommons.view.actionbar.BamenActionBar;
import com.torvenix.bamenshenqi.usercenter.R;
import com.torvenix.bamenshenqi.usercenter.vm.RealNameVM;

public abstract class ActivityRealNameBinding extends ViewDataBinding {
  @NonNull
  public final BamenActionBar actionBar;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final EditText etRealName;

  @NonNull
  public final EditText etIdCard;

  /**
   * A container for the phone inputs; the implementation shows or hides it as one unit.
   */
  @NonNull
  public final LinearLayout phoneGroup;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final Button btnCode;

  @NonNull
  public final Button btnSubmit;

  /**
   * Null until setVm is called; read by getVm and by the rebinding code.
   */
  @Bindable
  protected RealNameVM mVm;

  /**
   * The nine views arrive already located and cast; the constructor only stores them.
   */
  protected ActivityRealNameBinding(Object _bindingComponent, View _root, int _localFieldCount, BamenActionBar actionBar, TextView tvTip, EditText etRealName, EditText etIdCard, LinearLayout phoneGroup, EditText etPhone, EditText etCode, Button btnCode, Button btnSubmit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.tvTip = tvTip;
    this.etRealName = etRealName;
    this.etIdCard = etIdCard;
    this.phoneGroup = phoneGroup;
    this.etPhone = etPhone;
    this.etCode = etCode;
    this.btnCode = btnCode;
    this.btnSubmit = btnSubmit;
  }

  /**
   * Implementations must store the view model and schedule a rebind so the views follow it.
   */
  public abstract void setVm(@Nullable RealNameVM vm);

  @Nullable
  public RealNameVM getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityRealNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRealNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The layout id selects the implementing binding class.
    return ViewDataBinding.<ActivityRealNameBinding>inflateInternal(inflater, R.layout.activity_real_name, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRealNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRealNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the root has no container layout parameters yet.
    return ViewDataBinding.<ActivityRealNameBinding>inflateInternal(inflater, R.layout.activity_real_name, null, false, component);
  }

  public static ActivityRealNameBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRealNameBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view tree already inflated from this layout.
    return (ActivityRealNameBinding)bind(component, view, R.layout.activity_real_name);
  }
}
