/*
 * Exposes the edit field and the error text view of the fragment_update_username layout as typed
 * fields, and provides static ways to inflate that layout or bind to a view inflated from it.
 * Overloads without a component parameter pass DataBindingUtil's default component to the
 * deprecated overloads, which delegate to ViewDataBinding. The concrete subclass locates the two
 * views and hands them to the protected constructor.
 */
package com.torvenix.bamenshenqi.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.torvenix.bamenshenqi.usercenter.R;

public abstract class FragmentUpdateUsernameBinding extends ViewDataBinding {
  @NonNull
  public final EditText usernameEdit;

  @NonNull
  public final TextView errorText;

  /**
   * Both views arrive already found by the subclass and are held in final fields, so they cannot
   * be swapped after construction.
   */
  protected FragmentUpdateUsernameBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText usernameEdit, TextView errorText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.usernameEdit = usernameEdit;
    this.errorText = errorText;
  }

  @NonNull
  public static FragmentUpdateUsernameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUpdateUsernameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated tree to root; false uses root only for layout
    // parameters, and a null root gives none.
    return ViewDataBinding.<FragmentUpdateUsernameBinding>inflateInternal(inflater, R.layout.fragment_update_username, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentUpdateUsernameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUpdateUsernameBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates detached with no parent, so the caller has to place the returned root view into a
    // container itself.
    return ViewDataBinding.<FragmentUpdateUsernameBinding>inflateInternal(inflater, R.layout.fragment_update_username, null, false, component);
  }

  public static FragmentUpdateUsernameBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentUpdateUsernameBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns a binding for a view that already exists; the cast assumes that view is the root of
    // fragment_update_username.
    return (FragmentUpdateUsernameBinding)bind(component, view, R.layout.fragment_update_username);
  }
}
