/*
 * Declares the typed views of the anti-addiction real-name layout: an auth button, the action bar
 * and two text views. Static factories inflate that layout or bind an existing view. There are no
 * bindable variables, so the binding only gives direct, typed access to those views.
 */
package com.torvenix.bamenshenqi.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.torvenix.bamenshenqi.basecommons.view.actionbar.BamenActionBar;
import com.torvenix.bamenshenqi.usercenter.R;

public abstract class ActivityRealNameAntiAddictionBinding extends ViewDataBinding {
  @NonNull
  public final Button authButton;

  @NonNull
  public final BamenActionBar actionBar;

  @NonNull
  public final TextView realNameText;

  @NonNull
  public final TextView idCardText;

  /**
   * The views arrive already located and cast; the constructor only stores them.
   */
  protected ActivityRealNameAntiAddictionBinding(Object _bindingComponent, View _root, int _localFieldCount, Button authButton, BamenActionBar actionBar, TextView realNameText, TextView idCardText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.authButton = authButton;
    this.actionBar = actionBar;
    this.realNameText = realNameText;
    this.idCardText = idCardText;
  }

  @NonNull
  public static ActivityRealNameAntiAddictionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRealNameAntiAddictionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The layout id selects the implementing binding class.
    return ViewDataBinding.<ActivityRealNameAntiAddictionBinding>inflateInternal(inflater, R.layout.activity_real_name_anti_addiction, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRealNameAntiAddictionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRealNameAntiAddictionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent container.
    return ViewDataBinding.<ActivityRealNameAntiAddictionBinding>inflateInternal(inflater, R.layout.activity_real_name_anti_addiction, null, false, component);
  }

  public static ActivityRealNameAntiAddictionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRealNameAntiAddictionBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view tree already inflated from this layout rather than inflating a new one.
    return (ActivityRealNameAntiAddictionBinding)bind(component, view, R.layout.activity_real_name_anti_addiction);
  }
}
