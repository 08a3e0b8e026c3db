/*
 * Exposes six views of the fragment_welfare layout, among them a SmartRefreshLayout and a
 * RecyclerView, together with a bindable WelfareCenterVM. It offers static factories to inflate
 * the layout or bind a view inflated from it. The view model is read through getViewModel and set
 * through the abstract setViewModel that the subclass implements. Overloads without a component
 * fall back to DataBindingUtil's default component and forward to the deprecated overloads, which
 * call ViewDataBinding.
 */
package com.torvenix.bamenshenqi.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.torvenix.bamenshenqi.usercenter.R;
import com.torvenix.bamenshenqi.welfarecenter.viewmodel.WelfareCenterVM;

public abstract class FragmentWelfareBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout llWelfareSignContainer;

  @NonNull
  public final TextView signDesc;

  @NonNull
  public final TextView signButton;

  /**
   * Protected so the subclass's setter can store the value; getViewModel returns whatever was last
   * stored, and null before any set.
   */
  @Bindable
  protected WelfareCenterVM viewModel;

  /**
   * Views arrive from the subclass in this order: the RelativeLayout, the refresh layout, the
   * RecyclerView, the LinearLayout, then two text views. Because both TextView arguments have the
   * same type, swapping them would still compile.
   */
  protected FragmentWelfareBinding(Object _bindingComponent, View _root, int _localFieldCount, RelativeLayout rlTitle, SmartRefreshLayout refreshLayout, RecyclerView recyclerView, LinearLayout llWelfareSignContainer, TextView signDesc, TextView signButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rlTitle = rlTitle;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
    this.llWelfareSignContainer = llWelfareSignContainer;
    this.signDesc = signDesc;
    this.signButton = signButton;
  }

  /**
   * Abstract, so the concrete binding decides how a new view model is stored and whether storing
   * it triggers a rebind.
   */
  public abstract void setViewModel(@Nullable WelfareCenterVM viewModel);

  @Nullable
  public WelfareCenterVM getViewModel() {
    return viewModel;
  }

  @NonNull
  public static FragmentWelfareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWelfareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_welfare into root, adding the result there only when attachToRoot is true.
    return ViewDataBinding.<FragmentWelfareBinding>inflateInternal(inflater, R.layout.fragment_welfare, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentWelfareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWelfareBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Detached inflation with no parent layout parameters, so the returned root must be attached
    // by the caller.
    return ViewDataBinding.<FragmentWelfareBinding>inflateInternal(inflater, R.layout.fragment_welfare, null, false, component);
  }

  public static FragmentWelfareBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentWelfareBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of fragment_welfare.
    return (FragmentWelfareBinding)bind(component, view, R.layout.fragment_welfare);
  }
}
