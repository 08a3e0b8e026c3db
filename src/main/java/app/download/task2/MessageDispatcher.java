/*
 * Moves work onto the thread of the Handler that is created with the singleton, and runs it there.
 * The work is reposting sticky state events, launching or reinstalling a package, starting a
 * TaskRunnable thread, and showing toasts. Callers store a shared context before sending, and the
 * handler reads that context only when the message is processed. A later setContext or
 * clearContext made before that point therefore changes which context is used.
 */
package app.download.task2;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.torvenix.downframework.data.entity.AppInfo;

import app.event.AppInfoStickyEvent;
import app.modules.base.bus.event.AppStateEvent;

import org.greenrobot.eventbus.EventBus;

public class MessageDispatcher {
    /**
     * Codes 0x000 and 0x001 repost msg.obj as sticky events. A what value with no case falls
     * through the switch and does nothing.
     */
    public static final int WHAT_REFRESH_FROM_HTTPTASK = 0x000;
    public static final int WHAT_REFRESH_FROM_APPSTATUS = 0x001;
    public static final int WHAT_CHECK_PACKAGE = 0x003;
    public static final int WHAT_START_TYPETASK = 6;
    public static final int WHAT_SHOW_TOAST = 7;
    public static MessageDispatcher instance;
    /**
     * No Looper is passed, so the Handler binds to the looper of the thread that first calls
     * getInstance, and that thread must have one.
     */
    public Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case WHAT_REFRESH_FROM_HTTPTASK:
                    if (msg.obj != null) {
                        EventBus.getDefault().postSticky(new AppStateEvent(msg.obj));
                    }
                    break;
                case WHAT_REFRESH_FROM_APPSTATUS:
                    if (msg.obj != null) {
                        EventBus.getDefault().postSticky(new AppInfoStickyEvent(msg.obj));
                    }
                    break;
                case WHAT_CHECK_PACKAGE:
                    if (msg.obj != null) {
                        // getContext reads the field at handling time. If clearContext ran in
                        // between, null is passed on.
                        AppActionManager.getInstance().launchOrReinstall(getContext(MessageDispatcher.this),((AppInfo) msg.obj));
                    }
                    break;

                case WHAT_START_TYPETASK:
                    if (msg.obj != null) {
                        TaskStarter.getInstance().startTask(getContext(MessageDispatcher.this), (AppInfo) msg.obj);
                    }
                    break;
                case WHAT_SHOW_TOAST:
                    if (msg.obj != null) {
                        AppInfo appInfo = (AppInfo) msg.obj;
                        // The stored message is shown with an ellipsis appended. A null message is
                        // formatted as the text "null".
                        Toast.makeText(getContext(MessageDispatcher.this), String.format("%s……", appInfo.getToastMessage()), Toast.LENGTH_LONG).show();
                    }

                    break;
            }
            // Returning false lets the Handler also call its own handleMessage, which does nothing
            // for a plain Handler.
            return false;
        }
    });
    public Context context;
    /**
     * Created on first call without locking, which also fixes the looper the handler uses.
     */
    public static MessageDispatcher getInstance() {
        if (instance == null) instance = new MessageDispatcher();
        return instance;
    }

    public static Context getContext(MessageDispatcher dispatcher){
        return dispatcher.context;
    }

    public void clearContext(){
        this.context =null;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public Handler getHandler() {
        return handler;
    }

    public void sendMessage(int what, Object obj) {
        // Delivery is asynchronous, so sendMessage returns before the case runs, even when it is
        // called from the handler's own thread.
        Message message = new Message();
        message.what = what;
        message.obj = obj;
        getHandler().sendMessage(message);
    }
}
