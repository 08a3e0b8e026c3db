/*
 * Declares the typed binding for the fragment_small_take_treasure_list layout. It exposes the
 * included header binding, the select row, the frame, the sticky header container, the list and
 * two text views, plus a bindable TreasureListViewModel variable. The static inflate and bind
 * overloads all end in ViewDataBinding.inflateInternal or bind with that layout id, using
 * DataBindingUtil's default component when none is given. setViewModel is left to the concrete
 * subclass, which also schedules the rebind.
 */
package com.torvenix.bamenshenqi.accounttransaction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenix.accounttransaction.ui.widget.sticky.StickyHeadContainer;
import com.torvenix.accounttransaction.viewModel.TreasureListViewModel;
import com.torvenix.bamenshenqi.accounttransaction.R;

public abstract class FragmentSmallTakeTreasureListBinding extends ViewDataBinding {
  /**
   * The binding of the included header layout. It is a nested binding with its own views and
   * variables, not a plain view.
   */
  @NonNull
  public final RecycleItemTakeTreasureHeaderBinding headerBinding;

  @NonNull
  public final LinearLayout layoutSelect;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final StickyHeadContainer stickyHeadContainer;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final TextView actionText;

  /**
   * Assigning this field directly skips the dirty flag and rebind that setViewModel performs, so
   * the views would not pick up the new model.
   */
  @Bindable
  public TreasureListViewModel viewModel;

  public FragmentSmallTakeTreasureListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecycleItemTakeTreasureHeaderBinding headerBinding,
      LinearLayout layoutSelect, FrameLayout frameLayout, StickyHeadContainer stickyHeadContainer,
      RecyclerView recyclerView, TextView headerText, TextView actionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerBinding = headerBinding;
    // Links the included header binding to this one, so rebind requests from the header are
    // scheduled through this binding.
    setContainedBinding(this.headerBinding);
    this.layoutSelect = layoutSelect;
    this.frameLayout = frameLayout;
    this.stickyHeadContainer = stickyHeadContainer;
    this.recyclerView = recyclerView;
    this.headerText = headerText;
    this.actionText = actionText;
  }

  @Nullable
  public TreasureListViewModel getViewModel() {
    return viewModel;
  }

  /**
   * The implementation stores the model, marks its dirty bit and requests a rebind.
   */
  public abstract void setViewModel(@Nullable TreasureListViewModel viewModel);

  @NonNull
  public static FragmentSmallTakeTreasureListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil, which is null unless one was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSmallTakeTreasureListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSmallTakeTreasureListBinding>inflateInternal(inflater, R.layout.fragment_small_take_treasure_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSmallTakeTreasureListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the caller attaches the root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSmallTakeTreasureListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSmallTakeTreasureListBinding>inflateInternal(inflater, R.layout.fragment_small_take_treasure_list, null, false, component);
  }

  public static FragmentSmallTakeTreasureListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSmallTakeTreasureListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id selects the concrete binding, and the cast assumes the view came from this
    // layout.
    return (FragmentSmallTakeTreasureListBinding)bind(component, view, R.layout.fragment_small_take_treasure_list);
  }
}
