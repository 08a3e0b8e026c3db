/*
 * Declares the abstract binding for the add game layout: final references to the views a concrete
 * binding locates, plus the bindable AddGameViewModel. A subclass supplies the views through the
 * constructor and implements setViewModel. The static inflate and bind helpers create or attach an
 * instance for R.layout.activity_add_game, and the forms without a component use the default
 * binding component.
 */
package com.torvenix.bamenshenqi.accounttransaction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenix.accounttransaction.viewModel.AddGameViewModel;
import com.torvenix.bamenshenqi.accounttransaction.R;
import com.torvenix.bamenshenqi.basecommons.view.actionbar.BamenActionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class ActivityAddGameBinding extends ViewDataBinding {
  @NonNull
  public final BamenActionBar actionBar;

  @NonNull
  public final EditText keywordEdit;

  @NonNull
  public final ImageView clearIcon;

  @NonNull
  public final LinearLayout filterLayout;

  @NonNull
  public final LinearLayout statusLayout;

  @NonNull
  public final RecyclerView gameList;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView choiceTitle;

  @NonNull
  public final TextView recoveryTitle;

  @NonNull
  public final TextView statusTitle;

  @NonNull
  public final TextView reminderText;

  @NonNull
  public final TextView searchText;

  /**
   * Null until the subclass setViewModel stores a model; nothing else in this class writes it.
   */
  @Bindable
  public AddGameViewModel mViewModel;

  /**
   * Only stores the views; _localFieldCount goes to ViewDataBinding, which sizes its table of
   * observed local fields from it.
   */
  public ActivityAddGameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BamenActionBar actionBar, EditText keywordEdit, ImageView clearIcon,
      LinearLayout filterLayout, LinearLayout statusLayout, RecyclerView gameList,
      SmartRefreshLayout refreshLayout, RelativeLayout rootLayout, TextView choiceTitle,
      TextView recoveryTitle, TextView statusTitle, TextView reminderText, TextView searchText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.keywordEdit = keywordEdit;
    this.clearIcon = clearIcon;
    this.filterLayout = filterLayout;
    this.statusLayout = statusLayout;
    this.gameList = gameList;
    this.refreshLayout = refreshLayout;
    this.rootLayout = rootLayout;
    this.choiceTitle = choiceTitle;
    this.recoveryTitle = recoveryTitle;
    this.statusTitle = statusTitle;
    this.reminderText = reminderText;
    this.searchText = searchText;
  }

  /**
   * Implemented by the concrete binding; null is accepted per the annotation.
   */
  public abstract void setViewModel(@Nullable AddGameViewModel viewModel);

  @Nullable
  public AddGameViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityAddGameBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component held by DataBindingUtil, which may be null.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAddGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters; with true, the inflated tree
    // is added to root.
    return ViewDataBinding.<ActivityAddGameBinding>inflateInternal(inflater, R.layout.activity_add_game, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityAddGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the root view gets no layout parameters from a container.
    return ViewDataBinding.<ActivityAddGameBinding>inflateInternal(inflater, R.layout.activity_add_game, null, false, component);
  }

  public static ActivityAddGameBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAddGameBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes this layout's id to the shared ViewDataBinding.bind and casts the result to this
    // binding type.
    return (ActivityAddGameBinding)bind(component, view, R.layout.activity_add_game);
  }
}
