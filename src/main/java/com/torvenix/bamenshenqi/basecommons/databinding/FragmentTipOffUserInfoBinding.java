/*
 * Holds direct references to the six id-bearing views of fragment_tip_off_user_info: a
 * BamenActionBar, two CheckBoxes, an EditText, a nickname TextView and an avatar ImageView. The
 * inflate overloads create the layout and the bind overloads wrap a view that already exists. Each
 * shorter overload supplies DataBindingUtil's default component and forwards to the longer one,
 * which passes the layout id to ViewDataBinding. FragmentTipOffUserInfoBindingImpl finds the views
 * and sets these fields once through the protected constructor.
 */
package com.torvenix.bamenshenqi.basecommons.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.torvenix.bamenshenqi.basecommons.R;
import com.torvenix.bamenshenqi.basecommons.view.actionbar.BamenActionBar;

public abstract class FragmentTipOffUserInfoBinding extends ViewDataBinding {
  @NonNull
  public final BamenActionBar actionBar;

  @NonNull
  public final CheckBox checkBoxFirst;

  @NonNull
  public final CheckBox checkBoxSecond;

  @NonNull
  public final EditText descriptionEditText;

  @NonNull
  public final TextView nickNameTextView;

  @NonNull
  public final ImageView avatarImageView;

  /**
   * Only subclasses call this, with views already resolved; the subclass passes 0 for
   * _localFieldCount because no observable fields are watched.
   */
  protected FragmentTipOffUserInfoBinding(Object _bindingComponent, View _root, int _localFieldCount, BamenActionBar actionBar, CheckBox checkBoxFirst, CheckBox checkBoxSecond, EditText descriptionEditText, TextView nickNameTextView, ImageView avatarImageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.checkBoxFirst = checkBoxFirst;
    this.checkBoxSecond = checkBoxSecond;
    this.descriptionEditText = descriptionEditText;
    this.nickNameTextView = nickNameTextView;
    this.avatarImageView = avatarImageView;
  }

  @NonNull
  public static FragmentTipOffUserInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTipOffUserInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated layout is added to root; with false, root only supplies
    // layout params.
    return ViewDataBinding.<FragmentTipOffUserInfoBinding>inflateInternal(inflater, R.layout.fragment_tip_off_user_info, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTipOffUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTipOffUserInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The parent is null, so the new root has no layout params until a container adopts it.
    return ViewDataBinding.<FragmentTipOffUserInfoBinding>inflateInternal(inflater, R.layout.fragment_tip_off_user_info, null, false, component);
  }

  public static FragmentTipOffUserInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTipOffUserInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a fragment_tip_off_user_info layout, because the binding is
    // looked up by that layout id before the cast.
    return (FragmentTipOffUserInfoBinding)bind(component, view, R.layout.fragment_tip_off_user_info);
  }
}
