package app.tabs

import android.content.Context
import android.view.View

/** What the main screen tells others about its tab bar: the home tab's icon and its state. */
interface TabViewProvider {
    fun getHomeIcon(): View?

    fun isHomeIconVisible(): Boolean

    fun isMainContext(context: Context): Boolean

    fun isEnabled(): Boolean
}
