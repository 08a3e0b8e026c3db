/*
 * Reacts to connectivity broadcasts by resuming stored downloads once a network comes up and by
 * warning the user when Wi-Fi drops during active downloads. onReceive compares the current Wi-Fi
 * and mobile state with the instance flag networkConnected, so only a change from disconnected to
 * connected starts a resume. The resume runs on a Handler 4 seconds later. The static flags
 * connectHandled and disconnectHandled are shared by all instances. They stop a second resume from
 * being queued, and a second disconnect toast from showing, until the delayed resume has finished.
 */
package com.torvenix.downframework.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downframework.service.BMDownloadService;
import com.lidroid.xutils.exception.DbException;

import app.download.util.WifiSettings;
import app.download.task2.DownloadTaskManager;
import app.download.task2.DownloadTaskCallback;
import app.download.starter.DownloadTaskStarter;

import java.util.List;

public class BMWifiStateReceiver extends BroadcastReceiver {
    /**
     * Remembers the last state seen, so repeated "connected" broadcasts do not queue the resume
     * again.
     */
    public boolean networkConnected = false;
    public DownloadTaskManager downloadManager;
    public Toast toast = null;
    /**
     * Set when a resume ran with only mobile data up. The next Wi-Fi connection then clears
     * networkConnected so the resume runs again, this time under Wi-Fi rules.
     */
    public boolean pendingResume = false; // 仅移动网络时处理过，wifi连上后需重新处理

    @Override
    public void onReceive(final Context context, Intent intent) {
        Log.i("QWN", "--网络状态变化--");
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mobNetInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        final NetworkInfo wifiNetInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

        // With no Wi-Fi info, the broadcast counts as a disconnect, but no toast is shown.
        if (wifiNetInfo == null) {
            networkConnected = false;
            return;
        }

        if (pendingResume && wifiNetInfo.isConnected()) {
            pendingResume = false;
            networkConnected = false;
        }

        if (!networkConnected && (wifiNetInfo.isConnected() || (mobNetInfo != null && mobNetInfo.isConnected()))) {
            Log.i("QWN", "--网络状态变化--网络已连接");
            networkConnected = true;
            // False while a delayed resume is still queued, so a flapping network cannot queue a
            // second one.
            if (!connectHandled) {
                return;
            }
            synchronized (BMWifiStateReceiver.class) {
                Log.i("QWN", "wifi已连接，开始下载");
                connectHandled = false;
                // The Handler binds to the looper of the thread running onReceive. The 4000 ms
                // delay lets the connection settle before the stored states are read.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //查询下载列表，恢复符合条件的下载
                        downloadManager = BMDownloadService.getDownloadManager(context);
                        List<AppInfo> appInfoList = downloadManager.getAppInfoList();
                        if (appInfoList != null && appInfoList.size() > 0) {
                            for (AppInfo appInfo : appInfoList) {
                                // Entries with appstatus 2 are never resumed here.
                                if (appInfo.getAppstatus() == 2) {
                                    continue;
                                }
                                // With only mobile data up, an entry is skipped if the user chose
                                // Wi-Fi only or if the entry is not flagged for 4G download.
                                if ((!wifiNetInfo.isConnected() && (mobNetInfo != null && mobNetInfo.isConnected()))
                                        && (WifiSettings.isWifiOnly(context) || !appInfo.isIs4GDownload())) {
                                    continue;
                                }

                                Log.i("zrk", "time:" + System.currentTimeMillis() + "  ," + appInfo.getAppname() + "::::" + appInfo.getState());
                                // Only entries in state 3 or 4 are resumed, and only when they are
                                // not marked for auto-rename.
                                if (appInfo.getState() == 3 || appInfo.getState() == 4) {
                                    if (appInfo.isAutoRename()) {
                                        continue;
                                    }
                                    DownloadTaskStarter starter = null;
                                    try {
                                        starter = new DownloadTaskStarter(BMWifiStateReceiver.this);
                                        if (appInfo.getTaskEntity() != null) {
                                            // Clears the paused flag before resumeDownload, so the
                                            // task does not stop itself right away.
                                            appInfo.getTaskEntity().setPaused(false);
                                        }
                                        DownloadTaskCallback callback = new DownloadTaskCallback(starter, appInfo);
                                        downloadManager.resumeDownload(appInfo,  callback);
                                    } catch (DbException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }

                        // Checked again after the loop, so a resume done on mobile data alone is
                        // redone when Wi-Fi connects.
                        if (!wifiNetInfo.isConnected() && (mobNetInfo != null && mobNetInfo.isConnected())) {
                            pendingResume = true;
                        }
                        // Both flags are reset only here. Until this runnable has run, later
                        // connects are ignored and at most one disconnect toast is shown.
                        connectHandled = true;
                        disconnectHandled = true;
                    }
                }, 4000);
            }
        } else if (!wifiNetInfo.isConnected()) {
            Log.i("QWN", "--网络状态变化--网络断开");
            networkConnected = false;
            if (!disconnectHandled) {
                return;
            }
            disconnectHandled = false;

            //有进行中的下载时，提醒用户网络中断
            downloadManager = BMDownloadService.getDownloadManager(context);
            List<AppInfo> appInfoList = downloadManager.getAppInfoList();
            if (appInfoList != null && appInfoList.size() > 0) {
                for (AppInfo appInfo : appInfoList) {
                    // The first entry in state 0, 1 or 2 decides the message, based on its 4G
                    // flag; break keeps it to a single toast.
                    if (appInfo.getState() == 2 || appInfo.getState() == 1 || appInfo.getState() == 0) {
                        if (appInfo.isIs4GDownload()) {
                            showToast(context, "网络已断开，已为您暂停下载");
                        } else {
                            showToast(context, "wifi已断开，已为您暂停下载");
                        }

                        break;
                    }
                }
            }
            Log.i("QWN", "wifi已断开，已为您暂停下载1111");
        }
    }

    /**
     * Static, so the guards hold across all receiver instances, not just this one.
     */
    public static boolean disconnectHandled = true;
    public static boolean connectHandled = true;

    /**
     * Reuses one Toast per receiver, so a new message replaces the text of the one shown instead
     * of stacking another.
     */
    private void showToast(Context context, String info) {
        if (toast != null) {
            toast.setText(info);
            toast.setDuration(Toast.LENGTH_LONG);
            toast.show();
        } else {
            toast = Toast.makeText(context, info, Toast.LENGTH_LONG);
            toast.show();
        }
    }
}
