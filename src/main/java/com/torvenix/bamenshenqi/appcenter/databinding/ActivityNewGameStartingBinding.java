/*
 * Exposes six views of the activity_new_game_starting layout: a back icon and back layout, a
 * recycler view, a refresh layout, and a title layout with its text. The layout uses these for its
 * own title bar instead of an action bar. Static inflate overloads create a new tree, and static
 * bind overloads wrap an existing one. The overloads that take no component add
 * DataBindingUtil.getDefaultComponent() and call the deprecated versions. Those versions pass
 * R.layout.activity_new_game_starting to ViewDataBinding, and a subclass fills the fields through
 * the protected constructor.
 */
package com.torvenix.bamenshenqi.appcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.torvenix.bamenshenqi.appcenter.R;

public abstract class ActivityNewGameStartingBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Wraps the recycler view as its refresh container; the two are separate fields, so both can be
   * handled directly.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final FrameLayout backLayout;

  @NonNull
  public final TextView titleText;

  /**
   * The parameter order is fixed: the back icon, recycler, refresh layout, title layout, back
   * layout, then title text. A subclass must pass them in that order.
   */
  protected ActivityNewGameStartingBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView backIcon, RecyclerView recyclerView, SmartRefreshLayout refreshLayout, RelativeLayout titleLayout, FrameLayout backLayout, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backIcon = backIcon;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.titleLayout = titleLayout;
    this.backLayout = backLayout;
    this.titleText = titleText;
  }

  /**
   * Uses the default component; root provides layout parameters and is the attach target only when
   * attachToRoot is true.
   */
  @NonNull
  public static ActivityNewGameStartingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Marked deprecated; it passes the caller's component, which may be null, straight to
   * inflateInternal.
   */
  @NonNull
  @Deprecated
  public static ActivityNewGameStartingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityNewGameStartingBinding>inflateInternal(inflater, R.layout.activity_new_game_starting, root, attachToRoot, component);
  }

  /**
   * Inflates detached, with no parent, so no parent layout parameters are applied.
   */
  @NonNull
  public static ActivityNewGameStartingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNewGameStartingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityNewGameStartingBinding>inflateInternal(inflater, R.layout.activity_new_game_starting, null, false, component);
  }

  /**
   * Binds an already-inflated activity_new_game_starting view with the default component.
   */
  public static ActivityNewGameStartingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNewGameStartingBinding bind(@NonNull View view, @Nullable Object component) {
    // The result of the base bind call is narrowed to this binding type.
    return (ActivityNewGameStartingBinding)bind(component, view, R.layout.activity_new_game_starting);
  }
}
