/*
 * Keeps the in-memory list of download entries (AppInfo), mirrors it to an xUtils database and
 * drives the actual transfers through a bound FileDownloadService. The constructor binds the
 * service, loads the stored entries, deletes duplicate rows per app id, and moves entries in
 * states 0, 1 and 2 to state 4, the value pauseDownload writes. addDownload, pauseDownload,
 * resumeDownload, pauseAll and removeDownload update the list, the database and the service, and
 * the first three also post a sticky AppStateEvent on EventBus. Service calls are skipped while
 * the binder is null, so calls made before onServiceConnected change only the list, the database
 * and the events.
 */
package app.download.task2;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.IBinder;
import android.util.Log;

import com.torvenix.bamenshenqi.basecommons.base.BaseApplication;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downframework.data.entity.ResetAppInfo;
import com.torvenix.downframework.service.FileDownloadService;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.util.LogUtils;

import download.cache.AppCache;
import app.download.install.DownloadFileUtils;
import app.download.install.DownloadInstaller;
import app.download.listener.DownloadListener;
import app.modules.base.bus.event.AppStateEvent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.greenrobot.eventbus.EventBus;

public class DownloadTaskManager {

    /**
     * Shared by all instances and created once by getDbManager.
     */
    public static DbUtils dbManager;

    /**
     * After the constructor's deduplication it holds one entry per app id, and addDownload appends
     * only when no entry with that id is present.
     */
    public List<AppInfo> appInfoList;
    /**
     * Null until onServiceConnected runs; every service call checks it first.
     */
    public FileDownloadService.DownloadBinder service;

    /**
     * Static, so isPackageInstalled in addDownload uses the context from the most recent
     * constructor call.
     */
    public static Context appContext;

    public ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            DownloadTaskManager.this.service = ((FileDownloadService.DownloadBinder) binder);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };

    /**
     * bindService returns before the connection is made, so service is still null for the rest of
     * the constructor and possibly for the first addDownload calls.
     */
    public DownloadTaskManager(Context context) {
        this.appContext = context;
        dbManager = getDbManager();
        Intent intent = new Intent(context, FileDownloadService.class);
        context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);

        try {

            List<AppInfo> storedApps = dbManager.findAll(Selector.from(AppInfo.class));
            ConcurrentHashMap<Long, AppInfo> map = new ConcurrentHashMap<>();
            ConcurrentHashMap<Long, AppInfo> duplicateMap = new ConcurrentHashMap<>();
            // An empty table leaves appInfoList null here; it is replaced by an empty list further
            // down.
            if (storedApps != null && storedApps.size() != 0) {
                for (int i = 0; i < storedApps.size(); i++) {
                    // Example: rows id 3 and id 7 both have appid 42. Row 3 goes into map and row
                    // 7 into duplicateMap; below, 7 > 3, so row 7 is kept and row 3 is deleted from the
                    // table.
                    if (map.containsKey(storedApps.get(i).getAppid())) {
                        duplicateMap.put(storedApps.get(i).getAppid(), storedApps.get(i));
                    } else {
                        map.put(storedApps.get(i).getAppid(), storedApps.get(i));
                    }
                }
                if (duplicateMap.size() != 0) {
                    // duplicateMap keeps only the last extra row seen for each app id, because put
                    // overwrites. Each of those rows is compared with the row kept in map, and the
                    // one with the lower id is deleted.
                    List<AppInfo> delList = new ArrayList<>(duplicateMap.values());
                    for (int i = 0; i < delList.size(); i++) {
                        AppInfo item = delList.get(i);
                        AppInfo reserveItem = map.get(item.getAppid());
                        if (reserveItem != null) {
                            if (item.getId() > reserveItem.getId()) {
                                map.put(item.getAppid(), item);
                                dbManager.delete(reserveItem);
                            } else {
                                dbManager.delete(item);
                            }
                        }
                    }
                }
                appInfoList = new ArrayList<AppInfo>(map.values());
            }

        } catch (DbException e) {
            // A database error is only logged; appInfoList then stays null and is replaced by an
            // empty list below.
            LogUtils.e(e.getMessage(), e);
        }
        if (appInfoList == null) {
            appInfoList = new ArrayList<>();
        } else {
            for (AppInfo info : appInfoList) {
                // The change is in memory only, and the database rows keep their old state until
                // the entry is next updated or saved.
                if (info.getState() == 2 ||
                        info.getState() == 0 ||
                        info.getState() == 1) {
                    info.setState(4);
                }
            }
        }
    }

    /**
     * Lazily builds the shared DbUtils at schema version 3. On an upgrade it reads all AppInfo
     * rows, drops the AppInfo and ResetAppInfo tables and saves the rows back with saveAll; a
     * DbException there is only printed.
     */
    public static DbUtils getDbManager() {

        if (dbManager == null) {
            DbUtils.DaoConfig daoConfig = new DbUtils.DaoConfig(BaseApplication.baseApplication);
            daoConfig.setDbVersion(3);
            daoConfig.setDbUpgradeListener(new DbUtils.DbUpgradeListener() {

                @Override
                public void onUpgrade(DbUtils db, int oldVersion, int newVersion) {
                    if (newVersion > oldVersion) {
                        List<AppInfo> appInfos = null;
                        try {
                            appInfos = db.findAll(AppInfo.class);
                            db.dropTable(AppInfo.class);
                            db.dropTable(ResetAppInfo.class);
                            db.saveAll(appInfos);
                        } catch (DbException e) {
                            e.printStackTrace();
                        }

                    }
                }
            });
            dbManager = DbUtils.create(daoConfig);
        }
        return dbManager;
    }

    /**
     * Returns the given appInfo from every branch. It leaves early when a listed entry has the
     * same app id, neither object has the reset-url flag, and the package is installed or listed
     * in AppCache.packageFlags.
     */
    public AppInfo addDownload(AppInfo appInfo, DownloadListener downloadListener) throws DbException {

        //1、先查看是否已安装，或者是防掉包防掉包是否有此应用
        for (int i = 0; i < appInfoList.size(); i++) {

            if (appInfoList.get(i).getAppid() == appInfo.getAppid()
                    && !appInfo.isResetUrl() && !appInfoList.get(i).isResetUrl()
                    && (isPackageInstalled(appContext, appInfo.getApppackagename())
                    || AppCache.packageFlags.containsKey(appInfo.getApppackagename()))) {

                return appInfo;
            }
        }
        //2、未安装或者防掉包没有则继续下面的逻辑
        String apkfile = DownloadInstaller.buildApkFileName(appInfo.getAppname(), appInfo.getAppid()) + ".apk";
        String downloadUrl = appInfo.getDownloadUrl().trim();

        // Existing files at the save path are deleted unless the app is already listed and the
        // incoming task status is 0, 1 or 2. Example: a listed app whose task status is 1 keeps
        // its partial file, while an unlisted app always starts with the path cleared.
        if (findAppInfo(appInfo.getAppid()) == null || appInfo.getTaskEntity() == null
                || (appInfo.getTaskEntity().getTaskStatus() != 2
                        && appInfo.getTaskEntity().getTaskStatus() != 1
                        && appInfo.getTaskEntity().getTaskStatus() != 0)) {
            DownloadFileUtils.deleteDownloadFiles(appInfo.getApksavedpath());
        }

        // Already listed: the download restarts only if there is no task or its status is not 0, 1
        // or 2. The incoming object is neither added to the list nor saved.
        for (int i = 0; i < this.appInfoList.size(); i++) {

            if (appInfo.getAppid() == appInfoList.get(i).getAppid()) {
                if (appInfo.getTaskEntity() == null ||
                        (appInfo.getTaskEntity().getTaskStatus() != 2
                                && appInfo.getTaskEntity().getTaskStatus() != 1
                                && appInfo.getTaskEntity().getTaskStatus() != 0)) {
                    if (service != null)
                        service.getService().startDownload(appInfo,
                                DownloadFileUtils.baseDirWithSeparator, apkfile);
                    EventBus.getDefault().postSticky(new AppStateEvent(appInfo));
                }
                return appInfo;
            }
        }
        //4、保存到数据库
        try {

            // New app: it is appended to the list and saved with the trimmed url. A save failure
            // is ignored, so the entry stays in memory even if no row was written.
            appInfoList.add(appInfo);

            appInfo.setDownloadUrl(downloadUrl);

            dbManager.save(appInfo);
        } catch (DbException e) {
        }
        //5、开启下载
        if (service != null)
            service.getService().startDownload(appInfo,
                    DownloadFileUtils.baseDirWithSeparator, apkfile);
        EventBus.getDefault().postSticky(new AppStateEvent(appInfo));
        return appInfo;
    }

    /**
     * Linear scan that returns the first entry with the given app id, or null.
     */
    public AppInfo findAppInfo(long appId) {
        for (int i = 0; i < this.appInfoList.size(); i++) {
            if (this.appInfoList.get(i).getAppid() == appId) {
                return this.appInfoList.get(i);
            }
        }
        return null;
    }

    public List<AppInfo> getAppInfoList() {

        return appInfoList;
    }

    /**
     * Every entry with the same app id is paused in the service, loses its task handler, and is
     * removed from the list and the database. Removing through the Iterator avoids a
     * ConcurrentModificationException, and a delete failure is only printed.
     */
    public void removeDownload(AppInfo appInfo) throws DbException {

        //将已下载AppInfo的handler 与下载任务移除
        Iterator<AppInfo> iterator = appInfoList.iterator();
        while (iterator.hasNext()) {
            AppInfo item = iterator.next();
            if (item.getAppid() == appInfo.getAppid()) {

                if (service != null)
                    this.service.getService().pauseDownload(item);
                item.setTaskHandler(null);
                iterator.remove();
                try {
                    dbManager.delete(item);
                } catch (DbException e) {
                    e.printStackTrace();
                }
            }
        }

        for (int i = 0; i < appInfoList.size(); i++) {
            Log.i("LIU", this.appInfoList.get(i).getAppname() + "--->" + this.appInfoList.get(i).getAppid());
        }
    }

    /**
     * Only entries that have a task handler are paused in the service, but every entry in the list
     * is written back to the database.
     */
    public void pauseAll() throws DbException {

        for (AppInfo appInfo : this.appInfoList) {
            if (appInfo.getTaskHandler() != null) {
                if (service != null)
                    this.service.getService().pauseDownload(appInfo);
            }
        }
        dbManager.updateAll(appInfoList);
    }

    /**
     * Unlike pauseAll, this also sets state 4 and posts an AppStateEvent before the row is
     * updated.
     */
    public void pauseDownload(AppInfo appInfo) throws DbException {
        //1、暂停下载 释放资源
        if (service != null)
            this.service.getService().pauseDownload(appInfo);
        appInfo.setState(4);
        EventBus.getDefault().postSticky(new AppStateEvent(appInfo));
        //更新数据库应用状态
        dbManager.update(appInfo);
    }

    public void resumeDownload(AppInfo appInfo, DownloadListener downloadListener) throws DbException {
        Log.i("DownloadFramework", "resumeDownload");
        // downloadListener is not read. The file name is built from name and id the same way as in
        // addDownload, so the service gets the same file name it was first given.
        String apkfile = DownloadInstaller.buildApkFileName(appInfo.getAppname(), appInfo.getAppid()) + ".apk";
        if (service != null)
            service.getService().startDownload(appInfo,
                    DownloadFileUtils.baseDirWithSeparator, apkfile);
        dbManager.update(appInfo);
        EventBus.getDefault().postSticky(new AppStateEvent(appInfo));
    }

    /**
     * A NameNotFoundException from getPackageInfo is what marks the package as not installed.
     */
    public static boolean isPackageInstalled(Context context, String packagename) {

        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(packagename, 0);
        } catch (PackageManager.NameNotFoundException e) {
            packageInfo = null;
        }
        if (packageInfo == null) {
            return false;
        } else {
            return true;
        }
    }
}
