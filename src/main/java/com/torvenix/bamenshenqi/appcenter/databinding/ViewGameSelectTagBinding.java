/*
 * Binding class for the view_game_select_tag layout, holding its tag image and tag text views.
 * Every static inflate and bind overload ends in the base class's inflateInternal or bind with
 * this layout id. Overloads without a component pass DataBindingUtil's default component.
 */
package com.torvenix.bamenshenqi.appcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvenix.bamenshenqi.appcenter.R;

public abstract class ViewGameSelectTagBinding extends ViewDataBinding {

  @NonNull
  public final ImageView gameTagImage;

  @NonNull
  public final TextView gameTagText;

  /**
   * _localFieldCount is passed to the base class to size its set of observed fields. The two views
   * are kept as final fields.
   */
  public ViewGameSelectTagBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView gameTagImage, TextView gameTagText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gameTagImage = gameTagImage;
    this.gameTagText = gameTagText;
  }

  @NonNull
  public static ViewGameSelectTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the default component. The parent may be null, and it only receives the view when
    // attachToParent is true.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewGameSelectTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ViewGameSelectTagBinding>inflateInternal(inflater, R.layout.view_game_select_tag, parent, attachToParent, component);
  }

  @NonNull
  public static ViewGameSelectTagBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is not attached anywhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewGameSelectTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToParent false leaves the caller to add the root to a container.
    return ViewDataBinding.<ViewGameSelectTagBinding>inflateInternal(inflater, R.layout.view_game_select_tag, null, false, component);
  }

  public static ViewGameSelectTagBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewGameSelectTagBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding to build for the given view.
    return (ViewGameSelectTagBinding)bind(component, view, R.layout.view_game_select_tag);
  }
}
