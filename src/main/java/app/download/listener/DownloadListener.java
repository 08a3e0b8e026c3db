/*
 * Callback base for one download, where subclasses must handle success and failure, while the
 * start, request, response-code, progress, cancel and finish hooks do nothing unless overridden.
 */
package app.download.listener;

import okhttp3.Call;
import okhttp3.Request;

public abstract class DownloadListener<T> {

    public void onStart() {
    }

    public abstract void onSuccess(T result);

    public abstract void onFailure(Call call, int errorNo, Exception e);

    public void onRequest(Request request) {
    }

    public void onResponseCode(int code) {
    }

    public void onProgress(long currentBytes, long totalBytes) {
    }

    public void onCancel() {
    }

    public void onFinish() {
    }
}
