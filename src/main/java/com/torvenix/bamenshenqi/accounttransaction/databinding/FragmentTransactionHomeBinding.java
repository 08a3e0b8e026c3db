/*
 * Binds the fragment_transaction_home layout. It exposes the screen's app bar, header, tab, list,
 * pager, refresh and popup views as final fields and holds a BmTransactionViewModel for the
 * layout's expressions. Instances come only from the static inflate or bind methods, which pass
 * the layout id to ViewDataBinding and return the subclass the library creates for it. That
 * subclass supplies the view references through the constructor and implements setViewModel.
 * Because the fields are final and set at construction, callers can use them as soon as the
 * binding exists, before any view model is set.
 */
package com.torvenix.bamenshenqi.accounttransaction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.torvenix.accounttransaction.viewModel.BmTransactionViewModel;
import com.torvenix.bamenshenqi.accounttransaction.R;
import com.torvenix.bamenshenqi.basecommons.weight.NoHorizontalViewPager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class FragmentTransactionHomeBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final CircleImageView avatarImage;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final ImageView settingsImage;

  @NonNull
  public final ImageView messageImage;

  @NonNull
  public final LinearLayout leftContainer;

  @NonNull
  public final LinearLayout rightContainer;

  @NonNull
  public final TextView leftTabText;

  @NonNull
  public final TextView rightTabText;

  @NonNull
  public final RecyclerView listRecyclerView;

  @NonNull
  public final FrameLayout contentContainer;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final View divider;

  @NonNull
  public final NoHorizontalViewPager viewPager;

  @NonNull
  public final TextView balanceText;

  @NonNull
  public final FrameLayout popupContainer;

  @NonNull
  public final TextView firstActionText;

  @NonNull
  public final TextView secondActionText;

  @NonNull
  public final TextView thirdActionText;

  @NonNull
  public final ImageView searchImage;

  @NonNull
  public final TextView countText;

  /**
   * Starts null, and getViewModel returns whatever setViewModel last stored here.
   */
  @Bindable
  public BmTransactionViewModel viewModel;

  /**
   * Every view argument is stored unchanged. _localFieldCount goes to ViewDataBinding to size its
   * observer slots, and the subclass chooses its value.
   */
  public FragmentTransactionHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, ImageView backImage, TextView titleText, CircleImageView avatarImage,
      TextView nameText, CoordinatorLayout coordinatorLayout, ImageView settingsImage,
      ImageView messageImage, LinearLayout leftContainer, LinearLayout rightContainer,
      TextView leftTabText, TextView rightTabText, RecyclerView listRecyclerView,
      FrameLayout contentContainer, SmartRefreshLayout refreshLayout, RelativeLayout headerLayout,
      View divider, NoHorizontalViewPager viewPager, TextView balanceText,
      FrameLayout popupContainer, TextView firstActionText, TextView secondActionText,
      TextView thirdActionText, ImageView searchImage, TextView countText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.backImage = backImage;
    this.titleText = titleText;
    this.avatarImage = avatarImage;
    this.nameText = nameText;
    this.coordinatorLayout = coordinatorLayout;
    this.settingsImage = settingsImage;
    this.messageImage = messageImage;
    this.leftContainer = leftContainer;
    this.rightContainer = rightContainer;
    this.leftTabText = leftTabText;
    this.rightTabText = rightTabText;
    this.listRecyclerView = listRecyclerView;
    this.contentContainer = contentContainer;
    this.refreshLayout = refreshLayout;
    this.headerLayout = headerLayout;
    this.divider = divider;
    this.viewPager = viewPager;
    this.balanceText = balanceText;
    this.popupContainer = popupContainer;
    this.firstActionText = firstActionText;
    this.secondActionText = secondActionText;
    this.thirdActionText = thirdActionText;
    this.searchImage = searchImage;
    this.countText = countText;
  }

  /**
   * Declared here so callers can set the model on this type; the concrete subclass decides how the
   * change reaches the views.
   */
  public abstract void setViewModel(@Nullable BmTransactionViewModel viewModel);

  @Nullable
  public BmTransactionViewModel getViewModel() {
    return viewModel;
  }

  /**
   * Uses the default component. root supplies layout parameters and, when attachToRoot is true,
   * also becomes the parent of the inflated tree.
   */
  @NonNull
  public static FragmentTransactionHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTransactionHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_transaction_home and returns the binding the
    // library creates for it, typed as this class.
    return ViewDataBinding.<FragmentTransactionHomeBinding>inflateInternal(inflater, R.layout.fragment_transaction_home, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the root view has no parent-derived layout parameters until it
   * is added somewhere.
   */
  @NonNull
  public static FragmentTransactionHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTransactionHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentTransactionHomeBinding>inflateInternal(inflater, R.layout.fragment_transaction_home, null, false, component);
  }

  /**
   * Wraps an existing view inflated from this layout; nothing is inflated.
   */
  public static FragmentTransactionHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTransactionHomeBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when the view was inflated from fragment_transaction_home.
    return (FragmentTransactionHomeBinding)bind(component, view, R.layout.fragment_transaction_home);
  }
}
