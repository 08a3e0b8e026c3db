package com.torvenix.bamenshenqi.data.model.messageCenter;

import java.io.Serializable;

/**
 * A notice as the message detail screen gets it ("messageInfo"): its id and title, when it was
 * sent, whether it shows a button (btnFlag 1) and where the button leads: jumpKind 1 a web page
 * (linkUrl, titled name or middleTitle), 2 an app detail page (jumpTempType "details", appId),
 * 3 the browser, 4 a web page that gets the user.
 */
public class NoticeEntity implements Serializable {
    private int id;
    private String title;
    private String timeString;
    private int btnFlag;
    private int jumpKind;
    private String jumpTempType;
    private int appId;
    private String linkUrl;
    private String name;
    private String middleTitle;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getTimeString() {
        return timeString;
    }

    public int getBtnFlag() {
        return btnFlag;
    }

    public int getJumpKind() {
        return jumpKind;
    }

    public String getJumpTempType() {
        return jumpTempType;
    }

    public int getAppId() {
        return appId;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getName() {
        return name;
    }

    public String getMiddleTitle() {
        return middleTitle;
    }
}
