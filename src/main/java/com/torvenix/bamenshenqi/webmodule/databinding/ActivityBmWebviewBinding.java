/*
 * Typed handle on the web-view activity layout: the FrameLayout container and the binding of the
 * included multi-window web view, both fixed in the constructor. The inflate overloads without a
 * component use DataBindingUtil's default one, and bind wraps a view already inflated from this
 * layout.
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
import com.torvenix.bamenshenqi.webmodule.R;

public abstract class ActivityBmWebviewBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout webContainer;

  @NonNull
  public final WebviewMultWindowBinding webView;

  protected ActivityBmWebviewBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout webContainer, WebviewMultWindowBinding webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.webContainer = webContainer;
    this.webView = webView;
  }

  @NonNull
  public static ActivityBmWebviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Passing attachToRoot false with a non-null root only borrows the root's layout params; the
    // caller adds the view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBmWebviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityBmWebviewBinding>inflateInternal(inflater, R.layout.activity_bm_webview, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBmWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBmWebviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent, so the root gets no layout params from a container.
    return ViewDataBinding.<ActivityBmWebviewBinding>inflateInternal(inflater, R.layout.activity_bm_webview, null, false, component);
  }

  public static ActivityBmWebviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBmWebviewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the mapper returning this layout's binding; a view whose tag doesn't
    // match makes the mapper throw.
    return (ActivityBmWebviewBinding)bind(component, view, R.layout.activity_bm_webview);
  }
}
