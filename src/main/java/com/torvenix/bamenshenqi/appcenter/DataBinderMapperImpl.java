/*
 * Maps Android layout resource ids and view tags to this module's data-binding classes, and also
 * reports binding variable names and the mappers of other modules. getDataBinder first turns a
 * layout id into a dense internal number from 1 to 114 through INTERNAL_LAYOUT_ID_LOOKUP. It then
 * splits that number into blocks of 50 and hands it to createBindingsFirst, createBindingsSecond
 * or createBindingsThird, each of which checks the view's tag and builds the matching binding.
 * getLayoutId goes the other way, from a tag string to a layout id, through InnerLayoutIdLookup.
 * Every table is static and filled once in a static initializer, and no method here writes to one
 * afterwards.
 */
package com.torvenix.bamenshenqi.appcenter;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torvenix.bamenshenqi.appcenter.databinding.ActivityAddTagsBindingImpl;
import com.torvenix.bamenshenqi.appcenter.databinding.ActivityAppDetailsBindingImpl;
import com.torvenix.bamenshenqi.appcenter.databinding.ActivityAppListBindingImpl;
import com.torvenix.bamenshenqi.appcenter.databinding.ActivityAppPermissionsInformationBindingImpl;
import com.torvenix.bamenshenqi.appcenter.databinding.ActivityAppReportBindingImpl;
import com.torvenix.bamenshenqi.appcenter.databinding.ActivityBilldetailsBindingImpl;
import com.torvenix.bamenshenqi.appcenter.databinding.ActivityBmMoreBindingImpl;
import com.torvenix.bamenshenqi.appcenter.databinding.ActivityBmSearchBindingImpl;
import com.torvenix.bamenshenqi.appcenter.databinding.ActivityCenteractivityBindingImpl;
import com.torvenix.bamenshenqi.appcenter.databinding.ActivityCommentDetailsBindingImpl;
import com.torvenix.bamenshenqi.appcenter.databinding.ActivityCommentReportBindingImpl;
import com.torvenix.bamenshenqi.appcenter.databinding.ActivityCommonGameCategoryBindingImpl;
import com.torvenix.bamenshenqi.appcenter.databinding.ActivityCommonIndicatorBindingImpl;
import com.torvenix.bamenshenqi.appcenter.databinding.ActivityDailySignTaskBindingImpl;
import com.torvenix.bamenshenqi.appcenter.databinding.ActivityDailyTaskBindingImpl;
import com.torvenix.bamenshenqi.appcenter.databinding.ActivityGameClassifyBindingImpl;
import com.torvenix.bamenshenqi.appcenter.databinding.ActivityGameLabelBindingImpl;
import com.torvenix.bamenshenqi.appcenter.databinding.ActivityGiftDetailsBindingImpl;
import com.torvenix.bamenshenqi.appcenter.databinding.ActivityGoodGamePushBindingImpl;
import com.torvenix.bamenshenqi.appcenter.databinding.ActivityHomeH5BindingImpl;
import com.torvenix.bamenshenqi.appcenter.databinding.ActivityMyGameBindingImpl;
import com.torvenix.bamenshenqi.appcenter.databinding.ActivityMybillBindingImpl;
import com.torvenix.bamenshenqi.appcenter.databinding.ActivityNewGameAppointmentBindingImpl;
import com.torvenix.bamenshenqi.appcenter.databinding.ActivityNewGameBindingImpl;
import com.torvenix.bamenshenqi.appcenter.databinding.ActivityNewGameStartingBindingImpl;
import com.torvenix.bamenshenqi.appcenter.databinding.ActivityNewTourLaunchBindingImpl;
import com.torvenix.bamenshenqi.appcenter.databinding.ActivityOfficialStandAloneBindingImpl;
import com.torvenix.bamenshenqi.appcenter.databinding.ActivityOneYuanBoughtBindingImpl;
import com.torvenix.bamenshenqi.appcenter.databinding.ActivityOpenServiceBindingImpl;
import com.torvenix.bamenshenqi.appcenter.databinding.ActivityPostCommentBindingImpl;
import com.torvenix.bamenshenqi.appcenter.databinding.ActivityRecentUpdatesBindingImpl;
import com.torvenix.bamenshenqi.appcenter.databinding.ActivityRewardRecordBindingImpl;
import com.torvenix.bamenshenqi.appcenter.databinding.ActivitySecurePaymentBindingImpl;
import com.torvenix.bamenshenqi.appcenter.databinding.ActivityTaskCenterBindingImpl;
import com.torvenix.bamenshenqi.appcenter.databinding.ActivityThreeLevelClassificationBindingImpl;
import com.torvenix.bamenshenqi.appcenter.databinding.ActivityTimeLimitTaskBindingImpl;
import com.torvenix.bamenshenqi.appcenter.databinding.ActivityVipGiftDetailsBindingImpl;
import com.torvenix.bamenshenqi.appcenter.databinding.ActivityVoucherAcquisitionBindingImpl;
import com.torvenix.bamenshenqi.appcenter.databinding.AdapterLabelListBindingImpl;
import com.torvenix.bamenshenqi.appcenter.databinding.AllTopicsActivityBindingImpl;
import com.torvenix.bamenshenqi.appcenter.databinding.AppDetailRecommendBindingImpl;
import com.torvenix.bamenshenqi.appcenter.databinding.BmAppDetailCloudArchivingBindingImpl;
import com.torvenix.bamenshenqi.appcenter.databinding.BmNewhomeFragmentBindingImpl;
import com.torvenix.bamenshenqi.appcenter.databinding.BmShareProgressButtonBindingImpl;
import com.torvenix.bamenshenqi.appcenter.databinding.CommentDetailsAppBindingImpl;
import com.torvenix.bamenshenqi.appcenter.databinding.CommentHeadViewBindingImpl;
import com.torvenix.bamenshenqi.appcenter.databinding.CommentReplyBottomBindingImpl;
import com.torvenix.bamenshenqi.appcenter.databinding.CommentReplyHeadBindingImpl;
import com.torvenix.bamenshenqi.appcenter.databinding.DialogAppRemoveBindingImpl;
import com.torvenix.bamenshenqi.appcenter.databinding.DialogAppointmentReminderBindingImpl;
import com.torvenix.bamenshenqi.appcenter.databinding.DialogRechargeRebateBindingImpl;
import com.torvenix.bamenshenqi.appcenter.databinding.DialogSelectTrumpetBindingImpl;
import com.torvenix.bamenshenqi.appcenter.databinding.DialogShareRewardBindingImpl;
import com.torvenix.bamenshenqi.appcenter.databinding.FragmentAppCommonBindingImpl;
import com.torvenix.bamenshenqi.appcenter.databinding.FragmentAppDetailsCommentBindingImpl;
import com.torvenix.bamenshenqi.appcenter.databinding.FragmentAppDetailsGiftTabBindingImpl;
import com.torvenix.bamenshenqi.appcenter.databinding.FragmentAppDetailsTailBindingImpl;
import com.torvenix.bamenshenqi.appcenter.databinding.FragmentAppDetailsTransactionBindingImpl;
import com.torvenix.bamenshenqi.appcenter.databinding.FragmentAppGiftBindingImpl;
import com.torvenix.bamenshenqi.appcenter.databinding.FragmentAppRechargeGiftBindingImpl;
import com.torvenix.bamenshenqi.appcenter.databinding.FragmentAppSearchBindingImpl;
import com.torvenix.bamenshenqi.appcenter.databinding.FragmentAppShareDetailsBindingImpl;
import com.torvenix.bamenshenqi.appcenter.databinding.FragmentAppVipGiftBindingImpl;
import com.torvenix.bamenshenqi.appcenter.databinding.FragmentApplicationRecordBindingImpl;
import com.torvenix.bamenshenqi.appcenter.databinding.FragmentClassificationCommentBindingImpl;
import com.torvenix.bamenshenqi.appcenter.databinding.FragmentClassifyMainBindingImpl;
import com.torvenix.bamenshenqi.appcenter.databinding.FragmentCommonGameCategoryBindingImpl;
import com.torvenix.bamenshenqi.appcenter.databinding.FragmentCommonGameListBindingImpl;
import com.torvenix.bamenshenqi.appcenter.databinding.FragmentCommonIndicatorBindingImpl;
import com.torvenix.bamenshenqi.appcenter.databinding.FragmentFreeGiftOneYuanBindingImpl;
import com.torvenix.bamenshenqi.appcenter.databinding.FragmentGameClassifyBindingImpl;
import com.torvenix.bamenshenqi.appcenter.databinding.FragmentMyAppointmentBindingImpl;
import com.torvenix.bamenshenqi.appcenter.databinding.FragmentMyGiftCanReceiveBindingImpl;
import com.torvenix.bamenshenqi.appcenter.databinding.FragmentMyGiftReceivedBindingImpl;
import com.torvenix.bamenshenqi.appcenter.databinding.FragmentNewGameAppointmentBindingImpl;
import com.torvenix.bamenshenqi.appcenter.databinding.FragmentNewGameCategoryBindingImpl;
import com.torvenix.bamenshenqi.appcenter.databinding.FragmentNewGameStartBindingImpl;
import com.torvenix.bamenshenqi.appcenter.databinding.FragmentNewGameTopBindingImpl;
import com.torvenix.bamenshenqi.appcenter.databinding.FragmentOneYuanVipListBindingImpl;
import com.torvenix.bamenshenqi.appcenter.databinding.FragmentOpenServiceListBindingImpl;
import com.torvenix.bamenshenqi.appcenter.databinding.FragmentOpenServiceTodayBindingImpl;
import com.torvenix.bamenshenqi.appcenter.databinding.FragmentPlayOnlineClassifyBindingImpl;
import com.torvenix.bamenshenqi.appcenter.databinding.FragmentPlayOnlineCommentBindingImpl;
import com.torvenix.bamenshenqi.appcenter.databinding.FragmentPlayOnlineListBindingImpl;
import com.torvenix.bamenshenqi.appcenter.databinding.FragmentPlayOnlineRecommendBindingImpl;
import com.torvenix.bamenshenqi.appcenter.databinding.FragmentRebateGiftCodeBindingImpl;
import com.torvenix.bamenshenqi.appcenter.databinding.FragmentSearchKeyBindingImpl;
import com.torvenix.bamenshenqi.appcenter.databinding.FragmentThreeLevelClassificationBindingImpl;
import com.torvenix.bamenshenqi.appcenter.databinding.FragmentZeroYuanListBindingImpl;
import com.torvenix.bamenshenqi.appcenter.databinding.FragmentZeroYuanZoneBindingImpl;
import com.torvenix.bamenshenqi.appcenter.databinding.IncludeAppDetailBottomBindingImpl;
import com.torvenix.bamenshenqi.appcenter.databinding.IncludeAppDetailInternalDescriptionBindingImpl;
import com.torvenix.bamenshenqi.appcenter.databinding.IncludeAppDetailRecommendBindingImpl;
import com.torvenix.bamenshenqi.appcenter.databinding.IncludeDetailWelfareTaskBindingImpl;
import com.torvenix.bamenshenqi.appcenter.databinding.ItemGameSearchBindingImpl;
import com.torvenix.bamenshenqi.appcenter.databinding.ItemHistoryVersionBindingImpl;
import com.torvenix.bamenshenqi.appcenter.databinding.ItemOneYuanVipGiftBindingImpl;
import com.torvenix.bamenshenqi.appcenter.databinding.ItemPackageNumberBindingImpl;
import com.torvenix.bamenshenqi.appcenter.databinding.ItemRechargeRebateBindingImpl;
import com.torvenix.bamenshenqi.appcenter.databinding.ItemScoreProgressBindingImpl;
import com.torvenix.bamenshenqi.appcenter.databinding.ItemSelectTrumpetBindingImpl;
import com.torvenix.bamenshenqi.appcenter.databinding.ItemVipIntroductionBindingImpl;
import com.torvenix.bamenshenqi.appcenter.databinding.ItemVoucherAcquisitionBindingImpl;
import com.torvenix.bamenshenqi.appcenter.databinding.LayoutOneYuanBoughtFailBindingImpl;
import com.torvenix.bamenshenqi.appcenter.databinding.MyGiftActivityBindingImpl;
import com.torvenix.bamenshenqi.appcenter.databinding.PopularSearchItemBindingImpl;
import com.torvenix.bamenshenqi.appcenter.databinding.RewardLoadFailureBindingImpl;
import com.torvenix.bamenshenqi.appcenter.databinding.RewardNetWorkErrorBindingImpl;
import com.torvenix.bamenshenqi.appcenter.databinding.ThematicCommentFragmentBindingImpl;
import com.torvenix.bamenshenqi.appcenter.databinding.ThematicDetailsActivityBindingImpl;
import com.torvenix.bamenshenqi.appcenter.databinding.ThematicGameFragmentBindingImpl;
import com.torvenix.bamenshenqi.appcenter.databinding.ViewAppDetailsHeaderBindingImpl;
import com.torvenix.bamenshenqi.appcenter.databinding.ViewCommentHeaderBindingImpl;
import com.torvenix.bamenshenqi.appcenter.databinding.ViewGameSelectTagBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Overrides both forms of getDataBinder, plus getLayoutId, convertBrIdToString and
 * collectDependencies from the library's DataBinderMapper. It keeps no instance fields, so every
 * instance works from the same static tables and gives the same answers.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal ids run from 1 to 114 with no gaps, in the same order as the layouts in the tables
   * below. The value 0 is never assigned, because SparseIntArray.get returns 0 for a missing key
   * and getDataBinder reads 0 as "not found". The number also picks the factory method: 1 to 50 go
   * to createBindingsFirst, 51 to 100 to createBindingsSecond and 101 to 114 to
   * createBindingsThird. Renumbering a constant therefore means moving its case to the method that
   * covers its new block.
   */
  public static final int LAYOUT_ACTIVITYADDTAGS = 1;

  public static final int LAYOUT_ACTIVITYAPPDETAILS = 2;

  public static final int LAYOUT_ACTIVITYAPPLIST = 3;

  public static final int LAYOUT_ACTIVITYAPPPERMISSIONSINFORMATION = 4;

  public static final int LAYOUT_ACTIVITYAPPREPORT = 5;

  public static final int LAYOUT_ACTIVITYBILLDETAILS = 6;

  public static final int LAYOUT_ACTIVITYBMMORE = 7;

  public static final int LAYOUT_ACTIVITYBMSEARCH = 8;

  public static final int LAYOUT_ACTIVITYCENTERACTIVITY = 9;

  public static final int LAYOUT_ACTIVITYCOMMENTDETAILS = 10;

  public static final int LAYOUT_ACTIVITYCOMMENTREPORT = 11;

  public static final int LAYOUT_ACTIVITYCOMMONGAMECATEGORY = 12;

  public static final int LAYOUT_ACTIVITYCOMMONINDICATOR = 13;

  public static final int LAYOUT_ACTIVITYDAILYSIGNTASK = 14;

  public static final int LAYOUT_ACTIVITYDAILYTASK = 15;

  public static final int LAYOUT_ACTIVITYGAMECLASSIFY = 16;

  public static final int LAYOUT_ACTIVITYGAMELABEL = 17;

  public static final int LAYOUT_ACTIVITYGIFTDETAILS = 18;

  public static final int LAYOUT_ACTIVITYGOODGAMEPUSH = 19;

  public static final int LAYOUT_ACTIVITYHOMEH5 = 20;

  public static final int LAYOUT_ACTIVITYMYGAME = 21;

  public static final int LAYOUT_ACTIVITYMYBILL = 22;

  public static final int LAYOUT_ACTIVITYNEWGAME = 23;

  public static final int LAYOUT_ACTIVITYNEWGAMEAPPOINTMENT = 24;

  /**
   * Ids are plain ints used only inside this class as switch labels and lookup values, and they
   * carry no meaning outside it.
   */
  public static final int LAYOUT_ACTIVITYNEWGAMESTARTING = 25;

  public static final int LAYOUT_ACTIVITYNEWTOURLAUNCH = 26;

  public static final int LAYOUT_ACTIVITYOFFICIALSTANDALONE = 27;

  public static final int LAYOUT_ACTIVITYONEYUANBOUGHT = 28;

  public static final int LAYOUT_ACTIVITYOPENSERVICE = 29;

  public static final int LAYOUT_ACTIVITYPOSTCOMMENT = 30;

  public static final int LAYOUT_ACTIVITYRECENTUPDATES = 31;

  public static final int LAYOUT_ACTIVITYREWARDRECORD = 32;

  public static final int LAYOUT_ACTIVITYSECUREPAYMENT = 33;

  public static final int LAYOUT_ACTIVITYTASKCENTER = 34;

  public static final int LAYOUT_ACTIVITYTHREELEVELCLASSIFICATION = 35;

  public static final int LAYOUT_ACTIVITYTIMELIMITTASK = 36;

  public static final int LAYOUT_ACTIVITYVIPGIFTDETAILS = 37;

  public static final int LAYOUT_ACTIVITYVOUCHERACQUISITION = 38;

  public static final int LAYOUT_ADAPTERLABELLIST = 39;

  public static final int LAYOUT_ALLTOPICSACTIVITY = 40;

  public static final int LAYOUT_APPDETAILRECOMMEND = 41;

  public static final int LAYOUT_BMAPPDETAILCLOUDARCHIVING = 42;

  public static final int LAYOUT_BMNEWHOMEFRAGMENT = 43;

  public static final int LAYOUT_BMSHAREPROGRESSBUTTON = 44;

  public static final int LAYOUT_COMMENTDETAILSAPP = 45;

  public static final int LAYOUT_COMMENTHEADVIEW = 46;

  public static final int LAYOUT_COMMENTREPLYBOTTOM = 47;

  public static final int LAYOUT_COMMENTREPLYHEAD = 48;

  public static final int LAYOUT_DIALOGAPPREMOVE = 49;

  /**
   * Id 50 is the last one createBindingsFirst handles, since (50 - 1) / 50 is 0.
   */
  public static final int LAYOUT_DIALOGAPPOINTMENTREMINDER = 50;

  /**
   * Id 51 is the first one routed to createBindingsSecond, since (51 - 1) / 50 is 1.
   */
  public static final int LAYOUT_DIALOGRECHARGEREBATE = 51;

  public static final int LAYOUT_DIALOGSELECTTRUMPET = 52;

  public static final int LAYOUT_DIALOGSHAREREWARD = 53;

  public static final int LAYOUT_FRAGMENTAPPCOMMON = 54;

  public static final int LAYOUT_FRAGMENTAPPDETAILSCOMMENT = 55;

  public static final int LAYOUT_FRAGMENTAPPDETAILSGIFTTAB = 56;

  public static final int LAYOUT_FRAGMENTAPPDETAILSTAIL = 57;

  public static final int LAYOUT_FRAGMENTAPPDETAILSTRANSACTION = 58;

  public static final int LAYOUT_FRAGMENTAPPGIFT = 59;

  public static final int LAYOUT_FRAGMENTAPPRECHARGEGIFT = 60;

  public static final int LAYOUT_FRAGMENTAPPSEARCH = 61;

  public static final int LAYOUT_FRAGMENTAPPSHAREDETAILS = 62;

  public static final int LAYOUT_FRAGMENTAPPVIPGIFT = 63;

  public static final int LAYOUT_FRAGMENTAPPLICATIONRECORD = 64;

  public static final int LAYOUT_FRAGMENTCLASSIFICATIONCOMMENT = 65;

  public static final int LAYOUT_FRAGMENTCLASSIFYMAIN = 66;

  public static final int LAYOUT_FRAGMENTCOMMONGAMECATEGORY = 67;

  public static final int LAYOUT_FRAGMENTCOMMONGAMELIST = 68;

  public static final int LAYOUT_FRAGMENTCOMMONINDICATOR = 69;

  public static final int LAYOUT_FRAGMENTFREEGIFTONEYUAN = 70;

  public static final int LAYOUT_FRAGMENTGAMECLASSIFY = 71;

  public static final int LAYOUT_FRAGMENTMYAPPOINTMENT = 72;

  public static final int LAYOUT_FRAGMENTMYGIFTCANRECEIVE = 73;

  public static final int LAYOUT_FRAGMENTMYGIFTRECEIVED = 74;

  /**
   * The value of each constant must match exactly one put in INTERNAL_LAYOUT_ID_LOOKUP and one
   * case label. A value used twice would make two layouts share a case, and the tag check in that
   * case would then reject one of them.
   */
  public static final int LAYOUT_FRAGMENTNEWGAMEAPPOINTMENT = 75;

  public static final int LAYOUT_FRAGMENTNEWGAMECATEGORY = 76;

  public static final int LAYOUT_FRAGMENTNEWGAMESTART = 77;

  public static final int LAYOUT_FRAGMENTNEWGAMETOP = 78;

  public static final int LAYOUT_FRAGMENTONEYUANVIPLIST = 79;

  public static final int LAYOUT_FRAGMENTOPENSERVICELIST = 80;

  public static final int LAYOUT_FRAGMENTOPENSERVICETODAY = 81;

  public static final int LAYOUT_FRAGMENTPLAYONLINECLASSIFY = 82;

  public static final int LAYOUT_FRAGMENTPLAYONLINECOMMENT = 83;

  public static final int LAYOUT_FRAGMENTPLAYONLINELIST = 84;

  public static final int LAYOUT_FRAGMENTPLAYONLINERECOMMEND = 85;

  public static final int LAYOUT_FRAGMENTREBATEGIFTCODE = 86;

  public static final int LAYOUT_FRAGMENTSEARCHKEY = 87;

  public static final int LAYOUT_FRAGMENTTHREELEVELCLASSIFICATION = 88;

  public static final int LAYOUT_FRAGMENTZEROYUANLIST = 89;

  public static final int LAYOUT_FRAGMENTZEROYUANZONE = 90;

  public static final int LAYOUT_INCLUDEAPPDETAILBOTTOM = 91;

  public static final int LAYOUT_INCLUDEAPPDETAILINTERNALDESCRIPTION = 92;

  public static final int LAYOUT_INCLUDEAPPDETAILRECOMMEND = 93;

  public static final int LAYOUT_INCLUDEDETAILWELFARETASK = 94;

  public static final int LAYOUT_ITEMGAMESEARCH = 95;

  public static final int LAYOUT_ITEMHISTORYVERSION = 96;

  public static final int LAYOUT_ITEMONEYUANVIPGIFT = 97;

  public static final int LAYOUT_ITEMPACKAGENUMBER = 98;

  public static final int LAYOUT_ITEMRECHARGEREBATE = 99;

  /**
   * Id 100 still lands in createBindingsSecond, because (100 - 1) / 50 is 1.
   */
  public static final int LAYOUT_ITEMSCOREPROGRESS = 100;

  /**
   * From id 101 on, (101 - 1) / 50 is 2, so this id and every later one go to createBindingsThird.
   */
  public static final int LAYOUT_ITEMSELECTTRUMPET = 101;

  public static final int LAYOUT_ITEMVIPINTRODUCTION = 102;

  public static final int LAYOUT_ITEMVOUCHERACQUISITION = 103;

  public static final int LAYOUT_LAYOUTONEYUANBOUGHTFAIL = 104;

  public static final int LAYOUT_MYGIFTACTIVITY = 105;

  public static final int LAYOUT_POPULARSEARCHITEM = 106;

  public static final int LAYOUT_REWARDLOADFAILURE = 107;

  public static final int LAYOUT_REWARDNETWORKERROR = 108;

  public static final int LAYOUT_THEMATICCOMMENTFRAGMENT = 109;

  public static final int LAYOUT_THEMATICDETAILSACTIVITY = 110;

  public static final int LAYOUT_THEMATICGAMEFRAGMENT = 111;

  public static final int LAYOUT_VIEWAPPDETAILSHEADER = 112;

  public static final int LAYOUT_VIEWCOMMENTHEADER = 113;

  /**
   * 114 is the highest id and also matches the initial capacities of INTERNAL_LAYOUT_ID_LOOKUP and
   * InnerLayoutIdLookup.sKeys. A new layout needs four changes: a constant here, a put in both
   * tables and a case in createBindingsThird. That method can take ids up to 150 before
   * getDataBinder would need a case 3 and a fourth method.
   */
  public static final int LAYOUT_VIEWGAMESELECTTAG = 114;

  /**
   * Translates R.layout resource ids, which are large and sparse, into the small internal ids
   * above, so the switch statements can use the dense LAYOUT_ constants as labels. It is sized for
   * the 114 entries added below. It is public and mutable, and getDataBinder depends on each
   * stored value being at least 1.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(114);

  static {
    // Each put pairs one layout resource from this module's R class with its internal id.
    // InnerLayoutIdLookup uses the same R fields under their fully qualified name, so the two
    // tables refer to the same resource values.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_tags, LAYOUT_ACTIVITYADDTAGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_app_details, LAYOUT_ACTIVITYAPPDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_app_list, LAYOUT_ACTIVITYAPPLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_app_permissions_information, LAYOUT_ACTIVITYAPPPERMISSIONSINFORMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_app_report, LAYOUT_ACTIVITYAPPREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_billdetails, LAYOUT_ACTIVITYBILLDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bm_more, LAYOUT_ACTIVITYBMMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bm_search, LAYOUT_ACTIVITYBMSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_centeractivity, LAYOUT_ACTIVITYCENTERACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_comment_details, LAYOUT_ACTIVITYCOMMENTDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_comment_report, LAYOUT_ACTIVITYCOMMENTREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_common_game_category, LAYOUT_ACTIVITYCOMMONGAMECATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_common_indicator, LAYOUT_ACTIVITYCOMMONINDICATOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_daily_sign_task, LAYOUT_ACTIVITYDAILYSIGNTASK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_daily_task, LAYOUT_ACTIVITYDAILYTASK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_game_classify, LAYOUT_ACTIVITYGAMECLASSIFY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_game_label, LAYOUT_ACTIVITYGAMELABEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_gift_details, LAYOUT_ACTIVITYGIFTDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_good_game_push, LAYOUT_ACTIVITYGOODGAMEPUSH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_home_h5, LAYOUT_ACTIVITYHOMEH5);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_game, LAYOUT_ACTIVITYMYGAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_mybill, LAYOUT_ACTIVITYMYBILL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_new_game, LAYOUT_ACTIVITYNEWGAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_new_game_appointment, LAYOUT_ACTIVITYNEWGAMEAPPOINTMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_new_game_starting, LAYOUT_ACTIVITYNEWGAMESTARTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_new_tour_launch, LAYOUT_ACTIVITYNEWTOURLAUNCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_official_stand_alone, LAYOUT_ACTIVITYOFFICIALSTANDALONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_one_yuan_bought, LAYOUT_ACTIVITYONEYUANBOUGHT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_open_service, LAYOUT_ACTIVITYOPENSERVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_post_comment, LAYOUT_ACTIVITYPOSTCOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_recent_updates, LAYOUT_ACTIVITYRECENTUPDATES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_reward_record, LAYOUT_ACTIVITYREWARDRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_secure_payment, LAYOUT_ACTIVITYSECUREPAYMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_task_center, LAYOUT_ACTIVITYTASKCENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_three_level_classification, LAYOUT_ACTIVITYTHREELEVELCLASSIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_time_limit_task, LAYOUT_ACTIVITYTIMELIMITTASK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_vip_gift_details, LAYOUT_ACTIVITYVIPGIFTDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_voucher_acquisition, LAYOUT_ACTIVITYVOUCHERACQUISITION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_label_list, LAYOUT_ADAPTERLABELLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.all_topics_activity, LAYOUT_ALLTOPICSACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_detail_recommend, LAYOUT_APPDETAILRECOMMEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bm_app_detail_cloud_archiving, LAYOUT_BMAPPDETAILCLOUDARCHIVING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bm_newhome_fragment, LAYOUT_BMNEWHOMEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bm_share_progress_button, LAYOUT_BMSHAREPROGRESSBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.comment_details_app, LAYOUT_COMMENTDETAILSAPP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.comment_head_view, LAYOUT_COMMENTHEADVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.comment_reply_bottom, LAYOUT_COMMENTREPLYBOTTOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.comment_reply_head, LAYOUT_COMMENTREPLYHEAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_app_remove, LAYOUT_DIALOGAPPREMOVE);
    // Last entry whose internal id, 50, falls in createBindingsFirst's block.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_appointment_reminder, LAYOUT_DIALOGAPPOINTMENTREMINDER);
    // First entry in createBindingsSecond's block, internal id 51.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_recharge_rebate, LAYOUT_DIALOGRECHARGEREBATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_select_trumpet, LAYOUT_DIALOGSELECTTRUMPET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_share_reward, LAYOUT_DIALOGSHAREREWARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_app_common, LAYOUT_FRAGMENTAPPCOMMON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_app_details_comment, LAYOUT_FRAGMENTAPPDETAILSCOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_app_details_gift_tab, LAYOUT_FRAGMENTAPPDETAILSGIFTTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_app_details_tail, LAYOUT_FRAGMENTAPPDETAILSTAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_app_details_transaction, LAYOUT_FRAGMENTAPPDETAILSTRANSACTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_app_gift, LAYOUT_FRAGMENTAPPGIFT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_app_recharge_gift, LAYOUT_FRAGMENTAPPRECHARGEGIFT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_app_search, LAYOUT_FRAGMENTAPPSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_app_share_details, LAYOUT_FRAGMENTAPPSHAREDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_app_vip_gift, LAYOUT_FRAGMENTAPPVIPGIFT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_application_record, LAYOUT_FRAGMENTAPPLICATIONRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_classification_comment, LAYOUT_FRAGMENTCLASSIFICATIONCOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_classify_main, LAYOUT_FRAGMENTCLASSIFYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_common_game_category, LAYOUT_FRAGMENTCOMMONGAMECATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_common_game_list, LAYOUT_FRAGMENTCOMMONGAMELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_common_indicator, LAYOUT_FRAGMENTCOMMONINDICATOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_free_gift_one_yuan, LAYOUT_FRAGMENTFREEGIFTONEYUAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_game_classify, LAYOUT_FRAGMENTGAMECLASSIFY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_appointment, LAYOUT_FRAGMENTMYAPPOINTMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_gift_can_receive, LAYOUT_FRAGMENTMYGIFTCANRECEIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_gift_received, LAYOUT_FRAGMENTMYGIFTRECEIVED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_new_game_appointment, LAYOUT_FRAGMENTNEWGAMEAPPOINTMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_new_game_category, LAYOUT_FRAGMENTNEWGAMECATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_new_game_start, LAYOUT_FRAGMENTNEWGAMESTART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_new_game_top, LAYOUT_FRAGMENTNEWGAMETOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_one_yuan_vip_list, LAYOUT_FRAGMENTONEYUANVIPLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_open_service_list, LAYOUT_FRAGMENTOPENSERVICELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_open_service_today, LAYOUT_FRAGMENTOPENSERVICETODAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_play_online_classify, LAYOUT_FRAGMENTPLAYONLINECLASSIFY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_play_online_comment, LAYOUT_FRAGMENTPLAYONLINECOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_play_online_list, LAYOUT_FRAGMENTPLAYONLINELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_play_online_recommend, LAYOUT_FRAGMENTPLAYONLINERECOMMEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_rebate_gift_code, LAYOUT_FRAGMENTREBATEGIFTCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search_key, LAYOUT_FRAGMENTSEARCHKEY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_three_level_classification, LAYOUT_FRAGMENTTHREELEVELCLASSIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_zero_yuan_list, LAYOUT_FRAGMENTZEROYUANLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_zero_yuan_zone, LAYOUT_FRAGMENTZEROYUANZONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_app_detail_bottom, LAYOUT_INCLUDEAPPDETAILBOTTOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_app_detail_internal_description, LAYOUT_INCLUDEAPPDETAILINTERNALDESCRIPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_app_detail_recommend, LAYOUT_INCLUDEAPPDETAILRECOMMEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_detail_welfare_task, LAYOUT_INCLUDEDETAILWELFARETASK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_game_search, LAYOUT_ITEMGAMESEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_history_version, LAYOUT_ITEMHISTORYVERSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_one_yuan_vip_gift, LAYOUT_ITEMONEYUANVIPGIFT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_package_number, LAYOUT_ITEMPACKAGENUMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_recharge_rebate, LAYOUT_ITEMRECHARGEREBATE);
    // Last entry in the second block, internal id 100.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_score_progress, LAYOUT_ITEMSCOREPROGRESS);
    // First entry in the third block, internal id 101.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_select_trumpet, LAYOUT_ITEMSELECTTRUMPET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_vip_introduction, LAYOUT_ITEMVIPINTRODUCTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_voucher_acquisition, LAYOUT_ITEMVOUCHERACQUISITION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_one_yuan_bought_fail, LAYOUT_LAYOUTONEYUANBOUGHTFAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.my_gift_activity, LAYOUT_MYGIFTACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popular_search_item, LAYOUT_POPULARSEARCHITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.reward_load_failure, LAYOUT_REWARDLOADFAILURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.reward_net_work_error, LAYOUT_REWARDNETWORKERROR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.thematic_comment_fragment, LAYOUT_THEMATICCOMMENTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.thematic_details_activity, LAYOUT_THEMATICDETAILSACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.thematic_game_fragment, LAYOUT_THEMATICGAMEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_app_details_header, LAYOUT_VIEWAPPDETAILSHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_comment_header, LAYOUT_VIEWCOMMENTHEADER);
    // Final entry, id 114. After this block the table holds 114 keys, and both forms of
    // getDataBinder read it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_game_select_tag, LAYOUT_VIEWGAMESELECTTAG);
  }

  /**
   * Builds the binding for internal ids 1 to 50. The caller passes in the tag it has already read
   * and checked for null, so each case only compares it with the one tag string its layout
   * accepts. An id in range either returns a new binding or throws, and any other id falls out of
   * the switch and returns null.
   */
  private final ViewDataBinding createBindingsFirst(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // Every case below either returns or throws, so no case falls through into the next one.
    switch (internalId) {
      // Worked example: a view inflated from activity_add_tags arrives with internalId 1 and tag
      // "layout/activity_add_tags_0". The equals check passes, and a new
      // ActivityAddTagsBindingImpl wraps the view with the given component.
      case  LAYOUT_ACTIVITYADDTAGS: {
        // Calling equals on the literal rather than on tag means a tag of another type, such as an
        // Integer, compares false instead of failing on a cast, and the next line then reports it.
        if ("layout/activity_add_tags_0".equals(tag)) {
          return new ActivityAddTagsBindingImpl(component, view);
        }
        // A tag with the wrong text, such as one that belongs to a different layout, ends up here.
        // The message includes the received tag so the mismatched view can be found, and nothing
        // has been built or stored before the throw.
        throw new IllegalArgumentException("The tag for activity_add_tags is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYAPPDETAILS: {
        if ("layout/activity_app_details_0".equals(tag)) {
          return new ActivityAppDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_app_details is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYAPPLIST: {
        if ("layout/activity_app_list_0".equals(tag)) {
          return new ActivityAppListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_app_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYAPPPERMISSIONSINFORMATION: {
        if ("layout/activity_app_permissions_information_0".equals(tag)) {
          return new ActivityAppPermissionsInformationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_app_permissions_information is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYAPPREPORT: {
        if ("layout/activity_app_report_0".equals(tag)) {
          return new ActivityAppReportBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_app_report is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYBILLDETAILS: {
        if ("layout/activity_billdetails_0".equals(tag)) {
          return new ActivityBilldetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_billdetails is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYBMMORE: {
        if ("layout/activity_bm_more_0".equals(tag)) {
          return new ActivityBmMoreBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_bm_more is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYBMSEARCH: {
        if ("layout/activity_bm_search_0".equals(tag)) {
          return new ActivityBmSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_bm_search is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCENTERACTIVITY: {
        if ("layout/activity_centeractivity_0".equals(tag)) {
          return new ActivityCenteractivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_centeractivity is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCOMMENTDETAILS: {
        if ("layout/activity_comment_details_0".equals(tag)) {
          return new ActivityCommentDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_comment_details is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCOMMENTREPORT: {
        if ("layout/activity_comment_report_0".equals(tag)) {
          return new ActivityCommentReportBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_comment_report is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCOMMONGAMECATEGORY: {
        if ("layout/activity_common_game_category_0".equals(tag)) {
          return new ActivityCommonGameCategoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_common_game_category is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCOMMONINDICATOR: {
        if ("layout/activity_common_indicator_0".equals(tag)) {
          return new ActivityCommonIndicatorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_common_indicator is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDAILYSIGNTASK: {
        if ("layout/activity_daily_sign_task_0".equals(tag)) {
          return new ActivityDailySignTaskBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_daily_sign_task is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDAILYTASK: {
        if ("layout/activity_daily_task_0".equals(tag)) {
          return new ActivityDailyTaskBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_daily_task is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGAMECLASSIFY: {
        if ("layout/activity_game_classify_0".equals(tag)) {
          return new ActivityGameClassifyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_game_classify is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGAMELABEL: {
        if ("layout/activity_game_label_0".equals(tag)) {
          return new ActivityGameLabelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_game_label is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGIFTDETAILS: {
        if ("layout/activity_gift_details_0".equals(tag)) {
          return new ActivityGiftDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_gift_details is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGOODGAMEPUSH: {
        if ("layout/activity_good_game_push_0".equals(tag)) {
          return new ActivityGoodGamePushBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_good_game_push is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYHOMEH5: {
        // This literal must stay equal to the InnerLayoutIdLookup key for activity_home_h5.
        // Otherwise getLayoutId would name a layout for a tag that this check then rejects.
        if ("layout/activity_home_h5_0".equals(tag)) {
          return new ActivityHomeH5BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_home_h5 is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMYGAME: {
        if ("layout/activity_my_game_0".equals(tag)) {
          return new ActivityMyGameBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_game is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMYBILL: {
        if ("layout/activity_mybill_0".equals(tag)) {
          return new ActivityMybillBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_mybill is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYNEWGAME: {
        if ("layout/activity_new_game_0".equals(tag)) {
          return new ActivityNewGameBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_new_game is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYNEWGAMEAPPOINTMENT: {
        if ("layout/activity_new_game_appointment_0".equals(tag)) {
          return new ActivityNewGameAppointmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_new_game_appointment is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYNEWGAMESTARTING: {
        if ("layout/activity_new_game_starting_0".equals(tag)) {
          return new ActivityNewGameStartingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_new_game_starting is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYNEWTOURLAUNCH: {
        if ("layout/activity_new_tour_launch_0".equals(tag)) {
          return new ActivityNewTourLaunchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_new_tour_launch is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYOFFICIALSTANDALONE: {
        if ("layout/activity_official_stand_alone_0".equals(tag)) {
          return new ActivityOfficialStandAloneBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_official_stand_alone is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYONEYUANBOUGHT: {
        // The component argument is passed to the binding's constructor unchanged, with no check
        // here, and the same is true in every case.
        if ("layout/activity_one_yuan_bought_0".equals(tag)) {
          return new ActivityOneYuanBoughtBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_one_yuan_bought is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYOPENSERVICE: {
        if ("layout/activity_open_service_0".equals(tag)) {
          return new ActivityOpenServiceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_open_service is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPOSTCOMMENT: {
        if ("layout/activity_post_comment_0".equals(tag)) {
          return new ActivityPostCommentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_post_comment is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYRECENTUPDATES: {
        if ("layout/activity_recent_updates_0".equals(tag)) {
          return new ActivityRecentUpdatesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_recent_updates is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYREWARDRECORD: {
        if ("layout/activity_reward_record_0".equals(tag)) {
          return new ActivityRewardRecordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_reward_record is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSECUREPAYMENT: {
        if ("layout/activity_secure_payment_0".equals(tag)) {
          return new ActivitySecurePaymentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_secure_payment is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTASKCENTER: {
        if ("layout/activity_task_center_0".equals(tag)) {
          return new ActivityTaskCenterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_task_center is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTHREELEVELCLASSIFICATION: {
        if ("layout/activity_three_level_classification_0".equals(tag)) {
          return new ActivityThreeLevelClassificationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_three_level_classification is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTIMELIMITTASK: {
        if ("layout/activity_time_limit_task_0".equals(tag)) {
          return new ActivityTimeLimitTaskBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_time_limit_task is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYVIPGIFTDETAILS: {
        if ("layout/activity_vip_gift_details_0".equals(tag)) {
          return new ActivityVipGiftDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_vip_gift_details is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYVOUCHERACQUISITION: {
        if ("layout/activity_voucher_acquisition_0".equals(tag)) {
          return new ActivityVoucherAcquisitionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_voucher_acquisition is invalid. Received: " + tag);
      }
      // From id 39 on, this method covers layouts whose names do not start with activity_, and
      // dispatch works the same way as for the earlier ids.
      case  LAYOUT_ADAPTERLABELLIST: {
        if ("layout/adapter_label_list_0".equals(tag)) {
          return new AdapterLabelListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_label_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ALLTOPICSACTIVITY: {
        if ("layout/all_topics_activity_0".equals(tag)) {
          return new AllTopicsActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for all_topics_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_APPDETAILRECOMMEND: {
        if ("layout/app_detail_recommend_0".equals(tag)) {
          return new AppDetailRecommendBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for app_detail_recommend is invalid. Received: " + tag);
      }
      case  LAYOUT_BMAPPDETAILCLOUDARCHIVING: {
        if ("layout/bm_app_detail_cloud_archiving_0".equals(tag)) {
          return new BmAppDetailCloudArchivingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bm_app_detail_cloud_archiving is invalid. Received: " + tag);
      }
      case  LAYOUT_BMNEWHOMEFRAGMENT: {
        if ("layout/bm_newhome_fragment_0".equals(tag)) {
          return new BmNewhomeFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bm_newhome_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_BMSHAREPROGRESSBUTTON: {
        if ("layout/bm_share_progress_button_0".equals(tag)) {
          return new BmShareProgressButtonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bm_share_progress_button is invalid. Received: " + tag);
      }
      case  LAYOUT_COMMENTDETAILSAPP: {
        if ("layout/comment_details_app_0".equals(tag)) {
          return new CommentDetailsAppBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for comment_details_app is invalid. Received: " + tag);
      }
      case  LAYOUT_COMMENTHEADVIEW: {
        if ("layout/comment_head_view_0".equals(tag)) {
          return new CommentHeadViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for comment_head_view is invalid. Received: " + tag);
      }
      case  LAYOUT_COMMENTREPLYBOTTOM: {
        if ("layout/comment_reply_bottom_0".equals(tag)) {
          return new CommentReplyBottomBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for comment_reply_bottom is invalid. Received: " + tag);
      }
      case  LAYOUT_COMMENTREPLYHEAD: {
        if ("layout/comment_reply_head_0".equals(tag)) {
          return new CommentReplyHeadBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for comment_reply_head is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGAPPREMOVE: {
        if ("layout/dialog_app_remove_0".equals(tag)) {
          return new DialogAppRemoveBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_app_remove is invalid. Received: " + tag);
      }
      // Id 50 is the upper end of this method's block. Id 51 goes to createBindingsSecond even
      // though the layout sequence simply continues.
      case  LAYOUT_DIALOGAPPOINTMENTREMINDER: {
        if ("layout/dialog_appointment_reminder_0".equals(tag)) {
          return new DialogAppointmentReminderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_appointment_reminder is invalid. Received: " + tag);
      }
    }
    // getDataBinder sends only ids 1 to 50 here, so this null is returned only if a constant and
    // its case stop matching. The caller then passes the null on.
    return null;
  }

  /**
   * Follows the same pattern as createBindingsFirst for internal ids 51 to 100: match the tag,
   * then build the binding or throw, and return null for any id outside the block.
   */
  private final ViewDataBinding createBindingsSecond(DataBindingComponent component, View view,
      int internalId, Object tag) {
    switch (internalId) {
      // Worked example: dialog_recharge_rebate has internal id 51. getDataBinder computes (51 - 1)
      // / 50 = 1 and calls this method, and this case builds DialogRechargeRebateBindingImpl if
      // the tag is "layout/dialog_recharge_rebate_0".
      case  LAYOUT_DIALOGRECHARGEREBATE: {
        if ("layout/dialog_recharge_rebate_0".equals(tag)) {
          return new DialogRechargeRebateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_recharge_rebate is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGSELECTTRUMPET: {
        if ("layout/dialog_select_trumpet_0".equals(tag)) {
          return new DialogSelectTrumpetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_select_trumpet is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGSHAREREWARD: {
        if ("layout/dialog_share_reward_0".equals(tag)) {
          return new DialogShareRewardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_share_reward is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTAPPCOMMON: {
        if ("layout/fragment_app_common_0".equals(tag)) {
          return new FragmentAppCommonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_app_common is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTAPPDETAILSCOMMENT: {
        if ("layout/fragment_app_details_comment_0".equals(tag)) {
          return new FragmentAppDetailsCommentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_app_details_comment is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTAPPDETAILSGIFTTAB: {
        if ("layout/fragment_app_details_gift_tab_0".equals(tag)) {
          return new FragmentAppDetailsGiftTabBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_app_details_gift_tab is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTAPPDETAILSTAIL: {
        if ("layout/fragment_app_details_tail_0".equals(tag)) {
          return new FragmentAppDetailsTailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_app_details_tail is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTAPPDETAILSTRANSACTION: {
        if ("layout/fragment_app_details_transaction_0".equals(tag)) {
          return new FragmentAppDetailsTransactionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_app_details_transaction is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTAPPGIFT: {
        if ("layout/fragment_app_gift_0".equals(tag)) {
          return new FragmentAppGiftBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_app_gift is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTAPPRECHARGEGIFT: {
        if ("layout/fragment_app_recharge_gift_0".equals(tag)) {
          return new FragmentAppRechargeGiftBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_app_recharge_gift is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTAPPSEARCH: {
        if ("layout/fragment_app_search_0".equals(tag)) {
          return new FragmentAppSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_app_search is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTAPPSHAREDETAILS: {
        if ("layout/fragment_app_share_details_0".equals(tag)) {
          return new FragmentAppShareDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_app_share_details is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTAPPVIPGIFT: {
        if ("layout/fragment_app_vip_gift_0".equals(tag)) {
          return new FragmentAppVipGiftBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_app_vip_gift is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTAPPLICATIONRECORD: {
        if ("layout/fragment_application_record_0".equals(tag)) {
          return new FragmentApplicationRecordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_application_record is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCLASSIFICATIONCOMMENT: {
        if ("layout/fragment_classification_comment_0".equals(tag)) {
          return new FragmentClassificationCommentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_classification_comment is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCLASSIFYMAIN: {
        if ("layout/fragment_classify_main_0".equals(tag)) {
          return new FragmentClassifyMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_classify_main is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCOMMONGAMECATEGORY: {
        if ("layout/fragment_common_game_category_0".equals(tag)) {
          return new FragmentCommonGameCategoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_common_game_category is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCOMMONGAMELIST: {
        if ("layout/fragment_common_game_list_0".equals(tag)) {
          return new FragmentCommonGameListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_common_game_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCOMMONINDICATOR: {
        if ("layout/fragment_common_indicator_0".equals(tag)) {
          return new FragmentCommonIndicatorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_common_indicator is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFREEGIFTONEYUAN: {
        // A null tag never reaches these checks because getDataBinder throws first. Only a wrong
        // non-null tag produces the IllegalArgumentException below.
        if ("layout/fragment_free_gift_one_yuan_0".equals(tag)) {
          return new FragmentFreeGiftOneYuanBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_free_gift_one_yuan is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTGAMECLASSIFY: {
        if ("layout/fragment_game_classify_0".equals(tag)) {
          return new FragmentGameClassifyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_game_classify is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMYAPPOINTMENT: {
        if ("layout/fragment_my_appointment_0".equals(tag)) {
          return new FragmentMyAppointmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_my_appointment is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMYGIFTCANRECEIVE: {
        if ("layout/fragment_my_gift_can_receive_0".equals(tag)) {
          return new FragmentMyGiftCanReceiveBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_my_gift_can_receive is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMYGIFTRECEIVED: {
        if ("layout/fragment_my_gift_received_0".equals(tag)) {
          return new FragmentMyGiftReceivedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_my_gift_received is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTNEWGAMEAPPOINTMENT: {
        if ("layout/fragment_new_game_appointment_0".equals(tag)) {
          return new FragmentNewGameAppointmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_new_game_appointment is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTNEWGAMECATEGORY: {
        if ("layout/fragment_new_game_category_0".equals(tag)) {
          return new FragmentNewGameCategoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_new_game_category is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTNEWGAMESTART: {
        if ("layout/fragment_new_game_start_0".equals(tag)) {
          return new FragmentNewGameStartBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_new_game_start is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTNEWGAMETOP: {
        if ("layout/fragment_new_game_top_0".equals(tag)) {
          return new FragmentNewGameTopBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_new_game_top is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTONEYUANVIPLIST: {
        if ("layout/fragment_one_yuan_vip_list_0".equals(tag)) {
          return new FragmentOneYuanVipListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_one_yuan_vip_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTOPENSERVICELIST: {
        if ("layout/fragment_open_service_list_0".equals(tag)) {
          return new FragmentOpenServiceListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_open_service_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTOPENSERVICETODAY: {
        if ("layout/fragment_open_service_today_0".equals(tag)) {
          return new FragmentOpenServiceTodayBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_open_service_today is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPLAYONLINECLASSIFY: {
        if ("layout/fragment_play_online_classify_0".equals(tag)) {
          return new FragmentPlayOnlineClassifyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_play_online_classify is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPLAYONLINECOMMENT: {
        if ("layout/fragment_play_online_comment_0".equals(tag)) {
          return new FragmentPlayOnlineCommentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_play_online_comment is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPLAYONLINELIST: {
        if ("layout/fragment_play_online_list_0".equals(tag)) {
          return new FragmentPlayOnlineListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_play_online_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPLAYONLINERECOMMEND: {
        if ("layout/fragment_play_online_recommend_0".equals(tag)) {
          return new FragmentPlayOnlineRecommendBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_play_online_recommend is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTREBATEGIFTCODE: {
        if ("layout/fragment_rebate_gift_code_0".equals(tag)) {
          return new FragmentRebateGiftCodeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_rebate_gift_code is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSEARCHKEY: {
        if ("layout/fragment_search_key_0".equals(tag)) {
          return new FragmentSearchKeyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_search_key is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTHREELEVELCLASSIFICATION: {
        if ("layout/fragment_three_level_classification_0".equals(tag)) {
          return new FragmentThreeLevelClassificationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_three_level_classification is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTZEROYUANLIST: {
        if ("layout/fragment_zero_yuan_list_0".equals(tag)) {
          return new FragmentZeroYuanListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_zero_yuan_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTZEROYUANZONE: {
        if ("layout/fragment_zero_yuan_zone_0".equals(tag)) {
          return new FragmentZeroYuanZoneBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_zero_yuan_zone is invalid. Received: " + tag);
      }
      // From here on the cases cover include and item layouts, ids 91 to 100, and they are bound
      // through the same tag check as the activity and fragment layouts.
      case  LAYOUT_INCLUDEAPPDETAILBOTTOM: {
        if ("layout/include_app_detail_bottom_0".equals(tag)) {
          return new IncludeAppDetailBottomBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_app_detail_bottom is invalid. Received: " + tag);
      }
      case  LAYOUT_INCLUDEAPPDETAILINTERNALDESCRIPTION: {
        if ("layout/include_app_detail_internal_description_0".equals(tag)) {
          return new IncludeAppDetailInternalDescriptionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_app_detail_internal_description is invalid. Received: " + tag);
      }
      case  LAYOUT_INCLUDEAPPDETAILRECOMMEND: {
        if ("layout/include_app_detail_recommend_0".equals(tag)) {
          return new IncludeAppDetailRecommendBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_app_detail_recommend is invalid. Received: " + tag);
      }
      case  LAYOUT_INCLUDEDETAILWELFARETASK: {
        if ("layout/include_detail_welfare_task_0".equals(tag)) {
          return new IncludeDetailWelfareTaskBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_detail_welfare_task is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMGAMESEARCH: {
        if ("layout/item_game_search_0".equals(tag)) {
          return new ItemGameSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_game_search is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMHISTORYVERSION: {
        if ("layout/item_history_version_0".equals(tag)) {
          return new ItemHistoryVersionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_history_version is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMONEYUANVIPGIFT: {
        if ("layout/item_one_yuan_vip_gift_0".equals(tag)) {
          return new ItemOneYuanVipGiftBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_one_yuan_vip_gift is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPACKAGENUMBER: {
        if ("layout/item_package_number_0".equals(tag)) {
          return new ItemPackageNumberBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_package_number is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMRECHARGEREBATE: {
        if ("layout/item_recharge_rebate_0".equals(tag)) {
          return new ItemRechargeRebateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_recharge_rebate is invalid. Received: " + tag);
      }
      // Id 100 is the last id this method serves, since (100 - 1) / 50 is 1.
      case  LAYOUT_ITEMSCOREPROGRESS: {
        if ("layout/item_score_progress_0".equals(tag)) {
          return new ItemScoreProgressBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_score_progress is invalid. Received: " + tag);
      }
    }
    // Returned for any id outside 51 to 100. As with createBindingsFirst, getDataBinder's routing
    // keeps such ids away.
    return null;
  }

  /**
   * Handles internal ids 101 to 114, the end of the range. It has room for ids up to 150. Beyond
   * that, getDataBinder's division would yield 3, which has no case there, so the result would be
   * null.
   */
  private final ViewDataBinding createBindingsThird(DataBindingComponent component, View view,
      int internalId, Object tag) {
    switch (internalId) {
      // Worked example: item_select_trumpet is id 101. (101 - 1) / 50 = 2 selects this method, and
      // a tag of "layout/item_select_trumpet_0" yields ItemSelectTrumpetBindingImpl.
      case  LAYOUT_ITEMSELECTTRUMPET: {
        if ("layout/item_select_trumpet_0".equals(tag)) {
          return new ItemSelectTrumpetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_select_trumpet is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMVIPINTRODUCTION: {
        if ("layout/item_vip_introduction_0".equals(tag)) {
          return new ItemVipIntroductionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_vip_introduction is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMVOUCHERACQUISITION: {
        if ("layout/item_voucher_acquisition_0".equals(tag)) {
          return new ItemVoucherAcquisitionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_voucher_acquisition is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTONEYUANBOUGHTFAIL: {
        if ("layout/layout_one_yuan_bought_fail_0".equals(tag)) {
          return new LayoutOneYuanBoughtFailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_one_yuan_bought_fail is invalid. Received: " + tag);
      }
      case  LAYOUT_MYGIFTACTIVITY: {
        if ("layout/my_gift_activity_0".equals(tag)) {
          return new MyGiftActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for my_gift_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_POPULARSEARCHITEM: {
        if ("layout/popular_search_item_0".equals(tag)) {
          return new PopularSearchItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for popular_search_item is invalid. Received: " + tag);
      }
      case  LAYOUT_REWARDLOADFAILURE: {
        if ("layout/reward_load_failure_0".equals(tag)) {
          return new RewardLoadFailureBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for reward_load_failure is invalid. Received: " + tag);
      }
      case  LAYOUT_REWARDNETWORKERROR: {
        if ("layout/reward_net_work_error_0".equals(tag)) {
          return new RewardNetWorkErrorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for reward_net_work_error is invalid. Received: " + tag);
      }
      case  LAYOUT_THEMATICCOMMENTFRAGMENT: {
        if ("layout/thematic_comment_fragment_0".equals(tag)) {
          return new ThematicCommentFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for thematic_comment_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_THEMATICDETAILSACTIVITY: {
        if ("layout/thematic_details_activity_0".equals(tag)) {
          return new ThematicDetailsActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for thematic_details_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_THEMATICGAMEFRAGMENT: {
        if ("layout/thematic_game_fragment_0".equals(tag)) {
          return new ThematicGameFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for thematic_game_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWAPPDETAILSHEADER: {
        if ("layout/view_app_details_header_0".equals(tag)) {
          return new ViewAppDetailsHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_app_details_header is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWCOMMENTHEADER: {
        if ("layout/view_comment_header_0".equals(tag)) {
          return new ViewCommentHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_comment_header is invalid. Received: " + tag);
      }
      // Id 114, the highest one. A view of this layout carrying any other tag throws here rather
      // than returning null.
      case  LAYOUT_VIEWGAMESELECTTAG: {
        if ("layout/view_game_select_tag_0".equals(tag)) {
          return new ViewGameSelectTagBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_game_select_tag is invalid. Received: " + tag);
      }
    }
    // Not reached for ids 101 to 114, and any other id returns null.
    return null;
  }

  /**
   * Resolves a single root view to its binding. Two checks guard the factory methods: the layout
   * must be one this mapper knows, and the view must carry a tag, which the chosen case then
   * matches exactly.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a missing key, so a layout id from another module, or any
    // unknown value, gives internalId 0.
    int internalId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // With 0 the method skips the tag check and the dispatch and returns null, so an unknown
    // layout raises no exception here.
    if (internalId > 0) {
      // The tag is read once before dispatch, so each factory method receives the same value and
      // none of them reads it again.
      Object tag = view.getTag();
      if (tag == null) {
        // A known layout whose view has no tag is a hard failure rather than a null result, and
        // the message is the same one the array form of getDataBinder uses.
        throw new RuntimeException("view must have a tag");
      }
      // Integer division groups ids in blocks of 50: 1 to 50 give 0, 51 to 100 give 1, and 101 to
      // 150 give 2. Subtracting 1 first is what keeps id 50 in block 0 and id 100 in block 1.
      // Without it, 50 / 50 would already be 1, and id 50 would go to createBindingsSecond, which
      // has no case for it and would return null.
      switch ((internalId - 1) / 50) {
        case 0: {
          return createBindingsFirst(component, view, internalId, tag);
        }
        case 1: {
          return createBindingsSecond(component, view, internalId, tag);
        }
        case 2: {
          return createBindingsThird(component, view, internalId, tag);
        }
      }
    }
    // Reached for an unknown layout, and also when the block number has no case here.
    return null;
  }

  /**
   * Array form, for when a layout's root yields several views instead of one. This mapper never
   * builds a binding in this form. For a known layout it only checks that the first view has a
   * tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // Null or empty input returns null before the lookup, so views[0] below is read only when the
    // array has at least one element.
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same lookup and the same rule that 0 means unknown as the single-view form.
    int internalId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (internalId > 0) {
      //isMerge
      if (views[0].getTag() == null) {
        // Only views[0] is checked, and a missing tag on a known layout fails just as it does in
        // the single-view form.
        throw new RuntimeException("view must have a tag");
      } else {
        // A tagged first view still gets null, because no case here builds a binding from several
        // views.
        return null;
      }
    }
    // An unknown layout also returns null, without any tag check.
    return null;
  }

  /**
   * Reverse lookup from a tag string to an R.layout id, using the same strings the factory methods
   * compare against.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 at once, so 0 stays the single "not found" answer whatever the map
    // would do with a null key.
    if (tag == null) {
      return 0;
    }
    // Example: "layout/fragment_search_key_0" gives R.layout.fragment_search_key. Passing that id
    // to getDataBinder yields internal id 87, and (87 - 1) / 50 = 1 sends it to
    // createBindingsSecond.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // A missing key gives null from the map, and this line turns it into 0 instead of unboxing it,
    // which would throw a NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a binding variable id into its name through InnerBrLookup. Ids outside 0 to 8 return
   * null, because SparseArray.get yields null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Returns the mappers of the other modules and libraries whose layouts may appear alongside this
   * module's layouts. This class never calls them itself.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 4 matches the four mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    // A new instance of each mapper is made on every call, since nothing here caches the list or
    // its entries.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.torvenix.bamenshenqi.basecommons.DataBinderMapperImpl());
    result.add(new com.torvenix.bamenshenqi.webmodule.DataBinderMapperImpl());
    result.add(new com.torvenix.downloadframework.DataBinderMapperImpl());
    // Each call returns a new ArrayList, so a caller that changes it does not affect later calls.
    return result;
  }

  /**
   * Maps binding variable ids to their names for convertBrIdToString. Keys run from 0 to 8 with no
   * gaps, which matches the initial capacity of 9.
   */
  public static class InnerBrLookup {
    /**
     * SparseArray keeps its keys sorted and finds them by binary search, so with only nine entries
     * a lookup stays cheap without boxing the int key.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(9);

    static {
      // Id 0 is named _all, and the remaining names follow in alphabetical order with consecutive
      // ids.
      sKeys.put(0, "_all");
      sKeys.put(1, "appCommonVM");
      sKeys.put(2, "appDetailVM");
      sKeys.put(3, "appSearchVM");
      sKeys.put(4, "item");
      sKeys.put(5, "trumpet");
      sKeys.put(6, "viewModel");
      sKeys.put(7, "vm");
      sKeys.put(8, "webViewVM");
    }
  }

  /**
   * Maps the tag strings that the factory methods check back to layout resource ids, for
   * getLayoutId. It covers the same 114 layouts as INTERNAL_LAYOUT_ID_LOOKUP, keyed by tag text
   * instead of by resource id.
   */
  public static class InnerLayoutIdLookup {
    /**
     * HashMap's capacity is a sizing hint only, and the map grows as needed if the entries exceed
     * its load threshold.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(114);

    static {
      // Each key must be spelled exactly as in the matching equals check above. A key that
      // differed by one character would make getLayoutId return 0 for a view that getDataBinder
      // still binds.
      sKeys.put("layout/activity_add_tags_0", com.torvenix.bamenshenqi.appcenter.R.layout.activity_add_tags);
      sKeys.put("layout/activity_app_details_0", com.torvenix.bamenshenqi.appcenter.R.layout.activity_app_details);
      sKeys.put("layout/activity_app_list_0", com.torvenix.bamenshenqi.appcenter.R.layout.activity_app_list);
      sKeys.put("layout/activity_app_permissions_information_0", com.torvenix.bamenshenqi.appcenter.R.layout.activity_app_permissions_information);
      sKeys.put("layout/activity_app_report_0", com.torvenix.bamenshenqi.appcenter.R.layout.activity_app_report);
      sKeys.put("layout/activity_billdetails_0", com.torvenix.bamenshenqi.appcenter.R.layout.activity_billdetails);
      sKeys.put("layout/activity_bm_more_0", com.torvenix.bamenshenqi.appcenter.R.layout.activity_bm_more);
      sKeys.put("layout/activity_bm_search_0", com.torvenix.bamenshenqi.appcenter.R.layout.activity_bm_search);
      sKeys.put("layout/activity_centeractivity_0", com.torvenix.bamenshenqi.appcenter.R.layout.activity_centeractivity);
      sKeys.put("layout/activity_comment_details_0", com.torvenix.bamenshenqi.appcenter.R.layout.activity_comment_details);
      sKeys.put("layout/activity_comment_report_0", com.torvenix.bamenshenqi.appcenter.R.layout.activity_comment_report);
      sKeys.put("layout/activity_common_game_category_0", com.torvenix.bamenshenqi.appcenter.R.layout.activity_common_game_category);
      sKeys.put("layout/activity_common_indicator_0", com.torvenix.bamenshenqi.appcenter.R.layout.activity_common_indicator);
      sKeys.put("layout/activity_daily_sign_task_0", com.torvenix.bamenshenqi.appcenter.R.layout.activity_daily_sign_task);
      sKeys.put("layout/activity_daily_task_0", com.torvenix.bamenshenqi.appcenter.R.layout.activity_daily_task);
      sKeys.put("layout/activity_game_classify_0", com.torvenix.bamenshenqi.appcenter.R.layout.activity_game_classify);
      sKeys.put("layout/activity_game_label_0", com.torvenix.bamenshenqi.appcenter.R.layout.activity_game_label);
      sKeys.put("layout/activity_gift_details_0", com.torvenix.bamenshenqi.appcenter.R.layout.activity_gift_details);
      sKeys.put("layout/activity_good_game_push_0", com.torvenix.bamenshenqi.appcenter.R.layout.activity_good_game_push);
      sKeys.put("layout/activity_home_h5_0", com.torvenix.bamenshenqi.appcenter.R.layout.activity_home_h5);
      sKeys.put("layout/activity_my_game_0", com.torvenix.bamenshenqi.appcenter.R.layout.activity_my_game);
      sKeys.put("layout/activity_mybill_0", com.torvenix.bamenshenqi.appcenter.R.layout.activity_mybill);
      sKeys.put("layout/activity_new_game_0", com.torvenix.bamenshenqi.appcenter.R.layout.activity_new_game);
      sKeys.put("layout/activity_new_game_appointment_0", com.torvenix.bamenshenqi.appcenter.R.layout.activity_new_game_appointment);
      sKeys.put("layout/activity_new_game_starting_0", com.torvenix.bamenshenqi.appcenter.R.layout.activity_new_game_starting);
      sKeys.put("layout/activity_new_tour_launch_0", com.torvenix.bamenshenqi.appcenter.R.layout.activity_new_tour_launch);
      sKeys.put("layout/activity_official_stand_alone_0", com.torvenix.bamenshenqi.appcenter.R.layout.activity_official_stand_alone);
      sKeys.put("layout/activity_one_yuan_bought_0", com.torvenix.bamenshenqi.appcenter.R.layout.activity_one_yuan_bought);
      sKeys.put("layout/activity_open_service_0", com.torvenix.bamenshenqi.appcenter.R.layout.activity_open_service);
      sKeys.put("layout/activity_post_comment_0", com.torvenix.bamenshenqi.appcenter.R.layout.activity_post_comment);
      sKeys.put("layout/activity_recent_updates_0", com.torvenix.bamenshenqi.appcenter.R.layout.activity_recent_updates);
      sKeys.put("layout/activity_reward_record_0", com.torvenix.bamenshenqi.appcenter.R.layout.activity_reward_record);
      sKeys.put("layout/activity_secure_payment_0", com.torvenix.bamenshenqi.appcenter.R.layout.activity_secure_payment);
      sKeys.put("layout/activity_task_center_0", com.torvenix.bamenshenqi.appcenter.R.layout.activity_task_center);
      sKeys.put("layout/activity_three_level_classification_0", com.torvenix.bamenshenqi.appcenter.R.layout.activity_three_level_classification);
      sKeys.put("layout/activity_time_limit_task_0", com.torvenix.bamenshenqi.appcenter.R.layout.activity_time_limit_task);
      sKeys.put("layout/activity_vip_gift_details_0", com.torvenix.bamenshenqi.appcenter.R.layout.activity_vip_gift_details);
      sKeys.put("layout/activity_voucher_acquisition_0", com.torvenix.bamenshenqi.appcenter.R.layout.activity_voucher_acquisition);
      sKeys.put("layout/adapter_label_list_0", com.torvenix.bamenshenqi.appcenter.R.layout.adapter_label_list);
      sKeys.put("layout/all_topics_activity_0", com.torvenix.bamenshenqi.appcenter.R.layout.all_topics_activity);
      sKeys.put("layout/app_detail_recommend_0", com.torvenix.bamenshenqi.appcenter.R.layout.app_detail_recommend);
      sKeys.put("layout/bm_app_detail_cloud_archiving_0", com.torvenix.bamenshenqi.appcenter.R.layout.bm_app_detail_cloud_archiving);
      sKeys.put("layout/bm_newhome_fragment_0", com.torvenix.bamenshenqi.appcenter.R.layout.bm_newhome_fragment);
      sKeys.put("layout/bm_share_progress_button_0", com.torvenix.bamenshenqi.appcenter.R.layout.bm_share_progress_button);
      sKeys.put("layout/comment_details_app_0", com.torvenix.bamenshenqi.appcenter.R.layout.comment_details_app);
      sKeys.put("layout/comment_head_view_0", com.torvenix.bamenshenqi.appcenter.R.layout.comment_head_view);
      sKeys.put("layout/comment_reply_bottom_0", com.torvenix.bamenshenqi.appcenter.R.layout.comment_reply_bottom);
      sKeys.put("layout/comment_reply_head_0", com.torvenix.bamenshenqi.appcenter.R.layout.comment_reply_head);
      sKeys.put("layout/dialog_app_remove_0", com.torvenix.bamenshenqi.appcenter.R.layout.dialog_app_remove);
      sKeys.put("layout/dialog_appointment_reminder_0", com.torvenix.bamenshenqi.appcenter.R.layout.dialog_appointment_reminder);
      // Entries follow the same order as the internal ids, and this is where the second block of
      // 50 begins. Lookups in this map do not depend on that order.
      sKeys.put("layout/dialog_recharge_rebate_0", com.torvenix.bamenshenqi.appcenter.R.layout.dialog_recharge_rebate);
      sKeys.put("layout/dialog_select_trumpet_0", com.torvenix.bamenshenqi.appcenter.R.layout.dialog_select_trumpet);
      sKeys.put("layout/dialog_share_reward_0", com.torvenix.bamenshenqi.appcenter.R.layout.dialog_share_reward);
      sKeys.put("layout/fragment_app_common_0", com.torvenix.bamenshenqi.appcenter.R.layout.fragment_app_common);
      sKeys.put("layout/fragment_app_details_comment_0", com.torvenix.bamenshenqi.appcenter.R.layout.fragment_app_details_comment);
      sKeys.put("layout/fragment_app_details_gift_tab_0", com.torvenix.bamenshenqi.appcenter.R.layout.fragment_app_details_gift_tab);
      sKeys.put("layout/fragment_app_details_tail_0", com.torvenix.bamenshenqi.appcenter.R.layout.fragment_app_details_tail);
      sKeys.put("layout/fragment_app_details_transaction_0", com.torvenix.bamenshenqi.appcenter.R.layout.fragment_app_details_transaction);
      sKeys.put("layout/fragment_app_gift_0", com.torvenix.bamenshenqi.appcenter.R.layout.fragment_app_gift);
      sKeys.put("layout/fragment_app_recharge_gift_0", com.torvenix.bamenshenqi.appcenter.R.layout.fragment_app_recharge_gift);
      sKeys.put("layout/fragment_app_search_0", com.torvenix.bamenshenqi.appcenter.R.layout.fragment_app_search);
      sKeys.put("layout/fragment_app_share_details_0", com.torvenix.bamenshenqi.appcenter.R.layout.fragment_app_share_details);
      sKeys.put("layout/fragment_app_vip_gift_0", com.torvenix.bamenshenqi.appcenter.R.layout.fragment_app_vip_gift);
      sKeys.put("layout/fragment_application_record_0", com.torvenix.bamenshenqi.appcenter.R.layout.fragment_application_record);
      sKeys.put("layout/fragment_classification_comment_0", com.torvenix.bamenshenqi.appcenter.R.layout.fragment_classification_comment);
      sKeys.put("layout/fragment_classify_main_0", com.torvenix.bamenshenqi.appcenter.R.layout.fragment_classify_main);
      sKeys.put("layout/fragment_common_game_category_0", com.torvenix.bamenshenqi.appcenter.R.layout.fragment_common_game_category);
      sKeys.put("layout/fragment_common_game_list_0", com.torvenix.bamenshenqi.appcenter.R.layout.fragment_common_game_list);
      sKeys.put("layout/fragment_common_indicator_0", com.torvenix.bamenshenqi.appcenter.R.layout.fragment_common_indicator);
      sKeys.put("layout/fragment_free_gift_one_yuan_0", com.torvenix.bamenshenqi.appcenter.R.layout.fragment_free_gift_one_yuan);
      sKeys.put("layout/fragment_game_classify_0", com.torvenix.bamenshenqi.appcenter.R.layout.fragment_game_classify);
      sKeys.put("layout/fragment_my_appointment_0", com.torvenix.bamenshenqi.appcenter.R.layout.fragment_my_appointment);
      sKeys.put("layout/fragment_my_gift_can_receive_0", com.torvenix.bamenshenqi.appcenter.R.layout.fragment_my_gift_can_receive);
      sKeys.put("layout/fragment_my_gift_received_0", com.torvenix.bamenshenqi.appcenter.R.layout.fragment_my_gift_received);
      sKeys.put("layout/fragment_new_game_appointment_0", com.torvenix.bamenshenqi.appcenter.R.layout.fragment_new_game_appointment);
      sKeys.put("layout/fragment_new_game_category_0", com.torvenix.bamenshenqi.appcenter.R.layout.fragment_new_game_category);
      sKeys.put("layout/fragment_new_game_start_0", com.torvenix.bamenshenqi.appcenter.R.layout.fragment_new_game_start);
      sKeys.put("layout/fragment_new_game_top_0", com.torvenix.bamenshenqi.appcenter.R.layout.fragment_new_game_top);
      sKeys.put("layout/fragment_one_yuan_vip_list_0", com.torvenix.bamenshenqi.appcenter.R.layout.fragment_one_yuan_vip_list);
      sKeys.put("layout/fragment_open_service_list_0", com.torvenix.bamenshenqi.appcenter.R.layout.fragment_open_service_list);
      sKeys.put("layout/fragment_open_service_today_0", com.torvenix.bamenshenqi.appcenter.R.layout.fragment_open_service_today);
      sKeys.put("layout/fragment_play_online_classify_0", com.torvenix.bamenshenqi.appcenter.R.layout.fragment_play_online_classify);
      sKeys.put("layout/fragment_play_online_comment_0", com.torvenix.bamenshenqi.appcenter.R.layout.fragment_play_online_comment);
      sKeys.put("layout/fragment_play_online_list_0", com.torvenix.bamenshenqi.appcenter.R.layout.fragment_play_online_list);
      sKeys.put("layout/fragment_play_online_recommend_0", com.torvenix.bamenshenqi.appcenter.R.layout.fragment_play_online_recommend);
      sKeys.put("layout/fragment_rebate_gift_code_0", com.torvenix.bamenshenqi.appcenter.R.layout.fragment_rebate_gift_code);
      sKeys.put("layout/fragment_search_key_0", com.torvenix.bamenshenqi.appcenter.R.layout.fragment_search_key);
      sKeys.put("layout/fragment_three_level_classification_0", com.torvenix.bamenshenqi.appcenter.R.layout.fragment_three_level_classification);
      sKeys.put("layout/fragment_zero_yuan_list_0", com.torvenix.bamenshenqi.appcenter.R.layout.fragment_zero_yuan_list);
      sKeys.put("layout/fragment_zero_yuan_zone_0", com.torvenix.bamenshenqi.appcenter.R.layout.fragment_zero_yuan_zone);
      sKeys.put("layout/include_app_detail_bottom_0", com.torvenix.bamenshenqi.appcenter.R.layout.include_app_detail_bottom);
      sKeys.put("layout/include_app_detail_internal_description_0", com.torvenix.bamenshenqi.appcenter.R.layout.include_app_detail_internal_description);
      sKeys.put("layout/include_app_detail_recommend_0", com.torvenix.bamenshenqi.appcenter.R.layout.include_app_detail_recommend);
      sKeys.put("layout/include_detail_welfare_task_0", com.torvenix.bamenshenqi.appcenter.R.layout.include_detail_welfare_task);
      sKeys.put("layout/item_game_search_0", com.torvenix.bamenshenqi.appcenter.R.layout.item_game_search);
      sKeys.put("layout/item_history_version_0", com.torvenix.bamenshenqi.appcenter.R.layout.item_history_version);
      sKeys.put("layout/item_one_yuan_vip_gift_0", com.torvenix.bamenshenqi.appcenter.R.layout.item_one_yuan_vip_gift);
      sKeys.put("layout/item_package_number_0", com.torvenix.bamenshenqi.appcenter.R.layout.item_package_number);
      sKeys.put("layout/item_recharge_rebate_0", com.torvenix.bamenshenqi.appcenter.R.layout.item_recharge_rebate);
      sKeys.put("layout/item_score_progress_0", com.torvenix.bamenshenqi.appcenter.R.layout.item_score_progress);
      // Start of the third block, ids 101 to 114, matching the cases in createBindingsThird.
      sKeys.put("layout/item_select_trumpet_0", com.torvenix.bamenshenqi.appcenter.R.layout.item_select_trumpet);
      sKeys.put("layout/item_vip_introduction_0", com.torvenix.bamenshenqi.appcenter.R.layout.item_vip_introduction);
      sKeys.put("layout/item_voucher_acquisition_0", com.torvenix.bamenshenqi.appcenter.R.layout.item_voucher_acquisition);
      sKeys.put("layout/layout_one_yuan_bought_fail_0", com.torvenix.bamenshenqi.appcenter.R.layout.layout_one_yuan_bought_fail);
      sKeys.put("layout/my_gift_activity_0", com.torvenix.bamenshenqi.appcenter.R.layout.my_gift_activity);
      sKeys.put("layout/popular_search_item_0", com.torvenix.bamenshenqi.appcenter.R.layout.popular_search_item);
      sKeys.put("layout/reward_load_failure_0", com.torvenix.bamenshenqi.appcenter.R.layout.reward_load_failure);
      sKeys.put("layout/reward_net_work_error_0", com.torvenix.bamenshenqi.appcenter.R.layout.reward_net_work_error);
      sKeys.put("layout/thematic_comment_fragment_0", com.torvenix.bamenshenqi.appcenter.R.layout.thematic_comment_fragment);
      sKeys.put("layout/thematic_details_activity_0", com.torvenix.bamenshenqi.appcenter.R.layout.thematic_details_activity);
      sKeys.put("layout/thematic_game_fragment_0", com.torvenix.bamenshenqi.appcenter.R.layout.thematic_game_fragment);
      sKeys.put("layout/view_app_details_header_0", com.torvenix.bamenshenqi.appcenter.R.layout.view_app_details_header);
      sKeys.put("layout/view_comment_header_0", com.torvenix.bamenshenqi.appcenter.R.layout.view_comment_header);
      // Last of the 114 tag entries, the counterpart of the final case in createBindingsThird.
      sKeys.put("layout/view_game_select_tag_0", com.torvenix.bamenshenqi.appcenter.R.layout.view_game_select_tag);
    }
  }
}
