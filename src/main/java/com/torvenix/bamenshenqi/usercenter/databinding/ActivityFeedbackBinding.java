/*
 * Gives typed access to the feedback layout's action bar and its two edit texts, one for the
 * reason and one for the contact. The factories follow the same pattern: overloads without a
 * component use DataBindingUtil.getDefaultComponent, and the deprecated ones forward an explicit
 * component to inflateInternal or the base bind with R.layout.activity_feedback. No bindable field
 * is declared at this level; the view model and the submit button are held by the concrete
 * subclass.
 */
package com.torvenix.bamenshenqi.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.torvenix.bamenshenqi.basecommons.view.actionbar.BamenActionBar;
import com.torvenix.bamenshenqi.usercenter.R;

public abstract class ActivityFeedbackBinding extends ViewDataBinding {
  @NonNull
  public final BamenActionBar actionBar;

  @NonNull
  public final EditText reasonInput;

  @NonNull
  public final EditText contactInput;

  /**
   * _localFieldCount is the number of observables the base class tracks; the subclass shown passes
   * 0 because the view model is set, not observed.
   */
  protected ActivityFeedbackBinding(Object _bindingComponent, View _root, int _localFieldCount, BamenActionBar actionBar, EditText reasonInput, EditText contactInput) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.reasonInput = reasonInput;
    this.contactInput = contactInput;
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates to the deprecated four-argument overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params and the returned view is not added
    // to it.
    return ViewDataBinding.<ActivityFeedbackBinding>inflateInternal(inflater, R.layout.activity_feedback, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates detached, with null as parent and false for attach; the caller must add the root
    // view to a container itself.
    return ViewDataBinding.<ActivityFeedbackBinding>inflateInternal(inflater, R.layout.activity_feedback, null, false, component);
  }

  public static ActivityFeedbackBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFeedbackBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the binder mapper choose the binding class for this view; the cast
    // assumes the view came from this layout.
    return (ActivityFeedbackBinding)bind(component, view, R.layout.activity_feedback);
  }
}
