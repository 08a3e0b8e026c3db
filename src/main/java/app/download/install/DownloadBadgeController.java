/*
 * Decides whether a download badge is shown by scanning the download service's app list, and names
 * (state, appStatus) pairs that DownloadInstaller uses to route requests. updateDownloadBadge
 * rereads the list on each call, passes the result to an optional action bar and shows or hides an
 * optional badge view. The $default variant can null either view by bitmask before delegating.
 */
package app.download.install;

import android.text.TextUtils;
import android.view.View;

import com.torvenix.bamenshenqi.basecommons.base.BaseApplication;
import com.torvenix.bamenshenqi.basecommons.view.actionbar.BamenActionBar;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downframework.service.BMDownloadService;

import java.util.List;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 下载角标控制器。
 */
public final class DownloadBadgeController {
    @NotNull
    public static final DownloadBadgeController INSTANCE = new DownloadBadgeController();

    /**
     * Bit 1 of mask replaces actionBar with null and bit 2 replaces badgeView; the last argument
     * is not read. Example: mask 3 still runs the list scan but updates no view.
     */
    public static void updateDownloadBadge$default(DownloadBadgeController controller,
            BamenActionBar actionBar,
            View badgeView,
            int mask,
            Object ignored) {
        if ((mask & 1) != 0) {
            actionBar = null;
        }
        if ((mask & 2) != 0) {
            badgeView = null;
        }
        controller.updateDownloadBadge(actionBar, badgeView);
    }

    public final void updateDownloadBadge(@Nullable BamenActionBar actionBar,
            @Nullable View badgeView) {
        boolean showBadge = false;
        List<AppInfo> downloadList = BMDownloadService
                .getInstance(BaseApplication.Companion.getBaseApplication())
                .getAppInfoList();
        // A null list leaves showBadge false, so the badge view is hidden.
        if (downloadList != null) {
            for (int index = 0; index < downloadList.size(); index++) {
                int state = downloadList.get(index).getState();
                // An entry counts when its state is 0 to 4 or its appstatus is 3, unless its
                // package is one of the two excluded names. One match sets the flag, and later
                // entries cannot clear it.
                if ((state < 5 && state >= 0) || downloadList.get(index).getAppstatus() == 3) {
                    if (!TextUtils.equals("com.google.android.gms",
                            downloadList.get(index).getApppackagename())
                            && !TextUtils.equals("com.android.vending",
                                    downloadList.get(index).getApppackagename())) {
                        showBadge = true;
                    }
                }
            }
        }
        if (actionBar != null) {
            actionBar.setHasDownload(showBadge);
        }
        if (showBadge) {
            if (badgeView != null) {
                badgeView.setVisibility(View.VISIBLE);
            }
            return;
        }
        if (badgeView != null) {
            badgeView.setVisibility(View.GONE);
        }
    }

    /**
     * Unlike the other predicates this is an instance method, so callers go through INSTANCE.
     */
    public final boolean isPausedState(int state, int appStatus) {
        return state == 5 && appStatus == 1;
    }

    public static final boolean isFailedState(int state, int appStatus) {
        return state == 5 && appStatus == 2;
    }

    @JvmStatic
    public static final boolean isFinishedDownload(int state, int appStatus) {
        return state == 5 && appStatus == 0;
    }

    @JvmStatic
    public static final boolean isFinishedPending(int state, int appStatus) {
        return state == 5 && appStatus == 3;
    }

    @JvmStatic
    public static final boolean isInProgress(int state, int appStatus) {
        // State 0 fails here, though the badge scan counts it. Example: (2, 3) and (2, -1) are
        // true, while (2, 1) is false.
        return state < 5 && state >= 1 && (appStatus <= 0 || appStatus == 3);
    }
}
