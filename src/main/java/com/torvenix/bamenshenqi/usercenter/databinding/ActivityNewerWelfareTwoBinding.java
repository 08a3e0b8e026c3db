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
import com.torvenix.bamenshenqi.usercenter.R;

public abstract class ActivityNewerWelfareTwoBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout videoLayout;

  @NonNull
  public final TextView contentText;

  protected ActivityNewerWelfareTwoBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout videoLayout, TextView contentText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.videoLayout = videoLayout;
    this.contentText = contentText;
  }

  @NonNull
  public static ActivityNewerWelfareTwoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNewerWelfareTwoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityNewerWelfareTwoBinding>inflateInternal(inflater, R.layout.activity_newer_welfare_two, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityNewerWelfareTwoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNewerWelfareTwoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityNewerWelfareTwoBinding>inflateInternal(inflater, R.layout.activity_newer_welfare_two, null, false, component);
  }

  public static ActivityNewerWelfareTwoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNewerWelfareTwoBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityNewerWelfareTwoBinding)bind(component, view, R.layout.activity_newer_welfare_two);
  }
}
