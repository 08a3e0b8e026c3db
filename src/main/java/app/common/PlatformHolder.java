/*
 * Keeps one AppPlatform in a static field that callers set and read through the shared instance;
 * it stays null until setPlatform is called.
 */
package app.common;

import app.tabs.AppPlatform;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PlatformHolder {
    @NotNull
    public static final PlatformHolder instance = new PlatformHolder();

    public static AppPlatform platform;

    @Nullable
    public final AppPlatform getPlatform() {
        return platform;
    }

    public final void setPlatform(@Nullable AppPlatform platform) {
        PlatformHolder.platform = platform;
    }
}
