/*
 * Abstract binding for recycle_item_take_treasure_close_or_open that carries a TakeTreasureBean
 * and static factories. Callers store the bean through the subclass's setBean and read it back
 * with getBean. The inflate overloads without a component fetch
 * DataBindingUtil.getDefaultComponent and forward to the deprecated overloads, which call
 * inflateInternal with the layout id. bind resolves an existing view the same way and casts the
 * result.
 */
package com.torvenix.bamenshenqi.accounttransaction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.torvenix.accounttransaction.bean.TakeTreasureBean;
import com.torvenix.bamenshenqi.accounttransaction.R;

public abstract class RecycleItemTakeTreasureCloseOrOpenBinding extends ViewDataBinding {
  @Bindable
  protected TakeTreasureBean bean;

  protected RecycleItemTakeTreasureCloseOrOpenBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Implemented by the Impl, which stores the value in bean.
   */
  public abstract void setBean(@Nullable TakeTreasureBean bean);

  @Nullable
  public TakeTreasureBean getBean() {
    // Returns null until a bean has been set.
    return bean;
  }

  @NonNull
  public static RecycleItemTakeTreasureCloseOrOpenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RecycleItemTakeTreasureCloseOrOpenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the new view is added to root. The binding is returned either
    // way.
    return ViewDataBinding.<RecycleItemTakeTreasureCloseOrOpenBinding>inflateInternal(inflater, R.layout.recycle_item_take_treasure_close_or_open, root, attachToRoot, component);
  }

  @NonNull
  public static RecycleItemTakeTreasureCloseOrOpenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RecycleItemTakeTreasureCloseOrOpenBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Null parent and attachToRoot false: the caller must place the view, for example as a
    // RecyclerView item.
    return ViewDataBinding.<RecycleItemTakeTreasureCloseOrOpenBinding>inflateInternal(inflater, R.layout.recycle_item_take_treasure_close_or_open, null, false, component);
  }

  public static RecycleItemTakeTreasureCloseOrOpenBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RecycleItemTakeTreasureCloseOrOpenBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding resolved for view against recycle_item_take_treasure_close_or_open.
    return (RecycleItemTakeTreasureCloseOrOpenBinding)bind(component, view, R.layout.recycle_item_take_treasure_close_or_open);
  }
}
