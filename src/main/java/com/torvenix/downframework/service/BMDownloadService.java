package com.torvenix.downframework.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.torvenix.bamenshenqi.basecommons.base.BaseApplication;

import app.download.task2.DownloadTaskManager;
import app.taskinfo.TaskInfoDao;

/**
 * Holds the process's one DownloadTaskManager: the download list read from the AppInfo table and
 * the binding to FileDownloadService; the launch records (TaskInfoDao) open with it. start() runs
 * this service at app start so the list is loaded early; every getter creates the manager on
 * first use.
 */
public class BMDownloadService extends Service {
    private static DownloadTaskManager downloadTaskManager;

    public static void start(Context context) {
        context.startService(new Intent(context, BMDownloadService.class));
    }

    /** A null context falls back to the application. */
    public static synchronized DownloadTaskManager getDownloadManager(Context context) {
        if (downloadTaskManager == null) {
            Context app = context != null ? context.getApplicationContext() : BaseApplication.baseApplication;
            TaskInfoDao.getInstance().init(app != null ? app : context);
            downloadTaskManager = new DownloadTaskManager(app != null ? app : context);
        }
        return downloadTaskManager;
    }

    public static DownloadTaskManager getDownloadTaskManager(Context context) {
        return getDownloadManager(context);
    }

    public static DownloadTaskManager getInstance(Context context) {
        return getDownloadManager(context);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        getDownloadManager(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
