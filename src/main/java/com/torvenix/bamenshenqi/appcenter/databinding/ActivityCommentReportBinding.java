/*
 * Declares the sixteen public view fields of the comment report layout and the static methods that
 * inflate it or bind to an already inflated root. The concrete subclass fills every field through
 * the protected constructor, whose parameters follow the order of the field list. The inflate
 * overloads without a component pass DataBindingUtil's default component. Each path ends in the
 * library's inflateInternal or bind with R.layout.activity_comment_report.
 */
package com.torvenix.bamenshenqi.appcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.torvenix.bamenshenqi.appcenter.R;
import com.torvenix.bamenshenqi.basecommons.view.actionbar.BamenActionBar;

public abstract class ActivityCommentReportBinding extends ViewDataBinding {
  @NonNull
  public final BamenActionBar actionBar;

  @NonNull
  public final ImageView headImg;

  @NonNull
  public final TextView cmmentNickName;

  /**
   * Typed from the expandabletextviewlibrary package rather than as the platform TextView.
   */
  @NonNull
  public final ExpandableTextView descText;

  /**
   * Both this and reasonReport are RecyclerViews, so each needs its own adapter and layout manager
   * set from outside before it shows items.
   */
  @NonNull
  public final RecyclerView actionCommentReportImg;

  @NonNull
  public final RecyclerView reasonReport;

  /**
   * Declared as a plain View, so generic calls such as click listeners need no cast but
   * widget-specific calls do.
   */
  @NonNull
  public final View backBtn;

  @NonNull
  public final CheckBox checkBox;

  /**
   * Two separate check boxes; nothing in this class links their checked states.
   */
  @NonNull
  public final CheckBox checkBox2;

  @NonNull
  public final TextView reason;

  @NonNull
  public final LinearLayout reasonListExpand;

  @NonNull
  public final ImageView reasonArrow;

  @NonNull
  public final LinearLayout reportList;

  @NonNull
  public final ImageView report;

  @NonNull
  public final LinearLayout reportLayout;

  /**
   * An EditText written with its full name because it is not among the imports.
   */
  @NonNull
  public final android.widget.EditText other;

  /**
   * Arguments are assigned in parameter order, so the subclass must pass views in exactly this
   * sequence; swapping two views of the same type, such as the two CheckBoxes, would compile yet
   * bind the wrong view.
   */
  protected ActivityCommentReportBinding(Object _bindingComponent, View _root, int _localFieldCount, BamenActionBar actionBar, ImageView headImg, TextView cmmentNickName, ExpandableTextView descText, RecyclerView actionCommentReportImg, RecyclerView reasonReport, View backBtn, CheckBox checkBox, CheckBox checkBox2, TextView reason, LinearLayout reasonListExpand, ImageView reasonArrow, LinearLayout reportList, ImageView report, LinearLayout reportLayout, android.widget.EditText other) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.headImg = headImg;
    this.cmmentNickName = cmmentNickName;
    this.descText = descText;
    this.actionCommentReportImg = actionCommentReportImg;
    this.reasonReport = reasonReport;
    this.backBtn = backBtn;
    this.checkBox = checkBox;
    this.checkBox2 = checkBox2;
    this.reason = reason;
    this.reasonListExpand = reasonListExpand;
    this.reasonArrow = reasonArrow;
    this.reportList = reportList;
    this.report = report;
    this.reportLayout = reportLayout;
    this.other = other;
  }

  @NonNull
  public static ActivityCommentReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCommentReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated view to root; with false, a non-null root still supplies
    // the layout parameters.
    return ViewDataBinding.<ActivityCommentReportBinding>inflateInternal(inflater, R.layout.activity_comment_report, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCommentReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCommentReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityCommentReportBinding>inflateInternal(inflater, R.layout.activity_comment_report, null, false, component);
  }

  public static ActivityCommentReportBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCommentReportBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the library returned this layout's binding for view.
    return (ActivityCommentReportBinding)bind(component, view, R.layout.activity_comment_report);
  }
}
