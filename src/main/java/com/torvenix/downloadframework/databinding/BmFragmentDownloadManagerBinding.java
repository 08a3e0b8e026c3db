/*
 * Gives typed access to the RecyclerView of bm_fragment_download_manager and the static ways to
 * obtain it. Every inflate overload ends in inflateInternal with this layout's id, the shorter
 * ones filling in DataBindingUtil's default component; bind wraps a view already inflated from the
 * layout.
 */
package com.torvenix.downloadframework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.torvenix.downloadframework.R;

public abstract class BmFragmentDownloadManagerBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * recyclerView is final, so each binding keeps the list view of the one tree it was built from.
   */
  protected BmFragmentDownloadManagerBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static BmFragmentDownloadManagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BmFragmentDownloadManagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BmFragmentDownloadManagerBinding>inflateInternal(inflater, R.layout.bm_fragment_download_manager, root, attachToRoot, component);
  }

  @NonNull
  public static BmFragmentDownloadManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BmFragmentDownloadManagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflated without a parent, so the caller attaches the root and no container layout params
    // apply.
    return ViewDataBinding.<BmFragmentDownloadManagerBinding>inflateInternal(inflater, R.layout.bm_fragment_download_manager, null, false, component);
  }

  public static BmFragmentDownloadManagerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BmFragmentDownloadManagerBinding bind(@NonNull View view, @Nullable Object component) {
    // Succeeds only if the view carries this layout's tag; the mapper throws on a wrong tag and on
    // none.
    return (BmFragmentDownloadManagerBinding)bind(component, view, R.layout.bm_fragment_download_manager);
  }
}
