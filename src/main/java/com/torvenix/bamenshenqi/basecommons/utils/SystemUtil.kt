/*
 * Gathers device identity and network details for the app: a MAC address, a device id, a generated
 * numeric id, local IP addresses and OS version strings, plus a status bar styling helper. Every
 * member is static on the companion object, and the only shared mutable state is the lazily cached
 * WifiManager. The MAC and the generated id use the same persistence pattern: read a hidden file
 * under Download/hg when both storage permissions are granted, otherwise read a preference key,
 * and create the value only when both are empty. A freshly created value is written to the file
 * (when permitted) and to preferences, so later calls return the same string.
 */
package com.torvenix.bamenshenqi.basecommons.utils

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Environment
import android.text.TextUtils
import android.util.Log
import android.view.ViewGroup
import android.view.WindowManager
import app.common.AppVersionUtils
import app.common.DeviceIdManager
import app.common.PrefsUtils
import app.core.base.common.utils.ServiceStarter
import app.core.base.common.utils.StatusBarConfig
import app.download.util.SystemUserCache
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.io.BufferedReader
import java.io.File
import java.io.FileNotFoundException
import java.io.FileReader
import java.io.IOException
import java.io.InputStreamReader
import java.io.LineNumberReader
import java.io.Reader
import java.net.Inet4Address
import java.net.InetAddress
import java.net.NetworkInterface
import java.net.SocketException
import java.util.Collections
import java.util.Enumeration
import java.util.Locale
import java.util.Random
import java.util.UUID

/**
 * 设备工具类
 */
class SystemUtil {
    companion object {

        /**
         * Sentinel MAC string. getMacFromWifiManager returns it when no real address is available,
         * and getMacFromNetworkInterface returns it when the interface scan throws or finds no
         * wlan0.
         */
        const val DEFAULT_MAC = "02:00:00:00:00:00"
        /**
         * Filled lazily by obtainWifiManager and overwritten by initMacAddress; it is not used
         * anywhere else here.
         */
        private var wifiManager: WifiManager? = null

        /**
         * 文件夹 路径 /sdcard/download/hg
         */
        private val hgDirectory: String =
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + "/hg"
        /**
         * Hidden file holding the persisted MAC, read and written by getMacAddress only when both
         * storage permissions are granted.
         */
        private val macFilePath: String = hgDirectory + "/.Mac"
        /**
         * Hidden file holding the id generated by getOrCreateDeviceId, handled under the same
         * permission rule as the MAC file.
         */
        private val jokeIdFilePath: String = hgDirectory + "/.jokeID"

        /**
         * Returns the cached WifiManager, asking the given context for the system service only on
         * the first call.
         */
        private fun obtainWifiManager(context: Context): WifiManager? {
            if (wifiManager == null) {
                wifiManager = context.getSystemService(Context.WIFI_SERVICE) as WifiManager
            }
            return wifiManager
        }

        /**
         * read wlan0 mac address from /sys/class/net/wlan0/address
         */
        private fun readWlan0MacFromShell(): String {
            // Starts empty so that any failure below falls through to the eth0 and
            // network-interface fallbacks.
            var mac: String = ""
            var process: Process? = null
            var input: LineNumberReader? = null
            try {
                process = Runtime.getRuntime().exec("cat /sys/class/net/wlan0/address ")
                val inputStreamReader = InputStreamReader(process.inputStream)
                input = LineNumberReader(inputStreamReader)
                // If the command prints nothing, readLine gives null and the failure lands in the
                // catch block, leaving mac empty.
                var line = input.readLine()
                // The loop below trims characters at or below a space from both ends. It first
                // advances trimStart past leading whitespace, then walks trimEnd back over
                // trailing whitespace. For example, "aa:bb:cc:dd:ee:ff\n" becomes the 17-character
                // address.
                var trimStart = 0
                var trimEnd = line.length - 1
                var isStarted = 0
                while (trimStart <= trimEnd) {
                    val valueToCheck: Char =
                        if (isStarted == 0) line.get(trimStart) else line.get(trimEnd)
                    val match: Boolean = valueToCheck <= ' '
                    if (isStarted == 0) {
                        if (!match) {
                            isStarted = 1
                        } else {
                            trimStart++
                        }
                    } else if (!match) {
                        break
                    } else {
                        trimEnd--
                    }
                }
                mac = line.subSequence(trimStart, trimEnd + 1).toString()
            } catch (ex: Exception) {
                ex.printStackTrace()
                mac = ""
            } finally {
                // Closing the reader and destroying the process happen whether or not the read
                // succeeded.
                input?.close()
                process?.destroy()
            }

            // Fallback used when the wlan0 read gave nothing.
            if ("" == mac) {
                try {
                    mac = readFileContent("/sys/class/net/eth0/address")
                    // A colon-separated MAC is 17 characters. Longer content, such as the address
                    // followed by a newline (18 characters), is uppercased and cut to 17. Content
                    // of 17 characters or fewer is returned as read, without uppercasing.
                    if (mac.isNullOrEmpty().not() && mac.length > 17) {
                        mac = mac.uppercase(Locale.getDefault()).substring(0, 17)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    // Only a thrown exception reaches this last fallback; a missing eth0 file
                    // simply yields an empty string.
                    mac = getMacFromNetworkInterface()
                }
            }
            return mac ?: ""
        }

        /**
         * get wlan0 mac address from Network Interface
         */
        private fun getMacFromNetworkInterface(): String {
            // Only the first interface named wlan0, matched case-insensitively, is used. A wlan0
            // without a hardware address yields an empty string, while having no wlan0 at all
            // yields DEFAULT_MAC.
            try {
                var interfaces = Collections.list(NetworkInterface.getNetworkInterfaces())
                for (intf in interfaces) {
                    if (!intf.name.equals("wlan0", ignoreCase = true)) continue
                    var mac = intf.hardwareAddress ?: return ""
                    val buf = StringBuilder()
                    for (aMac in mac)
                        // When formatted with %X, a Byte is treated as unsigned, so the bytes 0x0A
                        // and -1 become "0A:" and "FF:". The trailing colon is removed afterwards.
                        buf.append(String.format("%02X:", aMac))
                    if (buf.isNotEmpty()) buf.deleteCharAt(buf.length - 1)
                    return buf.toString()
                }
            } catch (ex: Exception) {
                Log.e("mac", "get android version 7.0 mac error:" + ex.message)
            }
            return DEFAULT_MAC
        }

        /**
         * Searches every interface for the first address that is not loopback and whose text has
         * no colon, which excludes IPv6 forms. It returns null if none is found or if enumeration
         * throws.
         */
        private fun getLocalInetAddress(): InetAddress? {
            var ip: InetAddress? = null
            try {
                val en_netInterface = NetworkInterface.getNetworkInterfaces()
                label@ while (en_netInterface.hasMoreElements()) {
                    val ni = en_netInterface.nextElement() as NetworkInterface
                    val en_ip = ni.inetAddresses
                    while (en_ip.hasMoreElements()) {
                        ip = en_ip.nextElement()
                        // A non-matching address is reset to null, so leaving both loops without a
                        // labelled break returns null rather than the last address seen.
                        if (!ip!!.isLoopbackAddress && ip.hostAddress.indexOf(":") === -1) break@label else ip =
                            null
                    }
                }
            } catch (e: SocketException) {
                e.printStackTrace()
            }

            return ip
        }

        private fun getIpv4Address(): String {
            try {
                var en = NetworkInterface.getNetworkInterfaces()
                while (en.hasMoreElements()) {
                    var intf = en.nextElement()
                    var enumIpAddr = intf.inetAddresses
                    while (enumIpAddr.hasMoreElements()) {
                        var inetAddress = enumIpAddr.nextElement()
                        if (!inetAddress.isLoopbackAddress && inetAddress is Inet4Address) {
                            return inetAddress.hostAddress
                        }
                    }
                }
            } catch (ex: SocketException) {
            }
            return "0.0.0.0"
        }

        /**
         * Runs busybox ifconfig and takes the first output line containing "HWaddr".
         */
        private fun getMacFromIfconfig(): String {
            var line = execAndFindLine("busybox ifconfig", "HWaddr")
            if (line.isNotEmpty()) {
                if (line.contains("HWaddr")) {
                    // Keeps the text from just after "HWaddr" up to, but not including, the last
                    // character. For example, "eth0 HWaddr AA:BB:CC:DD:EE:FF " yields "
                    // AA:BB:CC:DD:EE:FF", with the leading space kept. When no line matches,
                    // execAndFindLine returns all output concatenated, and that text is returned
                    // unchanged.
                    line = line.substring(line.indexOf("HWaddr") + 6, line.length - 1)
                    return line
                }
            }
            return line
        }

        /**
         * Returns the formatted hardware address of the first interface that has a non-empty one,
         * whatever its name. It returns null when enumeration fails or no interface has an
         * address.
         */
        private fun getMacFromInterfaces(): String? {
            var networkInterfaces: Enumeration<NetworkInterface>? = null
            try {
                networkInterfaces = NetworkInterface.getNetworkInterfaces()
            } catch (e: SocketException) {
                e.printStackTrace()
            }

            if (networkInterfaces == null) return null

            var result: String? = null

            loop@ while (networkInterfaces.hasMoreElements()) {
                val ni = networkInterfaces.nextElement()
                try {
                    result = formatMacBytes(ni?.getHardwareAddress())
                    if (result != null) {
                        break
                    }
                } catch (e: SocketException) {
                    e.printStackTrace()
                }
            }

            return result
        }

        /**
         * Reads the first line of the wlan0 address file. It returns that line untrimmed, or an
         * empty string when the read throws an IOException.
         */
        private fun readWlan0MacFile(): String? {
            var mac: String? = ""
            try {
                mac = BufferedReader(FileReader(File("/sys/class/net/wlan0/address"))).use { it.readLine() }
            } catch (e: IOException) {
                e.printStackTrace()
            }
            return mac
        }


        /**
         * Passes through a value held by SystemUserCache, mapping null to an empty string.
         */
        fun getCachedValueA(): String = SystemUserCache.cachedValueA ?: ""

        /**
         * 打开本应用的系统设置页，从 Activity 打开时带请求码返回
         */
        fun openPermissionSettings(context: Context, requestCode: Int) {
            val intent = android.content.Intent(
                android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                android.net.Uri.fromParts("package", context.packageName, null)
            )
            // From an Activity, the result comes back to onActivityResult under requestCode. Any
            // other context cannot start an activity for a result and needs FLAG_ACTIVITY_NEW_TASK
            // to start one from outside an Activity.
            if (context is Activity) context.startActivityForResult(intent, requestCode)
            else context.startActivity(intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK))
        }

        fun getBrand(): String {
            return Build.BRAND
        }

        /**
         * Picks an IP lookup according to the active network's type. Mobile uses the first
         * non-loopback IPv4 address of any interface, Wi-Fi uses WifiInfo's integer address, and
         * Ethernet uses getIpv4Address. It returns null when there is no connected network, for
         * any other network type, or when no mobile address is found.
         */
        fun getActiveIpAddress(context: Context): String? {
            val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val networkInfo = cm.activeNetworkInfo
            if (networkInfo != null && networkInfo.isConnected) {
                when (networkInfo.type) {
                    ConnectivityManager.TYPE_MOBILE -> {
                        try {
                            val en = NetworkInterface.getNetworkInterfaces()
                            while (en.hasMoreElements()) {
                                var intf = en.nextElement()
                                var enumIpAddr = intf.inetAddresses
                                while (enumIpAddr.hasMoreElements()) {
                                    val inetAddress = enumIpAddr.nextElement()
                                    if (!inetAddress.isLoopbackAddress && inetAddress is Inet4Address) {
                                        return inetAddress.hostAddress
                                    }
                                }
                            }
                        } catch (ex: SocketException) {
                            ex.printStackTrace()
                        }
                        return null
                    }

                    ConnectivityManager.TYPE_WIFI -> {
                        val wifiManager =
                            context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
                        val wi = wifiManager.connectionInfo
                        val ipAddress = wi.ipAddress
                        // WifiInfo supplies the address as an int, which formatIpAddress turns
                        // into dotted form.
                        return formatIpAddress(ipAddress)
                    }

                    ConnectivityManager.TYPE_ETHERNET -> {
                        return getIpv4Address()
                    }
                }
            }
            return null
        }


        /**
         * Like getCachedValueA, this returns the cached value or an empty string in place of null
         * or empty.
         */
        fun getCachedValueD(): String =
            if (!TextUtils.isEmpty(SystemUserCache.getCachedValueD())) SystemUserCache.getCachedValueD() else ""

        /**
         * Caches the WifiManager for the given context, or clears the cache when context is null.
         * On API 23 and above the cached manager is ignored and the MAC comes from the shell and
         * file probes instead.
         */
        fun initMacAddress(context: Context?): String? {
            wifiManager = context?.let { obtainWifiManager(it) }
            return if (Build.VERSION.SDK_INT >= 23) {
                readWlan0MacFromShell()
            } else {
                getMacFromWifiManager(wifiManager)
            }
        }

        fun getSystemVersion(): String {

            // On systems matched by isHuaweiOs the result combines three values. For example,
            // brand "X", platform "2.0" and release "10" give "X:2.0&android:10". On all other
            // systems it is just the Android release string.
            return if (AppVersionUtils.isHuaweiOs()) {
                getHuaweiOsBrand() + ":" + getPlatformVersion() + "&android:" + Build.VERSION.RELEASE
            } else {
                Build.VERSION.RELEASE
            }
        }

        fun getModel(): String {
            return Build.MODEL
        }

        fun getOsVersion(): String = getSystemVersion()

        fun getCachedValueH(): String {
            val value = SystemUserCache.getCachedValueH()
            return if (value.isNullOrEmpty()) "" else value
        }

        fun getCachedValueI(): String {
            val value = SystemUserCache.getCachedValueI()
            return if (value.isNullOrEmpty()) "" else value
        }

        /**
         * Calls the static getOsBrand through reflection; for a static method the receiver passed
         * to invoke is ignored. Any failure, including the class being absent, returns an empty
         * string.
         */
        fun getHuaweiOsBrand(): String {
            try {
                val enclosureClass = Class.forName("com.huawei.system.BuildEx")
                val instance = enclosureClass.getMethod("getOsBrand").invoke(enclosureClass)
                return instance as String
            } catch (th: Throwable) {
                th.printStackTrace()
            }
            return ""
        }

        /**
         * 将int形式的ip地址转为点分格式
         */
        private fun formatIpAddress(ip: Int): String {
            // The lowest byte of the int becomes the first octet. For example, 0x0100A8C0 gives
            // 192.168.0.1.
            return (ip and 0xff).toString() + "." + (ip shr 8 and 0xff) + "." + (ip shr 16 and 0xff) + "." + (ip shr 24 and 0xff)
        }

        /**
         * 在Android 6.0 Wifimanager.getConnectionInfo().getMacAddress() 默认取不到mac地址(全为0的),
         * 但是可以通过读取网络接口 wlan0 文件 获得mac地址 ,位于/sys/class/net/wlan0/address
         *
         */
        private fun getWifiMacAddress(context: Context?): String? {
            // Returns null when there is no context, when connectionInfo throws, or when it yields
            // no WifiInfo. Otherwise the MAC is returned uppercased with the English locale.
            if (context == null) {
                return null
            }
            val wifiManager =
                context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
            var wifiInfo: WifiInfo? = null
            try {
                wifiInfo = wifiManager.connectionInfo
            } catch (ex: Exception) {
            }

            if (wifiInfo == null) {
                return null
            }

            var macAddress = wifiInfo.macAddress
            if (!TextUtils.isEmpty(macAddress)) {
                macAddress = macAddress.uppercase(Locale.ENGLISH)
            }

            return macAddress
        }

        /** The device id that the SMS requests send as imei (cached under that name). */
        fun getImei(context: Context?): String = getDeviceId(context)

        /**
         * 必须传进来 全局上下文
         */
        @SuppressLint("MissingPermission")
        @Synchronized
        fun getDeviceId(context: Context?): String {
            // Synchronized, so that concurrent callers see a single cache check-and-set. A cached
            // value is returned directly without asking DeviceIdManager again.
            if (TextUtils.isEmpty(SystemUserCache.getCachedImei())) {
                val imei = context?.let {
                    DeviceIdManager.getDeviceId(it)
                }
                // Rejects a null or empty result, the literal text "null", and anything shorter
                // than 14 characters. Rejected values are not cached, so the next call asks
                // DeviceIdManager again.
                if (imei.isNullOrEmpty() || "null" == imei || imei.length < 14) {
                    return ""
                }
                SystemUserCache.setCachedImei(imei)
                return imei
            } else {
                return SystemUserCache.getCachedImei() ?: ""
            }
        }

        /**
         * 获取mac地址优先取缓存，失败再取，成功更新到SD
         */
        fun getMacAddress(context: Context?): String {
            //1 从缓存中取 mac地址
            var packageManager: PackageManager? = null
            // A null context leaves packageManager null, so both permission flags stay false and
            // only preferences are used. The context!! below is reached only when packageManager,
            // and therefore context, is non-null.
            if (context != null) {
                packageManager = context.packageManager
            }
            var canReadStorage = false
            if (packageManager?.checkPermission(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    context!!.packageName
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                canReadStorage = true
            }
            var canWriteStorage = false
            if (packageManager?.checkPermission(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    context!!.packageName
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                canWriteStorage = true
            }
            // When both permissions are granted, the file copy is preferred over the "mac"
            // preference; otherwise only the preference is read.
            var mac: String? = if (canReadStorage && canWriteStorage) {
                if (File(macFilePath).exists()) {
                    PrefsUtils.readFile(macFilePath)
                } else {
                    PrefsUtils.getString("mac")
                }
            } else {
                PrefsUtils.getString("mac")
            }

            // Both stored copies are empty, so the address is derived afresh, by a method chosen
            // according to the SDK level.
            if (TextUtils.isEmpty(mac)) {

                //2通过系统相关方法获取mac地址

                when {
                    Build.VERSION.SDK_INT < Build.VERSION_CODES.M -> {
                        // Android 5.1及以下，走原有方式
                        mac = getWifiMacAddress(context)
                        // A DEFAULT_MAC result is kept as-is, and so is a null result from
                        // getWifiMacAddress.
                        if (mac != null && !mac.equals(DEFAULT_MAC, ignoreCase = true)) {
                            mac = mac.uppercase(Locale.getDefault())
                        }
                    }

                    Build.VERSION.SDK_INT in Build.VERSION_CODES.M until Build.VERSION_CODES.N -> {
                        // Android 6.0~6.x,尝试通过读取网络接口的形式获取mac地址
                        mac = readWlan0MacFile()
                        if (mac != null && !mac.equals(DEFAULT_MAC, ignoreCase = true)) {
                            mac = mac.uppercase(Locale.getDefault())
                        }
                    }

                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.N -> {
                        // Android 7.0及以上，尝试通过读取网络接口,原生rom发现获取到的mac地址为02:00:00:00:00:00
                        if (!TextUtils.isEmpty(mac)) {
                            mac = mac?.uppercase(Locale.getDefault())
                        } else {
                            // The interface lookup runs again to fetch the value once it is known
                            // to be non-empty. If it is empty, the ifconfig parse is used instead
                            // and its result is uppercased.
                            if (!TextUtils.isEmpty(getMacFromInterfaces())) {
                                mac = getMacFromInterfaces().orEmpty()
                                mac = mac.uppercase(Locale.getDefault())
                            } else {
                                mac = getMacFromIfconfig()
                                mac = mac.uppercase(Locale.getDefault())
                            }
                        }
                    }

                }
                //3 保存到 手机的SD路径上
                if (canReadStorage && canWriteStorage) {
                    val hgFile = File(hgDirectory)
                    if (!hgFile.exists()) {
                        hgFile.mkdirs()
                    }
                    if (mac != null) {
                        PrefsUtils.writeFile(mac, macFilePath)
                    }
                }
                //4 保存到SharedPreferences里
                PrefsUtils.putStringPref("mac", mac)
            } else {
                // A value found in preferences is copied to the file when the file does not exist
                // yet, so later reads find it there. An existing file is left unchanged.
                if (canReadStorage && canWriteStorage) {
                    val hgFile = File(hgDirectory)
                    if (!hgFile.exists()) {
                        hgFile.mkdirs()
                    }
                    val macFile = File(macFilePath)
                    if (!macFile.exists()) {
                        PrefsUtils.writeFile(mac.orEmpty(), macFilePath)
                    }
                }
            }
            return mac ?: ""
        }

        /**
         * 获取deviceId
         */
        fun saveDeviceId(context: Context) {
            // Runs in GlobalScope, so the call returns at once and the cache is filled later.
            // Unlike getDeviceId, the result is cached without any length or "null" check.
            GlobalScope.launch {
                //处理耗时任务
                val deviceId = DeviceIdManager.getDeviceId(context)
                SystemUserCache.setCachedImei(deviceId)
            }
        }

        /**
         * 通过WifiManager获取Mac地址
         */
        private fun getMacFromWifiManager(wifiManager: WifiManager?): String? {
            // Starts as DEFAULT_MAC. That value is returned when the manager or its info is
            // missing, when the address is empty, or when reading throws.
            var macAddress: String? = DEFAULT_MAC
            var wifiInfo: WifiInfo? = null
            try {
                wifiInfo = wifiManager?.connectionInfo
                val address = wifiInfo?.macAddress ?: ""
                macAddress = if (!TextUtils.isEmpty(address)) {
                    address
                } else {
                    DEFAULT_MAC
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return macAddress
        }

        /**
         * 32进制的生成规则
         */
        fun getOrCreateDeviceId(context: Context): String {
            val packageManager = context.packageManager
            var canReadStorage = false
            if (packageManager.checkPermission(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    context.packageName
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                canReadStorage = true
            }
            var canWriteStorage = false
            if (packageManager.checkPermission(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    context.packageName
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                canWriteStorage = true
            }
            var id: String? = if (canReadStorage && canWriteStorage) {
                //有权限，从本地中取
                if (File(jokeIdFilePath).exists()) {
                    PrefsUtils.readFile(jokeIdFilePath)
                } else {
                    PrefsUtils.getString("id_key")
                }
            } else {
                PrefsUtils.getString("id_key")
            }
            if (TextUtils.isEmpty(id)) {
                // The generator is seeded with the fixed value 10, so the leading digit, drawn
                // from 0..7 and then incremented, is the same on every call and lies in 1..8.
                val r = Random(10)
                var number = r.nextInt(8)

                number += 1
                println(number)
                var uuid = UUID.randomUUID()
                val uuidString = uuid.toString()
                // Randomness comes from the hash of a random UUID. A negative hash is negated so
                // that the zero-padded format below gets a non-negative number.
                var hashCodeV = uuidString.hashCode()
                if (hashCodeV < 0) {
                    //有可能是负数
                    hashCodeV = -hashCodeV
                }
                // The hash is zero-padded to 15 digits after the single leading digit. For
                // example, digit 3 with hash 12345 gives "3000000000012345", which is 16
                // characters.
                id = "$number" + String.format("%015d", hashCodeV)
                // A new id is written to the file only when both permissions are granted, and it
                // is always stored in preferences.
                if (canReadStorage && canWriteStorage) {
                    val hgFile = File(hgDirectory)
                    if (!hgFile.exists()) {
                        hgFile.mkdirs()
                    }
                    PrefsUtils.writeFile(id, jokeIdFilePath)
                }
                PrefsUtils.putStringPref("id_key", id)
            } else {
                // An existing id is copied to the file when the file is missing, so both stores
                // end up holding it.
                if (canReadStorage && canWriteStorage) {
                    val hgFile = File(hgDirectory)
                    if (!hgFile.exists()) {
                        hgFile.mkdirs()
                    }
                    val idFile = File(jokeIdFilePath)
                    if (!idFile.exists()) {
                        PrefsUtils.writeFile(id.orEmpty(), jokeIdFilePath)
                    }
                }
            }
            return id ?: ""
        }

        /**
         * 5.0以上状态栏隐藏
         *
         * @param fullscreen 是否全屏
         */
        fun setStatusBarStyle(activity: Activity, fullscreen: Boolean, darkFont: Boolean) {

            // 8192 is the value of View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, which gives dark status
            // bar icons. It is applied only on API 23 and above and only when darkFont is set.
            val uiFlagLightStatusBar = 8192
            val systemUiVisibility = if (Build.VERSION.SDK_INT >= 23 && darkFont)
                uiFlagLightStatusBar
            else
                0

            //android 6.0 以上设置状态栏颜色
            activity.window.decorView.systemUiVisibility = systemUiVisibility

            // This block applies only to API 19 and 20. It toggles the translucent status bar and
            // sets the content root's fitsSystemWindows to the opposite of fullscreen.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP
            ) {
                if (fullscreen) {
                    activity.window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                } else {
                    activity.window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                }
                val rootView = activity.window.findViewById<ViewGroup>(android.R.id.content)
                //第一个children就是根布局，Activity的渲染结构就是根布局添加进PhoneWindow的DecorView的一个childView
                val rootViewChild = rootView.getChildAt(0)
                rootViewChild?.fitsSystemWindows = !fullscreen //这个flag跟DecorFitsWindow有关，在支持6.0系统里得保持为打开状态
            }

            //沉浸模式，且兼容Android 4.4
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // This block applies from API 19 upward when StatusBarConfig reports immersive
                // mode. On API 19 and 20 it repeats the same window and root view changes as the
                // block above.
                val im = StatusBarConfig.getInstance()
                if (im != null && im.isImmersive) {
                    if (fullscreen) {
                        activity.window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                    } else {
                        activity.window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                    }
                    val rootView = activity.window.findViewById<ViewGroup>(android.R.id.content)
                    //第一个children就是根布局，Activity的渲染结构就是根布局添加进PhoneWindow的DecorView的一个childView
                    val rootViewChild = rootView.getChildAt(0)
                    rootViewChild?.fitsSystemWindows = !fullscreen //这个flag跟DecorFitsWindow有关，在支持6.0系统里得保持为打开状态
                }
            }

        }


        /**
         * Starts the service through ServiceStarter with the context only.
         */
        fun initService(context: Context, delay: Int = 20 * 1000) {

            ServiceStarter.startService(context)
        }

        /**
         * 读字符串
         * @param reader
         * @return
         * @throws Exception
         */
        @Throws(Exception::class)
        fun readAll(reader: Reader): String {
            // Reads in 4096-character chunks until read returns -1 and leaves the reader open. The
            // caller owns closing it, as readFileContent does.
            var builder = StringBuilder()
            var buffer = CharArray(4096)
            var readed: Int = reader.read(buffer)
            while (readed >= 0) {
                builder.append(buffer, 0, readed)
                readed = reader.read(buffer)
            }
            return builder.toString()
        }

        /**
         * 读文件内容
         * @param path
         * @return
         */
        @Throws(Exception::class)
        fun readFileContent(path: String?): String {
            // Returns an empty string for a missing file. Read errors propagate to the caller
            // instead of being caught.
            val file = File(path);
            return if (file.exists()) {
                val reader = FileReader(path);
                val fileContent = readAll(reader);
                reader.close();
                fileContent
            } else {
                ""
            }
        }

        /**
         * Reads the whole file in 1024-character chunks. If a read error occurs, whatever was
         * collected before it is returned, and a missing file returns an empty string.
         */
        private fun readFileFully(filePath: String): String {
            val n = 1000
            val reader: BufferedReader
            val buffer = StringBuffer(n)
            var p = CharArray(1024)
            var c = -1
            try {
                reader = BufferedReader(FileReader(filePath))
                while ((reader.read(p).apply { c = this }) != -1) {
                    buffer.append(String(p, 0, c))
                }
                reader.close()
                return buffer.toString()
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
            } catch (e: IOException) {
                e.printStackTrace()
            }

            return buffer.toString()
        }


        /**
         * Formats bytes as uppercase, colon-separated hex, for example "0A:FF". It returns null
         * for a null or empty array so that getMacFromInterfaces can move on to the next
         * interface.
         */
        private fun formatMacBytes(mac: ByteArray?): String? {
            if (mac != null && mac.isNotEmpty()) {
                val buf = StringBuilder()
                for (aMac in mac)
                    buf.append(String.format("%02X:", aMac))
                if (buf.isNotEmpty()) buf.deleteCharAt(buf.length - 1)
                return buf.toString()
            }
            return null
        }


        /**
         * 获取版本
         *
         * @return
         */
        fun getPlatformVersion(): String {
            // Reads a system property through reflection on the platform's SystemProperties.get.
            // It returns an empty string on any reflection failure, or when the property text is
            // empty.
            var value = ""

            try {
                val enclosureClass = Class.forName("android.os.SystemProperties")
                val method_get = enclosureClass.getDeclaredMethod("get", String::class.java)
                val k = "hw_sc.build.platform.version"
                val instance = method_get.invoke(enclosureClass, k)
                value = instance as String
            } catch (th: Throwable) {
                th.printStackTrace()
            }

            return if (!TextUtils.isEmpty(value)) {
                value
            } else ""

        }

        /**
         * 执行命令，返回第一个包含find的行；读到末尾时返回之前拼接的内容
         */
        private fun execAndFindLine(command: String, find: String): String {
            var result = ""
            var process: Process? = null
            var bufferedReader: BufferedReader? = null
            try {
                process = Runtime.getRuntime().exec(command)
                val inputStreamReader = InputStreamReader(process.inputStream)
                bufferedReader = BufferedReader(inputStreamReader)

                while (true) {
                    // At the end of the output readLine returns null. Assigning that to a non-null
                    // String throws, which leaves the loop through the catch block and returns the
                    // concatenation of all non-matching lines.
                    val line: String = bufferedReader.readLine()
                    // Returns the first line that contains find. Lines before it are joined with
                    // no separator in result.
                    if (line.contains(find)) {
                        return line
                    }
                    result += line
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            } finally {
                // The reader is closed and the process destroyed on every exit path, including the
                // early return from inside the loop.
                bufferedReader?.close()
                process?.destroy()
            }

            return result
        }
    }
}
