/*
 * Keeps the RecyclerView and SmartRefreshLayout of the fragment_zero_yuan_list layout, along with
 * factories that create the holder. The forms without a component use DataBindingUtil's default
 * component and pass it to the deprecated forms. Those call ViewDataBinding.inflateInternal to
 * inflate, or ViewDataBinding.bind for an existing tree, always with this layout's id. Instances
 * come from a concrete subclass, since this class is abstract.
 */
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class FragmentZeroYuanListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * ViewDataBinding receives the component, root and field count first, and then both views are
   * stored. The views are not checked, so the caller must supply the ones from this layout.
   */
  public FragmentZeroYuanListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @NonNull
  public static FragmentZeroYuanListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentZeroYuanListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentZeroYuanListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false and a non-null root, the view stays detached but gets layout
    // parameters suited to root. A true value attaches it.
    return ViewDataBinding.<FragmentZeroYuanListBinding>inflateInternal(inflater, R.layout.fragment_zero_yuan_list, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentZeroYuanListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the tree has no container layout parameters until it is added
    // somewhere.
    return ViewDataBinding.<FragmentZeroYuanListBinding>inflateInternal(inflater, R.layout.fragment_zero_yuan_list, null, false, component);
  }

  public static FragmentZeroYuanListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentZeroYuanListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast requires a root view that was inflated from fragment_zero_yuan_list.
    return (FragmentZeroYuanListBinding)bind(component, view, R.layout.fragment_zero_yuan_list);
  }
}
