/*
 * Gives typed access to the activity_secure_payment layout's action bar, image, recycler view and
 * two text views, each held in a final field set once by the constructor. The static inflate
 * overloads build a new view tree from that layout, and the bindView overloads attach a binding to
 * a tree that already exists. In both pairs the short method only adds the default binding
 * component before forwarding to the deprecated long one. The class declares no variables, leaving
 * view lookup and rebinding to a concrete subclass.
 */
package com.torvenix.bamenshenqi.appcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenix.bamenshenqi.appcenter.R;
import com.torvenix.bamenshenqi.basecommons.view.actionbar.BamenActionBar;

public abstract class ActivitySecurePaymentBinding extends ViewDataBinding {
  @NonNull
  public final BamenActionBar actionBar;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  /**
   * Assigns the views from a subclass without checks; firstText and secondText share a type, so
   * passing them in the wrong order would swap them without a type error.
   */
  public ActivitySecurePaymentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, BamenActionBar actionBar, ImageView imageView,
      RecyclerView recyclerView, TextView firstText, TextView secondText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.imageView = imageView;
    this.recyclerView = recyclerView;
    this.firstText = firstText;
    this.secondText = secondText;
  }

  @NonNull
  public static ActivitySecurePaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static ActivitySecurePaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout resource id passed here fixes which view tree this binding can hold.
    return ViewDataBinding.<ActivitySecurePaymentBinding>inflateInternal(inflater, R.layout.activity_secure_payment, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySecurePaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @Deprecated
  @NonNull
  public static ActivitySecurePaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach; the caller places the returned root.
    return ViewDataBinding.<ActivitySecurePaymentBinding>inflateInternal(inflater, R.layout.activity_secure_payment, null, false, component);
  }

  public static ActivitySecurePaymentBinding bindView(@NonNull View view) {
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bindView(View)}
   */
  @Deprecated
  public static ActivitySecurePaymentBinding bindView(@NonNull View view,
      @Nullable Object component) {
    // Binds an existing view; the cast fails at run time if bind returns a binding of another
    // type.
    return (ActivitySecurePaymentBinding)bind(component, view, R.layout.activity_secure_payment);
  }
}
