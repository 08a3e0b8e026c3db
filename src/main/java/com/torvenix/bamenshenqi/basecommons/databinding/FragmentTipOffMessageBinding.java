/*
 * Holds direct references to the three id-bearing views of fragment_tip_off_message: a
 * RecyclerView of reasons, a BamenActionBar, and an EditText. The inflate overloads create the
 * layout and the bind overloads wrap one that already exists. Each shorter overload adds
 * DataBindingUtil's default component and forwards to a longer one that passes the layout id to
 * ViewDataBinding. FragmentTipOffMessageBindingImpl finds the views and sets these fields through
 * the protected constructor.
 */
package com.torvenix.bamenshenqi.basecommons.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.torvenix.bamenshenqi.basecommons.R;
import com.torvenix.bamenshenqi.basecommons.view.actionbar.BamenActionBar;

public abstract class FragmentTipOffMessageBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView reasonRecyclerView;

  @NonNull
  public final BamenActionBar actionBar;

  @NonNull
  public final EditText reportEditText;

  /**
   * _localFieldCount counts the observable fields the binding watches; the subclass passes 0
   * because the layout has none.
   */
  protected FragmentTipOffMessageBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView reasonRecyclerView, BamenActionBar actionBar, EditText reportEditText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.reasonRecyclerView = reasonRecyclerView;
    this.actionBar = actionBar;
    this.reportEditText = reportEditText;
  }

  @NonNull
  public static FragmentTipOffMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTipOffMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params; with true, the new layout is also
    // added to it.
    return ViewDataBinding.<FragmentTipOffMessageBinding>inflateInternal(inflater, R.layout.fragment_tip_off_message, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTipOffMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTipOffMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The parent is null, so the inflated root has no layout params until it is placed in a
    // container.
    return ViewDataBinding.<FragmentTipOffMessageBinding>inflateInternal(inflater, R.layout.fragment_tip_off_message, null, false, component);
  }

  public static FragmentTipOffMessageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTipOffMessageBinding bind(@NonNull View view, @Nullable Object component) {
    // Works only on the root view of a fragment_tip_off_message layout, because the lookup is
    // keyed by that layout id.
    return (FragmentTipOffMessageBinding)bind(component, view, R.layout.fragment_tip_off_message);
  }
}
