/*
 * Declares the typed holder for the activity_commodity_details layout: six views looked up from
 * the inflated tree, plus two bindable variables, a CommodityDetailsViewModel and a
 * CommodityDetailsHeadObservable. Callers get an instance from the static inflate or bind
 * factories, which pass this layout's resource id to ViewDataBinding with either the default
 * binding component or one they supply. They then call setVm and setViewModel, whose implementing
 * subclass marks the binding dirty and pushes the values into the views on the next binding pass.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.torvenix.bamenshenqi.accounttransaction.R;
import com.torvenix.accounttransaction.ui.databinding.CommodityDetailsHeadObservable;
import com.torvenix.accounttransaction.viewModel.CommodityDetailsViewModel;
import com.torvenix.bamenshenqi.basecommons.view.actionbar.BamenActionBar;

public abstract class ActivityCommodityDetailsBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final BamenActionBar actionBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView priceDropText;

  @NonNull
  public final TextView noRemindText;

  @NonNull
  public final Button buyButton;

  /**
   * Read back by getVm; only the subclass's setVm writes it, and it marks the binding dirty at the
   * same time.
   */
  @Bindable
  protected CommodityDetailsViewModel mVm;

  /**
   * Read back by getViewModel; written by the subclass's setViewModel, which also schedules a
   * rebind.
   */
  @Bindable
  protected CommodityDetailsHeadObservable mViewModel;

  /**
   * _localFieldCount is the number of observable slots the subclass watches; the Impl passes 3.
   * The view references are final and stay fixed for the binding's lifetime.
   */
  protected ActivityCommodityDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout contentLayout, BamenActionBar actionBar, RecyclerView recyclerView, TextView priceDropText, TextView noRemindText, Button buyButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
    this.actionBar = actionBar;
    this.recyclerView = recyclerView;
    this.priceDropText = priceDropText;
    this.noRemindText = noRemindText;
    this.buyButton = buyButton;
  }

  /**
   * Implementations must store the value in mVm and request a rebind; null is accepted and makes
   * the dependent views fall back to defaults.
   */
  public abstract void setVm(@Nullable CommodityDetailsViewModel vm);

  @Nullable
  public CommodityDetailsViewModel getVm() {
    return mVm;
  }

  public abstract void setViewModel(@Nullable CommodityDetailsHeadObservable viewModel);

  @Nullable
  public CommodityDetailsHeadObservable getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityCommodityDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the app-wide default component; with attachToRoot true the inflated tree is added to
    // root as well as returned.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCommodityDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The component argument is handed through to ViewDataBinding unchanged, so a null here means
    // no binding component.
    return ViewDataBinding.<ActivityCommodityDetailsBinding>inflateInternal(inflater, R.layout.activity_commodity_details, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCommodityDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCommodityDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the layout parameters declared on the layout's root element are
    // not resolved against any container.
    return ViewDataBinding.<ActivityCommodityDetailsBinding>inflateInternal(inflater, R.layout.activity_commodity_details, null, false, component);
  }

  /**
   * Wraps an already-inflated view tree of this layout instead of inflating a new one.
   */
  public static ActivityCommodityDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCommodityDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from activity_commodity_details.
    return (ActivityCommodityDetailsBinding)bind(component, view, R.layout.activity_commodity_details);
  }
}
