package com.torvenix.bamenshenqi.basecommons.weight.setting

import android.content.Context
import android.os.Build
import androidx.core.content.pm.ShortcutManagerCompat

/**
 * Desktop-shortcut permission as far as the system tells it: 0 granted, 1 denied, 2 unknown.
 * Only vendor launchers keep a separate switch for it; on the stock system a launcher that takes
 * pin requests counts as granted and any other state is unknown.
 */
object ShortcutPermission {
    const val PERMISSION_GRANTED = 0
    const val PERMISSION_DENIED = 1
    const val PERMISSION_UNKNOWN = 2

    fun check(context: Context): Int =
        if (Build.VERSION.SDK_INT >= 26 && ShortcutManagerCompat.isRequestPinShortcutSupported(context))
            PERMISSION_GRANTED
        else PERMISSION_UNKNOWN
}
