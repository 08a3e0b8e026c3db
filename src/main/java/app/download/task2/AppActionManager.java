/*
 * Handles two user actions on a listed app: opening it and recording that its download has
 * started. launchOrReinstall first checks the device's package list, then the plugin container's
 * installed list. If neither has the package, it marks the app's entry as uninstalled and has
 * MessageDispatcher refresh the app status and show a toast. recordAndStartDownload writes a task
 * row through TaskInfoDao and runs a TaskReporter on a new thread. Both methods set the
 * dispatcher's context before sending, and TaskInfoDao must already be initialized.
 */
package app.download.task2;

import android.content.Context;

import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downframework.utils.Plug32Utils;

import app.common.AppInfoUtils;
import download.cache.AppCache;
import app.download.install.PackageUtils;
import app.download.util.SystemUserCache;
import app.report.TaskReporter;
import app.taskinfo.TaskInfo;
import app.taskinfo.TaskInfoDao;

public class AppActionManager {

    /**
     * Created on the first getInstance call and reused after that.
     */
    public static AppActionManager instance;
    /**
     * SharedPreferences key whose long value recordAndStartDownload stores as the task's user id;
     * 0 is used when the key is absent.
     */
    public static final String APP_ID_KEY = "com.brimeria.hongguo.id";

    public static AppActionManager getInstance() {

        if (instance == null) {
            instance = new AppActionManager();
        }
        return instance;
    }

    public void launchOrReinstall(Context context, AppInfo appInfo) {

        // Installed on the device: the app's task record is switched to type 0 and stamped with
        // the launch time, the package is launched, and a start-task message is sent.
        if (PackageUtils.isInstalled(context, appInfo.getApppackagename())) {
            TaskInfo taskInfo = TaskInfoDao.getInstance().findByAppId(appInfo.getAppid());
            taskInfo.setType(0);
            taskInfo.setLaunchTimes(System.currentTimeMillis());
            TaskInfoDao.getInstance().update(taskInfo);

            PackageUtils.launchPackage(context, appInfo.getApppackagename());
            MessageDispatcher.getInstance().setContext(context);
            MessageDispatcher.getInstance().sendMessage(MessageDispatcher.WHAT_START_TYPETASK, appInfo);
        } else {
            //未安装
            if (Plug32Utils.Companion.getInstance().getInstalledPackages().contains(appInfo.getApppackagename())) {

                // Present only in the plugin container: the app is started there with the cached
                // user's id and token and this app's version code, with the app id and user id
                // narrowed to int.
                Plug32Utils.Companion.getInstance().startGameLoading(context, (int) appInfo.getAppid(), appInfo.getApppackagename(), appInfo.getAppname(),
                        (int) SystemUserCache.getCache().id, 4,
                        16, SystemUserCache.getCache().token, String.valueOf(AppInfoUtils.getVersionCode(context)));
            } else {
                //内置没有安装, 这时候需要判断之前有没有安装过
                com.torvenix.downframework.data.entity.AppInfo installedAppInfo = AppCache.get(appInfo.getAppid());
                // No cached record: the passed-in AppInfo is set to status 0 and used for the
                // refresh and toast messages without being saved.
                if (installedAppInfo == null) {
                    appInfo.setAppstatus(0);
                    appInfo.setToastMessage("发现您已经卸载该应用，请重新安装");
                    MessageDispatcher.getInstance().setContext(context);
                    MessageDispatcher.getInstance().sendMessage(MessageDispatcher.WHAT_REFRESH_FROM_APPSTATUS, appInfo);
                    MessageDispatcher.getInstance().sendMessage(MessageDispatcher.WHAT_SHOW_TOAST, appInfo);
                } else {
                    //有安装过了
                    installedAppInfo.setAppstatus(0);
                    // Cached record found: status 0 is written to the database before the same two
                    // messages go out with the cached object.
                    AppCache.saveToDb(installedAppInfo);

                    installedAppInfo.setToastMessage("发现您已经卸载该应用，请重新安装");
                    MessageDispatcher.getInstance().setContext(context);
                    MessageDispatcher.getInstance().sendMessage(MessageDispatcher.WHAT_REFRESH_FROM_APPSTATUS, installedAppInfo);
                    MessageDispatcher.getInstance().sendMessage(MessageDispatcher.WHAT_SHOW_TOAST, installedAppInfo);
                }
            }
        }
    }

    /**
     * Inserts a type-1 task row stamped with the current time, then reports in the background.
     * appPackageName and appName go only to the reporter, and downloadUrl is not read here.
     */
    public void recordAndStartDownload(Context context, final String appPackageName, final String appName,
                                       final String downloadUrl, final long appId) {

        long userId = context.getSharedPreferences("BAMENCommon", Context.MODE_PRIVATE).getLong(APP_ID_KEY, 0);
        TaskInfo taskInfo = new TaskInfo(1, userId, appId, System.currentTimeMillis());
        //保存到数据库
        TaskInfoDao.getInstance().insert(taskInfo);

        MessageDispatcher.getInstance().setContext(context);
        TaskReporter taskReporter = new TaskReporter(context, MessageDispatcher.getInstance(), appPackageName, appName, appId);
        new Thread(taskReporter).start();
    }
}
