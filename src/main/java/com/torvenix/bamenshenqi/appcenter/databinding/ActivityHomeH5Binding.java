/*
 * Declares the typed view fields and the static entry points for the H5 home screen layout, an
 * action bar above a pager with a tab indicator. The inflate and bind overloads without a
 * component look up DataBindingUtil's default component and forward to the deprecated overloads
 * that take one. The library then builds the binding for the activity_home_h5 layout id. The
 * fields are final and filled once by the protected constructor.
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

public abstract class ActivityHomeH5Binding extends ViewDataBinding {
  @NonNull
  public final BamenActionBar actionBar;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final MagicIndicator magicIndicator;

  /**
   * A subclass passes the action bar, pager and indicator in this order. The base class keeps the
   * local field count to size its observable tracking.
   */
  protected ActivityHomeH5Binding(Object _bindingComponent, View _root, int _localFieldCount, BamenActionBar actionBar, ViewPager viewPager, MagicIndicator magicIndicator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.viewPager = viewPager;
    this.magicIndicator = magicIndicator;
  }

  @NonNull
  public static ActivityHomeH5Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Forwards with the default component, which may be null if none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHomeH5Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated view is added to root. Otherwise root only
    // contributes layout params.
    return ViewDataBinding.<ActivityHomeH5Binding>inflateInternal(inflater, R.layout.activity_home_h5, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHomeH5Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHomeH5Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is supplied, so the returned root view is detached and must be added by the
    // caller.
    return ViewDataBinding.<ActivityHomeH5Binding>inflateInternal(inflater, R.layout.activity_home_h5, null, false, component);
  }

  public static ActivityHomeH5Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHomeH5Binding bind(@NonNull View view, @Nullable Object component) {
    // The view is looked up against the activity_home_h5 layout id and the result is narrowed to
    // this type.
    return (ActivityHomeH5Binding)bind(component, view, R.layout.activity_home_h5);
  }
}
