/*
 * Plain mutable holder with a getter and setter pair for each field and no logic of its own. Every
 * value stays at its Java default (null, 0 or false) until a setter runs.
 */
package com.torvenix.bamenshenqi.appcenter.data.bean.appsharedetails;

import android.graphics.drawable.Drawable;

/**
 * One installed app offered for sharing: its package, version, file, icon and label, the index
 * letter of its name and, once picked, the file's MD5.
 */
public class ApkListBean {
    private String packageName;
    private String appVersion;
    /**
     * This is the numeric version that sits next to the display string appVersion, so use it, not
     * the string, when ordering versions.
     */
    private int appVersionCode;
    private boolean fastOpen;
    private String path;
    /**
     * Holds a Drawable, and the class does not implement Serializable, so unlike the Serializable
     * beans in this package it cannot be written out with Java serialization.
     */
    private Drawable icon;
    private String name;
    /**
     * A long, so package sizes above 2 GB do not overflow the way an int would.
     */
    private long appSize;
    private String letters;
    private String md5;

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public int getAppVersionCode() {
        return appVersionCode;
    }

    public void setAppVersionCode(int appVersionCode) {
        this.appVersionCode = appVersionCode;
    }

    public boolean isFastOpen() {
        return fastOpen;
    }

    public void setFastOpen(boolean fastOpen) {
        this.fastOpen = fastOpen;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public Drawable getIcon() {
        return icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getAppSize() {
        return appSize;
    }

    public void setAppSize(long appSize) {
        this.appSize = appSize;
    }

    public String getLetters() {
        return letters;
    }

    public void setLetters(String letters) {
        this.letters = letters;
    }

    public String getMd5() {
        return md5;
    }

    /**
     * No format check is made, so any string, null included, is stored exactly as given.
     */
    public void setMd5(String md5) {
        this.md5 = md5;
    }
}
