/*
 * Reads and writes the download Wi-Fi-only flag in the SharedPreferences file named by prefName.
 * Two keys are in use. wifiKey, which can be changed at runtime, backs isWifiOnly, isWifiOnlyApp
 * and setWifiOnly with a default of false. The fixed key "hg_app_download_wifi" backs
 * isWifiOnlyEnabled and saveWifiFlag with a default of true. Because prefName and wifiKey are
 * static, setPrefName and setWifiKey redirect every later call.
 */
package app.download.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.torvenix.bamenshenqi.basecommons.base.BaseApplication;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class WifiSettings {

    @NotNull
    public static final String WIFI_KEY = "hg_app_download_wifi";
    @NotNull
    public static final WifiSettings INSTANCE = new WifiSettings();//WifiSettings.INSTANCE 饿汉式单例
    @NotNull
    public static String prefName = "pref_setting";
    @NotNull
    public static String wifiKey = "download_iswifi";


    @JvmStatic
    public static void init() {
    }

    @NotNull
    public final String getWifiKey() {
        return wifiKey;
    }

    public final void setWifiKey(@NotNull String key) {
        wifiKey = key;
    }

    @NotNull
    public final String getPrefName() {
        return prefName;
    }

    public final void setPrefName(@NotNull String name) {
        prefName = name;
    }

    /**
     * Opens the named file in private mode and returns the stored boolean, or defult when the key
     * is absent.
     */
    public final boolean getBoolean(@NotNull Context context, @Nullable String prefName, @Nullable String Key, boolean defult) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean(Key, defult);
    }

    public static final boolean isWifiOnlyApp() {
        // Uses the context from BaseApplication.Companion.getContext(), so callers need not pass
        // one.
        return WifiSettings.INSTANCE.getBoolean(BaseApplication.Companion.getContext(), WifiSettings.INSTANCE.getPrefName(), WifiSettings.INSTANCE.getWifiKey(), false);
    }

    /**
     * The second argument names the preferences file and the third is the key; commit writes
     * synchronously.
     */
    public final void putBoolean(@NotNull Context context, @Nullable String name, @Nullable String prefName, boolean text) {
        SharedPreferences sharedPref = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putBoolean(prefName, text);
        editor.commit();

    }

    @JvmStatic
    public static final boolean isWifiOnly(@NotNull Context context) {
        return WifiSettings.INSTANCE.getBoolean(context, WifiSettings.INSTANCE.getPrefName(),
                WifiSettings.INSTANCE.getWifiKey(), false);
    }

    @JvmStatic
    public static final void setWifiOnly(@NotNull Context context, boolean isWifi) {
        WifiSettings.INSTANCE.putBoolean(context, WifiSettings.INSTANCE.getPrefName(), WifiSettings.INSTANCE.getWifiKey(), isWifi);
    }

    public static final boolean isWifiOnlyEnabled(@NotNull Context context) {
        // Uses the same key text that WIFI_KEY holds, written as a literal, so changing wifiKey
        // has no effect here.
        return WifiSettings.INSTANCE.getBoolean(context, WifiSettings.INSTANCE.getPrefName(),
                "hg_app_download_wifi", true);
    }

    public static final void saveWifiFlag(@NotNull Context context, boolean isWifi) {
        WifiSettings.INSTANCE.putBoolean(context, WifiSettings.INSTANCE.getPrefName(),
                "hg_app_download_wifi", isWifi);
    }

    private WifiSettings() {
    }
}
