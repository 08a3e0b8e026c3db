/*
 * Downloads one URL on a background thread, resuming from the length of the file already on disk.
 * onPreExecute marks the entity queued, and doInBackground connects, writes and returns 0, -1 or
 * an error code. onPostExecute or onCancelled then turns that result into one listener call on the
 * main thread. fail keeps the exception in error for onPostExecute, and call is kept so
 * onCancelled can abort a blocked read.
 */
package app.download.task;

import android.os.AsyncTask;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import app.download.listener.DownloadListener;

/**
 * Fetches taskEntity's url into filePath/fileName, continuing after the bytes already on disk,
 * and keeps the entity's sizes and status current. Status: 0 queued, 1 connecting, 2 downloading,
 * 3 failed, 4 cancelled, 5 done. Listener calls run on the main thread.
 */
public class DownloadTaskBase extends AsyncTask<Void, Long, Integer> {
    /** Error codes passed to onFailure; 0 is success and -1 cancel. */
    public static final int ERROR_NETWORK = 302;
    public static final int ERROR_RESPONSE = 303;
    public static final int ERROR_CREATE_FILE = 304;
    public static final int ERROR_RANGE = 308;

    protected OkHttpClient client;
    protected TaskEntity taskEntity;
    protected DownloadListener listener;
    protected Call call;
    protected Exception error;

    public DownloadTaskBase(OkHttpClient okHttpClient, TaskEntity taskEntity, DownloadListener listener) {
        // A null client is replaced by a default OkHttpClient, so client is never null afterwards.
        this.client = okHttpClient != null ? okHttpClient : new OkHttpClient();
        this.taskEntity = taskEntity;
        this.listener = listener;
    }

    @Override
    protected void onPreExecute() {
        taskEntity.setTaskStatus(0);
        taskEntity.setRunning(false);
        if (listener != null) {
            listener.onStart();
        }
    }

    @Override
    protected Integer doInBackground(Void... voids) {
        taskEntity.setTaskStatus(1);
        taskEntity.setRunning(true);
        File file = new File(taskEntity.getFilePath(), taskEntity.getFileName());
        File dir = file.getParentFile();
        // Fails with 304 before any request when the parent folder is missing and cannot be made.
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            return fail(ERROR_CREATE_FILE, new IOException("cannot create " + dir));
        }
        // Sets the resume point: a missing file asks for "bytes=0-", and a 4,096-byte file asks
        // for "bytes=4096-".
        long start = file.exists() ? file.length() : 0;
        Request request = new Request.Builder().url(taskEntity.getUrl())
                .header("Accept-Encoding", "identity")
                .header("RANGE", "bytes=" + start + "-")
                .build();
        call = client.newCall(request);
        try (Response response = call.execute()) {
            // HTTP 416 means the server has nothing after start, for example when the file on disk
            // is already as long as the resource.
            if (response.code() == 416) {
                return fail(ERROR_RANGE, new IOException("range not satisfiable"));
            }
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                return fail(ERROR_RESPONSE, new IOException("HTTP " + response.code()));
            }
            // A server that ignores the range sends the whole file again.
            if (response.code() != 206) {
                start = 0;
            }
            // contentLength is -1 when the length is unknown. Otherwise the total adds the resumed
            // part, so start 1,000 and a 4,000-byte body give 5,000.
            long total = body.contentLength() < 0 ? -1 : start + body.contentLength();
            taskEntity.setTotalSize(total);
            taskEntity.setCompletedSize(start);
            taskEntity.setTaskStatus(2);
            try (RandomAccessFile out = new RandomAccessFile(file, "rw"); InputStream in = body.byteStream()) {
                // Cuts off anything past start. After a full 200 response start is 0, so the old
                // partial file is emptied before it is rewritten.
                out.setLength(start);
                out.seek(start);
                byte[] buffer = new byte[8192];
                long done = start;
                int lastPercent = -1;
                int read;
                while ((read = in.read(buffer)) != -1) {
                    if (isCancelled()) {
                        return -1;
                    }
                    out.write(buffer, 0, read);
                    done += read;
                    taskEntity.setCompletedSize(done);
                    // Progress is published only when the whole percent changes: with total 1,000,
                    // chunks reaching 250 and 259 give one update at 25. With an unknown total the
                    // percent stays 0, so only the first chunk is published.
                    int percent = total > 0 ? (int) (done * 100 / total) : 0;
                    if (percent != lastPercent) {
                        lastPercent = percent;
                        publishProgress(done, total);
                    }
                }
                if (total < 0) {
                    taskEntity.setTotalSize(done);
                }
            }
        } catch (IOException e) {
            // A cancel aborts the call, which makes the read throw; that IOException is reported
            // as a cancel, not as a network error.
            if (isCancelled()) {
                return -1;
            }
            return fail(ERROR_NETWORK, e);
        }
        taskEntity.setTaskStatus(5);
        taskEntity.setRunning(false);
        return 0;
    }

    private int fail(int code, Exception e) {
        error = e;
        taskEntity.setTaskStatus(3);
        taskEntity.setRunning(false);
        return code;
    }

    @Override
    protected void onProgressUpdate(Long... values) {
        if (listener != null && !isCancelled()) {
            listener.onProgress(values[0], values[1]);
        }
    }

    @Override
    protected void onPostExecute(Integer result) {
        if (listener == null) {
            return;
        }
        // The -1 from a cancel matches neither branch. After cancel, AsyncTask calls onCancelled
        // instead of this method anyway.
        if (result == 0) {
            listener.onSuccess(new File(taskEntity.getFilePath(), taskEntity.getFileName()));
        } else if (result > 0) {
            listener.onFailure(call, result, error);
        }
    }

    @Override
    protected void onCancelled(Integer result) {
        // Cancelling the call unblocks a read that is waiting on the network.
        if (call != null) {
            call.cancel();
        }
        taskEntity.setTaskStatus(4);
        taskEntity.setRunning(false);
        taskEntity.setPaused(true);
        if (listener != null) {
            listener.onCancel();
        }
    }
}
