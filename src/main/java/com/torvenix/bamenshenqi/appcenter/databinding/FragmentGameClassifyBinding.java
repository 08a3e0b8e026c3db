/*
 * Typed holder for the four views of the fragment_game_classify layout, with static factories that
 * either inflate that layout or wrap an already inflated view tree. Each factory without a
 * component argument forwards to its twin with DataBindingUtil.getDefaultComponent(), and the
 * twins hand the layout id to the data binding library, which builds the concrete subclass that
 * calls the constructor here. The fields are final and set once, so a binding keeps pointing at
 * the same views for its whole life.
 */
package com.torvenix.bamenshenqi.appcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvenix.bamenshenqi.appcenter.R;
import com.torvenix.bamenshenqi.appcenter.vm.view.ExpandView;

public abstract class FragmentGameClassifyBinding extends ViewDataBinding {
  @NonNull
  public final ExpandView expandView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView textView;

  /**
   * The parameter order differs from the field declaration order, so a subclass must pass the
   * views as rootLayout, expandView, imageView, textView in that sequence.
   */
  public FragmentGameClassifyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout rootLayout, ExpandView expandView, ImageView imageView, TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.expandView = expandView;
    this.imageView = imageView;
    this.textView = textView;
  }

  @NonNull
  public static FragmentGameClassifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentGameClassifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // A null parent with attachToRoot false inflates the layout detached, so the caller is
    // responsible for adding the returned root view to a container.
    return ViewDataBinding.<FragmentGameClassifyBinding>inflateInternal(inflater, R.layout.fragment_game_classify, null, false, bindingComponent);
  }

  @NonNull
  public static FragmentGameClassifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentGameClassifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // With attachToRoot true the inflated layout is added to root; with false, root only supplies
    // layout parameters.
    return ViewDataBinding.<FragmentGameClassifyBinding>inflateInternal(inflater, R.layout.fragment_game_classify, root, attachToRoot, bindingComponent);
  }

  public static FragmentGameClassifyBinding bindView(@NonNull View view) {
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentGameClassifyBinding bindView(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast only works when the view came from fragment_game_classify, because bind looks the
    // binding up by that layout id.
    return (FragmentGameClassifyBinding)bind(bindingComponent, view, R.layout.fragment_game_classify);
  }
}
