package app.config

/**
 * Keys and fixed values shared by the recharge, rebate and game-list screens.
 */
object BmConstants {
    const val COMMON_ZERO = 0
    const val COMMON_ONE = 1

    /** Intent extras of the recharge screen. */
    const val RECHARGE_MODE = "rechargeMode"
    const val RECHARGE_APP_ID = "rechargeAppId"
    /** Key that the recharge screen's access check is asked about. */
    const val ACCESS_FLAG = "recharge"
    const val PLATFORM_SOURCE = 1
    const val PAY_PROCESS = 1

    /** Fragment arguments of the common game list. */
    const val KEY_GAME_TAG_ID = "gameTagId"
    const val KEY_CUSTOM_CATEGORY = "customCategoryId"
    const val KEY_FEATURE_PROPERTY = "featurePropertyId"
    const val GAME_RULE = "rule"
    const val KEY_PACKAGE_SIZE_START = "packageSizeStart"
    const val KEY_PACKAGE_SIZE_END = "packageSizeEnd"

    const val INITIAL_BADGE_COUNT = 0
    const val HELP_BADGE_INDEX = 0
    const val DEFAULT_OUT_ID = 0L

    /** Customer-service QQ of the current channel; empty when the channel has none. */
    val CURRENT_CHANNEL_QQ: String get() = AppConfig.CURRENT_CHANNEL_QQ ?: ""
    val ACCESSTOKEN: String get() = AppConfig.ACCESSTOKEN ?: ""

    val GUIDE_REBATES_URL: String get() = AppConfig.GUIDE_REBATES_URL
    val GIFT_APPLY_URL: String get() = AppConfig.H5_BASE_URL + "gift/apply.html"
}
