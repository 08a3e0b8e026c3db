/*
 * Binds the fragment_app_details_gift_tab layout. It holds a card view, a frame layout and three
 * parallel groups: ordinary, recharge and VIP. Each group has a LinearLayout, a label TextView and
 * a count TextView. The layout also has two divider Views, a my-gift TextView with a red-point
 * ImageView, and a bindable AppDetailsGiftTabVM. The static overloads fill in the default binding
 * component and resolve the binding for this layout id through ViewDataBinding. A concrete
 * subclass fills every view field through the constructor and decides what setVm does.
 */
package com.torvenix.bamenshenqi.appcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvenix.bamenshenqi.appcenter.R;
import com.torvenix.bamenshenqi.appcenter.vm.appdetails.AppDetailsGiftTabVM;

public abstract class FragmentAppDetailsGiftTabBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final LinearLayout linearOrdinaryGift;

  @NonNull
  public final LinearLayout linearRechargeGift;

  @NonNull
  public final LinearLayout linearVipGift;

  @NonNull
  public final ImageView myGiftRedPoint;

  @NonNull
  public final TextView tvMyGift;

  @NonNull
  public final TextView tvOrdinaryGift;

  @NonNull
  public final TextView tvOrdinaryGiftCount;

  @NonNull
  public final TextView tvRechargeGift;

  @NonNull
  public final TextView tvRechargeGiftCount;

  @NonNull
  public final TextView tvVipGift;

  @NonNull
  public final TextView tvVipGiftCount;

  /**
   * viewLineOne and viewLineTwo are typed as plain View, so only generic View methods are
   * available without a cast.
   */
  @NonNull
  public final View viewLineOne;

  @NonNull
  public final View viewLineTwo;

  @Bindable
  public AppDetailsGiftTabVM mVm;

  /**
   * Parameters follow field-name order, not layout order, so a subclass must pass each view in
   * exactly this position; swapping two TextView arguments would still compile but wire the wrong
   * view to the field.
   */
  public FragmentAppDetailsGiftTabBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView cardView, FrameLayout frameLayout,
      LinearLayout linearOrdinaryGift, LinearLayout linearRechargeGift, LinearLayout linearVipGift,
      ImageView myGiftRedPoint, TextView tvMyGift, TextView tvOrdinaryGift,
      TextView tvOrdinaryGiftCount, TextView tvRechargeGift, TextView tvRechargeGiftCount,
      TextView tvVipGift, TextView tvVipGiftCount, View viewLineOne, View viewLineTwo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.frameLayout = frameLayout;
    this.linearOrdinaryGift = linearOrdinaryGift;
    this.linearRechargeGift = linearRechargeGift;
    this.linearVipGift = linearVipGift;
    this.myGiftRedPoint = myGiftRedPoint;
    this.tvMyGift = tvMyGift;
    this.tvOrdinaryGift = tvOrdinaryGift;
    this.tvOrdinaryGiftCount = tvOrdinaryGiftCount;
    this.tvRechargeGift = tvRechargeGift;
    this.tvRechargeGiftCount = tvRechargeGiftCount;
    this.tvVipGift = tvVipGift;
    this.tvVipGiftCount = tvVipGiftCount;
    this.viewLineOne = viewLineOne;
    this.viewLineTwo = viewLineTwo;
  }

  public abstract void setVm(@Nullable AppDetailsGiftTabVM vm);

  @Nullable
  public AppDetailsGiftTabVM getVm() {
    return mVm;
  }

  @NonNull
  public static FragmentAppDetailsGiftTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAppDetailsGiftTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root with attachToRoot false gives correct layout parameters without adding the
    // view to that parent.
    return ViewDataBinding.<FragmentAppDetailsGiftTabBinding>inflateInternal(inflater, R.layout.fragment_app_details_gift_tab, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAppDetailsGiftTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAppDetailsGiftTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent; the returned view is unattached and carries no layout parameters
    // from a parent.
    return ViewDataBinding.<FragmentAppDetailsGiftTabBinding>inflateInternal(inflater, R.layout.fragment_app_details_gift_tab, null, false, component);
  }

  public static FragmentAppDetailsGiftTabBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAppDetailsGiftTabBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Assumes the view is the root of fragment_app_details_gift_tab, so the binding found for it
    // can be cast to this type.
    return (FragmentAppDetailsGiftTabBinding)bind(component, view, R.layout.fragment_app_details_gift_tab);
  }
}
