/*
 * Declares typed handles for the recycler view and action bar of the activity_new_game_appointment
 * layout, plus static ways to get a binding. The inflate methods build a new view tree, and the
 * bind methods wrap a tree that already exists. Overloads without a component fill in
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated overloads. Those pass the
 * layout id to ViewDataBinding.inflateInternal or ViewDataBinding.bind. A subclass supplies the
 * real views through the protected constructor.
 */
package com.torvenix.bamenshenqi.appcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.torvenix.bamenshenqi.appcenter.R;
import com.torvenix.bamenshenqi.basecommons.view.actionbar.BamenActionBar;

public abstract class ActivityNewGameAppointmentBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final BamenActionBar actionBar;

  /**
   * Stores the views the subclass resolved; _localFieldCount goes unchanged to ViewDataBinding,
   * which sizes its observable-field tracking from it.
   */
  protected ActivityNewGameAppointmentBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView, BamenActionBar actionBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.actionBar = actionBar;
  }

  /**
   * When attachToRoot is false, root still supplies layout parameters to the inflated view, but
   * the view is not added to root.
   */
  @NonNull
  public static ActivityNewGameAppointmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Marked deprecated; component is whatever binding component the caller passes, and it may be
   * null.
   */
  @NonNull
  @Deprecated
  public static ActivityNewGameAppointmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityNewGameAppointmentBinding>inflateInternal(inflater, R.layout.activity_new_game_appointment, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the inflated root gets no parent layout parameters and stays detached.
   */
  @NonNull
  public static ActivityNewGameAppointmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNewGameAppointmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityNewGameAppointmentBinding>inflateInternal(inflater, R.layout.activity_new_game_appointment, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_new_game_appointment rather than inflating a new
   * one.
   */
  public static ActivityNewGameAppointmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNewGameAppointmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The general ViewDataBinding.bind result is cast to this layout's binding type.
    return (ActivityNewGameAppointmentBinding)bind(component, view, R.layout.activity_new_game_appointment);
  }
}
