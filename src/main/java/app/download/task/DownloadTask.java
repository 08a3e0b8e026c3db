/*
 * Runs a download described by a TaskEntity, checking the entity's URL, path and name before
 * handing the task to a shared three-thread pool. Cancelling records status 4 on the entity first,
 * then cancels the task unless it is already cancelled.
 */
package app.download.task;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;

import app.download.listener.DownloadListener;
import app.download.util.Preconditions;

public class DownloadTask extends DownloadTaskBase {

    /**
     * Shared by every DownloadTask, so at most three submitted tasks run at a time and the rest
     * wait in the pool's unbounded queue.
     */
    public static final ExecutorService THREAD_POOL = Executors.newFixedThreadPool(3);

    public DownloadTask(OkHttpClient okHttpClient,TaskEntity taskEntity, DownloadListener listener) {
        super(okHttpClient,taskEntity,listener);
    }

    public void cancelDownload() {
        // mark the task as cancelled
        taskEntity.setTaskStatus(4);
        if (isCancelled() == false) {
            try {
                // Any exception from cancelling is discarded, so the status already written to the
                // entity stays in place.
                cancel(true);
            } catch (Throwable e) {
            }
        }
    }

    public DownloadTask start() {
        if (taskEntity == null)
            Preconditions.fail("TaskEntity should not be null");
        if (taskEntity.getUrl() == null) {
            Preconditions.fail("TaskEntity url should not be null");
        }
        if (taskEntity.getFilePath() == null || taskEntity.getFileName() == null) {
            Preconditions.fail("FilePath or FileName should not be null");
        }
        executeOnExecutor(THREAD_POOL);
        return this;
    }

    public TaskEntity getTaskEntity() {
        return taskEntity;
    }
}
