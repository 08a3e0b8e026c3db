/*
 * Typed handle over the thematic_game_fragment layout that exposes one RecyclerView and one
 * SmartRefreshLayout and declares no bindable variables. inflate creates the view tree from that
 * layout, and bind attaches to a tree already inflated from it. The overloads without a component
 * delegate with DataBindingUtil's default component.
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

public abstract class ThematicGameFragmentBinding extends ViewDataBinding {

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * The two views are kept in final fields, and _localFieldCount goes to ViewDataBinding
   * untouched.
   */
  public ThematicGameFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @NonNull
  public static ThematicGameFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ThematicGameFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root may be null. With attachToRoot true, the inflated tree is added to root before the
    // binding is returned.
    return ViewDataBinding.<ThematicGameFragmentBinding>inflateInternal(inflater, R.layout.thematic_game_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static ThematicGameFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ThematicGameFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ThematicGameFragmentBinding>inflateInternal(inflater, R.layout.thematic_game_fragment, null, false, component);
  }

  public static ThematicGameFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ThematicGameFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of a thematic_game_fragment layout, or the cast cannot hold.
    return (ThematicGameFragmentBinding)bind(component, view, R.layout.thematic_game_fragment);
  }
}
