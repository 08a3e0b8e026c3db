/*
 * Typed holder for a layout that pairs a SmartRefreshLayout with a RecyclerView, exposing both as
 * final fields and offering static factories to inflate fragment_my_appointment or bind an
 * existing view. The short inflate and bindView overloads fill in
 * DataBindingUtil.getDefaultComponent() and delegate to the overloads that take a component. The
 * library then creates the concrete subclass, which passes the looked-up views to this
 * constructor.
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class FragmentMyAppointmentBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Subclasses pass the RecyclerView first and the SmartRefreshLayout second, which is the reverse
   * of how the two sit in the layout's id table.
   */
  public FragmentMyAppointmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @NonNull
  public static FragmentMyAppointmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMyAppointmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // With no parent, the layout is inflated detached and the caller attaches the returned root
    // view.
    return ViewDataBinding.<FragmentMyAppointmentBinding>inflateInternal(inflater, R.layout.fragment_my_appointment, null, false, bindingComponent);
  }

  @NonNull
  public static FragmentMyAppointmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMyAppointmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // When attachToRoot is false, root only contributes layout parameters to the inflated view.
    return ViewDataBinding.<FragmentMyAppointmentBinding>inflateInternal(inflater, R.layout.fragment_my_appointment, root, attachToRoot, bindingComponent);
  }

  public static FragmentMyAppointmentBinding bindView(@NonNull View view) {
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMyAppointmentBinding bindView(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Throws a ClassCastException if the view's binding is not one made for
    // fragment_my_appointment.
    return (FragmentMyAppointmentBinding)bind(bindingComponent, view, R.layout.fragment_my_appointment);
  }
}
