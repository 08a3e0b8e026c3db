/*
 * Gives typed access to the activity_take_treasure_detail_layout layout. Five of its fields are
 * views: a SmartRefreshLayout, a VIP Button, a BamenActionBar and two RecyclerViews. The sixth,
 * accountInfoPart, is the binding of an included layout rather than a View. A subclass fills all
 * six once through the constructor. The static inflate overloads create the layout with its
 * binding, and the bind overloads wrap a view already inflated. The forms without a component pass
 * DataBindingUtil's default component to the forms that take one.
 */
package com.torvenix.bamenshenqi.accounttransaction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.torvenix.bamenshenqi.accounttransaction.R;
import com.torvenix.bamenshenqi.basecommons.view.actionbar.BamenActionBar;

public abstract class ActivityTakeTreasureDetailLayoutBinding extends ViewDataBinding {
  /**
   * A nested binding with its own view fields. The parent's rebinding and invalidation reach it
   * through the subclass, so callers use it like any other binding.
   */
  @NonNull
  public final TreasureDetailAccountInfoPartLayoutBinding accountInfoPart;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final Button vipButton;

  @NonNull
  public final BamenActionBar actionBar;

  /**
   * The two lists are separate RecyclerViews found by the banner_list and user_record_list ids, so
   * each needs its own adapter.
   */
  @NonNull
  public final RecyclerView bannerList;

  @NonNull
  public final RecyclerView userRecordList;

  /**
   * The arguments are assigned in this order: the nested binding first, then the five views. A
   * subclass must pass them in exactly this sequence.
   */
  protected ActivityTakeTreasureDetailLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, TreasureDetailAccountInfoPartLayoutBinding accountInfoPart, SmartRefreshLayout refreshLayout, Button vipButton, BamenActionBar actionBar, RecyclerView bannerList, RecyclerView userRecordList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accountInfoPart = accountInfoPart;
    this.refreshLayout = refreshLayout;
    this.vipButton = vipButton;
    this.actionBar = actionBar;
    this.bannerList = bannerList;
    this.userRecordList = userRecordList;
  }

  @NonNull
  public static ActivityTakeTreasureDetailLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTakeTreasureDetailLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_take_treasure_detail_layout under root and attaches it only when
    // attachToRoot is true.
    return ViewDataBinding.<ActivityTakeTreasureDetailLayoutBinding>inflateInternal(inflater, R.layout.activity_take_treasure_detail_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTakeTreasureDetailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component and no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTakeTreasureDetailLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Without a parent, attachToRoot is fixed at false.
    return ViewDataBinding.<ActivityTakeTreasureDetailLayoutBinding>inflateInternal(inflater, R.layout.activity_take_treasure_detail_layout, null, false, component);
  }

  public static ActivityTakeTreasureDetailLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTakeTreasureDetailLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of an activity_take_treasure_detail_layout layout.
    return (ActivityTakeTreasureDetailLayoutBinding)bind(component, view, R.layout.activity_take_treasure_detail_layout);
  }
}
