/*
 * Covers the fragment_three_level_classification layout. It exposes a ConstraintLayout root, a
 * FrameLayout container, two LinearLayout panels, a RecyclerView list and a title TextView. Static
 * factories turn a LayoutInflater or an existing view into an instance. The overloads without a
 * component argument look up DataBindingUtil's default component and delegate to the deprecated
 * overloads. Those overloads pass this layout's id to ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind. Being abstract, the class relies on a concrete subclass to find the views
 * and pass them to its constructor.
 */
package com.torvenix.bamenshenqi.appcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenix.bamenshenqi.appcenter.R;

public abstract class FragmentThreeLevelClassificationBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout constraintRoot;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final LinearLayout primaryPanel;

  @NonNull
  public final LinearLayout secondaryPanel;

  @NonNull
  public final RecyclerView classificationList;

  @NonNull
  public final TextView titleText;

  /**
   * Views are stored only after ViewDataBinding has been constructed. primaryPanel and
   * secondaryPanel share a type and sit next to each other, so passing them in the wrong order
   * would still compile but swap the two fields.
   */
  public FragmentThreeLevelClassificationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout constraintRoot, FrameLayout frameContainer,
      LinearLayout primaryPanel, LinearLayout secondaryPanel, RecyclerView classificationList,
      TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.constraintRoot = constraintRoot;
    this.frameContainer = frameContainer;
    this.primaryPanel = primaryPanel;
    this.secondaryPanel = secondaryPanel;
    this.classificationList = classificationList;
    this.titleText = titleText;
  }

  @NonNull
  public static FragmentThreeLevelClassificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentThreeLevelClassificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentThreeLevelClassificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the view is placed inside root. When it is false, root only
    // supplies layout parameters. A null root yields a bare tree.
    return ViewDataBinding.<FragmentThreeLevelClassificationBinding>inflateInternal(inflater, R.layout.fragment_three_level_classification, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentThreeLevelClassificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses no parent and no attaching, so the caller must add the returned view to a container.
    return ViewDataBinding.<FragmentThreeLevelClassificationBinding>inflateInternal(inflater, R.layout.fragment_three_level_classification, null, false, component);
  }

  public static FragmentThreeLevelClassificationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentThreeLevelClassificationBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast succeeds only when the view's root was inflated from
    // fragment_three_level_classification. A view from another layout does not qualify.
    return (FragmentThreeLevelClassificationBinding)bind(component, view, R.layout.fragment_three_level_classification);
  }
}
