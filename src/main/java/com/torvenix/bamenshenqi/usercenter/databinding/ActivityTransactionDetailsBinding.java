/*
 * Exposes the views of the activity_transaction_details layout as public final fields: two
 * TextViews, a Button, an ImageView, a FrameLayout and the action bar. The fields are assigned
 * once in the constructor from views a subclass has found. The static inflate and bind methods are
 * the ways shown to obtain an instance. Each reaches ViewDataBinding with
 * R.layout.activity_transaction_details and uses the DataBindingUtil default component unless one
 * is given. No bindable variables are declared, so the binding itself pushes nothing into these
 * views.
 */
package com.torvenix.bamenshenqi.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.torvenix.bamenshenqi.basecommons.view.actionbar.BamenActionBar;
import com.torvenix.bamenshenqi.usercenter.R;

public abstract class ActivityTransactionDetailsBinding extends ViewDataBinding {
  @NonNull
  public final TextView successText;

  @NonNull
  public final TextView privilegeText;

  @NonNull
  public final Button privilegeButton;

  @NonNull
  public final ImageView vipIcon;

  @NonNull
  public final FrameLayout vipContainer;

  @NonNull
  public final BamenActionBar actionBar;

  /**
   * Constructor argument order must match the order in which the subclass casts its bindings
   * array; swapping the two TextView arguments would still compile and silently swap successText
   * and privilegeText.
   */
  protected ActivityTransactionDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView successText, TextView privilegeText, Button privilegeButton, ImageView vipIcon, FrameLayout vipContainer, BamenActionBar actionBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.successText = successText;
    this.privilegeText = privilegeText;
    this.privilegeButton = privilegeButton;
    this.vipIcon = vipIcon;
    this.vipContainer = vipContainer;
    this.actionBar = actionBar;
  }

  @NonNull
  public static ActivityTransactionDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the default component; root may be null, in which case attachToRoot has no
    // parent to attach to.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTransactionDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns its binding, typed as this class by the type
    // argument.
    return ViewDataBinding.<ActivityTransactionDetailsBinding>inflateInternal(inflater, R.layout.activity_transaction_details, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTransactionDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached: the overload below passes a null parent and false for attachToRoot.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTransactionDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityTransactionDetailsBinding>inflateInternal(inflater, R.layout.activity_transaction_details, null, false, component);
  }

  public static ActivityTransactionDetailsBinding bind(@NonNull View view) {
    // For a view tree inflated elsewhere from the same layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTransactionDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from activity_transaction_details for the cast to succeed.
    return (ActivityTransactionDetailsBinding)bind(component, view, R.layout.activity_transaction_details);
  }
}
