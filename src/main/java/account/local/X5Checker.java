/*
 * Answers three device questions from one shared instance: an emulator guess from Build fields, a
 * root guess from fixed su paths, and whether the X5 core reports itself initialised. The emulator
 * and core checks pass their answer through report. report calls the callback synchronously,
 * before returning, and then returns the same value, so a caller may use either. isRooted takes no
 * callback.
 */
package account.local;

import android.content.Context;
import android.os.Build;

import com.tencent.smtt.sdk.QbSdk;

import java.io.File;

/**
 * Device checks: whether this is an emulator or a rooted device, and whether the X5 web core is
 * ready. Each check with a callback also hands its answer to it.
 */
public class X5Checker {

    public interface Callback {
        void onResult(boolean result);
    }

    private static final X5Checker INSTANCE = new X5Checker();

    public static X5Checker getInstance() {
        return INSTANCE;
    }

    private static boolean report(boolean result, Callback callback) {
        if (callback != null) {
            callback.onResult(result);
        }
        return result;
    }

    /** Same answer as isEmulator. */
    public boolean check(Context context, Callback callback) {
        return isEmulator(context, callback);
    }

    public boolean isEmulator(Context context, Callback callback) {
        // Any single match is enough; only the brand and device test needs both fields to start
        // with generic.
        boolean emulator = Build.FINGERPRINT.startsWith("generic")
                || Build.FINGERPRINT.startsWith("unknown")
                || Build.FINGERPRINT.contains("vbox")
                || Build.MODEL.contains("google_sdk")
                || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for")
                || Build.MANUFACTURER.contains("Genymotion")
                || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"))
                || "google_sdk".equals(Build.PRODUCT)
                || Build.PRODUCT.startsWith("sdk")
                || Build.HARDWARE.contains("goldfish")
                || Build.HARDWARE.contains("ranchu")
                || Build.HARDWARE.contains("vbox86");
        return report(emulator, callback);
    }

    public boolean isRooted() {
        String[] paths = {"/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/app/Superuser.apk",
                "/data/local/xbin/su", "/data/local/bin/su", "/system/sd/xbin/su"};
        // Stops at the first listed path that exists; no file is opened or run.
        for (String path : paths) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }

    public boolean isCoreReady(Context context, Callback callback) {
        boolean ready;
        try {
            ready = QbSdk.isTbsCoreInited();
        } catch (Throwable t) {
            ready = false;
        }
        return report(ready, callback);
    }
}
