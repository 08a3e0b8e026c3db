package app.core.base.common.utils

import android.content.Context
import android.content.Intent

/**
 * Starts the app's background login service (LoginService keeps the signed-in user and token
 * current), by name so that the base layer needs no user-centre classes.
 */
object ServiceStarter {

    private const val LOGIN_SERVICE = "com.torvenix.bamenshenqi.usercenter.service.LoginService"

    @JvmStatic
    fun startService(context: Context) {
        context.startService(Intent().setClassName(context, LOGIN_SERVICE))
    }
}
