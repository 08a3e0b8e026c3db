/*
 * Gives typed access to the views of R.layout.fragment_message_sys_sublist, whose only named view
 * is recyclerView. Callers either inflate the layout with one of the static inflate overloads or
 * wrap a view already built from it with bind. Each overload ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with the same layout id, and the object
 * returned is a subclass that fills in the view field.
 */
package com.torvenix.bamenshenqi.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.torvenix.bamenshenqi.usercenter.R;

public abstract class FragmentMessageSysSublistBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The subclass passes the RecyclerView it found in the inflated tree; the field is final, so it
   * stays fixed for the life of the binding.
   */
  protected FragmentMessageSysSublistBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static FragmentMessageSysSublistBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Passes the default component so both inflate paths share one implementation; root, when
    // given, also supplies layout params for the inflated view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMessageSysSublistBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMessageSysSublistBinding>inflateInternal(inflater, R.layout.fragment_message_sys_sublist, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMessageSysSublistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMessageSysSublistBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add getRoot() to a
    // container itself.
    return ViewDataBinding.<FragmentMessageSysSublistBinding>inflateInternal(inflater, R.layout.fragment_message_sys_sublist, null, false, component);
  }

  public static FragmentMessageSysSublistBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMessageSysSublistBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells ViewDataBinding which binding to create for the view, so the view must
    // come from fragment_message_sys_sublist.
    return (FragmentMessageSysSublistBinding)bind(component, view, R.layout.fragment_message_sys_sublist);
  }
}
