/*
 * Binds the activity_recent_updates layout's action bar and recycler view into final fields fixed
 * at construction. Callers get an instance through the static inflate or bindView methods. The
 * short forms fetch the default binding component and pass it to deprecated forms, which either
 * inflate the layout or bind to an existing view tree. The abstract class declares no variables,
 * so all rebinding behaviour lives in a concrete subclass.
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

public abstract class ActivityRecentUpdatesBinding extends ViewDataBinding {
  @NonNull
  public final BamenActionBar actionBar;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Takes the two views already located by a subclass and keeps them for direct access.
   */
  public ActivityRecentUpdatesBinding(Object _bindingComponent, View _root,
      int _localFieldCount, BamenActionBar actionBar, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static ActivityRecentUpdatesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and forwards.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static ActivityRecentUpdatesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates into root only when attachToRoot is true; with a null root the new tree stays
    // unattached.
    return ViewDataBinding.<ActivityRecentUpdatesBinding>inflateInternal(inflater, R.layout.activity_recent_updates, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRecentUpdatesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @Deprecated
  @NonNull
  public static ActivityRecentUpdatesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same layout, inflated with no parent and left unattached.
    return ViewDataBinding.<ActivityRecentUpdatesBinding>inflateInternal(inflater, R.layout.activity_recent_updates, null, false, component);
  }

  public static ActivityRecentUpdatesBinding bindView(@NonNull View view) {
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bindView(View)}
   */
  @Deprecated
  public static ActivityRecentUpdatesBinding bindView(@NonNull View view,
      @Nullable Object component) {
    // Used when the view already exists; the cast assumes its layout is activity_recent_updates.
    return (ActivityRecentUpdatesBinding)bind(component, view, R.layout.activity_recent_updates);
  }
}
