/*
 * Gives typed access to the button and the two edit fields of the fragment_update_tel layout, and
 * offers static entry points that either inflate that layout or attach to a view already inflated
 * from it. The inflate and bind overloads without a component parameter fill in DataBindingUtil's
 * default component and forward to the overloads that take one, which hand the work to
 * ViewDataBinding. The concrete subclass finds the views and passes them in through the protected
 * constructor.
 */
package com.torvenix.bamenshenqi.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.torvenix.bamenshenqi.usercenter.R;

public abstract class FragmentUpdateTelBinding extends ViewDataBinding {
  @NonNull
  public final Button codeButton;

  @NonNull
  public final EditText phoneInput;

  @NonNull
  public final EditText codeInput;

  /**
   * Called by the subclass once it has located the views; the three views are stored in final
   * fields, so they cannot change for the life of the binding.
   */
  protected FragmentUpdateTelBinding(Object _bindingComponent, View _root, int _localFieldCount, Button codeButton, EditText phoneInput, EditText codeInput) {
    super(_bindingComponent, _root, _localFieldCount);
    this.codeButton = codeButton;
    this.phoneInput = phoneInput;
    this.codeInput = codeInput;
  }

  @NonNull
  public static FragmentUpdateTelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUpdateTelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_update_tel and returns the binding for the
    // inflated root; attachToRoot true adds the result to root, while false uses root only for
    // layout parameters.
    return ViewDataBinding.<FragmentUpdateTelBinding>inflateInternal(inflater, R.layout.fragment_update_tel, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentUpdateTelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUpdateTelBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent and attachToRoot false, the inflated view stays detached and gets no parent
    // layout parameters, so the caller must add it to a container.
    return ViewDataBinding.<FragmentUpdateTelBinding>inflateInternal(inflater, R.layout.fragment_update_tel, null, false, component);
  }

  public static FragmentUpdateTelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentUpdateTelBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view being the root of fragment_update_tel.
    return (FragmentUpdateTelBinding)bind(component, view, R.layout.fragment_update_tel);
  }
}
