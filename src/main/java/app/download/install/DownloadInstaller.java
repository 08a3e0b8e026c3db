/*
 * Turns DownloadInfo records into AppInfo objects, then carries a start-download or install
 * request through a replacement check, status routing and installation. Most build methods look in
 * AppCache first and assemble a fresh AppInfo only on a miss; buildNewAppInfo always builds a
 * fresh one. Each freshly built AppInfo gets its saved APK path from buildApkFileName.
 * startDownload and reportDownloadStart store a return link for the package and stop if
 * promptRedownloadIfReplaced shows its dialog. Otherwise dispatchDownloadState posts a mod-install
 * event, installs the finished file (sometimes after a reminder dialog), or hands the prepared
 * AppInfo to DownloadDispatcher.
 */
package app.download.install;

import android.content.Context;
import android.text.TextUtils;

import com.torvenix.bamenshenqi.download.utils.BmNetWorkUtils;
import com.torvenix.downframework.data.entity.AppInfo;

import app.common.AppInfoUtils;
import app.common.EventTracker;
import app.common.Logger;
import app.common.PrefsUtils;
import app.common.ToastUtils;
import app.download.event.InstallClickEvent;
import app.download.listener.DownloadButtonView;
import app.download.task.DownloadInfo;
import app.download.task2.AppActionManager;
import app.download.task2.DownloadDispatcher;
import app.download.task2.MessageDispatcher;
import app.download.util.ConvertUtils;
import app.download.util.SharedPrefs;
import app.download.util.SystemUserCache;
import app.event.ModInstallEvent;
import app.ui.dialog.DialogFactory;
import download.cache.AppCache;
import download.cache.AppCacheManager;

import java.io.File;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

public class DownloadInstaller {

    /**
     * On a cache hit for the package's app id, the cached AppInfo is returned with only its
     * speed-edition flag refreshed, from whether a speed URL is set. A null from AppCache.get is
     * passed through, and buildEditionAppInfo checks for it.
     */
    public static AppInfo buildDetailAppInfo(DownloadInfo downloadInfo) {
        int versionCode = 0;
        String apkVersionCode = downloadInfo.getPackageEntity().getVersionCode();
        // A missing version code stays 0; otherwise ConvertUtils.toInt parses it, with 0 as the
        // fallback.
        if (apkVersionCode != null) {
            versionCode = ConvertUtils.toInt(downloadInfo.getPackageEntity().getVersionCode(), 0);
        }

        AppInfo appInfo = null;
        if (AppCache.contains(downloadInfo.getPackageEntity().getAppId())) {
            appInfo = AppCache.get(downloadInfo.getPackageEntity().getAppId());
            if (appInfo != null) {
                appInfo.setHasSpeedEdition(!TextUtils.isEmpty(downloadInfo.getPackageEntity().getSpeedUrl()));
            }
        } else {
            appInfo = new AppInfo();
            appInfo.setHasSpeedEdition(!TextUtils.isEmpty(downloadInfo.getPackageEntity().getSpeedUrl()));
            appInfo.setDownloadUrl(downloadInfo.getPackageEntity().getDownloadUrl());
            appInfo.setAppname(downloadInfo.getFilePath());
            appInfo.setMasterName(downloadInfo.getFileName());
            appInfo.setNameSuffix(downloadInfo.getSavePath());
            // Example: file path "Star War" with app id 120 gives baseDirWithSeparator +
            // "StarWar100.apk".
            appInfo.setApksavedpath(DownloadFileUtils.baseDirWithSeparator + buildApkFileName(downloadInfo.getFilePath(), downloadInfo.getPackageEntity().getAppId()) + ".apk");
            appInfo.setIcon(downloadInfo.getVersionName());
            appInfo.setAppid(downloadInfo.getPackageEntity().getAppId());
            appInfo.setApppackagename(downloadInfo.getPackageEntity().getPackageName());
            appInfo.setFileMd5(downloadInfo.getPackageEntity().getDownloadUrlMd5());
            // An empty title becomes sign "0". The later branches compare sign with "1" and "3",
            // so "0" takes neither of them.
            if (TextUtils.isEmpty(downloadInfo.getTitle())) {
                appInfo.setSign("0");
            } else {
                appInfo.setSign(downloadInfo.getTitle());
            }

            appInfo.setVersioncode(versionCode);
            appInfo.setAppMd5(downloadInfo.getPackageEntity().getSignature());
            appInfo.setVersion(downloadInfo.getPackageEntity().getVersion());
            appInfo.setGameSize(downloadInfo.getPackageEntity().getSize());
            // Error code 1 sets mod name "mod"; any other code leaves it empty.
            appInfo.setModName(downloadInfo.getErrorCode() == 1 ? "mod" : "");
            appInfo.setIdentification(downloadInfo.getInstallState());
        }
        return appInfo;
    }

    /**
     * Starts from buildDetailAppInfo and rewrites fields by title. "1" switches the URL and MD5 to
     * the speed variants; "3" takes the URL from getSavedName and the package name from
     * getCategory; "2" only sets the sign. Any other title leaves the detail result unchanged.
     */
    public static AppInfo buildEditionAppInfo(DownloadInfo downloadInfo) {
        AppInfo appInfo = buildDetailAppInfo(downloadInfo);
        if (appInfo == null) {
            return null;
        }
        if ("1".equals(downloadInfo.getTitle())) {
            appInfo.setDownloadUrl(downloadInfo.getPackageEntity().getSpeedUrl());
            appInfo.setFileMd5(downloadInfo.getPackageEntity().getSpeedUrlMd5());
            appInfo.setSign("1");
        } else if ("3".equals(downloadInfo.getTitle())) {
            appInfo.setDownloadUrl(downloadInfo.getSavedName());
            appInfo.setApppackagename(downloadInfo.getCategory());
            appInfo.setSign("3");
        } else if ("2".equals(downloadInfo.getTitle())) {
            appInfo.setSign("2");
        }

        return appInfo;
    }

    /**
     * Keyed by getFileSize rather than the package's app id. That value is the cache key, the app
     * id and the base of the number in the APK file name, while the package's own app id is stored
     * as the history id. Sign is always "0" and no identification is set.
     */
    public static AppInfo buildHistoryAppInfo(DownloadInfo downloadInfo) {
        int versionCode = 0;
        String apkVersionCode = downloadInfo.getPackageEntity().getVersionCode();
        if (apkVersionCode != null) {
            versionCode = ConvertUtils.toInt(downloadInfo.getPackageEntity().getVersionCode(), 0);
        }

        AppInfo appInfo = null;
        if (AppCache.contains(downloadInfo.getFileSize())) {
            appInfo = AppCache.get(downloadInfo.getFileSize());
        } else {
            appInfo = new AppInfo();
            appInfo.setDownloadUrl(downloadInfo.getPackageEntity().getDownloadUrl());
            appInfo.setAppname(downloadInfo.getFilePath());
            appInfo.setApksavedpath(DownloadFileUtils.baseDirWithSeparator + buildApkFileName(downloadInfo.getFilePath(), downloadInfo.getFileSize()) + ".apk");
            appInfo.setIcon(downloadInfo.getVersionName());
            appInfo.setAppid(downloadInfo.getFileSize());
            appInfo.setHistoryId(downloadInfo.getPackageEntity().getAppId());
            appInfo.setApppackagename(downloadInfo.getPackageEntity().getPackageName());
            appInfo.setFileMd5(downloadInfo.getPackageEntity().getDownloadUrlMd5());
            appInfo.setSign("0");
            appInfo.setVersioncode(versionCode);
            appInfo.setAppMd5(downloadInfo.getPackageEntity().getSignature());
            appInfo.setVersion(downloadInfo.getPackageEntity().getVersion());
            appInfo.setGameSize(downloadInfo.getPackageEntity().getSize());
            appInfo.setModName(downloadInfo.getErrorCode() == 1 ? "mod" : "");
        }

        return appInfo;
    }

    /** The version-history list's form: the record's package, the game's name and icon, the record's id. */
    public static AppInfo buildHistoryAppInfo(app.core.base.data.entity.AppDownloadInfo info) {
        DownloadInfo downloadInfo = new DownloadInfo();
        downloadInfo.setPackageEntity(info.getAndroidPackage());
        downloadInfo.setFilePath(info.getAppName());
        downloadInfo.setVersionName(info.getIcon());
        // The history builder reads getFileSize as its cache key and app id, so the game's id has
        // to be placed here.
        downloadInfo.setFileSize(info.getAppId());
        return buildHistoryAppInfo(downloadInfo);
    }

    /**
     * On a miss this builds what buildDetailAppInfo builds, except that sign is always "0" and the
     * speed-edition flag is not set. A cache hit returns the cached object without changes.
     */
    public static AppInfo buildSimpleAppInfo(DownloadInfo downloadInfo) {
        int versionCode = 0;
        String apkVersionCode = downloadInfo.getPackageEntity().getVersionCode();
        if (apkVersionCode != null) {
            versionCode = ConvertUtils.toInt(downloadInfo.getPackageEntity().getVersionCode(), 0);
        }

        AppInfo appInfo = null;
        if (AppCache.contains(downloadInfo.getPackageEntity().getAppId())) {
            appInfo = AppCache.get(downloadInfo.getPackageEntity().getAppId());
        } else {
            appInfo = new AppInfo();
            appInfo.setDownloadUrl(downloadInfo.getPackageEntity().getDownloadUrl());
            appInfo.setAppname(downloadInfo.getFilePath());
            appInfo.setMasterName(downloadInfo.getFileName());
            appInfo.setNameSuffix(downloadInfo.getSavePath());
            appInfo.setApksavedpath(DownloadFileUtils.baseDirWithSeparator + buildApkFileName(downloadInfo.getFilePath(), downloadInfo.getPackageEntity().getAppId()) + ".apk");
            appInfo.setIcon(downloadInfo.getVersionName());
            appInfo.setAppid(downloadInfo.getPackageEntity().getAppId());
            appInfo.setApppackagename(downloadInfo.getPackageEntity().getPackageName());
            appInfo.setFileMd5(downloadInfo.getPackageEntity().getDownloadUrlMd5());
            appInfo.setSign("0");
            appInfo.setVersioncode(versionCode);
            appInfo.setAppMd5(downloadInfo.getPackageEntity().getSignature());
            appInfo.setVersion(downloadInfo.getPackageEntity().getVersion());
            appInfo.setGameSize(downloadInfo.getPackageEntity().getSize());
            appInfo.setModName(downloadInfo.getErrorCode() == 1 ? "mod" : "");
            appInfo.setIdentification(downloadInfo.getInstallState());
        }
        return appInfo;
    }

    /**
     * Fills in "1.0.0" on the passed DownloadInfo itself when its desc is empty. The version code
     * is parsed from getApkUrl, defaulting to 0.
     */
    public static AppInfo buildAppInfo(DownloadInfo downloadInfo) {
        int versionCode = 0;
        if (TextUtils.isEmpty(downloadInfo.getDesc())) {
            downloadInfo.setDesc("1.0.0");
        }

        if (downloadInfo.getApkUrl() != null) {
            versionCode = ConvertUtils.toInt(downloadInfo.getApkUrl(), 0);
        }

        AppInfo appInfo = null;
        // Looked up by getFileSize, which on a miss also supplies the app id and the base of the
        // number in the file name.
        if (AppCache.contains(downloadInfo.getFileSize())) {
            appInfo = AppCache.get(downloadInfo.getFileSize());
        } else {
            // This builder reads different DownloadInfo getters from the package-entity builders;
            // for example, the download URL comes from getAppName and the package name from
            // getIconUrl.
            appInfo = new AppInfo();
            appInfo.setFileMd5(downloadInfo.getVersion());
            appInfo.setGameSize(downloadInfo.getDownloadId());
            appInfo.setDownloadUrl(downloadInfo.getAppName());
            appInfo.setAppname(downloadInfo.getFilePath());
            appInfo.setMasterName(downloadInfo.getFileName());
            appInfo.setNameSuffix(downloadInfo.getSavePath());
            appInfo.setVersion(downloadInfo.getDesc());
            appInfo.setApksavedpath(DownloadFileUtils.baseDirWithSeparator + buildApkFileName(downloadInfo.getFilePath(), downloadInfo.getFileSize()) + ".apk");
            appInfo.setIcon(downloadInfo.getVersionName());
            appInfo.setAppid(downloadInfo.getFileSize());
            appInfo.setApppackagename(downloadInfo.getIconUrl());
            appInfo.setSign(downloadInfo.getTitle());
            appInfo.setVersioncode(versionCode);
        }

        // Runs after both branches, so a cached AppInfo also has its app MD5 replaced by getMd5.
        appInfo.setAppMd5(downloadInfo.getMd5());
        return appInfo;
    }

    /**
     * Same field mapping as a cache miss in buildAppInfo, but AppCache is never consulted, so each
     * call returns a new object. Like buildAppInfo, it writes "1.0.0" back into an empty desc on
     * the passed DownloadInfo.
     */
    public static AppInfo buildNewAppInfo(DownloadInfo downloadInfo) {
        if (TextUtils.isEmpty(downloadInfo.getDesc())) {
            downloadInfo.setDesc("1.0.0");
        }
        int versionCode = 0;
        if (downloadInfo.getApkUrl() != null) {
            versionCode = ConvertUtils.toInt(downloadInfo.getApkUrl(), 0);
        }

        AppInfo appInfo = new AppInfo();
        appInfo.setFileMd5(downloadInfo.getVersion());
        appInfo.setGameSize(downloadInfo.getDownloadId());
        appInfo.setDownloadUrl(downloadInfo.getAppName());
        appInfo.setAppname(downloadInfo.getFilePath());
        appInfo.setMasterName(downloadInfo.getFileName());
        appInfo.setNameSuffix(downloadInfo.getSavePath());
        appInfo.setVersion(downloadInfo.getDesc());
        appInfo.setApksavedpath(DownloadFileUtils.baseDirWithSeparator + buildApkFileName(downloadInfo.getFilePath(), downloadInfo.getFileSize()) + ".apk");
        appInfo.setIcon(downloadInfo.getVersionName());
        appInfo.setAppid(downloadInfo.getFileSize());
        appInfo.setApppackagename(downloadInfo.getIconUrl());
        appInfo.setSign(downloadInfo.getTitle());
        appInfo.setVersioncode(versionCode);
        appInfo.setAppMd5(downloadInfo.getMd5());
        return appInfo;
    }

    public static String buildApkFileName(String appName, long appId) {
        String name = appName;
        if (!TextUtils.isEmpty(appName)) {
            // Removes whitespace and the characters \ / : * ? " < > | from the name.
            name = Pattern.compile("[\\s\\\\/:\\*\\?\\\"<>\\|]").matcher(appName).replaceAll("");
        }
        // Appends appId minus 20. Example: "Tower: Run" with 1020 gives "TowerRun1000"; a null
        // name is concatenated as the text null.
        return name + (appId - 20);
    }

    /**
     * 开始下载
     */
    public static void startDownload(Context context, AppInfo info, DownloadButtonView downloadButtonView, String packString) {
        // Without a package name nothing happens, since the stored link is keyed by it.
        if (TextUtils.isEmpty(info.getApppackagename())) {
            return;
        }
        // A supplied pack string is stored as is. Otherwise a details link is stored that uses
        // historyId when it is positive, else appid; e.g. historyId 0 with appid 77 gives
        // appId=77.
        if (!TextUtils.isEmpty(packString)) {
            SharedPrefs.setPackString(info.getApppackagename(), packString);
        } else {
            SharedPrefs.setPackString(info.getApppackagename(), "bm://app.details?pageCode=details&appId=" + (info.getHistoryId() > 0 ? info.getHistoryId() : info.getAppid()));
        }

        // True means the replacement dialog is showing and handles any restart itself, so this
        // call stops here.
        if (promptRedownloadIfReplaced(context, info)) {
            return;
        }
        startDownloadWithListener(context, info, downloadButtonView);
    }

    /**
     * 开始下载
     */
    public static void startDownloadWithListener(Context context, AppInfo appInfo, DownloadButtonView downloadButtonView) {
        EventTracker.trackEventWithLabel(context, "全部应用_开始下载", appInfo.getAppname());
        // State and status come from the prepared AppInfo, but dispatchDownloadState still reads
        // the sign and the APK path from the original appInfo.
        AppInfo prepare = AppCache.prepare(appInfo);
        int appStatus = prepare.getAppstatus();
        int state = prepare.getState();

        // The button view is bound only while the network is available, and a second time when the
        // pair counts as in progress. The dispatch below runs regardless of the network.
        if (BmNetWorkUtils.isNetworkAvailable()) {
            if (downloadButtonView != null) {
                downloadButtonView.bindAppInfo(prepare);
                if (DownloadBadgeController.isInProgress(state, appStatus)) {
                    downloadButtonView.bindAppInfo(prepare);
                }
            }
        }
        dispatchDownloadState(state, appStatus, context, appInfo, prepare, true);
    }


    /**
     * Unlike startDownload, this always overwrites the stored link with the details link. It
     * routes on the passed info's own state and status and passes AppCache.prepare's result along
     * as the prepared object.
     */
    public static void reportDownloadStart(Context context, AppInfo info, boolean listLayout) {
        EventTracker.trackEventWithLabel(context, AppInfoUtils.getVersionName(context) + " " + "所有开始下载的应用", info.getAppname() + "开始下载了");
        SharedPrefs.setPackString(info.getApppackagename(), "bm://app.details?pageCode=details&appId=" + (info.getHistoryId() > 0 ? info.getHistoryId() : info.getAppid()));
        if (promptRedownloadIfReplaced(context, info)) {
            return;
        }

        int appstatus = info.getAppstatus();
        dispatchDownloadState(info.getState(), appstatus, context, info, AppCache.prepare(info), listLayout);
    }

    /**
     * Returns true only when it shows the dialog: the package is reported as replaced, and the
     * entry is not in state 7, state 2 or appstatus 3. Null info gives false.
     */
    public static boolean promptRedownloadIfReplaced(Context context, AppInfo info) {
        if (info == null) {
            return false;
        }

        AppCacheManager manager = AppCacheManager.getInstance();
        if (manager.isReplaced(info) && info.getState() != 7 && info.getAppstatus() != 3 && info.getState() != 2) {
            DialogFactory.showWarningTextDialog(context, "提示", "检测到游戏包有替换，建议重新下载", (dialog, which) -> {
                // Only callback code 3 resets the task, flags the URL for reset and restarts the
                // download; any other code does nothing here.
                if (which == 3) {
                    Logger.logDebug("dev", "游戏包有替换,重新下载");
                    manager.resetTask(info);
                    info.setResetUrl(true);
                    DownloadRestarter.INSTANCE.restartDownload(context, info);
                }
            }).show();
            return true;
        }
        return false;
    }

    public static void dispatchDownloadState(int state, int appStatus, Context context, AppInfo info, AppInfo prepare, boolean listLayout) {
        // Checked before the finished test because state 5 with appStatus 0 would also pass
        // isFinishedDownload. Sign "3" entries therefore post a sticky ModInstallEvent instead of
        // installing.
        if (TextUtils.equals("3", info.getSign()) && appStatus == 0 && state == 5) {
            EventBus.getDefault().postSticky(new ModInstallEvent(info));
            return;
        }
        // State 5 with appStatus 0 or 3 goes to install. Every other pair, including state 5 with
        // appStatus 1 or 2, goes to DownloadDispatcher with the prepared AppInfo.
        if (DownloadBadgeController.isFinishedDownload(state, appStatus)
                || DownloadBadgeController.isFinishedPending(state, appStatus)) {
            boolean isRemind = PrefsUtils.getBooleanFromFile(context, "alert_bamencoins", "gain_coins_tips");
            SystemUserCache server = SystemUserCache.getCache();
            // The reminder shows only while the preference is false and the task count is below
            // its limit; e.g. 2 of 3 shows it, while 3 of 3 installs straight away.
            if (!isRemind && server.userTaskTimes < server.upLimit) {
                InstallReminderDialog remindDialog = new InstallReminderDialog(context);
                // Toggling the box writes the preference at once, so the choice is kept even if
                // the user never confirms.
                remindDialog.getCheckBox().setOnCheckedChangeListener((buttonView, isChecked) -> {
                    if (isChecked) {
                        PrefsUtils.putBooleanToFile(context, "alert_bamencoins", "gain_coins_tips", true);
                        EventTracker.trackEventWithLabel(context, "全部应用_下载完成点击提示不再提醒进行安装", info.getAppname());
                    } else {
                        PrefsUtils.putBooleanToFile(context, "alert_bamencoins", "gain_coins_tips", false);
                        EventTracker.trackEventWithLabel(context, "全部应用_下载完成点击提示知道了进行安装", info.getAppname());
                    }
                });
                // On this branch, installation starts only from this listener.
                remindDialog.getConfirmButton().setOnClickListener(view -> {
                    remindDialog.dismiss();
                    installIfFileExists(info, context, prepare);
                });
                remindDialog.show();
            } else {
                installIfFileExists(info, context, prepare);
            }
        } else {
            DownloadDispatcher.getInstance().startDownloadChecked(context, prepare, listLayout);
        }
    }

    /**
     * Sign "1" logs the speed-pack event and posts nothing. Any other sign logs a different event
     * and posts a sticky InstallClickEvent. Saved path, package, URL and app id then go to
     * AppActionManager.
     */
    public static void installApk(Context context, AppInfo info, AppInfo appInfo) {
        if (TextUtils.equals("1", info.getSign())) {
            EventTracker.trackEventWithLabel(context, "游戏加速包点击安装", info.getAppname());
        } else {
            EventTracker.trackEventWithLabel(context, "全部应用_下载完成直接点击了安装按钮", info.getAppname());
            EventBus.getDefault().postSticky(new InstallClickEvent(info));
        }
        AppActionManager.getInstance().recordAndStartDownload(context, info.getApksavedpath(), info.getApppackagename(), info.getDownloadUrl(), info.getAppid());
    }

    public static void installIfFileExists(AppInfo info, Context context, AppInfo appInfo) {
        // An empty saved path returns silently, with no toast.
        if (TextUtils.isEmpty(info.getApksavedpath())) {
            return;
        }
        File file = new File(info.getApksavedpath());
        if (file.exists()) {
            installApk(context, info, appInfo);
        } else {
            // When the file is gone, the prepared AppInfo, not info, is set to appstatus 0 and
            // state 8. It is saved, sent as a refresh message, and the user is told to download
            // again.
            appInfo.setAppstatus(0);
            appInfo.setState(8);
            AppCache.saveToDb(appInfo);
            MessageDispatcher.getInstance().setContext(context);
            MessageDispatcher.getInstance().sendMessage(MessageDispatcher.WHAT_REFRESH_FROM_HTTPTASK, appInfo);
            ToastUtils.showToast(context, "文件不存在，请重新下载");
        }
    }
}
