/*
 * Holds references to the comment-posting screen's views, from the app icon and name through the
 * rating bar, text input and photo picker to the submit button, plus a bindable PostCommentVM
 * slot. The views are fixed at construction. The view model can change later through setViewModel,
 * which a subclass implements, while getViewModel just reads the field. The static inflate and
 * bindView overloads tie every instance to the activity_post_comment layout. The short forms
 * supply the default binding component and forward to deprecated forms that call into
 * ViewDataBinding.
 */
package com.torvenix.bamenshenqi.appcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvenix.bamenshenqi.appcenter.R;
import com.torvenix.bamenshenqi.appcenter.vm.appdetails.PostCommentVM;
import com.torvenix.bamenshenqi.basecommons.view.actionbar.BamenActionBar;
import com.torvenix.bamenshenqi.basecommons.view.ratingbar.RatingBar;
import com.torvenix.bamenshenqi.basecommons.weight.PLEditText;
import com.torvenix.bamenshenqi.forum.widget.photoSelector.widget.MultiPickResultView;

public abstract class ActivityPostCommentBinding extends ViewDataBinding {
  @NonNull
  public final BamenActionBar actionBar;

  @NonNull
  public final TextView appCommentHit;

  @NonNull
  public final ImageView appIcon;

  @NonNull
  public final TextView appName;

  @NonNull
  public final MultiPickResultView photoPicker;

  @NonNull
  public final Button postCommentCommit;

  @NonNull
  public final PLEditText postCommentContent;

  @NonNull
  public final RatingBar postCommentRating;

  @NonNull
  public final TextView tvCommentRule;

  @Bindable
  public PostCommentVM mViewModel;

  /**
   * Wires each view argument to its field; the subclass decides which inflated view goes where, so
   * its call must follow this parameter order, especially among the three TextViews, which could
   * be swapped without a type error.
   */
  public ActivityPostCommentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BamenActionBar actionBar, TextView appCommentHit, ImageView appIcon, TextView appName,
      MultiPickResultView photoPicker, Button postCommentCommit, PLEditText postCommentContent,
      RatingBar postCommentRating, TextView tvCommentRule) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.appCommentHit = appCommentHit;
    this.appIcon = appIcon;
    this.appName = appName;
    this.photoPicker = photoPicker;
    this.postCommentCommit = postCommentCommit;
    this.postCommentContent = postCommentContent;
    this.postCommentRating = postCommentRating;
    this.tvCommentRule = tvCommentRule;
  }

  /**
   * Left to the subclass, which decides whether storing a model also affects the views.
   */
  public abstract void setViewModel(@Nullable PostCommentVM viewModel);

  @Nullable
  public PostCommentVM getViewModel() {
    // Returns the current field value as is, with no copy or lookup.
    return mViewModel;
  }

  @NonNull
  public static ActivityPostCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static ActivityPostCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_post_comment under root, attaching only when attachToRoot is true; root
    // may be null.
    return ViewDataBinding.<ActivityPostCommentBinding>inflateInternal(inflater, R.layout.activity_post_comment, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPostCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @Deprecated
  @NonNull
  public static ActivityPostCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false attach give a detached view tree.
    return ViewDataBinding.<ActivityPostCommentBinding>inflateInternal(inflater, R.layout.activity_post_comment, null, false, component);
  }

  public static ActivityPostCommentBinding bindView(@NonNull View view) {
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bindView(View)}
   */
  @Deprecated
  public static ActivityPostCommentBinding bindView(@NonNull View view,
      @Nullable Object component) {
    // Binds to an already inflated view instead of inflating; the cast assumes the view belongs to
    // activity_post_comment.
    return (ActivityPostCommentBinding)bind(component, view, R.layout.activity_post_comment);
  }
}
