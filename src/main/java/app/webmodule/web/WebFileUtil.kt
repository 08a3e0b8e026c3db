package app.webmodule.web

import android.os.Environment
import app.settings.AppSettings
import java.io.File

/**
 * Files that web pages take from the camera: external storage state and the folder for photos.
 */
object WebFileUtil {
    fun hasSdcard(): Boolean = Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()

    fun getImageDir(): File = File(AppSettings.parentPath, "images").apply { mkdirs() }
}
