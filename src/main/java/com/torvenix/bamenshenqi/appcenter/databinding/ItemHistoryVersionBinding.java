/*
 * Holds typed references to the four views of item_history_version: a download progress button, a
 * LinearLayout, an app info view and a divider. The static inflate and bind helpers all resolve
 * through that layout id, and the concrete subclass passes the views to the constructor in
 * parameter order. The class declares no bindable variable.
 */
package com.torvenix.bamenshenqi.appcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvenix.bamenshenqi.appcenter.R;
import com.torvenix.bamenshenqi.appcenter.ui.view.modappinfo.BmAppInfoItemView;
import com.torvenix.bamenshenqi.basecommons.weight.BmDetailProgressNewButton;

/**
 * The fields are final, so each instance is tied to the views it was built with.
 */
public abstract class ItemHistoryVersionBinding extends ViewDataBinding {
  @NonNull
  public final BmDetailProgressNewButton downloadButton;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final BmAppInfoItemView appInfoItem;

  @NonNull
  public final View divider;

  /**
   * A subclass must pass views in this order: button, layout, app info view, divider.
   */
  public ItemHistoryVersionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BmDetailProgressNewButton downloadButton, LinearLayout contentLayout,
      BmAppInfoItemView appInfoItem, View divider) {
    // Forwards the component, the root and the observed-field count unchanged.
    super(_bindingComponent, _root, _localFieldCount);
    this.downloadButton = downloadButton;
    this.contentLayout = contentLayout;
    this.appInfoItem = appInfoItem;
    this.divider = divider;
  }

  @NonNull
  public static ItemHistoryVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component; attachToRoot matters only when root is not null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemHistoryVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here, keyed by the item_history_version layout id.
    return ViewDataBinding.<ItemHistoryVersionBinding>inflateInternal(inflater, R.layout.item_history_version, root, attachToRoot, component);
  }

  @NonNull
  public static ItemHistoryVersionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller attaches the returned root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemHistoryVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false keep the inflated tree detached.
    return ViewDataBinding.<ItemHistoryVersionBinding>inflateInternal(inflater, R.layout.item_history_version, null, false, component);
  }

  public static ItemHistoryVersionBinding bind(@NonNull View view) {
    // Wraps a view that was already inflated from this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHistoryVersionBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the base helper's result, so the view is expected to come from item_history_version.
    return (ItemHistoryVersionBinding)bind(component, view, R.layout.item_history_version);
  }
}
