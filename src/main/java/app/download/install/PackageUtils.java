/*
 * Checks whether a package is installed by asking PackageManager for its PackageInfo, and opens an
 * installed app through its launch intent. The install checks go through getPackageInfo and the
 * launch methods through launchApp, so a change to either reaches each of its aliases. A null
 * context or an empty package name gives null or false rather than an exception.
 */
package app.download.install;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

/**
 * Installed-package lookups and launching an installed app by its package name.
 */
public class PackageUtils {

    public static PackageInfo getPackageInfo(Context context, String packageName) {
        if (context == null || TextUtils.isEmpty(packageName)) {
            return null;
        }
        try {
            // Flags 0 are enough here, because only the package's presence matters and no extra
            // data is requested.
            return context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            // PackageManager throws this when no package of that name is installed.
            return null;
        }
    }

    public static boolean isInstalled(Context context, String packageName) {
        return getPackageInfo(context, packageName) != null;
    }

    public static boolean isPackageInstalled(Context context, String packageName) {
        return isInstalled(context, packageName);
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        return isInstalled(context, packageName);
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    public static String getSourcePackageName(Context context) {
        return context.getPackageName();
    }

    /** Starts the launcher activity of an installed app; false when there is none. */
    public static boolean launchApp(Context context, String packageName) {
        if (context == null || TextUtils.isEmpty(packageName)) {
            return false;
        }
        // This is null when the package is missing or has no launcher activity.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            return false;
        }
        // The context may not be an Activity, and starting an activity from any other context
        // needs a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        return true;
    }

    public static boolean launchPackage(Context context, String packageName) {
        return launchApp(context, packageName);
    }

    public static boolean openInstalledApp(Context context, String packageName) {
        return launchApp(context, packageName);
    }
}
