/*
 * Binds fragment_already_sold: a root LinearLayout, a SmartRefreshLayout with a RecyclerView, two
 * TextViews, and a bindable AlreadySoldViewModel. The view fields are final and filled once by the
 * constructor. The view model is changed through the abstract setViewModel, which a subclass
 * implements, and read back with getViewModel, which returns null until a model is set. inflate
 * builds a new tree and binding, bind wraps an existing one, and overloads without a component
 * pass DataBindingUtil.getDefaultComponent().
 */
package com.torvenix.bamenshenqi.accounttransaction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenix.accounttransaction.viewModel.AlreadySoldViewModel;
import com.torvenix.bamenshenqi.accounttransaction.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Callers use the public view fields directly, and a concrete subclass supplies the rebinding for
 * the view model.
 */
public abstract class FragmentAlreadySoldBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView textOne;

  @NonNull
  public final TextView textTwo;

  /**
   * Changed through setViewModel rather than assigned directly, so that the binding learns of the
   * change.
   */
  @Bindable
  public AlreadySoldViewModel mViewModel;

  /**
   * Each located view goes into the field of the same name, in parameter order, after the base
   * constructor records the root and the observed-field count.
   */
  public FragmentAlreadySoldBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout rootLayout, RecyclerView recyclerView, SmartRefreshLayout refreshLayout,
      TextView textOne, TextView textTwo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.textOne = textOne;
    this.textTwo = textTwo;
  }

  /**
   * An implementation stores the model and marks the binding for rebinding. Null is accepted.
   */
  public abstract void setViewModel(@Nullable AlreadySoldViewModel viewModel);

  @Nullable
  public AlreadySoldViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentAlreadySoldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAlreadySoldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_already_sold under root and attaches it only when attachToRoot is
    // true.
    return ViewDataBinding.<FragmentAlreadySoldBinding>inflateInternal(inflater, R.layout.fragment_already_sold, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAlreadySoldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAlreadySoldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with false returns the tree unattached.
    return ViewDataBinding.<FragmentAlreadySoldBinding>inflateInternal(inflater, R.layout.fragment_already_sold, null, false, component);
  }

  public static FragmentAlreadySoldBinding bind(@NonNull View view) {
    // Wraps an already inflated fragment_already_sold view, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAlreadySoldBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding class, and the cast narrows the result to this type.
    return (FragmentAlreadySoldBinding)bind(component, view, R.layout.fragment_already_sold);
  }
}
