package com.torvenix.downframework.data.entity;

/**
 * Posted when a task cancelled for a re-download has let go of its files; obj is its AppInfo.
 */
public class DeletTaskResumDownloadEvent {
    public Object obj;

    public DeletTaskResumDownloadEvent(Object obj) {
        this.obj = obj;
    }
}
