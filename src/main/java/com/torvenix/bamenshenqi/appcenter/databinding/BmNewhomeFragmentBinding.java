/*
 * Holds typed references to the eleven views of the bm_newhome_fragment layout: a search header, a
 * status-bar spacer, a refreshable list, and two closable floating panels, one for welfare and one
 * for customer service, each with its own icon and close icon, plus an activity icon. Instances
 * come either from inflating the layout or from binding to a view already inflated from it. Every
 * public factory passes R.layout.bm_newhome_fragment to ViewDataBinding. Overloads without a
 * component add DataBindingUtil.getDefaultComponent() first.
 */
package com.torvenix.bamenshenqi.appcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenix.bamenshenqi.appcenter.R;
import com.torvenix.bamenshenqi.basecommons.view.BmHomepageSearchView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class BmNewhomeFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView activityIcon;

  @NonNull
  public final ImageView customerServiceCloseIcon;

  @NonNull
  public final ImageView customerServiceIcon;

  @NonNull
  public final RelativeLayout customerServiceLayout;

  @NonNull
  public final BmHomepageSearchView homePageSearch;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final View statusBarFix;

  @NonNull
  public final ImageView welfareCloseIcon;

  @NonNull
  public final ImageView welfareIcon;

  @NonNull
  public final RelativeLayout welfareLayout;

  /**
   * The parameter order differs from the field declaration order: the search view comes first,
   * then five ImageViews in the order customer-service close, welfare close, activity, customer
   * service, welfare. Because these share one type, a misordered call compiles yet binds each
   * field to the wrong icon. The RelativeLayout pair works the same way, customer service before
   * welfare.
   */
  public BmNewhomeFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BmHomepageSearchView homePageSearch, ImageView customerServiceCloseIcon,
      ImageView welfareCloseIcon, ImageView activityIcon, ImageView customerServiceIcon,
      ImageView welfareIcon, RecyclerView recyclerView, SmartRefreshLayout refreshLayout,
      RelativeLayout customerServiceLayout, RelativeLayout welfareLayout, View statusBarFix) {
    super(_bindingComponent, _root, _localFieldCount);
    this.homePageSearch = homePageSearch;
    this.customerServiceCloseIcon = customerServiceCloseIcon;
    this.welfareCloseIcon = welfareCloseIcon;
    this.activityIcon = activityIcon;
    this.customerServiceIcon = customerServiceIcon;
    this.welfareIcon = welfareIcon;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.customerServiceLayout = customerServiceLayout;
    this.welfareLayout = welfareLayout;
    this.statusBarFix = statusBarFix;
  }

  @NonNull
  public static BmNewhomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BmNewhomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root with attachToRoot false only lends layout parameters; true also adds the
    // view to root.
    return ViewDataBinding.<BmNewhomeFragmentBinding>inflateInternal(inflater, R.layout.bm_newhome_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static BmNewhomeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BmNewhomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent, so the caller attaches the returned view.
    return ViewDataBinding.<BmNewhomeFragmentBinding>inflateInternal(inflater, R.layout.bm_newhome_fragment, null, false, component);
  }

  public static BmNewhomeFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BmNewhomeFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects the root view of bm_newhome_fragment; other views do not satisfy this cast.
    return (BmNewhomeFragmentBinding)bind(component, view, R.layout.bm_newhome_fragment);
  }
}
