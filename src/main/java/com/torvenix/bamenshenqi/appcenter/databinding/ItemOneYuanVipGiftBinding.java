/*
 * Gives typed access to the views of the item_one_yuan_vip_gift layout: one LinearLayout and six
 * TextViews, held in final public fields. The inflate overloads build a new view tree from that
 * layout, and the bind overloads wrap a tree that already exists. Both routes go through
 * ViewDataBinding, which returns an instance whose constructor fills the fields. The overloads
 * without a component pass DataBindingUtil's default component to the deprecated ones, so each
 * pair ends in the same call.
 */
package com.torvenix.bamenshenqi.appcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.torvenix.bamenshenqi.appcenter.R;

public abstract class ItemOneYuanVipGiftBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView introText;

  @NonNull
  public final TextView extraText;

  @NonNull
  public final TextView expiryText;

  @NonNull
  public final TextView cdkText;

  @NonNull
  public final TextView copyButton;

  /**
   * Subclasses pass in the views they found in the inflated tree. The fields are final, so a
   * binding keeps the same views for its whole life.
   */
  protected ItemOneYuanVipGiftBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout container, TextView nameText, TextView introText, TextView extraText, TextView expiryText, TextView cdkText, TextView copyButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.nameText = nameText;
    this.introText = introText;
    this.extraText = extraText;
    this.expiryText = expiryText;
    this.cdkText = cdkText;
    this.copyButton = copyButton;
  }

  @NonNull
  public static ItemOneYuanVipGiftBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // When attachToRoot is true, the new root view is added to root as a child. When it is false,
    // root only supplies layout params and may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemOneYuanVipGiftBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemOneYuanVipGiftBinding>inflateInternal(inflater, R.layout.item_one_yuan_vip_gift, root, attachToRoot, component);
  }

  @NonNull
  public static ItemOneYuanVipGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemOneYuanVipGiftBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passing no parent and false leaves the new view detached, so the caller must add getRoot()
    // to a container itself.
    return ViewDataBinding.<ItemOneYuanVipGiftBinding>inflateInternal(inflater, R.layout.item_one_yuan_vip_gift, null, false, component);
  }

  public static ItemOneYuanVipGiftBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemOneYuanVipGiftBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from item_one_yuan_vip_gift.
    return (ItemOneYuanVipGiftBinding)bind(component, view, R.layout.item_one_yuan_vip_gift);
  }
}
