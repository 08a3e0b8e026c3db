/*
 * Gives typed access to four views of the activity_integral_detailed layout: the action bar, a
 * ViewPager, integralText and a MagicIndicator. The inflate overloads create a new tree and the
 * bind overloads adopt an existing one. Each overload without a component argument fills in
 * DataBindingUtil.getDefaultComponent() and calls its deprecated twin, which calls ViewDataBinding
 * with the activity_integral_detailed id and returns this type with the fields set.
 */
package com.torvenix.bamenshenqi.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;
import com.torvenix.bamenshenqi.basecommons.view.actionbar.BamenActionBar;
import com.torvenix.bamenshenqi.usercenter.R;
import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class ActivityIntegralDetailedBinding extends ViewDataBinding {
  @NonNull
  public final BamenActionBar actionBar;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final TextView integralText;

  @NonNull
  public final MagicIndicator magicIndicator;

  /**
   * The views come in the same order as slots 1 to 4 of the concrete subclass's bindings array.
   * _localFieldCount is passed through to ViewDataBinding.
   */
  protected ActivityIntegralDetailedBinding(Object _bindingComponent, View _root, int _localFieldCount, BamenActionBar actionBar, ViewPager viewPager, TextView integralText, MagicIndicator magicIndicator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.viewPager = viewPager;
    this.integralText = integralText;
    this.magicIndicator = magicIndicator;
  }

  @NonNull
  public static ActivityIntegralDetailedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityIntegralDetailedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_integral_detailed with root as the parent, attaching the tree only if
    // attachToRoot is true.
    return ViewDataBinding.<ActivityIntegralDetailedBinding>inflateInternal(inflater, R.layout.activity_integral_detailed, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityIntegralDetailedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityIntegralDetailedBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Has a null parent and attachToRoot false, so the result is a detached tree that the caller
    // has to add somewhere.
    return ViewDataBinding.<ActivityIntegralDetailedBinding>inflateInternal(inflater, R.layout.activity_integral_detailed, null, false, component);
  }

  public static ActivityIntegralDetailedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityIntegralDetailedBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only for the root of an activity_integral_detailed tree, since the layout
    // id picks the binding class that is created.
    return (ActivityIntegralDetailedBinding)bind(component, view, R.layout.activity_integral_detailed);
  }
}
