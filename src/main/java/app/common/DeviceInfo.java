package app.common;

import android.os.Build;

import org.jetbrains.annotations.NotNull;

public final class DeviceInfo {
    @NotNull
    public static final DeviceInfo instance = new DeviceInfo();

    public final int getSdkVersion() {
        return Integer.parseInt(Build.VERSION.RELEASE);
    }

    public final boolean isHuawei() {
        return l.y1.u.c("HUAWEI", Build.MANUFACTURER, true);
    }

    public final boolean isXiaomi() {
        return l.y1.u.c("xiaomi", Build.MANUFACTURER, true);
    }

    public final boolean isOppo() {
        return l.y1.u.c("OPPO", Build.MANUFACTURER, true);
    }

    public final boolean isVivo() {
        return l.y1.u.c("vivo", Build.MANUFACTURER, true);
    }
}
