/*
 * Typed access to the views of the fragment_dialog_updateinfo layout: an icon image, seven text
 * views, a plain View and two LinearLayouts, each held in a final field set once by the
 * constructor. Instances come from inflate or bind; the overloads without a component supply
 * DataBindingUtil's default component and forward to the deprecated overloads that take one, which
 * work on R.layout.fragment_dialog_updateinfo.
 */
package com.torvenix.bamenshenqi.basecommons.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.torvenix.bamenshenqi.basecommons.R;

public abstract class FragmentDialogUpdateinfoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView updateInfoText;

  @NonNull
  public final TextView versionCodeText;

  @NonNull
  public final TextView appSizeText;

  @NonNull
  public final TextView updateImmediatelyText;

  /**
   * Typed as View rather than a subclass, so only View methods such as setVisibility are available
   * on it without a cast.
   */
  @NonNull
  public final View updateLineTwo;

  @NonNull
  public final TextView downloadFinishText;

  @NonNull
  public final TextView nextTimeText;

  @NonNull
  public final TextView updateText;

  @NonNull
  public final LinearLayout updateLayout;

  @NonNull
  public final LinearLayout updateImageLayout;

  /**
   * Argument order must follow the order the subclass passes its casts in; swapping two TextViews
   * would still compile but bind the wrong views to the fields.
   */
  protected FragmentDialogUpdateinfoBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView iconImage, TextView updateInfoText, TextView versionCodeText, TextView appSizeText, TextView updateImmediatelyText, View updateLineTwo, TextView downloadFinishText, TextView nextTimeText, TextView updateText, LinearLayout updateLayout, LinearLayout updateImageLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconImage = iconImage;
    this.updateInfoText = updateInfoText;
    this.versionCodeText = versionCodeText;
    this.appSizeText = appSizeText;
    this.updateImmediatelyText = updateImmediatelyText;
    this.updateLineTwo = updateLineTwo;
    this.downloadFinishText = downloadFinishText;
    this.nextTimeText = nextTimeText;
    this.updateText = updateText;
    this.updateLayout = updateLayout;
    this.updateImageLayout = updateImageLayout;
  }

  @NonNull
  public static FragmentDialogUpdateinfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDialogUpdateinfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates into root, attaching only when attachToRoot is true; root may be null.
    return ViewDataBinding.<FragmentDialogUpdateinfoBinding>inflateInternal(inflater, R.layout.fragment_dialog_updateinfo, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDialogUpdateinfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDialogUpdateinfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching, so the returned binding's root view is not
    // yet in any hierarchy.
    return ViewDataBinding.<FragmentDialogUpdateinfoBinding>inflateInternal(inflater, R.layout.fragment_dialog_updateinfo, null, false, component);
  }

  public static FragmentDialogUpdateinfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDialogUpdateinfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The binding is looked up for the fragment_dialog_updateinfo layout id, so view should be the
    // root inflated from that layout.
    return (FragmentDialogUpdateinfoBinding)bind(component, view, R.layout.fragment_dialog_updateinfo);
  }
}
