/*
 * Gives typed access to the FrameLayout, MagicIndicator and plain View of the
 * fragment_play_online_list layout, and offers static factories that build it either by inflating
 * the layout or by attaching to a view that already exists. The short inflate and bind overloads
 * fill in the default binding component from DataBindingUtil and pass it to the deprecated
 * overloads. Those overloads do the real work through ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind, always with this layout's resource id. The class is abstract, so every
 * instance is a concrete subclass that receives the views already looked up.
 */
package com.torvenix.bamenshenqi.appcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvenix.bamenshenqi.appcenter.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class FragmentPlayOnlineListBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final View contentView;

  /**
   * Hands the binding component, root view and count of observed local fields to ViewDataBinding
   * first, then keeps the three views. Callers must pass them in this parameter order, because
   * each one is stored without any check.
   */
  public FragmentPlayOnlineListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frameContainer, MagicIndicator magicIndicator, View contentView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameContainer = frameContainer;
    this.magicIndicator = magicIndicator;
    this.contentView = contentView;
  }

  @NonNull
  public static FragmentPlayOnlineListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentPlayOnlineListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPlayOnlineListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the layout is added to root. Otherwise root only supplies layout
    // parameters, and a null root gives a detached view.
    return ViewDataBinding.<FragmentPlayOnlineListBinding>inflateInternal(inflater, R.layout.fragment_play_online_list, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentPlayOnlineListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Works like the four-argument form with no parent and no attaching, so the view comes back
    // detached and without layout parameters.
    return ViewDataBinding.<FragmentPlayOnlineListBinding>inflateInternal(inflater, R.layout.fragment_play_online_list, null, false, component);
  }

  public static FragmentPlayOnlineListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPlayOnlineListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast only holds for a view whose root was inflated from fragment_play_online_list.
    return (FragmentPlayOnlineListBinding)bind(component, view, R.layout.fragment_play_online_list);
  }
}
