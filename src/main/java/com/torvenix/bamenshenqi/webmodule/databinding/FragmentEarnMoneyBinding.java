/*
 * Binds the fragment_earn_money layout to typed fields: a FrameLayout container, a banner view and
 * a WebView from com.tencent.smtt.sdk rather than android.webkit. Each inflate overload without a
 * component passes DataBindingUtil's default component to the overload that takes one, and that
 * overload hands the layout id to ViewDataBinding.inflateInternal. bind follows the same path for
 * a view that is already inflated. A subclass supplies the views through the protected
 * constructor, so the three fields are set once and never change.
 */
package com.torvenix.bamenshenqi.webmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.tencent.smtt.sdk.WebView;
import com.torvenix.bamenshenqi.webmodule.R;

public abstract class FragmentEarnMoneyBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final View banner;

  @NonNull
  public final WebView tbsWebview;

  /**
   * The view arguments must already have been found inside _root; the subclass finds them by id
   * before it calls this.
   */
  protected FragmentEarnMoneyBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout container, View banner, WebView tbsWebview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.banner = banner;
    this.tbsWebview = tbsWebview;
  }

  @NonNull
  public static FragmentEarnMoneyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEarnMoneyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params, and the inflated view is not
    // added to it.
    return ViewDataBinding.<FragmentEarnMoneyBinding>inflateInternal(inflater, R.layout.fragment_earn_money, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentEarnMoneyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEarnMoneyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and false mean the inflated root gets no parent layout params.
    return ViewDataBinding.<FragmentEarnMoneyBinding>inflateInternal(inflater, R.layout.fragment_earn_money, null, false, component);
  }

  public static FragmentEarnMoneyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEarnMoneyBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a fragment_earn_money layout for the result to have this type.
    return (FragmentEarnMoneyBinding)bind(component, view, R.layout.fragment_earn_money);
  }
}
