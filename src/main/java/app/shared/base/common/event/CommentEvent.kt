package app.shared.base.common.event

import android.app.Activity

/**
 * A page event on the EventBus: eventType says what happened (1 asks for login, 5 and 8 refresh
 * the welfare and user pages, ...), content carries its text and activity the screen that posted it.
 */
class CommentEvent @JvmOverloads constructor(
    val eventType: Int,
    val content: String? = "",
    val activity: Activity? = null
) {
    fun getType(): Int = eventType
}
