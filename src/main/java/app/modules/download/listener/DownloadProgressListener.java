package app.modules.download.listener;

/**
 * What DownloadTaskCallback reports to the one who started a download: the start, the percent
 * (twice: once checked, once as changed) and the completion. Every hook defaults to nothing.
 */
public interface DownloadProgressListener {

    default void onStart() {
    }

    default void onComplete() {
    }

    default void onProgress(int progress) {
    }

    default void onProgressChanged(int progress) {
    }
}
