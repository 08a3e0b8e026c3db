/*
 * Exposes the views of the comment_details_app layout: an icon, name, size and comment texts, a
 * download progress button and the enclosing RelativeLayout. Static factories either inflate the
 * layout or bind to a view already inflated from it, with DataBindingUtil.getDefaultComponent()
 * filled in when no component is given. All of them funnel into ViewDataBinding with
 * R.layout.comment_details_app.
 */
package com.torvenix.bamenshenqi.appcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvenix.bamenshenqi.appcenter.R;
import com.torvenix.bamenshenqi.download.view.BmProgressButton;

public abstract class CommentDetailsAppBinding extends ViewDataBinding {
  @NonNull
  public final TextView commentText;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final BmProgressButton downloadButton;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView sizeText;

  /**
   * Arguments arrive as button, icon, then the name, size and comment texts, with the layout last,
   * which is not the field declaration order. The three TextViews share one type, so passing them
   * out of sequence compiles but shows, for example, the size where the name belongs.
   */
  public CommentDetailsAppBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BmProgressButton downloadButton, ImageView iconImage, TextView nameText, TextView sizeText,
      TextView commentText, RelativeLayout contentLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.downloadButton = downloadButton;
    this.iconImage = iconImage;
    this.nameText = nameText;
    this.sizeText = sizeText;
    this.commentText = commentText;
    this.contentLayout = contentLayout;
  }

  @NonNull
  public static CommentDetailsAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CommentDetailsAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the result to root; false with a root only applies that parent's
    // layout parameters.
    return ViewDataBinding.<CommentDetailsAppBinding>inflateInternal(inflater, R.layout.comment_details_app, root, attachToRoot, component);
  }

  @NonNull
  public static CommentDetailsAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CommentDetailsAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated without a parent, so it is not attached anywhere.
    return ViewDataBinding.<CommentDetailsAppBinding>inflateInternal(inflater, R.layout.comment_details_app, null, false, component);
  }

  public static CommentDetailsAppBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommentDetailsAppBinding bind(@NonNull View view, @Nullable Object component) {
    // Needs the root view of comment_details_app for the cast to hold.
    return (CommentDetailsAppBinding)bind(component, view, R.layout.comment_details_app);
  }
}
