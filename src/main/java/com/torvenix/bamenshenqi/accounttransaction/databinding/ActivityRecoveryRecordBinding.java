/*
 * Gives typed access to the activity_recovery_record layout through three final fields: two
 * TextViews labelled for a total count and a total amount, and a BamenActionBar. A subclass fills
 * the fields once through the constructor. The static inflate and bind overloads create or wrap
 * the layout and return the binding as this type. The overloads without a component use
 * DataBindingUtil's default component and delegate to the ones that take it.
 */
package com.torvenix.bamenshenqi.accounttransaction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.torvenix.bamenshenqi.accounttransaction.R;
import com.torvenix.bamenshenqi.basecommons.view.actionbar.BamenActionBar;

public abstract class ActivityRecoveryRecordBinding extends ViewDataBinding {
  /**
   * Holds the view with id total_count_text; this class only exposes it and never writes text to
   * it.
   */
  @NonNull
  public final TextView totalCountText;

  @NonNull
  public final TextView totalAmountText;

  @NonNull
  public final BamenActionBar actionBar;

  /**
   * The parameters are assigned in order to totalCountText, totalAmountText and actionBar, so a
   * caller must pass its views in that order.
   */
  protected ActivityRecoveryRecordBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView totalCountText, TextView totalAmountText, BamenActionBar actionBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.totalCountText = totalCountText;
    this.totalAmountText = totalAmountText;
    this.actionBar = actionBar;
  }

  @NonNull
  public static ActivityRecoveryRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRecoveryRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_recovery_record under root and attaches it only when attachToRoot is true.
    return ViewDataBinding.<ActivityRecoveryRecordBinding>inflateInternal(inflater, R.layout.activity_recovery_record, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRecoveryRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component and no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRecoveryRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, attachToRoot is fixed at false.
    return ViewDataBinding.<ActivityRecoveryRecordBinding>inflateInternal(inflater, R.layout.activity_recovery_record, null, false, component);
  }

  public static ActivityRecoveryRecordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRecoveryRecordBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast to this type holds only when view is the root of an activity_recovery_record
    // layout.
    return (ActivityRecoveryRecordBinding)bind(component, view, R.layout.activity_recovery_record);
  }
}
