/*
 * Declares typed access to the fragment_update_nickname layout: three TextViews and an EditText
 * fixed at construction, plus inflate and bind factories. A subclass maps the layout and passes
 * the four views to the protected constructor in order. The factories pass the layout id to the
 * data binding library, and those without a component supply DataBindingUtil's default component.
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

public abstract class FragmentUpdateNicknameBinding extends ViewDataBinding {
  /**
   * These fields are final and set once by the constructor. The subclass casts them from mapped
   * slots 1 to 4, so each holds the view registered for that slot.
   */
  @NonNull
  public final TextView idTvFragmentUpdateNicknameLimitTips;

  @NonNull
  public final EditText idEtFragmentUpdateNickname;

  @NonNull
  public final TextView idTvFragmentUpdateNicknamePolicyTips;

  @NonNull
  public final TextView idTvFragmentUpdateNicknameErrorTips;

  /**
   * Argument order must match the order the subclass uses, which passes slots 1, 2, 3 and 4.
   */
  protected FragmentUpdateNicknameBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView idTvFragmentUpdateNicknameLimitTips, EditText idEtFragmentUpdateNickname, TextView idTvFragmentUpdateNicknamePolicyTips, TextView idTvFragmentUpdateNicknameErrorTips) {
    super(_bindingComponent, _root, _localFieldCount);
    this.idTvFragmentUpdateNicknameLimitTips = idTvFragmentUpdateNicknameLimitTips;
    this.idEtFragmentUpdateNickname = idEtFragmentUpdateNickname;
    this.idTvFragmentUpdateNicknamePolicyTips = idTvFragmentUpdateNicknamePolicyTips;
    this.idTvFragmentUpdateNicknameErrorTips = idTvFragmentUpdateNicknameErrorTips;
  }

  @NonNull
  public static FragmentUpdateNicknameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // attachToRoot true adds the view to root. When it is false, root is used only for layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUpdateNicknameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentUpdateNicknameBinding>inflateInternal(inflater, R.layout.fragment_update_nickname, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentUpdateNicknameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUpdateNicknameBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the view is returned detached.
    return ViewDataBinding.<FragmentUpdateNicknameBinding>inflateInternal(inflater, R.layout.fragment_update_nickname, null, false, component);
  }

  public static FragmentUpdateNicknameBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentUpdateNicknameBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentUpdateNicknameBinding)bind(component, view, R.layout.fragment_update_nickname);
  }
}
