package com.torvenix.downframework.data.entity;

/**
 * Posted when an app has been uninstalled, so the download lists reload.
 */
public class UnInstallAppEvent {
}
