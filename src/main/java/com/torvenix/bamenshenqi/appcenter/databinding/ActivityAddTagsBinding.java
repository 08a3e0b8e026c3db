package com.torvenix.bamenshenqi.appcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvenix.bamenshenqi.appcenter.R;
import com.torvenix.bamenshenqi.basecommons.view.actionbar.BamenActionBar;
import com.torvenix.bamenshenqi.basecommons.weight.FlowLineNewLinLayout;

/**
 * 新增标签
 */
public abstract class ActivityAddTagsBinding extends ViewDataBinding {
  /**
   * Views from activity_add_tags. Each is assigned once in the constructor and is not null
   * afterwards.
   */
  @NonNull
  public final BamenActionBar actionBar;

  @NonNull
  public final EditText tagEditText;

  @NonNull
  public final FlowLineNewLinLayout flowLayout;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView textView;

  public ActivityAddTagsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BamenActionBar actionBar, EditText tagEditText, FlowLineNewLinLayout flowLayout,
      LinearLayout linearLayout, ScrollView scrollView, TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.tagEditText = tagEditText;
    this.flowLayout = flowLayout;
    this.linearLayout = linearLayout;
    this.scrollView = scrollView;
    this.textView = textView;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the caller adds the view
   * itself.
   */
  @NonNull
  public static ActivityAddTagsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil, for callers that have no component of their
    // own.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compile SDK version is below 23. If minSdk version is 23 or higher This can be called
   * with DataBindingUtil.getDefaultComponent() or an instance of DataBindingComponent.
   * 
   */
  @NonNull
  @Deprecated
  public static ActivityAddTagsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAddTagsBinding>inflateInternal(inflater, R.layout.activity_add_tags, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the view comes back detached and no parent layout parameters
   * apply.
   */
  @NonNull
  public static ActivityAddTagsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compile SDK version is below 23. If minSdk version is 23 or higher This can be called
   * with DataBindingUtil.getDefaultComponent() or an instance of DataBindingComponent.
   * 
   */
  @NonNull
  @Deprecated
  public static ActivityAddTagsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAddTagsBinding>inflateInternal(inflater, R.layout.activity_add_tags, null, false, component);
  }

  /**
   * The view must be the root of an already inflated activity_add_tags layout. The result is cast
   * to this type.
   */
  public static ActivityAddTagsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compile SDK version is below 23. If minSdk version is 23 or higher This can be called
   * with DataBindingUtil.getDefaultComponent() or an instance of DataBindingComponent.
   * 
   */
  @Deprecated
  public static ActivityAddTagsBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityAddTagsBinding)bind(component, view, R.layout.activity_add_tags);
  }
}
