package com.torvenix.bamenshenqi.appcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenix.bamenshenqi.appcenter.R;
import com.torvenix.bamenshenqi.basecommons.view.actionbar.BamenActionBar;
import com.torvenix.bamenshenqi.basecommons.view.loading.CommonProgressBar;

public abstract class ActivityAppListBinding extends ViewDataBinding {
  /**
   * Views from activity_app_list. Each is assigned once in the constructor and stays the same
   * instance.
   */
  @NonNull
  public final BamenActionBar actionBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final CommonProgressBar progressBar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView emptyText;

  /**
   * The parameter order is fixed. An implementation passes the views in exactly this order.
   */
  public ActivityAppListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BamenActionBar actionBar, RecyclerView recyclerView, EditText searchInput,
      LinearLayout linearLayout, CommonProgressBar progressBar, TextView titleText,
      TextView emptyText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.recyclerView = recyclerView;
    this.searchInput = searchInput;
    this.linearLayout = linearLayout;
    this.progressBar = progressBar;
    this.titleText = titleText;
    this.emptyText = emptyText;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the caller adds the view
   * itself.
   */
  @NonNull
  public static ActivityAppListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil, for callers that have no component of their
    // own.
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
  public static ActivityAppListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAppListBinding>inflateInternal(inflater, R.layout.activity_app_list, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the view comes back detached and no parent layout parameters
   * apply.
   */
  @NonNull
  public static ActivityAppListBinding inflate(@NonNull LayoutInflater inflater) {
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
  public static ActivityAppListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAppListBinding>inflateInternal(inflater, R.layout.activity_app_list, null, false, component);
  }

  /**
   * The view must be the root of an already inflated activity_app_list layout. The result is cast
   * to this type.
   */
  public static ActivityAppListBinding bind(@NonNull View view) {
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
  public static ActivityAppListBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityAppListBinding)bind(component, view, R.layout.activity_app_list);
  }
}
