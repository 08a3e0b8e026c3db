/*
 * Declares typed handles to the earn-beans-center layout (an action bar, three text views and a
 * recycler view) plus the bindable view model that the layout's expressions read. inflate and bind
 * both go through the default DataBindingComponent with R.layout.activity_earn_beans_center. The
 * concrete subclass fills the view fields through the protected constructor and implements
 * setViewModel so that assigning a model schedules a rebind.
 */
package com.torvenix.bamenshenqi.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.torvenix.bamenshenqi.basecommons.view.actionbar.BamenActionBar;
import com.torvenix.bamenshenqi.usercenter.R;
import com.torvenix.bamenshenqi.welfarecenter.viewmodel.EarnBeansCenterViewModel;

public abstract class ActivityEarnBeansCenterBinding extends ViewDataBinding {
  @NonNull
  public final BamenActionBar actionBar;

  @NonNull
  public final TextView tvPoint;

  @NonNull
  public final TextView tvStreak;

  @NonNull
  public final TextView tvSign;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Written through setViewModel in the subclass; getViewModel returns whatever was last assigned,
   * or null before any assignment.
   */
  @Bindable
  protected EarnBeansCenterViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observable objects it must track for this
   * layout.
   */
  protected ActivityEarnBeansCenterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BamenActionBar actionBar, TextView tvPoint, TextView tvStreak, TextView tvSign, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.tvPoint = tvPoint;
    this.tvStreak = tvStreak;
    this.tvSign = tvSign;
    this.recyclerView = recyclerView;
  }

  public abstract void setViewModel(@Nullable EarnBeansCenterViewModel viewModel);

  @Nullable
  public EarnBeansCenterViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityEarnBeansCenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // When attachToRoot is false the inflated view is not added to root, and root only supplies
    // the layout params used for inflation.
    return ViewDataBinding.<ActivityEarnBeansCenterBinding>inflateInternal(inflater, R.layout.activity_earn_beans_center, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityEarnBeansCenterBinding bind(@NonNull View view) {
    // The layout id tells the binder mapper which binding class to build for this view; the cast
    // assumes the view came from this layout.
    return (ActivityEarnBeansCenterBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_earn_beans_center);
  }
}
