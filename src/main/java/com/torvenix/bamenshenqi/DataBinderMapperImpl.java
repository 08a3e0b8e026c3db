/*
 * Maps layout resource ids to generated data-binding classes. getDataBinder turns a layout id into
 * a local index from 1 to 11 through INTERNAL_LAYOUT_ID_LOOKUP. It then checks that the root
 * view's tag equals the one string expected for that layout and constructs the matching binding;
 * unregistered layouts yield null and mismatched tags throw. getLayoutId maps the other way, from
 * tag string to layout id, through InnerLayoutIdLookup, and convertBrIdToString names binding
 * variable ids through InnerBrLookup.
 */
package com.torvenix.bamenshenqi;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torvenix.bamenshenqi.databinding.ActivityGameExchangeCodeBindingImpl;
import com.torvenix.bamenshenqi.databinding.ActivityGameFreeBindingImpl;
import com.torvenix.bamenshenqi.databinding.ActivityLoadingBindingImpl;
import com.torvenix.bamenshenqi.databinding.ActivityMainBindingImpl;
import com.torvenix.bamenshenqi.databinding.DialogNewerWelfareBindingImpl;
import com.torvenix.bamenshenqi.databinding.DialogPrivacyPolicyBindingImpl;
import com.torvenix.bamenshenqi.databinding.DialogRecurringUserBindingImpl;
import com.torvenix.bamenshenqi.databinding.DialogVipUpdataBindingImpl;
import com.torvenix.bamenshenqi.databinding.FragmentDialogExitBindingImpl;
import com.torvenix.bamenshenqi.databinding.FragmentHomeCommonIndicatorBindingImpl;
import com.torvenix.bamenshenqi.databinding.IncludeGameExchangeCodeInfoBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local indices used as switch labels in getDataBinder. They start at 1 because
   * SparseIntArray.get returns 0 for a missing key, so 0 can only mean not registered; they must
   * stay distinct and positive.
   */
  public static final int LAYOUT_ACTIVITYGAMEEXCHANGECODE = 1;

  public static final int LAYOUT_ACTIVITYGAMEFREE = 2;

  public static final int LAYOUT_ACTIVITYLOADING = 3;

  public static final int LAYOUT_ACTIVITYMAIN = 4;

  public static final int LAYOUT_DIALOGNEWERWELFARE = 5;

  public static final int LAYOUT_DIALOGPRIVACYPOLICY = 6;

  public static final int LAYOUT_DIALOGRECURRINGUSER = 7;

  public static final int LAYOUT_DIALOGVIPUPDATA = 8;

  public static final int LAYOUT_FRAGMENTDIALOGEXIT = 9;

  public static final int LAYOUT_FRAGMENTHOMECOMMONINDICATOR = 10;

  public static final int LAYOUT_INCLUDEGAMEEXCHANGECODEINFO = 11;

  /**
   * Keyed by this package's R.layout ids and valued by the local indices; the initial capacity of
   * 11 matches the eleven puts below.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(11);

  static {
    // An index put here also needs a case in getDataBinder and a tag entry in InnerLayoutIdLookup.
    // A put without a matching case lets getDataBinder fall out of the switch and return null,
    // even for a correctly tagged view.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_game_exchange_code, LAYOUT_ACTIVITYGAMEEXCHANGECODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_game_free, LAYOUT_ACTIVITYGAMEFREE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_loading, LAYOUT_ACTIVITYLOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_newer_welfare, LAYOUT_DIALOGNEWERWELFARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_privacy_policy, LAYOUT_DIALOGPRIVACYPOLICY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_recurring_user, LAYOUT_DIALOGRECURRINGUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_vip_updata, LAYOUT_DIALOGVIPUPDATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dialog_exit, LAYOUT_FRAGMENTDIALOGEXIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home_common_indicator, LAYOUT_FRAGMENTHOMECOMMONINDICATOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_game_exchange_code_info, LAYOUT_INCLUDEGAMEEXCHANGECODEINFO);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.activity_main gives 4, while any layout id not put above gives 0,
    // fails the positive test and ends at return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only for registered layouts, and a null tag throws before any case runs,
      // so views of unregistered layouts never need a tag.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts one tag string, formed as layout/activity_main_0 is for activity_main.
      // Any other tag on a registered layout throws IllegalArgumentException quoting the received
      // tag instead of returning null, so a view that does not match its layout id fails at once.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYGAMEEXCHANGECODE: {
          if ("layout/activity_game_exchange_code_0".equals(tag)) {
            return new ActivityGameExchangeCodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_game_exchange_code is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGAMEFREE: {
          if ("layout/activity_game_free_0".equals(tag)) {
            return new ActivityGameFreeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_game_free is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOADING: {
          if ("layout/activity_loading_0".equals(tag)) {
            return new ActivityLoadingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_loading is invalid. Received: " + tag);
        }
        // Index 4: a root tagged layout/activity_main_0 yields an ActivityMainBindingImpl built
        // from the given component and view.
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGNEWERWELFARE: {
          if ("layout/dialog_newer_welfare_0".equals(tag)) {
            return new DialogNewerWelfareBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_newer_welfare is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPRIVACYPOLICY: {
          if ("layout/dialog_privacy_policy_0".equals(tag)) {
            return new DialogPrivacyPolicyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_privacy_policy is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGRECURRINGUSER: {
          if ("layout/dialog_recurring_user_0".equals(tag)) {
            return new DialogRecurringUserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_recurring_user is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGVIPUPDATA: {
          if ("layout/dialog_vip_updata_0".equals(tag)) {
            return new DialogVipUpdataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_vip_updata is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDIALOGEXIT: {
          if ("layout/fragment_dialog_exit_0".equals(tag)) {
            return new FragmentDialogExitBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dialog_exit is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOMECOMMONINDICATOR: {
          if ("layout/fragment_home_common_indicator_0".equals(tag)) {
            return new FragmentHomeCommonIndicatorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home_common_indicator is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEGAMEEXCHANGECODEINFO: {
          if ("layout/include_game_exchange_code_info_0".equals(tag)) {
            return new IncludeGameExchangeCodeInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_game_exchange_code_info is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for unregistered layout ids, since each of the eleven cases either returns a
    // binding or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checked first so that views[0] is never read from a null or empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        // A first view that does carry a tag still falls through to null, so this path never
        // yields a binding.
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0, the same result as an unknown tag.
    if (tag == null) {
      return 0;
    }
    // Example: layout/dialog_privacy_policy_0 returns R.layout.dialog_privacy_policy from the
    // accounttransaction package. A tag outside the eleven keys gives null from the map, which is
    // turned into 0 before unboxing could throw.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Example: 37 gives mainVM, while an id outside 0 to 74 gives null, since SparseArray.get
    // returns null for a missing key.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A new list is built on each call; its initial capacity of 7 matches the seven mappers added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(7);
    // The androidx base adapters mapper comes first, followed by the mappers of the module
    // packages.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.torvenix.bamenshenqi.accounttransaction.DataBinderMapperImpl());
    result.add(new com.torvenix.bamenshenqi.appcenter.DataBinderMapperImpl());
    result.add(new com.torvenix.bamenshenqi.basecommons.DataBinderMapperImpl());
    result.add(new com.torvenix.bamenshenqi.usercenter.DataBinderMapperImpl());
    result.add(new com.torvenix.bamenshenqi.webmodule.DataBinderMapperImpl());
    result.add(new com.torvenix.downloadframework.DataBinderMapperImpl());
    return result;
  }

  /**
   * Maps binding variable ids to names. Id 0 is _all, and ids 1 to 74 follow the names in sorted
   * order, ending at 74 webViewVM; the capacity of 75 equals the number of puts.
   */
  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(75);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "activity");
      sKeys.put(2, "appCommonVM");
      sKeys.put(3, "appDetailVM");
      sKeys.put(4, "appSearchVM");
      sKeys.put(5, "bean");
      sKeys.put(6, "bmbCount");
      sKeys.put(7, "bmbRedpointVisible");
      sKeys.put(8, "bmdCount");
      sKeys.put(9, "cardCount");
      sKeys.put(10, "cardRedpointVisible");
      sKeys.put(11, "clickHandler");
      sKeys.put(12, "endTime");
      sKeys.put(13, "etContact");
      sKeys.put(14, "etRoleId");
      sKeys.put(15, "etRoleName");
      sKeys.put(16, "etRoleReward");
      sKeys.put(17, "etServiceName");
      sKeys.put(18, "flag");
      sKeys.put(19, "gameInfo");
      sKeys.put(20, "groupUpColor");
      sKeys.put(21, "groupUpCount");
      sKeys.put(22, "groupUpCountSurplus");
      sKeys.put(23, "groupUpMsg");
      sKeys.put(24, "handler");
      sKeys.put(25, "head");
      sKeys.put(26, "headImg");
      sKeys.put(27, "headPageImgUrl");
      sKeys.put(28, "inviting");
      sKeys.put(29, "invitingIntroduce");
      sKeys.put(30, "item");
      sKeys.put(31, "ivSignSuccessVisible");
      sKeys.put(32, "levelEnd");
      sKeys.put(33, "levelStart");
      sKeys.put(34, "linearDateVisible");
      sKeys.put(35, "linearVideoVisible");
      sKeys.put(36, "loginVM");
      sKeys.put(37, "mainVM");
      sKeys.put(38, "mineHeadVM");
      sKeys.put(39, "mineVM");
      sKeys.put(40, "nickName");
      sKeys.put(41, "rebateApplySubmit");
      sKeys.put(42, "rebateInformation");
      sKeys.put(43, "roleIdContainerVisible");
      sKeys.put(44, "roleIdDividerLineVisible");
      sKeys.put(45, "settingRedpointVisible");
      sKeys.put(46, "springSkinVisible");
      sKeys.put(47, "taskContinuousSign");
      sKeys.put(48, "taskSignImmediately");
      sKeys.put(49, "time");
      sKeys.put(50, "treasureHeaderModel");
      sKeys.put(51, "trumpet");
      sKeys.put(52, "tvAmount");
      sKeys.put(53, "tvBmdCount");
      sKeys.put(54, "tvFrequency");
      sKeys.put(55, "tvGameName");
      sKeys.put(56, "tvPointNumThree");
      sKeys.put(57, "tvPointNumTwo");
      sKeys.put(58, "tvPointNumTwoVisible");
      sKeys.put(59, "tvSubAccountName");
      sKeys.put(60, "tvTime");
      sKeys.put(61, "tvToday");
      sKeys.put(62, "txtInvitingCount");
      sKeys.put(63, "txtInvitingMoney");
      sKeys.put(64, "userInfoVM");
      sKeys.put(65, "viewModel");
      sKeys.put(66, "vipEndVisible");
      sKeys.put(67, "vipImg");
      sKeys.put(68, "vipImgVisible");
      sKeys.put(69, "vipLevelSrc");
      sKeys.put(70, "vipLevelVisible");
      sKeys.put(71, "vipRedpointVisible");
      sKeys.put(72, "vipStartVisible");
      sKeys.put(73, "vm");
      sKeys.put(74, "webViewVM");
    }
  }

  /**
   * Holds the reverse of the tag check in getDataBinder: each of the same eleven tag strings maps
   * to a layout id from com.torvenix.bamenshenqi.accounttransaction.R, and getLayoutId reads it.
   */
  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(11);

    static {
      sKeys.put("layout/activity_game_exchange_code_0", com.torvenix.bamenshenqi.accounttransaction.R.layout.activity_game_exchange_code);
      sKeys.put("layout/activity_game_free_0", com.torvenix.bamenshenqi.accounttransaction.R.layout.activity_game_free);
      sKeys.put("layout/activity_loading_0", com.torvenix.bamenshenqi.accounttransaction.R.layout.activity_loading);
      sKeys.put("layout/activity_main_0", com.torvenix.bamenshenqi.accounttransaction.R.layout.activity_main);
      sKeys.put("layout/dialog_newer_welfare_0", com.torvenix.bamenshenqi.accounttransaction.R.layout.dialog_newer_welfare);
      sKeys.put("layout/dialog_privacy_policy_0", com.torvenix.bamenshenqi.accounttransaction.R.layout.dialog_privacy_policy);
      sKeys.put("layout/dialog_recurring_user_0", com.torvenix.bamenshenqi.accounttransaction.R.layout.dialog_recurring_user);
      sKeys.put("layout/dialog_vip_updata_0", com.torvenix.bamenshenqi.accounttransaction.R.layout.dialog_vip_updata);
      sKeys.put("layout/fragment_dialog_exit_0", com.torvenix.bamenshenqi.accounttransaction.R.layout.fragment_dialog_exit);
      sKeys.put("layout/fragment_home_common_indicator_0", com.torvenix.bamenshenqi.accounttransaction.R.layout.fragment_home_common_indicator);
      sKeys.put("layout/include_game_exchange_code_info_0", com.torvenix.bamenshenqi.accounttransaction.R.layout.include_game_exchange_code_info);
    }
  }
}
