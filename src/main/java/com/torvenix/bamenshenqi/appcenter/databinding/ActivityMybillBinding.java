/*
 * Declares the typed view fields and the static entry points for the bill screen layout. That
 * layout holds a recycler list inside a SmartRefreshLayout, a filter row with a plain anchor view,
 * and an action bar. The inflate and bind overloads without a component fetch DataBindingUtil's
 * default component and forward to the deprecated overloads. Those resolve the binding through the
 * library for the activity_mybill layout id and cast it to this type. The five view fields are
 * final and assigned once by the protected constructor.
 */
package com.torvenix.bamenshenqi.appcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.torvenix.bamenshenqi.appcenter.R;
import com.torvenix.bamenshenqi.basecommons.view.actionbar.BamenActionBar;

public abstract class ActivityMybillBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final LinearLayout filterLayout;

  /**
   * Typed as a plain View because nothing more specific is needed from it in this binding.
   */
  @NonNull
  public final View filterAnchor;

  @NonNull
  public final BamenActionBar actionBar;

  /**
   * Views are taken in the order recycler view, refresh layout, filter layout, filter anchor,
   * action bar. A subclass must supply them in exactly this order.
   */
  protected ActivityMybillBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView, SmartRefreshLayout refreshLayout, LinearLayout filterLayout, View filterAnchor, BamenActionBar actionBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.filterLayout = filterLayout;
    this.filterAnchor = filterAnchor;
    this.actionBar = actionBar;
  }

  @NonNull
  public static ActivityMybillBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Passes the default component along. With attachToRoot false, root only sizes the view and
    // does not adopt it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMybillBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The library inflates activity_mybill and builds the binding registered for that layout id.
    return ViewDataBinding.<ActivityMybillBinding>inflateInternal(inflater, R.layout.activity_mybill, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMybillBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMybillBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the returned root view is detached and its XML layout params have no parent
    // to resolve against.
    return ViewDataBinding.<ActivityMybillBinding>inflateInternal(inflater, R.layout.activity_mybill, null, false, component);
  }

  public static ActivityMybillBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMybillBinding bind(@NonNull View view, @Nullable Object component) {
    // The view should be the root of an inflated activity_mybill layout. The resolved binding is
    // cast to this type.
    return (ActivityMybillBinding)bind(component, view, R.layout.activity_mybill);
  }
}
