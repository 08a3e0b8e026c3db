/*
 * Declares the typed view handles of the sharing layout and the static factories that produce
 * them. Each inflate overload ends in inflateInternal with R.layout.activity_sharing_application,
 * and each bind overload wraps an already-inflated view. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated overloads that take one. All nine fields
 * are assigned once, in the constructor, from the views the concrete subclass has mapped.
 */
package com.torvenix.bamenshenqi.appcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.torvenix.bamenshenqi.appcenter.R;

/** The share page (activity_sharing_application): the picked game, its introduction and tags, the upload. */
public abstract class ActivitySharingApplicationBinding extends ViewDataBinding {
  @NonNull
  public final com.torvenix.bamenshenqi.basecommons.view.actionbar.BamenActionBar actionBar;

  @NonNull
  public final android.widget.LinearLayout llSelectApp;

  @NonNull
  public final android.widget.ImageView ivAppIcon;

  @NonNull
  public final android.widget.TextView tvAppName;

  @NonNull
  public final android.widget.TextView tvAppInfo;

  @NonNull
  public final android.widget.EditText etIntroduction;

  @NonNull
  public final android.widget.TextView tvAddTags;

  @NonNull
  public final android.widget.TextView tvProgress;

  @NonNull
  public final android.widget.TextView tvShare;

  /**
   * Called by the concrete subclass, which passes the views in the same order as its id table
   * (slots 1 to 9). The local field count is forwarded to ViewDataBinding unchanged.
   */
  protected ActivitySharingApplicationBinding(Object _bindingComponent, View _root, int _localFieldCount, com.torvenix.bamenshenqi.basecommons.view.actionbar.BamenActionBar actionBar, android.widget.LinearLayout llSelectApp, android.widget.ImageView ivAppIcon, android.widget.TextView tvAppName, android.widget.TextView tvAppInfo, android.widget.EditText etIntroduction, android.widget.TextView tvAddTags, android.widget.TextView tvProgress, android.widget.TextView tvShare) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.llSelectApp = llSelectApp;
    this.ivAppIcon = ivAppIcon;
    this.tvAppName = tvAppName;
    this.tvAppInfo = tvAppInfo;
    this.etIntroduction = etIntroduction;
    this.tvAddTags = tvAddTags;
    this.tvProgress = tvProgress;
    this.tvShare = tvShare;
  }

  @NonNull
  public static ActivitySharingApplicationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the app-wide default DataBindingComponent, which is null unless one was set through
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySharingApplicationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns its binding. attachToRoot follows
    // LayoutInflater rules, so with a null root the new view is left unattached.
    return ViewDataBinding.<ActivitySharingApplicationBinding>inflateInternal(inflater, R.layout.activity_sharing_application, root, attachToRoot, component);
  }

  public static ActivitySharingApplicationBinding bind(@NonNull View view) {
    // For a view that was already inflated from this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySharingApplicationBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having come from activity_sharing_application, since the binding
    // class is chosen by that layout id.
    return (ActivitySharingApplicationBinding)bind(component, view, R.layout.activity_sharing_application);
  }
}
