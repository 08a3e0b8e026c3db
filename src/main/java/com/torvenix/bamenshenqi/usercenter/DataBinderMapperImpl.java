/*
 * Translates between Android layout resources, the tags carried by inflated root views, and the
 * binding classes that wrap those views, for the 83 layouts listed here. Binding a view first maps
 * the platform resource id through INTERNAL_LAYOUT_ID_LOOKUP to a dense index from 1 to 83. The
 * root view's tag is then checked, and the index goes to one of two switch helpers, split at 50,
 * which either construct the matching binding or reject the tag. getLayoutId works in the other
 * direction, from tag string to resource id, and convertBrIdToString turns numeric variable ids
 * into names. Every lookup table is static, filled once when its class initializes and only read
 * afterwards.
 */
package com.torvenix.bamenshenqi.usercenter;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torvenix.bamenshenqi.usercenter.databinding.ActivityAboutUsBindingImpl;
import com.torvenix.bamenshenqi.usercenter.databinding.ActivityAccountAndSafeBindingImpl;
import com.torvenix.bamenshenqi.usercenter.databinding.ActivityAllCardBindingImpl;
import com.torvenix.bamenshenqi.usercenter.databinding.ActivityAllCashCouponBindingImpl;
import com.torvenix.bamenshenqi.usercenter.databinding.ActivityAuthenticationMsgBindingImpl;
import com.torvenix.bamenshenqi.usercenter.databinding.ActivityBeanDetailsBindingImpl;
import com.torvenix.bamenshenqi.usercenter.databinding.ActivityBindTelBindingImpl;
import com.torvenix.bamenshenqi.usercenter.databinding.ActivityCardDetailsBindingImpl;
import com.torvenix.bamenshenqi.usercenter.databinding.ActivityCouponPackageBindingImpl;
import com.torvenix.bamenshenqi.usercenter.databinding.ActivityDeveloperBindingImpl;
import com.torvenix.bamenshenqi.usercenter.databinding.ActivityDownloadSettingBindingImpl;
import com.torvenix.bamenshenqi.usercenter.databinding.ActivityEnableAtVerifyBindingImpl;
import com.torvenix.bamenshenqi.usercenter.databinding.ActivityFeedbackBindingImpl;
import com.torvenix.bamenshenqi.usercenter.databinding.ActivityFindpasswordByTelBindingImpl;
import com.torvenix.bamenshenqi.usercenter.databinding.ActivityGrowupDetailBindingImpl;
import com.torvenix.bamenshenqi.usercenter.databinding.ActivityIgnoredBindingImpl;
import com.torvenix.bamenshenqi.usercenter.databinding.ActivityIncomeDetailsBindingImpl;
import com.torvenix.bamenshenqi.usercenter.databinding.ActivityInputuserinfoForFindpwdBindingImpl;
import com.torvenix.bamenshenqi.usercenter.databinding.ActivityIntegralDetailedBindingImpl;
import com.torvenix.bamenshenqi.usercenter.databinding.ActivityInvitingFriendsBindingImpl;
import com.torvenix.bamenshenqi.usercenter.databinding.ActivityLoginBindingImpl;
import com.torvenix.bamenshenqi.usercenter.databinding.ActivityMemberCenterBindingImpl;
import com.torvenix.bamenshenqi.usercenter.databinding.ActivityMessageCenterBindingImpl;
import com.torvenix.bamenshenqi.usercenter.databinding.ActivityMessageSubListBindingImpl;
import com.torvenix.bamenshenqi.usercenter.databinding.ActivityMyEightGateCoinBindingImpl;
import com.torvenix.bamenshenqi.usercenter.databinding.ActivityNewerWelfareBindingImpl;
import com.torvenix.bamenshenqi.usercenter.databinding.ActivityNewerWelfareTwoBindingImpl;
import com.torvenix.bamenshenqi.usercenter.databinding.ActivityRealNameAntiAddictionBindingImpl;
import com.torvenix.bamenshenqi.usercenter.databinding.ActivityRealNameBindingImpl;
import com.torvenix.bamenshenqi.usercenter.databinding.ActivityRebateApplySubmitBindingImpl;
import com.torvenix.bamenshenqi.usercenter.databinding.ActivityRebateBindingImpl;
import com.torvenix.bamenshenqi.usercenter.databinding.ActivityRebateGiftCodeBindingImpl;
import com.torvenix.bamenshenqi.usercenter.databinding.ActivityRechargeBindingImpl;
import com.torvenix.bamenshenqi.usercenter.databinding.ActivityRegisterByTelBindingImpl;
import com.torvenix.bamenshenqi.usercenter.databinding.ActivityRegisterByUsernameBindingImpl;
import com.torvenix.bamenshenqi.usercenter.databinding.ActivityResetPasswordBindingImpl;
import com.torvenix.bamenshenqi.usercenter.databinding.ActivityRevenueExpenditureBindingImpl;
import com.torvenix.bamenshenqi.usercenter.databinding.ActivitySetAccountPwBindingImpl;
import com.torvenix.bamenshenqi.usercenter.databinding.ActivitySettingBindingImpl;
import com.torvenix.bamenshenqi.usercenter.databinding.ActivityTransactionDetailsBindingImpl;
import com.torvenix.bamenshenqi.usercenter.databinding.ActivityUpdateUserInfoBindingImpl;
import com.torvenix.bamenshenqi.usercenter.databinding.ActivityUseRecordsBindingImpl;
import com.torvenix.bamenshenqi.usercenter.databinding.ActivityUserinfoBindingImpl;
import com.torvenix.bamenshenqi.usercenter.databinding.ActivityVerificationLoginBindingImpl;
import com.torvenix.bamenshenqi.usercenter.databinding.ActivityVoucherDetailsBindingImpl;
import com.torvenix.bamenshenqi.usercenter.databinding.DialogActivityApplicationBindingImpl;
import com.torvenix.bamenshenqi.usercenter.databinding.DialogCustomAvatarBindingImpl;
import com.torvenix.bamenshenqi.usercenter.databinding.DialogGiftCdkBindingImpl;
import com.torvenix.bamenshenqi.usercenter.databinding.DialogHeadIconSelectorBindingImpl;
import com.torvenix.bamenshenqi.usercenter.databinding.DialogRewardDetailsBindingImpl;
import com.torvenix.bamenshenqi.usercenter.databinding.DialogSignSuccessfullyPopBindingImpl;
import com.torvenix.bamenshenqi.usercenter.databinding.FragmentAchievementValueBindingImpl;
import com.torvenix.bamenshenqi.usercenter.databinding.FragmentBamenBeanListBindingImpl;
import com.torvenix.bamenshenqi.usercenter.databinding.FragmentCanUsedBindingImpl;
import com.torvenix.bamenshenqi.usercenter.databinding.FragmentContactInfoBindingImpl;
import com.torvenix.bamenshenqi.usercenter.databinding.FragmentExpiredBindingImpl;
import com.torvenix.bamenshenqi.usercenter.databinding.FragmentHaveExhaustedBindingImpl;
import com.torvenix.bamenshenqi.usercenter.databinding.FragmentMessageListBindingImpl;
import com.torvenix.bamenshenqi.usercenter.databinding.FragmentMessageReplayLikeBindingImpl;
import com.torvenix.bamenshenqi.usercenter.databinding.FragmentMessageSysSublistBindingImpl;
import com.torvenix.bamenshenqi.usercenter.databinding.FragmentMineBindingImpl;
import com.torvenix.bamenshenqi.usercenter.databinding.FragmentMyHeadInfoBindingImpl;
import com.torvenix.bamenshenqi.usercenter.databinding.FragmentRebateApplyBindingImpl;
import com.torvenix.bamenshenqi.usercenter.databinding.FragmentRebateApplyRecordBindingImpl;
import com.torvenix.bamenshenqi.usercenter.databinding.FragmentRebateApplyRecordOldBindingImpl;
import com.torvenix.bamenshenqi.usercenter.databinding.FragmentUpdateNicknameBindingImpl;
import com.torvenix.bamenshenqi.usercenter.databinding.FragmentUpdatePasswordBindingImpl;
import com.torvenix.bamenshenqi.usercenter.databinding.FragmentUpdateSexBindingImpl;
import com.torvenix.bamenshenqi.usercenter.databinding.FragmentUpdateTelBindingImpl;
import com.torvenix.bamenshenqi.usercenter.databinding.FragmentUpdateUsernameBindingImpl;
import com.torvenix.bamenshenqi.usercenter.databinding.FragmentUpdatetwoTelBindingImpl;
import com.torvenix.bamenshenqi.usercenter.databinding.FragmentWelfareBindingImpl;
import com.torvenix.bamenshenqi.usercenter.databinding.ItemActivityRebateBindingImpl;
import com.torvenix.bamenshenqi.usercenter.databinding.ItemGiftCdkContentBindingImpl;
import com.torvenix.bamenshenqi.usercenter.databinding.ItemGiftCdkHeadBindingImpl;
import com.torvenix.bamenshenqi.usercenter.databinding.ItemReplyAndLikeHeadViewBindingImpl;
import com.torvenix.bamenshenqi.usercenter.databinding.ItemRewardDetailsContentBindingImpl;
import com.torvenix.bamenshenqi.usercenter.databinding.ItemRewardDetailsHeadBindingImpl;
import com.torvenix.bamenshenqi.usercenter.databinding.ItemUserInfoBindingImpl;
import com.torvenix.bamenshenqi.usercenter.databinding.LayoutWelfareVideoBindingImpl;
import com.torvenix.bamenshenqi.usercenter.databinding.RecycleItemRebateApplyBindingImpl;
import com.torvenix.bamenshenqi.usercenter.databinding.SingleGameApplicationBindingImpl;
import com.torvenix.bamenshenqi.usercenter.databinding.ViewUserInfoBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Answers the abstract lookups of the data binding library's DataBinderMapper for this module's
 * layouts only; a layout or tag it does not know yields null or 0 rather than an exception. Three
 * structures must name the same layouts in step: the index constants together with
 * INTERNAL_LAYOUT_ID_LOOKUP, the cases in the two create helpers, and the keys of
 * InnerLayoutIdLookup. A layout added to only some of them gives null from getDataBinder or 0 from
 * getLayoutId for that layout.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local indices start at 1, not 0, because SparseIntArray.get answers 0 for an absent key, so 0
   * must mean "not one of these layouts". The numbers follow the alphabetical order of the layout
   * file names and run without gaps up to 83. getDataBinder divides them into blocks of 50, so an
   * index's value, and not only its uniqueness, decides which helper builds the binding.
   */
  public static final int LAYOUT_ACTIVITYABOUTUS = 1;

  public static final int LAYOUT_ACTIVITYACCOUNTANDSAFE = 2;

  public static final int LAYOUT_ACTIVITYALLCARD = 3;

  public static final int LAYOUT_ACTIVITYALLCASHCOUPON = 4;

  public static final int LAYOUT_ACTIVITYAUTHENTICATIONMSG = 5;

  public static final int LAYOUT_ACTIVITYBEANDETAILS = 6;

  public static final int LAYOUT_ACTIVITYBINDTEL = 7;

  public static final int LAYOUT_ACTIVITYCARDDETAILS = 8;

  public static final int LAYOUT_ACTIVITYCOUPONPACKAGE = 9;

  public static final int LAYOUT_ACTIVITYDEVELOPER = 10;

  public static final int LAYOUT_ACTIVITYDOWNLOADSETTING = 11;

  public static final int LAYOUT_ACTIVITYENABLEATVERIFY = 12;

  public static final int LAYOUT_ACTIVITYFEEDBACK = 13;

  public static final int LAYOUT_ACTIVITYFINDPASSWORDBYTEL = 14;

  public static final int LAYOUT_ACTIVITYGROWUPDETAIL = 15;

  public static final int LAYOUT_ACTIVITYIGNORED = 16;

  public static final int LAYOUT_ACTIVITYINCOMEDETAILS = 17;

  public static final int LAYOUT_ACTIVITYINPUTUSERINFOFORFINDPWD = 18;

  public static final int LAYOUT_ACTIVITYINTEGRALDETAILED = 19;

  public static final int LAYOUT_ACTIVITYINVITINGFRIENDS = 20;

  public static final int LAYOUT_ACTIVITYLOGIN = 21;

  public static final int LAYOUT_ACTIVITYMEMBERCENTER = 22;

  public static final int LAYOUT_ACTIVITYMESSAGECENTER = 23;

  public static final int LAYOUT_ACTIVITYMESSAGESUBLIST = 24;

  public static final int LAYOUT_ACTIVITYMYEIGHTGATECOIN = 25;

  public static final int LAYOUT_ACTIVITYNEWERWELFARE = 26;

  public static final int LAYOUT_ACTIVITYNEWERWELFARETWO = 27;

  /**
   * Numbering follows layout file names, not class names: activity_real_name sorts before
   * activity_real_name_anti_addiction, so it gets 28 and the longer name gets 29, even though the
   * import list orders their binding classes the other way round; activity_rebate and
   * activity_rebate_apply_submit behave the same way.
   */
  public static final int LAYOUT_ACTIVITYREALNAME = 28;

  public static final int LAYOUT_ACTIVITYREALNAMEANTIADDICTION = 29;

  public static final int LAYOUT_ACTIVITYREBATE = 30;

  public static final int LAYOUT_ACTIVITYREBATEAPPLYSUBMIT = 31;

  public static final int LAYOUT_ACTIVITYREBATEGIFTCODE = 32;

  public static final int LAYOUT_ACTIVITYRECHARGE = 33;

  public static final int LAYOUT_ACTIVITYREGISTERBYTEL = 34;

  public static final int LAYOUT_ACTIVITYREGISTERBYUSERNAME = 35;

  public static final int LAYOUT_ACTIVITYRESETPASSWORD = 36;

  public static final int LAYOUT_ACTIVITYREVENUEEXPENDITURE = 37;

  public static final int LAYOUT_ACTIVITYSETACCOUNTPW = 38;

  public static final int LAYOUT_ACTIVITYSETTING = 39;

  public static final int LAYOUT_ACTIVITYTRANSACTIONDETAILS = 40;

  public static final int LAYOUT_ACTIVITYUPDATEUSERINFO = 41;

  public static final int LAYOUT_ACTIVITYUSERECORDS = 42;

  public static final int LAYOUT_ACTIVITYUSERINFO = 43;

  public static final int LAYOUT_ACTIVITYVERIFICATIONLOGIN = 44;

  public static final int LAYOUT_ACTIVITYVOUCHERDETAILS = 45;

  public static final int LAYOUT_DIALOGACTIVITYAPPLICATION = 46;

  public static final int LAYOUT_DIALOGCUSTOMAVATAR = 47;

  public static final int LAYOUT_DIALOGGIFTCDK = 48;

  public static final int LAYOUT_DIALOGHEADICONSELECTOR = 49;

  /**
   * Index 50 is the last of the first block, since (50 - 1) / 50 = 0, so createFirstGroupBinding
   * builds this layout's binding.
   */
  public static final int LAYOUT_DIALOGREWARDDETAILS = 50;

  /**
   * Index 51 opens the second block, since (51 - 1) / 50 = 1, so createSecondGroupBinding handles
   * this layout and every index after it.
   */
  public static final int LAYOUT_DIALOGSIGNSUCCESSFULLYPOP = 51;

  public static final int LAYOUT_FRAGMENTACHIEVEMENTVALUE = 52;

  public static final int LAYOUT_FRAGMENTBAMENBEANLIST = 53;

  public static final int LAYOUT_FRAGMENTCANUSED = 54;

  public static final int LAYOUT_FRAGMENTCONTACTINFO = 55;

  public static final int LAYOUT_FRAGMENTEXPIRED = 56;

  public static final int LAYOUT_FRAGMENTHAVEEXHAUSTED = 57;

  public static final int LAYOUT_FRAGMENTMESSAGELIST = 58;

  public static final int LAYOUT_FRAGMENTMESSAGEREPLAYLIKE = 59;

  public static final int LAYOUT_FRAGMENTMESSAGESYSSUBLIST = 60;

  public static final int LAYOUT_FRAGMENTMINE = 61;

  public static final int LAYOUT_FRAGMENTMYHEADINFO = 62;

  public static final int LAYOUT_FRAGMENTREBATEAPPLY = 63;

  public static final int LAYOUT_FRAGMENTREBATEAPPLYRECORD = 64;

  public static final int LAYOUT_FRAGMENTREBATEAPPLYRECORDOLD = 65;

  public static final int LAYOUT_FRAGMENTUPDATENICKNAME = 66;

  public static final int LAYOUT_FRAGMENTUPDATEPASSWORD = 67;

  public static final int LAYOUT_FRAGMENTUPDATESEX = 68;

  public static final int LAYOUT_FRAGMENTUPDATETEL = 69;

  public static final int LAYOUT_FRAGMENTUPDATEUSERNAME = 70;

  public static final int LAYOUT_FRAGMENTUPDATETWOTEL = 71;

  public static final int LAYOUT_FRAGMENTWELFARE = 72;

  public static final int LAYOUT_ITEMACTIVITYREBATE = 73;

  public static final int LAYOUT_ITEMGIFTCDKCONTENT = 74;

  public static final int LAYOUT_ITEMGIFTCDKHEAD = 75;

  public static final int LAYOUT_ITEMREPLYANDLIKEHEADVIEW = 76;

  public static final int LAYOUT_ITEMREWARDDETAILSCONTENT = 77;

  public static final int LAYOUT_ITEMREWARDDETAILSHEAD = 78;

  public static final int LAYOUT_ITEMUSERINFO = 79;

  public static final int LAYOUT_LAYOUTWELFAREVIDEO = 80;

  public static final int LAYOUT_RECYCLEITEMREBATEAPPLY = 81;

  public static final int LAYOUT_SINGLEGAMEAPPLICATION = 82;

  /**
   * Highest index; the capacity of 83 passed to the two layout tables equals this count. An index
   * of 101 or more would give block (101 - 1) / 50 = 2, for which getDataBinder's switch has no
   * case, so it would return null; the numbering, the block switch and the helpers have to grow
   * together.
   */
  public static final int LAYOUT_VIEWUSERINFO = 83;

  /**
   * Keys are R.layout resource ids, which are large and not contiguous, so a sparse int map stands
   * in for an array indexed by id; values are the local indices above. An initial capacity of 83
   * equals the number of put calls, so filling it needs no growth. A lookup for any other id, such
   * as a layout of another module, returns 0.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(83);

  static {
    // Runs once while the class initializes, before any method can read the map, so every lookup
    // sees all 83 entries. Class initialization is serialized by the JVM, so a thread that calls
    // in never sees a half-filled map. The order of these puts does not affect lookups, since
    // SparseIntArray keeps its keys sorted and finds them by binary search.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_about_us, LAYOUT_ACTIVITYABOUTUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_account_and_safe, LAYOUT_ACTIVITYACCOUNTANDSAFE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_all_card, LAYOUT_ACTIVITYALLCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_all_cash_coupon, LAYOUT_ACTIVITYALLCASHCOUPON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_authentication_msg, LAYOUT_ACTIVITYAUTHENTICATIONMSG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bean_details, LAYOUT_ACTIVITYBEANDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bind_tel, LAYOUT_ACTIVITYBINDTEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_card_details, LAYOUT_ACTIVITYCARDDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_coupon_package, LAYOUT_ACTIVITYCOUPONPACKAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_developer, LAYOUT_ACTIVITYDEVELOPER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_download_setting, LAYOUT_ACTIVITYDOWNLOADSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_enable_at_verify, LAYOUT_ACTIVITYENABLEATVERIFY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_feedback, LAYOUT_ACTIVITYFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_findpassword_by_tel, LAYOUT_ACTIVITYFINDPASSWORDBYTEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_growup_detail, LAYOUT_ACTIVITYGROWUPDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ignored, LAYOUT_ACTIVITYIGNORED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_income_details, LAYOUT_ACTIVITYINCOMEDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_inputuserinfo_for_findpwd, LAYOUT_ACTIVITYINPUTUSERINFOFORFINDPWD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_integral_detailed, LAYOUT_ACTIVITYINTEGRALDETAILED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_inviting_friends, LAYOUT_ACTIVITYINVITINGFRIENDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_member_center, LAYOUT_ACTIVITYMEMBERCENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_message_center, LAYOUT_ACTIVITYMESSAGECENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_message_sub_list, LAYOUT_ACTIVITYMESSAGESUBLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_eight_gate_coin, LAYOUT_ACTIVITYMYEIGHTGATECOIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_newer_welfare, LAYOUT_ACTIVITYNEWERWELFARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_newer_welfare_two, LAYOUT_ACTIVITYNEWERWELFARETWO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_real_name, LAYOUT_ACTIVITYREALNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_real_name_anti_addiction, LAYOUT_ACTIVITYREALNAMEANTIADDICTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_rebate, LAYOUT_ACTIVITYREBATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_rebate_apply_submit, LAYOUT_ACTIVITYREBATEAPPLYSUBMIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_rebate_gift_code, LAYOUT_ACTIVITYREBATEGIFTCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_recharge, LAYOUT_ACTIVITYRECHARGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_register_by_tel, LAYOUT_ACTIVITYREGISTERBYTEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_register_by_username, LAYOUT_ACTIVITYREGISTERBYUSERNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_reset_password, LAYOUT_ACTIVITYRESETPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_revenue_expenditure, LAYOUT_ACTIVITYREVENUEEXPENDITURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_set_account_pw, LAYOUT_ACTIVITYSETACCOUNTPW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_setting, LAYOUT_ACTIVITYSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_transaction_details, LAYOUT_ACTIVITYTRANSACTIONDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_update_user_info, LAYOUT_ACTIVITYUPDATEUSERINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_use_records, LAYOUT_ACTIVITYUSERECORDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_userinfo, LAYOUT_ACTIVITYUSERINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_verification_login, LAYOUT_ACTIVITYVERIFICATIONLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_voucher_details, LAYOUT_ACTIVITYVOUCHERDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_activity_application, LAYOUT_DIALOGACTIVITYAPPLICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_custom_avatar, LAYOUT_DIALOGCUSTOMAVATAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_gift_cdk, LAYOUT_DIALOGGIFTCDK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_head_icon_selector, LAYOUT_DIALOGHEADICONSELECTOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_reward_details, LAYOUT_DIALOGREWARDDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_sign_successfully_pop, LAYOUT_DIALOGSIGNSUCCESSFULLYPOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_achievement_value, LAYOUT_FRAGMENTACHIEVEMENTVALUE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_bamen_bean_list, LAYOUT_FRAGMENTBAMENBEANLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_can_used, LAYOUT_FRAGMENTCANUSED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_contact_info, LAYOUT_FRAGMENTCONTACTINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_expired, LAYOUT_FRAGMENTEXPIRED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_have_exhausted, LAYOUT_FRAGMENTHAVEEXHAUSTED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_message_list, LAYOUT_FRAGMENTMESSAGELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_message_replay_like, LAYOUT_FRAGMENTMESSAGEREPLAYLIKE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_message_sys_sublist, LAYOUT_FRAGMENTMESSAGESYSSUBLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mine, LAYOUT_FRAGMENTMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_head_info, LAYOUT_FRAGMENTMYHEADINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_rebate_apply, LAYOUT_FRAGMENTREBATEAPPLY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_rebate_apply_record, LAYOUT_FRAGMENTREBATEAPPLYRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_rebate_apply_record_old, LAYOUT_FRAGMENTREBATEAPPLYRECORDOLD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_update_nickname, LAYOUT_FRAGMENTUPDATENICKNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_update_password, LAYOUT_FRAGMENTUPDATEPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_update_sex, LAYOUT_FRAGMENTUPDATESEX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_update_tel, LAYOUT_FRAGMENTUPDATETEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_update_username, LAYOUT_FRAGMENTUPDATEUSERNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_updatetwo_tel, LAYOUT_FRAGMENTUPDATETWOTEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_welfare, LAYOUT_FRAGMENTWELFARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_activity_rebate, LAYOUT_ITEMACTIVITYREBATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_gift_cdk_content, LAYOUT_ITEMGIFTCDKCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_gift_cdk_head, LAYOUT_ITEMGIFTCDKHEAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_reply_and_like_head_view, LAYOUT_ITEMREPLYANDLIKEHEADVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_reward_details_content, LAYOUT_ITEMREWARDDETAILSCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_reward_details_head, LAYOUT_ITEMREWARDDETAILSHEAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_user_info, LAYOUT_ITEMUSERINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_welfare_video, LAYOUT_LAYOUTWELFAREVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recycle_item_rebate_apply, LAYOUT_RECYCLEITEMREBATEAPPLY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.single_game_application, LAYOUT_SINGLEGAMEAPPLICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_user_info, LAYOUT_VIEWUSERINFO);
  }

  /**
   * Returns a new list on every call holding three mappers, so callers may keep or change it
   * without affecting later calls. Layouts and variable ids of those modules are not in this
   * class's tables, and lookups for them here return null or 0.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 3 matches the three add calls below, so the list is never resized while being
    // filled.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    // The first mapper comes from the data binding library's base adapters; all three are named by
    // fully qualified class because each shares the simple name DataBinderMapperImpl with this
    // class, and an import would clash with it.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.torvenix.bamenshenqi.basecommons.DataBinderMapperImpl());
    result.add(new com.torvenix.downloadframework.DataBinderMapperImpl());
    return result;
  }

  /**
   * Builds the binding for a single inflated root view. The platform id becomes a local index, the
   * index picks a block of 50, and that block's helper checks the tag and constructs the binding.
   * For example, R.layout.fragment_mine maps to 61 and (61 - 1) / 50 = 1, so
   * createSecondGroupBinding builds a FragmentMineBindingImpl if the tag is
   * "layout/fragment_mine_0". An id missing from the table returns null without the view being
   * read.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Ids of layouts that are not in the table, including those of other modules, come back as 0
    // here.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Excludes the 0 that SparseIntArray.get returns for absent ids; negative values cannot
    // appear, because every stored index lies between 1 and 83.
    if(localizedLayoutId > 0) {
      // The tag is read from the root view itself and is required. A null tag means the view does
      // not carry the marker the helpers match against, and the method stops with a
      // RuntimeException instead of building a binding over views of unknown shape. A non-null tag
      // is passed on as an Object so the helpers can test it against their expected string.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Integer division splits indices into blocks of 50: 1 to 50 give 0, and 51 to 100 give 1.
      // Subtracting 1 first keeps index 50 in block 0; without it, 50 / 50 = 1 would send
      // dialog_reward_details to the second helper, which has no case for it and would return
      // null.
      switch((localizedLayoutId-1)/50) {
        case 0: {
          return createFirstGroupBinding(component, view, localizedLayoutId, tag);
        }
        case 1: {
          return createSecondGroupBinding(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached when the layout id is not in the table or when the block number has no case; since
    // indices stop at 83, only blocks 0 and 1 occur.
    return null;
  }

  /**
   * Handles indices 1 to 50. Each case compares the tag with the single string its layout is
   * expected to carry and constructs that layout's binding over the view. Any other tag, including
   * one that is not a String, throws IllegalArgumentException naming the layout and the tag
   * received. The only caller, getDataBinder, has already rejected a null tag.
   */
  private final ViewDataBinding createFirstGroupBinding(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      case  LAYOUT_ACTIVITYABOUTUS: {
        // Putting the literal first means String.equals runs on a constant, so the test is false
        // for a tag of any other type, such as an Integer, and never depends on that object's own
        // equals method.
        if ("layout/activity_about_us_0".equals(tag)) {
          return new ActivityAboutUsBindingImpl(component, view);
        }
        // String concatenation embeds the tag through its toString. Reaching this throw means the
        // view's tag does not match the layout id it was paired with, so no binding for
        // activity_about_us is created.
        throw new IllegalArgumentException("The tag for activity_about_us is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYACCOUNTANDSAFE: {
        if ("layout/activity_account_and_safe_0".equals(tag)) {
          return new ActivityAccountAndSafeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_account_and_safe is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYALLCARD: {
        if ("layout/activity_all_card_0".equals(tag)) {
          return new ActivityAllCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_all_card is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYALLCASHCOUPON: {
        if ("layout/activity_all_cash_coupon_0".equals(tag)) {
          return new ActivityAllCashCouponBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_all_cash_coupon is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYAUTHENTICATIONMSG: {
        if ("layout/activity_authentication_msg_0".equals(tag)) {
          return new ActivityAuthenticationMsgBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_authentication_msg is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYBEANDETAILS: {
        if ("layout/activity_bean_details_0".equals(tag)) {
          return new ActivityBeanDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_bean_details is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYBINDTEL: {
        if ("layout/activity_bind_tel_0".equals(tag)) {
          return new ActivityBindTelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_bind_tel is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCARDDETAILS: {
        if ("layout/activity_card_details_0".equals(tag)) {
          return new ActivityCardDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_card_details is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCOUPONPACKAGE: {
        if ("layout/activity_coupon_package_0".equals(tag)) {
          return new ActivityCouponPackageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_coupon_package is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDEVELOPER: {
        if ("layout/activity_developer_0".equals(tag)) {
          return new ActivityDeveloperBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_developer is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDOWNLOADSETTING: {
        if ("layout/activity_download_setting_0".equals(tag)) {
          return new ActivityDownloadSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_download_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYENABLEATVERIFY: {
        if ("layout/activity_enable_at_verify_0".equals(tag)) {
          return new ActivityEnableAtVerifyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_enable_at_verify is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFEEDBACK: {
        if ("layout/activity_feedback_0".equals(tag)) {
          return new ActivityFeedbackBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_feedback is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFINDPASSWORDBYTEL: {
        if ("layout/activity_findpassword_by_tel_0".equals(tag)) {
          return new ActivityFindpasswordByTelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_findpassword_by_tel is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGROWUPDETAIL: {
        if ("layout/activity_growup_detail_0".equals(tag)) {
          return new ActivityGrowupDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_growup_detail is invalid. Received: " + tag);
      }
      // Same pattern as every case: an exact tag match constructs the binding, and anything else
      // throws; no case falls through to the next one, because each block ends in either a return
      // or a throw.
      case  LAYOUT_ACTIVITYIGNORED: {
        if ("layout/activity_ignored_0".equals(tag)) {
          return new ActivityIgnoredBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ignored is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYINCOMEDETAILS: {
        if ("layout/activity_income_details_0".equals(tag)) {
          return new ActivityIncomeDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_income_details is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYINPUTUSERINFOFORFINDPWD: {
        if ("layout/activity_inputuserinfo_for_findpwd_0".equals(tag)) {
          return new ActivityInputuserinfoForFindpwdBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_inputuserinfo_for_findpwd is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYINTEGRALDETAILED: {
        if ("layout/activity_integral_detailed_0".equals(tag)) {
          return new ActivityIntegralDetailedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_integral_detailed is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYINVITINGFRIENDS: {
        if ("layout/activity_inviting_friends_0".equals(tag)) {
          return new ActivityInvitingFriendsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_inviting_friends is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLOGIN: {
        if ("layout/activity_login_0".equals(tag)) {
          return new ActivityLoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMEMBERCENTER: {
        if ("layout/activity_member_center_0".equals(tag)) {
          return new ActivityMemberCenterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_member_center is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMESSAGECENTER: {
        if ("layout/activity_message_center_0".equals(tag)) {
          return new ActivityMessageCenterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_message_center is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMESSAGESUBLIST: {
        if ("layout/activity_message_sub_list_0".equals(tag)) {
          return new ActivityMessageSubListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_message_sub_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMYEIGHTGATECOIN: {
        if ("layout/activity_my_eight_gate_coin_0".equals(tag)) {
          return new ActivityMyEightGateCoinBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_eight_gate_coin is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYNEWERWELFARE: {
        if ("layout/activity_newer_welfare_0".equals(tag)) {
          return new ActivityNewerWelfareBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_newer_welfare is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYNEWERWELFARETWO: {
        if ("layout/activity_newer_welfare_two_0".equals(tag)) {
          return new ActivityNewerWelfareTwoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_newer_welfare_two is invalid. Received: " + tag);
      }
      // activity_real_name and activity_real_name_anti_addiction have separate indices, tags and
      // classes. Because equals compares whole strings, a view tagged for one and paired with the
      // other's layout id throws here instead of silently building the other binding.
      case  LAYOUT_ACTIVITYREALNAME: {
        if ("layout/activity_real_name_0".equals(tag)) {
          return new ActivityRealNameBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_real_name is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYREALNAMEANTIADDICTION: {
        if ("layout/activity_real_name_anti_addiction_0".equals(tag)) {
          return new ActivityRealNameAntiAddictionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_real_name_anti_addiction is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYREBATE: {
        if ("layout/activity_rebate_0".equals(tag)) {
          return new ActivityRebateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_rebate is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYREBATEAPPLYSUBMIT: {
        if ("layout/activity_rebate_apply_submit_0".equals(tag)) {
          return new ActivityRebateApplySubmitBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_rebate_apply_submit is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYREBATEGIFTCODE: {
        if ("layout/activity_rebate_gift_code_0".equals(tag)) {
          return new ActivityRebateGiftCodeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_rebate_gift_code is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYRECHARGE: {
        if ("layout/activity_recharge_0".equals(tag)) {
          return new ActivityRechargeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_recharge is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYREGISTERBYTEL: {
        if ("layout/activity_register_by_tel_0".equals(tag)) {
          return new ActivityRegisterByTelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_register_by_tel is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYREGISTERBYUSERNAME: {
        if ("layout/activity_register_by_username_0".equals(tag)) {
          return new ActivityRegisterByUsernameBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_register_by_username is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYRESETPASSWORD: {
        if ("layout/activity_reset_password_0".equals(tag)) {
          return new ActivityResetPasswordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_reset_password is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYREVENUEEXPENDITURE: {
        if ("layout/activity_revenue_expenditure_0".equals(tag)) {
          return new ActivityRevenueExpenditureBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_revenue_expenditure is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSETACCOUNTPW: {
        if ("layout/activity_set_account_pw_0".equals(tag)) {
          return new ActivitySetAccountPwBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_set_account_pw is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSETTING: {
        if ("layout/activity_setting_0".equals(tag)) {
          return new ActivitySettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTRANSACTIONDETAILS: {
        if ("layout/activity_transaction_details_0".equals(tag)) {
          return new ActivityTransactionDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_transaction_details is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYUPDATEUSERINFO: {
        if ("layout/activity_update_user_info_0".equals(tag)) {
          return new ActivityUpdateUserInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_update_user_info is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYUSERECORDS: {
        if ("layout/activity_use_records_0".equals(tag)) {
          return new ActivityUseRecordsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_use_records is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYUSERINFO: {
        if ("layout/activity_userinfo_0".equals(tag)) {
          return new ActivityUserinfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_userinfo is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYVERIFICATIONLOGIN: {
        if ("layout/activity_verification_login_0".equals(tag)) {
          return new ActivityVerificationLoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_verification_login is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYVOUCHERDETAILS: {
        if ("layout/activity_voucher_details_0".equals(tag)) {
          return new ActivityVoucherDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_voucher_details is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGACTIVITYAPPLICATION: {
        if ("layout/dialog_activity_application_0".equals(tag)) {
          return new DialogActivityApplicationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_activity_application is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGCUSTOMAVATAR: {
        if ("layout/dialog_custom_avatar_0".equals(tag)) {
          return new DialogCustomAvatarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_custom_avatar is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGGIFTCDK: {
        if ("layout/dialog_gift_cdk_0".equals(tag)) {
          return new DialogGiftCdkBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_gift_cdk is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGHEADICONSELECTOR: {
        if ("layout/dialog_head_icon_selector_0".equals(tag)) {
          return new DialogHeadIconSelectorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_head_icon_selector is invalid. Received: " + tag);
      }
      // Index 50, the last one this helper covers; the next layout in order,
      // dialog_sign_successfully_pop at 51, belongs to createSecondGroupBinding.
      case  LAYOUT_DIALOGREWARDDETAILS: {
        if ("layout/dialog_reward_details_0".equals(tag)) {
          return new DialogRewardDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_reward_details is invalid. Received: " + tag);
      }
    }
    // Returned only for an index without a case here. getDataBinder sends this helper only indices
    // 1 to 50, and each of them has a case above.
    return null;
  }

  /**
   * Same contract as createFirstGroupBinding for indices 51 to 83: the tag must equal the layout's
   * expected string or IllegalArgumentException is thrown, and it is non-null because
   * getDataBinder checked it. Splitting the 83 cases over two methods keeps each switch to at most
   * 50 cases.
   */
  private final ViewDataBinding createSecondGroupBinding(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // Index 51, the lowest in this block; (51 - 1) / 50 = 1 is the calculation that routes it
      // here.
      case  LAYOUT_DIALOGSIGNSUCCESSFULLYPOP: {
        if ("layout/dialog_sign_successfully_pop_0".equals(tag)) {
          return new DialogSignSuccessfullyPopBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_sign_successfully_pop is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTACHIEVEMENTVALUE: {
        if ("layout/fragment_achievement_value_0".equals(tag)) {
          return new FragmentAchievementValueBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_achievement_value is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTBAMENBEANLIST: {
        if ("layout/fragment_bamen_bean_list_0".equals(tag)) {
          return new FragmentBamenBeanListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_bamen_bean_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCANUSED: {
        if ("layout/fragment_can_used_0".equals(tag)) {
          return new FragmentCanUsedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_can_used is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCONTACTINFO: {
        if ("layout/fragment_contact_info_0".equals(tag)) {
          return new FragmentContactInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_contact_info is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEXPIRED: {
        if ("layout/fragment_expired_0".equals(tag)) {
          return new FragmentExpiredBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_expired is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTHAVEEXHAUSTED: {
        if ("layout/fragment_have_exhausted_0".equals(tag)) {
          return new FragmentHaveExhaustedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_have_exhausted is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMESSAGELIST: {
        if ("layout/fragment_message_list_0".equals(tag)) {
          return new FragmentMessageListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_message_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMESSAGEREPLAYLIKE: {
        if ("layout/fragment_message_replay_like_0".equals(tag)) {
          return new FragmentMessageReplayLikeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_message_replay_like is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMESSAGESYSSUBLIST: {
        if ("layout/fragment_message_sys_sublist_0".equals(tag)) {
          return new FragmentMessageSysSublistBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_message_sys_sublist is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMINE: {
        if ("layout/fragment_mine_0".equals(tag)) {
          return new FragmentMineBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_mine is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMYHEADINFO: {
        if ("layout/fragment_my_head_info_0".equals(tag)) {
          return new FragmentMyHeadInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_my_head_info is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTREBATEAPPLY: {
        if ("layout/fragment_rebate_apply_0".equals(tag)) {
          return new FragmentRebateApplyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_rebate_apply is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTREBATEAPPLYRECORD: {
        if ("layout/fragment_rebate_apply_record_0".equals(tag)) {
          return new FragmentRebateApplyRecordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_rebate_apply_record is invalid. Received: " + tag);
      }
      // fragment_rebate_apply_record and fragment_rebate_apply_record_old share a prefix but are
      // separate indices, 64 and 65, with separate tags. The equality test is exact, so a prefix
      // never selects the wrong binding.
      case  LAYOUT_FRAGMENTREBATEAPPLYRECORDOLD: {
        if ("layout/fragment_rebate_apply_record_old_0".equals(tag)) {
          return new FragmentRebateApplyRecordOldBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_rebate_apply_record_old is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTUPDATENICKNAME: {
        if ("layout/fragment_update_nickname_0".equals(tag)) {
          return new FragmentUpdateNicknameBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_update_nickname is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTUPDATEPASSWORD: {
        if ("layout/fragment_update_password_0".equals(tag)) {
          return new FragmentUpdatePasswordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_update_password is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTUPDATESEX: {
        if ("layout/fragment_update_sex_0".equals(tag)) {
          return new FragmentUpdateSexBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_update_sex is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTUPDATETEL: {
        if ("layout/fragment_update_tel_0".equals(tag)) {
          return new FragmentUpdateTelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_update_tel is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTUPDATEUSERNAME: {
        if ("layout/fragment_update_username_0".equals(tag)) {
          return new FragmentUpdateUsernameBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_update_username is invalid. Received: " + tag);
      }
      // fragment_updatetwo_tel and fragment_update_tel are distinct layouts, at 71 and 69; the tag
      // strings differ, and each builds its own binding class.
      case  LAYOUT_FRAGMENTUPDATETWOTEL: {
        if ("layout/fragment_updatetwo_tel_0".equals(tag)) {
          return new FragmentUpdatetwoTelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_updatetwo_tel is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTWELFARE: {
        if ("layout/fragment_welfare_0".equals(tag)) {
          return new FragmentWelfareBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_welfare is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMACTIVITYREBATE: {
        if ("layout/item_activity_rebate_0".equals(tag)) {
          return new ItemActivityRebateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_activity_rebate is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMGIFTCDKCONTENT: {
        if ("layout/item_gift_cdk_content_0".equals(tag)) {
          return new ItemGiftCdkContentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_gift_cdk_content is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMGIFTCDKHEAD: {
        if ("layout/item_gift_cdk_head_0".equals(tag)) {
          return new ItemGiftCdkHeadBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_gift_cdk_head is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMREPLYANDLIKEHEADVIEW: {
        if ("layout/item_reply_and_like_head_view_0".equals(tag)) {
          return new ItemReplyAndLikeHeadViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_reply_and_like_head_view is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMREWARDDETAILSCONTENT: {
        if ("layout/item_reward_details_content_0".equals(tag)) {
          return new ItemRewardDetailsContentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_reward_details_content is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMREWARDDETAILSHEAD: {
        if ("layout/item_reward_details_head_0".equals(tag)) {
          return new ItemRewardDetailsHeadBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_reward_details_head is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMUSERINFO: {
        if ("layout/item_user_info_0".equals(tag)) {
          return new ItemUserInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_user_info is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTWELFAREVIDEO: {
        if ("layout/layout_welfare_video_0".equals(tag)) {
          return new LayoutWelfareVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_welfare_video is invalid. Received: " + tag);
      }
      case  LAYOUT_RECYCLEITEMREBATEAPPLY: {
        if ("layout/recycle_item_rebate_apply_0".equals(tag)) {
          return new RecycleItemRebateApplyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for recycle_item_rebate_apply is invalid. Received: " + tag);
      }
      case  LAYOUT_SINGLEGAMEAPPLICATION: {
        if ("layout/single_game_application_0".equals(tag)) {
          return new SingleGameApplicationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for single_game_application is invalid. Received: " + tag);
      }
      // Index 83, the highest; nothing in INTERNAL_LAYOUT_ID_LOOKUP maps above it, so this block
      // holds 33 layouts and its range from 84 to 100 is unused.
      case  LAYOUT_VIEWUSERINFO: {
        if ("layout/view_user_info_0".equals(tag)) {
          return new ViewUserInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_user_info is invalid. Received: " + tag);
      }
    }
    // Returned only for an index without a case here. getDataBinder sends this helper only indices
    // 51 to 83, and each has a case above.
    return null;
  }

  /**
   * Overload for a layout whose root is given as several views. A null or empty array returns null
   * at once. For a layout in the table, only the first view's tag is checked, and a null tag
   * throws RuntimeException. When the tag is present, the method still returns null, since no
   * layout here has a case in this overload. An id not in the table returns null without the views
   * being read.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Testing null before length, and both before views[0], keeps a bad argument from raising
    // NullPointerException or ArrayIndexOutOfBoundsException.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is inspected; tags on the remaining views are never read by this method.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // Same rule as the single-view overload: a first view without a tag is rejected rather
        // than ignored.
        throw new RuntimeException("view must have a tag");
      }
    }
    // Every path through this overload that does not throw ends here, so its callers always get
    // null from this mapper.
    return null;
  }

  /**
   * Maps a root view's tag back to its R.layout id through InnerLayoutIdLookup; for example,
   * "layout/fragment_mine_0" gives R.layout.fragment_mine. A null tag, or a string that is not one
   * of the 83 keys, yields 0. The match is exact, including the "layout/" prefix and the "_0"
   * suffix, so a tag that differs only in case also gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // Returns 0 for null at once. The map is never given a null key, so a lookup would also have
    // ended in 0; the check only spares that lookup.
    if (tag == null) {
      return 0;
    }
    // Reading InnerLayoutIdLookup.sKeys initializes that nested class if nothing has done so
    // before, so its 83 puts run on first use rather than when the outer class loads.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The map stores boxed Integer values. The conditional turns a missing entry into 0 and
    // unboxes only a non-null value, avoiding the NullPointerException that unboxing null would
    // throw.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a numeric variable id into its name through InnerBrLookup. SparseArray.get returns null
   * for a missing key, so an id outside 0 to 63, negative ones included, gives null rather than an
   * exception. For example, 24 gives "item", 0 gives "_all" and 64 gives null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Holds id-to-name pairs for the binding variables. The ids run without gaps from 0 to 63, and
   * after "_all" the names follow alphabetical order, so a new name inserted mid-list shifts the
   * ids of every name after it. As a static nested class, its table is built the first time
   * something reads sKeys, not when the outer class loads.
   */
  public static class InnerBrLookup {
    /**
     * Capacity 64 matches the 64 puts below, for ids 0 through 63, so filling it needs no growth.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(64);

    static {
      // Id 0 is reported as "_all"; every other variable name starts at id 1.
      sKeys.put(0, "_all");
      sKeys.put(1, "activity");
      sKeys.put(2, "bmbCount");
      sKeys.put(3, "bmbRedpointVisible");
      sKeys.put(4, "bmdCount");
      sKeys.put(5, "cardCount");
      sKeys.put(6, "cardRedpointVisible");
      sKeys.put(7, "clickHandler");
      sKeys.put(8, "etContact");
      sKeys.put(9, "etRoleId");
      sKeys.put(10, "etRoleName");
      sKeys.put(11, "etRoleReward");
      sKeys.put(12, "etServiceName");
      sKeys.put(13, "flag");
      sKeys.put(14, "gameInfo");
      sKeys.put(15, "groupUpColor");
      sKeys.put(16, "groupUpCount");
      sKeys.put(17, "groupUpCountSurplus");
      sKeys.put(18, "groupUpMsg");
      sKeys.put(19, "handler");
      sKeys.put(20, "headImg");
      sKeys.put(21, "headPageImgUrl");
      sKeys.put(22, "inviting");
      sKeys.put(23, "invitingIntroduce");
      sKeys.put(24, "item");
      sKeys.put(25, "ivSignSuccessVisible");
      sKeys.put(26, "levelEnd");
      sKeys.put(27, "levelStart");
      sKeys.put(28, "linearDateVisible");
      sKeys.put(29, "linearVideoVisible");
      sKeys.put(30, "loginVM");
      sKeys.put(31, "mineHeadVM");
      sKeys.put(32, "mineVM");
      sKeys.put(33, "nickName");
      sKeys.put(34, "rebateApplySubmit");
      sKeys.put(35, "rebateInformation");
      sKeys.put(36, "roleIdContainerVisible");
      sKeys.put(37, "roleIdDividerLineVisible");
      sKeys.put(38, "settingRedpointVisible");
      sKeys.put(39, "springSkinVisible");
      sKeys.put(40, "taskContinuousSign");
      sKeys.put(41, "taskSignImmediately");
      sKeys.put(42, "time");
      sKeys.put(43, "tvAmount");
      sKeys.put(44, "tvBmdCount");
      sKeys.put(45, "tvFrequency");
      sKeys.put(46, "tvGameName");
      sKeys.put(47, "tvPointNumThree");
      sKeys.put(48, "tvPointNumTwo");
      sKeys.put(49, "tvPointNumTwoVisible");
      sKeys.put(50, "tvSubAccountName");
      sKeys.put(51, "tvTime");
      sKeys.put(52, "tvToday");
      sKeys.put(53, "txtInvitingCount");
      sKeys.put(54, "txtInvitingMoney");
      sKeys.put(55, "userInfoVM");
      sKeys.put(56, "viewModel");
      sKeys.put(57, "vipEndVisible");
      sKeys.put(58, "vipImg");
      sKeys.put(59, "vipImgVisible");
      sKeys.put(60, "vipLevelSrc");
      sKeys.put(61, "vipLevelVisible");
      sKeys.put(62, "vipRedpointVisible");
      // Last and highest id, 63; SparseArray keeps keys sorted, so the ascending put order appends
      // each entry at the end.
      sKeys.put(63, "vipStartVisible");
    }
  }

  /**
   * Maps each tag string to its R.layout id, the reverse of the tag checks in the two create
   * helpers, so each key must be the exact string those helpers compare against. HashMap(83)
   * rounds its table up to 128 buckets with a resize threshold of 128 × 0.75 = 96, so the 83 puts
   * fit without rehashing. Like InnerBrLookup, it is filled when first read.
   */
  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(83);

    static {
      // Every key has the form "layout/", then the layout file name, then "_0". A key that differs
      // from a helper's literal by even one character makes getLayoutId return 0 for that layout
      // while getDataBinder still binds it, because the two paths share no table.
      sKeys.put("layout/activity_about_us_0", R.layout.activity_about_us);
      sKeys.put("layout/activity_account_and_safe_0", R.layout.activity_account_and_safe);
      sKeys.put("layout/activity_all_card_0", R.layout.activity_all_card);
      sKeys.put("layout/activity_all_cash_coupon_0", R.layout.activity_all_cash_coupon);
      sKeys.put("layout/activity_authentication_msg_0", R.layout.activity_authentication_msg);
      sKeys.put("layout/activity_bean_details_0", R.layout.activity_bean_details);
      sKeys.put("layout/activity_bind_tel_0", R.layout.activity_bind_tel);
      sKeys.put("layout/activity_card_details_0", R.layout.activity_card_details);
      sKeys.put("layout/activity_coupon_package_0", R.layout.activity_coupon_package);
      sKeys.put("layout/activity_developer_0", R.layout.activity_developer);
      sKeys.put("layout/activity_download_setting_0", R.layout.activity_download_setting);
      sKeys.put("layout/activity_enable_at_verify_0", R.layout.activity_enable_at_verify);
      sKeys.put("layout/activity_feedback_0", R.layout.activity_feedback);
      sKeys.put("layout/activity_findpassword_by_tel_0", R.layout.activity_findpassword_by_tel);
      sKeys.put("layout/activity_growup_detail_0", R.layout.activity_growup_detail);
      sKeys.put("layout/activity_ignored_0", R.layout.activity_ignored);
      sKeys.put("layout/activity_income_details_0", R.layout.activity_income_details);
      sKeys.put("layout/activity_inputuserinfo_for_findpwd_0", R.layout.activity_inputuserinfo_for_findpwd);
      sKeys.put("layout/activity_integral_detailed_0", R.layout.activity_integral_detailed);
      sKeys.put("layout/activity_inviting_friends_0", R.layout.activity_inviting_friends);
      sKeys.put("layout/activity_login_0", R.layout.activity_login);
      sKeys.put("layout/activity_member_center_0", R.layout.activity_member_center);
      sKeys.put("layout/activity_message_center_0", R.layout.activity_message_center);
      sKeys.put("layout/activity_message_sub_list_0", R.layout.activity_message_sub_list);
      sKeys.put("layout/activity_my_eight_gate_coin_0", R.layout.activity_my_eight_gate_coin);
      sKeys.put("layout/activity_newer_welfare_0", R.layout.activity_newer_welfare);
      sKeys.put("layout/activity_newer_welfare_two_0", R.layout.activity_newer_welfare_two);
      sKeys.put("layout/activity_real_name_0", R.layout.activity_real_name);
      sKeys.put("layout/activity_real_name_anti_addiction_0", R.layout.activity_real_name_anti_addiction);
      sKeys.put("layout/activity_rebate_0", R.layout.activity_rebate);
      sKeys.put("layout/activity_rebate_apply_submit_0", R.layout.activity_rebate_apply_submit);
      sKeys.put("layout/activity_rebate_gift_code_0", R.layout.activity_rebate_gift_code);
      sKeys.put("layout/activity_recharge_0", R.layout.activity_recharge);
      sKeys.put("layout/activity_register_by_tel_0", R.layout.activity_register_by_tel);
      sKeys.put("layout/activity_register_by_username_0", R.layout.activity_register_by_username);
      sKeys.put("layout/activity_reset_password_0", R.layout.activity_reset_password);
      sKeys.put("layout/activity_revenue_expenditure_0", R.layout.activity_revenue_expenditure);
      sKeys.put("layout/activity_set_account_pw_0", R.layout.activity_set_account_pw);
      sKeys.put("layout/activity_setting_0", R.layout.activity_setting);
      sKeys.put("layout/activity_transaction_details_0", R.layout.activity_transaction_details);
      sKeys.put("layout/activity_update_user_info_0", R.layout.activity_update_user_info);
      sKeys.put("layout/activity_use_records_0", R.layout.activity_use_records);
      sKeys.put("layout/activity_userinfo_0", R.layout.activity_userinfo);
      sKeys.put("layout/activity_verification_login_0", R.layout.activity_verification_login);
      sKeys.put("layout/activity_voucher_details_0", R.layout.activity_voucher_details);
      sKeys.put("layout/dialog_activity_application_0", R.layout.dialog_activity_application);
      sKeys.put("layout/dialog_custom_avatar_0", R.layout.dialog_custom_avatar);
      sKeys.put("layout/dialog_gift_cdk_0", R.layout.dialog_gift_cdk);
      sKeys.put("layout/dialog_head_icon_selector_0", R.layout.dialog_head_icon_selector);
      sKeys.put("layout/dialog_reward_details_0", R.layout.dialog_reward_details);
      // The first key of the layouts that getDataBinder sends to createSecondGroupBinding; this
      // map has no blocks, and one HashMap lookup covers all 83 tags alike.
      sKeys.put("layout/dialog_sign_successfully_pop_0", R.layout.dialog_sign_successfully_pop);
      sKeys.put("layout/fragment_achievement_value_0", R.layout.fragment_achievement_value);
      sKeys.put("layout/fragment_bamen_bean_list_0", R.layout.fragment_bamen_bean_list);
      sKeys.put("layout/fragment_can_used_0", R.layout.fragment_can_used);
      sKeys.put("layout/fragment_contact_info_0", R.layout.fragment_contact_info);
      sKeys.put("layout/fragment_expired_0", R.layout.fragment_expired);
      sKeys.put("layout/fragment_have_exhausted_0", R.layout.fragment_have_exhausted);
      sKeys.put("layout/fragment_message_list_0", R.layout.fragment_message_list);
      sKeys.put("layout/fragment_message_replay_like_0", R.layout.fragment_message_replay_like);
      sKeys.put("layout/fragment_message_sys_sublist_0", R.layout.fragment_message_sys_sublist);
      sKeys.put("layout/fragment_mine_0", R.layout.fragment_mine);
      sKeys.put("layout/fragment_my_head_info_0", R.layout.fragment_my_head_info);
      sKeys.put("layout/fragment_rebate_apply_0", R.layout.fragment_rebate_apply);
      sKeys.put("layout/fragment_rebate_apply_record_0", R.layout.fragment_rebate_apply_record);
      sKeys.put("layout/fragment_rebate_apply_record_old_0", R.layout.fragment_rebate_apply_record_old);
      sKeys.put("layout/fragment_update_nickname_0", R.layout.fragment_update_nickname);
      sKeys.put("layout/fragment_update_password_0", R.layout.fragment_update_password);
      sKeys.put("layout/fragment_update_sex_0", R.layout.fragment_update_sex);
      sKeys.put("layout/fragment_update_tel_0", R.layout.fragment_update_tel);
      sKeys.put("layout/fragment_update_username_0", R.layout.fragment_update_username);
      sKeys.put("layout/fragment_updatetwo_tel_0", R.layout.fragment_updatetwo_tel);
      sKeys.put("layout/fragment_welfare_0", R.layout.fragment_welfare);
      sKeys.put("layout/item_activity_rebate_0", R.layout.item_activity_rebate);
      sKeys.put("layout/item_gift_cdk_content_0", R.layout.item_gift_cdk_content);
      sKeys.put("layout/item_gift_cdk_head_0", R.layout.item_gift_cdk_head);
      sKeys.put("layout/item_reply_and_like_head_view_0", R.layout.item_reply_and_like_head_view);
      sKeys.put("layout/item_reward_details_content_0", R.layout.item_reward_details_content);
      sKeys.put("layout/item_reward_details_head_0", R.layout.item_reward_details_head);
      sKeys.put("layout/item_user_info_0", R.layout.item_user_info);
      sKeys.put("layout/layout_welfare_video_0", R.layout.layout_welfare_video);
      sKeys.put("layout/recycle_item_rebate_apply_0", R.layout.recycle_item_rebate_apply);
      sKeys.put("layout/single_game_application_0", R.layout.single_game_application);
      // Last of 83 entries. The set matches INTERNAL_LAYOUT_ID_LOOKUP one for one, so getLayoutId
      // gives a non-zero id for exactly the layouts getDataBinder can bind.
      sKeys.put("layout/view_user_info_0", R.layout.view_user_info);
    }
  }
}
