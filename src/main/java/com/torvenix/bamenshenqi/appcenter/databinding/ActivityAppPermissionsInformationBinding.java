package com.torvenix.bamenshenqi.appcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenix.bamenshenqi.appcenter.R;
import com.torvenix.bamenshenqi.basecommons.view.actionbar.BamenActionBar;

public abstract class ActivityAppPermissionsInformationBinding extends ViewDataBinding {
  /**
   * Only two views are exposed, the action bar and the list. Each is assigned once in the
   * constructor.
   */
  @NonNull
  public final BamenActionBar actionBar;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The parameter order is fixed. The implementation reads the action bar from slot 1 and the list
   * from slot 2.
   */
  public ActivityAppPermissionsInformationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, BamenActionBar actionBar, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.recyclerView = recyclerView;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the caller adds the view
   * itself.
   */
  @NonNull
  public static ActivityAppPermissionsInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compile SDK version is below 23. If minSdk version is 23 or higher This can be called
   * with DataBindingUtil.getDefaultComponent() or an instance of DataBindingComponent.
   * 
   */
  @NonNull
  @Deprecated
  public static ActivityAppPermissionsInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAppPermissionsInformationBinding>inflateInternal(inflater, R.layout.activity_app_permissions_information, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the view comes back detached.
   */
  @NonNull
  public static ActivityAppPermissionsInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compile SDK version is below 23. If minSdk version is 23 or higher This can be called
   * with DataBindingUtil.getDefaultComponent() or an instance of DataBindingComponent.
   * 
   */
  @NonNull
  @Deprecated
  public static ActivityAppPermissionsInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAppPermissionsInformationBinding>inflateInternal(inflater, R.layout.activity_app_permissions_information, null, false, component);
  }

  /**
   * The view must be the root of an already inflated activity_app_permissions_information layout.
   */
  public static ActivityAppPermissionsInformationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compile SDK version is below 23. If minSdk version is 23 or higher This can be called
   * with DataBindingUtil.getDefaultComponent() or an instance of DataBindingComponent.
   * 
   */
  @Deprecated
  public static ActivityAppPermissionsInformationBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityAppPermissionsInformationBinding)bind(component, view, R.layout.activity_app_permissions_information);
  }
}
