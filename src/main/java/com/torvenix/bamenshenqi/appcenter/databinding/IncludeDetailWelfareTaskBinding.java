/*
 * Declares typed handles for the welfare-task include layout and the static factories that create
 * or attach them. The sixteen final view fields are set once by the protected constructor, which
 * receives them in the same order as its parameters. The inflate overloads all end in
 * ViewDataBinding.inflateInternal with R.layout.include_detail_welfare_task. The bind overloads
 * attach to a view that is already inflated. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() to their deprecated counterparts.
 */
package com.torvenix.bamenshenqi.appcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.torvenix.bamenshenqi.appcenter.R;

public abstract class IncludeDetailWelfareTaskBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivActivityIcon;

  @NonNull
  public final LinearLayout llAbnormalWelfare;

  @NonNull
  public final LinearLayout llActivity;

  @NonNull
  public final LinearLayout llTimeTask;

  @NonNull
  public final LinearLayout llVouchers;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView tvAbnormalWelfare;

  @NonNull
  public final TextView tvActivityCount;

  @NonNull
  public final TextView tvActivityTitle;

  @NonNull
  public final TextView tvTaskReward;

  @NonNull
  public final TextView tvTaskTitle;

  @NonNull
  public final TextView tvTaskType;

  @NonNull
  public final TextView tvVouchersCount;

  @NonNull
  public final View viewAbnormalWelfare;

  @NonNull
  public final View viewActivity;

  @NonNull
  public final View viewInterval;

  /**
   * Many parameters share a type (six TextView, five LinearLayout, three View). A caller that
   * passes two of the same type in the wrong order still compiles and binds the wrong views, so
   * the argument order must match this list exactly.
   */
  protected IncludeDetailWelfareTaskBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivActivityIcon, LinearLayout llAbnormalWelfare, LinearLayout llActivity, LinearLayout llTimeTask, LinearLayout llVouchers, LinearLayout rootLayout, TextView tvAbnormalWelfare, TextView tvActivityCount, TextView tvActivityTitle, TextView tvTaskReward, TextView tvTaskTitle, TextView tvTaskType, TextView tvVouchersCount, View viewAbnormalWelfare, View viewActivity, View viewInterval) {
    // Passes _localFieldCount to the superclass before the fields are stored; the number of
    // observed fields is not fixed here.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivActivityIcon = ivActivityIcon;
    this.llAbnormalWelfare = llAbnormalWelfare;
    this.llActivity = llActivity;
    this.llTimeTask = llTimeTask;
    this.llVouchers = llVouchers;
    this.rootLayout = rootLayout;
    this.tvAbnormalWelfare = tvAbnormalWelfare;
    this.tvActivityCount = tvActivityCount;
    this.tvActivityTitle = tvActivityTitle;
    this.tvTaskReward = tvTaskReward;
    this.tvTaskTitle = tvTaskTitle;
    this.tvTaskType = tvTaskType;
    this.tvVouchersCount = tvVouchersCount;
    this.viewAbnormalWelfare = viewAbnormalWelfare;
    this.viewActivity = viewActivity;
    this.viewInterval = viewInterval;
  }

  @NonNull
  public static IncludeDetailWelfareTaskBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the process-wide default component, so most callers never pass a component
    // themselves.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeDetailWelfareTaskBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the fixed layout into root, attaching it only when attachToRoot is
    // true, and returns the binding typed to this class.
    return ViewDataBinding.<IncludeDetailWelfareTaskBinding>inflateInternal(inflater, R.layout.include_detail_welfare_task, root, attachToRoot, component);
  }

  @NonNull
  public static IncludeDetailWelfareTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the deprecated overload with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeDetailWelfareTaskBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached view tree, which the caller must
    // add to a parent itself.
    return ViewDataBinding.<IncludeDetailWelfareTaskBinding>inflateInternal(inflater, R.layout.include_detail_welfare_task, null, false, component);
  }

  public static IncludeDetailWelfareTaskBinding bind(@NonNull View view) {
    // Attaches to a view tree the caller has already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeDetailWelfareTaskBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id is passed so the view can be checked against include_detail_welfare_task; the
    // result is cast to this abstract type.
    return (IncludeDetailWelfareTaskBinding)bind(component, view, R.layout.include_detail_welfare_task);
  }
}
