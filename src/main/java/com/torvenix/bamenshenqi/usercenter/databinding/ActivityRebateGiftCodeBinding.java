/*
 * Exposes three views of the activity_rebate_gift_code layout to the screen that fills them: a
 * SmartRefreshLayout, the action bar and a RecyclerView. The inflate overloads pass the layout id
 * to ViewDataBinding, along with either the given component or DataBindingUtil's default. bind
 * wraps a view already inflated from that layout, and the result is cast to this type.
 */
package com.torvenix.bamenshenqi.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.torvenix.bamenshenqi.basecommons.view.actionbar.BamenActionBar;
import com.torvenix.bamenshenqi.usercenter.R;

public abstract class ActivityRebateGiftCodeBinding extends ViewDataBinding {
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final BamenActionBar actionBar;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Called only by the subclass with views it has already found. The fields are final, so they
   * stay fixed for the life of the binding.
   */
  protected ActivityRebateGiftCodeBinding(Object _bindingComponent, View _root, int _localFieldCount, SmartRefreshLayout refreshLayout, BamenActionBar actionBar, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.refreshLayout = refreshLayout;
    this.actionBar = actionBar;
    this.recyclerView = recyclerView;
  }

  /**
   * Uses the default component. attachToRoot decides whether the new root is added to root or root
   * only lends layout params.
   */
  @NonNull
  public static ActivityRebateGiftCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRebateGiftCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityRebateGiftCodeBinding>inflateInternal(inflater, R.layout.activity_rebate_gift_code, root, attachToRoot, component);
  }

  /**
   * Same as above, but with no parent and no attachment.
   */
  @NonNull
  public static ActivityRebateGiftCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRebateGiftCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityRebateGiftCodeBinding>inflateInternal(inflater, R.layout.activity_rebate_gift_code, null, false, component);
  }

  /**
   * The view should be the root of an activity_rebate_gift_code layout.
   */
  public static ActivityRebateGiftCodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRebateGiftCodeBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityRebateGiftCodeBinding)bind(component, view, R.layout.activity_rebate_gift_code);
  }
}
