package app.download.install

import android.content.Context
import com.torvenix.downframework.data.entity.AppInfo

/**
 * Starts a download again from the beginning, after its task was reset (a replaced package).
 */
object DownloadRestarter {
    fun restartDownload(context: Context, info: AppInfo) {
        DownloadInstaller.startDownloadWithListener(context, info, null)
    }
}
