/*
 * Gives typed access to the three views of activity_download_tabmanager and the static ways to
 * obtain it. Every inflate overload ends in inflateInternal with this layout's id, the short forms
 * passing DataBindingUtil's default component, while bind wraps a view that is already inflated.
 * The view fields are final and set once in the constructor, so they always refer to the tree this
 * binding was made from.
 */
package com.torvenix.downloadframework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;
import com.torvenix.bamenshenqi.basecommons.view.actionbar.BamenActionBar;
import com.torvenix.downloadframework.R;
import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class ActivityDownloadTabmanagerBinding extends ViewDataBinding {
  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final BamenActionBar titleBar;

  @NonNull
  public final MagicIndicator magicIndicator;

  /**
   * The concrete class passes 0 here because the layout observes no fields.
   */
  protected ActivityDownloadTabmanagerBinding(Object _bindingComponent, View _root, int _localFieldCount, ViewPager viewPager, BamenActionBar titleBar, MagicIndicator magicIndicator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewPager = viewPager;
    this.titleBar = titleBar;
    this.magicIndicator = magicIndicator;
  }

  @NonNull
  public static ActivityDownloadTabmanagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDownloadTabmanagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityDownloadTabmanagerBinding>inflateInternal(inflater, R.layout.activity_download_tabmanager, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDownloadTabmanagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDownloadTabmanagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the root is inflated detached and gets no layout params from a container.
    return ViewDataBinding.<ActivityDownloadTabmanagerBinding>inflateInternal(inflater, R.layout.activity_download_tabmanager, null, false, component);
  }

  public static ActivityDownloadTabmanagerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDownloadTabmanagerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view's tag names this layout; the mapper throws for any other
    // tag on it, and a view without a tag throws too.
    return (ActivityDownloadTabmanagerBinding)bind(component, view, R.layout.activity_download_tabmanager);
  }
}
