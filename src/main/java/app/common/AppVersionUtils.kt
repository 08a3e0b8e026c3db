/*
 * Thin static wrappers: all three package-name methods return context.packageName, and the version
 * methods delegate to AppInfoUtils, so a failed lookup gives an empty name or code 0. getAppName
 * reads the application label. isHuaweiOs compares SystemUtil's brand string with harmony,
 * ignoring case, so null gives false.
 */
package app.common

import android.content.Context
import com.torvenix.bamenshenqi.basecommons.utils.SystemUtil

/**
 * This app's package name, version and label, and whether the system is HarmonyOS.
 */
object AppVersionUtils {

    @JvmStatic fun getPackageName(context: Context): String = context.packageName
    @JvmStatic fun getAppPackageName(context: Context): String = context.packageName
    @JvmStatic fun getAppPackage(context: Context): String = context.packageName

    @JvmStatic fun getVersionName(context: Context): String? = AppInfoUtils.getVersionName(context)
    @JvmStatic fun getAppVersion(context: Context): String? = AppInfoUtils.getVersionName(context)
    @JvmStatic fun getVersionCode(context: Context): Int = AppInfoUtils.getVersionCode(context)

    @JvmStatic
    fun getAppName(context: Context): String =
        context.applicationInfo.loadLabel(context.packageManager).toString()

    @JvmStatic
    fun isHuaweiOs(): Boolean = "harmony".equals(SystemUtil.getHuaweiOsBrand(), ignoreCase = true)
}
