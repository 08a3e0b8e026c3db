/*
 * Holds typed references to the thirteen views of the include_app_detail_bottom layout, plus one
 * AppDetailVM variable. Every static inflate overload ends in ViewDataBinding.inflateInternal with
 * that layout id, and bind wraps a view that is already inflated. The class is abstract, so the
 * object returned is always a concrete subclass that implements setVm and fills the final view
 * fields through the constructor.
 */
package com.torvenix.bamenshenqi.appcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvenix.bamenshenqi.appcenter.R;
import com.torvenix.bamenshenqi.appcenter.vm.appdetails.AppDetailVM;
import com.torvenix.bamenshenqi.basecommons.weight.AppDetailProgressButton;

/**
 * The view fields are final and set once in the constructor, so they stay fixed for the binding's
 * lifetime; mVm is the only field that can change.
 */
public abstract class IncludeAppDetailBottomBinding extends ViewDataBinding {
  @NonNull
  public final AppDetailProgressButton acceleratedEditionButton;

  @NonNull
  public final AppDetailProgressButton appDetailBottomDown;

  @NonNull
  public final TextView addShortcutText;

  @NonNull
  public final Button appointmentButton;

  @NonNull
  public final Button bottomCommentButton;

  @NonNull
  public final LinearLayout bottomDownLayout;

  @NonNull
  public final TextView collectionText;

  @NonNull
  public final LinearLayout downloadingModeLayout;

  @NonNull
  public final AppDetailProgressButton officialEditionButton;

  @NonNull
  public final Button playingButton;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final AppDetailProgressButton scriptEditionButton;

  @NonNull
  public final TextView shareText;

  /**
   * Starts null, is read through getVm, and is assigned by the subclass's setVm.
   */
  @Bindable
  public AppDetailVM mVm;

  /**
   * The parameter order differs from the field order above, and a subclass must pass views in
   * exactly this order. For example, the first view argument becomes appDetailBottomDown, so
   * swapping two arguments of the same type would compile but attach the wrong button.
   */
  public IncludeAppDetailBottomBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppDetailProgressButton appDetailBottomDownButton,
      AppDetailProgressButton acceleratedEditionButton, Button appointmentButton,
      Button bottomCommentButton, AppDetailProgressButton officialEditionButton,
      Button playingButton, AppDetailProgressButton scriptEditionButton,
      LinearLayout bottomDownLayout, LinearLayout downloadingModeLayout,
      RelativeLayout rootLayout, TextView addShortcutText, TextView collectionText,
      TextView shareText) {
    // Hands the component, the root view and the count of observed fields to the base class
    // unchanged.
    super(_bindingComponent, _root, _localFieldCount);
    this.appDetailBottomDown = appDetailBottomDownButton;
    this.acceleratedEditionButton = acceleratedEditionButton;
    this.appointmentButton = appointmentButton;
    this.bottomCommentButton = bottomCommentButton;
    this.officialEditionButton = officialEditionButton;
    this.playingButton = playingButton;
    this.scriptEditionButton = scriptEditionButton;
    this.bottomDownLayout = bottomDownLayout;
    this.downloadingModeLayout = downloadingModeLayout;
    this.rootLayout = rootLayout;
    this.addShortcutText = addShortcutText;
    this.collectionText = collectionText;
    this.shareText = shareText;
  }

  /**
   * Accepts null, so a caller can detach the view model.
   */
  public abstract void setVm(@Nullable AppDetailVM vm);

  @Nullable
  public AppDetailVM getVm() {
    return mVm;
  }

  @NonNull
  public static IncludeAppDetailBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the library's default component. Under standard LayoutInflater rules, attachToRoot
    // has no effect when root is null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IncludeAppDetailBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here, and the layout id decides which XML is inflated. If the layout
    // is renamed, every R.layout reference in this class must follow.
    return ViewDataBinding.<IncludeAppDetailBottomBinding>inflateInternal(inflater, R.layout.include_app_detail_bottom, root, attachToRoot, component);
  }

  @NonNull
  public static IncludeAppDetailBottomBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no container layout params are applied until the caller adds
    // the root view somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IncludeAppDetailBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, which keeps the inflated tree detached.
    return ViewDataBinding.<IncludeAppDetailBottomBinding>inflateInternal(inflater, R.layout.include_app_detail_bottom, null, false, component);
  }

  public static IncludeAppDetailBottomBinding bind(@NonNull View view) {
    // Wraps a view that was already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeAppDetailBottomBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the result of the base class's bind helper, so the view is expected to come from
    // include_app_detail_bottom.
    return (IncludeAppDetailBottomBinding)bind(component, view, R.layout.include_app_detail_bottom);
  }
}
