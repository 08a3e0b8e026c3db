/*
 * Maps three layouts of this module to their binding classes. getDataBinder turns a resource id
 * into a local number through INTERNAL_LAYOUT_ID_LOOKUP, checks the root view's tag and builds the
 * matching binding, while unknown ids give null so the mappers from collectDependencies can try.
 * getLayoutId goes from tag string to resource id, and convertBrIdToString names bindable ids.
 */
package com.torvenix.downloadframework;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.torvenix.downloadframework.databinding.ActivityDownloadTabmanagerBindingImpl;
import com.torvenix.downloadframework.databinding.BmFragmentDownloadManagerBindingImpl;
import com.torvenix.downloadframework.databinding.FragmentDownloadUpdateBindingImpl;
import java.lang.Integer;
import java.lang.Object;
import java.lang.Override;
import java.lang.RuntimeException;
import java.lang.String;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get gives 0 for an absent key, so 0 can stand
   * for a layout from elsewhere.
   */
  private static final int LAYOUT_ACTIVITYDOWNLOADTABMANAGER = 1;

  private static final int LAYOUT_BMFRAGMENTDOWNLOADMANAGER = 2;

  private static final int LAYOUT_FRAGMENTDOWNLOADUPDATE = 3;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torvenix.downloadframework.R.layout.activity_download_tabmanager, LAYOUT_ACTIVITYDOWNLOADTABMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torvenix.downloadframework.R.layout.bm_fragment_download_manager, LAYOUT_BMFRAGMENTDOWNLOADMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torvenix.downloadframework.R.layout.fragment_download_update, LAYOUT_FRAGMENTDOWNLOADUPDATE);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: the id of bm_fragment_download_manager yields 2 and selects that case; an id from
    // another module yields 0 and the method returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // The root's tag names which form of the layout was inflated; without it no case can be
      // chosen, so this throws instead.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYDOWNLOADTABMANAGER: {
          // Only the _0 form is accepted; any other tag on a known layout throws rather than
          // falling back to null.
          if ("layout/activity_download_tabmanager_0".equals(tag)) {
            return new ActivityDownloadTabmanagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_download_tabmanager is invalid. Received: " + tag);
        }
        case  LAYOUT_BMFRAGMENTDOWNLOADMANAGER: {
          if ("layout/bm_fragment_download_manager_0".equals(tag)) {
            return new BmFragmentDownloadManagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bm_fragment_download_manager is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDOWNLOADUPDATE: {
          if ("layout/fragment_download_update_0".equals(tag)) {
            return new FragmentDownloadUpdateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_download_update is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty arrays give null at once; otherwise only the first view's tag is checked, and
    // as no case follows, a tagged set also ends in null.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Both a null and an unknown tag give 0, the value callers take as no layout found.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 is named; any other id returns null, as SparseArray.get does for a missing key.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The base adapters mapper is consulted for layouts and ids this one does not know.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Nested holder, so the table is built only when convertBrIdToString first touches it, as the
   * JVM initializes a class on first use.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(3);

    static {
      sKeys.put("layout/activity_download_tabmanager_0", com.torvenix.downloadframework.R.layout.activity_download_tabmanager);
      sKeys.put("layout/bm_fragment_download_manager_0", com.torvenix.downloadframework.R.layout.bm_fragment_download_manager);
      sKeys.put("layout/fragment_download_update_0", com.torvenix.downloadframework.R.layout.fragment_download_update);
    }
  }
}
