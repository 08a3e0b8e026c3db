package shared.modules.core.data.utils

/**
 * Number parsing with a fallback: text that is null or no number gives the default.
 */
object ParseUtils {
    @JvmStatic
    fun toInt(text: String?, default: Int): Int = text?.trim()?.toIntOrNull() ?: default

    @JvmStatic
    fun toLong(text: String?, default: Long): Long = text?.trim()?.toLongOrNull() ?: default
}
