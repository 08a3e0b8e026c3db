/*
 * Declares the view fields of the common game category layout, namely a MagicIndicator, a
 * ViewPager and an action bar, plus static inflate and bind methods for that layout. The subclass
 * sets the three final fields once through the protected constructor. Every inflate overload
 * funnels into inflateInternal with R.layout.activity_common_game_category, and bind goes through
 * the library's bind with the same layout id.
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

public abstract class ActivityCommonGameCategoryBinding extends ViewDataBinding {
  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final BamenActionBar actionBar;

  /**
   * The fields are final and set only here, so they cannot be replaced after construction.
   */
  protected ActivityCommonGameCategoryBinding(Object _bindingComponent, View _root, int _localFieldCount, MagicIndicator magicIndicator, ViewPager viewPager, BamenActionBar actionBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.magicIndicator = magicIndicator;
    this.viewPager = viewPager;
    this.actionBar = actionBar;
  }

  @NonNull
  public static ActivityCommonGameCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCommonGameCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCommonGameCategoryBinding>inflateInternal(inflater, R.layout.activity_common_game_category, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCommonGameCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing only an inflater yields a detached view with no parent layout parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCommonGameCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityCommonGameCategoryBinding>inflateInternal(inflater, R.layout.activity_common_game_category, null, false, component);
  }

  public static ActivityCommonGameCategoryBinding bind(@NonNull View view) {
    // Uses the default component, the same one the inflate overloads use.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCommonGameCategoryBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityCommonGameCategoryBinding)bind(component, view, R.layout.activity_common_game_category);
  }
}
