/*
 * Gives typed entry points that attach a data binding to the item_voucher_acquisition layout,
 * either by inflating it or by binding a view already inflated from it. Overloads without a
 * component argument fill in DataBindingUtil's default component and forward to the deprecated
 * overloads, which pass this layout's resource id to ViewDataBinding's inflateInternal or bind. No
 * view fields are exposed, so callers reach the views through getRoot().
 */
package com.torvenix.bamenshenqi.appcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.torvenix.bamenshenqi.appcenter.R;

public abstract class ItemVoucherAcquisitionBinding extends ViewDataBinding {
  protected ItemVoucherAcquisitionBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemVoucherAcquisitionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Supplies the default component, so this call builds the same binding as the four-argument
    // form. With attachToRoot false, the parent only supplies layout parameters and the root is
    // not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemVoucherAcquisitionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemVoucherAcquisitionBinding>inflateInternal(inflater, R.layout.item_voucher_acquisition, root, attachToRoot, component);
  }

  @NonNull
  public static ItemVoucherAcquisitionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemVoucherAcquisitionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemVoucherAcquisitionBinding>inflateInternal(inflater, R.layout.item_voucher_acquisition, null, false, component);
  }

  public static ItemVoucherAcquisitionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemVoucherAcquisitionBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemVoucherAcquisitionBinding)bind(component, view, R.layout.item_voucher_acquisition);
  }
}
