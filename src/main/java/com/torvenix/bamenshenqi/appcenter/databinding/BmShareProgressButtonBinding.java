/*
 * Keeps typed references to the progress bar and share label of the bm_share_progress_button
 * layout, and provides static ways to obtain an instance either by inflating that layout or by
 * binding to a view already inflated from it. Calls that leave out the component get
 * DataBindingUtil.getDefaultComponent() and continue into the deprecated overloads. These pass the
 * layout id to ViewDataBinding.
 */
package com.torvenix.bamenshenqi.appcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvenix.bamenshenqi.appcenter.R;

public abstract class BmShareProgressButtonBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView shareText;

  /**
   * The ProgressBar and TextView arguments differ in type, so the compiler rejects a swapped
   * order.
   */
  public BmShareProgressButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar progressBar, TextView shareText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar = progressBar;
    this.shareText = shareText;
  }

  @NonNull
  public static BmShareProgressButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Equivalent to the deprecated overload with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BmShareProgressButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is true the view joins root; if false, a non-null root only supplies layout
    // parameters.
    return ViewDataBinding.<BmShareProgressButtonBinding>inflateInternal(inflater, R.layout.bm_share_progress_button, root, attachToRoot, component);
  }

  @NonNull
  public static BmShareProgressButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BmShareProgressButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The view comes back without a parent.
    return ViewDataBinding.<BmShareProgressButtonBinding>inflateInternal(inflater, R.layout.bm_share_progress_button, null, false, component);
  }

  public static BmShareProgressButtonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BmShareProgressButtonBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only for a root view of bm_share_progress_button.
    return (BmShareProgressButtonBinding)bind(component, view, R.layout.bm_share_progress_button);
  }
}
