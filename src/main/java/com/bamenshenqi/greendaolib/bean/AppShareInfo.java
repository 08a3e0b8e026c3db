/*
 * Holds one shared game's record as plain fields, each with a getter and a setter and no logic
 * between them: every setter stores its argument as given, and every getter returns the stored
 * value or reference. Callers fill in the package details, the user's text and the upload state,
 * then read them back. Nothing here checks that the fields agree with one another, so keeping them
 * consistent is up to the code that sets them. The two upload flags each have both a get and an is
 * accessor that read the same field.
 */
package com.bamenshenqi.greendaolib.bean;

import java.util.List;

/**
 * A game the user shares (uploads): greenDAO entity of table APP_SHARE_INFO, one row a package and
 * user. It holds the package's details, what the user wrote, and the progress of the package, icon
 * and screenshot uploads to the object store (status 1 uploading, 2 paused or failed, 3 done).
 */
public class AppShareInfo {
    /**
     * Boxed, so it can hold null, unlike appId and userId, which default to 0 until set.
     */
    private Long id;
    private long appId;
    private long userId;
    private String packageName;
    private String name;
    private String version;
    private String versionCode;
    private String updatePackageVersion;
    private String updatePackageVersionCode;
    /**
     * The package size, kept as a long beside updatePackageSize. The version fields, by contrast,
     * are Strings, so numeric comparisons need parsing by the caller.
     */
    private long size;
    private long updatePackageSize;
    private String signature;
    private String identification;
    private int sixtyFourSign;
    /**
     * The icon as raw bytes. The getter and setter pass the same array reference, so changing the
     * returned array changes the stored icon.
     */
    private byte[] icon;
    private String httpAppIcon;
    private String uploadImgIcon;
    private String introduction;
    private String features;
    private String updateContent;
    /**
     * These lists are stored and returned by reference. They stay null until set, so readers must
     * handle null as well as empty.
     */
    private List<String> addedTagList;
    private List<String> localImgPaths;
    private List<String> uploadImgKeys;
    private String imgBucket;
    /**
     * Separate from apkUploadOver. The record holds the image and package upload states
     * independently, so one can be done while the other is not.
     */
    private boolean imgUploadOver;
    private String apkBucket;
    private String apkObjectKey;
    private String apkLocalFile;
    private boolean apkUploadOver;
    /**
     * A plain int with no default besides 0, which is none of the three status codes. A record
     * that was never given a status reads as 0.
     */
    private int status;
    /**
     * Stored as given, with no bounds check. Any range, such as 0 to 100, is the caller's to keep.
     */
    private int progress;
    /**
     * Two forms of the upload time that are set separately. Setting one leaves the other
     * unchanged.
     */
    private String uploadTime;
    private long uploadTimeLong;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getAppId() {
        return appId;
    }

    public void setAppId(long appId) {
        this.appId = appId;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    public String getUpdatePackageVersion() {
        return updatePackageVersion;
    }

    public void setUpdatePackageVersion(String updatePackageVersion) {
        this.updatePackageVersion = updatePackageVersion;
    }

    public String getUpdatePackageVersionCode() {
        return updatePackageVersionCode;
    }

    public void setUpdatePackageVersionCode(String updatePackageVersionCode) {
        this.updatePackageVersionCode = updatePackageVersionCode;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public long getUpdatePackageSize() {
        return updatePackageSize;
    }

    public void setUpdatePackageSize(long updatePackageSize) {
        this.updatePackageSize = updatePackageSize;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getIdentification() {
        return identification;
    }

    public void setIdentification(String identification) {
        this.identification = identification;
    }

    public int getSixtyFourSign() {
        return sixtyFourSign;
    }

    public void setSixtyFourSign(int sixtyFourSign) {
        this.sixtyFourSign = sixtyFourSign;
    }

    /**
     * Returns the stored array itself, not a copy.
     */
    public byte[] getIcon() {
        return icon;
    }

    public void setIcon(byte[] icon) {
        this.icon = icon;
    }

    public String getHttpAppIcon() {
        return httpAppIcon;
    }

    public void setHttpAppIcon(String httpAppIcon) {
        this.httpAppIcon = httpAppIcon;
    }

    public String getUploadImgIcon() {
        return uploadImgIcon;
    }

    public void setUploadImgIcon(String uploadImgIcon) {
        this.uploadImgIcon = uploadImgIcon;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getFeatures() {
        return features;
    }

    public void setFeatures(String features) {
        this.features = features;
    }

    public String getUpdateContent() {
        return updateContent;
    }

    public void setUpdateContent(String updateContent) {
        this.updateContent = updateContent;
    }

    /**
     * Returns the stored list itself, so additions made by a caller show up in this record.
     */
    public List<String> getAddedTagList() {
        return addedTagList;
    }

    public void setAddedTagList(List<String> addedTagList) {
        this.addedTagList = addedTagList;
    }

    public List<String> getLocalImgPaths() {
        return localImgPaths;
    }

    public void setLocalImgPaths(List<String> localImgPaths) {
        this.localImgPaths = localImgPaths;
    }

    public List<String> getUploadImgKeys() {
        return uploadImgKeys;
    }

    public void setUploadImgKeys(List<String> uploadImgKeys) {
        this.uploadImgKeys = uploadImgKeys;
    }

    public String getImgBucket() {
        return imgBucket;
    }

    public void setImgBucket(String imgBucket) {
        this.imgBucket = imgBucket;
    }

    /**
     * Reads the same field as isImgUploadOver below, so both always agree.
     */
    public boolean getImgUploadOver() {
        return imgUploadOver;
    }

    public boolean isImgUploadOver() {
        return imgUploadOver;
    }

    public void setImgUploadOver(boolean imgUploadOver) {
        this.imgUploadOver = imgUploadOver;
    }

    public String getApkBucket() {
        return apkBucket;
    }

    public void setApkBucket(String apkBucket) {
        this.apkBucket = apkBucket;
    }

    public String getApkObjectKey() {
        return apkObjectKey;
    }

    public void setApkObjectKey(String apkObjectKey) {
        this.apkObjectKey = apkObjectKey;
    }

    public String getApkLocalFile() {
        return apkLocalFile;
    }

    public void setApkLocalFile(String apkLocalFile) {
        this.apkLocalFile = apkLocalFile;
    }

    /**
     * Reads the same field as isApkUploadOver below.
     */
    public boolean getApkUploadOver() {
        return apkUploadOver;
    }

    public boolean isApkUploadOver() {
        return apkUploadOver;
    }

    public void setApkUploadOver(boolean apkUploadOver) {
        this.apkUploadOver = apkUploadOver;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Accepts any int, including values outside the codes the class documents.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public int getProgress() {
        return progress;
    }

    /**
     * No clamping is done, so negative or over-100 values are stored as they are.
     */
    public void setProgress(int progress) {
        this.progress = progress;
    }

    public String getUploadTime() {
        return uploadTime;
    }

    /**
     * Does not update uploadTimeLong. Callers that need both forms must set both.
     */
    public void setUploadTime(String uploadTime) {
        this.uploadTime = uploadTime;
    }

    public long getUploadTimeLong() {
        return uploadTimeLong;
    }

    /**
     * Does not update the string form in uploadTime.
     */
    public void setUploadTimeLong(long uploadTimeLong) {
        this.uploadTimeLong = uploadTimeLong;
    }
}
