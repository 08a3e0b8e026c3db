package app.download.util

/** The string's whole number, or [defaultValue] where it is null or not a number. */
fun String?.toInt(defaultValue: Int): Int = this?.trim()?.toIntOrNull() ?: defaultValue

/** The string as a Long, or defaultValue when it is null or not a number. */
fun String?.toLong(defaultValue: Long): Long = this?.trim()?.toLongOrNull() ?: defaultValue
