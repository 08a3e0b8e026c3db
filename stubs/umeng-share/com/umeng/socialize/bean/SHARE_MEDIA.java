/*
 * Stand-in for the Umeng share SDK (com.umeng.socialize), which no registry serves. Sharing and
 * third-party sign-in need the QQ, WeChat and Weibo apps and their servers, which this host does
 * not have:
 * the platforms the app names.
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    QQ, QZONE, WEIXIN, WEIXIN_CIRCLE, SINA;

    /** The platform's name in lower case ("qq", "sina"), as the bind requests tell them apart. */
    public String getName() {
        return name().toLowerCase(java.util.Locale.ROOT);
    }
}
