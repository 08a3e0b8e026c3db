/*
 * Gives typed access to the item_score_progress layout: a TextView for the star label, a
 * ProgressBar, and a TextView for the ratio, all held in final public fields. inflate builds the
 * tree from the layout id and bind wraps an existing one, each through ViewDataBinding. The forms
 * without a component pass DataBindingUtil's default component to the deprecated forms. The class
 * binds no variables, so callers set text and progress on the fields directly.
 */
package com.torvenix.bamenshenqi.appcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.torvenix.bamenshenqi.appcenter.R;

public abstract class ItemScoreProgressBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView starText;

  @NonNull
  public final android.widget.ProgressBar progressBar;

  @NonNull
  public final android.widget.TextView ratioText;

  /**
   * The views arrive in the order star text, progress bar, ratio text, and stay fixed for the life
   * of the binding.
   */
  protected ItemScoreProgressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView starText, android.widget.ProgressBar progressBar,
      android.widget.TextView ratioText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.starText = starText;
    this.progressBar = progressBar;
    this.ratioText = ratioText;
  }

  @NonNull
  public static ItemScoreProgressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemScoreProgressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new root is added to root. With false, root (which may be null)
    // only provides layout params.
    return ViewDataBinding.<ItemScoreProgressBinding>inflateInternal(inflater, R.layout.item_score_progress, root, attachToRoot, component);
  }

  @NonNull
  public static ItemScoreProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemScoreProgressBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemScoreProgressBinding>inflateInternal(inflater, R.layout.item_score_progress, null, false, component);
  }

  public static ItemScoreProgressBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemScoreProgressBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from item_score_progress.
    return (ItemScoreProgressBinding)bind(component, view, R.layout.item_score_progress);
  }
}
