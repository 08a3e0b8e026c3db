package backend.areas

import backend.Area
import backend.Call
import backend.Routes
import com.google.gson.JsonArray
import com.google.gson.JsonObject

/**
 * Time-limited tasks (the task page of /appCenter/TimeLimitTaskActivity): the tasks of the
 * "time-limit-tasks" table (seed/time-limit-tasks.json), each with its games ("_appIds", as the
 * game catalog of AppDetailArea holds them) and its reward; a voucher reward takes its name from
 * the game vouchers (seed/game-vouchers.json, "_voucherId").
 */
object TimeTaskArea : Area {
    override fun register(routes: Routes) {
        routes.get("api/task/v1/time-limit-task/info/list") { call -> call.store.table("time-limit-tasks").map { task(call, it) } }
    }

    private fun task(call: Call, row: JsonObject): JsonObject = AppDetailArea.public(row).apply {
        add("taskRefAppList", JsonArray().apply {
            row["_appIds"].asJsonArray.forEach { add(AppDetailArea.public(AppDetailArea.game(call, it.asString))) }
        })
        add("taskReward", AppDetailArea.public(row["taskReward"].asJsonObject).apply {
            row["taskReward"].asJsonObject["_voucherId"]?.let { id ->
                val voucher = call.store.seed("game-vouchers").asJsonArray.map { it.asJsonObject }.first { it["id"].asInt == id.asInt }
                addProperty("voucherName", voucher["name"].asString)
            }
        })
    }
}
