/*
 * Gives typed fields for a recycler view, its refresh container and an action bar in the
 * activity_official_stand_alone layout. It also provides static factories that either inflate that
 * layout or bind a view already built from it. The factory overloads without a component fall back
 * to DataBindingUtil.getDefaultComponent(). They then call the deprecated overloads, which hand
 * the fixed layout id to ViewDataBinding. Only the protected constructor, called by a subclass,
 * assigns the fields.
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.torvenix.bamenshenqi.appcenter.R;
import com.torvenix.bamenshenqi.basecommons.view.actionbar.BamenActionBar;

public abstract class ActivityOfficialStandAloneBinding extends ViewDataBinding {
  /**
   * Field names follow the id_rv and id_refresh view ids rather than the view types.
   */
  @NonNull
  public final RecyclerView idRv;

  @NonNull
  public final SmartRefreshLayout idRefresh;

  @NonNull
  public final BamenActionBar customActionBar;

  /**
   * The arguments come in the order recycler view, refresh layout, action bar; a subclass must
   * match that order.
   */
  protected ActivityOfficialStandAloneBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView idRv, SmartRefreshLayout idRefresh, BamenActionBar customActionBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.idRv = idRv;
    this.idRefresh = idRefresh;
    this.customActionBar = customActionBar;
  }

  /**
   * Inflates with the default component; attachToRoot decides whether the tree is added to root or
   * only takes its layout parameters.
   */
  @NonNull
  public static ActivityOfficialStandAloneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Marked deprecated; it passes the given component, null allowed, to inflateInternal along with
   * the layout id.
   */
  @NonNull
  @Deprecated
  public static ActivityOfficialStandAloneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityOfficialStandAloneBinding>inflateInternal(inflater, R.layout.activity_official_stand_alone, root, attachToRoot, component);
  }

  /**
   * Without a parent, the inflated root is detached and gets no parent layout parameters.
   */
  @NonNull
  public static ActivityOfficialStandAloneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOfficialStandAloneBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityOfficialStandAloneBinding>inflateInternal(inflater, R.layout.activity_official_stand_alone, null, false, component);
  }

  /**
   * Binds an existing view with the default component, without inflating.
   */
  public static ActivityOfficialStandAloneBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityOfficialStandAloneBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the base-class result to ActivityOfficialStandAloneBinding.
    return (ActivityOfficialStandAloneBinding)bind(component, view, R.layout.activity_official_stand_alone);
  }
}
