/*
 * Wraps one download run by Android's system DownloadManager and reports its outcome through a
 * Boolean callback. The constructor queues the request at once and registers an inner receiver for
 * the system's download-complete broadcast. Each broadcast makes the task query its own download
 * by the stored id and call back true on success, or false on failure or a null cursor. The
 * receiver stays registered until unregisterReceiver is called, and cancel asks the manager to
 * remove the queued download.
 */
package app.download;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.widget.Toast;

import app.download.listener.ResultCallback;

import java.io.File;

public class DownloadTask {

    /**
     * Obtained lazily through getDownloadManager while enqueue runs; if the system service is
     * unavailable it stays null and cancel does nothing.
     */
    public DownloadManager downloadManager;
    /**
     * Id returned by the manager for this request; it keys both the status query and cancel, and
     * stays 0 if no manager was obtained.
     */
    public long downloadId;
    public Context context;
    /**
     * Absolute form of the save path, set by enqueue from the same File that is used as the
     * download destination.
     */
    public String absolutePath;
    public String savePath;
    public ResultCallback<Boolean> callback;

    /**
     * 初始化下载。
     */
    public DownloadTask(Context context, String url, String savePath,
                        ResultCallback<Boolean> callback) {

        this.context = context;
        this.enqueue(url, savePath);
        this.savePath = savePath;
        this.callback = callback;

    }

    /**
     * Entry point the receiver uses to re-read the status of the given task; it does nothing
     * beyond calling queryStatus.
     */
    public static void refreshStatus(DownloadTask task) {

        task.queryStatus();
    }

    /**
     * Set by enqueue and cleared by unregisterReceiver, so a second unregister call finds null and
     * does nothing.
     */
    public BroadcastReceiver receiver;

    /**
     * Non-static inner class, so each receiver is tied to the task that created it and refreshes
     * only that task's download.
     */
    public class DownloadReceiver extends BroadcastReceiver {

        public DownloadReceiver() {

        }

        @Override
        public void onReceive(Context context, Intent intent) {

            refreshStatus(DownloadTask.this);
        }
    }

    /**
     * Looks up this download by id and maps its status column: successful gives true, failed gives
     * false plus a short toast. Pending, running or paused states and an empty result only close
     * the cursor without calling back, so only a later broadcast can report them.
     */
    private void queryStatus() {

        DownloadManager.Query query = new DownloadManager.Query().setFilterById(downloadId);
        Cursor cursor = downloadManager.query(query);
        // A null cursor from the manager is reported as a failed download.
        if (cursor == null) {

            if (callback != null) {
                callback.onResult(false);
            }
            return;
        }
        if (cursor.moveToFirst()) {

            int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
            switch (status) {

                case DownloadManager.STATUS_SUCCESSFUL:

                    if (callback != null) {

                        callback.onResult(true);
                    }
                    cursor.close();
                    break;
                case DownloadManager.STATUS_FAILED:

                    if (callback != null) {
                        callback.onResult(false);
                    }
                    Toast.makeText(context, "下载失败", android.widget.Toast.LENGTH_SHORT).show();
                    cursor.close();
                    break;
                default:

                    cursor.close();
                    break;
            }
        } else {
            cursor.close();
        }
    }

    /**
     * Both null checks let this be called before registration or more than once without touching
     * the context.
     */
    public void unregisterReceiver() {

        if (context != null && receiver != null) {
            context.unregisterReceiver(receiver);
            receiver = null;
        }
    }

    private DownloadManager getDownloadManager() {

        if (downloadManager == null) {
            downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        }
        return downloadManager;
    }

    /**
     * Builds a request that disallows roaming, shows a visible progress notification and appears
     * in the system Downloads list, with the local file at savePath as its destination.
     */
    private void enqueue(String url, String savePath) {

        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setAllowedOverRoaming(false);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
        request.setTitle("云存档文件");
        request.setDescription("正在下载中...");
        request.setVisibleInDownloadsUi(true);

        File file = new File(savePath);
        request.setDestinationUri(Uri.fromFile(file));
        absolutePath = file.getAbsolutePath();

        DownloadManager manager = getDownloadManager();
        if (manager != null) {
            downloadId = manager.enqueue(request);
        }
        // The receiver is registered even when no manager was obtained, so unregisterReceiver
        // still has to be called to release it.
        receiver = new DownloadReceiver();
        context.registerReceiver(receiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }

    /**
     * Asks the system to drop the download identified by downloadId; does nothing if no manager
     * was obtained.
     */
    public void cancel() {

        if (downloadManager != null) {
            downloadManager.remove(downloadId);
        }
    }
}
