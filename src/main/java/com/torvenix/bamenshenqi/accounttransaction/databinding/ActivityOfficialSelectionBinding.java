/*
 * Gives typed access to the activity_official_selection layout. Four public final fields hold its
 * RecyclerView, SmartRefreshLayout, BamenActionBar and Button, each filled once by the
 * constructor. The static inflate overloads create the layout together with its binding, and the
 * bind overloads wrap a view that is already inflated. The forms without a component pass
 * DataBindingUtil's default component to the forms that take one.
 */
package com.torvenix.bamenshenqi.accounttransaction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.torvenix.bamenshenqi.accounttransaction.R;
import com.torvenix.bamenshenqi.basecommons.view.actionbar.BamenActionBar;

public abstract class ActivityOfficialSelectionBinding extends ViewDataBinding {
  /**
   * The fields are assigned once in the constructor and never reassigned, so callers can keep
   * these references for as long as they keep the binding.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final BamenActionBar actionBar;

  @NonNull
  public final Button backBtn;

  /**
   * Each parameter goes to the field of the same name, so a subclass must pass its looked-up views
   * in exactly this order.
   */
  protected ActivityOfficialSelectionBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView, SmartRefreshLayout refreshLayout, BamenActionBar actionBar, Button backBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.actionBar = actionBar;
    this.backBtn = backBtn;
  }

  @NonNull
  public static ActivityOfficialSelectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOfficialSelectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_official_selection under root, attaching it only when attachToRoot is
    // true.
    return ViewDataBinding.<ActivityOfficialSelectionBinding>inflateInternal(inflater, R.layout.activity_official_selection, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityOfficialSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOfficialSelectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the inflated view stays unattached.
    return ViewDataBinding.<ActivityOfficialSelectionBinding>inflateInternal(inflater, R.layout.activity_official_selection, null, false, component);
  }

  public static ActivityOfficialSelectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityOfficialSelectionBinding bind(@NonNull View view, @Nullable Object component) {
    // The result has this type only when view is the root of an activity_official_selection
    // layout.
    return (ActivityOfficialSelectionBinding)bind(component, view, R.layout.activity_official_selection);
  }
}
