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
        return mainApp != null && mainApp.isReady();
    }

    public final boolean isMainAppActive() {
        TabViewProvider mainApp = GuideSettings.mainApp;
        return mainApp != null && mainApp.isActive();
    }

    public final void assignMainApp(@NotNull TabViewProvider mainApp) {
        GuideSettings.mainApp = mainApp;
    }

    @Nullable
    public final View getMainAppView() {
        TabViewProvider mainApp = GuideSettings.mainApp;
        return mainApp != null ? mainApp.getView() : null;
    }
}
