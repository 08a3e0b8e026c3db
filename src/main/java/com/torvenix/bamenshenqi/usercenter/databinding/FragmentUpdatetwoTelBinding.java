/*
 * Gives typed handles to six views of the fragment_updatetwo_tel layout: a button, three text
 * views, an image view and an edit field. It also supplies static factories that inflate the
 * layout or bind an existing view of it. Factories without a component use DataBindingUtil's
 * default component and forward to the deprecated overloads, which call ViewDataBinding. The
 * subclass finds the views and passes them to the protected constructor.
 */
package com.torvenix.bamenshenqi.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.torvenix.bamenshenqi.usercenter.R;

public abstract class FragmentUpdatetwoTelBinding extends ViewDataBinding {
  @NonNull
  public final Button sendCodeButton;

  @NonNull
  public final TextView currentPhone;

  @NonNull
  public final TextView phoneText;

  @NonNull
  public final TextView tipText;

  @NonNull
  public final ImageView tipIcon;

  @NonNull
  public final EditText identifyingCodeEdit;

  /**
   * The argument order must match the order in which the subclass passes slots 1 to 6 of its
   * bindings array; swapping two of the TextView arguments would still compile and wire the wrong
   * views.
   */
  protected FragmentUpdatetwoTelBinding(Object _bindingComponent, View _root, int _localFieldCount, Button sendCodeButton, TextView currentPhone, TextView phoneText, TextView tipText, ImageView tipIcon, EditText identifyingCodeEdit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.sendCodeButton = sendCodeButton;
    this.currentPhone = currentPhone;
    this.phoneText = phoneText;
    this.tipText = tipText;
    this.tipIcon = tipIcon;
    this.identifyingCodeEdit = identifyingCodeEdit;
  }

  @NonNull
  public static FragmentUpdatetwoTelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUpdatetwoTelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_updatetwo_tel under root; with attachToRoot false, root only supplies
    // layout parameters.
    return ViewDataBinding.<FragmentUpdatetwoTelBinding>inflateInternal(inflater, R.layout.fragment_updatetwo_tel, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentUpdatetwoTelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUpdatetwoTelBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and no attachment, so the returned root must be added to a container by the
    // caller.
    return ViewDataBinding.<FragmentUpdatetwoTelBinding>inflateInternal(inflater, R.layout.fragment_updatetwo_tel, null, false, component);
  }

  public static FragmentUpdatetwoTelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentUpdatetwoTelBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from fragment_updatetwo_tel; the cast assumes that layout.
    return (FragmentUpdatetwoTelBinding)bind(component, view, R.layout.fragment_updatetwo_tel);
  }
}
