/*
 * Stand-in for Umeng's common SDK (com.umeng.umsdk:common): analytics are not rebuilt, and the
 * served jar fails bytecode verification on the JVM host (VerifyError). init starts nothing and
 * nothing is sent anywhere.
 */
package com.umeng.commonsdk;

import android.content.Context;

public final class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    private UMConfigure() {
    }

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
    }
}
