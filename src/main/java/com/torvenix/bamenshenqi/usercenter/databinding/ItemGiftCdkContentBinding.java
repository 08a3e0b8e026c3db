/*
 * Exposes a button from item_gift_cdk_content as copyButton and a bindable GiftCdkSection item,
 * read through getItem and set through the subclass's abstract setItem. Static factories inflate
 * the layout or bind a view inflated from it. The overloads without a component pass
 * DataBindingUtil's default component on to the deprecated overloads, which delegate to
 * ViewDataBinding.
 */
package com.torvenix.bamenshenqi.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.torvenix.bamenshenqi.usercenter.R;
import com.torvenix.bamenshenqi.usercenter.bean.GiftCdkSection;

public abstract class ItemGiftCdkContentBinding extends ViewDataBinding {
  @NonNull
  public final Button copyButton;

  /**
   * Null until setItem stores a value; getItem returns it as stored.
   */
  @Bindable
  protected GiftCdkSection item;

  /**
   * The subclass supplies the button after locating it in the inflated view, and the final field
   * keeps it fixed afterwards.
   */
  protected ItemGiftCdkContentBinding(Object _bindingComponent, View _root, int _localFieldCount, Button copyButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.copyButton = copyButton;
  }

  public abstract void setItem(@Nullable GiftCdkSection item);

  @Nullable
  public GiftCdkSection getItem() {
    return item;
  }

  @NonNull
  public static ItemGiftCdkContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemGiftCdkContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates item_gift_cdk_content under root, attaching the result only when attachToRoot is
    // true.
    return ViewDataBinding.<ItemGiftCdkContentBinding>inflateInternal(inflater, R.layout.item_gift_cdk_content, root, attachToRoot, component);
  }

  @NonNull
  public static ItemGiftCdkContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemGiftCdkContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent and no attachment, the caller adds the returned root to a container.
    return ViewDataBinding.<ItemGiftCdkContentBinding>inflateInternal(inflater, R.layout.item_gift_cdk_content, null, false, component);
  }

  public static ItemGiftCdkContentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemGiftCdkContentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of item_gift_cdk_content.
    return (ItemGiftCdkContentBinding)bind(component, view, R.layout.item_gift_cdk_content);
  }
}
