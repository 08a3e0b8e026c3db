/*
 * Declares the binding for item_vip_introduction, which exposes no view fields and carries one
 * variable: a VipIntroductionTextVo in mItem. Instances come from inflate, which builds the tree
 * from the layout id, or from bind, which wraps an existing one. The caller then passes the row's
 * data through setItem. Forms without a component forward DataBindingUtil's default component to
 * the deprecated forms.
 */
package com.torvenix.bamenshenqi.appcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.torvenix.bamenshenqi.appcenter.R;

public abstract class ItemVipIntroductionBinding extends ViewDataBinding {
  /**
   * Null until setItem. The subclass reads it on each binding pass.
   */
  @Nullable
  protected com.torvenix.bamenshenqi.appcenter.data.bean.appdetails.VipIntroductionTextVo mItem;

  protected ItemVipIntroductionBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemVipIntroductionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemVipIntroductionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemVipIntroductionBinding>inflateInternal(inflater, R.layout.item_vip_introduction, root, attachToRoot, component);
  }

  @NonNull
  public static ItemVipIntroductionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemVipIntroductionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemVipIntroductionBinding>inflateInternal(inflater, R.layout.item_vip_introduction, null, false, component);
  }

  /**
   * The implementing class stores the value and schedules a rebind instead of updating views at
   * once.
   */
  public abstract void setItem(@Nullable com.torvenix.bamenshenqi.appcenter.data.bean.appdetails.VipIntroductionTextVo item);

  public static ItemVipIntroductionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemVipIntroductionBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from item_vip_introduction.
    return (ItemVipIntroductionBinding)bind(component, view, R.layout.item_vip_introduction);
  }
}
