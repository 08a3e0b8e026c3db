package app.download.callback;

import app.modules.download.listener.DownloadProgressListener;

/**
 * A DownloadProgressListener that also hears retries, response codes and the end of a task.
 */
public interface DownloadTaskListener extends DownloadProgressListener {

    default void onRetry(int failCount) {
    }

    default void onResponseCode(int errCode) {
    }

    default void onFinish() {
    }
}
