/*
 * Sits between the download engine and an inner listener such as DownloadTaskCallback. Each
 * callback first copies the task entity's status onto appInfo. In progress, cancel and success the
 * row is saved before the inner listener runs, while in failure it is saved after. Only on
 * failure, then, do the inner listener's own state changes reach the database through this class.
 * Finish saves nothing. Progress and finish update one notification per app id, using a single
 * builder that is reused, and cancel, failure and success remove it.
 */
package app.download.task2;

import android.app.Notification;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downloadframework.R;
import com.lidroid.xutils.exception.DbException;

import app.common.AppBranding;
import app.download.listener.DownloadListener;
import app.download.task.DownloadTaskBase;
import app.download.task.TaskEntity;
import app.notify.NotificationHelper;
import com.lidroid.xutils.util.LogUtils;

import java.io.IOException;

import okhttp3.Call;

/**
 * Wraps another DownloadListener. It keeps appInfo and its database row in step with the task,
 * forwards every callback to listener, and mirrors progress in a notification.
 */
public class NotificationProgressListener extends DownloadListener {

    public NotificationHelper notifier;
    public AppInfo appInfo;
    public Context mContext;
    public DownloadListener listener;
    /**
     * Built lazily by getNotificationBuilder and reused afterwards. Later updates edit the same
     * builder, so settings such as the progress bar carry over.
     */
    public Notification.Builder notificationBuilder;

    public NotificationProgressListener(Context downloadService, AppInfo appInfo, DownloadListener listener) {
        super();
        this.listener = listener;
        this.appInfo = appInfo;
        this.mContext = downloadService;
        notifier = new NotificationHelper(downloadService);
    }

    @Override
    public void onProgress(long readLen, long contentLen) {
        // The status comes from the task entity when it has one; otherwise the earlier state
        // stays.
        TaskEntity taskEntity = appInfo.getTaskEntity();
        if (taskEntity != null) {
            appInfo.setState(taskEntity.getTaskStatus());
        }

        // contentLen is stored as both file length and game size, and readLen as fakeDownload.
        // These are the two values DownloadDispatcher's space check subtracts.
        appInfo.setFileLength(contentLen);//设置文件总大小
        appInfo.setGameSize(contentLen);
        appInfo.setFakeDownload(readLen);
        int percent = 0;
        // The percentage is computed in long arithmetic before the int cast, so 750 of 1000 bytes
        // gives 75. An unknown or zero length leaves it at 0.
        if (contentLen > 0) {
            percent = (int) (readLen * 100 / contentLen);
        }
        appInfo.setProgress(percent);
        Log.e("LJW", "percent:" + percent);
        try {
            // The row is written on every progress callback. A database failure is only logged,
            // and the callback carries on.
            DownloadTaskManager.dbManager.saveOrUpdate(appInfo);


        } catch (DbException e) {

            LogUtils.e(e.getMessage(), e);

        }
        if (listener != null) {

            listener.onProgress(readLen, contentLen);
        }
        notificationBuilder = getNotificationBuilder()
                .setContentTitle(appInfo.getAppname())
                .setContentText("正在下载")
                .setProgress(100,
                        percent, false);

        // The app id cast to int is the notification id, so each app has one notification, which
        // cancelNotification removes.
        notifier.showNotification((int) appInfo.getAppid(), notificationBuilder);

    }

    @Override
    public void onCancel() {
        TaskEntity taskEntity = appInfo.getTaskEntity();
        // A cancel for a task in state -1 is ignored unless isDelSucceed is true. In that case
        // there is no save, no forward and no notification removal.
        if (appInfo.isDelSucceed() || appInfo.getState() != -1) {
            if (taskEntity != null) {
                appInfo.setState(taskEntity.getTaskStatus());
            }
            try {
                DownloadTaskManager.dbManager.saveOrUpdate(appInfo);

            } catch (DbException e) {
                LogUtils.e(e.getMessage(), e);
            }
            if (listener != null) {
                listener.onCancel();
            }
            notifier.cancelNotification((int) appInfo.getAppid());
        }


    }

    @Override
    public void onFinish() {
        TaskEntity taskEntity = appInfo.getTaskEntity();
        if (taskEntity != null) {
            appInfo.setState(taskEntity.getTaskStatus());
        }
        if (listener != null) {
            listener.onFinish();
        }
        // The reused builder keeps the last progress bar, while the text changes to waiting.
        notificationBuilder = getNotificationBuilder()
                .setContentTitle(appInfo.getAppname())
                .setContentText("等待下载");
        notifier.showNotification((int) appInfo.getAppid(), notificationBuilder);
    }

    /**
     * On first use, creates the builder with the app's display name from AppBranding.
     */
    public Notification.Builder getNotificationBuilder() {
        if (notificationBuilder == null) {
            notificationBuilder = notifier.buildNotification(AppBranding.getAppName(mContext),
                    "准备下载");

        }
        return notificationBuilder;
    }

    @Override
    public void onFailure(Call call, int errCode, Exception error) {
        // Running out of space is detected by matching the exception text. This toast appears in
        // addition to any code-specific toast below.
        if (error instanceof IOException && error.toString().contains("java.io.IOException: write failed: ENOSPC (No space left on device)")) {
            Toast.makeText(mContext, R.string.kongjianbuzu, Toast.LENGTH_LONG).show();
        }
        // Codes 306, range, 309, 310 and 311 show nothing. Unknown codes are only logged, which
        // calls error.toString(), so error must be non-null on that path.
        switch (errCode) {//自定义错误
            case 301:
                Toast.makeText(mContext, "下载文件失败，非法的请求参数", Toast.LENGTH_LONG).show();
                break;
            case DownloadTaskBase.ERROR_NETWORK:
                Toast.makeText(mContext, "文件下载失败，请重试", Toast.LENGTH_LONG).show();
                break;
            case DownloadTaskBase.ERROR_RESPONSE:
                Toast.makeText(mContext, "文件错误，下载失败", Toast.LENGTH_LONG).show();
                break;
            case DownloadTaskBase.ERROR_CREATE_FILE:
                Toast.makeText(mContext, "下载文件失败，本地创建文件失败", Toast.LENGTH_LONG).show();
                break;
            case 305:
                Toast.makeText(mContext, "文件错误，下载失败", Toast.LENGTH_LONG).show();
                break;
            case 306:
            case DownloadTaskBase.ERROR_RANGE:
            case 309:
            case 310:
            case 311:
                break;
            default:
                Log.e("LJW", error.toString());
                break;

        }
        TaskEntity taskEntity = appInfo.getTaskEntity();
        if (taskEntity != null) {
            appInfo.setState(taskEntity.getTaskStatus());
        }
        if (listener != null) {
            listener.onFailure(call, errCode, error);
        }
        // Saved after the inner listener, so when that listener is a DownloadTaskCallback, the 3,
        // 4 or 5 it picked is what reaches the database.
        try {
            DownloadTaskManager.dbManager.saveOrUpdate(appInfo);
        } catch (DbException e) {
            e.printStackTrace();
        }
        notifier.cancelNotification((int) appInfo.getAppid());

    }

    @Override
    public void onSuccess(Object fileLoc) {

        TaskEntity taskEntity = appInfo.getTaskEntity();
        if (taskEntity != null) {
            // validFail records whether the entity still reports running when success arrives.
            appInfo.setValidFail(taskEntity.isRunning());
            appInfo.setState(taskEntity.getTaskStatus());
        }
        try {
            DownloadTaskManager.dbManager.saveOrUpdate(appInfo);
        } catch (DbException e) {
            LogUtils.e(e.getMessage(), e);
        }
        if (listener != null) {
            listener.onSuccess(fileLoc);
        }
        notifier.cancelNotification((int) appInfo.getAppid());

    }

    @Override
    public void onResponseCode(int errCode) {
        // Response codes are forwarded without saving or touching the notification.
        if (listener != null) {
            listener.onResponseCode(errCode);
        }
    }
}
