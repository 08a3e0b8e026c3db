/*
 * Gives typed access to the seven views of the single-game application layout, including the
 * activities list and the batch submission controls, and creates or attaches bindings for it. The
 * inflate overloads without a component supply DataBindingUtil's default component and delegate to
 * the deprecated overloads. Those pass R.layout.single_game_application to
 * ViewDataBinding.inflateInternal, while bind wraps a view that is already inflated. The
 * constructor stores views that a subclass has located.
 */
package com.torvenix.bamenshenqi.usercenter.databinding;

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
import com.torvenix.bamenshenqi.basecommons.view.BmRoundCardImageView;
import com.torvenix.bamenshenqi.usercenter.R;

public abstract class SingleGameApplicationBinding extends ViewDataBinding {
  @NonNull
  public final TextView gameName;

  @NonNull
  public final BmRoundCardImageView gameIcon;

  @NonNull
  public final TextView selectCount;

  @NonNull
  public final RecyclerView activitiesRecycler;

  @NonNull
  public final LinearLayout applicationLayout;

  @NonNull
  public final TextView tvBatchSubmission;

  @NonNull
  public final android.widget.Button btnSubmit;

  /**
   * The views must be passed in this order; this class keeps them in final fields and never
   * searches the tree.
   */
  protected SingleGameApplicationBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView gameName, BmRoundCardImageView gameIcon, TextView selectCount, RecyclerView activitiesRecycler, LinearLayout applicationLayout, TextView tvBatchSubmission, android.widget.Button btnSubmit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gameName = gameName;
    this.gameIcon = gameIcon;
    this.selectCount = selectCount;
    this.activitiesRecycler = activitiesRecycler;
    this.applicationLayout = applicationLayout;
    this.tvBatchSubmission = tvBatchSubmission;
    this.btnSubmit = btnSubmit;
  }

  @NonNull
  public static SingleGameApplicationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // When attachToRoot is true the inflated view joins root; otherwise root only lends its layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SingleGameApplicationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SingleGameApplicationBinding>inflateInternal(inflater, R.layout.single_game_application, root, attachToRoot, component);
  }

  @NonNull
  public static SingleGameApplicationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SingleGameApplicationBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the view is returned detached and without container layout
    // parameters.
    return ViewDataBinding.<SingleGameApplicationBinding>inflateInternal(inflater, R.layout.single_game_application, null, false, component);
  }

  public static SingleGameApplicationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SingleGameApplicationBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must have been inflated from single_game_application, because that layout id
    // selects the binding created.
    return (SingleGameApplicationBinding)bind(component, view, R.layout.single_game_application);
  }
}
