/*
 * Declares typed access to the fragment_update_password layout: two CheckBoxes, two EditTexts and
 * two TextViews held as final fields, with inflate and bind factories. A subclass maps the layout
 * and hands the six views to the protected constructor in order. The factories pass the layout id
 * to the data binding library, and overloads without a component use DataBindingUtil's default
 * component.
 */
package com.torvenix.bamenshenqi.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.torvenix.bamenshenqi.usercenter.R;

public abstract class FragmentUpdatePasswordBinding extends ViewDataBinding {
  /**
   * Typed as CheckBox. The subclass fills this field from slot 1 and the next toggle from slot 2.
   */
  @NonNull
  public final CheckBox idEtUpdatePasswordOldPasswordToggle;

  @NonNull
  public final CheckBox idEtUpdatePasswordPasswordToggle;

  /**
   * The EditTexts come from slots 3 and 4, and the error TextViews from slots 5 and 6.
   */
  @NonNull
  public final EditText idEtUpdatePasswordOldPassword;

  @NonNull
  public final EditText idEtUpdatePasswordPassword;

  @NonNull
  public final TextView idTvUpdatePasswordOldPasswordError;

  @NonNull
  public final TextView idTvUpdatePasswordPasswordError;

  /**
   * Parameter order must match the subclass's casts of slots 1 to 6. There are two parameters of
   * each view type, so a swap within a pair still compiles.
   */
  protected FragmentUpdatePasswordBinding(Object _bindingComponent, View _root, int _localFieldCount, CheckBox idEtUpdatePasswordOldPasswordToggle, CheckBox idEtUpdatePasswordPasswordToggle, EditText idEtUpdatePasswordOldPassword, EditText idEtUpdatePasswordPassword, TextView idTvUpdatePasswordOldPasswordError, TextView idTvUpdatePasswordPasswordError) {
    super(_bindingComponent, _root, _localFieldCount);
    this.idEtUpdatePasswordOldPasswordToggle = idEtUpdatePasswordOldPasswordToggle;
    this.idEtUpdatePasswordPasswordToggle = idEtUpdatePasswordPasswordToggle;
    this.idEtUpdatePasswordOldPassword = idEtUpdatePasswordOldPassword;
    this.idEtUpdatePasswordPassword = idEtUpdatePasswordPassword;
    this.idTvUpdatePasswordOldPasswordError = idTvUpdatePasswordOldPasswordError;
    this.idTvUpdatePasswordPasswordError = idTvUpdatePasswordPasswordError;
  }

  @NonNull
  public static FragmentUpdatePasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUpdatePasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentUpdatePasswordBinding>inflateInternal(inflater, R.layout.fragment_update_password, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentUpdatePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUpdatePasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and returns the view unattached.
    return ViewDataBinding.<FragmentUpdatePasswordBinding>inflateInternal(inflater, R.layout.fragment_update_password, null, false, component);
  }

  public static FragmentUpdatePasswordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentUpdatePasswordBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the library's binding for this layout id to this type.
    return (FragmentUpdatePasswordBinding)bind(component, view, R.layout.fragment_update_password);
  }
}
