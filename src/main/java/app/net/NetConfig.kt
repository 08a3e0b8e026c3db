package app.net

/**
 * Process-wide network and login state: the environment AppConfig was set up for, the current
 * token, and the keys under which login screens hand a user name and password on.
 */
object NetConfig {
    const val KEY_USERNAME = "username"
    const val KEY_PASSWORD = "password"
    const val KEY_USERNAME_EXTRA = KEY_USERNAME
    const val KEY_OLD_PASSWORD = KEY_PASSWORD
    const val usernameKey = KEY_USERNAME
    const val passwordKey = KEY_PASSWORD

    @JvmField var environment: Int = 0
    @JvmField var token: String? = null
    @JvmField var needRefresh: Boolean = false
    @JvmField var isQqLogin: Boolean = false
    @JvmField var isWeiboLogin: Boolean = false
    @JvmField var isSmsLogin: Boolean = false
    @JvmField var showLoginDialog: Boolean = false
}
