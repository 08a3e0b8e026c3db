package app.module.common.base.utils

import android.content.Context

/**
 * Which first-use guides (mask pictures over a screen) the user has seen.
 */
object NoviceGuideStore {
    const val RECYCLE_KEY = "novice_guide_recycle"
    private const val PREFS = "novice_guide"

    @JvmStatic
    fun isShown(context: Context, key: String): Boolean =
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(key, false)

    @JvmStatic
    fun setShown(context: Context, key: String) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(key, true).apply()
    }
}
