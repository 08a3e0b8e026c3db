/*
 * Abstract data-binding holder for the activity_app_details layout. It keeps typed, non-null
 * references to that layout's views and to four child bindings of included layouts, plus an
 * AppDetailVM variable. Every static inflate and bind method ends in
 * ViewDataBinding.inflateInternal or bind with R.layout.activity_app_details, which builds the
 * concrete subclass. That subclass fills the fields through this constructor and implements
 * setViewModel. Callers inflate or bind first, then set the view model and lifecycle owner.
 */
package com.torvenix.bamenshenqi.appcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.torvenix.bamenshenqi.appcenter.R;
import com.torvenix.bamenshenqi.appcenter.ui.view.AppDetailsHeaderView;
import com.torvenix.bamenshenqi.appcenter.vm.appdetails.AppDetailVM;
import com.torvenix.bamenshenqi.basecommons.view.BmCoordinatorLayout;
import com.torvenix.bamenshenqi.basecommons.view.actionbar.BamenDetailActionBar;

import net.lucode.hackware.magicindicator.MagicIndicator;

import xyz.doikki.videoplayer.player.VideoView;

public abstract class ActivityAppDetailsBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final BamenDetailActionBar actionBar;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final AppDetailsHeaderView headerView;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final BmCoordinatorLayout coordinatorLayout;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * The views and child bindings are final, so they are set once in the constructor and never
   * swapped. The concrete subclass decides which mapped view goes into which field.
   */
  @NonNull
  public final VideoView videoPlayer;

  /**
   * This is the child binding of an included layout. Like the other three Include binding fields,
   * it is registered with setContainedBinding in the constructor.
   */
  @NonNull
  public final IncludeAppDetailInternalDescriptionBinding internalDescriptionBinding;

  @NonNull
  public final LinearLayout firstLinearLayout;

  @NonNull
  public final LinearLayout secondLinearLayout;

  @NonNull
  public final IncludeAppDetailRecommendBinding recommendBinding;

  @NonNull
  public final RelativeLayout firstRelativeLayout;

  /**
   * Holds the IncludeAppDetailBottomBinding child, which is set and registered the same way as the
   * other child bindings.
   */
  @NonNull
  public final IncludeAppDetailBottomBinding relativeProgress;

  @NonNull
  public final RelativeLayout secondRelativeLayout;

  @NonNull
  public final IncludeDetailWelfareTaskBinding welfareTaskBinding;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;

  @NonNull
  public final TextView textView;

  @NonNull
  public final View lineView;

  /**
   * Bindable view-model slot. It stays null until setViewModel or setVariable stores a value, and
   * getViewModel returns it as is.
   */
  @Bindable
  public AppDetailVM mViewModel;

  public ActivityAppDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout linearLayout, BamenDetailActionBar actionBar, ViewPager viewPager,
      AppDetailsHeaderView headerView, MagicIndicator magicIndicator,
      BmCoordinatorLayout coordinatorLayout, AppBarLayout appBarLayout, VideoView videoPlayer,
      IncludeAppDetailInternalDescriptionBinding internalDescriptionBinding,
      LinearLayout firstLinearLayout, LinearLayout secondLinearLayout,
      IncludeAppDetailRecommendBinding recommendBinding, RelativeLayout firstRelativeLayout,
      IncludeAppDetailBottomBinding relativeProgress, RelativeLayout secondRelativeLayout,
      IncludeDetailWelfareTaskBinding welfareTaskBinding, Toolbar toolbar,
      CollapsingToolbarLayout toolbarLayout, TextView textView, View lineView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.linearLayout = linearLayout;
    this.actionBar = actionBar;
    this.viewPager = viewPager;
    this.headerView = headerView;
    this.magicIndicator = magicIndicator;
    this.coordinatorLayout = coordinatorLayout;
    this.appBarLayout = appBarLayout;
    this.videoPlayer = videoPlayer;
    this.internalDescriptionBinding = internalDescriptionBinding;
    // setContainedBinding links each child binding to this one, so the child's rebind requests are
    // routed through this parent. Each call comes right after its field is assigned, so the
    // reference passed is the one just stored.
    setContainedBinding(this.internalDescriptionBinding);
    this.firstLinearLayout = firstLinearLayout;
    this.secondLinearLayout = secondLinearLayout;
    this.recommendBinding = recommendBinding;
    setContainedBinding(this.recommendBinding);
    this.firstRelativeLayout = firstRelativeLayout;
    this.relativeProgress = relativeProgress;
    setContainedBinding(this.relativeProgress);
    this.secondRelativeLayout = secondRelativeLayout;
    this.welfareTaskBinding = welfareTaskBinding;
    setContainedBinding(this.welfareTaskBinding);
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
    this.textView = textView;
    this.lineView = lineView;
  }

  /**
   * Implemented by the generated subclass, which stores the value in mViewModel.
   */
  public abstract void setViewModel(@Nullable AppDetailVM viewModel);

  @Nullable
  public AppDetailVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityAppDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent. With attachToRoot true, the inflated tree is added to
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compile SDK version is below 23. If minSdk version is 23 or higher This can be called
   * with DataBindingUtil.getDefaultComponent() or an instance of DataBindingComponent.
   * 
   */
  @NonNull
  @Deprecated
  public static ActivityAppDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_app_details and returns the binding for that
    // layout, cast to this type.
    return ViewDataBinding.<ActivityAppDetailsBinding>inflateInternal(inflater, R.layout.activity_app_details, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAppDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compile SDK version is below 23. If minSdk version is 23 or higher This can be called
   * with DataBindingUtil.getDefaultComponent() or an instance of DataBindingComponent.
   * 
   */
  @NonNull
  @Deprecated
  public static ActivityAppDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and does not attach. The caller must add getRoot() to a container
    // itself.
    return ViewDataBinding.<ActivityAppDetailsBinding>inflateInternal(inflater, R.layout.activity_app_details, null, false, component);
  }

  public static ActivityAppDetailsBinding bind(@NonNull View view) {
    // Wraps a view already inflated from activity_app_details, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compile SDK version is below 23. If minSdk version is 23 or higher This can be called
   * with DataBindingUtil.getDefaultComponent() or an instance of DataBindingComponent.
   * 
   */
  @Deprecated
  public static ActivityAppDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding class to build for the view, and the result is
    // cast to this abstract type.
    return (ActivityAppDetailsBinding)bind(component, view, R.layout.activity_app_details);
  }
}
