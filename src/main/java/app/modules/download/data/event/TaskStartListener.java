package app.modules.download.data.event;

import android.content.Context;

import com.torvenix.downframework.data.entity.AppInfo;

/**
 * Told when the play task of a launched game starts.
 */
public interface TaskStartListener {
    void onStart(Context context, AppInfo appInfo);
}
