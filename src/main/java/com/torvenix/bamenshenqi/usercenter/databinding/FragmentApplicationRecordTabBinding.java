/*
 * Exposes the two views of the application record tab layout, a MagicIndicator and a
 * NoHorizontalViewPager, as typed fields. Every inflate overload funnels into inflateInternal with
 * the same layout id, and bindView attaches to a view that was already inflated. Overloads without
 * a component argument pass DataBindingUtil's default component. The concrete subclass resolves
 * both views from its mapped array and hands them to this constructor.
 */
package com.torvenix.bamenshenqi.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvenix.bamenshenqi.basecommons.weight.NoHorizontalViewPager;
import com.torvenix.bamenshenqi.usercenter.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class FragmentApplicationRecordTabBinding extends ViewDataBinding {

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final NoHorizontalViewPager viewPager;

  /**
   * The indicator and pager are final and assigned only here, so they must already exist when the
   * subclass constructs the binding.
   */
  public FragmentApplicationRecordTabBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MagicIndicator magicIndicator, NoHorizontalViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.magicIndicator = magicIndicator;
    this.viewPager = viewPager;
  }

  @NonNull
  public static FragmentApplicationRecordTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component to the four-argument overload, so both paths share one
    // inflation route.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the binding component as a plain Object.
   */
  @NonNull
  @Deprecated
  public static FragmentApplicationRecordTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentApplicationRecordTabBinding>inflateInternal(inflater, R.layout.fragment_application_record_tab, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentApplicationRecordTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the binding component as a plain Object.
   */
  @NonNull
  @Deprecated
  public static FragmentApplicationRecordTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the inflated view receives no parent layout params
    // and is not added to any hierarchy.
    return ViewDataBinding.<FragmentApplicationRecordTabBinding>inflateInternal(inflater, R.layout.fragment_application_record_tab, null, false, component);
  }

  public static FragmentApplicationRecordTabBinding bindView(@NonNull View view) {
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the binding component as a plain Object.
   */
  @Deprecated
  public static FragmentApplicationRecordTabBinding bindView(@NonNull View view,
      @Nullable Object component) {
    // bind resolves the binding for the view under this layout id, and the cast assumes it is this
    // binding type.
    return (FragmentApplicationRecordTabBinding)bind(component, view, R.layout.fragment_application_record_tab);
  }
}
