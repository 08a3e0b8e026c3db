/*
 * Typed handle over the view_app_details_header layout. It has fifteen view fields (images, texts,
 * two FlowLineLayouts) and one bindable AppDetailsHeaderVM variable. setViewModel is abstract and
 * left to the implementing class, which stores the model, flags it dirty and asks for a rebind;
 * getViewModel only reads the stored field. Instances come from inflate, which inflates the
 * layout, or from bind, which wraps a view already inflated from it, both keyed by
 * R.layout.view_app_details_header.
 */
package com.torvenix.bamenshenqi.appcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvenix.bamenshenqi.appcenter.R;
import com.torvenix.bamenshenqi.appcenter.vm.view.AppDetailsHeaderVM;
import com.torvenix.bamenshenqi.basecommons.view.BmRoundCardImageView;
import com.torvenix.bamenshenqi.basecommons.weight.FlowLineLayout;

public abstract class ViewAppDetailsHeaderBinding extends ViewDataBinding {

  @NonNull
  public final ImageView appBackground;

  @NonNull
  public final BmRoundCardImageView appIcon;

  @NonNull
  public final ImageView applyRebateIcon;

  @NonNull
  public final ImageView autoRebateIcon;

  @NonNull
  public final FlowLineLayout keyWorkLayout;

  @NonNull
  public final FlowLineLayout keyWorkTwoLayout;

  @NonNull
  public final TextView versionText;

  @NonNull
  public final TextView downCountText;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView markText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView sizeText;

  @NonNull
  public final TextView heatText;

  @NonNull
  public final TextView identificationText;

  @NonNull
  public final ImageView ageAppropriateIcon;

  /**
   * Written through setViewModel so that the change is flagged and a rebind is queued. The
   * implementing class reads it when a click happens. Null is allowed, and then clicks on the
   * background and the version text do nothing.
   */
  @Bindable
  public AppDetailsHeaderVM mViewModel;

  /**
   * The fifteen views arrive in a fixed order that the implementing class fills from its bindings
   * array. Several share a type (ImageView, TextView, FlowLineLayout), so a wrong order would
   * still compile but would wire the wrong view to a field.
   */
  public ViewAppDetailsHeaderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView appBackground, BmRoundCardImageView appIcon,
      ImageView applyRebateIcon, ImageView autoRebateIcon, FlowLineLayout keyWorkLayout,
      FlowLineLayout keyWorkTwoLayout, TextView versionText, TextView downCountText,
      TextView labelText, TextView markText, TextView nameText, TextView sizeText, TextView heatText,
      TextView identificationText, ImageView ageAppropriateIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBackground = appBackground;
    this.appIcon = appIcon;
    this.applyRebateIcon = applyRebateIcon;
    this.autoRebateIcon = autoRebateIcon;
    this.keyWorkLayout = keyWorkLayout;
    this.keyWorkTwoLayout = keyWorkTwoLayout;
    this.versionText = versionText;
    this.downCountText = downCountText;
    this.labelText = labelText;
    this.markText = markText;
    this.nameText = nameText;
    this.sizeText = sizeText;
    this.heatText = heatText;
    this.identificationText = identificationText;
    this.ageAppropriateIcon = ageAppropriateIcon;
  }

  /**
   * Implementations must store the model in mViewModel, because getViewModel returns that field
   * and nothing else.
   */
  public abstract void setViewModel(@Nullable AppDetailsHeaderVM viewModel);

  @Nullable
  public AppDetailsHeaderVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ViewAppDetailsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewAppDetailsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewAppDetailsHeaderBinding>inflateInternal(inflater, R.layout.view_app_details_header, root, attachToRoot, component);
  }

  @NonNull
  public static ViewAppDetailsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewAppDetailsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewAppDetailsHeaderBinding>inflateInternal(inflater, R.layout.view_app_details_header, null, false, component);
  }

  /**
   * Uses the default component, and view must come from view_app_details_header.
   */
  public static ViewAppDetailsHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewAppDetailsHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewAppDetailsHeaderBinding)bind(component, view, R.layout.view_app_details_header);
  }
}
