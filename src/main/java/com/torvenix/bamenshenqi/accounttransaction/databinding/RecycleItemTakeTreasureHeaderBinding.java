/*
 * Abstract binding for recycle_item_take_treasure_header that exposes one FrameLayout, container,
 * and holds a TreasureHeaderModel. The subclass's constructor passes container in, so it is final
 * and set once. setModel and getModel write and read the model field. The inflate overloads
 * without a component use DataBindingUtil.getDefaultComponent and forward to the deprecated
 * overloads, which call inflateInternal with the layout id. bind casts the binding resolved for an
 * existing view.
 */
package com.torvenix.bamenshenqi.accounttransaction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.torvenix.accounttransaction.ui.databinding.TreasureHeaderModel;
import com.torvenix.bamenshenqi.accounttransaction.R;

public abstract class RecycleItemTakeTreasureHeaderBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  @Bindable
  protected TreasureHeaderModel model;

  protected RecycleItemTakeTreasureHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    // The Impl passes bindings[1], the slot mapped from R.id.container.
    this.container = container;
  }

  public abstract void setModel(@Nullable TreasureHeaderModel model);

  @Nullable
  public TreasureHeaderModel getModel() {
    // Null until setModel stores a value.
    return model;
  }

  @NonNull
  public static RecycleItemTakeTreasureHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RecycleItemTakeTreasureHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the view is added to root. In both cases the binding is returned.
    return ViewDataBinding.<RecycleItemTakeTreasureHeaderBinding>inflateInternal(inflater, R.layout.recycle_item_take_treasure_header, root, attachToRoot, component);
  }

  @NonNull
  public static RecycleItemTakeTreasureHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RecycleItemTakeTreasureHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the caller attaches the returned root itself.
    return ViewDataBinding.<RecycleItemTakeTreasureHeaderBinding>inflateInternal(inflater, R.layout.recycle_item_take_treasure_header, null, false, component);
  }

  public static RecycleItemTakeTreasureHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RecycleItemTakeTreasureHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // The view should come from recycle_item_take_treasure_header for the cast to fit.
    return (RecycleItemTakeTreasureHeaderBinding)bind(component, view, R.layout.recycle_item_take_treasure_header);
  }
}
