/*
 * Holds typed references to the eight views of item_game_search, among them a progress button, an
 * app info view, an icon, a RecyclerView and a divider. The static inflate and bind helpers all
 * resolve through that layout id, and a concrete subclass supplies the views through the
 * constructor. The class declares no bindable variable.
 */
package com.torvenix.bamenshenqi.appcenter.databinding;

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
import androidx.recyclerview.widget.RecyclerView;

import com.torvenix.bamenshenqi.appcenter.R;
import com.torvenix.bamenshenqi.appcenter.ui.view.modappinfo.BmAppInfoItemView;
import com.torvenix.bamenshenqi.basecommons.weight.BmDetailProgressNewButton;

/**
 * All view fields are final, so a given instance always points at the same views.
 */
public abstract class ItemGameSearchBinding extends ViewDataBinding {
  @NonNull
  public final BmDetailProgressNewButton detailProgressButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final BmAppInfoItemView appInfoItem;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View divider;

  /**
   * The parameter order differs from the field order; titleText, for example, is declared second
   * but passed seventh. A subclass must follow this parameter list.
   */
  public ItemGameSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BmDetailProgressNewButton detailProgressButton, LinearLayout contentLayout,
      BmAppInfoItemView appInfoItem, ImageView iconImage, LinearLayout bottomLayout,
      RecyclerView recyclerView, TextView titleText, View divider) {
    // Forwards the component, the root and the observed-field count unchanged.
    super(_bindingComponent, _root, _localFieldCount);
    this.detailProgressButton = detailProgressButton;
    this.contentLayout = contentLayout;
    this.appInfoItem = appInfoItem;
    this.iconImage = iconImage;
    this.bottomLayout = bottomLayout;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
    this.divider = divider;
  }

  @NonNull
  public static ItemGameSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; with a null root, attachToRoot has no effect.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemGameSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path reaches this call, which is tied to the item_game_search layout id.
    return ViewDataBinding.<ItemGameSearchBinding>inflateInternal(inflater, R.layout.item_game_search, root, attachToRoot, component);
  }

  @NonNull
  public static ItemGameSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must add the returned root to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemGameSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false keep the tree detached.
    return ViewDataBinding.<ItemGameSearchBinding>inflateInternal(inflater, R.layout.item_game_search, null, false, component);
  }

  public static ItemGameSearchBinding bind(@NonNull View view) {
    // Wraps a view that was already inflated from this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemGameSearchBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the base helper's result, so the view is expected to come from item_game_search.
    return (ItemGameSearchBinding)bind(component, view, R.layout.item_game_search);
  }
}
