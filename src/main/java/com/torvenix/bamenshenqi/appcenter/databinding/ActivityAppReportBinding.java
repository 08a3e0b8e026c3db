/*
 * Gives typed, non-null references to the twelve id-bearing views of the activity_app_report
 * layout, plus a bindable AppReportVM slot, and offers static factories that produce an instance.
 * Every inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.activity_app_report. Every bind overload hands an already inflated view to the
 * library's bind. Either way the library builds the concrete subclass, which fills the fields
 * through the constructor. Overloads without a component argument substitute
 * DataBindingUtil.getDefaultComponent().
 */
package com.torvenix.bamenshenqi.appcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenix.bamenshenqi.appcenter.R;
import com.torvenix.bamenshenqi.appcenter.vm.appdetails.AppReportVM;
import com.torvenix.bamenshenqi.basecommons.view.actionbar.BamenActionBar;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ActivityAppReportBinding extends ViewDataBinding {
  @NonNull
  public final BamenActionBar actionBar;

  @NonNull
  public final EditText etReportPhone;

  @NonNull
  public final LinearLayout linearComefrom;

  @NonNull
  public final TextView reportCustomerService;

  @NonNull
  public final EditText reportEt;

  @NonNull
  public final TextView reportGameDownloads;

  @NonNull
  public final ImageView reportGameIcon;

  @NonNull
  public final TextView reportGameName;

  @NonNull
  public final TextView reportGameSize;

  @NonNull
  public final RecyclerView reportRecyclerView;

  @NonNull
  public final CircleImageView reportUserIcon;

  @NonNull
  public final TextView reportUserName;

  @Bindable
  public AppReportVM mViewModel;

  /**
   * _localFieldCount tells the base class how many observable local fields to track, and the
   * concrete subclass passes 0. The views are stored exactly as given, so the caller must pass
   * them in this declared order, which differs from their slot positions in the bindings array.
   */
  public ActivityAppReportBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BamenActionBar actionBar, EditText etReportPhone, LinearLayout linearComefrom,
      TextView reportCustomerService, EditText reportEt, TextView reportGameDownloads,
      ImageView reportGameIcon, TextView reportGameName, TextView reportGameSize,
      RecyclerView reportRecyclerView, CircleImageView reportUserIcon, TextView reportUserName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.etReportPhone = etReportPhone;
    this.linearComefrom = linearComefrom;
    this.reportCustomerService = reportCustomerService;
    this.reportEt = reportEt;
    this.reportGameDownloads = reportGameDownloads;
    this.reportGameIcon = reportGameIcon;
    this.reportGameName = reportGameName;
    this.reportGameSize = reportGameSize;
    this.reportRecyclerView = reportRecyclerView;
    this.reportUserIcon = reportUserIcon;
    this.reportUserName = reportUserName;
  }

  /**
   * Abstract so the concrete binding decides what storing a model involves; setVariable routes
   * BR2.viewModel here.
   */
  public abstract void setViewModel(@Nullable AppReportVM viewModel);

  @Nullable
  public AppReportVM getViewModel() {
    return mViewModel;
  }

  /**
   * root may supply layout params, and the inflated tree is added to root only when attachToRoot
   * is true.
   */
  @NonNull
  public static ActivityAppReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Lets callers supply their own binding component; the overload above passes the default one.
   */
  @Deprecated
  @NonNull
  public static ActivityAppReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAppReportBinding>inflateInternal(inflater, R.layout.activity_app_report, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and attachToRoot false, so the returned root gets no parent layout
   * params until the caller adds it somewhere.
   */
  @NonNull
  public static ActivityAppReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAppReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAppReportBinding>inflateInternal(inflater, R.layout.activity_app_report, null, false, component);
  }

  /**
   * view must be the root of an inflated activity_app_report, since the overload below casts the
   * library's result to this type.
   */
  public static ActivityAppReportBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAppReportBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityAppReportBinding)bind(component, view, R.layout.activity_app_report);
  }
}
