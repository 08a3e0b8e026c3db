package app.core.base.feature.time

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** A time of the server ("yyyy-MM-dd HH:mm:ss") read to milliseconds, and milliseconds shown as a day. */
object TimeUtils {

    /** 0 when the time is missing or not in the server's form. */
    @JvmStatic
    fun formatTime(time: String?): Long = try {
        SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(time ?: "")?.time ?: 0L
    } catch (e: ParseException) {
        0L
    }

    /** yyyy-MM-dd */
    @JvmStatic
    fun formatTime(time: Long): String = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(Date(time))
}
