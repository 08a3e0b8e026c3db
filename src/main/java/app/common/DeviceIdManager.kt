/*
 * Reads the device IMEI when phone-state permission is granted, and reads or writes a stored ID in
 * a fixed file. getDeviceFile picks the file's location on every read and write. While external
 * storage is mounted it uses the directory from AppSettings.accessor.defaultType; otherwise it
 * uses the app's private files directory. The same ID can therefore land in either place,
 * depending on the storage state at call time. Both read and write print and swallow IO errors.
 */
package app.common

import android.Manifest
import android.content.Context
import android.os.Environment
import android.telephony.TelephonyManager
import app.settings.AppSettings
import com.hjq.permissions.XXPermissions
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter

/**
 * 唯一设备ID获取
 */
object DeviceIdManager {
    // 设备文件夹
    const val DEVICE_DIR = "tencent/tbs/bamen/devices"
    // 设备文件名称
    const val DEVICE_FILE_NAME = ".DEVICES"

    /**
     * Creates the parent directory when it is missing but never the file itself; the file first
     * appears on writeDeviceFile.
     */
    private fun getDeviceFile(context: Context): File {
        val i: File
        if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()) {
            //外部存储可用
            val dir = File(AppSettings.accessor.defaultType, DEVICE_DIR)
            if (!dir.exists()) {
                dir.mkdirs()
            }

            i = File(dir, DEVICE_FILE_NAME)
        } else {
            //外部存储不可用
            val dir = File(context.filesDir, DEVICE_DIR)
            if (!dir.exists()) {
                dir.mkdirs()
            }
            i = File(dir, DEVICE_FILE_NAME)
        }
        return i
    }

    /**
     * 获取Device的唯一标识
     */
    fun getDeviceId(context: Context): String {
        val sbDeviceId = StringBuffer()
        // 获取IMEI
        try {
            // Any exception from getImei is printed, and the ID comes back empty.
            sbDeviceId.append(getImei(context))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return sbDeviceId.toString()
    }

    /**
     * 获取设备的IMEI
     */
    fun getImei(context: Context): String {
        val deviceId: String
        if (XXPermissions.isGranted(context, Manifest.permission.READ_PHONE_STATE)) {
            val phoneMgr = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            // A null device ID from the platform becomes an empty string, just as a missing
            // permission does.
            deviceId = phoneMgr.deviceId ?: ""
        } else {
            deviceId = ""
        }
        return deviceId
    }

    /**
     * 读取设备文件里面的设备号
     * @param context
     * @return 读取失败时返回 null
     */
    fun readDeviceFile(context: Context): String? {

        val dFile = getDeviceFile(context)

        val sb = StringBuffer()
        // Stays null when the file is missing or unreadable, so callers can tell a failed read
        // from an empty file.
        var returnString: String? = null
        try {
            val `in` = FileInputStream(dFile)
            val read = InputStreamReader(`in`, "UTF-8")
            val bufferedReader = BufferedReader(read)
            /*读取数据*/
            while (true) {
                // Reads one char at a time until read returns -1.
                val ch = bufferedReader.read()
                if (ch <= -1) {
                    break
                }
                sb.append(ch.toChar())
            }
            bufferedReader.close()
            returnString = sb.toString()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return returnString
    }

    /**
     * 写设备的内容到设备id文件里面
     * @param deviceId 要写进设备文件的设备号
     * @param context
     */
    fun writeDeviceFile(deviceId:String?, context: Context){
        val dFile = getDeviceFile(context)
        try {
            // Opening without append truncates the file, so each call replaces the stored ID.
            val out = FileOutputStream(dFile)
            val write = OutputStreamWriter(out, "UTF-8")
            write.write(deviceId)
            write.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }
}
