/*
 * Stand-in for Umeng's page statistics (com.umeng.analytics, part of com.umeng.umsdk:common):
 * analytics are not rebuilt; the page start and end calls are accepted and nothing is sent.
 */
package com.umeng.analytics;

import android.content.Context;

public final class MobclickAgent {
    private MobclickAgent() {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
