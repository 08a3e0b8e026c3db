/*
 * Typed handle over the thematic_details_activity layout that holds eight views: a coordinator
 * layout, an app bar, a collapsing toolbar, a toolbar, a BamenActionBar, a button, a ViewPager and
 * a MagicIndicator. It is built either by inflating that layout or by binding a view already
 * inflated from it. The overloads without a component forward to their longer twins with
 * DataBindingUtil's default component. No bindable variables are declared, so the class only
 * carries view references and never pushes data into them.
 */
package com.torvenix.bamenshenqi.appcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.torvenix.bamenshenqi.appcenter.R;
import com.torvenix.bamenshenqi.basecommons.view.actionbar.BamenActionBar;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class ThematicDetailsActivityBinding extends ViewDataBinding {

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final BamenActionBar actionBar;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  public ThematicDetailsActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appBar, Toolbar toolbar,
      CoordinatorLayout coordinatorLayout, Button actionButton, ViewPager viewPager,
      MagicIndicator magicIndicator, BamenActionBar actionBar,
      CollapsingToolbarLayout collapsingToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.toolbar = toolbar;
    this.coordinatorLayout = coordinatorLayout;
    this.actionButton = actionButton;
    this.viewPager = viewPager;
    this.magicIndicator = magicIndicator;
    this.actionBar = actionBar;
    this.collapsingToolbar = collapsingToolbar;
  }

  @NonNull
  public static ThematicDetailsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // DataBindingUtil.getDefaultComponent() may return null when no default component has been
    // set, and that null is passed on unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ThematicDetailsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ThematicDetailsActivityBinding>inflateInternal(inflater, R.layout.thematic_details_activity, root, attachToRoot, component);
  }

  @NonNull
  public static ThematicDetailsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ThematicDetailsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // It inflates with a null parent and attachToRoot false, so the caller must attach the root
    // view itself, for example with setContentView(binding.getRoot()).
    return ViewDataBinding.<ThematicDetailsActivityBinding>inflateInternal(inflater, R.layout.thematic_details_activity, null, false, component);
  }

  public static ThematicDetailsActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ThematicDetailsActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only for a view inflated from thematic_details_activity.
    return (ThematicDetailsActivityBinding)bind(component, view, R.layout.thematic_details_activity);
  }
}
