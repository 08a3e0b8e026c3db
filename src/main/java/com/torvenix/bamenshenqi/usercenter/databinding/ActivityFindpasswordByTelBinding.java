/*
 * Gives typed handles to the find-password-by-phone layout: the action bar, the phone and code
 * inputs, an error text and two buttons, one to request a code and one to confirm. It also
 * declares a bindable ClickHandler. The concrete subclass implements setClickHandler so that
 * assigning a handler schedules a rebind, and that rebind points both buttons at the same handler.
 * The factories use DataBindingUtil.getDefaultComponent unless the deprecated overloads receive an
 * explicit component, and all of them target R.layout.activity_findpassword_by_tel.
 */
package com.torvenix.bamenshenqi.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.torvenix.bamenshenqi.basecommons.view.actionbar.BamenActionBar;
import app.shared.core.base.listener.ClickHandler;
import com.torvenix.bamenshenqi.usercenter.R;

public abstract class ActivityFindpasswordByTelBinding extends ViewDataBinding {
  @NonNull
  public final BamenActionBar actionBar;

  @NonNull
  public final EditText codeInput;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final EditText telInput;

  @NonNull
  public final Button codeButton;

  @NonNull
  public final Button confirmButton;

  /**
   * One handler serves both codeButton and confirmButton, so its onClick must tell them apart by
   * the view it receives.
   */
  @Bindable
  protected ClickHandler mClickHandler;

  /**
   * The views arrive in the order the subclass reads them from its binding array; _localFieldCount
   * is 0 there because the handler is set, not observed.
   */
  protected ActivityFindpasswordByTelBinding(Object _bindingComponent, View _root, int _localFieldCount, BamenActionBar actionBar, EditText codeInput, TextView errorText, EditText telInput, Button codeButton, Button confirmButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.codeInput = codeInput;
    this.errorText = errorText;
    this.telInput = telInput;
    this.codeButton = codeButton;
    this.confirmButton = confirmButton;
  }

  /**
   * The implementation stores the handler, marks it dirty and schedules a rebind that reattaches
   * the buttons' click listeners.
   */
  public abstract void setClickHandler(@Nullable ClickHandler clickHandler);

  @Nullable
  public ClickHandler getClickHandler() {
    // Returns the last handler set, or null if none has been set.
    return mClickHandler;
  }

  @NonNull
  public static ActivityFindpasswordByTelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates to the deprecated overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFindpasswordByTelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params and the returned view is not
    // attached.
    return ViewDataBinding.<ActivityFindpasswordByTelBinding>inflateInternal(inflater, R.layout.activity_findpassword_by_tel, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFindpasswordByTelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFindpasswordByTelBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates detached, with no parent; the caller must add the root view to a container.
    return ViewDataBinding.<ActivityFindpasswordByTelBinding>inflateInternal(inflater, R.layout.activity_findpassword_by_tel, null, false, component);
  }

  public static ActivityFindpasswordByTelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFindpasswordByTelBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the binder mapper pick this binding class; the cast assumes the view was
    // inflated from this layout.
    return (ActivityFindpasswordByTelBinding)bind(component, view, R.layout.activity_findpassword_by_tel);
  }
}
