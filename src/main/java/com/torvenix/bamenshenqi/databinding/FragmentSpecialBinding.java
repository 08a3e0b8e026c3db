/*
 * Holds two images and a text view from the fragment_special layout and provides static factories
 * that inflate that layout or bind to a view already inflated from it. Each factory hands
 * R.layout.fragment_special to a shared data-binding routine, and the runtime creates the concrete
 * subclass, which passes the three mapped views into this constructor. The overloads without a
 * component argument use the default component from DataBindingUtil.
 */
package com.torvenix.bamenshenqi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.torvenix.bamenshenqi.R;

public abstract class FragmentSpecialBinding extends ViewDataBinding {
  @NonNull
  public final ImageView idIvFragmentManagerUserCenter;

  @NonNull
  public final TextView manageMsg;

  @NonNull
  public final ImageView idIvFragmentHeadPortraitAnim;

  /**
   * The views arrive in slot order from the generated subclass: the user-centre image, then the
   * message text, then the head-portrait image.
   */
  protected FragmentSpecialBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView idIvFragmentManagerUserCenter, TextView manageMsg, ImageView idIvFragmentHeadPortraitAnim) {
    super(_bindingComponent, _root, _localFieldCount);
    this.idIvFragmentManagerUserCenter = idIvFragmentManagerUserCenter;
    this.manageMsg = manageMsg;
    this.idIvFragmentHeadPortraitAnim = idIvFragmentHeadPortraitAnim;
  }

  @NonNull
  public static FragmentSpecialBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, the parent only supplies layout parameters, and the caller attaches
    // the returned root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSpecialBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSpecialBinding>inflateInternal(inflater, R.layout.fragment_special, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSpecialBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent through the overload below, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSpecialBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the root view gets no layout parameters from a parent.
    return ViewDataBinding.<FragmentSpecialBinding>inflateInternal(inflater, R.layout.fragment_special, null, false, component);
  }

  public static FragmentSpecialBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSpecialBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the base binding type; the view must have been inflated from
    // fragment_special for the lookup by layout id to match.
    return (FragmentSpecialBinding)bind(component, view, R.layout.fragment_special);
  }
}
