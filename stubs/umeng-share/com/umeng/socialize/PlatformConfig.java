/*
 * Stand-in for the Umeng share SDK (com.umeng.socialize), which no registry serves. Sharing and
 * third-party sign-in need the QQ, WeChat and Weibo apps and their servers, which this host does
 * not have:
 * the platforms' keys, kept as given.
 */
package com.umeng.socialize;

import java.util.HashMap;
import java.util.Map;

public class PlatformConfig {
    public static final Map<String, String[]> configs = new HashMap<>();

    public static void setWeixin(String id, String secret) {
        configs.put("weixin", new String[]{id, secret});
    }

    public static void setQQZone(String id, String key) {
        configs.put("qq", new String[]{id, key});
    }

    public static void setSinaWeibo(String key, String secret, String redirectUrl) {
        configs.put("sina", new String[]{key, secret, redirectUrl});
    }

    public static void setWXFileProvider(String authority) {
        configs.put("weixin.provider", new String[]{authority});
    }

    public static void setQQFileProvider(String authority) {
        configs.put("qq.provider", new String[]{authority});
    }

    public static void setSinaFileProvider(String authority) {
        configs.put("sina.provider", new String[]{authority});
    }
}
