/*
 * Offers typed access to the action bar and recycler view of the activity_new_tour_launch layout.
 * It also provides the static inflate and bind factories used to get an instance. Overloads
 * without a component supply DataBindingUtil's default one and forward to the deprecated
 * overloads. Those resolve everything through ViewDataBinding with
 * R.layout.activity_new_tour_launch. The concrete subclass passes the resolved views into the
 * protected constructor.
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

public abstract class ActivityNewTourLaunchBinding extends ViewDataBinding {
  @NonNull
  public final BamenActionBar actionBar;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Stores the two views in the order the subclass passes them; _localFieldCount goes on to
   * ViewDataBinding unchanged.
   */
  protected ActivityNewTourLaunchBinding(Object _bindingComponent, View _root, int _localFieldCount, BamenActionBar actionBar, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.recyclerView = recyclerView;
  }

  /**
   * If attachToRoot is false, the tree takes root's layout parameters but is not added to root.
   */
  @NonNull
  public static ActivityNewTourLaunchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Marked deprecated; it accepts any component object, including null, and hands it to
   * inflateInternal.
   */
  @NonNull
  @Deprecated
  public static ActivityNewTourLaunchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityNewTourLaunchBinding>inflateInternal(inflater, R.layout.activity_new_tour_launch, root, attachToRoot, component);
  }

  /**
   * With no parent, the inflated view starts detached and without parent layout parameters.
   */
  @NonNull
  public static ActivityNewTourLaunchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNewTourLaunchBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityNewTourLaunchBinding>inflateInternal(inflater, R.layout.activity_new_tour_launch, null, false, component);
  }

  /**
   * Wraps an existing activity_new_tour_launch view instead of inflating one.
   */
  public static ActivityNewTourLaunchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNewTourLaunchBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the generic binding returned by ViewDataBinding.bind to this class.
    return (ActivityNewTourLaunchBinding)bind(component, view, R.layout.activity_new_tour_launch);
  }
}
