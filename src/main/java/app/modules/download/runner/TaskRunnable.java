package app.modules.download.runner;

import android.content.Context;

import download.cache.AppCache;
import app.download.task2.MessageDispatcher;

/**
 * The play task of a launched game: waits the minutes the game is to be played, then has the
 * dispatcher post the app's entry again (AppInfoStickyEvent) so task and game lists refresh.
 */
public class TaskRunnable implements Runnable {
    public Context context;
    public String packageName;
    public long appId;
    public int runMinute;
    public MessageDispatcher dispatcher;

    public TaskRunnable(Context context, String packageName, long appId, int runMinute, MessageDispatcher dispatcher) {
        this.context = context;
        this.packageName = packageName;
        this.appId = appId;
        this.runMinute = runMinute;
        this.dispatcher = dispatcher;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(runMinute * 60_000L);
        } catch (InterruptedException e) {
            return;
        }
        if (AppCache.contains(appId)) {
            dispatcher.sendMessage(MessageDispatcher.WHAT_REFRESH_FROM_APPSTATUS, AppCache.get(appId));
        }
    }
}
