/*
 * Wraps the fragment_zero_yuan_zone layout, which has a parent LinearLayout, a tab FrameLayout
 * with four tab labels, and a FrameLayout that serves as a content container. Static inflate and
 * bind methods create it, and the shorter overloads fill in DataBindingUtil's default component.
 * The deprecated overloads then call ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * this layout's id. Because the class is abstract, a concrete subclass resolves the seven views
 * and passes them to the constructor in a fixed order.
 */
package com.torvenix.bamenshenqi.appcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvenix.bamenshenqi.appcenter.R;

public abstract class FragmentZeroYuanZoneBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout tabContainer;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final LinearLayout parentLayout;

  @NonNull
  public final TextView tabFirstText;

  @NonNull
  public final TextView tabFourthText;

  @NonNull
  public final TextView tabSecondText;

  @NonNull
  public final TextView tabThirdText;

  /**
   * The parameter order lists the tab labels as first, fourth, second, third rather than in
   * numeric order. All four are TextViews, so a caller that passes them in numeric order compiles
   * but binds the labels to the wrong fields.
   */
  public FragmentZeroYuanZoneBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout tabContainer, FrameLayout fragmentContainer, LinearLayout parentLayout,
      TextView tabFirstText, TextView tabFourthText, TextView tabSecondText, TextView tabThirdText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabContainer = tabContainer;
    this.fragmentContainer = fragmentContainer;
    this.parentLayout = parentLayout;
    this.tabFirstText = tabFirstText;
    this.tabFourthText = tabFourthText;
    this.tabSecondText = tabSecondText;
    this.tabThirdText = tabThirdText;
  }

  @NonNull
  public static FragmentZeroYuanZoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentZeroYuanZoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentZeroYuanZoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot follow LayoutInflater: true adds the tree to root, false only borrows
    // its layout parameters, and a null root attaches nothing.
    return ViewDataBinding.<FragmentZeroYuanZoneBinding>inflateInternal(inflater, R.layout.fragment_zero_yuan_zone, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentZeroYuanZoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and no attaching, so the result is a standalone tree.
    return ViewDataBinding.<FragmentZeroYuanZoneBinding>inflateInternal(inflater, R.layout.fragment_zero_yuan_zone, null, false, component);
  }

  public static FragmentZeroYuanZoneBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentZeroYuanZoneBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is only valid when the view's root came from fragment_zero_yuan_zone.
    return (FragmentZeroYuanZoneBinding)bind(component, view, R.layout.fragment_zero_yuan_zone);
  }
}
