package lib.log

import android.util.Log

/**
 * Prints Logger's lines to the Android log, one level a function.
 */
object LogPrinter {
    fun verbose(tag: String?, msg: String) = Log.v(tag, msg)
    fun debug(tag: String?, msg: String) = Log.d(tag, msg)
    fun info(tag: String?, msg: String) = Log.i(tag, msg)
    fun warn(tag: String?, msg: String) = Log.w(tag, msg)
    fun error(tag: String?, msg: String) = Log.e(tag, msg)
}
