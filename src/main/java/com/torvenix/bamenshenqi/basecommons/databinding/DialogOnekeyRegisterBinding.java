/*
 * Typed access to the views of the dialog_onekey_register layout: four text views and a frame
 * container, each held in a final field set once by the constructor. Callers get an instance
 * through inflate or bind; the overloads without a component pass DataBindingUtil's default
 * component on to the deprecated overloads that take one, which inflate or bind
 * R.layout.dialog_onekey_register.
 */
package com.torvenix.bamenshenqi.basecommons.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.torvenix.bamenshenqi.basecommons.R;

public abstract class DialogOnekeyRegisterBinding extends ViewDataBinding {
  @NonNull
  public final TextView showUsernameText;

  @NonNull
  public final TextView showPasswordText;

  @NonNull
  public final TextView rightKnowText;

  @NonNull
  public final TextView saveAlbumText;

  @NonNull
  public final FrameLayout containerLayout;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks;
   * DialogOnekeyRegisterBindingImpl passes 0.
   */
  protected DialogOnekeyRegisterBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView showUsernameText, TextView showPasswordText, TextView rightKnowText, TextView saveAlbumText, FrameLayout containerLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.showUsernameText = showUsernameText;
    this.showPasswordText = showPasswordText;
    this.rightKnowText = rightKnowText;
    this.saveAlbumText = saveAlbumText;
    this.containerLayout = containerLayout;
  }

  @NonNull
  public static DialogOnekeyRegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogOnekeyRegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates into root, attaching only when attachToRoot is true; root may be null.
    return ViewDataBinding.<DialogOnekeyRegisterBinding>inflateInternal(inflater, R.layout.dialog_onekey_register, root, attachToRoot, component);
  }

  @NonNull
  public static DialogOnekeyRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogOnekeyRegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null root and attachToRoot false the layout is inflated without a parent, so the
    // returned binding's root view is not attached anywhere.
    return ViewDataBinding.<DialogOnekeyRegisterBinding>inflateInternal(inflater, R.layout.dialog_onekey_register, null, false, component);
  }

  public static DialogOnekeyRegisterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogOnekeyRegisterBinding bind(@NonNull View view, @Nullable Object component) {
    // The binding is looked up for the dialog_onekey_register layout id, so view should be the
    // root of a view tree inflated from that layout.
    return (DialogOnekeyRegisterBinding)bind(component, view, R.layout.dialog_onekey_register);
  }
}
