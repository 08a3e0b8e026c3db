package app.environment

import android.net.Uri
import com.brimeria.hongguo.R
import com.torvenix.bamenshenqi.basecommons.base.BaseApplication
import java.util.Properties

/**
 * The servers' settings of each profile (PRODUCT, TEST, JOIN, RELEASE), read from the raw
 * resource app_environment ("<PROFILE>.<KEY>=value"); AppConfig.setEnvironment selects the
 * profile. When the system property app.environment.backend is set (the start command and the
 * tests set it to the backend stand-in on this machine), every *_DOMAIN key answers that address.
 */
object AppEnvironment {
    const val BACKEND_PROPERTY = "app.environment.backend"

    private var profile = "PRODUCT"

    /** The settings that name the app's own servers (OSS_DOMAIN names the object store, not one of them). */
    private val OWN_DOMAINS = listOf("H5_DOMAIN", "H5_YY3_DOMAIN", "API_DOMAIN", "USER_DOMAIN", "PLATFORM_DOMAIN", "TAURUS_DOMAIN", "LAYOUT_DOMAIN")

    private val settings: Properties by lazy {
        Properties().apply {
            BaseApplication.appContext.resources.openRawResource(R.raw.app_environment)
                .reader(Charsets.UTF_8).use { load(it) }
        }
    }

    @JvmStatic
    fun select(profile: String) {
        this.profile = profile
    }

    @JvmStatic
    fun getConfig(key: String): String {
        val backend = System.getProperty(BACKEND_PROPERTY)
        if (!backend.isNullOrEmpty() && key.endsWith("_DOMAIN")) {
            return backend
        }
        return settings.getProperty("$profile.$key") ?: ""
    }

    @JvmStatic
    fun getProperty(key: String): String = getConfig(key)

    /** Whether a page's address is on one of the app's own servers (same scheme, host and port). */
    @JvmStatic
    fun isOwnPage(url: String?): Boolean {
        val page = Uri.parse(url ?: return false)
        return page.authority != null && OWN_DOMAINS.any { key ->
            Uri.parse(getConfig(key)).let { it.scheme == page.scheme && it.authority == page.authority }
        }
    }
}
