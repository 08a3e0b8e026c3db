package com.torvenix.bamenshenqi.accounttransaction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.torvenix.bamenshenqi.accounttransaction.R;

public abstract class ActivityMytrumpetBinding extends ViewDataBinding {
  @NonNull
  public final SmartRefreshLayout smartRefresh;

  protected ActivityMytrumpetBinding(Object _bindingComponent, View _root, int _localFieldCount, SmartRefreshLayout smartRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.smartRefresh = smartRefresh;
  }

  @NonNull
  public static ActivityMytrumpetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMytrumpetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMytrumpetBinding>inflateInternal(inflater, R.layout.activity_mytrumpet, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMytrumpetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMytrumpetBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityMytrumpetBinding>inflateInternal(inflater, R.layout.activity_mytrumpet, null, false, component);
  }

  public static ActivityMytrumpetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMytrumpetBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityMytrumpetBinding)bind(component, view, R.layout.activity_mytrumpet);
  }
}
