package com.torvenix.bamenshenqi.forum.utils

import android.util.Log

/** The app's debug log: a message under a tag (BmLog when none is given). */
object BmLogUtils {
    private const val TAG = "BmLog"

    @JvmStatic
    fun log(tag: String?, msg: String?) {
        Log.d(tag ?: TAG, msg.toString())
    }

    @JvmStatic
    fun print(tag: String?, msg: String?) = log(tag, msg)

    @JvmStatic
    fun d(msg: String?) = log(TAG, msg)
}
