/*
 * Describes one keyword attached to an app: ids, type, display location, color code, name and an
 * order value. All are public fields mirrored by getters and setters, with no validation and no
 * defaults beyond Java's zero and null.
 */
package com.torvenix.bamenshenqi.download.bean;

import java.io.Serializable;

public class AppKeyWord implements Serializable {
    public int appId;//应用id
    public int customLocation;//显示位置
    /**
     * Stored as the raw string received; nothing here checks its format before a caller uses it.
     */
    public String keywordColor;//关键词颜色，颜色代码
    public int keywordId;//关键词id
    public String keywordName;//关键词名称
    public int keywordType;//关键词类型
    /**
     * Plain int with no sorting logic in this class; any ordering by it happens in callers.
     */
    public int order;
    public int getAppId() {
        return appId;
    }

    public int getCustomLocation() {
        return customLocation;
    }

    public String getKeywordColor() {
        return keywordColor;
    }

    public int getKeywordId() {
        return keywordId;
    }

    public String getKeywordName() {
        return keywordName;
    }

    public int getKeywordType() {
        return keywordType;
    }

    public int getOrder() {
        return order;
    }

    public void setAppId(int appId) {
        this.appId = appId;
    }

    public void setCustomLocation(int customLocation) {
        this.customLocation = customLocation;
    }

    public void setKeywordId(int keywordId) {
        this.keywordId = keywordId;
    }

    public void setKeywordType(int keywordType) {
        this.keywordType = keywordType;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setKeywordColor(String keywordColor) {
        this.keywordColor = keywordColor;
    }

    public void setKeywordName(String keywordName) {
        this.keywordName = keywordName;
    }


}
