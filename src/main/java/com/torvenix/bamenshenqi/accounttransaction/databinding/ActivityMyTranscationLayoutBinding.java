/*
 * Declares the typed holder for the activity_my_transcation_layout screen: an action bar, a
 * MagicIndicator tab strip and a ViewPager, found by id. It has no bindable variables, so callers
 * only inflate or bind it and then configure these views in code, for example pairing the
 * indicator with the pager's pages.
 */
package com.torvenix.bamenshenqi.accounttransaction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewpager.widget.ViewPager;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.torvenix.bamenshenqi.accounttransaction.R;
import com.torvenix.bamenshenqi.basecommons.view.actionbar.BamenActionBar;
import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class ActivityMyTranscationLayoutBinding extends ViewDataBinding {
  /**
   * References are set once in the constructor and never change.
   */
  @NonNull
  public final BamenActionBar btActionBar;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final ViewPager viewpager;

  /**
   * The Impl passes 0 local fields, since nothing in this layout is observed.
   */
  protected ActivityMyTranscationLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, BamenActionBar btActionBar, MagicIndicator magicIndicator, ViewPager viewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btActionBar = btActionBar;
    this.magicIndicator = magicIndicator;
    this.viewpager = viewpager;
  }

  @NonNull
  public static ActivityMyTranscationLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default binding component; with attachToRoot true the tree is also added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyTranscationLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The explicit component is passed through unchanged, null included.
    return ViewDataBinding.<ActivityMyTranscationLayoutBinding>inflateInternal(inflater, R.layout.activity_my_transcation_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMyTranscationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyTranscationLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent, so the root's layout parameters are not resolved against a
    // container.
    return ViewDataBinding.<ActivityMyTranscationLayoutBinding>inflateInternal(inflater, R.layout.activity_my_transcation_layout, null, false, component);
  }

  /**
   * Wraps a view tree already inflated from this layout instead of creating one.
   */
  public static ActivityMyTranscationLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMyTranscationLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityMyTranscationLayoutBinding)bind(component, view, R.layout.activity_my_transcation_layout);
  }
}
