/*
 * Abstract binding for recycle_item_take_treasure_waiting that exposes a TextView and a
 * RelativeLayout and holds a TakeTreasureBean. The subclass's constructor supplies both views, in
 * the order tvStrikeText then rlGoDetail. setBean and getBean write and read bean. The inflate
 * overloads without a component use DataBindingUtil.getDefaultComponent and forward to the
 * deprecated overloads, which call inflateInternal with the layout id. bind casts the binding
 * resolved for an existing view.
 */
package com.torvenix.bamenshenqi.accounttransaction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.torvenix.accounttransaction.bean.TakeTreasureBean;
import com.torvenix.bamenshenqi.accounttransaction.R;

public abstract class RecycleItemTakeTreasureWaitingBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvStrikeText;

  @NonNull
  public final RelativeLayout rlGoDetail;

  @Bindable
  protected TakeTreasureBean bean;

  protected RecycleItemTakeTreasureWaitingBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvStrikeText, RelativeLayout rlGoDetail) {
    // Both views are assigned once here. The argument order must match the order the Impl passes
    // them in.
    super(_bindingComponent, _root, _localFieldCount);
    this.tvStrikeText = tvStrikeText;
    this.rlGoDetail = rlGoDetail;
  }

  public abstract void setBean(@Nullable TakeTreasureBean bean);

  @Nullable
  public TakeTreasureBean getBean() {
    // Null until setBean has run.
    return bean;
  }

  @NonNull
  public static RecycleItemTakeTreasureWaitingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RecycleItemTakeTreasureWaitingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the view to root. The binding is returned either way.
    return ViewDataBinding.<RecycleItemTakeTreasureWaitingBinding>inflateInternal(inflater, R.layout.recycle_item_take_treasure_waiting, root, attachToRoot, component);
  }

  @NonNull
  public static RecycleItemTakeTreasureWaitingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RecycleItemTakeTreasureWaitingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Null parent and no attachment: the caller places the returned root.
    return ViewDataBinding.<RecycleItemTakeTreasureWaitingBinding>inflateInternal(inflater, R.layout.recycle_item_take_treasure_waiting, null, false, component);
  }

  public static RecycleItemTakeTreasureWaitingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RecycleItemTakeTreasureWaitingBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to come from recycle_item_take_treasure_waiting for the cast to hold.
    return (RecycleItemTakeTreasureWaitingBinding)bind(component, view, R.layout.recycle_item_take_treasure_waiting);
  }
}
