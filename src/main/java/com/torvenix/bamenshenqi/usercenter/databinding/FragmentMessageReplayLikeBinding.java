/*
 * Declares the reply-and-like layout binding, which wraps an included head-view binding and
 * carries one bindable variable, an OnViewClickListener stored as the click proxy. The subclass
 * implements the setter and forwards the proxy into the head. The static inflate and bind methods
 * all target fragment_message_replay_like.
 */
package com.torvenix.bamenshenqi.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.core.base.ui.listener.OnViewClickListener;
import com.torvenix.bamenshenqi.usercenter.R;

public abstract class FragmentMessageReplayLikeBinding extends ViewDataBinding {
  /**
   * Binding of the included head layout, created together with this one; the head's own views are
   * reached through it.
   */
  @NonNull
  public final ItemReplyAndLikeHeadViewBinding head;

  protected FragmentMessageReplayLikeBinding(Object _bindingComponent, View _root, int _localFieldCount, ItemReplyAndLikeHeadViewBinding head) {
    super(_bindingComponent, _root, _localFieldCount);
    this.head = head;
  }

  /**
   * Marked bindable so that setting it can notify observers of the clickProxy property. Subclasses
   * write it through setClickProxy.
   */
  @Bindable
  protected OnViewClickListener mClickProxy;

  /**
   * Implementations store the value, mark it dirty and request a rebind.
   */
  public abstract void setClickProxy(@Nullable OnViewClickListener clickProxy);

  @Nullable
  public OnViewClickListener getClickProxy() {
    // Returns the last value set, or null if none has been set yet.
    return mClickProxy;
  }

  @NonNull
  public static FragmentMessageReplayLikeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the global default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMessageReplayLikeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMessageReplayLikeBinding>inflateInternal(inflater, R.layout.fragment_message_replay_like, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMessageReplayLikeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMessageReplayLikeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, leaving attachment to the caller.
    return ViewDataBinding.<FragmentMessageReplayLikeBinding>inflateInternal(inflater, R.layout.fragment_message_replay_like, null, false, component);
  }

  public static FragmentMessageReplayLikeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMessageReplayLikeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast fails for a view from any other layout.
    return (FragmentMessageReplayLikeBinding)bind(component, view, R.layout.fragment_message_replay_like);
  }
}
