/*
 * Carries one download entry as plain public fields, each paired with a getter and setter that
 * read or write that field directly, with no checks, copies or side effects, so code using either
 * style sees the same value. Nothing here keeps state, appstatus or progress within a range;
 * callers must hold to the codes in the class comment. A fresh instance has state -1, every other
 * number 0, every boolean false and every reference null. The download list rows read icon,
 * appname, sign, appstatus and progress from it.
 */
package com.torvenix.downframework.data.entity;

import app.download.task.DownloadTask;
import app.download.task.TaskEntity;

/**
 * One download entry, stored as a row of the AppInfo table through DbUtils (transient fields stay
 * in memory). state: -1 none, 0 waiting, 1 connecting, 2 downloading, 3 failed, 4 paused,
 * 5 downloaded, 7 update, 8 file missing, 9 checking. appstatus: 0 not installed, 1 installing,
 * 2 installed, 3 update available.
 */
public class AppInfo {
    /**
     * Held as a long like the other ids, so a value such as 3000000000, past the int limit of
     * 2147483647, fits without being cut.
     */
    public long id;
    public long appid;
    public long historyId;
    /**
     * Used as the row title in the download list; a null name is handed on to the row unchanged.
     */
    public String appname;
    public String apppackagename;
    public String apksavedpath;
    public String downloadUrl;
    public String icon;
    /**
     * Read by the download list as a text code: "1" and "3" each put a bracketed edition label
     * before appname, and any other value, null included, shows the name alone.
     */
    public String sign;
    public String version;
    public int versioncode;
    /**
     * Sizes here are long for the same reason as the ids: a value like 3000000000 would overflow
     * an int.
     */
    public long gameSize;
    public long fileLength;
    public long fakeDownload;
    public String fileMd5;
    public String appMd5;
    public String masterName;
    public String nameSuffix;
    public String modName;
    public long modListId;
    public long modDetailsId;
    public int identification;
    public boolean hasSpeedEdition;
    public boolean speedMode;
    /**
     * Starts at -1, the none code, so a new entry is not read as waiting, which is 0 and is what
     * every other int field here starts at.
     */
    public int state = -1;
    /**
     * Left at 0 by default, the not-installed code; only the value 2 changes how the list draws
     * the progress bar.
     */
    public int appstatus;
    /**
     * Shown as the bar value, except when appstatus is 2, where the list shows 100 whatever this
     * holds; progress 40 with appstatus 2 still draws 100.
     */
    public int progress;
    public String gameId;
    public String gameName;
    public int runMinute;
    public boolean is4GDownload;
    public boolean autoRename;
    public boolean autoResume;
    public boolean ignoreUpdate;
    public boolean resetUrl;
    public boolean restartDownload;
    public boolean delSucceed;
    public boolean validFail;
    /**
     * Transient, like the two task fields below, so Java serialization skips it and an entry
     * restored that way has null here.
     */
    public transient String toastMessage;
    public transient TaskEntity taskEntity;
    public transient DownloadTask taskHandler;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getAppid() {
        return appid;
    }

    public void setAppid(long appid) {
        this.appid = appid;
    }

    public long getHistoryId() {
        return historyId;
    }

    public void setHistoryId(long historyId) {
        this.historyId = historyId;
    }

    public String getAppname() {
        return appname;
    }

    public void setAppname(String appname) {
        this.appname = appname;
    }

    public String getApppackagename() {
        return apppackagename;
    }

    public void setApppackagename(String apppackagename) {
        this.apppackagename = apppackagename;
    }

    public String getApksavedpath() {
        return apksavedpath;
    }

    public void setApksavedpath(String apksavedpath) {
        this.apksavedpath = apksavedpath;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public int getVersioncode() {
        return versioncode;
    }

    public void setVersioncode(int versioncode) {
        this.versioncode = versioncode;
    }

    public long getGameSize() {
        return gameSize;
    }

    public void setGameSize(long gameSize) {
        this.gameSize = gameSize;
    }

    public long getFileLength() {
        return fileLength;
    }

    public void setFileLength(long fileLength) {
        this.fileLength = fileLength;
    }

    public long getFakeDownload() {
        return fakeDownload;
    }

    public void setFakeDownload(long fakeDownload) {
        this.fakeDownload = fakeDownload;
    }

    public String getFileMd5() {
        return fileMd5;
    }

    public void setFileMd5(String fileMd5) {
        this.fileMd5 = fileMd5;
    }

    public String getAppMd5() {
        return appMd5;
    }

    public void setAppMd5(String appMd5) {
        this.appMd5 = appMd5;
    }

    public String getMasterName() {
        return masterName;
    }

    public void setMasterName(String masterName) {
        this.masterName = masterName;
    }

    public String getNameSuffix() {
        return nameSuffix;
    }

    public void setNameSuffix(String nameSuffix) {
        this.nameSuffix = nameSuffix;
    }

    public String getModName() {
        return modName;
    }

    public void setModName(String modName) {
        this.modName = modName;
    }

    public long getModListId() {
        return modListId;
    }

    public void setModListId(long modListId) {
        this.modListId = modListId;
    }

    public long getModDetailsId() {
        return modDetailsId;
    }

    public void setModDetailsId(long modDetailsId) {
        this.modDetailsId = modDetailsId;
    }

    public int getIdentification() {
        return identification;
    }

    public void setIdentification(int identification) {
        this.identification = identification;
    }

    public boolean isHasSpeedEdition() {
        return hasSpeedEdition;
    }

    public void setHasSpeedEdition(boolean hasSpeedEdition) {
        this.hasSpeedEdition = hasSpeedEdition;
    }

    public boolean isSpeedMode() {
        return speedMode;
    }

    public void setSpeedMode(boolean speedMode) {
        this.speedMode = speedMode;
    }

    /**
     * Returns the raw code with no mapping; callers compare it with the numbers in the class
     * comment.
     */
    public int getState() {
        return state;
    }

    /**
     * Accepts any int, 6 and 10 included, since nothing here checks it against the known codes.
     */
    public void setState(int state) {
        this.state = state;
    }

    public int getAppstatus() {
        return appstatus;
    }

    public void setAppstatus(int appstatus) {
        this.appstatus = appstatus;
    }

    public int getProgress() {
        return progress;
    }

    /**
     * Stored unclamped: -5 or 150 reaches the list bar as given, unless appstatus is 2.
     */
    public void setProgress(int progress) {
        this.progress = progress;
    }

    public String getGameId() {
        return gameId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public String getGameName() {
        return gameName;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public int getRunMinute() {
        return runMinute;
    }

    public void setRunMinute(int runMinute) {
        this.runMinute = runMinute;
    }

    public boolean isIs4GDownload() {
        return is4GDownload;
    }

    public void setIs4GDownload(boolean is4GDownload) {
        this.is4GDownload = is4GDownload;
    }

    public boolean isAutoRename() {
        return autoRename;
    }

    public void setAutoRename(boolean autoRename) {
        this.autoRename = autoRename;
    }

    public boolean isAutoResume() {
        return autoResume;
    }

    public void setAutoResume(boolean autoResume) {
        this.autoResume = autoResume;
    }

    public boolean isIgnoreUpdate() {
        return ignoreUpdate;
    }

    public void setIgnoreUpdate(boolean ignoreUpdate) {
        this.ignoreUpdate = ignoreUpdate;
    }

    public boolean isResetUrl() {
        return resetUrl;
    }

    public void setResetUrl(boolean resetUrl) {
        this.resetUrl = resetUrl;
    }

    public boolean isRestartDownload() {
        return restartDownload;
    }

    public void setRestartDownload(boolean restartDownload) {
        this.restartDownload = restartDownload;
    }

    public boolean isDelSucceed() {
        return delSucceed;
    }

    public void setDelSucceed(boolean delSucceed) {
        this.delSucceed = delSucceed;
    }

    public boolean isValidFail() {
        return validFail;
    }

    public void setValidFail(boolean validFail) {
        this.validFail = validFail;
    }

    public String getToastMessage() {
        return toastMessage;
    }

    public void setToastMessage(String toastMessage) {
        this.toastMessage = toastMessage;
    }

    public TaskEntity getTaskEntity() {
        return taskEntity;
    }

    /**
     * Keeps the reference it is given; getTaskEntity returns that same object, and passing null
     * clears the link.
     */
    public void setTaskEntity(TaskEntity taskEntity) {
        this.taskEntity = taskEntity;
    }

    public DownloadTask getTaskHandler() {
        return taskHandler;
    }

    /**
     * Swaps the reference only; the handler held before is neither stopped nor released here.
     */
    public void setTaskHandler(DownloadTask taskHandler) {
        this.taskHandler = taskHandler;
    }
}
