/*
 * Turns this module's layout resource ids into their generated data-binding classes and back.
 * getDataBinder maps an R.layout id through INTERNAL_LAYOUT_ID_LOOKUP to a local number from 1 to
 * 11, checks the root view's tag string and builds the matching binding. getLayoutId goes the
 * other way, from a tag string to an R.layout id, using InnerLayoutIdLookup. convertBrIdToString
 * reads InnerBrLookup. collectDependencies adds the base adapters mapper, so lookups can also go
 * through that library's mapper.
 */
package com.torvenix.bamenshenqi.basecommons;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torvenix.bamenshenqi.basecommons.databinding.ActivityNativeWebviewBindingImpl;
import com.torvenix.bamenshenqi.basecommons.databinding.ActivityTipOffBindingImpl;
import com.torvenix.bamenshenqi.basecommons.databinding.ButtonAppDetailsProgressBindingImpl;
import com.torvenix.bamenshenqi.basecommons.databinding.DialogCommonActivityBindingImpl;
import com.torvenix.bamenshenqi.basecommons.databinding.DialogDownloadPlugFragmentBindingImpl;
import com.torvenix.bamenshenqi.basecommons.databinding.DialogOnekeyRegisterBindingImpl;
import com.torvenix.bamenshenqi.basecommons.databinding.FragmentDialogUpdateinfoBindingImpl;
import com.torvenix.bamenshenqi.basecommons.databinding.FragmentMyCollectBindingImpl;
import com.torvenix.bamenshenqi.basecommons.databinding.FragmentTipOffMessageBindingImpl;
import com.torvenix.bamenshenqi.basecommons.databinding.FragmentTipOffUserInfoBindingImpl;
import com.torvenix.bamenshenqi.basecommons.databinding.IncludeViewSearchBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout numbers start at 1 rather than 0. SparseIntArray.get returns 0 for a missing key,
   * so 0 stays free to mean "not a layout of this module".
   */
  public static final int LAYOUT_ACTIVITYNATIVEWEBVIEW = 1;

  public static final int LAYOUT_ACTIVITYTIPOFF = 2;

  public static final int LAYOUT_BUTTONAPPDETAILSPROGRESS = 3;

  public static final int LAYOUT_DIALOGCOMMONACTIVITY = 4;

  public static final int LAYOUT_DIALOGDOWNLOADPLUGFRAGMENT = 5;

  public static final int LAYOUT_DIALOGONEKEYREGISTER = 6;

  public static final int LAYOUT_FRAGMENTDIALOGUPDATEINFO = 7;

  public static final int LAYOUT_FRAGMENTMYCOLLECT = 8;

  public static final int LAYOUT_FRAGMENTTIPOFFMESSAGE = 9;

  public static final int LAYOUT_FRAGMENTTIPOFFUSERINFO = 10;

  public static final int LAYOUT_INCLUDEVIEWSEARCH = 11;

  /**
   * Keys are R.layout ids and values are the LAYOUT_ constants above. The capacity of 11 matches
   * the eleven put calls below.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(11);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_native_webview, LAYOUT_ACTIVITYNATIVEWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_tip_off, LAYOUT_ACTIVITYTIPOFF);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.button_app_details_progress, LAYOUT_BUTTONAPPDETAILSPROGRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_common_activity, LAYOUT_DIALOGCOMMONACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_download_plug_fragment, LAYOUT_DIALOGDOWNLOADPLUGFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_onekey_register, LAYOUT_DIALOGONEKEYREGISTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dialog_updateinfo, LAYOUT_FRAGMENTDIALOGUPDATEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_collect, LAYOUT_FRAGMENTMYCOLLECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tip_off_message, LAYOUT_FRAGMENTTIPOFFMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tip_off_user_info, LAYOUT_FRAGMENTTIPOFFUSERINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_view_search, LAYOUT_INCLUDEVIEWSEARCH);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An id that is not in the table comes back as 0. That fails the check below, and the method
    // falls through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The root view's tag is what tells the layout variant apart. Each layout is accepted here
      // only under the tag "layout/<name>_0".
      final Object tag = view.getTag();
      if(tag == null) {
        // A registered layout whose root has no tag ends in an exception, not a null result.
        // Callers can then tell a broken view apart from a layout this mapper does not own.
        throw new RuntimeException("view must have a tag");
      }
      // Each case compares the tag to one exact string. On a match it builds that binding with the
      // same component and view. Any other tag throws IllegalArgumentException with the layout
      // name and the tag it received, so a registered layout never silently returns null.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYNATIVEWEBVIEW: {
          if ("layout/activity_native_webview_0".equals(tag)) {
            return new ActivityNativeWebviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_native_webview is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTIPOFF: {
          if ("layout/activity_tip_off_0".equals(tag)) {
            return new ActivityTipOffBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_tip_off is invalid. Received: " + tag);
        }
        case  LAYOUT_BUTTONAPPDETAILSPROGRESS: {
          if ("layout/button_app_details_progress_0".equals(tag)) {
            return new ButtonAppDetailsProgressBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for button_app_details_progress is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCOMMONACTIVITY: {
          if ("layout/dialog_common_activity_0".equals(tag)) {
            return new DialogCommonActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_common_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGDOWNLOADPLUGFRAGMENT: {
          if ("layout/dialog_download_plug_fragment_0".equals(tag)) {
            return new DialogDownloadPlugFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_download_plug_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGONEKEYREGISTER: {
          if ("layout/dialog_onekey_register_0".equals(tag)) {
            return new DialogOnekeyRegisterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_onekey_register is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDIALOGUPDATEINFO: {
          if ("layout/fragment_dialog_updateinfo_0".equals(tag)) {
            return new FragmentDialogUpdateinfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dialog_updateinfo is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMYCOLLECT: {
          if ("layout/fragment_my_collect_0".equals(tag)) {
            return new FragmentMyCollectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_my_collect is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTIPOFFMESSAGE: {
          if ("layout/fragment_tip_off_message_0".equals(tag)) {
            return new FragmentTipOffMessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tip_off_message is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTIPOFFUSERINFO: {
          if ("layout/fragment_tip_off_user_info_0".equals(tag)) {
            return new FragmentTipOffUserInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tip_off_user_info is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEVIEWSEARCH: {
          if ("layout/include_view_search_0".equals(tag)) {
            return new IncludeViewSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_view_search is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId is not one of the eleven registered layouts.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // An empty or null array returns null before any lookup, so views[0] below is always safe to
    // index.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag and an unknown tag both give 0, the same "not found" value that
    // INTERNAL_LAYOUT_ID_LOOKUP uses.
    if (tag == null) {
      return 0;
    }
    // For example, "layout/fragment_my_collect_0" gives R.layout.fragment_my_collect. A string
    // without the "_0" suffix, or with another variant number, is not a key and returns 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The boxed Integer is unboxed only after the null check, which avoids a NullPointerException
    // for tags that are not in the map.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 is registered, mapped to "_all". Any other id returns null, because
    // SparseArray.get has no default value.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 1 matches the single dependency added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // A new instance is made on every call. Nothing here caches the dependency list.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Table from BR property ids to names. It holds only the "_all" entry at id 0, so no layout in
   * this module registers any named variable ids.
   */
  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * Reverse table from tag string to R.layout id. Its keys must match the tag strings checked in
   * getDataBinder exactly, or the two lookups will disagree about which layouts exist.
   */
  public static class InnerLayoutIdLookup {
    /**
     * The capacity of 11 matches the eleven layouts in INTERNAL_LAYOUT_ID_LOOKUP. This map is
     * keyed by tag and that one by resource id.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(11);

    static {
      sKeys.put("layout/activity_native_webview_0", com.torvenix.bamenshenqi.basecommons.R.layout.activity_native_webview);
      sKeys.put("layout/activity_tip_off_0", com.torvenix.bamenshenqi.basecommons.R.layout.activity_tip_off);
      sKeys.put("layout/button_app_details_progress_0", com.torvenix.bamenshenqi.basecommons.R.layout.button_app_details_progress);
      sKeys.put("layout/dialog_common_activity_0", com.torvenix.bamenshenqi.basecommons.R.layout.dialog_common_activity);
      sKeys.put("layout/dialog_download_plug_fragment_0", com.torvenix.bamenshenqi.basecommons.R.layout.dialog_download_plug_fragment);
      sKeys.put("layout/dialog_onekey_register_0", com.torvenix.bamenshenqi.basecommons.R.layout.dialog_onekey_register);
      sKeys.put("layout/fragment_dialog_updateinfo_0", com.torvenix.bamenshenqi.basecommons.R.layout.fragment_dialog_updateinfo);
      sKeys.put("layout/fragment_my_collect_0", com.torvenix.bamenshenqi.basecommons.R.layout.fragment_my_collect);
      sKeys.put("layout/fragment_tip_off_message_0", com.torvenix.bamenshenqi.basecommons.R.layout.fragment_tip_off_message);
      sKeys.put("layout/fragment_tip_off_user_info_0", com.torvenix.bamenshenqi.basecommons.R.layout.fragment_tip_off_user_info);
      sKeys.put("layout/include_view_search_0", com.torvenix.bamenshenqi.basecommons.R.layout.include_view_search);
    }
  }
}
