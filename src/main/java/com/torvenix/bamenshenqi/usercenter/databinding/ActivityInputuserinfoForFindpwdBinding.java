/*
 * Gives typed access to six views of the activity_inputuserinfo_for_findpwd layout: the action
 * bar, a service link, a service RadioGroup, the account EditText, an error TextView and the next
 * button. The inflate overloads build a tree from that layout and the bind overloads wrap an
 * existing one. Each overload without a component argument supplies
 * DataBindingUtil.getDefaultComponent() and delegates to its deprecated twin, so all paths reach
 * ViewDataBinding with the same layout id. Callers read and write the views through these final
 * fields directly, because the layout offers no binding variables.
 */
package com.torvenix.bamenshenqi.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.torvenix.bamenshenqi.basecommons.view.actionbar.BamenActionBar;
import com.torvenix.bamenshenqi.usercenter.R;

public abstract class ActivityInputuserinfoForFindpwdBinding extends ViewDataBinding {
  @NonNull
  public final BamenActionBar actionBar;

  @NonNull
  public final TextView serviceLink;

  @NonNull
  public final RadioGroup serviceGroup;

  @NonNull
  public final EditText accountInput;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final Button nextButton;

  /**
   * The six views arrive in the same order as the id-mapped slots 1 to 6 in the concrete subclass.
   * _localFieldCount goes unchanged to ViewDataBinding.
   */
  protected ActivityInputuserinfoForFindpwdBinding(Object _bindingComponent, View _root, int _localFieldCount, BamenActionBar actionBar, TextView serviceLink, RadioGroup serviceGroup, EditText accountInput, TextView errorText, Button nextButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.serviceLink = serviceLink;
    this.serviceGroup = serviceGroup;
    this.accountInput = accountInput;
    this.errorText = errorText;
    this.nextButton = nextButton;
  }

  @NonNull
  public static ActivityInputuserinfoForFindpwdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityInputuserinfoForFindpwdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_inputuserinfo_for_findpwd with root as the parent and attaches the tree
    // only when attachToRoot is true.
    return ViewDataBinding.<ActivityInputuserinfoForFindpwdBinding>inflateInternal(inflater, R.layout.activity_inputuserinfo_for_findpwd, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityInputuserinfoForFindpwdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityInputuserinfoForFindpwdBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Has no parent and no attachment, so the returned root still has to be placed in a hierarchy
    // by the caller.
    return ViewDataBinding.<ActivityInputuserinfoForFindpwdBinding>inflateInternal(inflater, R.layout.activity_inputuserinfo_for_findpwd, null, false, component);
  }

  public static ActivityInputuserinfoForFindpwdBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityInputuserinfoForFindpwdBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an activity_inputuserinfo_for_findpwd tree, or the binding built
    // for it will not be of this type.
    return (ActivityInputuserinfoForFindpwdBinding)bind(component, view, R.layout.activity_inputuserinfo_for_findpwd);
  }
}
