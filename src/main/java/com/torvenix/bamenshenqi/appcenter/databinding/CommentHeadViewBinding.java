/*
 * Binds the comment_head_view layout, keeping typed handles on its texts, a LinearLayout container
 * and a nested ViewCommentHeaderBinding for an included header. Unlike a flat binding, the
 * constructor registers that nested binding as contained, so the two are linked. Static factories
 * inflate the layout or bind to an existing view. The ones without a component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated overloads.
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

public abstract class CommentHeadViewBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final ViewCommentHeaderBinding headerBinding;

  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final TextView footerText;

  /**
   * Six of the eight arguments are TextViews, in the order title, subtitle, then, after the header
   * and container, detail, second, third and footer. A misordered call still compiles, so each
   * position must match the intended view.
   */
  public CommentHeadViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, TextView subtitleText, ViewCommentHeaderBinding headerBinding,
      LinearLayout containerLayout, TextView detailText, TextView secondText, TextView thirdText,
      TextView footerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.headerBinding = headerBinding;
    // Makes this binding the container of the header binding, so rebind requests from the header
    // are passed up through this binding rather than scheduled on their own.
    setContainedBinding(this.headerBinding);
    this.containerLayout = containerLayout;
    this.detailText = detailText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.footerText = footerText;
  }

  @NonNull
  public static CommentHeadViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CommentHeadViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the view is added to root; with false, root, if present, only
    // supplies layout parameters.
    return ViewDataBinding.<CommentHeadViewBinding>inflateInternal(inflater, R.layout.comment_head_view, root, attachToRoot, component);
  }

  @NonNull
  public static CommentHeadViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CommentHeadViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Root is null, so the caller must attach the returned view.
    return ViewDataBinding.<CommentHeadViewBinding>inflateInternal(inflater, R.layout.comment_head_view, null, false, component);
  }

  public static CommentHeadViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommentHeadViewBinding bind(@NonNull View view, @Nullable Object component) {
    // Only a root view inflated from comment_head_view satisfies this cast.
    return (CommentHeadViewBinding)bind(component, view, R.layout.comment_head_view);
  }
}
