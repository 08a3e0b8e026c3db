/*
 * Holds one static TabViewProvider and exposes guide checks that read it: whether it is enabled,
 * whether its home icon is visible, and the icon view to use as a highlight target. The static
 * wrappers go through the shared instance, and each returns false or null until setMainApp or
 * assignMainApp has stored a provider.
 */
package app.common;

import android.view.View;

import app.tabs.TabViewProvider;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class GuideSettings {
    public static final GuideSettings instance = new GuideSettings();

    public static TabViewProvider mainApp;

    @Nullable
    public final TabViewProvider getMainApp() {
        return mainApp;
    }

    public final void setMainApp(@Nullable TabViewProvider mainApp) {
        GuideSettings.mainApp = mainApp;
    }

    public final boolean isMainAppReady() {
        TabViewProvider mainApp = GuideSettings.mainApp;
        return mainApp != null && mainApp.isEnabled();
    }

    public final boolean isMainAppActive() {
        TabViewProvider mainApp = GuideSettings.mainApp;
        return mainApp != null && mainApp.isHomeIconVisible();
    }

    /**
     * Same effect as setMainApp, but annotated to take a non-null provider.
     */
    public final void assignMainApp(@NotNull TabViewProvider mainApp) {
        GuideSettings.mainApp = mainApp;
    }

    @Nullable
    public final View getMainAppView() {
        TabViewProvider mainApp = GuideSettings.mainApp;
        // Null when no provider is set; otherwise whatever getHomeIcon returns.
        return mainApp != null ? mainApp.getHomeIcon() : null;
    }

    /** The home-tab guide shows when the main screen's tab bar is enabled for it. */
    public static boolean isHomeTabGuideEnabled() {
        return instance.isMainAppReady();
    }

    /** The module-tab guide shows while the home tab's icon is visible, and highlights it. */
    public static boolean isModTabGuideEnabled() {
        return instance.isMainAppActive();
    }

    @Nullable
    public static View getModTabHighLightTarget() {
        return instance.getMainAppView();
    }
}
