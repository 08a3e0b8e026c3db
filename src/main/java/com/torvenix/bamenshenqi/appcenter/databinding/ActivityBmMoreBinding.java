/*
 * Gives typed access to the FrameLayout and action bar of the activity_bm_more layout, with no
 * bindable variable. Its inflate and bind factories all resolve through ViewDataBinding with
 * R.layout.activity_bm_more. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated ones, so both routes share one path.
 */
package com.torvenix.bamenshenqi.appcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvenix.bamenshenqi.appcenter.R;
import com.torvenix.bamenshenqi.basecommons.view.actionbar.BamenActionBar;

public abstract class ActivityBmMoreBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final BamenActionBar actionBar;

  /**
   * Both views are stored as given, and the caller must supply them in the order frameLayout, then
   * actionBar.
   */
  public ActivityBmMoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frameLayout, BamenActionBar actionBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameLayout = frameLayout;
    this.actionBar = actionBar;
  }

  @NonNull
  public static ActivityBmMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root may supply layout params, and the tree is added to it only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBmMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityBmMoreBinding>inflateInternal(inflater, R.layout.activity_bm_more, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBmMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBmMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is used, so the caller attaches the returned root itself, for example through
    // setContentView.
    return ViewDataBinding.<ActivityBmMoreBinding>inflateInternal(inflater, R.layout.activity_bm_more, null, false, component);
  }

  public static ActivityBmMoreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBmMoreBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of an inflated activity_bm_more.
    return (ActivityBmMoreBinding)bind(component, view, R.layout.activity_bm_more);
  }
}
