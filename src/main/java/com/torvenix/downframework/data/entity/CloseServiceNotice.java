package com.torvenix.downframework.data.entity;

/**
 * Posted when no download is running any more; FileDownloadService then leaves the foreground.
 */
public class CloseServiceNotice {
}
