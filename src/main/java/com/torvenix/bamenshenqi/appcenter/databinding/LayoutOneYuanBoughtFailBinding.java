/*
 * Typed binding for layout_one_yuan_bought_fail that exposes the layout's action button as a final
 * field, filled once by the subclass constructor from the mapped views. Callers get an instance by
 * inflating the layout or by binding an already inflated view. Overloads without a component pass
 * DataBindingUtil's default component to the deprecated overloads, which hand this layout's
 * resource id to ViewDataBinding.
 */
package com.torvenix.bamenshenqi.appcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.torvenix.bamenshenqi.appcenter.R;

public abstract class LayoutOneYuanBoughtFailBinding extends ViewDataBinding {
  @NonNull
  public final Button actionButton;

  protected LayoutOneYuanBoughtFailBinding(Object _bindingComponent, View _root, int _localFieldCount, Button actionButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
  }

  @NonNull
  public static LayoutOneYuanBoughtFailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutOneYuanBoughtFailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutOneYuanBoughtFailBinding>inflateInternal(inflater, R.layout.layout_one_yuan_bought_fail, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutOneYuanBoughtFailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutOneYuanBoughtFailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the root's layout attributes are not turned into layout parameters. Use the
    // ViewGroup overload when the result is added to a container.
    return ViewDataBinding.<LayoutOneYuanBoughtFailBinding>inflateInternal(inflater, R.layout.layout_one_yuan_bought_fail, null, false, component);
  }

  public static LayoutOneYuanBoughtFailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutOneYuanBoughtFailBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from layout_one_yuan_bought_fail.
    return (LayoutOneYuanBoughtFailBinding)bind(component, view, R.layout.layout_one_yuan_bought_fail);
  }
}
