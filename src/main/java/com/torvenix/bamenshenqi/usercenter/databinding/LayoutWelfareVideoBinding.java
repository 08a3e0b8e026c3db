/*
 * Abstract binding base for the layout_welfare_video layout. It exposes the VideoView player, a
 * cover FrameLayout with play and cover ImageViews, and a replay TextView as public final fields,
 * plus a bindable ClickHandler. The protected constructor takes the views from the implementing
 * subclass. setClickHandler is left to that subclass, and getClickHandler returns whatever handler
 * is currently stored. All inflate and bind overloads pass the layout to the data binding library,
 * and the non-deprecated ones supply DataBindingUtil's default component.
 */
package com.torvenix.bamenshenqi.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import app.shared.core.base.listener.ClickHandler;
import com.torvenix.bamenshenqi.usercenter.R;
import xyz.doikki.videoplayer.player.VideoView;

public abstract class LayoutWelfareVideoBinding extends ViewDataBinding {
  /**
   * The video player view, final and assigned once, so callers control playback through this field
   * directly.
   */
  @NonNull
  public final VideoView dkPlayer;

  @NonNull
  public final FrameLayout imgGvCommonItemCover;

  @NonNull
  public final ImageView imgGvCommonItemPlay;

  @NonNull
  public final ImageView imgVideoCover;

  @NonNull
  public final TextView tvReplay;

  /**
   * Protected so the subclass's setClickHandler can assign it. It stays null until a handler is
   * set.
   */
  @Bindable
  protected ClickHandler mClickHandler;

  /**
   * The subclass must pass the views in this order: player, cover frame, play icon, cover image,
   * replay text. The two ImageViews share a type, so swapping them would still compile.
   */
  protected LayoutWelfareVideoBinding(Object _bindingComponent, View _root, int _localFieldCount, VideoView dkPlayer,
      FrameLayout imgGvCommonItemCover, ImageView imgGvCommonItemPlay, ImageView imgVideoCover, TextView tvReplay) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dkPlayer = dkPlayer;
    this.imgGvCommonItemCover = imgGvCommonItemCover;
    this.imgGvCommonItemPlay = imgGvCommonItemPlay;
    this.imgVideoCover = imgVideoCover;
    this.tvReplay = tvReplay;
  }

  /**
   * Implemented by the subclass, which stores the handler.
   */
  public abstract void setClickHandler(@Nullable ClickHandler clickHandler);

  @Nullable
  public ClickHandler getClickHandler() {
    return mClickHandler;
  }

  @NonNull
  public static LayoutWelfareVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutWelfareVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the layout is added to root, and root also supplies the layout
    // params.
    return ViewDataBinding.<LayoutWelfareVideoBinding>inflateInternal(inflater, R.layout.layout_welfare_video, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutWelfareVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutWelfareVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates detached and without a parent.
    return ViewDataBinding.<LayoutWelfareVideoBinding>inflateInternal(inflater, R.layout.layout_welfare_video, null, false, component);
  }

  public static LayoutWelfareVideoBinding bind(@NonNull View view) {
    // Delegates with DataBindingUtil's default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutWelfareVideoBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the library's binding for an already inflated view of this layout.
    return (LayoutWelfareVideoBinding)bind(component, view, R.layout.layout_welfare_video);
  }
}
