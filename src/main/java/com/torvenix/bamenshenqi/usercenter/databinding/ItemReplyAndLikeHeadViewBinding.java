/*
 * Abstract binding base for the item_reply_and_like_head_view layout. It exposes two count
 * TextViews and two RelativeLayout containers as public final fields, plus a bindable click
 * listener, mClickProxy. A subclass passes the views in through the protected constructor and
 * implements setClickProxy, while getClickProxy returns whatever is currently stored. The static
 * inflate and bind overloads all go to the data binding library, and the non-deprecated ones fill
 * in DataBindingUtil's default component.
 */
package com.torvenix.bamenshenqi.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.core.base.ui.listener.OnViewClickListener;
import com.torvenix.bamenshenqi.usercenter.R;

public abstract class ItemReplyAndLikeHeadViewBinding extends ViewDataBinding {
  @NonNull
  public final TextView replyCountView;

  @NonNull
  public final TextView praiseCountView;

  @NonNull
  public final RelativeLayout rlLikeHeadContainer;

  @NonNull
  public final RelativeLayout rlReplyHeadContainer;

  /**
   * Protected so the implementation can assign it in setClickProxy. It stays null until a listener
   * is set.
   */
  @Bindable
  protected OnViewClickListener mClickProxy;

  /**
   * The subclass must pass the views in this exact order: reply count, praise count, like
   * container, reply container. A swapped argument would put a view into the wrong field without
   * any compile error, because both pairs share a type.
   */
  protected ItemReplyAndLikeHeadViewBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView replyCountView, TextView praiseCountView,
      RelativeLayout rlLikeHeadContainer, RelativeLayout rlReplyHeadContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.replyCountView = replyCountView;
    this.praiseCountView = praiseCountView;
    this.rlLikeHeadContainer = rlLikeHeadContainer;
    this.rlReplyHeadContainer = rlReplyHeadContainer;
  }

  public abstract void setClickProxy(@Nullable OnViewClickListener clickProxy);

  @Nullable
  public OnViewClickListener getClickProxy() {
    return mClickProxy;
  }

  @NonNull
  public static ItemReplyAndLikeHeadViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemReplyAndLikeHeadViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the layout is added to root. Either way, root supplies the layout
    // params.
    return ViewDataBinding.<ItemReplyAndLikeHeadViewBinding>inflateInternal(inflater, R.layout.item_reply_and_like_head_view, root, attachToRoot, component);
  }

  @NonNull
  public static ItemReplyAndLikeHeadViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemReplyAndLikeHeadViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates detached and without a parent.
    return ViewDataBinding.<ItemReplyAndLikeHeadViewBinding>inflateInternal(inflater, R.layout.item_reply_and_like_head_view, null, false, component);
  }

  public static ItemReplyAndLikeHeadViewBinding bind(@NonNull View view) {
    // Wraps an already inflated view of this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemReplyAndLikeHeadViewBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemReplyAndLikeHeadViewBinding)bind(component, view, R.layout.item_reply_and_like_head_view);
  }
}
