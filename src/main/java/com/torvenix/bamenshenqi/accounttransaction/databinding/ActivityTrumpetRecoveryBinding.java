/*
 * Declares the typed view holder for the activity_trumpet_recovery layout: seven final view
 * references that the constructor fills once, plus a bindable view-model slot that only a subclass
 * writes, through setViewModel. Callers get an instance in one of two ways: they inflate the
 * layout with an inflate overload, or they wrap an already inflated view with bind. The overloads
 * without a component supply DataBindingUtil's default component and forward to the deprecated
 * overloads, which name the layout. getViewModel returns whatever the last setViewModel stored, so
 * it is null until one has been given.
 */
package com.torvenix.bamenshenqi.accounttransaction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.torvenix.bamenshenqi.accounttransaction.R;
import com.torvenix.accounttransaction.viewModel.TrumpetRecoveryViewModel;
import com.torvenix.bamenshenqi.basecommons.view.actionbar.BamenActionBar;

public abstract class ActivityTrumpetRecoveryBinding extends ViewDataBinding {
  @NonNull
  public final TextView accountValueText;

  @NonNull
  public final BamenActionBar actionBar;

  @NonNull
  public final View guideView;

  @NonNull
  public final TextView gameText;

  @NonNull
  public final TextView trumpetText;

  @NonNull
  public final TextView recoveryButton;

  @NonNull
  public final TextView contactServiceText;

  @Bindable
  protected TrumpetRecoveryViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable slots the subclass will watch; the views arrive
   * already located, so this constructor only stores them.
   */
  protected ActivityTrumpetRecoveryBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView accountValueText, BamenActionBar actionBar, View guideView, TextView gameText, TextView trumpetText, TextView recoveryButton, TextView contactServiceText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accountValueText = accountValueText;
    this.actionBar = actionBar;
    this.guideView = guideView;
    this.gameText = gameText;
    this.trumpetText = trumpetText;
    this.recoveryButton = recoveryButton;
    this.contactServiceText = contactServiceText;
  }

  public abstract void setViewModel(@Nullable TrumpetRecoveryViewModel viewModel);

  @Nullable
  public TrumpetRecoveryViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityTrumpetRecoveryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTrumpetRecoveryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the new hierarchy comes
    // back unattached; with true it is added to root.
    return ViewDataBinding.<ActivityTrumpetRecoveryBinding>inflateInternal(inflater, R.layout.activity_trumpet_recovery, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTrumpetRecoveryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTrumpetRecoveryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is passed at all, so the inflated root gets no layout parameters from a container
    // and is not attached anywhere.
    return ViewDataBinding.<ActivityTrumpetRecoveryBinding>inflateInternal(inflater, R.layout.activity_trumpet_recovery, null, false, component);
  }

  public static ActivityTrumpetRecoveryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTrumpetRecoveryBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from activity_trumpet_recovery, looking the binding up by that
    // layout id and casting the result to this type.
    return (ActivityTrumpetRecoveryBinding)bind(component, view, R.layout.activity_trumpet_recovery);
  }
}
