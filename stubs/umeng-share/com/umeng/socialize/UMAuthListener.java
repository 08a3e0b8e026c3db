/*
 * Stand-in for the Umeng share SDK (com.umeng.socialize), which no registry serves. Sharing and
 * third-party sign-in need the QQ, WeChat and Weibo apps and their servers, which this host does
 * not have:
 * told how a sign-in through a platform went.
 */
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public interface UMAuthListener {
    void onStart(SHARE_MEDIA platform);

    void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data);

    void onError(SHARE_MEDIA platform, int action, Throwable t);

    void onCancel(SHARE_MEDIA platform, int action);
}
