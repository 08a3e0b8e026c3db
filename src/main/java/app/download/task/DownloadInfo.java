/*
 * Describes one download as public fields whose getters and setters pass values through unchanged,
 * with no checks or derived values. DownloadInfoBuilder extends this class and stores game data in
 * several of these slots under other names, so a field may carry something its name does not say.
 * Changing a field's type or meaning here also changes what that builder's matching property reads
 * and writes.
 */
package app.download.task;

import com.torvenix.bamenshenqi.basecommons.bean.AppPackageEntity;

/**
 * Plain data holder: every field is public, so callers can write fields directly without the
 * setters. Until set, strings are null and numbers are 0.
 */
public class DownloadInfo {
    /**
     * DownloadInfoBuilder keeps the game's start mode here.
     */
    public int errorCode;
    /**
     * DownloadInfoBuilder keeps the game's master name here.
     */
    public String fileName;
    /**
     * DownloadInfoBuilder keeps the game's name here.
     */
    public String filePath;
    /**
     * DownloadInfoBuilder keeps the game's name suffix here.
     */
    public String savePath;
    public long fileSize;
    public String md5;
    public String signature;
    public String savedName;
    /**
     * DownloadInfoBuilder keeps the game's category id here.
     */
    public int status;
    public int progress;
    public String category;
    /**
     * DownloadInfoBuilder keeps the edition here, where "1" means the speed edition.
     */
    public String title;
    public String desc;
    public String iconUrl;
    public String appName;
    /**
     * Holds a reference to the caller's entity; the setter and getter pass the same object
     * through.
     */
    public AppPackageEntity packageEntity;
    public int installState;
    /**
     * DownloadInfoBuilder keeps the game's icon here, apart from iconUrl.
     */
    public String versionName;
    public String apkUrl;
    public String version;
    /**
     * DownloadInfoBuilder keeps the game's age rating here.
     */
    public int type;
    /**
     * Carried as a long by both its setter and its getter.
     */
    public long downloadId;

    /**
     * On a DownloadInfoBuilder this also changes what name returns, since that property reads
     * filePath.
     */
    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setDownloadId(long downloadId) {
        this.downloadId = downloadId;
    }

    public String getFilePath() {
        return filePath;
    }

    public int getStatus() {
        return status;
    }

    public String getAppName() {
        return appName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setSavedName(String savedName) {
        this.savedName = savedName;
    }

    public String getFileName() {
        return fileName;
    }

    public void setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
    }

    public String getSavePath() {
        return savePath;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getCategory() {
        return category;
    }

    public String getSavedName() {
        return savedName;
    }

    public String getTitle() {
        return title;
    }

    public long getDownloadId() {
        return downloadId;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getApkUrl() {
        return apkUrl;
    }

    public String getDesc() {
        return desc;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    /**
     * On a DownloadInfoBuilder this also changes what icon returns, since both use versionName.
     */
    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getVersion() {
        return version;
    }

    public int getType() {
        return type;
    }

    public String getSignature() {
        return signature;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public int getInstallState() {
        return installState;
    }

    public AppPackageEntity getPackageEntity() {
        return packageEntity;
    }

    /**
     * On a DownloadInfoBuilder this also changes what priority returns, since both use title.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public String getMd5() {
        return md5;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getProgress() {
        return progress;
    }

    public long getFileSize() {
        return fileSize;
    }

    /**
     * On a DownloadInfoBuilder this also changes what ageRating returns, since both use type.
     */
    public void setType(int type) {
        this.type = type;
    }

    public void setInstallState(int installState) {
        this.installState = installState;
    }

    /**
     * On a DownloadInfoBuilder this also changes what startMode returns, since both use errorCode.
     */
    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    /**
     * On a DownloadInfoBuilder this also changes what categoryId returns, since both use status.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public void setPackageEntity(AppPackageEntity packageEntity) {
        this.packageEntity = packageEntity;
    }
}
