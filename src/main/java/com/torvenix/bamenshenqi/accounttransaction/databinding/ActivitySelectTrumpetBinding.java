/*
 * Gives typed access to the activity_select_trumpet layout through five final fields: a
 * LinearLayout content area, a RecyclerView, a tip TextView, a confirm Button and a BamenActionBar
 * used as the title bar. A subclass fills the fields once through the constructor. The static
 * inflate overloads create the layout with its binding, and the bind overloads wrap a view that is
 * already inflated. The forms without a component pass DataBindingUtil's default component to the
 * forms that take one.
 */
package com.torvenix.bamenshenqi.accounttransaction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.torvenix.bamenshenqi.accounttransaction.R;
import com.torvenix.bamenshenqi.basecommons.view.actionbar.BamenActionBar;

public abstract class ActivitySelectTrumpetBinding extends ViewDataBinding {
  /**
   * This LinearLayout is a child found by the content_layout id, not the root of the layout.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tipText;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final BamenActionBar titleBar;

  /**
   * Each parameter is copied into the field of the same name in this order, so a caller's argument
   * order decides which view each field receives.
   */
  protected ActivitySelectTrumpetBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout contentLayout, RecyclerView recyclerView, TextView tipText, Button confirmButton, BamenActionBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
    this.recyclerView = recyclerView;
    this.tipText = tipText;
    this.confirmButton = confirmButton;
    this.titleBar = titleBar;
  }

  @NonNull
  public static ActivitySelectTrumpetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySelectTrumpetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_select_trumpet under root, attaching it only when attachToRoot is true.
    return ViewDataBinding.<ActivitySelectTrumpetBinding>inflateInternal(inflater, R.layout.activity_select_trumpet, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySelectTrumpetBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component and no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySelectTrumpetBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so nothing is attached.
    return ViewDataBinding.<ActivitySelectTrumpetBinding>inflateInternal(inflater, R.layout.activity_select_trumpet, null, false, component);
  }

  public static ActivitySelectTrumpetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySelectTrumpetBinding bind(@NonNull View view, @Nullable Object component) {
    // The result has this type only when view is the root of an activity_select_trumpet layout.
    return (ActivitySelectTrumpetBinding)bind(component, view, R.layout.activity_select_trumpet);
  }
}
