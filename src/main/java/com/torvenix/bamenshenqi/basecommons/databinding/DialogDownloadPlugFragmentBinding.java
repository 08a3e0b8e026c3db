/*
 * Declares the data-binding type for the dialog_download_plug_fragment layout, exposing a progress
 * button, a type icon and four text views. The overloads without a component fill in
 * DataBindingUtil's default component. All inflate overloads reach ViewDataBinding.inflateInternal
 * with this layout id, and bind casts the binding registered for that id.
 * DialogDownloadPlugFragmentBindingImpl below maps the views and passes them to the constructor.
 */
package com.torvenix.bamenshenqi.basecommons.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvenix.bamenshenqi.basecommons.R;
import com.torvenix.bamenshenqi.basecommons.weight.BaseProgressButton;

public abstract class DialogDownloadPlugFragmentBinding extends ViewDataBinding {
  /**
   * BaseProgressButton from this module's weight package, taken from slot 5.
   */
  @NonNull
  public final BaseProgressButton progressButton;

  /**
   * Taken from slot 3 of the mapped views.
   */
  @NonNull
  public final AppCompatImageView pluginTypeIcon;

  /**
   * Taken from slot 2.
   */
  @NonNull
  public final AppCompatTextView briefIntroText;

  /**
   * Taken from slot 6.
   */
  @NonNull
  public final AppCompatTextView cancelText;

  /**
   * Taken from slot 1.
   */
  @NonNull
  public final AppCompatTextView titleText;

  /**
   * Taken from slot 4.
   */
  @NonNull
  public final AppCompatTextView updateInfoText;

  /**
   * Parameters follow the field order, not the slot order. For example, titleText is fifth here
   * but reads slot 1, so reordering either side silently swaps views of the same type.
   */
  public DialogDownloadPlugFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, BaseProgressButton progressButton, AppCompatImageView pluginTypeIcon,
      AppCompatTextView briefIntroText, AppCompatTextView cancelText, AppCompatTextView titleText,
      AppCompatTextView updateInfoText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressButton = progressButton;
    this.pluginTypeIcon = pluginTypeIcon;
    this.briefIntroText = briefIntroText;
    this.cancelText = cancelText;
    this.titleText = titleText;
    this.updateInfoText = updateInfoText;
  }

  @NonNull
  public static DialogDownloadPlugFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component to the deprecated two-argument form.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogDownloadPlugFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false attachToRoot return a detached tree for the caller to place.
    return ViewDataBinding.<DialogDownloadPlugFragmentBinding>inflateInternal(inflater, R.layout.dialog_download_plug_fragment, null, false, component);
  }

  @NonNull
  public static DialogDownloadPlugFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form with the default component filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogDownloadPlugFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the tree is also added to root.
    return ViewDataBinding.<DialogDownloadPlugFragmentBinding>inflateInternal(inflater, R.layout.dialog_download_plug_fragment, root, attachToRoot, component);
  }

  public static DialogDownloadPlugFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogDownloadPlugFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast requires the view to have been inflated from this layout.
    return (DialogDownloadPlugFragmentBinding)bind(component, view, R.layout.dialog_download_plug_fragment);
  }
}
