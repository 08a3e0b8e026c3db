/*
 * Decides how a request to download an app is handled and then hands the app to the download task
 * manager. startDownloadChecked first sends appstatus 2 and 1 to MessageDispatcher, whose handler
 * acts on them later. It starts states 0, 1, 3 and 4 at once, and on a mobile network it asks the
 * user through a dialog before starting. startDownload compares free storage with the bytes still
 * to fetch. It then either marks the app state 4 or picks resume, pause or add by the app's state.
 * State changes are posted as sticky AppStateEvents and written through AppCache, so subscribers
 * and the stored row agree.
 */
package app.download.task2;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.torvenix.bamenshenqi.basecommons.view.dialog.BmCommonDialog;
import com.torvenix.bamenshenqi.download.utils.BmNetWorkUtils;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downframework.service.BMDownloadService;
import com.torvenix.downloadframework.R;
import com.lidroid.xutils.exception.DbException;

import app.ui.dialog.DialogFactory;
import download.cache.AppCache;
import app.download.install.DownloadFileUtils;
import app.download.install.DownloadInstaller;
import app.download.util.WifiSettings;
import app.modules.base.bus.event.AppStateEvent;
import app.modules.download.listener.DownloadProgressListener;

import java.util.concurrent.ExecutorService;

import org.greenrobot.eventbus.EventBus;

/**
 * A lazily created singleton: getInstance creates the instance on its first call without any
 * locking.
 */
public class DownloadDispatcher {
    public static DownloadDispatcher instance;
    public ExecutorService executor;

    public static DownloadDispatcher getInstance() {
        if (instance == null)
            instance = new DownloadDispatcher();
        return instance;
    }

    /**
     * isDown turns on the mobile-network prompt. When it is false, any state other than 0, 1, 3 or
     * 4 goes straight to startDownload. The dialog callbacks capture context and appInfo, so the
     * context must still be able to show a dialog and toasts when a button is pressed.
     */
    public void startDownloadChecked(Context context, AppInfo appInfo, boolean isDown) {

        // appstatus 2 goes to the launch-or-reinstall case. The context is stored first because
        // the handler reads it when the message is processed, not when it is sent.
        if (appInfo.getAppstatus() == 2) {
            MessageDispatcher.getInstance().setContext(context);
            MessageDispatcher.getInstance().sendMessage(MessageDispatcher.WHAT_CHECK_PACKAGE, appInfo);
            return;
        }
        // appstatus 1 shows only the message stored on appInfo, and the handler appends an
        // ellipsis to it.
        if (appInfo.getAppstatus() == 1) {
            appInfo.setToastMessage("正在安装，请稍后");
            MessageDispatcher.getInstance().setContext(context);
            MessageDispatcher.getInstance().sendMessage(MessageDispatcher.WHAT_SHOW_TOAST, appInfo);
            return;
        }
        // A lost connection only shows a toast. The method carries on, so the task manager still
        // gets the request.
        if (!BmNetWorkUtils.isNetworkAvailable()) {
            Toast.makeText(context, "网络已断开，请检查网络", Toast.LENGTH_SHORT).show();
        }
        Log.i("LJW", "down:" + appInfo.getState());
        // These states skip the network check. startDownload does nothing for 0 and 1 and pauses 3
        // and 4.
        if (appInfo.getState() == 4 || appInfo.getState() == 3 ||
                appInfo.getState() == 0 || appInfo.getState() == 1) {
            startDownload(context, appInfo);
        } else if (isDown && BmNetWorkUtils.isMobileNetwork()) {
            // The restart flag skips the prompt and starts directly, even on mobile data.
            if (appInfo.isRestartDownload()) {
                startDownload(context, appInfo);
            } else {
                // With the wifi-only switch on, the dialog offers to turn it off. Otherwise a
                // plain data-use warning is shown.
                if (WifiSettings.isWifiOnly(context)) {
                    BmCommonDialog dialog = DialogFactory.showWarningDialog(context, "目前处于非WIFI状态,您已开启只允许WIFI下载,是否关闭此开关,并允许数据流量继续下载?", new BmCommonDialog.Callback() {
                        @Override
                        public void onButtonClick(BmCommonDialog dialogInterface, int which) {
                            // Button 3 turns wifi-only off for good, marks the task as allowed on
                            // mobile data and starts it. Button 2 is the decline path, and any
                            // other button does nothing.
                            if (which == 3) {
                                WifiSettings.setWifiOnly(context, false);
                                appInfo.setIs4GDownload(true);
                                startDownload(context, appInfo);
                            } else if (which == 2) {
                                // Declining changes only a task in state 1 or 2, read when the
                                // button is pressed. That task is set to 4, announced and saved,
                                // and any other state is left as it is.
                                if (appInfo.getState() == 1 ||
                                        appInfo.getState() == 2) {
                                    appInfo.setIs4GDownload(false);
                                    appInfo.setState(4);
                                    EventBus.getDefault().postSticky(new AppStateEvent(appInfo));//发布应用状态改变消息
                                    AppCache.saveToDb(appInfo);
                                }
                            }

                        }
                    });
                    dialog.show();
                } else {
                    // Handles the buttons the same way as the wifi-only dialog, except that the
                    // wifi-only setting is not touched.
                    BmCommonDialog dialog = DialogFactory.showDialog(context, "检测到当前处于移动网络,继续下载将消耗流量,是否继续?", "等待WLAN", "继续", new BmCommonDialog.Callback() {
                        @Override
                        public void onButtonClick(BmCommonDialog dialogInterface, int which) {
                            if (which == 3) {
                                appInfo.setIs4GDownload(true);
                                startDownload(context, appInfo);
                            } else if (which == 2) {
                                if (appInfo.getState() == 1 ||
                                        appInfo.getState() == 2) {
                                    appInfo.setIs4GDownload(false);
                                    appInfo.setState(4);
                                    EventBus.getDefault().postSticky(new AppStateEvent(appInfo));//发布应用状态改变消息
                                    AppCache.saveToDb(appInfo);
                                }
                            }

                        }
                    });
                    dialog.show();
                }

            }

        } else {
            // Reached when isDown is false or the network is not mobile. The download starts
            // without asking.
            startDownload(context, appInfo);
        }
    }

    /**
     * Checks space first, then maps the current state to a task-manager call. 2 and 7 resume, 3
     * and 4 pause, 0 and 1 do nothing, and every other state, -1 included, adds a new task.
     */
    public void startDownload(Context context, AppInfo appInfo) {

        // For state -1 the downloaded-byte count is reset to 0, so the space check below asks for
        // the full game size.
        if (appInfo.getState() == -1) {
            appInfo.setFakeDownload(0);
        }
        // The space needed is gameSize minus the bytes already fetched. For example, a 500 MB game
        // with 200 MB done needs 300 MB free. When space is short, a task with a handler is paused
        // through the service, and state 4 is set and saved here only if that pause throws
        // DbException. A task without a handler is set to 4 directly.
        if (DownloadFileUtils.getAvailableStorageBytes() < appInfo.getGameSize() - appInfo.getFakeDownload()) {
            if (appInfo.getTaskHandler() != null) {
                try {
                    BMDownloadService.getDownloadTaskManager(context).pauseDownload(appInfo);
                } catch (DbException e) {
                    e.printStackTrace();
                    appInfo.setState(4);
                    EventBus.getDefault().postSticky(new AppStateEvent(appInfo));//发布应用状态改变消息
                    AppCache.saveToDb(appInfo);
                }
            } else {
                appInfo.setState(4);
                EventBus.getDefault().postSticky(new AppStateEvent(appInfo));//发布应用状态改变消息
                AppCache.saveToDb(appInfo);
            }
            // This toast is shown in every low-space case, after the state handling.
            Toast.makeText(context, R.string.kongjianbuzu, Toast.LENGTH_LONG).show();
            return;
        }
        // Any exception is printed and a toast is shown; a failed resume or add leaves appInfo's
        // state as it was.
        try {
            // All of the listener's methods are empty, so the progress that DownloadTaskCallback
            // forwards to it has no effect.
            DownloadProgressListener listener = new DownloadProgressListener() {
                @Override
                public void onStart() {

                }

                @Override
                public void onComplete() {

                }

                @Override
                public void onProgress(int progress) {

                }

                @Override
                public void onProgressChanged(int progress) {

                }
            };
            DownloadTaskCallback downloadTaskCallback = new DownloadTaskCallback(listener, appInfo);
            DownloadTaskManager downloadTaskManager = BMDownloadService.getDownloadTaskManager(context);
            switch (appInfo.getState()) {
                case 0:
                case 1:
                    break;
                case 2:
                    // Resuming from state 2 and state 7 and adding a new task keep autoRename off.
                    // Pausing from 3 and 4 turns it on.
                    appInfo.setAutoRename(false);
                    downloadTaskManager.resumeDownload(appInfo, downloadTaskCallback);
                    break;
                case 3:
                case 4:
                    appInfo.setAutoRename(true);
                    downloadTaskManager.pauseDownload(appInfo);
                    break;
                case 7:
                    // State 7 resumes into a known path. With no saved path, one is built from the
                    // base directory, the app name and the id, plus ".apk". With a saved path, the
                    // old files are deleted first and the same path is reused.
                    if (TextUtils.isEmpty(appInfo.getApksavedpath())) {
                        appInfo.setApksavedpath(DownloadFileUtils.baseDirWithSeparator + DownloadInstaller.buildApkFileName(appInfo.getAppname(), appInfo.getId()) + ".apk");
                    } else {
                        DownloadFileUtils.deleteDownloadFiles(appInfo.getApksavedpath());
                    }
                    appInfo.setAutoRename(false);
                    downloadTaskManager.resumeDownload(appInfo, downloadTaskCallback);
                    break;
                default:
                    Log.i("LJW", "addnew");
                    appInfo.setAutoRename(false);
                    downloadTaskManager.addDownload(appInfo, downloadTaskCallback);
                    break;
            }

        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(context, "下载失败，请重试", Toast.LENGTH_SHORT).show();
        }
    }

}
