/*
 * Turns the download engine's callbacks for one AppInfo into state numbers on that AppInfo and
 * sticky EventBus events. Progress sets state 2 and forwards a percentage to the
 * DownloadProgressListener. onFailure compares the partly written APK on disk with the task's
 * total size to choose between 5, 4 and 3. onSuccess sets 5 and posts CloseServiceNotice when no
 * app in the manager's list is still active. DownloadDispatcher passes the same AppInfo object to
 * this callback and to the task manager, so the state written here is visible to both.
 */
package app.download.task2;

import android.app.Service;
import android.content.Context;
import android.text.TextUtils;

import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downframework.data.entity.CloseServiceNotice;
import com.torvenix.downframework.data.entity.DeletTaskResumDownloadEvent;
import com.torvenix.downframework.service.BMDownloadService;

import app.download.listener.DownloadListener;
import app.download.task.DownloadTaskBase;
import app.event.AppInfoStickyEvent;
import app.modules.base.bus.event.AppStateEvent;
import app.core.download.data.event.DownloadStateEvent;
import app.modules.download.listener.DownloadProgressListener;

import java.io.File;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class DownloadTaskCallback extends DownloadListener {
    /**
     * Each use checks it for null first, so it may be null.
     */
    public DownloadProgressListener callback;

    public AppInfo appInfo;
    public Service service;

    public DownloadTaskCallback(DownloadProgressListener callback, AppInfo appInfo) {
        this.callback = callback;
        this.appInfo = appInfo;
    }

    @Override
    public void onResponseCode(int errCode) {
        // Only response code 9 is acted on: the state becomes 9 and is posted. Every other code is
        // ignored.
        if (errCode == 9) {
            appInfo.setState(9);
            EventBus.getDefault().postSticky(new AppStateEvent(appInfo));//发布应用状态改变消息
        }


    }

    @Override
    public void onCancel() {
        // Cancel always sets state 4, but it posts AppInfoStickyEvent rather than AppStateEvent.
        // DeletTaskResumDownloadEvent is posted non-sticky, and only when isDelSucceed is true.
        appInfo.setState(4);
        if (appInfo.isDelSucceed()) {
            EventBus.getDefault().post(new DeletTaskResumDownloadEvent(appInfo));
        }

        EventBus.getDefault().postSticky(new AppInfoStickyEvent(appInfo));
    }

    @Override
    public void onFinish() {
        // Calls the listener's onStart, not onComplete. The next line reads getTaskEntity()
        // without a null check, so the entity must exist whenever onFinish runs.
        if (callback != null) {
            callback.onStart();
        }
        appInfo.setState(appInfo.getTaskEntity().getTaskStatus());
        appInfo.setGameId(String.valueOf(System.currentTimeMillis()));

        EventBus.getDefault().postSticky(new DownloadStateEvent(appInfo));//发布下载状态改变消息
    }

    @Override
    public void onProgress(long progress, long max) {
        // The percentage uses long arithmetic, so 30 of 120 bytes gives 25. A max of 0 or less
        // skips both forwards. Negative progress is filtered out for onProgress but not for
        // onProgressChanged.
        if (callback != null && progress >= 0 && max > 0) {
            callback.onProgress((int) (progress * 100 / max));
        }
        // Every progress tick sets state 2 and posts a sticky event, one event per callback.
        appInfo.setState(2);

        EventBus.getDefault().postSticky(new AppStateEvent(appInfo));//发布应用状态改变消息
        if (callback != null && max > 0) {
            callback.onProgressChanged((int) (progress * 100 / max));
        }
    }

    @Override
    public void onFailure(Call call, int errCode, Exception error) {
        // For errors other than range, file-creation and network, the state starts at 4. If the
        // file on disk already has the task's total size, the download counts as finished (5) and
        // the method returns early.
        if (errCode != DownloadTaskBase.ERROR_RANGE && errCode != DownloadTaskBase.ERROR_CREATE_FILE && errCode != DownloadTaskBase.ERROR_NETWORK) {
            appInfo.setState(4);


            // Below 100% a full file also raises progress to 100. At 100% only the state is
            // corrected, and the event is posted only when the state changes.
            if (appInfo.getProgress() != 100) {
                if (!TextUtils.isEmpty(appInfo.getApksavedpath())) {
                    File file = new File(appInfo.getApksavedpath());
                    // getTaskEntity() is used here without a null check, so the entity must exist
                    // whenever a saved path is set.
                    if (file.exists() && file.length() > 0 && file.length() == appInfo.getTaskEntity().getTotalSize()) {
                        appInfo.setState(5);
                        appInfo.setProgress(100);
                        EventBus.getDefault().postSticky(new AppStateEvent(appInfo));//发布应用状态改变消息
                        return;
                    }

                }
            } else {
                if (!TextUtils.isEmpty(appInfo.getApksavedpath())) {
                    File file = new File(appInfo.getApksavedpath());
                    if (file.exists() && file.length() > 0 && file.length() == appInfo.getTaskEntity().getTotalSize()) {
                        if (appInfo.getState() != 5) {
                            appInfo.setState(5);
                            EventBus.getDefault().postSticky(new AppStateEvent(appInfo));//发布应用状态改变消息
                        }
                        return;
                    }
                }
            }
        } else {
            // For range errors below 100%, the file is checked against the task's total size. A
            // full file means done (5). A non-empty shorter file with a known total keeps state 4,
            // for example 400 of 1000 bytes. An empty file, an oversized one such as 1200 of 1000,
            // or one with an unknown total of 0 is deleted, and the state falls through to 3.
            if (appInfo.getProgress() != 100 && errCode == DownloadTaskBase.ERROR_RANGE) {
                if (!TextUtils.isEmpty(appInfo.getApksavedpath())) {
                    File file = new File(appInfo.getApksavedpath());
                    if (file.exists()) {
                        if (file.length() > 0 && file.length() == appInfo.getTaskEntity().getTotalSize()) {
                            appInfo.setState(5);
                            appInfo.setProgress(100);
                            EventBus.getDefault().postSticky(new AppStateEvent(appInfo));//发布应用状态改变消息
                            return;

                        } else if (file.length() > 0 && appInfo.getTaskEntity().getTotalSize() != 0
                                && file.length() < appInfo.getTaskEntity().getTotalSize()) {
                            appInfo.setState(4);
                            EventBus.getDefault().postSticky(new AppStateEvent(appInfo));//发布应用状态改变消息
                            return;

                        } else {
                            file.delete();//文件大小为0或者未知删除
                        }

                    }
                }
            } else {
                // Uses the same file check for range errors at 100%, except that progress is not
                // rewritten and state 5 is posted only when it changes. Network and file-creation
                // errors skip the file check entirely.
                if (!TextUtils.isEmpty(appInfo.getApksavedpath()) && errCode == DownloadTaskBase.ERROR_RANGE) {
                    File file = new File(appInfo.getApksavedpath());
                    if (file.exists()) {
                        if (file.length() > 0 && file.length() == appInfo.getTaskEntity().getTotalSize()) {
                            if (appInfo.getState() != 5) {
                                appInfo.setState(5);
                                EventBus.getDefault().postSticky(new AppStateEvent(appInfo));//发布应用状态改变消息
                            }

                            return;
                        } else if (file.length() > 0 && appInfo.getTaskEntity().getTotalSize() != 0
                                && file.length() < appInfo.getTaskEntity().getTotalSize()) {
                            appInfo.setState(4);
                            EventBus.getDefault().postSticky(new AppStateEvent(appInfo));//发布应用状态改变消息
                            return;

                        } else {
                            file.delete();//文件大小为0或者未知删除
                        }

                    }
                }
            }

            // Reached by network and file-creation errors, and by range errors whose file had no
            // path, was missing or was deleted. The post below covers both outer branches.
            appInfo.setState(3);
        }
        EventBus.getDefault().postSticky(new AppStateEvent(appInfo));//发布应用状态改变消息
    }

    @Override
    public void onSuccess(Object fileLoc) {

        appInfo.setState(5);
        appInfo.setGameName(String.valueOf(System.currentTimeMillis()));//保存下载成功时间

        // DownloadTaskManager.appContext is static. If it is not set yet, the service-close check
        // is skipped, but both events below are still posted.
        Context appContext = DownloadTaskManager.appContext;
        if (appContext != null) {
            DownloadTaskManager mDownLoadTaskManager = BMDownloadService.getDownloadTaskManager(appContext);
            /*标识服务关闭*/
            if (mDownLoadTaskManager != null) {
                List<AppInfo> list = mDownLoadTaskManager.getAppInfoList();
                if (list != null && list.size() != 0) {
                    boolean isfinish = false;
                    for (AppInfo mAppInfo : list) {
                        // An app counts as active when its appstatus is not 2 and its state is 0,
                        // 1 or 2. CloseServiceNotice is posted only when no app in a non-empty
                        // list is active. A null or empty list posts nothing.
                        if (mAppInfo.getAppstatus() != 2 &&
                                (mAppInfo.getState() == 0 || mAppInfo.getState() == 2 || mAppInfo.getState() == 1)) {
                            isfinish = true;
                            break;
                        }

                    }
                    if (!isfinish) {
                        EventBus.getDefault().postSticky(new CloseServiceNotice());
                    }
                }
            }
        }
        // AppStateEvent and then DownloadStateEvent are both posted, after the close check.
        EventBus.getDefault().postSticky(new AppStateEvent(appInfo));//发布应用状态改变消息

        EventBus.getDefault().postSticky(new DownloadStateEvent(appInfo));//发布下载状态改变消息

    }


}
