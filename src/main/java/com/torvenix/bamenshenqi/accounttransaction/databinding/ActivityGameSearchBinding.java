/*
 * Declares the typed holder for the activity_game_search layout. It exposes the search results and
 * all-games lists, the history tag row, a side bar with its letter text view, and the app bar. Two
 * fields, searchHead and playingGame, are bindings of included layouts rather than views, and must
 * be driven through their own binding APIs. The layout has no variables, so callers only inflate
 * or bind it and then work with the exposed views and nested bindings.
 */
package com.torvenix.bamenshenqi.accounttransaction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.appbar.AppBarLayout;
import com.torvenix.accounttransaction.ui.widget.SideBar;
import com.torvenix.bamenshenqi.accounttransaction.R;

public abstract class ActivityGameSearchBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout contentLayout;

  /**
   * A nested binding for the included search header, not a View; use its own fields to reach the
   * header's views.
   */
  @NonNull
  public final IncludeSearchHeadBinding searchHead;

  @NonNull
  public final RecyclerView rvSearchResult;

  @NonNull
  public final LinearLayout historyTagLayout;

  /**
   * A nested binding for the included recently-played section, updated together with this binding.
   */
  @NonNull
  public final TransactionPlayingRecentlyBinding playingGame;

  @NonNull
  public final RecyclerView rvAllGames;

  @NonNull
  public final SideBar sideBar;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final TextView tvLetterDialog;

  /**
   * Assigns every reference once; the Impl passes 2 as the local field count, one slot per
   * included binding.
   */
  protected ActivityGameSearchBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout contentLayout, IncludeSearchHeadBinding searchHead, RecyclerView rvSearchResult, LinearLayout historyTagLayout, TransactionPlayingRecentlyBinding playingGame, RecyclerView rvAllGames, SideBar sideBar, AppBarLayout appBarLayout, TextView tvLetterDialog) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
    this.searchHead = searchHead;
    this.rvSearchResult = rvSearchResult;
    this.historyTagLayout = historyTagLayout;
    this.playingGame = playingGame;
    this.rvAllGames = rvAllGames;
    this.sideBar = sideBar;
    this.appBarLayout = appBarLayout;
    this.tvLetterDialog = tvLetterDialog;
  }

  @NonNull
  public static ActivityGameSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default binding component; with attachToRoot true the inflated tree is also added
    // to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGameSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityGameSearchBinding>inflateInternal(inflater, R.layout.activity_game_search, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityGameSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGameSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent container, so the root's layout parameters are not resolved against
    // a container.
    return ViewDataBinding.<ActivityGameSearchBinding>inflateInternal(inflater, R.layout.activity_game_search, null, false, component);
  }

  /**
   * Wraps a view tree already inflated from activity_game_search.
   */
  public static ActivityGameSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGameSearchBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityGameSearchBinding)bind(component, view, R.layout.activity_game_search);
  }
}
