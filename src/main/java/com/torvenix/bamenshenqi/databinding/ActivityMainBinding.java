/*
 * Exposes the views of the activity_main layout together with a MainVM variable: a radio-button
 * tab group with five tabs, a banner pager, two icons, a message text and a background view.
 * Inflation and binding go through static factories that end in the ViewDataBinding base class
 * with this layout's id. setVm is abstract, so the subclass decides what storing a MainVM does,
 * and getVm reads the field back.
 */
package com.torvenix.bamenshenqi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.torvenix.bamenshenqi.R;
import com.torvenix.bamenshenqi.basecommons.view.AutoScrollViewPager;
import com.torvenix.bamenshenqi.vm.MainVM;

public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final RadioGroup tabGroup;

  @NonNull
  public final ImageView redDotIcon;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final AutoScrollViewPager bannerPager;

  @NonNull
  public final RadioButton tabZero;

  @NonNull
  public final RadioButton tabOne;

  @NonNull
  public final RadioButton tabTwo;

  @NonNull
  public final RadioButton tabThree;

  @NonNull
  public final RadioButton tabWelfare;

  @NonNull
  public final TextView redMsgText;

  @NonNull
  public final View backgroundView;

  /**
   * This field is public and mutable. It stays null until a MainVM is stored, and getVm returns
   * whatever it holds.
   */
  @Bindable
  public MainVM vm;

  /**
   * The references are stored as given. The subclass decides which inflated view fills each
   * parameter, so a field's name need not match the view id behind it.
   */
  public ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconImage, RadioGroup tabGroup, ImageView redDotIcon, RelativeLayout contentLayout,
      AutoScrollViewPager bannerPager, RadioButton tabZero, RadioButton tabOne,
      RadioButton tabTwo, RadioButton tabThree, RadioButton tabWelfare, TextView redMsgText,
      View backgroundView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconImage = iconImage;
    this.tabGroup = tabGroup;
    this.redDotIcon = redDotIcon;
    this.contentLayout = contentLayout;
    this.bannerPager = bannerPager;
    this.tabZero = tabZero;
    this.tabOne = tabOne;
    this.tabTwo = tabTwo;
    this.tabThree = tabThree;
    this.tabWelfare = tabWelfare;
    this.redMsgText = redMsgText;
    this.backgroundView = backgroundView;
  }

  /**
   * The subclass implements this method. The same path is reached through setVariable with the
   * matching variable id.
   */
  public abstract void setVm(@Nullable MainVM vm);

  @Nullable
  public MainVM getVm() {
    return vm;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root; with false, root is used only for
    // layout parameters.
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, null, false, component);
  }

  public static ActivityMainBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The view passed in must be the root of an activity_main inflation for the cast to hold.
    return (ActivityMainBinding)bind(component, view, R.layout.activity_main);
  }
}
