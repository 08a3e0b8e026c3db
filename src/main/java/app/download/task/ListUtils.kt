package app.download.task

import app.download.util.SystemUserCache
import com.torvenix.bamenshenqi.forum.bean.SimpleUserLocalRecord

/**
 * Emptiness checks for any value: null is empty, and so are an empty text, collection, map or
 * array. Any other object is not empty.
 */
object ListUtils {

    @JvmStatic
    fun isEmpty(value: Any?): Boolean = when (value) {
        null -> true
        is CharSequence -> value.isEmpty()
        is Collection<*> -> value.isEmpty()
        is Map<*, *> -> value.isEmpty()
        is Array<*> -> value.isEmpty()
        else -> false
    }

    @JvmStatic fun isNotEmpty(value: Any?): Boolean = !isEmpty(value)

    @JvmStatic fun isNull(value: Any?): Boolean = isEmpty(value)
    @JvmStatic fun isNotNull(value: Any?): Boolean = !isEmpty(value)
    @JvmStatic fun isNullOrEmpty(value: Any?): Boolean = isEmpty(value)
    @JvmStatic fun isInvalid(value: Any?): Boolean = isEmpty(value)
    @JvmStatic fun isValid(value: Any?): Boolean = !isEmpty(value)
    @JvmStatic fun isPresent(value: Any?): Boolean = !isEmpty(value)
    @JvmStatic fun hasTagAppTop(value: Any?): Boolean = !isEmpty(value)
    @JvmStatic fun isValidGiftBag(value: Any?): Boolean = !isEmpty(value)
    @JvmStatic fun isEmptyToken(value: Any?): Boolean = isEmpty(value)
    @JvmStatic fun isAppEmpty(value: Any?): Boolean = isEmpty(value)
    @JvmStatic fun isAppInfoEmpty(value: Any?): Boolean = isEmpty(value)
    @JvmStatic fun isInvalidPackage(value: Any?): Boolean = isEmpty(value)
    @JvmStatic fun isExcluded(value: Any?): Boolean = isEmpty(value)
    @JvmStatic fun isAuthFailed(value: Any?): Boolean = isEmpty(value)
    @JvmStatic fun isH5PlayBlocked(value: Any?): Boolean = isEmpty(value)

    /** A missing record, or the record of the account that is logged in now. */
    @JvmStatic
    fun isCurrentUser(record: SimpleUserLocalRecord?): Boolean =
        record == null || record.username == SystemUserCache.getCache()?.userName
}
