/*
 * Answers version and device questions. The app version name and code are delegated to
 * AppInfoUtils, the SDK level comes from Build.VERSION, and each manufacturer check compares
 * Build.MANUFACTURER with a fixed brand name.
 */
package app.common;

import android.content.Context;
import android.os.Build;

import org.jetbrains.annotations.NotNull;

public final class DeviceInfo {
    @NotNull
    public static final DeviceInfo instance = new DeviceInfo();

    public static String getVersionName(Context context) {
        return AppInfoUtils.INSTANCE.getVersionName(context);
    }

    public static int getVersionCode(Context context) {
        return AppInfoUtils.INSTANCE.getVersionCode(context);
    }

    public final int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    public final boolean isHuawei() {
        // The third argument makes the comparison ignore case, so "Huawei" and "HUAWEI" both
        // match; a null manufacturer gives false.
        return kotlin.text.StringsKt.equals("HUAWEI", Build.MANUFACTURER, true);
    }

    public final boolean isXiaomi() {
        return kotlin.text.StringsKt.equals("xiaomi", Build.MANUFACTURER, true);
    }

    public final boolean isOppo() {
        return kotlin.text.StringsKt.equals("OPPO", Build.MANUFACTURER, true);
    }

    public final boolean isVivo() {
        return kotlin.text.StringsKt.equals("vivo", Build.MANUFACTURER, true);
    }
}
