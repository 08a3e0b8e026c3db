/*
 * Declares the binding type for the newer-welfare layout. It holds references to an action bar, a
 * recycler view, four text views and the binding of an included welfare-video layout, plus a
 * bindable ClickHandler. The static inflate and bind methods resolve to ViewDataBinding with
 * R.layout.activity_newer_welfare, falling back to DataBindingUtil.getDefaultComponent().
 * Subclasses pass the views to the constructor and implement setClickHandler.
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
import androidx.recyclerview.widget.RecyclerView;
import com.torvenix.bamenshenqi.basecommons.view.actionbar.BamenActionBar;
import com.torvenix.bamenshenqi.usercenter.R;

public abstract class ActivityNewerWelfareBinding extends ViewDataBinding {
  @NonNull
  public final BamenActionBar actionBar;

  /**
   * This is a child binding object, not a view, and the included layout's own views are reached
   * through it.
   */
  @NonNull
  public final LayoutWelfareVideoBinding layoutAcRWelfareVideo;

  @NonNull
  public final TextView tvAcRWelfareTitle;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvAcRWelfareCenter;

  @NonNull
  public final TextView tvAcRWelfareRule;

  @NonNull
  public final TextView tvReceive;

  /**
   * Stays null until a subclass's setClickHandler assigns it, and getClickHandler returns it
   * unchanged.
   */
  @Bindable
  protected ClickHandler mClickHandler;

  /**
   * The included layout's binding arrives already built, and the parameters follow the field
   * order.
   */
  protected ActivityNewerWelfareBinding(Object _bindingComponent, View _root, int _localFieldCount, BamenActionBar actionBar, LayoutWelfareVideoBinding layoutAcRWelfareVideo, TextView tvAcRWelfareTitle, RecyclerView recyclerView, TextView tvAcRWelfareCenter, TextView tvAcRWelfareRule, TextView tvReceive) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.layoutAcRWelfareVideo = layoutAcRWelfareVideo;
    this.tvAcRWelfareTitle = tvAcRWelfareTitle;
    this.recyclerView = recyclerView;
    this.tvAcRWelfareCenter = tvAcRWelfareCenter;
    this.tvAcRWelfareRule = tvAcRWelfareRule;
    this.tvReceive = tvReceive;
  }

  public abstract void setClickHandler(@Nullable ClickHandler clickHandler);

  @Nullable
  public ClickHandler getClickHandler() {
    return mClickHandler;
  }

  @NonNull
  public static ActivityNewerWelfareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the default component; attachToRoot decides whether root receives the
    // inflated layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNewerWelfareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityNewerWelfareBinding>inflateInternal(inflater, R.layout.activity_newer_welfare, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityNewerWelfareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNewerWelfareBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and no attach, so the caller must add the returned root view itself.
    return ViewDataBinding.<ActivityNewerWelfareBinding>inflateInternal(inflater, R.layout.activity_newer_welfare, null, false, component);
  }

  public static ActivityNewerWelfareBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNewerWelfareBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if view is the root of an activity_newer_welfare layout.
    return (ActivityNewerWelfareBinding)bind(component, view, R.layout.activity_newer_welfare);
  }
}
