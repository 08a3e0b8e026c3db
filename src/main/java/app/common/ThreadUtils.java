/*
 * Provides shared threading helpers. A fixed-size pool runs background work, and a main-thread
 * Handler posts work to the UI thread. A single lazily started HandlerThread runs work posted with
 * postToSubThread. All state is static and set up in the static initializer, except the sub-thread
 * handler.
 */
package app.common;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;

import kotlin.ranges.RangesKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ThreadUtils {
    public static final int KEEP_ALIVE_SECONDS = 30;
    public static final int QUEUE_CAPACITY = 128;
    @Nullable
    public static Handler subHandler;
    @NotNull
    public static final ThreadUtils INSTANCE = new ThreadUtils();
    public static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    /**
     * The pool size is the CPU count but never less than 5, so 4 CPUs give 5 threads and 8 CPUs
     * give 8.
     */
    public static final int CORE_POOL_SIZE = RangesKt.coerceAtLeast(CPU_COUNT, 5);

    /**
     * Core and maximum sizes are equal and the queue holds 128 tasks. Once every thread is busy
     * and the queue is full, ThreadPoolExecutor's default policy rejects new tasks with
     * RejectedExecutionException.
     */
    @NotNull
    public final static ThreadPoolExecutor threadPool;
    @NotNull
    public static Handler mainHandler;

    public final void execute(@Nullable Runnable runnable) {
        threadPool.execute(runnable);
    }

    public final void runOnUiThread(@NotNull Runnable runnable) {
        Intrinsics.checkNotNullParameter(runnable, "runnable");
        // On the main thread the runnable runs at once. Elsewhere it is queued to run later on the
        // main thread.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    public final void executeThenPost(@Nullable final Runnable runnable) {
        // The pool thread only forwards the runnable, so it still runs on the main thread. A null
        // runnable is dropped in postToMain.
        threadPool.execute(() -> ThreadUtils.postToMain(runnable));
    }

    @NotNull
    public final Handler getMainHandler() {
        return mainHandler;
    }

    public final void setMainHandler(@NotNull Handler handler) {
        Intrinsics.checkNotNullParameter(handler, "<set-?>");
        mainHandler = handler;
    }

    @NotNull
    public final <T> Future<T> submit(@NotNull Callable<T> callable) {
        Intrinsics.checkNotNullParameter(callable, "callable");
        Future<T> submit = threadPool.submit(callable);
        return submit;
    }

    public final void postToSubThread(@NotNull Runnable runnable) {
        Intrinsics.checkNotNullParameter(runnable, "runnable");
        // Double-checked creation under the class lock makes concurrent first calls start only one
        // HandlerThread.
        if (subHandler == null) {
            synchronized (ThreadUtils.class) {
                if (subHandler == null) {
                    HandlerThread subThread = new HandlerThread("sub_thread");
                    subThread.start();
                    subHandler = new Handler(subThread.getLooper());
                }
            }
        }

        if (subHandler != null) {
            subHandler.post(runnable);
        }
    }

    public static final void postToMain(final Runnable run) {
        if (run == null) {
            return;
        }
        mainHandler.post(run);
    }

    static {

        //设置线程数为corePoolSize，并且当线程数达到corePoolSize时，
        //加入新任务时会加入工作队列，等有空闲的工作线程时会按照FIFO（先进先出）规则取出任务进行工作。
        threadPool = new ThreadPoolExecutor(CORE_POOL_SIZE, CORE_POOL_SIZE, KEEP_ALIVE_SECONDS,
                TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(QUEUE_CAPACITY));
        mainHandler = new Handler(Looper.getMainLooper());

    }
}
