/*
 * Gives typed access to three TextViews of the item_package_number layout, held in final public
 * fields: a copy control, a code and a name. Instances come from inflate, which builds the tree
 * from the layout id, or from bind, which wraps a view already inflated from it. The forms without
 * a component forward DataBindingUtil's default component to the deprecated forms, which do the
 * work through ViewDataBinding.
 */
package com.torvenix.bamenshenqi.appcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.torvenix.bamenshenqi.appcenter.R;

public abstract class ItemPackageNumberBinding extends ViewDataBinding {
  @NonNull
  public final TextView appGiftCopy;

  @NonNull
  public final TextView appGiftCode;

  @NonNull
  public final TextView appGiftName;

  /**
   * The fields are assigned once here from the views a subclass located, in the order copy, code,
   * name.
   */
  protected ItemPackageNumberBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView appGiftCopy, TextView appGiftCode, TextView appGiftName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appGiftCopy = appGiftCopy;
    this.appGiftCode = appGiftCode;
    this.appGiftName = appGiftName;
  }

  @NonNull
  public static ItemPackageNumberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPackageNumberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // root may be null. With attachToRoot true the inflated view is added to root; with false,
    // root only supplies layout params.
    return ViewDataBinding.<ItemPackageNumberBinding>inflateInternal(inflater, R.layout.item_package_number, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPackageNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPackageNumberBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemPackageNumberBinding>inflateInternal(inflater, R.layout.item_package_number, null, false, component);
  }

  public static ItemPackageNumberBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPackageNumberBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts whatever binding ViewDataBinding returns for this layout id.
    return (ItemPackageNumberBinding)bind(component, view, R.layout.item_package_number);
  }
}
