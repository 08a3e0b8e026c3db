/*
 * Holds typed references to the views of the fragment_app_details_tail layout, plus one bindable
 * view-model slot, so callers reach each view through a field instead of looking it up by id. The
 * static inflate overloads build a new view tree from that layout and return its binding. The bind
 * overloads wrap a tree that already exists. All of them pass the same layout id through
 * ViewDataBinding. The concrete subclass hands the mapped views to the constructor, which copies
 * each one into a final field. The subclass also implements setViewModel to fill mViewModel, which
 * getViewModel reads back.
 */
package com.torvenix.bamenshenqi.appcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvenix.bamenshenqi.appcenter.R;
import com.torvenix.bamenshenqi.appcenter.vm.view.AppDetailsTailVM;
import com.torvenix.bamenshenqi.basecommons.view.MaxHeightRecyclerView;
import com.torvenix.bamenshenqi.basecommons.weight.FlowLineLayout;

/**
 * Abstract because the layout-specific wiring lives in the Impl subclass: it decides which slot of
 * the mapped view array feeds each field and how the view model is stored. Callers only need this
 * type.
 */
public abstract class FragmentAppDetailsTailBinding extends ViewDataBinding {
  @NonNull
  public final TextView abnormalGuessYouLike;

  @NonNull
  public final TextView abnormalWelfareContent;

  @NonNull
  public final TextView abnormalWelfareTitle;

  @NonNull
  public final TextView activityBulletinTitle;

  @NonNull
  public final TextView appDetailReport;

  @NonNull
  public final TextView applyForRebate;

  @NonNull
  public final ConstraintLayout clAppDetailOpenService;

  @NonNull
  public final TextView contactServiceTitle;

  /**
   * The two HorizontalScrollView fields sit beside llAppDetailImgContainer and
   * llAppDetailOpenService. Code that adds children should target those LinearLayouts, because a
   * HorizontalScrollView accepts only one direct child.
   */
  @NonNull
  public final HorizontalScrollView hsvAppDetailImgContainer;

  @NonNull
  public final HorizontalScrollView hsvAppDetailOpenService;

  @NonNull
  public final ImageView ivAbnormalWelfareBg;

  @NonNull
  public final ImageView ivMoreTag;

  @NonNull
  public final TextView latestEditionContent;

  /**
   * Typed as plain View, so only base View calls are available on it without a cast; the same
   * holds for the other View fields below.
   */
  @NonNull
  public final View lineAppDetailOpenService;

  @NonNull
  public final LinearLayout linearActivityBulletinContent;

  @NonNull
  public final LinearLayout linearCard;

  @NonNull
  public final LinearLayout linearConnector;

  @NonNull
  public final LinearLayout linearContactQq;

  @NonNull
  public final LinearLayout linearFormRebate;

  @NonNull
  public final LinearLayout linearGamePermissions;

  @NonNull
  public final LinearLayout linearGameSpeedChange;

  @NonNull
  public final LinearLayout linearGuessYouLike;

  @NonNull
  public final LinearLayout linearOpenService;

  @NonNull
  public final LinearLayout linearPreDownload;

  @NonNull
  public final LinearLayout linearRebatePaperwork;

  @NonNull
  public final LinearLayout linearScript;

  @NonNull
  public final LinearLayout linearTag;

  @NonNull
  public final LinearLayout linearTravelBenefits;

  /**
   * This LinearLayout and llAppDetailOpenService are the containers inside the two horizontal
   * scroll views, mapped to slots 35 and 28 in the subclass.
   */
  @NonNull
  public final LinearLayout llAppDetailImgContainer;

  @NonNull
  public final LinearLayout llAppDetailOpenService;

  @NonNull
  public final LinearLayout llGamePlugContent;

  @NonNull
  public final LinearLayout llGamePlugTitle;

  @NonNull
  public final LinearLayout llPlugIntroduction;

  @NonNull
  public final TextView productBriefContent;

  @NonNull
  public final TextView productBriefTitle;

  @NonNull
  public final TextView productInformationContent;

  @NonNull
  public final TextView productInformationTitle;

  @NonNull
  public final TextView recentUpdatesTitle;

  @NonNull
  public final RelativeLayout relativeAbnormalWelfare;

  @NonNull
  public final RelativeLayout relativeActivityBulletin;

  @NonNull
  public final RelativeLayout relativeContactService;

  @NonNull
  public final RelativeLayout relativeGuessYouLike;

  @NonNull
  public final RelativeLayout relativeProductBrief;

  @NonNull
  public final RelativeLayout relativeProductInformation;

  @NonNull
  public final RelativeLayout relativeRecentUpdates;

  @NonNull
  public final RelativeLayout relativeReminder;

  @NonNull
  public final RelativeLayout relativeRevaluationRebate;

  @NonNull
  public final RelativeLayout relativeTravelBenefits;

  @NonNull
  public final TextView revaluationRebateContent;

  @NonNull
  public final TextView revaluationRebateTitle;

  @NonNull
  public final TextView revaluationRebateTitleOld;

  /**
   * The RelativeLayout fields are section containers; toggling one of them affects every child
   * view inside it.
   */
  @NonNull
  public final RelativeLayout rlAppDetailAutoRebate;

  @NonNull
  public final RelativeLayout rlVipForm;

  /**
   * Typed as MaxHeightRecyclerView rather than RecyclerView, so that class's own methods stay
   * reachable without a cast; rvVip below is the same type.
   */
  @NonNull
  public final MaxHeightRecyclerView rvRebate;

  @NonNull
  public final MaxHeightRecyclerView rvVip;

  /**
   * Filled from slot 0 of the mapped array, which is the layout root, so this is the same view as
   * the root passed to the constructor.
   */
  @NonNull
  public final NestedScrollView detailScrollView;

  @NonNull
  public final TextView travelBenefitsTitle;

  @NonNull
  public final TextView tvActivityRebate;

  @NonNull
  public final TextView tvAgeAppropriate;

  /**
   * Filled from the view with id tv_appDetail_tag_rlt and typed as FlowLineLayout, so the field
   * name does not follow that id and the tv prefix does not mean a TextView.
   */
  @NonNull
  public final FlowLineLayout tagFlowLayout;

  @NonNull
  public final TextView tvApplicationPermissions;

  @NonNull
  public final TextView tvConnector;

  @NonNull
  public final TextView tvConnectorContent;

  @NonNull
  public final TextView tvConnectorTitle;

  @NonNull
  public final TextView tvDailyRebate;

  @NonNull
  public final TextView tvDeveloper;

  @NonNull
  public final TextView tvFilingCode;

  @NonNull
  public final TextView tvGameSpeed;

  @NonNull
  public final TextView tvGameSpeedContent;

  @NonNull
  public final TextView tvGameSpeedTitle;

  @NonNull
  public final TextView tvHolidayRebate;

  @NonNull
  public final TextView tvLatestEdition;

  @NonNull
  public final TextView tvMoneySavingCard;

  @NonNull
  public final TextView tvOpenServiceExplain;

  @NonNull
  public final TextView tvOpenServiceState;

  @NonNull
  public final TextView tvPlugIntroduction;

  @NonNull
  public final TextView tvPrivacyPolicy;

  @NonNull
  public final TextView tvRebateCurrency;

  @NonNull
  public final TextView tvRebateDistributionMethod;

  @NonNull
  public final TextView tvReminder;

  @NonNull
  public final TextView tvScheduleDownloadTime;

  @NonNull
  public final TextView tvScript;

  @NonNull
  public final TextView tvScriptCondition;

  @NonNull
  public final TextView tvScriptContent;

  @NonNull
  public final TextView tvScriptTitle;

  @NonNull
  public final TextView tvServiceOpeningInformation;

  @NonNull
  public final TextView tvServiceQq;

  @NonNull
  public final TextView tvSingleDayRecharge;

  @NonNull
  public final TextView tvTravelConditionsIn;

  @NonNull
  public final TextView tvTravelConditionsOut;

  @NonNull
  public final TextView tvTravelConditionsSuccess;

  @NonNull
  public final TextView tvTravelStatus;

  @NonNull
  public final TextView tvWeekendRebate;

  @NonNull
  public final TextView tvWeeklyMonthlyCard;

  /**
   * viewAbnormalWelfare and the later view* fields typed as View are generic views. The view*
   * fields typed as TextView, such as viewAllBrief, are text views despite the same prefix.
   */
  @NonNull
  public final View viewAbnormalWelfare;

  @NonNull
  public final TextView viewAllBrief;

  @NonNull
  public final TextView viewAllBulletin;

  @NonNull
  public final TextView viewAllEdition;

  @NonNull
  public final TextView viewAllRebate;

  @NonNull
  public final TextView viewAllWelfare;

  @NonNull
  public final View viewDailyRebate;

  @NonNull
  public final View viewRedDot;

  @NonNull
  public final View viewSeat;

  @NonNull
  public final View viewSingleDayRecharge;

  @NonNull
  public final View viewVipPrice;

  @NonNull
  public final View viewWeekendRebate;

  @NonNull
  public final TextView vipPriceTitle;

  @Bindable
  public AppDetailsTailVM mViewModel;

  /**
   * Parameters are positional and many share a type, so their order must match the argument order
   * in the subclass's super call exactly. Swapping two TextView arguments would still compile but
   * wire the wrong views. _localFieldCount sizes the base class's table of observed fields, and
   * the Impl passes 0.
   */
  public FragmentAppDetailsTailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView abnormalGuessYouLike, TextView abnormalWelfareContent,
      TextView abnormalWelfareTitle, TextView activityBulletinTitle, TextView appDetailReport,
      TextView applyForRebate, ConstraintLayout clAppDetailOpenService,
      TextView contactServiceTitle, HorizontalScrollView hsvAppDetailImgContainer,
      HorizontalScrollView hsvAppDetailOpenService, ImageView ivAbnormalWelfareBg,
      ImageView ivMoreTag, TextView latestEditionContent, View lineAppDetailOpenService,
      LinearLayout linearActivityBulletinContent, LinearLayout linearCard,
      LinearLayout linearConnector, LinearLayout linearContactQq, LinearLayout linearFormRebate,
      LinearLayout linearGamePermissions, LinearLayout linearGameSpeedChange,
      LinearLayout linearGuessYouLike, LinearLayout linearOpenService,
      LinearLayout linearPreDownload, LinearLayout linearRebatePaperwork,
      LinearLayout linearScript, LinearLayout linearTag, LinearLayout linearTravelBenefits,
      LinearLayout llAppDetailImgContainer, LinearLayout llAppDetailOpenService,
      LinearLayout llGamePlugContent, LinearLayout llGamePlugTitle,
      LinearLayout llPlugIntroduction, TextView productBriefContent, TextView productBriefTitle,
      TextView productInformationContent, TextView productInformationTitle,
      TextView recentUpdatesTitle, RelativeLayout relativeAbnormalWelfare,
      RelativeLayout relativeActivityBulletin, RelativeLayout relativeContactService,
      RelativeLayout relativeGuessYouLike, RelativeLayout relativeProductBrief,
      RelativeLayout relativeProductInformation, RelativeLayout relativeRecentUpdates,
      RelativeLayout relativeReminder, RelativeLayout relativeRevaluationRebate,
      RelativeLayout relativeTravelBenefits, TextView revaluationRebateContent,
      TextView revaluationRebateTitle, TextView revaluationRebateTitleOld,
      RelativeLayout rlAppDetailAutoRebate, RelativeLayout rlVipForm,
      MaxHeightRecyclerView rvRebate, MaxHeightRecyclerView rvVip,
      NestedScrollView detailScrollView, TextView travelBenefitsTitle, TextView tvActivityRebate,
      TextView tvAgeAppropriate, FlowLineLayout tagFlowLayout, TextView tvApplicationPermissions,
      TextView tvConnector, TextView tvConnectorContent, TextView tvConnectorTitle,
      TextView tvDailyRebate, TextView tvDeveloper, TextView tvFilingCode, TextView tvGameSpeed,
      TextView tvGameSpeedContent, TextView tvGameSpeedTitle, TextView tvHolidayRebate,
      TextView tvLatestEdition, TextView tvMoneySavingCard, TextView tvOpenServiceExplain,
      TextView tvOpenServiceState, TextView tvPlugIntroduction, TextView tvPrivacyPolicy,
      TextView tvRebateCurrency, TextView tvRebateDistributionMethod, TextView tvReminder,
      TextView tvScheduleDownloadTime, TextView tvScript, TextView tvScriptCondition,
      TextView tvScriptContent, TextView tvScriptTitle, TextView tvServiceOpeningInformation,
      TextView tvServiceQq, TextView tvSingleDayRecharge, TextView tvTravelConditionsIn,
      TextView tvTravelConditionsOut, TextView tvTravelConditionsSuccess, TextView tvTravelStatus,
      TextView tvWeekendRebate, TextView tvWeeklyMonthlyCard, View viewAbnormalWelfare,
      TextView viewAllBrief, TextView viewAllBulletin, TextView viewAllEdition,
      TextView viewAllRebate, TextView viewAllWelfare, View viewDailyRebate, View viewRedDot,
      View viewSeat, View viewSingleDayRecharge, View viewVipPrice, View viewWeekendRebate,
      TextView vipPriceTitle) {
    // The base constructor must run first so the binding component and root are recorded before
    // any field is filled.
    super(_bindingComponent, _root, _localFieldCount);
    // Each argument is stored as given with no null check, so the @NonNull contract depends on the
    // caller passing views found in the mapped tree.
    this.abnormalGuessYouLike = abnormalGuessYouLike;
    this.abnormalWelfareContent = abnormalWelfareContent;
    this.abnormalWelfareTitle = abnormalWelfareTitle;
    this.activityBulletinTitle = activityBulletinTitle;
    this.appDetailReport = appDetailReport;
    this.applyForRebate = applyForRebate;
    this.clAppDetailOpenService = clAppDetailOpenService;
    this.contactServiceTitle = contactServiceTitle;
    this.hsvAppDetailImgContainer = hsvAppDetailImgContainer;
    this.hsvAppDetailOpenService = hsvAppDetailOpenService;
    this.ivAbnormalWelfareBg = ivAbnormalWelfareBg;
    this.ivMoreTag = ivMoreTag;
    this.latestEditionContent = latestEditionContent;
    this.lineAppDetailOpenService = lineAppDetailOpenService;
    this.linearActivityBulletinContent = linearActivityBulletinContent;
    this.linearCard = linearCard;
    this.linearConnector = linearConnector;
    this.linearContactQq = linearContactQq;
    this.linearFormRebate = linearFormRebate;
    this.linearGamePermissions = linearGamePermissions;
    this.linearGameSpeedChange = linearGameSpeedChange;
    this.linearGuessYouLike = linearGuessYouLike;
    this.linearOpenService = linearOpenService;
    this.linearPreDownload = linearPreDownload;
    this.linearRebatePaperwork = linearRebatePaperwork;
    this.linearScript = linearScript;
    this.linearTag = linearTag;
    this.linearTravelBenefits = linearTravelBenefits;
    this.llAppDetailImgContainer = llAppDetailImgContainer;
    this.llAppDetailOpenService = llAppDetailOpenService;
    this.llGamePlugContent = llGamePlugContent;
    this.llGamePlugTitle = llGamePlugTitle;
    this.llPlugIntroduction = llPlugIntroduction;
    this.productBriefContent = productBriefContent;
    this.productBriefTitle = productBriefTitle;
    this.productInformationContent = productInformationContent;
    this.productInformationTitle = productInformationTitle;
    this.recentUpdatesTitle = recentUpdatesTitle;
    this.relativeAbnormalWelfare = relativeAbnormalWelfare;
    this.relativeActivityBulletin = relativeActivityBulletin;
    this.relativeContactService = relativeContactService;
    this.relativeGuessYouLike = relativeGuessYouLike;
    this.relativeProductBrief = relativeProductBrief;
    this.relativeProductInformation = relativeProductInformation;
    this.relativeRecentUpdates = relativeRecentUpdates;
    this.relativeReminder = relativeReminder;
    this.relativeRevaluationRebate = relativeRevaluationRebate;
    this.relativeTravelBenefits = relativeTravelBenefits;
    this.revaluationRebateContent = revaluationRebateContent;
    this.revaluationRebateTitle = revaluationRebateTitle;
    this.revaluationRebateTitleOld = revaluationRebateTitleOld;
    this.rlAppDetailAutoRebate = rlAppDetailAutoRebate;
    this.rlVipForm = rlVipForm;
    this.rvRebate = rvRebate;
    this.rvVip = rvVip;
    this.detailScrollView = detailScrollView;
    this.travelBenefitsTitle = travelBenefitsTitle;
    this.tvActivityRebate = tvActivityRebate;
    this.tvAgeAppropriate = tvAgeAppropriate;
    this.tagFlowLayout = tagFlowLayout;
    this.tvApplicationPermissions = tvApplicationPermissions;
    this.tvConnector = tvConnector;
    this.tvConnectorContent = tvConnectorContent;
    this.tvConnectorTitle = tvConnectorTitle;
    this.tvDailyRebate = tvDailyRebate;
    this.tvDeveloper = tvDeveloper;
    this.tvFilingCode = tvFilingCode;
    this.tvGameSpeed = tvGameSpeed;
    this.tvGameSpeedContent = tvGameSpeedContent;
    this.tvGameSpeedTitle = tvGameSpeedTitle;
    this.tvHolidayRebate = tvHolidayRebate;
    this.tvLatestEdition = tvLatestEdition;
    this.tvMoneySavingCard = tvMoneySavingCard;
    this.tvOpenServiceExplain = tvOpenServiceExplain;
    this.tvOpenServiceState = tvOpenServiceState;
    this.tvPlugIntroduction = tvPlugIntroduction;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
    this.tvRebateCurrency = tvRebateCurrency;
    this.tvRebateDistributionMethod = tvRebateDistributionMethod;
    this.tvReminder = tvReminder;
    this.tvScheduleDownloadTime = tvScheduleDownloadTime;
    this.tvScript = tvScript;
    this.tvScriptCondition = tvScriptCondition;
    this.tvScriptContent = tvScriptContent;
    this.tvScriptTitle = tvScriptTitle;
    this.tvServiceOpeningInformation = tvServiceOpeningInformation;
    this.tvServiceQq = tvServiceQq;
    this.tvSingleDayRecharge = tvSingleDayRecharge;
    this.tvTravelConditionsIn = tvTravelConditionsIn;
    this.tvTravelConditionsOut = tvTravelConditionsOut;
    this.tvTravelConditionsSuccess = tvTravelConditionsSuccess;
    this.tvTravelStatus = tvTravelStatus;
    this.tvWeekendRebate = tvWeekendRebate;
    this.tvWeeklyMonthlyCard = tvWeeklyMonthlyCard;
    this.viewAbnormalWelfare = viewAbnormalWelfare;
    this.viewAllBrief = viewAllBrief;
    this.viewAllBulletin = viewAllBulletin;
    this.viewAllEdition = viewAllEdition;
    this.viewAllRebate = viewAllRebate;
    this.viewAllWelfare = viewAllWelfare;
    this.viewDailyRebate = viewDailyRebate;
    this.viewRedDot = viewRedDot;
    this.viewSeat = viewSeat;
    this.viewSingleDayRecharge = viewSingleDayRecharge;
    this.viewVipPrice = viewVipPrice;
    this.viewWeekendRebate = viewWeekendRebate;
    this.vipPriceTitle = vipPriceTitle;
  }

  /**
   * Abstract so the subclass chooses how the value is kept. The subclass's setVariable routes here
   * when the id is BR2.viewModel.
   */
  public abstract void setViewModel(@Nullable AppDetailsTailVM viewModel);

  /**
   * Returns the last stored model, or null before any call to setViewModel.
   */
  @Nullable
  public AppDetailsTailVM getViewModel() {
    return mViewModel;
  }

  /**
   * Inflates into an optional parent. attachToRoot decides whether the new tree is added to root
   * or root only supplies layout parameters.
   */
  @NonNull
  public static FragmentAppDetailsTailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component from DataBindingUtil, which is null unless
    // setDefaultComponent was called.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Kept for callers that pass their own binding component; the non-deprecated overloads pass the
   * default one instead.
   */
  @NonNull
  @Deprecated
  public static FragmentAppDetailsTailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_app_details_tail and returns the binding created
    // for that tree, cast to this type.
    return ViewDataBinding.<FragmentAppDetailsTailBinding>inflateInternal(inflater, R.layout.fragment_app_details_tail, root, attachToRoot, component);
  }

  /**
   * Parentless form: delegates to the two-argument overload with the default component.
   */
  @NonNull
  public static FragmentAppDetailsTailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAppDetailsTailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false, so the inflated root gets no layout parameters from a parent
    // until it is added to one.
    return ViewDataBinding.<FragmentAppDetailsTailBinding>inflateInternal(inflater, R.layout.fragment_app_details_tail, null, false, component);
  }

  /**
   * Wraps an existing view tree instead of inflating a new one, using the default component.
   */
  public static FragmentAppDetailsTailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The deprecated form that accepts an explicit binding component.
   */
  @Deprecated
  public static FragmentAppDetailsTailBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind looks up the binding by this layout id, and the result is cast down. The view
    // passed in should be the root of a tree inflated from fragment_app_details_tail.
    return (FragmentAppDetailsTailBinding)bind(component, view, R.layout.fragment_app_details_tail);
  }
}
