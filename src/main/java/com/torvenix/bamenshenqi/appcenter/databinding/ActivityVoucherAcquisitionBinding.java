/*
 * An abstract binding for the voucher acquisition layout. It exposes the list, a text line, a
 * receive button and the action bar as final fields. Its static factories inflate
 * R.layout.activity_voucher_acquisition or bind an existing tree. The non-deprecated overloads
 * fill in DataBindingUtil's default component and forward the call to the deprecated ones, which
 * call ViewDataBinding.
 */
package com.torvenix.bamenshenqi.appcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.torvenix.bamenshenqi.appcenter.R;
import com.torvenix.bamenshenqi.basecommons.view.actionbar.BamenActionBar;

public abstract class ActivityVoucherAcquisitionBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView trumpetText;

  @NonNull
  public final Button receiveButton;

  @NonNull
  public final BamenActionBar actionBar;

  /**
   * Subclasses must pass the four views in this order after casting them from their mapped slots.
   */
  protected ActivityVoucherAcquisitionBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView, TextView trumpetText, Button receiveButton, BamenActionBar actionBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.trumpetText = trumpetText;
    this.receiveButton = receiveButton;
    this.actionBar = actionBar;
  }

  @NonNull
  public static ActivityVoucherAcquisitionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The default component from DataBindingUtil is used; it is null unless the app has set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVoucherAcquisitionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the new tree is added to root. With false, root only shapes its
    // layout parameters.
    return ViewDataBinding.<ActivityVoucherAcquisitionBinding>inflateInternal(inflater, R.layout.activity_voucher_acquisition, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityVoucherAcquisitionBinding inflate(@NonNull LayoutInflater inflater) {
    // This inflates detached from any parent, so the caller decides where the root view goes.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVoucherAcquisitionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityVoucherAcquisitionBinding>inflateInternal(inflater, R.layout.activity_voucher_acquisition, null, false, component);
  }

  public static ActivityVoucherAcquisitionBinding bind(@NonNull View view) {
    // This binds a tree already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVoucherAcquisitionBinding bind(@NonNull View view, @Nullable Object component) {
    // The binding class is chosen by the layout id, and the cast assumes the view came from
    // R.layout.activity_voucher_acquisition.
    return (ActivityVoucherAcquisitionBinding)bind(component, view, R.layout.activity_voucher_acquisition);
  }
}
