package com.torvenix.downframework.data.entity;

/**
 * An app whose package link the server has replaced (listResetUrlLinkAppInfo), kept as a row of
 * the ResetAppInfo table until the app is downloaded again.
 */
public class ResetAppInfo {
    public long id;
    public long appId;

    public long getAppId() {
        return appId;
    }

    public void setAppId(long appId) {
        this.appId = appId;
    }
}
