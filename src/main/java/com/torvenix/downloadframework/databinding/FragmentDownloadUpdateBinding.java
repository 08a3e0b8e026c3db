/*
 * Gives typed access to the RecyclerView and the Button btnIgnoreAll of fragment_download_update,
 * plus static inflate and bind entry points. All inflate overloads reach inflateInternal with this
 * layout's id, the short ones using DataBindingUtil's default component, and bind wraps a view
 * that was inflated already.
 */
package com.torvenix.downloadframework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.torvenix.downloadframework.R;

public abstract class FragmentDownloadUpdateBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Button btnIgnoreAll;

  /**
   * Both view fields are final and set here once, from the slots the concrete class maps.
   */
  protected FragmentDownloadUpdateBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView, Button btnIgnoreAll) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.btnIgnoreAll = btnIgnoreAll;
  }

  @NonNull
  public static FragmentDownloadUpdateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // attachToRoot true with a null root has nothing to attach to, so the root comes back
    // unattached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDownloadUpdateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentDownloadUpdateBinding>inflateInternal(inflater, R.layout.fragment_download_update, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDownloadUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDownloadUpdateBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentDownloadUpdateBinding>inflateInternal(inflater, R.layout.fragment_download_update, null, false, component);
  }

  public static FragmentDownloadUpdateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDownloadUpdateBinding bind(@NonNull View view, @Nullable Object component) {
    // The mapper checks the view's tag first; a missing or foreign tag throws instead of returning
    // null.
    return (FragmentDownloadUpdateBinding)bind(component, view, R.layout.fragment_download_update);
  }
}
