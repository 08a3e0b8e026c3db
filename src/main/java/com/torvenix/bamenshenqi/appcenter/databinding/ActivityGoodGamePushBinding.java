/*
 * Declares the typed view fields and the static entry points for the good-game-push screen layout.
 * The inflate overloads inflate the layout file and return its binding, while bind wraps a view
 * that is already inflated. The three-argument and one-argument inflate, and the one-argument
 * bind, fetch DataBindingUtil's default component and delegate to the component-taking overloads,
 * which are marked deprecated. The fields are final and set once by the protected constructor,
 * which a concrete subclass calls with views taken from the mapped tree.
 */
package com.torvenix.bamenshenqi.appcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.torvenix.bamenshenqi.appcenter.R;
import com.torvenix.bamenshenqi.basecommons.view.actionbar.BamenActionBar;

public abstract class ActivityGoodGamePushBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final BamenActionBar actionBar;

  @NonNull
  public final TextView contentText;

  /**
   * The views arrive in the order a subclass supplies them: recycler view, action bar, content
   * text. _localFieldCount tells the base class how many observables to track.
   */
  protected ActivityGoodGamePushBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView, BamenActionBar actionBar, TextView contentText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.actionBar = actionBar;
    this.contentText = contentText;
  }

  @NonNull
  public static ActivityGoodGamePushBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, the parent only supplies layout params and the view is not added to
    // it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGoodGamePushBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflation and binding creation go through the library, keyed by the layout id. The concrete
    // type returned is the subclass registered for that layout.
    return ViewDataBinding.<ActivityGoodGamePushBinding>inflateInternal(inflater, R.layout.activity_good_game_push, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityGoodGamePushBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGoodGamePushBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the root's XML layout params have no parent to resolve against and
    // the view stays unattached.
    return ViewDataBinding.<ActivityGoodGamePushBinding>inflateInternal(inflater, R.layout.activity_good_game_push, null, false, component);
  }

  public static ActivityGoodGamePushBinding bind(@NonNull View view) {
    // The view should be the root of an inflated activity_good_game_push layout. It is resolved by
    // layout id and cast to this type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGoodGamePushBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityGoodGamePushBinding)bind(component, view, R.layout.activity_good_game_push);
  }
}
