package backend.areas

import backend.Area
import backend.Call
import backend.Fail
import backend.Routes
import com.google.gson.JsonArray
import com.google.gson.JsonObject

/**
 * Reports and vouchers: the report reasons of each module (seed/report-reasons.json; a module with
 * none of its own gets the general ones: comments, messages) and the reports the app
 * sends ("reports": a game's by targetId and reason, a comment's by commentId and content, the reason chosen); a game's own vouchers (seed/game-vouchers.json, by the game's id that
 * trade-children also names), claimed by a signed-in user for one of the user's child accounts in
 * that game. A claimed voucher is kept in "wallet-vouchers" (WalletArea), so it shows in the user's
 * card package, and a second claim of it is refused.
 */
object ShareArea : Area {
    override fun register(routes: Routes) {
        routes.get("api/platform/v1/common/reason/list") { call ->
            val reasons = call.store.table("report-reasons")
            reasons.filter { it["module"]?.asString == call.param("module") }.ifEmpty { reasons.filter { !it.has("module") } }
        }
        routes.post("api/comment/v1/accusation/add") { call ->
            val user = UserArea.userByToken(call)
            call.store.table("reports") += JsonObject().apply {
                addProperty("userId", user["userId"].asInt)
                listOf("systemModule", "targetId", "targetUserId", "reason", "supplementalReason", "contact", "commentId", "content")
                    .forEach { addProperty(it, call.param(it) ?: "") }
            }
            "ok"
        }
        routes.get("api/taurus/v5/voucher/without-login/app/exclusive-list") { call -> vouchers(call, null) }
        routes.get("api/taurus/v6/voucher/app/exclusive-list") { call -> vouchers(call, UserArea.userByToken(call)["userId"].asInt) }
        routes.post("api/taurus/v3/voucher/app/receive") { call ->
            val user = UserArea.userByToken(call)["userId"].asInt
            val voucher = call.store.table("game-vouchers").firstOrNull { it["id"].asString == call.require("voucherId") }
                ?: throw Fail(-1, "代金券不存在")
            claim(call, user, voucher)
            "ok"
        }
        routes.post("api/taurus/v4/voucher/app/receive-whole") { call ->
            val user = UserArea.userByToken(call)["userId"].asInt
            val open = call.store.table("game-vouchers")
                .filter { it["gameId"].asString == call.require("appId") && !claimed(call, user, it) }
            if (open.isEmpty()) throw Fail(-1, "没有可领取的代金券")
            open.forEach { claim(call, user, it) }
            "ok"
        }
    }

    private fun children(call: Call, user: Int, gameId: String) =
        call.store.table("trade-children").filter { it["userId"].asInt == user && it["gameId"].asString == gameId }

    private fun claimed(call: Call, user: Int, voucher: JsonObject) =
        call.store.table("wallet-vouchers").any { it["userId"].asInt == user && it["_voucherId"]?.asInt == voucher["id"].asInt }

    /** The game's vouchers, each with the user's state (1 once claimed), and the user's child accounts in it. */
    private fun vouchers(call: Call, user: Int?): JsonObject {
        val gameId = call.require("appId")
        return JsonObject().apply {
            add("appExclusives", JsonArray().apply {
                call.store.table("game-vouchers").filter { it["gameId"].asString == gameId }.forEach { v ->
                    add(JsonObject().apply {
                        addProperty("id", v["id"].asInt)
                        addProperty("name", v["name"].asString)
                        addProperty("amount", v["amount"].asString)
                        addProperty("receiveStatus", if (user != null && claimed(call, user, v)) 1 else 0)
                    })
                }
            })
            add("appExclusiveChildUsers", JsonArray().apply {
                if (user != null) children(call, user, gameId).forEach { c ->
                    add(JsonObject().apply {
                        addProperty("childUserId", c["childUserId"].asInt)
                        addProperty("childUserName", c["name"].asString)
                    })
                }
            })
        }
    }

    /** A voucher goes to the user's card package, for a child account of the user in its game. */
    private fun claim(call: Call, user: Int, voucher: JsonObject) {
        val child = call.require("childUserId")
        if (children(call, user, voucher["gameId"].asString).none { it["childUserId"].asString == child }) throw Fail(-1, "请先进入游戏创建小号")
        if (claimed(call, user, voucher)) throw Fail(-1, "您已领取过该代金券")
        val table = call.store.table("wallet-vouchers")
        table += JsonObject().apply {
            addProperty("id", (table.maxOfOrNull { it["id"].asInt } ?: 0) + 1)
            addProperty("relationId", (table.maxOfOrNull { it["relationId"].asInt } ?: 0) + 1)
            addProperty("userId", user)
            addProperty("status", 1)
            addProperty("name", voucher["name"].asString)
            addProperty("faceAmountStr", voucher["amount"].asString)
            addProperty("requirementAmountStr", voucher["requirementAmountStr"].asString)
            addProperty("validityStr", "")
            addProperty("expireStr", "")
            addProperty("suitScopeStr", "")
            addProperty("limitUseContent", "")
            addProperty("combinationPay", 0)
            addProperty("_voucherId", voucher["id"].asInt)
            addProperty("_childUserId", child.toInt())
        }
    }
}
