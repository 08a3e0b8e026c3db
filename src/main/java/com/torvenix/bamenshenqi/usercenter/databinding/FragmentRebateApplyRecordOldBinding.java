/*
 * Wraps the fragment_rebate_apply_record_old layout in typed factory methods: the inflate
 * overloads and bind pass that layout id to the data binding library and cast the result to this
 * type. The overloads lacking a component argument use DataBindingUtil's default component and
 * call the deprecated variants.
 */
package com.torvenix.bamenshenqi.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.torvenix.bamenshenqi.usercenter.R;

public abstract class FragmentRebateApplyRecordOldBinding extends ViewDataBinding {
  /**
   * Holds no view references, so subclasses supply only the component, the root and the
   * observed-field count.
   */
  protected FragmentRebateApplyRecordOldBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentRebateApplyRecordOldBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // When attachToRoot is false, root is used only for layout parameters and the view is not
    // added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRebateApplyRecordOldBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentRebateApplyRecordOldBinding>inflateInternal(inflater, R.layout.fragment_rebate_apply_record_old, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRebateApplyRecordOldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRebateApplyRecordOldBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and false give a detached view that gets no layout parameters from a parent.
    return ViewDataBinding.<FragmentRebateApplyRecordOldBinding>inflateInternal(inflater, R.layout.fragment_rebate_apply_record_old, null, false, component);
  }

  public static FragmentRebateApplyRecordOldBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRebateApplyRecordOldBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentRebateApplyRecordOldBinding)bind(component, view, R.layout.fragment_rebate_apply_record_old);
  }
}
