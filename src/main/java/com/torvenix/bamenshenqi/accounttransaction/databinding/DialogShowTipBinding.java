/*
 * Holds typed references to the views of the dialog_show_tip layout, so callers reach them without
 * lookups. The static inflate overloads build the layout and a binding in one step, while bind
 * wraps a view that is already inflated. The overloads without a component forward to the
 * component-taking ones with DataBindingUtil.getDefaultComponent(). Every view field is final and
 * filled once by the constructor, so a binding points at the same views for its whole life.
 */
package com.torvenix.bamenshenqi.accounttransaction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvenix.bamenshenqi.accounttransaction.R;
import com.torvenix.bamenshenqi.basecommons.view.actionbar.BamenActionBar;

/**
 * Abstract so that a concrete subclass supplies the rebinding logic. Callers hold this type and
 * read the public view fields directly.
 */
public abstract class DialogShowTipBinding extends ViewDataBinding {
  @NonNull
  public final BamenActionBar actionBar;

  @NonNull
  public final LinearLayout checkboxLayout;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final RelativeLayout dialogBar;

  @NonNull
  public final Button dialogBtn;

  @NonNull
  public final TextView dialogCheckTv;

  @NonNull
  public final ImageView dialogImg;

  @NonNull
  public final TextView dialogIntro;

  @NonNull
  public final TextView dialogNotes;

  @NonNull
  public final ImageView dialogSelect;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final TextView dialogTvFour;

  @NonNull
  public final TextView dialogTvOne;

  @NonNull
  public final TextView dialogTvThree;

  @NonNull
  public final TextView dialogTvTwo;

  /**
   * Takes the views already found in the inflated tree, in this parameter order, and stores each
   * in the field of the same name. The base constructor first records the root and the count of
   * observed fields.
   */
  public DialogShowTipBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BamenActionBar actionBar, LinearLayout checkboxLayout, LinearLayout contentLayout,
      RelativeLayout dialogBar, Button dialogBtn, TextView dialogCheckTv, ImageView dialogImg,
      TextView dialogIntro, TextView dialogNotes, ImageView dialogSelect, TextView dialogTitle,
      TextView dialogTvFour, TextView dialogTvOne, TextView dialogTvThree, TextView dialogTvTwo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.checkboxLayout = checkboxLayout;
    this.contentLayout = contentLayout;
    this.dialogBar = dialogBar;
    this.dialogBtn = dialogBtn;
    this.dialogCheckTv = dialogCheckTv;
    this.dialogImg = dialogImg;
    this.dialogIntro = dialogIntro;
    this.dialogNotes = dialogNotes;
    this.dialogSelect = dialogSelect;
    this.dialogTitle = dialogTitle;
    this.dialogTvFour = dialogTvFour;
    this.dialogTvOne = dialogTvOne;
    this.dialogTvThree = dialogTvThree;
    this.dialogTvTwo = dialogTvTwo;
  }

  @NonNull
  public static DialogShowTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the app-wide default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogShowTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.dialog_show_tip under root and returns the binding for it.
    // The new tree is attached to root only when attachToRoot is true.
    return ViewDataBinding.<DialogShowTipBinding>inflateInternal(inflater, R.layout.dialog_show_tip, root, attachToRoot, component);
  }

  @NonNull
  public static DialogShowTipBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the root-less overload below, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogShowTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with false returns the tree detached, sized with default layout params until a
    // caller adds it to a parent.
    return ViewDataBinding.<DialogShowTipBinding>inflateInternal(inflater, R.layout.dialog_show_tip, null, false, component);
  }

  public static DialogShowTipBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogShowTipBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the base bind which binding class to create for the view, and the cast
    // narrows its general result to this type.
    return (DialogShowTipBinding)bind(component, view, R.layout.dialog_show_tip);
  }
}
