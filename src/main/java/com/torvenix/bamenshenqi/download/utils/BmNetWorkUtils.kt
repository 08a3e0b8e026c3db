package com.torvenix.bamenshenqi.download.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import com.torvenix.bamenshenqi.basecommons.base.BaseApplication

/**
 * Network state of the device, read from the application's ConnectivityManager.
 */
object BmNetWorkUtils {

    @Suppress("DEPRECATION")
    private fun activeNetwork(): NetworkInfo? {
        val manager = BaseApplication.appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        return manager?.activeNetworkInfo
    }

    @Suppress("DEPRECATION")
    @JvmStatic
    fun isNetworkAvailable(): Boolean = activeNetwork()?.isConnected == true

    @JvmStatic
    fun isNetworkConnected(): Boolean = isNetworkAvailable()

    /** True when the active connection is a mobile (cellular) one. */
    @Suppress("DEPRECATION")
    @JvmStatic
    fun isMobileNetwork(): Boolean = activeNetwork()?.let { it.isConnected && it.type == ConnectivityManager.TYPE_MOBILE } == true
}
