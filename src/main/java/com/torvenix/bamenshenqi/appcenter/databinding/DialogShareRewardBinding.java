/*
 * Holds typed references to every view of the share-reward dialog. These include a ForumRadioGroup
 * with five reward radio buttons, comment and amount text fields, confirm and close controls,
 * avatar and text views, and two nested bindings for the load-failure and network-error layouts.
 * The constructor stores the twenty arguments in public final fields in a fixed order that the
 * implementation must match. Static inflate and bind methods target R.layout.dialog_share_reward.
 * The overloads without a component forward DataBindingUtil's default component to the overloads
 * that call inflateInternal or bind.
 */
package com.torvenix.bamenshenqi.appcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import com.torvenix.bamenshenqi.basecommons.weight.ForumRadioGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.torvenix.bamenshenqi.appcenter.R;

public abstract class DialogShareRewardBinding extends ViewDataBinding {
  @NonNull
  public final ForumRadioGroup rewardRadioGroup;

  @NonNull
  public final EditText commentEdit;

  @NonNull
  public final EditText amountEdit;

  @NonNull
  public final Button confirmButton;

  /**
   * Typed only as View, so only View methods are usable without a cast.
   */
  @NonNull
  public final View recordEntry;

  @NonNull
  public final ImageView closeImage;

  /**
   * A nested binding for an included layout rather than a view. Its views are reached through this
   * object, and it is rebound together with this binding.
   */
  @NonNull
  public final RewardLoadFailureBinding loadFailure;

  /**
   * Like loadFailure, this nested binding is invalidated, checked for pending work and rebound by
   * the enclosing binding.
   */
  @NonNull
  public final RewardNetWorkErrorBinding networkError;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final TextView nicknameText;

  @NonNull
  public final TextView biuText;

  @NonNull
  public final FrameLayout rewardContainer;

  @NonNull
  public final TextView rewardTimesText;

  @NonNull
  public final TextView currentPointsText;

  @NonNull
  public final RadioButton rewardOneRadio;

  @NonNull
  public final RadioButton rewardTwoRadio;

  @NonNull
  public final RadioButton rewardThreeRadio;

  @NonNull
  public final RadioButton rewardFourRadio;

  @NonNull
  public final RadioButton rewardFiveRadio;

  @NonNull
  public final LinearLayout recordListLayout;

  /**
   * The argument order must match the implementation's slot order, where the two nested bindings
   * take slots 7 and 8. The RadioButton and TextView runs can be reordered without a compile
   * error, so order mistakes show up only at runtime.
   */
  protected DialogShareRewardBinding(Object _bindingComponent, View _root, int _localFieldCount, ForumRadioGroup rewardRadioGroup, EditText commentEdit, EditText amountEdit, Button confirmButton, View recordEntry, ImageView closeImage, RewardLoadFailureBinding loadFailure, RewardNetWorkErrorBinding networkError, ImageView avatarImage, TextView nicknameText, TextView biuText, FrameLayout rewardContainer, TextView rewardTimesText, TextView currentPointsText, RadioButton rewardOneRadio, RadioButton rewardTwoRadio, RadioButton rewardThreeRadio, RadioButton rewardFourRadio, RadioButton rewardFiveRadio, LinearLayout recordListLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rewardRadioGroup = rewardRadioGroup;
    this.commentEdit = commentEdit;
    this.amountEdit = amountEdit;
    this.confirmButton = confirmButton;
    this.recordEntry = recordEntry;
    this.closeImage = closeImage;
    this.loadFailure = loadFailure;
    this.networkError = networkError;
    this.avatarImage = avatarImage;
    this.nicknameText = nicknameText;
    this.biuText = biuText;
    this.rewardContainer = rewardContainer;
    this.rewardTimesText = rewardTimesText;
    this.currentPointsText = currentPointsText;
    this.rewardOneRadio = rewardOneRadio;
    this.rewardTwoRadio = rewardTwoRadio;
    this.rewardThreeRadio = rewardThreeRadio;
    this.rewardFourRadio = rewardFourRadio;
    this.rewardFiveRadio = rewardFiveRadio;
    this.recordListLayout = recordListLayout;
  }

  @NonNull
  public static DialogShareRewardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Adds the default component and forwards to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogShareRewardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the root only provides layout params and the caller attaches the
    // view.
    return ViewDataBinding.<DialogShareRewardBinding>inflateInternal(inflater, R.layout.dialog_share_reward, root, attachToRoot, component);
  }

  @NonNull
  public static DialogShareRewardBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and no parent view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogShareRewardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent means no parent layout params are applied to the dialog's root.
    return ViewDataBinding.<DialogShareRewardBinding>inflateInternal(inflater, R.layout.dialog_share_reward, null, false, component);
  }

  public static DialogShareRewardBinding bind(@NonNull View view) {
    // Forwards with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogShareRewardBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding class built for the view. The cast holds only if the view
    // came from dialog_share_reward.
    return (DialogShareRewardBinding)bind(component, view, R.layout.dialog_share_reward);
  }
}
