/*
 * Runs download tasks inside a bound service kept in the foreground. onCreate registers on
 * EventBus, stores the application context and acquires a partial wake lock, which is held until
 * onDestroy. startDownload first promotes the service to foreground with notification 1001,
 * building that notification once and caching it. It then starts a task through DownloadManager
 * unless the AppInfo's task is already in status 0, 1 or 2. A CloseServiceNotice event takes the
 * service out of the foreground. onDestroy releases the lock, cancels notifications and
 * unregisters.
 */
package com.torvenix.downframework.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.os.PowerManager;
import android.util.Log;

import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downframework.data.entity.CloseServiceNotice;
import com.torvenix.downloadframework.R;

import app.common.AppBranding;
import app.download.task.DownloadTask;
import app.download.util.DownloadManager;
import app.download.callback.DownloadTaskListener;
import app.download.task2.DownloadTaskCallback;
import app.download.task2.NotificationProgressListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FileDownloadService extends Service {
    public static final String TAG = FileDownloadService.class.getSimpleName();

    public Notification.Builder builder;
    public PowerManager.WakeLock wakeLock = null;
    public DownloadTask downloadHandle;
    public static final String CHANNEL_ID = "bamenshenqi_download_serivce"; // 通道名字
    public static final String CHANNEL_NAME = "noti_bamenshenqi_download_serivce"; // 通道分类名字
    /**
     * Static and set in onCreate. startDownload reads it for the app name, so onCreate must run
     * before any download starts.
     */
    public static Context appContext = null;
    public NotificationManager mNotificationManager; // 通知管理器
    /**
     * startDownload wraps this in every DownloadTaskCallback it creates.
     */
    public DownloadTaskListener downloadListener = new DownloadTaskListener() {
        @Override
        public void onStart() {
        }

        @Override
        public void onRetry(int failCount) {
        }

        @Override
        public void onResponseCode(int errCode) {
        }

        @Override
        public void onFinish() {
        }
    };

    /**
     * Lets a bound client call startDownload and pauseDownload directly on this instance.
     */
    public class DownloadBinder extends Binder {
        public FileDownloadService getService() {
            return FileDownloadService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        Log.i(TAG, "onBind");
        return new DownloadBinder();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCloseEvent(CloseServiceNotice event) {
        // From API 24 the notification is detached rather than removed, so it is cancelled by id
        // right after.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            stopForeground(STOP_FOREGROUND_DETACH);
        } else {
            stopForeground(true);
        }

        getNotificationManager().cancel(1001);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        Log.i(TAG, "onUnbind");
        return super.onUnbind(intent);
    }

    @Override
    public void onDestroy() {
        Log.i(TAG, "onDestroy");
        // The lock is acquired without a timeout in onCreate, so this release is the only point
        // where it ends.
        if (wakeLock != null) {
            wakeLock.release();
            wakeLock = null;
        }
        getNotificationManager().cancelAll();
        EventBus.getDefault().unregister(this);
        stopForeground(true);
        super.onDestroy();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        EventBus.getDefault().register(this);
        appContext = getApplicationContext();
        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, FileDownloadService.class.getName());
        // Keeps the CPU awake while downloads run with the screen off.
        wakeLock.acquire();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.i(TAG, "onStartCommand");
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * 开始下载
     *
     * @param url
     * @param path
     */
    public void startDownload(AppInfo appInfo, String url, String path) {
        // The cached builder is reused, so the channel and notification are set up only on the
        // first call.
        if (builder != null) {
            startForeground(1001, builder.build());
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                /* 创建通知通道 */
                NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_NONE);
                notificationChannel.enableLights(false);
                notificationChannel.enableVibration(false); //是否可以震动
                notificationChannel.setVibrationPattern(new long[]{0});
                notificationChannel.setSound(null, null);
                getNotificationManager().createNotificationChannel(notificationChannel);

                builder = new Notification.Builder(getApplicationContext(), CHANNEL_ID);
            } else {
                builder = new Notification.Builder(getApplicationContext())
                        .setDefaults(8)
                        .setVibrate(new long[]{0})
                        .setSound(null);
            }

            // Both builder branches end here, so the title, text and icon are set the same way on
            // all API levels.
            builder.setContentTitle(AppBranding.getAppName(appContext))
                    .setContentText("正在运行")
                    .setSmallIcon(R.drawable.logo_icon)
                    .setAutoCancel(true);
            startForeground(1001, builder.build());
        }

        // A null task entity, or any status other than 0, 1 or 2, starts a new task. Otherwise the
        // task counts as already running and only a log line is written.
        if (appInfo.getTaskEntity() == null ||
                (appInfo.getTaskEntity().getTaskStatus() != 2 &&
                        appInfo.getTaskEntity().getTaskStatus() != 1 &&
                        appInfo.getTaskEntity().getTaskStatus() != 0)) {
            DownloadTaskCallback callback = new DownloadTaskCallback(this.downloadListener, appInfo);
            // NotificationProgressListener receives progress for the task and passes it on to the
            // callback.
            DownloadTask downloadTask = DownloadManager.getInstance().startTask(appInfo, url, path, new NotificationProgressListener(this, appInfo,  callback));
            appInfo.setTaskHandler(downloadTask);
            // Copies the new task's status into the AppInfo, so its state matches the task as soon
            // as it starts.
            appInfo.setState(downloadTask.getTaskEntity().getTaskStatus());
        } else {
            Log.e("QWN", "Service startDownload: is running");
        }
    }

    /**
     * 暂停下载
     */
    public void pauseDownload(AppInfo appInfo) {
        // The handle is the one stored by startDownload. If none was stored, the call does
        // nothing.
        DownloadTask downloadTask = appInfo.getTaskHandler();
        if (downloadTask != null) {
            downloadTask.cancelDownload();
        }
    }

    /**
     * Looks up the system service once and caches it for later calls.
     */
    private NotificationManager getNotificationManager() {
        if (mNotificationManager == null) {
            mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        }

        return mNotificationManager;
    }
}
