/*
 * Holds typed references to the views of the fragment_app_details_transaction layout and offers
 * static factories that either inflate that layout or attach to a view already inflated from it.
 * Every factory ends in a ViewDataBinding helper keyed by
 * R.layout.fragment_app_details_transaction, which builds the concrete subclass and returns it
 * through this abstract type. The six view fields are filled once by the protected constructor and
 * are final afterwards. The three-argument inflate and the one-argument bind pass
 * DataBindingUtil.getDefaultComponent() to their @Deprecated overloads, so those shorter forms are
 * the usual entry points.
 */
package com.torvenix.bamenshenqi.appcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.torvenix.bamenshenqi.appcenter.R;

public abstract class FragmentAppDetailsTransactionBinding extends ViewDataBinding {
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout rlAnniversaryContainer;

  @NonNull
  public final LinearLayout llAnniversary;

  @NonNull
  public final ImageView ivAnniversaryBg;

  @NonNull
  public final ImageView ivAnniversaryTwoBg;

  @NonNull
  public final TextView tvAnniversaryContent;

  /**
   * Only subclasses call this, passing the observed-field count and the six views in exactly this
   * parameter order; swapping two same-typed arguments, such as the two ImageViews, would compile
   * but bind the wrong views.
   */
  protected FragmentAppDetailsTransactionBinding(Object _bindingComponent, View _root, int _localFieldCount, SmartRefreshLayout refreshLayout, RelativeLayout rlAnniversaryContainer, LinearLayout llAnniversary, ImageView ivAnniversaryBg, ImageView ivAnniversaryTwoBg, TextView tvAnniversaryContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.refreshLayout = refreshLayout;
    this.rlAnniversaryContainer = rlAnniversaryContainer;
    this.llAnniversary = llAnniversary;
    this.ivAnniversaryBg = ivAnniversaryBg;
    this.ivAnniversaryTwoBg = ivAnniversaryTwoBg;
    this.tvAnniversaryContent = tvAnniversaryContent;
  }

  @NonNull
  public static FragmentAppDetailsTransactionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // As with LayoutInflater, root only lends layout params when attachToRoot is false; with true
    // the inflated tree is also added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAppDetailsTransactionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The layout id fixes which XML is inflated, so the result always matches this binding's
    // fields.
    return ViewDataBinding.<FragmentAppDetailsTransactionBinding>inflateInternal(inflater, R.layout.fragment_app_details_transaction, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAppDetailsTransactionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root is neither attached nor given a container's layout
    // params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAppDetailsTransactionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentAppDetailsTransactionBinding>inflateInternal(inflater, R.layout.fragment_app_details_transaction, null, false, component);
  }

  public static FragmentAppDetailsTransactionBinding bind(@NonNull View view) {
    // view must be the root of an inflated fragment_app_details_transaction layout, since the
    // lookup is keyed by that layout id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAppDetailsTransactionBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the base bind helper returns the general ViewDataBinding type.
    return (FragmentAppDetailsTransactionBinding)bind(component, view, R.layout.fragment_app_details_transaction);
  }
}
