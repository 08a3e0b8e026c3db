/*
 * Binds the webview_mult_window layout to typed fields: a FrameLayout head area and a WebView from
 * com.tencent.smtt.sdk. Each inflate overload without a component passes DataBindingUtil's default
 * component on. The overload that takes a component gives the layout id to
 * ViewDataBinding.inflateInternal, and bind wraps a view that is already inflated. The two fields
 * are set only through the protected constructor, which the concrete subclass calls with views it
 * has found by id.
 */
package com.torvenix.bamenshenqi.webmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.tencent.smtt.sdk.WebView;
import com.torvenix.bamenshenqi.webmodule.R;

public abstract class WebviewMultWindowBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout headLayout;

  @NonNull
  public final WebView tbsWebview;

  /**
   * Both views must come from _root; the subclass passes 0 for _localFieldCount because the layout
   * observes nothing.
   */
  protected WebviewMultWindowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout headLayout, WebView tbsWebview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headLayout = headLayout;
    this.tbsWebview = tbsWebview;
  }

  @NonNull
  public static WebviewMultWindowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WebviewMultWindowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params.
    return ViewDataBinding.<WebviewMultWindowBinding>inflateInternal(inflater, R.layout.webview_mult_window, root, attachToRoot, component);
  }

  @NonNull
  public static WebviewMultWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WebviewMultWindowBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent means no parent layout params are applied to the inflated root.
    return ViewDataBinding.<WebviewMultWindowBinding>inflateInternal(inflater, R.layout.webview_mult_window, null, false, component);
  }

  public static WebviewMultWindowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WebviewMultWindowBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated webview_mult_window layout for this cast to hold.
    return (WebviewMultWindowBinding)bind(component, view, R.layout.webview_mult_window);
  }
}
