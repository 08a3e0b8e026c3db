/*
 * Stand-in for the Hermes IPC library (not served) that links the app to the 32-bit sandbox
 * host program (com.virtual.aibox). That host is not rebuilt here: no sandbox process ever
 * connects, so isConnected is false and no service proxy is handed out.
 */
package joke.library.hermes;

import android.content.Context;
import android.content.Intent;

public class Hermes {
    public static boolean isConnected(Class<? extends HermesService> service) {
        return false;
    }

    /** No sandbox: no proxy. */
    public static <T> T getInstanceInService(Class<? extends HermesService> service, Class<T> type) {
        return null;
    }

    public static void connectApp(Intent intent, Context context, Class<? extends HermesService> service) {
    }

    public static void setHermesListener(HermesListener hermesListener) {
    }

    public static void disconnect(Context context, Class<? extends HermesService> service) {
    }
}
