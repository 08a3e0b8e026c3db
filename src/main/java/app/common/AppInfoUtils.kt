/*
 * Resolves the app's channel name, channel and platform codes, version data and process name. The
 * channel name comes from the channel field once loadChannelConfig has stored one, and otherwise
 * from the BM_CHANNEL manifest meta-data; the codes are mapped from that name through a fixed
 * table. loadChannelConfig parses JSON taken from the channel info provider, or from the APK zip
 * comment when that is empty. It writes the shared channel and tdAppId fields, which the lookups
 * read on each call.
 */
package app.common

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.text.TextUtils
import app.common.channel.ChannelProvider
import com.torvenix.bamenshenqi.basecommons.R
import com.torvenix.bamenshenqi.basecommons.base.BaseApplication
import java.io.File
import kotlin.jvm.JvmStatic
import org.json.JSONObject

/**
 * Channel and app-id lookups. channel and tdAppId take effect only after loadChannelConfig has
 * run.
 */
object AppInfoUtils {

    /**
     * Channel name for the application instance, through the same field-then-meta-data lookup as
     * getChannelName.
     */
    @JvmStatic
    val defaultChannel: String?
        get() = getChannelName(BaseApplication.getBaseApplication())

    /**
     * Always true, so only the buildChannelCode path runs.
     */
    val useStaticChannel = true

    /**
     * Asks for the non-default form, so a stored tdAppId comes back in place of the numeric code.
     */
    fun getChannelCode(context: Context?): String {
        return getChannelCodeText(context, false)
    }

    /**
     * Code 567 may be replaced by a number from the channel info or the zip comment. Content that
     * is not numeric keeps 567.
     */
    private fun buildLegacyChannelCode(context: Context?, default: Boolean): String {
        val channel: String? = getChannelName(context)
        if (TextUtils.isEmpty(channel)) {
            return 1.toString()
        }
        var code = mapChannelToCode(channel)
        return try {
            // With default true the mapped code is returned as is, without reading the channel
            // info.
            if (default) {
                code.toString()
            } else if (code == 567) {
                val channelInfo = ChannelProvider.getChannelInfo(BaseApplication.getBaseApplication())
                val value: String? = if (TextUtils.isEmpty(channelInfo?.getContent())) {
                    ApkChannelReader.readZipComment()
                } else {
                    channelInfo?.getContent()
                }
                if (value != null) {
                    val tmp = value.toIntOrNull()
                    if (tmp != null) {
                        code = tmp
                    }
                }
                code.toString()
            } else {
                code.toString()
            }
        } catch (e: Exception) {
            code.toString()
        }
    }

    private fun buildChannelCode(context: Context?, default: Boolean): String {
        // Prefers the channel from loadChannelConfig, then the manifest value.
        val channel: String? = if (this.channel == null) getChannelName(context) else this.channel
        // This branch is reached only when loadChannelConfig stored an empty channel, because the
        // meta-data path never yields empty; it gives code 1.
        if (TextUtils.isEmpty(channel)) {
            return 1.toString()
        }
        // Unknown names map to 567, the same as in mapChannelToCode.
        val intChannel = when (channel) {
            "hgfxmyapp" -> 1521
            "hgbamen" -> 567
            "hgbmtg1" -> 571
            else -> 567
        }
        // Example: channel hgbmtg1 gives 571 when default is true; with default false and tdAppId
        // abc stored, it gives abc instead.
        return if (default) {
            intChannel.toString()
        } else {
            // For non-default requests, a set tdAppId is returned in place of the numeric code.
            when {
                TextUtils.isEmpty(tdAppId) -> intChannel.toString()
                else -> tdAppId ?: intChannel.toString()
            }
        }
    }

    /**
     * Same table as the inline one in buildChannelCode, so both give equal codes for every name.
     */
    private fun mapChannelToCode(channel: String?): Int {
        return when (channel) {
            "hgfxmyapp" -> 1521
            "hgbamen" -> 567
            "hgbmtg1" -> 571
            else -> 567
        }
    }

    /**
     * Goes through channelCodeFor and getChannelCode, so a stored tdAppId is returned here too.
     */
    @JvmStatic
    val defaultChannelCode: String
        get() = channelCodeFor(BaseApplication.getBaseApplication())

    /**
     * Reads the string resource only; the tdAppId field set by loadChannelConfig plays no part.
     */
    fun getTdAppId(context: Context): String {
        return context.getString(R.string.td_appId)
    }

    /**
     * Mapped from the name, not from the channel code: 21 when empty, 401 for hgyx and 400
     * otherwise, so the joke fallback name gives 400.
     */
    fun getPlatformCode(context: Context?): String {
        val channel: String? = getChannelName(context)
        return if (TextUtils.isEmpty(channel)) {
            21.toString()
        } else {
            when (channel) {
                "hgyx" -> 401.toString()
                else -> 400.toString()
            }
        }
    }

    @JvmStatic
    fun getVersionName(context: Context): String? {
        // Stays empty when the package lookup throws, so a failure gives an empty name.
        var versionName = ""
        try {
            versionName = context.packageManager.getPackageInfo(context.packageName, 0).versionName
            try {
                if (versionName.length <= 0) {
                    return ""
                }
            } catch (e: Exception) {
            }
        } catch (e: Exception) {
        }
        return versionName
    }

    @JvmStatic
    fun getChannelName(context: Context?): String? {
        return if (useStaticChannel) {
            // A null channel falls back to the manifest meta-data.
            channel ?: readMetaDataChannel(context)
        } else {
            readMetaDataChannel(context)
        }
    }

    private fun readMetaDataChannel(context: Context?): String? {
        var channel: String? = ""
        try {
            // A null context falls back to the application instance.
            val app: Context = context ?: BaseApplication.getBaseApplication()
            val appInfo = app.packageManager.getApplicationInfo(app.packageName, PackageManager.GET_META_DATA)
            channel = appInfo.metaData.getString("BM_CHANNEL")
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            channel = ""
        } catch (e: RuntimeException) {
            e.printStackTrace()
            channel = ""
        }

        // A missing meta-data bundle, a missing key or a failed lookup all give "joke", so this
        // never returns null or empty.
        return if (TextUtils.isEmpty(channel)) {
            "joke"
        } else {
            channel
        }
    }

    @JvmStatic
    fun channelCodeFor(context: Context?): String {
        return getChannelCode(context)
    }

    @JvmStatic
    fun getVersionCode(context: Context): Int {
        var versionCode = 0
        try {
            versionCode = context.packageManager.getPackageInfo(context.packageName, 0).versionCode
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        } catch (e: NullPointerException) {
            e.printStackTrace()
        }

        // Returns 0 when the package lookup fails.
        return versionCode

    }

    /**
     * Asks the system to view path as an APK package through a file Uri; a null path throws in the
     * File constructor before anything starts.
     */
    fun installApk(context: Context, path: String?) {
        val intent = Intent(Intent.ACTION_VIEW)
        val uri = Uri.fromFile(File(path))
        intent.setDataAndType(uri, "application/vnd.android.package-archive")
        context.startActivity(intent)
    }

    /**
     * default true asks for the raw numeric code; false lets a stored tdAppId replace it.
     */
    fun getChannelCodeText(context: Context?, default: Boolean): String {
        return if (useStaticChannel) {
            buildChannelCode(context, default)
        } else {
            buildLegacyChannelCode(context, default)
        }
    }

    fun loadChannelConfig() {
        var stringFromChannel: String? = null
        val channelInfo = ChannelProvider.getChannelInfo(BaseApplication.getBaseApplication())
        // Same source order as the legacy code path: provider content first, and the zip comment
        // only when that is empty.
        if (TextUtils.isEmpty(channelInfo?.getContent())) {
            stringFromChannel = ApkChannelReader.readZipComment()
        } else {
            stringFromChannel = channelInfo?.getContent()
        }
        try {
            // Null or non-JSON content throws and is swallowed, leaving channel and tdAppId
            // unchanged.
            val jsonObject = JSONObject(stringFromChannel)
            if (jsonObject.has("channel")) {
                // A channel value that is not a string, JSON null included, throws here and is
                // swallowed, so td is then not read either.
                channel = jsonObject.get("channel") as String?
            }
            if (jsonObject.has("td")) {
                // toString accepts a numeric "td" value as well as a string.
                tdAppId = jsonObject.get("td").toString()
            }
        } catch (e: Exception) {
        }
    }

    fun getCurrentProcessName(context: Context): String {
        val pid = android.os.Process.myPid()
        val manager: ActivityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        for (procInfo in manager.runningAppProcesses) {
            if (procInfo.pid == pid) {
                return procInfo.processName
            }
        }
        // Returns empty when the current pid is not listed.
        return ""
    }

    /**
     * Once non-null it overrides the manifest channel in getChannelName and buildChannelCode, even
     * when empty.
     */
    var channel: String? = null

    /**
     * Only a non-empty value matters: it replaces the numeric code in non-default channel code
     * requests.
     */
    var tdAppId: String? = null

}
