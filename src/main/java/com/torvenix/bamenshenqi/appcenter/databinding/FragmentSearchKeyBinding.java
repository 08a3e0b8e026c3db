/*
 * Exposes six views of the fragment_search_key layout: an action bar, a search row, a grid list, a
 * pull-to-refresh list, a show-all label and a delete view. It also provides the static inflate
 * and bind entry points that produce an instance. The convenience overloads supply
 * DataBindingUtil's default component and forward to the deprecated overloads. Those overloads
 * call ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout's id. The class is
 * abstract, and its constructor takes the views already resolved, so a subclass has to locate them
 * in the layout.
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
import androidx.recyclerview.widget.RecyclerView;

import com.torvenix.bamenshenqi.appcenter.R;
import com.torvenix.bamenshenqi.forum.widget.pulltorefresh.PullToRefreshRecyclerView;

public abstract class FragmentSearchKeyBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout actionBarLayout;

  @NonNull
  public final LinearLayout searchLayout;

  @NonNull
  public final RecyclerView gridRecyclerView;

  @NonNull
  public final PullToRefreshRecyclerView pullToRefreshRecyclerView;

  @NonNull
  public final TextView showAllText;

  @NonNull
  public final View deleteView;

  /**
   * The superclass is initialised before the six views are stored. The parameters are positional
   * and several share a type, such as the two LinearLayouts, so swapping arguments compiles but
   * binds the wrong view to a field.
   */
  public FragmentSearchKeyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout actionBarLayout, LinearLayout searchLayout, RecyclerView gridRecyclerView,
      PullToRefreshRecyclerView pullToRefreshRecyclerView, TextView showAllText, View deleteView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBarLayout = actionBarLayout;
    this.searchLayout = searchLayout;
    this.gridRecyclerView = gridRecyclerView;
    this.pullToRefreshRecyclerView = pullToRefreshRecyclerView;
    this.showAllText = showAllText;
    this.deleteView = deleteView;
  }

  @NonNull
  public static FragmentSearchKeyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSearchKeyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSearchKeyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The root and attachToRoot arguments work as in LayoutInflater. Passing false with a non-null
    // root keeps the view unattached but still sizes it for that parent.
    return ViewDataBinding.<FragmentSearchKeyBinding>inflateInternal(inflater, R.layout.fragment_search_key, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentSearchKeyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the returned tree has no layout parameters
    // from a container.
    return ViewDataBinding.<FragmentSearchKeyBinding>inflateInternal(inflater, R.layout.fragment_search_key, null, false, component);
  }

  public static FragmentSearchKeyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSearchKeyBinding bind(@NonNull View view, @Nullable Object component) {
    // Valid only for a view whose root came from fragment_search_key. For any other view the cast
    // does not hold.
    return (FragmentSearchKeyBinding)bind(component, view, R.layout.fragment_search_key);
  }
}
