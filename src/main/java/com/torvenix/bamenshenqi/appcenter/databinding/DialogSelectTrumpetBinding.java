/*
 * Gives typed access to the select-trumpet dialog layout: a RecyclerView list plus cancel and
 * confirm text views, stored as public final fields. Static inflate and bind methods create or
 * attach the binding for R.layout.dialog_select_trumpet. The overloads without a component pass
 * DataBindingUtil's default component to the component overloads, which do the actual inflating or
 * binding.
 */
package com.torvenix.bamenshenqi.appcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.torvenix.bamenshenqi.appcenter.R;

public abstract class DialogSelectTrumpetBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  /**
   * The parameter order (list, cancel, confirm) must match the slot order the implementation casts
   * from its bindings array. The two TextView parameters can be swapped without a compile error.
   */
  protected DialogSelectTrumpetBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView, TextView tvCancel, TextView tvConfirm) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
  }

  @NonNull
  public static DialogSelectTrumpetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Supplies the default component and forwards to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogSelectTrumpetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root is used only for layout params and the caller adds the view.
    return ViewDataBinding.<DialogSelectTrumpetBinding>inflateInternal(inflater, R.layout.dialog_select_trumpet, root, attachToRoot, component);
  }

  @NonNull
  public static DialogSelectTrumpetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogSelectTrumpetBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent, so no parent layout params apply to the root.
    return ViewDataBinding.<DialogSelectTrumpetBinding>inflateInternal(inflater, R.layout.dialog_select_trumpet, null, false, component);
  }

  public static DialogSelectTrumpetBinding bind(@NonNull View view) {
    // Forwards with the default component to the two-argument bind.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogSelectTrumpetBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from dialog_select_trumpet; the layout id selects the
    // binding class the library builds.
    return (DialogSelectTrumpetBinding)bind(component, view, R.layout.dialog_select_trumpet);
  }
}
