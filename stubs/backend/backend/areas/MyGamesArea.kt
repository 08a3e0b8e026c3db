package backend.areas

import backend.Area
import backend.Call
import backend.Fail
import backend.Routes
import com.google.gson.JsonArray
import com.google.gson.JsonObject

/**
 * My games: the signed-in user's favourites (the detail page's "favorites" table), the games the
 * user played ("played": user, appId) and the games the user reserved (AppCenterArea's
 * "appcenter-subscriptions"), each a page of games in the list's shape; batch removal of
 * favourites and played games by a comma-separated "appIds".
 *
 * Tasks for points: the task center's three kinds and their lists (seed/mygames-tasks.json; a
 * task's status 2 can be claimed, 1 is under way, 0 done). Claiming a task adds its points to the
 * user's points (WalletArea's wallet, "bmdAmount") once; the claims are kept in "task-points".
 */
object MyGamesArea : Area {
    override fun register(routes: Routes) {
        routes.get("api/app-surround/v1/user-favorite/list") { call -> page(call, games(call, "favorites")) }
        routes.post("api/app-surround/v1/user-favorite/batch-cancel") { call -> remove(call, "favorites") }
        routes.get("api/app-surround/v1/user-play-app/list") { call -> page(call, games(call, "played")) }
        routes.post("api/app-surround/v1/user-play-app/batch-cancel") { call -> remove(call, "played") }
        routes.get("api/app-new/v1/app/list-user-game-subscript") { call -> page(call, reserved(call)) }
        routes.get("api/task/v1/task/list") { call -> kinds(call) }
        routes.get("api/task/v1/task/without-login/list") { call -> kinds(call) }
        for ((path, kind) in listOf("daily-task" to "daily", "new-task" to "new_user", "achievement-task" to "achievement")) {
            routes.get("api/task/v1/$path/list") { call -> tasks(call, kind, user(call)) }
            routes.get("api/task/v1/$path/without-login/list") { call -> tasks(call, kind, null) }
        }
        routes.post("api/task/v1/task/receive-point") { call -> claim(call) }
    }

    private val KIND_TEXT = mapOf("daily" to "每日签到、下载游戏领积分", "new_user" to "新手专享，完成即领积分", "achievement" to "达成成就，领取大额积分")

    private fun kinds(call: Call): JsonObject = JsonObject().apply {
        add("task", JsonArray().apply {
            KIND_TEXT.forEach { (type, text) -> add(JsonObject().apply { addProperty("type", type); addProperty("description", text) }) }
        })
    }

    /** A kind's tasks for [user] (null: signed out), a claimed task shown as done. */
    private fun tasks(call: Call, kind: String, user: String?): JsonObject {
        val claimed = call.store.table("task-points").filter { it["user"].asString == user }.map { it["taskId"].asInt }
        return JsonObject().apply {
            add("task", JsonArray().apply {
                call.store.seed("mygames-tasks").asJsonArray.map { it.asJsonObject }.filter { it["kind"].asString == kind }.forEach { t ->
                    add(t.deepCopy().apply {
                        addProperty("taskStatus", if (t["taskId"].asInt in claimed) 0 else t["status"].asInt)
                        addProperty("completeTimes", if (t["status"].asInt == 1) 0 else t["number"]?.asInt ?: 1)
                        addProperty("completeValue", 0)
                    })
                }
            })
        }
    }

    /** Claims a finished task's points once; content: the points added. */
    private fun claim(call: Call): Int {
        val user = UserArea.userByToken(call)
        val id = call.require("id").toInt()
        val task = call.store.seed("mygames-tasks").asJsonArray.map { it.asJsonObject }.firstOrNull { it["taskId"].asInt == id }
            ?: throw Fail(-1, "任务不存在")
        val claims = call.store.table("task-points")
        synchronized(claims) {
            if (claims.any { it["user"].asString == user["userId"].asString && it["taskId"].asInt == id }) throw Fail(-1, "奖励已领取")
            if (task["status"].asInt != 2) throw Fail(-1, "任务未完成")
            claims += JsonObject().apply { addProperty("user", user["userId"].asString); addProperty("taskId", id) }
        }
        val wallet = WalletArea.wallet(call, user)
        val point = task["point"].asInt
        wallet.addProperty("bmdAmount", wallet["bmdAmount"].asInt + point)
        return point
    }

    private fun user(call: Call): String = UserArea.userByToken(call)["userId"].asString

    /** The user's games kept in [table], newest first. */
    private fun games(call: Call, table: String): List<JsonObject> {
        val user = user(call)
        return call.store.table(table).filter { it["user"].asString == user }.reversed()
            .map { AppDetailArea.public(AppDetailArea.game(call, it["appId"].asString)) }
    }

    private fun remove(call: Call, table: String): String {
        val user = user(call)
        val ids = call.require("appIds").split(",").map { it.trim() }
        call.store.table(table).removeIf { it["user"].asString == user && it["appId"].asString in ids }
        return "ok"
    }

    /** Reserved games: the game as appVo, with its reservation. */
    private fun reserved(call: Call): List<JsonObject> {
        val user = user(call)
        return call.store.table("appcenter-subscriptions").filter { it["user"].asString == user }.reversed().map { row ->
            val game = AppDetailArea.public(AppDetailArea.game(call, row["appId"].asString))
            JsonObject().apply {
                add("appVo", game["app"])
                add("appKeywords", game["appKeywords"])
                add("newAppSubscription", JsonObject().apply {
                    addProperty("appId", row["appId"].asInt)
                    addProperty("state", 1)
                })
            }
        }
    }

    private fun page(call: Call, rows: List<JsonObject>): List<JsonObject> {
        val size = call.param("pageSize")?.toIntOrNull() ?: 10
        val from = ((call.param("pageNum")?.toIntOrNull() ?: 1) - 1) * size
        return rows.drop(from).take(size)
    }
}
