/*
 * Declares typed access to the fragment_update_sex layout: two RadioButtons and their RadioGroup
 * as final fields, plus inflate and bind factories. A subclass passes the three mapped views to
 * the protected constructor. The factories hand the layout id to the data binding library, and
 * those without a component use DataBindingUtil's default component.
 */
package com.torvenix.bamenshenqi.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.torvenix.bamenshenqi.usercenter.R;

public abstract class FragmentUpdateSexBinding extends ViewDataBinding {
  @NonNull
  public final RadioButton maleRadio;

  @NonNull
  public final RadioButton femaleRadio;

  @NonNull
  public final RadioGroup sexGroup;

  /**
   * Parameter order must follow the subclass's slots 1, 2 and 3. The two RadioButtons share a
   * type, so swapping them still compiles.
   */
  protected FragmentUpdateSexBinding(Object _bindingComponent, View _root, int _localFieldCount, RadioButton maleRadio, RadioButton femaleRadio, RadioGroup sexGroup) {
    super(_bindingComponent, _root, _localFieldCount);
    this.maleRadio = maleRadio;
    this.femaleRadio = femaleRadio;
    this.sexGroup = sexGroup;
  }

  @NonNull
  public static FragmentUpdateSexBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // attachToRoot decides whether the view joins root. When it is false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUpdateSexBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentUpdateSexBinding>inflateInternal(inflater, R.layout.fragment_update_sex, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentUpdateSexBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUpdateSexBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the result is unattached.
    return ViewDataBinding.<FragmentUpdateSexBinding>inflateInternal(inflater, R.layout.fragment_update_sex, null, false, component);
  }

  public static FragmentUpdateSexBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentUpdateSexBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the library's binding for this layout id to this type.
    return (FragmentUpdateSexBinding)bind(component, view, R.layout.fragment_update_sex);
  }
}
