/*
 * Stand-in for the TalkingData analytics SDK (com.tendcloud.tenddata), which no registry serves
 * and whose servers cannot be reached from here:
 * the older event call, written to the log like TalkingDataSDK's.
 */
package com.tendcloud.tenddata;

import android.content.Context;
import android.util.Log;

public class TCAgent {
    public static void onEvent(Context context, String eventId, String label) {
        Log.i("TalkingData", "event " + eventId + " " + label);
    }
}
