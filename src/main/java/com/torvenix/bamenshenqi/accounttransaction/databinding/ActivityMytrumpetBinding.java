/*
 * Declares the typed holder for the activity_mytrumpet layout: a SmartRefreshLayout wrapper, an
 * action bar, a RecyclerView and a search EditText, each looked up from the inflated tree. It
 * declares no bindable variables, so callers inflate or bind it through the static factories and
 * then drive these views from code: feeding the list, listening to the search input and handling
 * pull-to-refresh. All factories resolve to the same layout resource, and differ only in parent
 * handling and binding component.
 */
package com.torvenix.bamenshenqi.accounttransaction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import androidx.recyclerview.widget.RecyclerView;
import com.torvenix.bamenshenqi.basecommons.view.actionbar.BamenActionBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.torvenix.bamenshenqi.accounttransaction.R;

public abstract class ActivityMytrumpetBinding extends ViewDataBinding {
  /**
   * The refresh wrapper; refresh and load-more callbacks are set on it by the caller, not by this
   * binding.
   */
  @NonNull
  public final SmartRefreshLayout smartRefresh;

  @NonNull
  public final BamenActionBar actionBar;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Plain input field; no expression reads or writes its text here.
   */
  @NonNull
  public final EditText searchInput;

  /**
   * Assigns each view reference once; the local field count comes from the implementing subclass.
   */
  protected ActivityMytrumpetBinding(Object _bindingComponent, View _root, int _localFieldCount, SmartRefreshLayout smartRefresh, BamenActionBar actionBar, RecyclerView recyclerView, EditText searchInput) {
    super(_bindingComponent, _root, _localFieldCount);
    this.smartRefresh = smartRefresh;
    this.actionBar = actionBar;
    this.recyclerView = recyclerView;
    this.searchInput = searchInput;
  }

  @NonNull
  public static ActivityMytrumpetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default binding component; with attachToRoot true the tree is also added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMytrumpetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMytrumpetBinding>inflateInternal(inflater, R.layout.activity_mytrumpet, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMytrumpetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMytrumpetBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent container, so the root's layout parameters are not resolved against
    // one.
    return ViewDataBinding.<ActivityMytrumpetBinding>inflateInternal(inflater, R.layout.activity_mytrumpet, null, false, component);
  }

  /**
   * Wraps a view tree already inflated from activity_mytrumpet rather than creating a new one.
   */
  public static ActivityMytrumpetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMytrumpetBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityMytrumpetBinding)bind(component, view, R.layout.activity_mytrumpet);
  }
}
