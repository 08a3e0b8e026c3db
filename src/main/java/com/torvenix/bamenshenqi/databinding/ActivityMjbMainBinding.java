/*
 * Exposes nine views of the activity_mjb_main layout as public final fields and offers static
 * factories that either inflate that layout or bind to a view already inflated from it. Every
 * factory ends in a shared data-binding routine keyed by R.layout.activity_mjb_main. The runtime
 * then builds the concrete subclass, whose constructor casts the mapped views and passes them into
 * this constructor. The overloads without a component argument fill in the default component from
 * DataBindingUtil, so callers normally use those.
 */
package com.torvenix.bamenshenqi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.torvenix.bamenshenqi.R;

public abstract class ActivityMjbMainBinding extends ViewDataBinding {
  @NonNull
  public final ImageView viewTopBg;

  @NonNull
  public final RadioGroup rgTabs;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final RadioButton tag0;

  @NonNull
  public final RadioButton tag1;

  @NonNull
  public final RadioButton tag2;

  @NonNull
  public final RadioButton tag3;

  @NonNull
  public final TextView tvMessageCount;

  @NonNull
  public final ImageView ivRedPoint;

  /**
   * Called by the generated subclass with views already cast from its mapped array, in the same
   * order as the fields; the field count tells the base class how many observable fields to track.
   */
  protected ActivityMjbMainBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView viewTopBg, RadioGroup rgTabs, FrameLayout fragmentContainer, RadioButton tag0, RadioButton tag1, RadioButton tag2, RadioButton tag3, TextView tvMessageCount, ImageView ivRedPoint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewTopBg = viewTopBg;
    this.rgTabs = rgTabs;
    this.fragmentContainer = fragmentContainer;
    this.tag0 = tag0;
    this.tag1 = tag1;
    this.tag2 = tag2;
    this.tag3 = tag3;
    this.tvMessageCount = tvMessageCount;
    this.ivRedPoint = ivRedPoint;
  }

  @NonNull
  public static ActivityMjbMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters, and the caller must add the
    // returned root view to a parent itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMjbMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMjbMainBinding>inflateInternal(inflater, R.layout.activity_mjb_main, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMjbMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component, so inflation goes through the overload below with no
    // parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMjbMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with no attaching means the root view gets no parent layout parameters from
    // the inflater.
    return ViewDataBinding.<ActivityMjbMainBinding>inflateInternal(inflater, R.layout.activity_mjb_main, null, false, component);
  }

  public static ActivityMjbMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMjbMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the shared bind returns the base binding type; the lookup goes by
    // layout id, so the view must come from activity_mjb_main.
    return (ActivityMjbMainBinding)bind(component, view, R.layout.activity_mjb_main);
  }
}
