/*
 * Holds the SmartRefreshLayout from the fragment_appraisal layout and provides static factories
 * that inflate that layout or bind to a view already inflated from it. Each factory passes
 * R.layout.fragment_appraisal to a shared data-binding routine, and the overloads without a
 * component argument fill in the default component. The concrete subclass built by the runtime
 * passes the mapped refresh layout into the constructor.
 */
package com.torvenix.bamenshenqi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.torvenix.bamenshenqi.R;

public abstract class FragmentAppraisalBinding extends ViewDataBinding {
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Receives the refresh layout already cast by the generated subclass; the count is the number of
   * observable fields the base class tracks.
   */
  protected FragmentAppraisalBinding(Object _bindingComponent, View _root, int _localFieldCount, SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.refreshLayout = refreshLayout;
  }

  @NonNull
  public static FragmentAppraisalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component; with attachToRoot false, root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAppraisalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAppraisalBinding>inflateInternal(inflater, R.layout.fragment_appraisal, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAppraisalBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, through the overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAppraisalBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentAppraisalBinding>inflateInternal(inflater, R.layout.fragment_appraisal, null, false, component);
  }

  public static FragmentAppraisalBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAppraisalBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the base binding type; the lookup is keyed on fragment_appraisal, so the
    // view must come from that layout.
    return (FragmentAppraisalBinding)bind(component, view, R.layout.fragment_appraisal);
  }
}
