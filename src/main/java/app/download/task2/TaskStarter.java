/*
 * Starts a TaskRunnable on a new thread for one app; MessageDispatcher's start-task case calls it.
 * Before starting, it stores the context in the MessageDispatcher singleton, which is also handed
 * to the runnable.
 */
package app.download.task2;

import android.content.Context;

import com.torvenix.downframework.data.entity.AppInfo;

import app.modules.download.data.event.TaskStartListener;
import app.modules.download.runner.TaskRunnable;

public class TaskStarter {
    public static TaskStarter instance;

    public static TaskStarter getInstance() {
        if (instance == null) {
            instance = new TaskStarter();
        }
        return instance;
    }

    public void startTask(Context context, final AppInfo appInfo) {
        MessageDispatcher.getInstance().setContext(context);
        // Each call creates and starts a new thread, and nothing keeps a reference to it.
        TaskRunnable runnable = new TaskRunnable(context, appInfo.getApppackagename(), appInfo.getAppid(), appInfo.getRunMinute(),MessageDispatcher.getInstance());
        new Thread(runnable).start();
    }

    /**
     * Only forwards to the listener, and a null listener is ignored.
     */
    public void notifyStart(Context context, AppInfo appInfo, TaskStartListener listener) {
        if (listener != null) {
            listener.onStart(context, appInfo);
        }
    }


}
