/*
 * Holds typed handles to an action bar and a ViewPager from the activity_new_game layout, along
 * with the usual static inflate and bind entry points. Callers normally use the overloads without
 * a component; these add DataBindingUtil's default component and delegate to deprecated overloads.
 * Those overloads hand R.layout.activity_new_game to ViewDataBinding, which returns the concrete
 * subclass. The protected constructor is the only way the view fields get their values.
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

public abstract class ActivityNewGameBinding extends ViewDataBinding {
  @NonNull
  public final BamenActionBar actionBar;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Receives the resolved views from a subclass; _localFieldCount is passed to ViewDataBinding for
   * observable-field tracking.
   */
  protected ActivityNewGameBinding(Object _bindingComponent, View _root, int _localFieldCount, BamenActionBar actionBar, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.viewPager = viewPager;
  }

  /**
   * With attachToRoot true, the new tree is added to root; with false, root only provides layout
   * parameters.
   */
  @NonNull
  public static ActivityNewGameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNewGameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflation goes through ViewDataBinding.inflateInternal with the fixed layout id, so the
    // result is bound to activity_new_game.
    return ViewDataBinding.<ActivityNewGameBinding>inflateInternal(inflater, R.layout.activity_new_game, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the new view is not attached and has no parent-derived layout
   * parameters.
   */
  @NonNull
  public static ActivityNewGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNewGameBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityNewGameBinding>inflateInternal(inflater, R.layout.activity_new_game, null, false, component);
  }

  /**
   * Binds a view that is already inflated, using the default component.
   */
  public static ActivityNewGameBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNewGameBinding bind(@NonNull View view, @Nullable Object component) {
    // The base-class binding is cast down to ActivityNewGameBinding for the caller.
    return (ActivityNewGameBinding)bind(component, view, R.layout.activity_new_game);
  }
}
