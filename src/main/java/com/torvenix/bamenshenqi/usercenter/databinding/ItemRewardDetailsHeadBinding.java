/*
 * Abstract binding base for the item_reward_details_head layout, holding a nullable header string
 * in mHeader that subclasses set through the abstract setHeader. It offers no getter for the
 * header and no view fields. The inflate and bind overloads pass the layout to the data binding
 * library, and the non-deprecated ones supply DataBindingUtil's default component.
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

public abstract class ItemRewardDetailsHeadBinding extends ViewDataBinding {
  /**
   * Read during rebinding and written into the header TextView. Null gives empty text.
   */
  @Nullable
  protected java.lang.String mHeader;

  /**
   * The implementation passes 0 for _localFieldCount because nothing here is observed.
   */
  protected ItemRewardDetailsHeadBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemRewardDetailsHeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRewardDetailsHeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the view is added to root, and root also supplies the layout params.
    return ViewDataBinding.<ItemRewardDetailsHeadBinding>inflateInternal(inflater, R.layout.item_reward_details_head, root, attachToRoot, component);
  }

  @NonNull
  public static ItemRewardDetailsHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRewardDetailsHeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates detached and without a parent.
    return ViewDataBinding.<ItemRewardDetailsHeadBinding>inflateInternal(inflater, R.layout.item_reward_details_head, null, false, component);
  }

  /**
   * The only way to set the header, since the implementation's setVariable accepts no ids.
   */
  public abstract void setHeader(@Nullable java.lang.String header);

  public static ItemRewardDetailsHeadBinding bind(@NonNull View view) {
    // Delegates with DataBindingUtil's default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemRewardDetailsHeadBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the library's binding for an already inflated view of this layout.
    return (ItemRewardDetailsHeadBinding)bind(component, view, R.layout.item_reward_details_head);
  }
}
