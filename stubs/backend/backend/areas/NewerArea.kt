package backend.areas

import backend.Area
import backend.Call
import backend.Fail
import backend.Routes
import com.google.gson.JsonObject

/**
 * New-user welfare's free game gift (GameFreeActivity): the signed-in user takes one gift bag code
 * of a game of the list, once for the activity. The code comes from the game's gift bags
 * (seed/appcenter-gifts.json) and is kept with the user's other codes in "gift-claims"; the claim
 * of the activity in "new-user-gift-bags" (userId, activityCode, appId, cdk).
 */
object NewerArea : Area {
    override fun register(routes: Routes) {
        routes.post("api/activity-new/v1/new-user-welfare/receive-gift-bag") { receiveGiftBag(it) }
    }

    private fun receiveGiftBag(call: Call): JsonObject {
        val user = UserArea.userByToken(call)["userId"].asString
        val activity = call.require("activityCode")
        val appId = call.require("appId")
        val claims = call.store.table("new-user-gift-bags")
        synchronized(claims) {
            if (claims.any { it["userId"].asString == user && it["activityCode"].asString == activity }) {
                throw Fail(-1, "您已领取过新人礼包")
            }
            val given = call.store.table("gift-claims").map { it["cdk"].asString }
            val bag = call.store.table("appcenter-gifts").filter { it["appId"].asString == appId }
                .firstOrNull { b -> b["_codes"].asJsonArray.any { it.asString !in given } } ?: throw Fail(-1, "该游戏礼包已领完")
            val code = bag["_codes"].asJsonArray.map { it.asString }.first { it !in given }
            call.store.table("gift-claims") += JsonObject().apply {
                addProperty("user", user)
                addProperty("appId", bag["appId"].asInt)
                addProperty("giftBagId", bag["id"].asInt)
                addProperty("name", bag["name"].asString)
                addProperty("cdk", code)
                addProperty("childUserId", 0)
                addProperty("time", System.currentTimeMillis())
            }
            claims += JsonObject().apply {
                addProperty("userId", user)
                addProperty("activityCode", activity)
                addProperty("appId", appId)
                addProperty("cdk", code)
            }
            return JsonObject().apply {
                addProperty("name", bag["name"].asString)
                addProperty("cdk", code)
                addProperty("instructions", bag["introduction"]?.asString ?: "")
            }
        }
    }
}
