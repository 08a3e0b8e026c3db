package app.download.install

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import com.torvenix.downframework.data.entity.AppInfo
import java.io.File
import java.io.FileInputStream
import java.security.MessageDigest
import java.util.concurrent.ConcurrentHashMap

/**
 * What the device has installed: a game's download entry is brought in line with it before a
 * button shows it, and the installed user apps are listed (by package name) for the update check.
 */
object AppInstallHelper {

    /** Installed user apps by package name, filled by init. */
    @JvmField
    val appInfoMap = ConcurrentHashMap<String, AppInfo>()

    /** Packages handed to the system installer and not yet seen installed. */
    @JvmField
    val pendingInstalls: MutableSet<String> = ConcurrentHashMap.newKeySet()

    /** Lists the installed apps that are not part of the system. */
    @JvmStatic
    fun init(context: Context) {
        appInfoMap.clear()
        @Suppress("DEPRECATION")
        val packages = context.packageManager.getInstalledPackages(PackageManager.GET_SIGNATURES)
        for (pkg in packages) {
            val flags = pkg.applicationInfo?.flags ?: 0
            if (flags and android.content.pm.ApplicationInfo.FLAG_SYSTEM != 0 || pkg.packageName == context.packageName) {
                continue
            }
            appInfoMap[pkg.packageName] = AppInfo().apply {
                apppackagename = pkg.packageName
                appname = pkg.applicationInfo?.loadLabel(context.packageManager)?.toString()
                version = pkg.versionName
                @Suppress("DEPRECATION")
                versioncode = pkg.versionCode
                appMd5 = signatureMd5(pkg)
            }
        }
    }

    /**
     * An installed package shows as installed (appstatus 2) unless an update is already known
     * (3); an entry marked installed whose package is gone goes back to 0.
     */
    @JvmStatic
    @JvmOverloads
    fun updateAppStatus(context: Context?, info: AppInfo?, fromDetail: Boolean = false) {
        val packageName = info?.apppackagename
        if (context == null || packageName.isNullOrEmpty()) {
            return
        }
        val installed = PackageUtils.isInstalled(context, packageName)
        if (installed) {
            pendingInstalls.remove(packageName)
            if (info.appstatus != 3) {
                info.appstatus = 2
            }
        } else if (info.appstatus == 2) {
            info.appstatus = 0
        }
    }

    /** The file's digest (algorithm such as "MD5") in lower-case hex; "" when it cannot be read. */
    @JvmStatic
    fun fileHash(context: Context?, path: String?, algorithm: String): String {
        if (path == null || !File(path).isFile) {
            return ""
        }
        return try {
            val digest = MessageDigest.getInstance(algorithm)
            FileInputStream(path).use { input ->
                val buffer = ByteArray(8192)
                var read = input.read(buffer)
                while (read != -1) {
                    digest.update(buffer, 0, read)
                    read = input.read(buffer)
                }
            }
            hex(digest.digest())
        } catch (e: Exception) {
            ""
        }
    }

    @Suppress("DEPRECATION")
    private fun signatureMd5(pkg: PackageInfo): String? {
        val signature = pkg.signatures?.firstOrNull() ?: return null
        return hex(MessageDigest.getInstance("MD5").digest(signature.toByteArray()))
    }

    private fun hex(bytes: ByteArray): String = bytes.joinToString("") { "%02x".format(it) }
}
