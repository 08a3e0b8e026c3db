/*
 * Wraps the fragment_app_share_details layout, which exposes no view fields, with static factories
 * to inflate the layout or attach to a view already inflated from it. Each path ends in a
 * ViewDataBinding helper given R.layout.fragment_app_share_details, which builds the concrete
 * subclass and returns it through this type. The component-free overloads pass
 * DataBindingUtil.getDefaultComponent() to their @Deprecated counterparts.
 */
package com.torvenix.bamenshenqi.appcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.torvenix.bamenshenqi.appcenter.R;

public abstract class FragmentAppShareDetailsBinding extends ViewDataBinding {
  /**
   * Takes only the observed-field count and root, as the layout exposes no views to this class.
   */
  protected FragmentAppShareDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentAppShareDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // root supplies layout params if attachToRoot is false and receives the inflated view if it is
    // true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAppShareDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The fixed layout id keeps inflation and binding type in step.
    return ViewDataBinding.<FragmentAppShareDetailsBinding>inflateInternal(inflater, R.layout.fragment_app_share_details, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAppShareDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated with no parent, so the root view is detached and has no container layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAppShareDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentAppShareDetailsBinding>inflateInternal(inflater, R.layout.fragment_app_share_details, null, false, component);
  }

  public static FragmentAppShareDetailsBinding bind(@NonNull View view) {
    // Requires view to be a fragment_app_share_details root, since lookup is by that layout id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAppShareDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the general binding returned by the helper.
    return (FragmentAppShareDetailsBinding)bind(component, view, R.layout.fragment_app_share_details);
  }
}
