/*
 * Gives typed access to the gift details layout's views together with a bindable GiftDetailsVM,
 * and static entry points to inflate the layout or attach to an existing view. The view model is
 * read through getVm and written through setVm. The body of setVm belongs to the concrete
 * subclass, so what a new view model does to the views is decided there. Overloads without a
 * component argument use DataBindingUtil's default component and forward to deprecated siblings
 * that hand the layout resource to ViewDataBinding.
 */
package com.torvenix.bamenshenqi.appcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenix.bamenshenqi.appcenter.R;
import com.torvenix.bamenshenqi.appcenter.vm.appdetails.GiftDetailsVM;
import com.torvenix.bamenshenqi.basecommons.view.actionbar.BamenActionBar;

/**
 * Only vm is mutable; every view field is final and fixed by the constructor.
 */
public abstract class ActivityGiftDetailsBinding extends ViewDataBinding {
  /**
   * The constructor leaves this null, so getVm returns null until a view model is assigned.
   */
  @Bindable
  public GiftDetailsVM vm;

  @NonNull
  public final BamenActionBar actionBar;

  @NonNull
  public final Button btnGet;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final LinearLayoutCompat llCode;

  @NonNull
  public final LinearLayoutCompat llTime;

  @NonNull
  public final LinearLayoutCompat llContent;

  @NonNull
  public final LinearLayoutCompat llGift;

  @NonNull
  public final LinearLayoutCompat llTips;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final RecyclerView rvGifts;

  @NonNull
  public final AppCompatTextView tvGiftName;

  @NonNull
  public final AppCompatTextView tvGiftCode;

  @NonNull
  public final AppCompatTextView tvGiftValue;

  @NonNull
  public final AppCompatTextView tvGiftStatus;

  @NonNull
  public final AppCompatTextView tvGiftTime;

  @NonNull
  public final AppCompatTextView tvGiftContent;

  @NonNull
  public final AppCompatTextView tvGiftTips;

  @NonNull
  public final AppCompatTextView tvGiftUse;

  @NonNull
  public final AppCompatTextView tvGiftRule;

  @NonNull
  public final AppCompatTextView tvGiftNote;

  @NonNull
  public final AppCompatTextView tvGiftLabel;

  @NonNull
  public final AppCompatTextView tvGiftHint;

  @NonNull
  public final AppCompatTextView tvGiftExtra;

  @NonNull
  public final AppCompatTextView tvGiftFooter;

  /**
   * Fields are filled from positional parameters. divider is the last parameter even though its
   * field is declared third. Swapping any of the many AppCompatTextView parameters would still
   * compile, so a caller must follow this exact order.
   */
  public ActivityGiftDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BamenActionBar actionBar, Button btnGet, AppCompatTextView tvTitle, LinearLayoutCompat llCode,
      LinearLayoutCompat llTime, LinearLayoutCompat llContent, LinearLayoutCompat llGift,
      LinearLayoutCompat llTips, NestedScrollView scrollView, RecyclerView rvGifts,
      AppCompatTextView tvGiftName, AppCompatTextView tvGiftCode, AppCompatTextView tvGiftValue,
      AppCompatTextView tvGiftStatus, AppCompatTextView tvGiftTime, AppCompatTextView tvGiftContent,
      AppCompatTextView tvGiftTips, AppCompatTextView tvGiftUse, AppCompatTextView tvGiftRule,
      AppCompatTextView tvGiftNote, AppCompatTextView tvGiftLabel, AppCompatTextView tvGiftHint,
      AppCompatTextView tvGiftExtra, AppCompatTextView tvGiftFooter, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.btnGet = btnGet;
    this.divider = divider;
    this.tvTitle = tvTitle;
    this.llCode = llCode;
    this.llTime = llTime;
    this.llContent = llContent;
    this.llGift = llGift;
    this.llTips = llTips;
    this.scrollView = scrollView;
    this.rvGifts = rvGifts;
    this.tvGiftName = tvGiftName;
    this.tvGiftCode = tvGiftCode;
    this.tvGiftValue = tvGiftValue;
    this.tvGiftStatus = tvGiftStatus;
    this.tvGiftTime = tvGiftTime;
    this.tvGiftContent = tvGiftContent;
    this.tvGiftTips = tvGiftTips;
    this.tvGiftUse = tvGiftUse;
    this.tvGiftRule = tvGiftRule;
    this.tvGiftNote = tvGiftNote;
    this.tvGiftLabel = tvGiftLabel;
    this.tvGiftHint = tvGiftHint;
    this.tvGiftExtra = tvGiftExtra;
    this.tvGiftFooter = tvGiftFooter;
  }

  /**
   * Returns the field directly, null included.
   */
  @Nullable
  public GiftDetailsVM getVm() {
    return vm;
  }

  /**
   * Subclasses decide how a new view model is stored and whether the views are refreshed; null is
   * permitted.
   */
  public abstract void setVm(@Nullable GiftDetailsVM vm);

  @NonNull
  public static ActivityGiftDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, the parent only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityGiftDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityGiftDetailsBinding>inflateInternal(inflater, R.layout.activity_gift_details, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityGiftDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent and nothing attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityGiftDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityGiftDetailsBinding>inflateInternal(inflater, R.layout.activity_gift_details, null, false, component);
  }

  public static ActivityGiftDetailsBinding bind(@NonNull View view) {
    // Wraps an already inflated gift details hierarchy instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGiftDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // The binding that ViewDataBinding.bind returns for this layout resource is cast to this type.
    return (ActivityGiftDetailsBinding)bind(component, view, R.layout.activity_gift_details);
  }
}
