/*
 * Declares the data-binding type for the activity_native_webview layout, which exposes the action
 * bar and web view as final fields. The overloads without a component fill in DataBindingUtil's
 * default component, and the others pass it on. Every inflate path ends in
 * ViewDataBinding.inflateInternal with this layout id, and bind casts the binding found for that
 * id. ActivityNativeWebviewBindingImpl below supplies the concrete views.
 */
package com.torvenix.bamenshenqi.basecommons.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvenix.bamenshenqi.basecommons.R;
import com.torvenix.bamenshenqi.basecommons.view.actionbar.BamenActionBar;

public abstract class ActivityNativeWebviewBinding extends ViewDataBinding {
  @NonNull
  public final BamenActionBar actionBar;

  @NonNull
  public final WebView webView;

  /**
   * _localFieldCount sizes the table of observed local fields; the implementation below passes 0
   * because it observes nothing.
   */
  public ActivityNativeWebviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BamenActionBar actionBar, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.webView = webView;
  }

  @NonNull
  public static ActivityNativeWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component, so callers normally need only this overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityNativeWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false, the inflated view has no parent, and the caller
    // must attach it.
    return ViewDataBinding.<ActivityNativeWebviewBinding>inflateInternal(inflater, R.layout.activity_native_webview, null, false, component);
  }

  @NonNull
  public static ActivityNativeWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityNativeWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityNativeWebviewBinding>inflateInternal(inflater, R.layout.activity_native_webview, root, attachToRoot, component);
  }

  public static ActivityNativeWebviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNativeWebviewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The static ViewDataBinding.bind returns the binding registered for this layout id as a plain
    // ViewDataBinding, hence the cast.
    return (ActivityNativeWebviewBinding)bind(component, view, R.layout.activity_native_webview);
  }
}
