/*
 * Gives typed access to the seven views of the rebate-apply list item and builds or attaches
 * bindings for that layout. Each inflate overload without a component passes DataBindingUtil's
 * default component to its deprecated counterpart. That counterpart hands
 * R.layout.recycle_item_rebate_apply to ViewDataBinding.inflateInternal. bind does the same for a
 * view that is already inflated. The constructor only stores views that a subclass has already
 * found.
 */
package com.torvenix.bamenshenqi.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.torvenix.bamenshenqi.basecommons.view.BmRoundCardImageView;
import com.torvenix.bamenshenqi.usercenter.R;

public abstract class RecycleItemRebateApplyBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvGameName;

  @NonNull
  public final BmRoundCardImageView ivGameIcon;

  @NonNull
  public final TextView tvSelectCount;

  @NonNull
  public final RecyclerView rvActivities;

  @NonNull
  public final FrameLayout flBatchApplication;

  @NonNull
  public final TextView tvBatchSubmission;

  @NonNull
  public final Button btnSubmit;

  /**
   * The views must arrive in this parameter order, because this class never looks them up itself.
   * _localFieldCount is the number of observable fields the binding tracks.
   */
  protected RecycleItemRebateApplyBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvGameName, BmRoundCardImageView ivGameIcon, TextView tvSelectCount, RecyclerView rvActivities, FrameLayout flBatchApplication, TextView tvBatchSubmission, Button btnSubmit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvGameName = tvGameName;
    this.ivGameIcon = ivGameIcon;
    this.tvSelectCount = tvSelectCount;
    this.rvActivities = rvActivities;
    this.flBatchApplication = flBatchApplication;
    this.tvBatchSubmission = tvBatchSubmission;
    this.btnSubmit = btnSubmit;
  }

  @NonNull
  public static RecycleItemRebateApplyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true the new view is added to root; with false, root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RecycleItemRebateApplyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RecycleItemRebateApplyBinding>inflateInternal(inflater, R.layout.recycle_item_rebate_apply, root, attachToRoot, component);
  }

  @NonNull
  public static RecycleItemRebateApplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RecycleItemRebateApplyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the inflated view gets no container layout parameters and stays detached.
    return ViewDataBinding.<RecycleItemRebateApplyBinding>inflateInternal(inflater, R.layout.recycle_item_rebate_apply, null, false, component);
  }

  public static RecycleItemRebateApplyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RecycleItemRebateApplyBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from recycle_item_rebate_apply, because that layout id decides which
    // binding is created for it.
    return (RecycleItemRebateApplyBinding)bind(component, view, R.layout.recycle_item_rebate_apply);
  }
}
