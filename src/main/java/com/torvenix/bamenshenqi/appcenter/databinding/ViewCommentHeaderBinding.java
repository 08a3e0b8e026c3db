/*
 * Typed handle over the view_comment_header layout. It holds an average score text, a total count
 * text, three LinearLayouts and five nested ItemScoreProgressBinding instances named for scores
 * five down to one. Each nested binding is registered as a contained binding, so a rebind
 * requested by any of them is passed up to this binding. Instances come from inflate or bind with
 * R.layout.view_comment_header, and the short overloads supply DataBindingUtil's default
 * component.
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

public abstract class ViewCommentHeaderBinding extends ViewDataBinding {

  @NonNull
  public final ItemScoreProgressBinding scoreProgressFive;

  @NonNull
  public final ItemScoreProgressBinding scoreProgressFour;

  @NonNull
  public final ItemScoreProgressBinding scoreProgressThree;

  @NonNull
  public final ItemScoreProgressBinding scoreProgressTwo;

  @NonNull
  public final ItemScoreProgressBinding scoreProgressOne;

  @NonNull
  public final LinearLayout summaryLayout;

  @NonNull
  public final LinearLayout ratingLayout;

  @NonNull
  public final LinearLayout barLayout;

  @NonNull
  public final TextView averageScoreText;

  @NonNull
  public final TextView totalCountText;

  /**
   * The five score bindings arrive ordered five down to one. They share one type, so a swapped
   * pair would still compile but would put a row under the wrong field name.
   */
  public ViewCommentHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ItemScoreProgressBinding scoreProgressFive, ItemScoreProgressBinding scoreProgressFour,
      ItemScoreProgressBinding scoreProgressThree, ItemScoreProgressBinding scoreProgressTwo,
      ItemScoreProgressBinding scoreProgressOne, LinearLayout summaryLayout,
      LinearLayout ratingLayout, LinearLayout barLayout, TextView averageScoreText,
      TextView totalCountText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.scoreProgressFive = scoreProgressFive;
    // Registering makes this binding the child's container. It runs right after the assignment, so
    // the object registered is the one the field holds.
    setContainedBinding(this.scoreProgressFive);
    this.scoreProgressFour = scoreProgressFour;
    setContainedBinding(this.scoreProgressFour);
    this.scoreProgressThree = scoreProgressThree;
    setContainedBinding(this.scoreProgressThree);
    this.scoreProgressTwo = scoreProgressTwo;
    setContainedBinding(this.scoreProgressTwo);
    this.scoreProgressOne = scoreProgressOne;
    setContainedBinding(this.scoreProgressOne);
    this.summaryLayout = summaryLayout;
    this.ratingLayout = ratingLayout;
    this.barLayout = barLayout;
    this.averageScoreText = averageScoreText;
    this.totalCountText = totalCountText;
  }

  @NonNull
  public static ViewCommentHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewCommentHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewCommentHeaderBinding>inflateInternal(inflater, R.layout.view_comment_header, root, attachToRoot, component);
  }

  @NonNull
  public static ViewCommentHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewCommentHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // It inflates with no parent and no attachment, so the caller must place the returned root
    // into a container itself.
    return ViewDataBinding.<ViewCommentHeaderBinding>inflateInternal(inflater, R.layout.view_comment_header, null, false, component);
  }

  public static ViewCommentHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewCommentHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from view_comment_header.
    return (ViewCommentHeaderBinding)bind(component, view, R.layout.view_comment_header);
  }
}
