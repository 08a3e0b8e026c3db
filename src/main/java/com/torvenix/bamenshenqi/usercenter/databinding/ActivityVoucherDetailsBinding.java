/*
 * Exposes the views of the voucher-details layout as public final fields, and provides static
 * factories that inflate that layout or bind an already inflated view to it. The abstract class
 * fixes the set of views and the order in which the constructor takes them. The concrete subclass
 * finds those views in the inflated tree and passes them in matching slot order. No bindable
 * variables are declared, so all content is set by callers through these fields after inflate or
 * bind returns.
 */
package com.torvenix.bamenshenqi.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.torvenix.bamenshenqi.basecommons.view.actionbar.BamenActionBar;
import com.torvenix.bamenshenqi.usercenter.R;

public abstract class ActivityVoucherDetailsBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final BamenActionBar actionBar;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvConditionBrief;

  @NonNull
  public final TextView tvScopeBrief;

  @NonNull
  public final RelativeLayout relativeFaceAmount;

  @NonNull
  public final RelativeLayout relativeFaceAmountDetail;

  @NonNull
  public final TextView tvFaceAmount;

  @NonNull
  public final LinearLayout linearValidTime;

  @NonNull
  public final TextView tvValidTime;

  @NonNull
  public final LinearLayout linearCreateTime;

  @NonNull
  public final TextView tvCreateTime;

  @NonNull
  public final LinearLayout linearUseCondition;

  @NonNull
  public final TextView tvUseCondition;

  @NonNull
  public final LinearLayout linearSuitScope;

  @NonNull
  public final TextView tvSuitScope;

  @NonNull
  public final LinearLayout linearSource;

  @NonNull
  public final TextView tvSource;

  @NonNull
  public final LinearLayout linearIntroduce;

  @NonNull
  public final TextView tvIntroduce;

  @NonNull
  public final TextView tvSuitableGame;

  /**
   * Twenty-one views are stored in parameter order. The subclass passes bindings[1] through
   * bindings[21] in this same order, so adding or removing a view means changing this signature,
   * the field list and the subclass casts together.
   */
  protected ActivityVoucherDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout contentLayout, BamenActionBar actionBar, TextView tvName, TextView tvConditionBrief, TextView tvScopeBrief, RelativeLayout relativeFaceAmount, RelativeLayout relativeFaceAmountDetail, TextView tvFaceAmount, LinearLayout linearValidTime, TextView tvValidTime, LinearLayout linearCreateTime, TextView tvCreateTime, LinearLayout linearUseCondition, TextView tvUseCondition, LinearLayout linearSuitScope, TextView tvSuitScope, LinearLayout linearSource, TextView tvSource, LinearLayout linearIntroduce, TextView tvIntroduce, TextView tvSuitableGame) {
    // The base class is handed the root and the local field count before any field is set. The
    // views themselves are not needed by the superclass constructor.
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
    this.actionBar = actionBar;
    this.tvName = tvName;
    this.tvConditionBrief = tvConditionBrief;
    this.tvScopeBrief = tvScopeBrief;
    this.relativeFaceAmount = relativeFaceAmount;
    this.relativeFaceAmountDetail = relativeFaceAmountDetail;
    this.tvFaceAmount = tvFaceAmount;
    this.linearValidTime = linearValidTime;
    this.tvValidTime = tvValidTime;
    this.linearCreateTime = linearCreateTime;
    this.tvCreateTime = tvCreateTime;
    this.linearUseCondition = linearUseCondition;
    this.tvUseCondition = tvUseCondition;
    this.linearSuitScope = linearSuitScope;
    this.tvSuitScope = tvSuitScope;
    this.linearSource = linearSource;
    this.tvSource = tvSource;
    this.linearIntroduce = linearIntroduce;
    this.tvIntroduce = tvIntroduce;
    this.tvSuitableGame = tvSuitableGame;
  }

  @NonNull
  public static ActivityVoucherDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default binding component. With attachToRoot true, the inflated tree becomes a
    // child of root; with false, root only supplies layout parameters, and a null root supplies
    // none.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVoucherDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Marked deprecated because it takes an explicit component object. The non-deprecated overload
    // above reaches here with DataBindingUtil.getDefaultComponent().
    return ViewDataBinding.<ActivityVoucherDetailsBinding>inflateInternal(inflater, R.layout.activity_voucher_details, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityVoucherDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent, so the caller must add the returned root to a container
    // or set it as content.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVoucherDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes null and false explicitly, matching the one-argument overload that forwards here.
    return ViewDataBinding.<ActivityVoucherDetailsBinding>inflateInternal(inflater, R.layout.activity_voucher_details, null, false, component);
  }

  public static ActivityVoucherDetailsBinding bind(@NonNull View view) {
    // Binds a view tree that already exists, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVoucherDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the library resolving activity_verification_login's sibling layout id,
    // activity_voucher_details, to its concrete binding. A view from another layout does not yield
    // this type.
    return (ActivityVoucherDetailsBinding)bind(component, view, R.layout.activity_voucher_details);
  }
}
