/*
 * Declares the binding type for the member-center layout. It holds public final references to
 * fifteen views and a bindable MemberCenterViewModel. The views include an action bar, image views
 * for the avatar and badges, a progress bar, a recycler view and several text views. The static
 * inflate and bind methods resolve to ViewDataBinding with R.layout.activity_member_center, using
 * DataBindingUtil.getDefaultComponent() when no component is given. Subclasses hand over the views
 * through the constructor and implement setViewModel.
 */
package com.torvenix.bamenshenqi.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import androidx.recyclerview.widget.RecyclerView;
import com.torvenix.bamenshenqi.basecommons.view.actionbar.BamenActionBar;
import com.torvenix.bamenshenqi.usercenter.R;
import com.torvenix.bamenshenqi.welfarecenter.viewmodel.MemberCenterViewModel;

public abstract class ActivityMemberCenterBinding extends ViewDataBinding {
  @NonNull
  public final BamenActionBar actionBar;

  @NonNull
  public final ImageView avatarView;

  @NonNull
  public final ImageView nextLevelBadgeView;

  @NonNull
  public final ImageView currentLevelBadgeView;

  @NonNull
  public final ImageView vipBadgeView;

  @NonNull
  public final LinearLayout startLevelLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout openVipIntroView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView experienceText;

  @NonNull
  public final TextView growthTextView;

  @NonNull
  public final TextView nicknameView;

  @NonNull
  public final TextView levelText;

  @NonNull
  public final TextView levelNameView;

  @NonNull
  public final TextView loginHintView;

  @Bindable
  protected MemberCenterViewModel viewModel;

  /**
   * The views are stored in the given order. A subclass must pass each view already cast to the
   * declared type, in this exact order.
   */
  protected ActivityMemberCenterBinding(Object _bindingComponent, View _root, int _localFieldCount, BamenActionBar actionBar, ImageView avatarView, ImageView nextLevelBadgeView, ImageView currentLevelBadgeView, ImageView vipBadgeView, LinearLayout startLevelLayout, ProgressBar progressBar, RelativeLayout openVipIntroView, RecyclerView recyclerView, TextView experienceText, TextView growthTextView, TextView nicknameView, TextView levelText, TextView levelNameView, TextView loginHintView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.avatarView = avatarView;
    this.nextLevelBadgeView = nextLevelBadgeView;
    this.currentLevelBadgeView = currentLevelBadgeView;
    this.vipBadgeView = vipBadgeView;
    this.startLevelLayout = startLevelLayout;
    this.progressBar = progressBar;
    this.openVipIntroView = openVipIntroView;
    this.recyclerView = recyclerView;
    this.experienceText = experienceText;
    this.growthTextView = growthTextView;
    this.nicknameView = nicknameView;
    this.levelText = levelText;
    this.levelNameView = levelNameView;
    this.loginHintView = loginHintView;
  }

  public abstract void setViewModel(@Nullable MemberCenterViewModel viewModel);

  @Nullable
  public MemberCenterViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static ActivityMemberCenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // attachToRoot decides whether the inflated layout is added to root or root only lends its
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMemberCenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The overloads without a component reach this method with the default component.
    return ViewDataBinding.<ActivityMemberCenterBinding>inflateInternal(inflater, R.layout.activity_member_center, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMemberCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMemberCenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent the root view gets no parent layout parameters and stays detached.
    return ViewDataBinding.<ActivityMemberCenterBinding>inflateInternal(inflater, R.layout.activity_member_center, null, false, component);
  }

  public static ActivityMemberCenterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMemberCenterBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an activity_member_center layout, or the cast to this type fails.
    return (ActivityMemberCenterBinding)bind(component, view, R.layout.activity_member_center);
  }
}
