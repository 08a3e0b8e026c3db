/*
 * Typed access to the Mine header layout: 23 views held as final fields plus two bindable
 * variables. The subclass fills the view fields in constructor order and implements setVm and
 * setModel; the getters return whatever was last set, or null. Values flow from the model into the
 * views when the binding runs, and taps flow from the views to the vm through listeners the
 * subclass attaches.
 */
package com.torvenix.bamenshenqi.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.torvenix.bamenshenqi.usercenter.R;
import com.torvenix.bamenshenqi.usercenter.vm.MineHeadModel;
import com.torvenix.bamenshenqi.usercenter.vm.MineHeadVM;

/**
 * The Mine tab's header (R.layout.fragment_my_head_info): the user, the balances and the VIP card.
 * Variables: vm (MineHeadVM, the click handlers) and model (MineHeadModel, the observable counts,
 * VIP label and red points).
 */
public abstract class FragmentMyHeadInfoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivHeadIcon;

  /**
   * The subclass neither sets text on tvUserNick nor adds a listener to it, so anything it shows
   * comes from the layout or from code using this field.
   */
  @NonNull
  public final TextView tvUserNick;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvLoginState;

  @NonNull
  public final TextView tvBindPhone;

  @NonNull
  public final TextView tvCheckIdentity;

  @NonNull
  public final ImageView ivUserVipLabel;

  @NonNull
  public final ImageView ivMessage;

  /**
   * tvMessageCenterUnReadCount is likewise left alone by the subclass; only ivMessage next to it
   * gets a click listener.
   */
  @NonNull
  public final TextView tvMessageCenterUnReadCount;

  @NonNull
  public final ImageView ivSetting;

  /**
   * ivSettingRedPoint, like the other red point views, has its visibility set from an Integer the
   * model returns.
   */
  @NonNull
  public final ImageView ivSettingRedPoint;

  @NonNull
  public final TextView tvDailySign;

  /**
   * The click listener goes on this container, not on tvBmCurrency inside it, so a tap anywhere in
   * the box counts; the card and bean containers work the same way.
   */
  @NonNull
  public final LinearLayout llContainerBmCurrency;

  @NonNull
  public final TextView tvBmCurrency;

  @NonNull
  public final ImageView ivBmbRedPoint;

  @NonNull
  public final LinearLayout llContainerCard;

  @NonNull
  public final TextView tvCardbage;

  @NonNull
  public final ImageView ivCardRedPoint;

  @NonNull
  public final LinearLayout llContainerBmBean;

  @NonNull
  public final TextView tvBmBean;

  @NonNull
  public final LinearLayout ivRecordPic;

  /**
   * tvVipContent gets neither a value nor a listener from the subclass.
   */
  @NonNull
  public final TextView tvVipContent;

  @NonNull
  public final ImageView ivVipRedPoint;

  /**
   * Protected so the subclass setter can assign it directly before flagging the change. It is read
   * at tap time, not at bind time, so a new vm takes effect on the next tap without any view
   * update.
   */
  @Bindable
  protected MineHeadVM mVm;

  /**
   * The subclass registers this model for property changes when it is set, so any notify from it
   * re-runs the header's value bindings.
   */
  @Bindable
  protected MineHeadModel mModel;

  /**
   * Parameter order is the contract with the subclass, which passes bindings[1] through
   * bindings[23] in this order; adding a view means changing both places.
   */
  protected FragmentMyHeadInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivHeadIcon, TextView tvUserNick, TextView tvUserName, TextView tvLoginState,
      TextView tvBindPhone, TextView tvCheckIdentity, ImageView ivUserVipLabel, ImageView ivMessage,
      TextView tvMessageCenterUnReadCount, ImageView ivSetting, ImageView ivSettingRedPoint,
      TextView tvDailySign, LinearLayout llContainerBmCurrency, TextView tvBmCurrency,
      ImageView ivBmbRedPoint, LinearLayout llContainerCard, TextView tvCardbage,
      ImageView ivCardRedPoint, LinearLayout llContainerBmBean, TextView tvBmBean,
      LinearLayout ivRecordPic, TextView tvVipContent, ImageView ivVipRedPoint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivHeadIcon = ivHeadIcon;
    this.tvUserNick = tvUserNick;
    this.tvUserName = tvUserName;
    this.tvLoginState = tvLoginState;
    this.tvBindPhone = tvBindPhone;
    this.tvCheckIdentity = tvCheckIdentity;
    this.ivUserVipLabel = ivUserVipLabel;
    this.ivMessage = ivMessage;
    this.tvMessageCenterUnReadCount = tvMessageCenterUnReadCount;
    this.ivSetting = ivSetting;
    this.ivSettingRedPoint = ivSettingRedPoint;
    this.tvDailySign = tvDailySign;
    this.llContainerBmCurrency = llContainerBmCurrency;
    this.tvBmCurrency = tvBmCurrency;
    this.ivBmbRedPoint = ivBmbRedPoint;
    this.llContainerCard = llContainerCard;
    this.tvCardbage = tvCardbage;
    this.ivCardRedPoint = ivCardRedPoint;
    this.llContainerBmBean = llContainerBmBean;
    this.tvBmBean = tvBmBean;
    this.ivRecordPic = ivRecordPic;
    this.tvVipContent = tvVipContent;
    this.ivVipRedPoint = ivVipRedPoint;
  }

  /**
   * Implemented by the subclass so a new vm also marks the binding dirty and requests a rebind.
   */
  public abstract void setVm(@Nullable MineHeadVM vm);

  @Nullable
  public MineHeadVM getVm() {
    return mVm;
  }

  /**
   * The subclass moves its observer from the old model to the new one before storing it.
   */
  public abstract void setModel(@Nullable MineHeadModel model);

  @Nullable
  public MineHeadModel getModel() {
    return mModel;
  }

  @NonNull
  public static FragmentMyHeadInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMyHeadInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMyHeadInfoBinding>inflateInternal(inflater, R.layout.fragment_my_head_info, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMyHeadInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMyHeadInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is used, so the caller attaches getRoot() to a container.
    return ViewDataBinding.<FragmentMyHeadInfoBinding>inflateInternal(inflater, R.layout.fragment_my_head_info, null, false, component);
  }

  public static FragmentMyHeadInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMyHeadInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id picks the binding to create, so the view must be built from
    // fragment_my_head_info.
    return (FragmentMyHeadInfoBinding)bind(component, view, R.layout.fragment_my_head_info);
  }
}
