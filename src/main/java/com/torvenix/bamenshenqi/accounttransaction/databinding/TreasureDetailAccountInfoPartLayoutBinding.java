/*
 * Declares the typed binding for the treasure_detail_account_info_part_layout layout. It exposes
 * three child views as final fields: a ShrinkTextView, a TextView and a CheckBox. The constructor
 * receives them in that order after the base arguments and stores each one once. Every inflate
 * overload ends in ViewDataBinding.inflateInternal with this layout id, and every bind overload
 * ends in ViewDataBinding.bind. Both pass DataBindingUtil's default component when none is given.
 * No binding variables are declared here.
 */
package com.torvenix.bamenshenqi.accounttransaction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.torvenix.accounttransaction.ui.widget.ShrinkTextView;
import com.torvenix.bamenshenqi.accounttransaction.R;

public abstract class TreasureDetailAccountInfoPartLayoutBinding extends ViewDataBinding {
  /**
   * A custom widget type from the accounttransaction UI package; the subclass fills it from slot 1
   * of its mapped views.
   */
  @NonNull
  public final ShrinkTextView shrinkTextView;

  /**
   * Filled from slot 2; the subclass maps that slot to the view id tv_show_all.
   */
  @NonNull
  public final TextView expandText;

  /**
   * Filled from slot 3, the view with id status_check_box.
   */
  @NonNull
  public final CheckBox statusCheckBox;

  /**
   * The three views must be passed in the same order as the subclass's slots 1, 2 and 3; swapping
   * them would fail the casts in the subclass or misassign fields.
   */
  protected TreasureDetailAccountInfoPartLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, ShrinkTextView shrinkTextView, TextView expandText, CheckBox statusCheckBox) {
    super(_bindingComponent, _root, _localFieldCount);
    this.shrinkTextView = shrinkTextView;
    this.expandText = expandText;
    this.statusCheckBox = statusCheckBox;
  }

  @NonNull
  public static TreasureDetailAccountInfoPartLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Forwards with DataBindingUtil's default component to the deprecated overload that inflates.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TreasureDetailAccountInfoPartLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TreasureDetailAccountInfoPartLayoutBinding>inflateInternal(inflater, R.layout.treasure_detail_account_info_part_layout, root, attachToRoot, component);
  }

  @NonNull
  public static TreasureDetailAccountInfoPartLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TreasureDetailAccountInfoPartLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent and with attachToRoot false, so the caller attaches the root.
    return ViewDataBinding.<TreasureDetailAccountInfoPartLayoutBinding>inflateInternal(inflater, R.layout.treasure_detail_account_info_part_layout, null, false, component);
  }

  public static TreasureDetailAccountInfoPartLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TreasureDetailAccountInfoPartLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind works from this layout id, and the result is cast to this binding type.
    return (TreasureDetailAccountInfoPartLayoutBinding)bind(component, view, R.layout.treasure_detail_account_info_part_layout);
  }
}
