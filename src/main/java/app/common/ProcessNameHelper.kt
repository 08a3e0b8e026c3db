/*
 * Finds and caches the name of the current process, so the main process can be told apart from
 * others. getProcessName returns the cached value when it is non-empty. Otherwise it tries
 * Application.getProcessName on API 28 and above, then falls back to scanning the running
 * processes for the current pid. isMainProcess compares the result with the package name.
 */
package app.common

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Process
import android.text.TextUtils

/**
 * 获取当前进程名
 */
object ProcessNameHelper {
    //進程名稱
    var currentProcessName: String? = null

    /**
     * 根據 Pid 找到當前 Pid 的進程名
     *
     * @param context
     * @return 進程名
     */
    private fun findProcessNameByPid(context: Context?): String? {
        // Returns null when there is no context, the process list is unavailable, or no entry
        // matches this pid.
        if (context == null) return null
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        //runningAppProcesses 可能為 null
        val processes = manager.runningAppProcesses ?: return null
        for (processInfo in processes) {
            if (processInfo.pid == Process.myPid()) {
                return processInfo.processName
            }
        }
        return null
    }

    fun getProcessName(context: Context?): String? {
        if (!TextUtils.isEmpty(currentProcessName)) {
            //如果非空，則直接返回，不必再去被動的查詢了
            return currentProcessName
        }
        currentProcessName = applicationProcessName

        if (!TextUtils.isEmpty(currentProcessName)) return currentProcessName

        //否則根據 Pid 查找進程名稱
        currentProcessName = findProcessNameByPid(context)
        return currentProcessName
    }

    /**
     * On Android the main process is named after the package by default, so any other name means a
     * secondary process; an empty package name gives false.
     */
    fun isMainProcess(context: Context): Boolean {
        return if (!TextUtils.isEmpty(context.packageName)) context.packageName == getProcessName(
            context
        ) else false
    }


    //在 API≥28 上獲取全局進程名稱
    val applicationProcessName: String?
        get() {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                return Application.getProcessName()
            }
            return null
        }
}
