/*
 * Keeps one process-wide Application reference. It is taken from a Context's application context
 * when one is given; otherwise it is looked up by reflection on ActivityThread. getApplication
 * returns the cached instance and resolves it on first use. The reflective lookup throws
 * NullPointerException when it fails or yields null.
 */
package account.local;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ApplicationUtils {

    @SuppressLint("StaticFieldLeak")
    public static Application application;

    /**
     * Throws so the class is used only through its static members.
     */
    public ApplicationUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * Init utils.
     * <p>Init it in the class of Application.</p>
     * @param context context
     */
    public static void init(Context context) {
        // A null context falls back to the reflective lookup, which throws if no Application is
        // available.
        if (context == null) {
            setApplication(reflectApplication());
        } else {
            setApplication((Application) context.getApplicationContext());
        }
    }

    /**
     * Calls the static ActivityThread.currentActivityThread(), then getApplication() on the
     * result. Each reflection failure is printed and then ends in the same NullPointerException as
     * a null result.
     */
    public static Application reflectApplication() {
        try {
            Class<?> atClass = Class.forName("android.app.ActivityThread");
            Method currentActivityThread = atClass.getMethod("currentActivityThread");
            Object current = currentActivityThread.invoke(null);
            Method getApplication = atClass.getMethod("getApplication");
            Object app = getApplication.invoke(current);
            if (app == null) {
                throw new NullPointerException("u should init first");
            }
            return (Application) app;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        throw new NullPointerException("u should init first");
    }

    public static void setApplication(Application app) {
        // The first value wins. A later value replaces it only if it is non-null and of a
        // different class, and a later null is ignored. A null given while nothing is cached
        // triggers the reflective lookup.
        if (application == null) {
            if (app == null) {
                application = reflectApplication();
            } else {
                application = app;
            }
        } else if (app != null && app.getClass() != application.getClass()) {
            application = app;
        }
    }

    /**
     * Return the context of Application object.
     * @return the context of Application object
     */
    public static Application getApplication() {
        if (null != application) {
            return application;
        }
        // Caches the looked-up instance so later calls skip reflection.
        Application app = reflectApplication();
        setApplication(app);
        return app;
    }
}
