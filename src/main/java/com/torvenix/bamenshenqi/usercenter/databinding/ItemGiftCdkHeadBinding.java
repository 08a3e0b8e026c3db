/*
 * Abstract binding base for the item_gift_cdk_head layout, holding a nullable bindable header
 * string. Subclasses store it through the abstract setHeader, and getHeader reads it back. Each
 * inflate and bind overload ends in the data binding library. The non-deprecated ones pass
 * DataBindingUtil's default component on to the deprecated variants, which inflate or bind the
 * layout and return it typed as this class.
 */
package com.torvenix.bamenshenqi.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.torvenix.bamenshenqi.usercenter.R;

public abstract class ItemGiftCdkHeadBinding extends ViewDataBinding {
  /**
   * Protected so that the implementing class can assign it directly in its setHeader.
   */
  @Bindable
  protected String header;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks, and the
   * implementation passes 0.
   */
  protected ItemGiftCdkHeadBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setHeader(@Nullable String header);

  @Nullable
  public String getHeader() {
    return header;
  }

  @NonNull
  public static ItemGiftCdkHeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses DataBindingUtil's default component, so callers do not have to supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemGiftCdkHeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new layout is added to root, and root also supplies the layout
    // params.
    return ViewDataBinding.<ItemGiftCdkHeadBinding>inflateInternal(inflater, R.layout.item_gift_cdk_head, root, attachToRoot, component);
  }

  @NonNull
  public static ItemGiftCdkHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemGiftCdkHeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching, so no parent layout params are applied.
    return ViewDataBinding.<ItemGiftCdkHeadBinding>inflateInternal(inflater, R.layout.item_gift_cdk_head, null, false, component);
  }

  public static ItemGiftCdkHeadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemGiftCdkHeadBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from item_gift_cdk_head and casts the library's result to this
    // type.
    return (ItemGiftCdkHeadBinding)bind(component, view, R.layout.item_gift_cdk_head);
  }
}
