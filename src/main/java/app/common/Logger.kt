/*
 * Wraps LogPrinter with one pair of methods per level, all gated by the shared `enabled` switch,
 * and appends timestamped entries to named files under a log directory. The single-argument
 * overloads use the shared `tag`. writeLogFile does not check `enabled`.
 */
package app.common

import app.settings.AppSettings
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStreamWriter
import java.text.SimpleDateFormat
import java.util.Locale
import lib.log.LogPrinter

class Logger {
    companion object {


        /**
         * Tag used by every single-argument overload; it is mutable, so a change applies to all
         * later calls.
         */
        var tag = "BmLog"

        /**
         * When false, all ten level methods return without calling LogPrinter; file logging is not
         * affected.
         */
        var enabled = true
        /**
         * Resolved once, when the companion is first initialized; a later change to
         * AppSettings.accessor.defaultType does not move it.
         */
        private val logDir = File("${AppSettings.accessor.defaultType}/log")
        /**
         * SimpleDateFormat is not thread-safe, so writeLogFile formats under a lock on this
         * instance.
         */
        private val dateFormat = SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.CHINA)

        @JvmStatic
        fun logVerbose(tag: String?, msg: String?) {
            // `msg.toString()` on a null message yields the text "null", so null input is printed
            // rather than rejected.
            if (enabled) LogPrinter.verbose(tag, msg.toString())
        }

        @JvmStatic
        fun logVerbose(msg: String?) {
            if (enabled) LogPrinter.verbose(tag, msg.toString())
        }

        @JvmStatic
        fun logDebug(tag: String?, msg: String?) {
            if (enabled) LogPrinter.debug(tag, msg.toString())
        }

        @JvmStatic
        fun logDebug(msg: String?) {
            if (enabled) LogPrinter.debug(tag, msg.toString())
        }

        @JvmStatic
        fun logInfo(tag: String?, msg: String?) {
            if (enabled) LogPrinter.info(tag, msg.toString())
        }

        @JvmStatic
        fun logInfo(msg: String?) {
            if (enabled) LogPrinter.info(tag, msg.toString())
        }

        @JvmStatic
        fun logWarn(tag: String?, msg: String?) {
            if (enabled) LogPrinter.warn(tag, msg.toString())
        }

        @JvmStatic
        fun logWarn(msg: String?) {
            if (enabled) LogPrinter.warn(tag, msg.toString())
        }

        @JvmStatic
        fun logError(tag: String?, msg: String?) {
            if (enabled) LogPrinter.error(tag, msg.toString())
        }

        @JvmStatic
        fun logError(msg: String?) {
            if (enabled) LogPrinter.error(tag, msg.toString())
        }

        /**
         * 记录日志
         * @param tag：日志来源
         * @param fileName：日志文件名
         * @param msg：日志信息
         */
        @JvmStatic
        @Throws(IOException::class)
        fun writeLogFile(tag: String, fileName: String, msg: String?) {
            // For example, fileName "net" gives <logDir>/net.log.
            val logfile = File(logDir.absolutePath + "/" + fileName + ".log")
            if (!logfile.exists()) {
                // The directories must exist before createNewFile, which throws IOException inside
                // a missing directory.
                logDir.mkdirs()
                logfile.createNewFile()
            }
            //将日志记录下来
            val outputStream = FileOutputStream(logfile, true)
            try {
                val outputStreamWriter = OutputStreamWriter(outputStream, "UTF-8")
                // Each entry is the time, three spaces, the tag in brackets, three spaces, the
                // message and a blank line; a null msg is written as "null".
                outputStreamWriter.write(
                    synchronized(dateFormat) { dateFormat.format(System.currentTimeMillis()) }
                            + "   [" + tag + "]   " + msg + "\n\n"
                )
                outputStreamWriter.flush()
                outputStreamWriter.close()
            } finally {
                // Runs even if writing throws, so the file handle is released on failure.
                outputStream.close()
            }
        }
    }
}
