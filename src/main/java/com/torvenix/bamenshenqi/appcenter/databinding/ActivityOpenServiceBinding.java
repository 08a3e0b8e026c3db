/*
 * Binds the views of the activity_open_service layout (a tab indicator, an action bar and a view
 * pager) and exposes them as final fields set once in the constructor. Callers get an instance
 * through the static inflate and bindView methods. Each short overload fetches the default binding
 * component and forwards it to a deprecated overload that does the work, so both paths inflate or
 * bind against the same layout resource. The class is abstract and declares no data variables, so
 * a concrete subclass supplies the view lookup and rebinding.
 */
package com.torvenix.bamenshenqi.appcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.torvenix.bamenshenqi.appcenter.R;
import com.torvenix.bamenshenqi.basecommons.view.actionbar.BamenActionBar;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class ActivityOpenServiceBinding extends ViewDataBinding {
  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final BamenActionBar actionBar;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Stores the views handed over by a subclass; _localFieldCount goes to the base class unchanged.
   */
  public ActivityOpenServiceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MagicIndicator magicIndicator, BamenActionBar actionBar, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.magicIndicator = magicIndicator;
    this.actionBar = actionBar;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivityOpenServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so callers never have to pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static ActivityOpenServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root may be null, and the new tree is added to it only when attachToRoot is true.
    return ViewDataBinding.<ActivityOpenServiceBinding>inflateInternal(inflater, R.layout.activity_open_service, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityOpenServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @Deprecated
  @NonNull
  public static ActivityOpenServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false for attachToRoot return the inflated tree detached, for the caller
    // to place.
    return ViewDataBinding.<ActivityOpenServiceBinding>inflateInternal(inflater, R.layout.activity_open_service, null, false, component);
  }

  public static ActivityOpenServiceBinding bindView(@NonNull View view) {
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bindView(View)}
   */
  @Deprecated
  public static ActivityOpenServiceBinding bindView(@NonNull View view,
      @Nullable Object component) {
    // Binds an existing view instead of inflating; the result of bind is cast to this type, so the
    // view must be the root of an activity_open_service layout.
    return (ActivityOpenServiceBinding)bind(component, view, R.layout.activity_open_service);
  }
}
