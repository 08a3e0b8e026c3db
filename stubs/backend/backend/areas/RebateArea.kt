/*
 * Every route first turns the token into the user's id, and most then work from open(): the user's
 * completion rows whose completeId no application yet names, checked against the applications of
 * every user. groupApplication splits those rows by the ignore table into the reminded and the
 * ignored sets, groups the chosen set by appId and counts both. ignore-remind adds one ignore row
 * for each open row not yet ignored. batchApply reads completeIds[0], [1] and on up to the first
 * missing index, then, under a lock on the applications table, checks every id before adding any
 * row and numbers each applicationId as the table size plus one. Lists are paged by pageNum and
 * pageSize, which are 1 and 10 when absent or not numbers.
 */
package backend.areas

import backend.Area
import backend.Call
import backend.Fail
import backend.Routes
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

/**
 * Game rebates: the rebate activities that a user has completed and may apply for, grouped by game
 * ("rebate-activities", seeded from seed/rebate-activities.json, one row a user's completion), the
 * ones the user chose not to be reminded of ("rebate-ignores"), the applications the user sent
 * ("rebate-applications", one a completion, each applied for once) and the rebate gift codes
 * ("rebate-gift-codes").
 */
object RebateArea : Area {
    private const val UNDER_REVIEW = 1
    private val TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")

    override fun register(routes: Routes) {
        routes.get("api/app-surround/v2/game-activity/group-application") { call -> groupApplication(call) }
        routes.post("api/app-surround/v1/game-activity/ignore-remind") { call ->
            val userId = userId(call)
            val ignores = call.store.table("rebate-ignores")
            open(call, userId).filter { row -> !ignored(call, row) }
                .forEach { ignores += obj("userId" to userId, "completeId" to it.get("completeId").asInt) }
            "ok"
        }
        routes.get("api/app-surround/v1/game-activity/get-apply-game-role") { call -> gameRole(call) }
        routes.post("api/app-surround/v1/game-activity/batch-apply-reward") { call -> batchApply(call) }
        routes.get("api/app-surround/v1/game-activity/application-record") { call ->
            val userId = userId(call)
            page(call, call.store.table("rebate-applications").filter { it.get("userId").asInt == userId }.reversed())
        }
        routes.get("api/app-surround/v1/game-activity/list-gift-cdk") { JsonArray() }
        routes.get("api/app-surround/v1/game-activity/list-application-reward") { call -> rewards(call) }
        routes.get("api/platform/v1/rebate-props/list-info") { call ->
            val userId = userId(call)
            page(call, call.store.table("rebate-gift-codes").filter { it.get("userId").asInt == userId })
        }
    }

    private fun userId(call: Call): Int = UserArea.userByToken(call).get("userId").asInt

    /** The user's completions not applied for yet. */
    private fun open(call: Call, userId: Int): List<JsonObject> {
        val applied = call.store.table("rebate-applications").map { it.get("completeId").asInt }.toSet()
        return call.store.table("rebate-activities")
            .filter { it.get("userId").asInt == userId && it.get("completeId").asInt !in applied }
    }

    private fun ignored(call: Call, row: JsonObject): Boolean = call.store.table("rebate-ignores")
        .any { it.get("completeId").asInt == row.get("completeId").asInt && it.get("userId") == row.get("userId") }

    /** The rewards of the user's application applicationId: those its completion was seeded with, a group a completion date. */
    private fun rewards(call: Call): JsonArray {
        val userId = userId(call)
        val id = call.require("applicationId").toInt()
        val application = call.store.table("rebate-applications").firstOrNull { it.get("applicationId").asInt == id && it.get("userId").asInt == userId }
            ?: throw Fail(-1, "申请不存在")
        val completion = call.store.table("rebate-activities").first { it.get("completeId") == application.get("completeId") }
        return completion.getAsJsonArray("rewards") ?: JsonArray()
    }

    /** remindState 0: the games with activities still reminded of; 1: the ignored ones. */
    private fun groupApplication(call: Call): JsonObject {
        val userId = userId(call)
        val all = open(call, userId)
        val ignoredRows = all.filter { ignored(call, it) }
        val rows = if (call.param("remindState") == "1") ignoredRows else all - ignoredRows.toSet()
        val apps = JsonArray()
        rows.groupBy { it.get("appId").asInt }.forEach { (appId, activities) ->
            val first = activities.first()
            val batch = activities.filter { it.get("batchApply").asBoolean }
            apps.add(JsonObject().apply {
                add("app", obj("id" to appId, "name" to first.get("appName").asString, "icon" to first.get("icon").asString))
                add("activities", JsonArray().apply {
                    activities.forEach { add(obj("gameActivityId" to it.get("gameActivityId").asInt, "activityName" to it.get("activityName").asString,
                        "type" to it.get("type").asInt, "batchApply" to it.get("batchApply").asBoolean)) }
                })
                addProperty("batchApplyChildUserId", batch.firstOrNull()?.get("childUserId")?.asInt ?: 0)
                add("batchApplyCompleteIds", JsonArray().apply { batch.forEach { add(it.get("completeId").asInt) } })
            })
        }
        return JsonObject().apply {
            add("apps", apps)
            addProperty("ignoreActivityNum", ignoredRows.size)
            addProperty("remindTotal", all.size - ignoredRows.size)
        }
    }

    /** The role the user last applied with for the game, to fill the form; empty the first time. */
    private fun gameRole(call: Call): JsonObject {
        val userId = userId(call)
        val appId = call.require("appId").toInt()
        val last = call.store.table("rebate-applications").lastOrNull { it.get("userId").asInt == userId && it.get("appId").asInt == appId }
        return obj("roleName" to last?.get("roleName")?.asString, "roleId" to last?.get("roleId")?.asString,
            "serviceName" to last?.get("serviceName")?.asString, "contactInformation" to last?.get("contactInformation")?.asString)
    }

    /** One application a completion named completeIds[i]; each is applied for once, for the user's own completions. */
    private fun batchApply(call: Call): String {
        val userId = userId(call)
        val form = listOf("roleName", "roleId", "serviceName", "contactInformation").associateWith { call.require(it) }
        val ids = generateSequence(0) { it + 1 }.map { call.param("completeIds[$it]") }.takeWhile { it != null }.map { it!!.toInt() }.toList()
        if (ids.isEmpty()) throw Fail(-1, "请选择要申请的活动")
        val applications = call.store.table("rebate-applications")
        synchronized(applications) {
            val rows = ids.map { id -> open(call, userId).firstOrNull { it.get("completeId").asInt == id } ?: throw Fail(-1, "活动不可申请或已申请") }
            rows.forEach { row ->
                applications += obj("applicationId" to applications.size + 1, "completeId" to row.get("completeId").asInt, "userId" to userId,
                    "appId" to row.get("appId").asInt, "appName" to row.get("appName").asString, "icon" to row.get("icon").asString,
                    "activityId" to row.get("gameActivityId").asInt, "activityName" to row.get("activityName").asString,
                    "type" to row.get("type").asInt, "applicationState" to UNDER_REVIEW, "statusStr" to "审核中",
                    "applicationTime" to LocalDateTime.now().format(TIME)).apply { form.forEach { (k, v) -> addProperty(k, v) } }
            }
        }
        return "ok"
    }

    private fun page(call: Call, rows: List<JsonObject>): List<JsonObject> {
        val size = call.param("pageSize")?.toIntOrNull() ?: 10
        val num = call.param("pageNum")?.toIntOrNull() ?: 1
        return rows.drop((num - 1) * size).take(size)
    }

    private fun obj(vararg pairs: Pair<String, Any?>) = JsonObject().apply {
        for ((k, v) in pairs) when (v) {
            null -> add(k, null)
            is Number -> addProperty(k, v)
            is Boolean -> addProperty(k, v)
            else -> addProperty(k, v.toString())
        }
    }
}
