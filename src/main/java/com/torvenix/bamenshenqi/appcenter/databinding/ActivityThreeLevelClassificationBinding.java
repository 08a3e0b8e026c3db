/*
 * Declares the typed view handles of the three-level classification layout and its static
 * factories. Each inflate overload reaches inflateInternal with
 * R.layout.activity_three_level_classification, either under a given parent or with no parent at
 * all. Each bind overload wraps an already-inflated view. The six fields are set once, in the
 * constructor, from views the concrete subclass maps by id.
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

public abstract class ActivityThreeLevelClassificationBinding extends ViewDataBinding {
  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final View divider;

  /**
   * viewPager comes from id view_pager, while viewpager below comes from a separate id, viewpager.
   * They are two distinct pagers.
   */
  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final BamenActionBar actionBar;

  @NonNull
  public final View pagerTabStripTabsLine;

  /**
   * Mapped from id viewpager (slot 6), not from view_pager.
   */
  @NonNull
  public final ViewPager viewpager;

  /**
   * The subclass passes views in id-table order: indicator, divider, view_pager, action bar,
   * tab-strip line, viewpager.
   */
  protected ActivityThreeLevelClassificationBinding(Object _bindingComponent, View _root, int _localFieldCount, MagicIndicator magicIndicator, View divider, ViewPager viewPager, BamenActionBar actionBar, View pagerTabStripTabsLine, ViewPager viewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.magicIndicator = magicIndicator;
    this.divider = divider;
    this.viewPager = viewPager;
    this.actionBar = actionBar;
    this.pagerTabStripTabsLine = pagerTabStripTabsLine;
    this.viewpager = viewpager;
  }

  @NonNull
  public static ActivityThreeLevelClassificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Fills in the default DataBindingComponent, which is null unless the app set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityThreeLevelClassificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot follows LayoutInflater rules: when it is false, the parent is used only for
    // layout params and the view is not added to it.
    return ViewDataBinding.<ActivityThreeLevelClassificationBinding>inflateInternal(inflater, R.layout.activity_three_level_classification, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityThreeLevelClassificationBinding inflate(@NonNull LayoutInflater inflater) {
    // For inflation with no parent at all.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityThreeLevelClassificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null root and attachToRoot false, the returned root has no parent, and LayoutInflater
    // does not generate the root's layout params from a parent.
    return ViewDataBinding.<ActivityThreeLevelClassificationBinding>inflateInternal(inflater, R.layout.activity_three_level_classification, null, false, component);
  }

  public static ActivityThreeLevelClassificationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityThreeLevelClassificationBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from activity_three_level_classification.
    return (ActivityThreeLevelClassificationBinding)bind(component, view, R.layout.activity_three_level_classification);
  }
}
