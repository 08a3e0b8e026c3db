/*
 * Stand-in for the TalkingData analytics SDK (com.tendcloud.tenddata), which no registry serves
 * and whose servers cannot be reached from here:
 * events and pages are written to the log instead of being sent.
 */
package com.tendcloud.tenddata;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class TalkingDataSDK {
    private static final String TAG = "TalkingData";
    private static TalkingDataSDKConfig config = new TalkingDataSDKConfig();

    public static void setConfig(TalkingDataSDKConfig sdkConfig) {
        config = sdkConfig;
    }

    public static void initSDK(Context context, String appId, String channelId, String custom) {
        Log.i(TAG, "init " + appId + " channel " + channelId);
    }

    public static void startA(Context context) {
        Log.i(TAG, "start");
    }

    public static void setReportUncaughtExceptions(boolean enabled) {
    }

    public static void onEvent(Context context, String eventId, Map<String, Object> params) {
        Log.i(TAG, "event " + eventId + " " + params);
    }

    public static void onPageBegin(Context context, String pageName) {
        Log.i(TAG, "page begin " + pageName);
    }

    public static void onPageEnd(Context context, String pageName) {
        Log.i(TAG, "page end " + pageName);
    }
}
