package app.core.common.device.system

/**
 * Reads the device's system properties (ro.build.id, ro.product.name, ...); a property that is
 * not set reads as null.
 */
class PropertyReader private constructor() {

    fun getProperty(key: String): String? = try {
        Class.forName("android.os.SystemProperties").getMethod("get", String::class.java)
            .invoke(null, key) as String?
    } catch (e: Exception) {
        null
    }?.takeIf { it.isNotEmpty() }

    companion object {
        private val instance = PropertyReader()

        @JvmStatic
        fun getInstance(): PropertyReader = instance
    }
}
