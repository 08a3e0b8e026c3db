/*
 * Declares what a download button must accept: a state code, app data, a click listener and
 * progress-bar visibility.
 */
package app.download.listener;

import android.view.View;

import com.torvenix.downframework.data.entity.AppInfo;

public interface DownloadButtonView {
    void setButtonState(int s);

    void bindAppInfo(AppInfo info);

    void setOnButtonListener(View.OnClickListener listener);

    void setProgressBarVisibility(int visibility);

}
