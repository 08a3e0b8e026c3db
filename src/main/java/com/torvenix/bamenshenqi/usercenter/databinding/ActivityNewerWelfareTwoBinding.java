/*
 * Declares the typed view fields and the clickProxy variable for the second welfare layout. Static
 * factories inflate that layout or bind a view that is already inflated. Overloads without a
 * component pass DataBindingUtil's default component, and the component overloads call
 * ViewDataBinding with the layout id, which selects the implementing class. setClickProxy is
 * abstract; the implementation stores the value and schedules a rebind.
 */
package com.torvenix.bamenshenqi.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import app.shared.core.base.listener.ClickHandler;
import com.torvenix.bamenshenqi.basecommons.view.actionbar.BamenActionBar;
import com.torvenix.bamenshenqi.usercenter.R;

public abstract class ActivityNewerWelfareTwoBinding extends ViewDataBinding {
  @NonNull
  public final BamenActionBar actionBar;

  /**
   * The included video layout is exposed as its own binding object, not as a plain view.
   */
  @NonNull
  public final LayoutWelfareVideoBinding videoLayout;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView tvReceive;

  /**
   * Holds the handler last passed to setClickProxy; read by getClickProxy and by the rebinding
   * code.
   */
  @Bindable
  protected ClickHandler mClickProxy;

  /**
   * The views arrive already located and cast; the constructor only stores them in the final
   * fields.
   */
  protected ActivityNewerWelfareTwoBinding(Object _bindingComponent, View _root, int _localFieldCount, BamenActionBar actionBar, LayoutWelfareVideoBinding videoLayout, TextView contentText, TextView tvReceive) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.videoLayout = videoLayout;
    this.contentText = contentText;
    this.tvReceive = tvReceive;
  }

  public abstract void setClickProxy(@Nullable ClickHandler clickProxy);

  @Nullable
  public ClickHandler getClickProxy() {
    return mClickProxy;
  }

  @NonNull
  public static ActivityNewerWelfareTwoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNewerWelfareTwoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The layout id tells the library which binding class to build for the inflated views.
    return ViewDataBinding.<ActivityNewerWelfareTwoBinding>inflateInternal(inflater, R.layout.activity_newer_welfare_two, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityNewerWelfareTwoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNewerWelfareTwoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the root gets no layout parameters until it is added to a
    // container.
    return ViewDataBinding.<ActivityNewerWelfareTwoBinding>inflateInternal(inflater, R.layout.activity_newer_welfare_two, null, false, component);
  }

  public static ActivityNewerWelfareTwoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNewerWelfareTwoBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view tree that was already inflated from this layout instead of inflating a new one.
    return (ActivityNewerWelfareTwoBinding)bind(component, view, R.layout.activity_newer_welfare_two);
  }
}
