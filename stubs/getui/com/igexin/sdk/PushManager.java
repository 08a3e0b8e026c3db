/*
 * Stand-in for the Getui push SDK (com.igexin.sdk), which no registry serves and whose push
 * service cannot be reached from here: it starts nothing, gives no client id and keeps the badge
 * number it is told.
 */
package com.igexin.sdk;

import android.content.Context;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();
    private int badgeNum;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context) {
    }

    /** No push service runs here, so there is no client id. */
    public String getClientid(Context context) {
        return null;
    }

    public boolean setHwBadgeNum(Context context, int num) {
        badgeNum = num;
        return true;
    }
}
