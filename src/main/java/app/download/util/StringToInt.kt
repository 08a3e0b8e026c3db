package app.download.util

/** The string's whole number, or [defaultValue] where it is null or not a number. */
fun String?.toInt(defaultValue: Int): Int = this?.trim()?.toIntOrNull() ?: defaultValue
