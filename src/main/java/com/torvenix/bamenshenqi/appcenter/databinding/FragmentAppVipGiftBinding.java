/*
 * Exposes the RecyclerView of the fragment_app_vip_gift layout and offers static factories that
 * inflate that layout or bind a view already inflated from it. Each factory reaches a
 * ViewDataBinding helper with R.layout.fragment_app_vip_gift, which constructs the concrete
 * subclass and returns it as this type. The shorter inflate and bind forms supply
 * DataBindingUtil.getDefaultComponent() and call the @Deprecated overloads that take a component.
 */
package com.torvenix.bamenshenqi.appcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.torvenix.bamenshenqi.appcenter.R;

public abstract class FragmentAppVipGiftBinding extends ViewDataBinding {
  /**
   * List view from the layout, set once in the constructor and final afterwards.
   */
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Subclasses pass the observed-field count and the RecyclerView they resolved by id.
   */
  protected FragmentAppVipGiftBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static FragmentAppVipGiftBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Per LayoutInflater, root only lends layout params unless attachToRoot is true, in which case
    // the view is added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAppVipGiftBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Keying on this layout id ensures the inflated tree contains the expected RecyclerView.
    return ViewDataBinding.<FragmentAppVipGiftBinding>inflateInternal(inflater, R.layout.fragment_app_vip_gift, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAppVipGiftBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root view stays unattached and has no container layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAppVipGiftBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentAppVipGiftBinding>inflateInternal(inflater, R.layout.fragment_app_vip_gift, null, false, component);
  }

  public static FragmentAppVipGiftBinding bind(@NonNull View view) {
    // view must be the root of a fragment_app_vip_gift layout for this lookup.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAppVipGiftBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the base ViewDataBinding result to this binding type.
    return (FragmentAppVipGiftBinding)bind(component, view, R.layout.fragment_app_vip_gift);
  }
}
