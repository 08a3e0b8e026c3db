package backend.areas

import backend.Area
import backend.Call
import backend.Routes
import com.google.gson.JsonObject

/**
 * The older rebate screen's endpoints: the games a user may apply for a recharge rebate
 * (seed/rebate-old-games.json) and the user's rebate applications with their state and gift codes
 * (seed/rebate-old-records.json, latest first, ten a page). The application itself is sent from
 * the H5 self-rebate page, not from the app, so the stand-in only serves these rows.
 */
object RebateOldArea : Area {
    override fun register(routes: Routes) {
        routes.get("api/platform/v1/rebate-application/list") { call -> rows(call, "rebate-old-games") }
        routes.get("api/platform/v1/rebate-application/record/list") { call ->
            val num = call.param("pageNum")?.toIntOrNull() ?: 1
            rows(call, "rebate-old-records").reversed().drop((num - 1) * 10).take(10)
        }
    }

    /** The signed-in user's rows of a table, without the user id. */
    private fun rows(call: Call, table: String): List<JsonObject> {
        val userId = UserArea.userByToken(call).get("userId").asInt
        return call.store.table(table).filter { it.get("userId").asInt == userId }
            .map { it.deepCopy().apply { remove("userId") } }
    }
}
