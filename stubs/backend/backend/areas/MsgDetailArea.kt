package backend.areas

import backend.Area
import backend.Backend
import backend.Fail
import backend.Routes

/**
 * The notice detail page (the older message detail screen's web view, AppConstants.MESSAGE_DETAIL_URL):
 * the title and text of a message of the "messages" table (seed/messages.json) by its id.
 */
object MsgDetailArea : Area {
    override fun register(routes: Routes) {
        routes.get("yy-h5/message/detail") { call ->
            val message = call.store.table("messages").firstOrNull { it.get("id").asString == call.require("id") }
                ?: throw Fail(-1, "no message ${call.param("id")}")
            Backend.Raw("<html><body><h3>${message.get("title").asString}</h3><p>${message.get("content").asString}</p></body></html>"
                .toByteArray(), "text/html; charset=utf-8")
        }
    }
}
