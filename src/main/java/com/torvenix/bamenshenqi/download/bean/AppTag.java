/*
 * Holds one tag or file entry: a long id, ad type, file type, display location, start way, color,
 * name and url. Each is exposed as a public field and through a getter and setter.
 */
package com.torvenix.bamenshenqi.download.bean;

import java.io.Serializable;

public class AppTag implements Serializable {

    /**
     * Kept as long, unlike the int ids used in the tab and keyword beans.
     */
    public long id;
    public int extAdvType;
    /**
     * Starts at 1 rather than 0, so an instance whose fileType is never set reports 1 from
     * getFileType().
     */
    public int fileType =1 ;
    public int showLocation;//显示在哪里
    public String startWay;
    public String tagColor;
    public String tagName;
    public String url;

    public void setId(long id) {
        this.id = id;
    }

    public int getFileType() {
        return fileType;
    }

    public long getId() {
        return id;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getStartWay() {
        return startWay;
    }

    public String getTagColor() {
        return tagColor;
    }

    public String getTagName() {
        return tagName;
    }

    public String getUrl() {
        return url;
    }

    public int getExtAdvType() {
        return extAdvType;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public void setShowLocation(int showLocation) {
        this.showLocation = showLocation;
    }

    public int getShowLocation() {
        return showLocation;
    }

    public void setExtAdvType(int extAdvType) {
        this.extAdvType = extAdvType;
    }

    public void setTagColor(String tagColor) {
        this.tagColor = tagColor;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public void setStartWay(String startWay) {
        this.startWay = startWay;

    }
}
