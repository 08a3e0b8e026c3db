/*
 * An abstract binding for the VIP gift details layout. It holds fifteen final references to that
 * layout's views, from the action bar to the CDK row. Its static inflate and bind factories create
 * or attach instances for R.layout.activity_vip_gift_details. The one- and three-argument inflate
 * forms and the one-argument bind take DataBindingUtil's default component and pass it to their
 * deprecated overloads. Those overloads hand off to ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind.
 */
package com.torvenix.bamenshenqi.appcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.torvenix.bamenshenqi.appcenter.R;
import com.torvenix.bamenshenqi.basecommons.view.actionbar.BamenActionBar;

public abstract class ActivityVipGiftDetailsBinding extends ViewDataBinding {
  @NonNull
  public final BamenActionBar actionBar;

  @NonNull
  public final Button copyButton;

  @NonNull
  public final TextView cdkText;

  @NonNull
  public final Button buyButton;

  @NonNull
  public final FrameLayout loadingContainer;

  @NonNull
  public final TextView priceView;

  @NonNull
  public final TextView introLabel;

  @NonNull
  public final TextView introText;

  @NonNull
  public final TextView stockLabel;

  @NonNull
  public final TextView stockCount;

  @NonNull
  public final TextView remarkLabel;

  @NonNull
  public final TextView remarkText;

  @NonNull
  public final TextView validityLabel;

  @NonNull
  public final TextView validityText;

  @NonNull
  public final LinearLayout cdkLayout;

  /**
   * Subclasses pass each view already cast, in exactly this parameter order, and the views are
   * stored as final fields. _localFieldCount tells ViewDataBinding how many observable fields the
   * subclass tracks.
   */
  protected ActivityVipGiftDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount, BamenActionBar actionBar, Button copyButton, TextView cdkText, Button buyButton, FrameLayout loadingContainer, TextView priceView, TextView introLabel, TextView introText, TextView stockLabel, TextView stockCount, TextView remarkLabel, TextView remarkText, TextView validityLabel, TextView validityText, LinearLayout cdkLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.copyButton = copyButton;
    this.cdkText = cdkText;
    this.buyButton = buyButton;
    this.loadingContainer = loadingContainer;
    this.priceView = priceView;
    this.introLabel = introLabel;
    this.introText = introText;
    this.stockLabel = stockLabel;
    this.stockCount = stockCount;
    this.remarkLabel = remarkLabel;
    this.remarkText = remarkText;
    this.validityLabel = validityLabel;
    this.validityText = validityText;
    this.cdkLayout = cdkLayout;
  }

  @NonNull
  public static ActivityVipGiftDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // This uses the app-wide component from DataBindingUtil.getDefaultComponent, which is null
    // unless one has been set with setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVipGiftDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters and the inflated tree is
    // not added to it. When it is true, the tree becomes a child of root.
    return ViewDataBinding.<ActivityVipGiftDetailsBinding>inflateInternal(inflater, R.layout.activity_vip_gift_details, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityVipGiftDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // The view is inflated with no parent, so the caller must add binding.getRoot() to a container
    // or set it as content.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVipGiftDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passing null and false yields a detached tree. Layout attributes on the XML root are not
    // resolved against any container.
    return ViewDataBinding.<ActivityVipGiftDetailsBinding>inflateInternal(inflater, R.layout.activity_vip_gift_details, null, false, component);
  }

  public static ActivityVipGiftDetailsBinding bind(@NonNull View view) {
    // Use this for a view tree already inflated from R.layout.activity_vip_gift_details rather
    // than for inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVipGiftDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind chooses the binding class from this layout id. The cast assumes the
    // view really was inflated from this layout.
    return (ActivityVipGiftDetailsBinding)bind(component, view, R.layout.activity_vip_gift_details);
  }
}
