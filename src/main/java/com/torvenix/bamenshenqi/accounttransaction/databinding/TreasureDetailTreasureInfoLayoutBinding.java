/*
 * Declares the typed binding for the treasure_detail_treasure_info_layout layout. It exposes 26
 * view references as public final fields and two bindable variables: an OnViewClickListener and a
 * TreasureDetailBean. The constructor takes every view in a fixed parameter order and stores each
 * one in its field, so a subclass must pass its mapped views in exactly that order. Both variable
 * setters are abstract and left to a subclass, and the getters just return protected fields that
 * stay null until set. Static inflate and bind overloads reach ViewDataBinding.inflateInternal and
 * ViewDataBinding.bind with this layout id, supplying DataBindingUtil's default component when
 * none is given.
 */
package com.torvenix.bamenshenqi.accounttransaction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.core.base.ui.listener.OnViewClickListener;
import com.torvenix.accounttransaction.bean.TreasureDetailBean;
import com.torvenix.bamenshenqi.accounttransaction.R;

public abstract class TreasureDetailTreasureInfoLayoutBinding extends ViewDataBinding {
  /**
   * The only ImageView here; all view fields are final and are assigned once in the constructor.
   */
  @NonNull
  public final ImageView avatarView;

  /**
   * winnerHeaderLayout is a FrameLayout, while the other container fields are LinearLayout or
   * RelativeLayout; each field's type follows the view's type in the layout.
   */
  @NonNull
  public final FrameLayout winnerHeaderLayout;

  @NonNull
  public final LinearLayout cardInfoLayout;

  @NonNull
  public final RelativeLayout joinLayout;

  /**
   * processLayoutA is a LinearLayout but processLayoutB is a RelativeLayout, so code must not
   * treat the pair as the same type.
   */
  @NonNull
  public final LinearLayout processLayoutA;

  @NonNull
  public final RelativeLayout processLayoutB;

  @NonNull
  public final RelativeLayout openAwardLayout;

  @NonNull
  public final TextView totalNumberText;

  /**
   * The sole ProgressBar among the fields.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView countDownTipText;

  @NonNull
  public final TextView haveBuyNumText;

  /**
   * Typed TextView, like takeTreasureButton and detailButton, so only TextView methods are
   * available on it.
   */
  @NonNull
  public final TextView joinButton;

  @NonNull
  public final TextView closeReasonText;

  @NonNull
  public final TextView goodsNumberText;

  /**
   * Despite its name, this field is a TextView, not a container, and has no child views.
   */
  @NonNull
  public final TextView notJoinLayout;

  @NonNull
  public final TextView remainNumText;

  @NonNull
  public final TextView bigStatusText;

  @NonNull
  public final TextView takeTreasureButton;

  @NonNull
  public final TextView awardTimeText;

  @NonNull
  public final TextView detailButton;

  @NonNull
  public final TextView buyCodeText;

  @NonNull
  public final TextView winGoodsText;

  @NonNull
  public final TextView luckyCodeText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView winnerBuyNumText;

  @NonNull
  public final TextView winnerNameText;

  @Bindable
  protected OnViewClickListener mClickListener;

  @Bindable
  protected TreasureDetailBean mTreasureDetail;

  /**
   * Takes 29 parameters: the component, root and local field count for ViewDataBinding, then the
   * 26 views in field order. Swapping two TextView arguments would still compile but would wire
   * the wrong views to fields.
   */
  protected TreasureDetailTreasureInfoLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView avatarView, FrameLayout winnerHeaderLayout, LinearLayout cardInfoLayout, RelativeLayout joinLayout, LinearLayout processLayoutA, RelativeLayout processLayoutB, RelativeLayout openAwardLayout, TextView totalNumberText, ProgressBar progressBar, TextView countDownTipText, TextView haveBuyNumText, TextView joinButton, TextView closeReasonText, TextView goodsNumberText, TextView notJoinLayout, TextView remainNumText, TextView bigStatusText, TextView takeTreasureButton, TextView awardTimeText, TextView detailButton, TextView buyCodeText, TextView winGoodsText, TextView luckyCodeText, TextView statusText, TextView winnerBuyNumText, TextView winnerNameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarView = avatarView;
    this.winnerHeaderLayout = winnerHeaderLayout;
    this.cardInfoLayout = cardInfoLayout;
    this.joinLayout = joinLayout;
    this.processLayoutA = processLayoutA;
    this.processLayoutB = processLayoutB;
    this.openAwardLayout = openAwardLayout;
    this.totalNumberText = totalNumberText;
    this.progressBar = progressBar;
    this.countDownTipText = countDownTipText;
    this.haveBuyNumText = haveBuyNumText;
    this.joinButton = joinButton;
    this.closeReasonText = closeReasonText;
    this.goodsNumberText = goodsNumberText;
    this.notJoinLayout = notJoinLayout;
    this.remainNumText = remainNumText;
    this.bigStatusText = bigStatusText;
    this.takeTreasureButton = takeTreasureButton;
    this.awardTimeText = awardTimeText;
    this.detailButton = detailButton;
    this.buyCodeText = buyCodeText;
    this.winGoodsText = winGoodsText;
    this.luckyCodeText = luckyCodeText;
    this.statusText = statusText;
    this.winnerBuyNumText = winnerBuyNumText;
    this.winnerNameText = winnerNameText;
  }

  /**
   * Abstract, so storing the listener and any rebinding happen in the subclass; getClickListener
   * only returns the field.
   */
  public abstract void setClickListener(@Nullable OnViewClickListener clickListener);

  @Nullable
  public OnViewClickListener getClickListener() {
    return mClickListener;
  }

  /**
   * Abstract like setClickListener; the getter below returns whatever the subclass last stored,
   * possibly null.
   */
  public abstract void setTreasureDetail(@Nullable TreasureDetailBean treasureDetail);

  @Nullable
  public TreasureDetailBean getTreasureDetail() {
    return mTreasureDetail;
  }

  @NonNull
  public static TreasureDetailTreasureInfoLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Fills in the default component and delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TreasureDetailTreasureInfoLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TreasureDetailTreasureInfoLayoutBinding>inflateInternal(inflater, R.layout.treasure_detail_treasure_info_layout, root, attachToRoot, component);
  }

  @NonNull
  public static TreasureDetailTreasureInfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TreasureDetailTreasureInfoLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and attachToRoot false: the root comes back detached for the caller to place.
    return ViewDataBinding.<TreasureDetailTreasureInfoLayoutBinding>inflateInternal(inflater, R.layout.treasure_detail_treasure_info_layout, null, false, component);
  }

  public static TreasureDetailTreasureInfoLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TreasureDetailTreasureInfoLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Built for this layout id by the base bind, then cast to this binding type.
    return (TreasureDetailTreasureInfoLayoutBinding)bind(component, view, R.layout.treasure_detail_treasure_info_layout);
  }
}
