/*
 * Tracks whether each one-time guide has been shown, keyed by the string constants here. The flags
 * are stored as booleans in the preferences file named by noviceGuideKey and mirrored in a static
 * in-memory map. checkAndMarkGuide is the read-and-set step: it returns the old state and records
 * the guide as shown. setGuideShown writes a value and evicts the cache entry, so the next read
 * goes to the file.
 */
package app.common;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class GuideKeys {
    public static String noviceGuideKey = "modnoviceguide";
    public static String fragmentTransactionPageKey = "fragment_transaction_page";
    public static String transactionRefundKey = "key_transaction_refund";

    public static String myPageKey = "fragment_my_page";
    public static String gameVideoHomeTabKey = "tab_gamevideo_home";
    public static String recoveryAccountKey = "recovery_acount";
    public static String myGameVideoPageKey = "fragment_my_gamevideo";
    public static String myCommunityPageKey = "fragment_my_community";

    public static String shaheHomeGridItemKey = "key_shahe_home_grid_item";
    public static String shaheHomeToLocalKey = "key_shahe_home_to_local";
    public static String shaheHomeGridItemStartupKey = "key_shahe_home_grid_item_startupanddel";
    public static String shaheStartupInstallLocalKey = "key_shahe_startup_installlocal";
    public static String shaheBtnStartupKey = "key_shahe_btn_startup";
    public static String shaheRecommendInstallModKey = "key_shahe_recommend_install_mod";

    public static String noviceGuideHomePageKey = "key_novice_guide_home_page";
    public static String noviceGuideMyPageKey = "key_novice_guide_my_page";

    /**
     * In the code here this map only ever holds true: checkAndMarkGuide stores true in both
     * branches, and setGuideShown removes entries.
     */
    public static Map<String, Boolean> guideCache = new HashMap<>();

    public static boolean isGuideShown(Context context, String key) {
        if (guideCache.containsKey(key)) {
            // A cached entry is returned without reading the file, so a direct write to the file
            // is not seen until setGuideShown removes the key.
            return guideCache.get(key);
        }
        return PrefsUtils.getBooleanFromFile(context, noviceGuideKey, key);
    }

    /**
     * The first call for a key returns the stored state and marks the key true in memory, and on
     * disk too if it was false; later calls return the cached true. Example: a never-seen key
     * returns false once, then true on every later call.
     */
    public static boolean checkAndMarkGuide(Context context, String key) {
        if (guideCache.containsKey(key)) {
            return guideCache.get(key);
        }
        boolean isShown = PrefsUtils.getBooleanFromFile(context, noviceGuideKey, key);
        if (!isShown) {
            guideCache.put(key, true);
            PrefsUtils.putBooleanToFile(context, noviceGuideKey, key, true);
        } else {
            guideCache.put(key, true);
        }
        return isShown;
    }

    public static void setGuideShown(Context context, String key, boolean value) {
        PrefsUtils.putBooleanToFile(context, noviceGuideKey, key, value);
        guideCache.remove(key);
    }
}
