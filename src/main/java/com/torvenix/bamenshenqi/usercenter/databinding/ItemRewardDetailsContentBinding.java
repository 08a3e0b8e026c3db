/*
 * Abstract binding base for the item_reward_details_content row, holding a nullable
 * RewardDetailsSection in mItem that subclasses set through the abstract setItem. It declares no
 * view fields and no getter for the item. The static inflate and bind overloads pass the layout to
 * the data binding library, and the non-deprecated ones supply DataBindingUtil's default
 * component.
 */
package com.torvenix.bamenshenqi.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.torvenix.bamenshenqi.usercenter.R;

public abstract class ItemRewardDetailsContentBinding extends ViewDataBinding {
  /**
   * Read by the implementation each time it rebinds. Null is allowed and leaves both texts empty.
   */
  @Nullable
  protected com.torvenix.bamenshenqi.usercenter.bean.RewardDetailsSection mItem;

  /**
   * The implementation passes 0 for _localFieldCount, meaning it observes no fields.
   */
  protected ItemRewardDetailsContentBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemRewardDetailsContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRewardDetailsContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the row is added to root, and root also supplies the layout params.
    return ViewDataBinding.<ItemRewardDetailsContentBinding>inflateInternal(inflater, R.layout.item_reward_details_content, root, attachToRoot, component);
  }

  @NonNull
  public static ItemRewardDetailsContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRewardDetailsContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates detached and without a parent.
    return ViewDataBinding.<ItemRewardDetailsContentBinding>inflateInternal(inflater, R.layout.item_reward_details_content, null, false, component);
  }

  /**
   * The only entry point for the item, because the implementation's setVariable accepts no ids.
   */
  public abstract void setItem(@Nullable com.torvenix.bamenshenqi.usercenter.bean.RewardDetailsSection item);

  public static ItemRewardDetailsContentBinding bind(@NonNull View view) {
    // Delegates with DataBindingUtil's default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemRewardDetailsContentBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the library's binding for an already inflated view of this layout.
    return (ItemRewardDetailsContentBinding)bind(component, view, R.layout.item_reward_details_content);
  }
}
