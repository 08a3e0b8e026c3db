/*
 * Typed handle on the activity_update_user_info layout, whose only exposed view is the action bar;
 * any other view has to be found from getRoot(). The static inflate overloads create the layout
 * and the binding together, and bind wraps an already inflated view. Each of them resolves the
 * layout through R.layout.activity_update_user_info.
 */
package com.torvenix.bamenshenqi.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.torvenix.bamenshenqi.basecommons.view.actionbar.BamenActionBar;
import com.torvenix.bamenshenqi.usercenter.R;

public abstract class ActivityUpdateUserInfoBinding extends ViewDataBinding {
  @NonNull
  public final BamenActionBar actionBar;

  /**
   * The subclass supplies the action bar already cast from its bindings array.
   */
  protected ActivityUpdateUserInfoBinding(Object _bindingComponent, View _root, int _localFieldCount, BamenActionBar actionBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
  }

  @NonNull
  public static ActivityUpdateUserInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // A null root is allowed; attachToRoot only matters when a parent is given.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUpdateUserInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The component may be null and is passed unchanged to inflateInternal.
    return ViewDataBinding.<ActivityUpdateUserInfoBinding>inflateInternal(inflater, R.layout.activity_update_user_info, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityUpdateUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUpdateUserInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityUpdateUserInfoBinding>inflateInternal(inflater, R.layout.activity_update_user_info, null, false, component);
  }

  public static ActivityUpdateUserInfoBinding bind(@NonNull View view) {
    // Wraps a view inflated from this layout without going through inflate.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUpdateUserInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast fails if the view belongs to a different layout.
    return (ActivityUpdateUserInfoBinding)bind(component, view, R.layout.activity_update_user_info);
  }
}
