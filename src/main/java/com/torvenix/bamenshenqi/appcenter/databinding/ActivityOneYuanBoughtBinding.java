/*
 * Holds typed handles for the activity_one_yuan_bought layout. These are an action bar, a content
 * layout, a download button, an app-info item view and a remark text, plus two nested bindings,
 * giftItem and failLayout. The static factories inflate the layout or bind an existing tree.
 * Overloads without a component add DataBindingUtil's default one before delegating to the
 * deprecated overloads. Those overloads call ViewDataBinding with
 * R.layout.activity_one_yuan_bought. The protected constructor takes all seven handles from a
 * subclass.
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
import com.torvenix.bamenshenqi.appcenter.R;
import com.torvenix.bamenshenqi.appcenter.ui.view.modappinfo.BmAppInfoItemView;
import com.torvenix.bamenshenqi.basecommons.view.actionbar.BamenActionBar;
import com.torvenix.bamenshenqi.basecommons.weight.BmDetailProgressNewButton;

public abstract class ActivityOneYuanBoughtBinding extends ViewDataBinding {
  @NonNull
  public final BamenActionBar actionBar;

  /**
   * A binding object rather than a view, so the gift item's widgets are reached through its own
   * fields.
   */
  @NonNull
  public final ItemOneYuanVipGiftBinding giftItem;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final BmDetailProgressNewButton downloadButton;

  /**
   * Also a nested binding, so its views come through its own fields, separate from this layout's
   * direct views.
   */
  @NonNull
  public final LayoutOneYuanBoughtFailBinding failLayout;

  @NonNull
  public final BmAppInfoItemView appInfoItem;

  @NonNull
  public final TextView remarkText;

  /**
   * The parameter order is fixed: action bar, gift binding, content layout, download button, fail
   * binding, app-info view, remark text. A subclass must pass them in exactly this order.
   */
  protected ActivityOneYuanBoughtBinding(Object _bindingComponent, View _root, int _localFieldCount, BamenActionBar actionBar, ItemOneYuanVipGiftBinding giftItem, LinearLayout contentLayout, BmDetailProgressNewButton downloadButton, LayoutOneYuanBoughtFailBinding failLayout, BmAppInfoItemView appInfoItem, TextView remarkText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.giftItem = giftItem;
    this.contentLayout = contentLayout;
    this.downloadButton = downloadButton;
    this.failLayout = failLayout;
    this.appInfoItem = appInfoItem;
    this.remarkText = remarkText;
  }

  /**
   * Uses the default component; with attachToRoot false, root only provides layout parameters and
   * the tree is not added to it.
   */
  @NonNull
  public static ActivityOneYuanBoughtBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Marked deprecated; the caller's component, which may be null, goes straight to
   * inflateInternal.
   */
  @NonNull
  @Deprecated
  public static ActivityOneYuanBoughtBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityOneYuanBoughtBinding>inflateInternal(inflater, R.layout.activity_one_yuan_bought, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the new tree is detached and lacks parent layout parameters.
   */
  @NonNull
  public static ActivityOneYuanBoughtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOneYuanBoughtBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityOneYuanBoughtBinding>inflateInternal(inflater, R.layout.activity_one_yuan_bought, null, false, component);
  }

  /**
   * Wraps an already-inflated activity_one_yuan_bought view using the default component.
   */
  public static ActivityOneYuanBoughtBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityOneYuanBoughtBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the result of ViewDataBinding.bind to ActivityOneYuanBoughtBinding.
    return (ActivityOneYuanBoughtBinding)bind(component, view, R.layout.activity_one_yuan_bought);
  }
}
