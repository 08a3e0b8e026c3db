package backend.areas

import backend.Area
import backend.Call
import backend.Fail
import backend.Routes
import com.google.gson.JsonObject

/**
 * Expired, unclaimed daily-task rewards (the older welfare screen UnclaimedActivity): the rows of
 * "unclaimed-rewards" (seed/unclaimed-rewards.json, the earn-beans tasks of seed/welfare-tasks.json
 * that were done on a past day and not claimed). A row received by a user is kept in
 * "unclaimed-claims" (userId, id), is gone from that user's list and adds its points to the user.
 */
object UnclaimedArea : Area {
    override fun register(routes: Routes) {
        routes.get("api/task/v1/task-info/unclaimed-list") { call ->
            val size = call.param("pageSize")?.toIntOrNull() ?: 15
            val num = call.param("pageNum")?.toIntOrNull() ?: 1
            open(call, WelfareArea.user(call)).drop((num - 1) * size).take(size)
                .map { it.deepCopy().apply { addProperty("taskStatus", 0) } }
        }
        routes.post("api/task/v1/task-info/receive-unclaimed-point") { call ->
            val user = WelfareArea.user(call)
            val id = call.require("id").toInt()
            val row = open(call, user).firstOrNull { it.get("id").asInt == id } ?: throw Fail(-1, "奖励不存在或已领取")
            receive(call, user, listOf(row))
        }
        routes.post("api/task/v1/task-info/receive-all-unclaimed-point") { call ->
            val user = WelfareArea.user(call)
            val rows = open(call, user)
            if (rows.isEmpty()) throw Fail(-1, "暂无可领取的奖励")
            receive(call, user, rows)
        }
    }

    /** The rows this user has not received yet. */
    private fun open(call: Call, user: JsonObject): List<JsonObject> {
        val claimed = call.store.table("unclaimed-claims")
            .filter { it.get("userId") == user.get("userId") }.map { it.get("id").asInt }.toSet()
        return call.store.table("unclaimed-rewards").filter { it.get("id").asInt !in claimed }
    }

    /** Records the rows as received and adds their points; content: the points gained, as the text the screen shows. */
    private fun receive(call: Call, user: JsonObject, rows: List<JsonObject>): String {
        val claims = call.store.table("unclaimed-claims")
        synchronized(claims) {
            rows.forEach { claims += JsonObject().apply { addProperty("id", it.get("id").asInt); add("userId", user.get("userId")) } }
        }
        val points = rows.sumOf { it.get("point").asInt }
        WelfareArea.addPoints(user, points)
        return points.toString()
    }
}
