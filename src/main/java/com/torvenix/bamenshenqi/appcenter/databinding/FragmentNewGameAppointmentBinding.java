/*
 * Typed holder for the fragment_new_game_appointment layout, holding final references to a
 * RecyclerView, a SmartRefreshLayout and a TextView. Static factories inflate that layout,
 * optionally under a parent, or bind a view tree that already exists. Each overload without a
 * component fills in DataBindingUtil.getDefaultComponent() and forwards to the overload that takes
 * one; those pass the layout id to the library, which builds the concrete binding that calls this
 * constructor.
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class FragmentNewGameAppointmentBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView textView;

  /**
   * A subclass must pass the three views in the order RecyclerView, SmartRefreshLayout, TextView,
   * after the component, root view and local field count.
   */
  public FragmentNewGameAppointmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerView, SmartRefreshLayout refreshLayout,
      TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.textView = textView;
  }

  @NonNull
  public static FragmentNewGameAppointmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentNewGameAppointmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // A null parent and a false attach flag return a detached root that the caller has to insert
    // itself.
    return ViewDataBinding.<FragmentNewGameAppointmentBinding>inflateInternal(inflater, R.layout.fragment_new_game_appointment, null, false, bindingComponent);
  }

  @NonNull
  public static FragmentNewGameAppointmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Only the component is defaulted here; the parent and attach choice pass through unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentNewGameAppointmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // If attachToRoot is false, the non-null root only supplies layout parameters for the new
    // view.
    return ViewDataBinding.<FragmentNewGameAppointmentBinding>inflateInternal(inflater, R.layout.fragment_new_game_appointment, root, attachToRoot, bindingComponent);
  }

  public static FragmentNewGameAppointmentBinding bindView(@NonNull View view) {
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNewGameAppointmentBinding bindView(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast depends on the view having been inflated from fragment_new_game_appointment, since
    // bind uses that layout id to choose the binding.
    return (FragmentNewGameAppointmentBinding)bind(bindingComponent, view, R.layout.fragment_new_game_appointment);
  }
}
