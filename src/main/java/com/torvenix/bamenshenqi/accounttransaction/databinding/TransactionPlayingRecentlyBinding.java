/*
 * Declares the typed binding for the transaction_playing_recently layout and exposes its one
 * id-bearing child as the final field linearPlayingRecently. The static inflate overloads route
 * through ViewDataBinding.inflateInternal with that layout id. The bind overloads route through
 * ViewDataBinding.bind with the same id. Both use DataBindingUtil's default component when none is
 * passed. No binding variables are declared, so the class gives view access and holds no data.
 */
package com.torvenix.bamenshenqi.accounttransaction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.torvenix.bamenshenqi.accounttransaction.R;

public abstract class TransactionPlayingRecentlyBinding extends ViewDataBinding {
  /**
   * Assigned once by the constructor; the subclass passes the view from slot 1 of its mapped
   * array.
   */
  @NonNull
  public final LinearLayout linearPlayingRecently;

  /**
   * The fourth argument is the mapped LinearLayout, stored after the base constructor has run.
   */
  protected TransactionPlayingRecentlyBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout linearPlayingRecently) {
    super(_bindingComponent, _root, _localFieldCount);
    this.linearPlayingRecently = linearPlayingRecently;
  }

  @NonNull
  public static TransactionPlayingRecentlyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Adds the default component and forwards to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TransactionPlayingRecentlyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TransactionPlayingRecentlyBinding>inflateInternal(inflater, R.layout.transaction_playing_recently, root, attachToRoot, component);
  }

  @NonNull
  public static TransactionPlayingRecentlyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TransactionPlayingRecentlyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the root is returned detached and layout parameters from a container
    // are not applied.
    return ViewDataBinding.<TransactionPlayingRecentlyBinding>inflateInternal(inflater, R.layout.transaction_playing_recently, null, false, component);
  }

  public static TransactionPlayingRecentlyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TransactionPlayingRecentlyBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the base result, which is built for the transaction_playing_recently layout id passed
    // here.
    return (TransactionPlayingRecentlyBinding)bind(component, view, R.layout.transaction_playing_recently);
  }
}
