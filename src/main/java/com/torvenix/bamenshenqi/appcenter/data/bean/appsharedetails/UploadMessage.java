package com.torvenix.bamenshenqi.appcenter.data.bean.appsharedetails;

/**
 * Progress of a package upload to the object store, posted on the event bus: the local file, its
 * object key, the share's identification, bytes sent, percent, and whether it is the first report.
 */
public class UploadMessage {
    private String localFile;
    private int progress;
    private boolean once;
    private String objectKey;
    private long currentSize;
    private String identification;

    public String getLocalFile() {
        return localFile;
    }

    public void setLocalFile(String localFile) {
        this.localFile = localFile;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public boolean isOnce() {
        return once;
    }

    public void setOnce(boolean once) {
        this.once = once;
    }

    public String getObjectKey() {
        return objectKey;
    }

    public void setObjectKey(String objectKey) {
        this.objectKey = objectKey;
    }

    public long getCurrentSize() {
        return currentSize;
    }

    public void setCurrentSize(long currentSize) {
        this.currentSize = currentSize;
    }

    public String getIdentification() {
        return identification;
    }

    public void setIdentification(String identification) {
        this.identification = identification;
    }
}
