/*
 * Abstract binding base for the item_user_info layout, exposing its title and content TextViews as
 * public final fields. It declares no variables, so callers fill the two views directly. The
 * static inflate and bind overloads pass the layout to the data binding library, and the
 * non-deprecated ones supply DataBindingUtil's default component.
 */
package com.torvenix.bamenshenqi.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.torvenix.bamenshenqi.usercenter.R;

public abstract class ItemUserInfoBinding extends ViewDataBinding {
  /**
   * Set once in the constructor from the implementation's slot 1.
   */
  @NonNull
  public final TextView titleText;

  /**
   * Set once in the constructor from the implementation's slot 2.
   */
  @NonNull
  public final TextView contentText;

  /**
   * The subclass must pass the title view first and then the content view. Both are TextViews, so
   * a swap would still compile.
   */
  protected ItemUserInfoBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView titleText, TextView contentText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.contentText = contentText;
  }

  @NonNull
  public static ItemUserInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemUserInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the layout is added to root, and root also supplies the layout
    // params.
    return ViewDataBinding.<ItemUserInfoBinding>inflateInternal(inflater, R.layout.item_user_info, root, attachToRoot, component);
  }

  @NonNull
  public static ItemUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemUserInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates detached and without a parent.
    return ViewDataBinding.<ItemUserInfoBinding>inflateInternal(inflater, R.layout.item_user_info, null, false, component);
  }

  public static ItemUserInfoBinding bind(@NonNull View view) {
    // Delegates with DataBindingUtil's default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemUserInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the library's binding for an already inflated view of this layout.
    return (ItemUserInfoBinding)bind(component, view, R.layout.item_user_info);
  }
}
