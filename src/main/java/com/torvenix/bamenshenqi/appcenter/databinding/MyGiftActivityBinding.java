/*
 * Typed binding for my_gift_activity that exposes the action bar, the ViewPager and the
 * MagicIndicator as final fields, filled by the subclass constructor from the mapped views. Static
 * inflate and bind overloads produce instances. Those without a component argument pass
 * DataBindingUtil's default component to the deprecated forms, which forward this layout's
 * resource id to ViewDataBinding's inflateInternal or bind.
 */
package com.torvenix.bamenshenqi.appcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;
import com.torvenix.bamenshenqi.appcenter.R;
import com.torvenix.bamenshenqi.basecommons.view.actionbar.BamenActionBar;
import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class MyGiftActivityBinding extends ViewDataBinding {
  @NonNull
  public final BamenActionBar actionBar;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final MagicIndicator magicIndicator;

  /**
   * Fields are assigned after the parent constructor has stored the root and component. The
   * subclass must pass the views in the order actionBar, viewPager, magicIndicator.
   */
  protected MyGiftActivityBinding(Object _bindingComponent, View _root, int _localFieldCount, BamenActionBar actionBar, ViewPager viewPager, MagicIndicator magicIndicator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.viewPager = viewPager;
    this.magicIndicator = magicIndicator;
  }

  @NonNull
  public static MyGiftActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MyGiftActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MyGiftActivityBinding>inflateInternal(inflater, R.layout.my_gift_activity, root, attachToRoot, component);
  }

  @NonNull
  public static MyGiftActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MyGiftActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and no attachment, so the root gets no layout parameters from a
    // container.
    return ViewDataBinding.<MyGiftActivityBinding>inflateInternal(inflater, R.layout.my_gift_activity, null, false, component);
  }

  public static MyGiftActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MyGiftActivityBinding bind(@NonNull View view, @Nullable Object component) {
    return (MyGiftActivityBinding)bind(component, view, R.layout.my_gift_activity);
  }
}
