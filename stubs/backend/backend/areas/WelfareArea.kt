package backend.areas

import backend.Area
import backend.Backend
import backend.Call
import backend.Fail
import backend.Routes
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.time.LocalDate

/**
 * Welfare: the welfare list, the daily sign-in (one a day, a second one on the same day is
 * refused), the earn-beans tasks, new-user welfare and invitations. Tables: "welfare-list",
 * "welfare-tasks", "invite-friends", "invite-income" (seeded from seed/welfare-*.json and
 * seed/invite-*.json), "sign-ins" (userId, date), "task-claims", "welfare-claims", and the
 * reports of users and messages, "tip-offs", and feedback and other user reports, "user-reports"; the user's messages with their read marks,
 * "messages" (seeded from seed/messages.json). The H5 pages
 * that these screens open are served from seed/h5/.
 */
object WelfareArea : Area {
    /** The status that the app reads as "already signed today". */
    const val ALREADY_SIGNED = 21401003
    private const val SIGN_TASK_ID = 1
    private const val SIGN_POINT = 5

    override fun register(routes: Routes) {
        routes.get("api/platform/v1/welfare/list") { it.store.table("welfare-list") }
        routes.get("api/task/v1/sign-task/info") { call -> signTaskInfo(call, user(call)) }
        routes.post("api/task/v1/sign-task/sign") { call -> sign(call, user(call)) }
        routes.get("api/task/v2/task-info/list") { call -> earnBeansInfo(call, user(call)) }
        routes.post("api/task/v1/task-info/receive-task-point") { call -> receiveTaskPoint(call) }
        routes.post("api/task/v1/task-info/receive-task-more-point") { call -> receiveTaskPoint(call); "ok" }
        routes.get("api/activity3/v1/new-user-welfare/reward-info") { it.store.seed("welfare-new-user") }
        routes.post("api/activity3/v1/new-user-welfare/receive") { call -> receiveNewUserWelfare(call) }
        routes.get("api/yy-platform/v1/invite-friends/info") { call -> invitingInfo(call) }
        routes.get("api/yy-platform/v1/invite-friends/share") { call ->
            user(call)
            obj("url" to call.store.seed("welfare-pages").asJsonObject.get("invite").asString,
                "title" to "邀请好友一起玩", "content" to "注册即领新人福利", "icon" to "")
        }
        routes.get("api/platform/v1/invite-friends/friends") { call -> page(call, call.store.table("invite-friends")) }
        routes.get("api/platform/v1/invite-friends/income-statement") { call -> page(call, call.store.table("invite-income")) }
        routes.get("v3571/api/userInvitation/count") { "ok" }
        routes.post("api/platform/v1/report/tip-off") { call ->
            val user = user(call)
            call.store.table("tip-offs") += obj("userId" to user.get("userId").asInt, "targetId" to call.require("targetId"),
                "targetTypes" to call.param("targetTypes"), "reason" to call.param("reason"), "postscript" to call.param("postscript"))
            "ok"
        }
        routes.post("api/platform/v1/report/user-report") { call ->
            val user = user(call)
            call.store.table("user-reports") += obj("userId" to user.get("userId").asInt, "systemModule" to call.require("systemModule"),
                "targetId" to call.param("targetId"), "reason" to call.require("reason"), "contact" to call.param("contact"))
            "ok"
        }
        routes.get("api/new-message/v1/user-message/list") { call -> messageList(call) }
        routes.get("api/new-message/v1/user-message/sub-list") { call ->
            page(call, messages(call).filter { it.get("targetId")?.asString == call.param("targetId") })
        }
        routes.post("api/new-message/v1/user-message/read-by-id") { call ->
            user(call)
            call.store.table("messages").filter { it.get("id").asString == call.require("targetId") }.forEach(::markRead)
            "ok"
        }
        routes.post("api/new-message/v1/user-message/read-by-type") { call ->
            user(call)
            messages(call).forEach(::markRead)
            "ok"
        }
        routes.get("api/new-message/v1/user-message/unread-total-num") { call ->
            user(call)
            call.store.table("messages").sumOf(::unread)
        }
        routes.get("h5/{name}") { call ->
            val name = call.require("name")
            val bytes = WelfareArea::class.java.getResourceAsStream("/seed/h5/$name")?.readBytes() ?: throw Fail(-1, "no page $name")
            Backend.Raw(bytes, "text/html; charset=utf-8")
        }
    }

    /** The user whose token the request carries as a parameter or as the "token" header. */
    fun user(call: Call): JsonObject {
        val token = call.param("token")?.takeIf { it.isNotEmpty() }
            ?: call.headers.entries.firstOrNull { it.key.equals("token", true) }?.value
            ?: throw Fail(40100, "登录已失效，请重新登录")
        val row = call.store.table("tokens").firstOrNull { it.get("token").asString == token }
            ?.takeIf { it.get("expiresAt").asLong > System.currentTimeMillis() / 1000 }
            ?: throw Fail(40100, "登录已失效，请重新登录")
        return call.store.table("users").first { it.get("userId").asInt == row.get("userId").asInt }
    }

    private fun signs(call: Call, user: JsonObject): List<LocalDate> {
        val id = user.get("userId").asInt
        return call.store.table("sign-ins").filter { it.get("userId").asInt == id }
            .map { LocalDate.parse(it.get("date").asString) }
    }

    /** Days signed in a row, ending today, or yesterday when today is not signed yet. */
    private fun streak(dates: List<LocalDate>): Int {
        var day = LocalDate.now().let { if (it in dates) it else it.minusDays(1) }
        var n = 0
        while (day in dates) { n++; day = day.minusDays(1) }
        return n
    }

    /** Yesterday, today and the five days after, each with its status and points. */
    private fun signTaskInfo(call: Call, user: JsonObject): JsonObject {
        val dates = signs(call, user)
        val today = LocalDate.now()
        val days = JsonArray()
        for (i in -1..5) {
            val day = today.plusDays(i.toLong())
            days.add(obj("date" to day.toString(), "signStatus" to if (day in dates) 1 else 0, "point" to SIGN_POINT))
        }
        return obj("totalSignDay" to dates.size, "continueSignDay" to streak(dates), "integralDoublingState" to 1,
            "extraPoint" to 0, "receivePoint" to SIGN_POINT, "laveTimes" to 0).apply { add("signInfo", days) }
    }

    /** Signs today in; a second sign-in on the same day is refused. Content: the extra points (0). */
    private fun sign(call: Call, user: JsonObject): Int {
        val rows = call.store.table("sign-ins")
        synchronized(rows) {
            if (LocalDate.now() in signs(call, user)) throw Fail(ALREADY_SIGNED, "今日已签到")
            rows += obj("userId" to user.get("userId").asInt, "date" to LocalDate.now().toString())
        }
        addPoints(user, SIGN_POINT)
        return 0
    }

    fun addPoints(user: JsonObject, amount: Int) {
        user.addProperty("point", (user.get("point")?.asInt ?: 0) + amount)
    }

    private fun earnBeansInfo(call: Call, user: JsonObject): JsonObject {
        val dates = signs(call, user)
        val claimed = call.store.table("task-claims").filter { it.get("userId").asInt == user.get("userId").asInt }
            .map { it.get("id").asInt }
        val tasks = JsonArray()
        call.store.table("welfare-tasks").forEach { task ->
            tasks.add(task.deepCopy().apply { if (get("id").asInt in claimed) addProperty("taskStatus", 2) })
        }
        return obj("point" to (user.get("point")?.asInt ?: 0)).apply {
            add("taskSign", obj("taskId" to SIGN_TASK_ID, "continueSignDay" to streak(dates),
                "taskStatus" to if (LocalDate.now() in dates) 1 else 0))
            add("taskList", tasks)
        }
    }

    /** Claims a done task's points once; a task not done or already claimed is refused. */
    private fun receiveTaskPoint(call: Call): JsonObject {
        val user = user(call)
        val id = call.require("id").toInt()
        val task = call.store.table("welfare-tasks").firstOrNull { it.get("id").asInt == id } ?: throw Fail(-1, "任务不存在")
        val claims = call.store.table("task-claims")
        synchronized(claims) {
            if (task.get("taskStatus").asInt != 1) throw Fail(-1, "任务未完成")
            if (claims.any { it.get("id").asInt == id && it.get("userId") == user.get("userId") }) throw Fail(-1, "奖励已领取")
            claims += obj("id" to id, "userId" to user.get("userId").asInt)
        }
        addPoints(user, task.get("point").asInt)
        return obj("amount" to task.get("point").asInt)
    }

    /** The new-user rewards, once a user; a second claim answers 20602015. */
    private fun receiveNewUserWelfare(call: Call): JsonObject {
        val user = user(call)
        val claims = call.store.table("welfare-claims")
        synchronized(claims) {
            if (claims.any { it.get("userId") == user.get("userId") }) throw Fail(20602015, "您已领取过新人福利")
            claims += obj("userId" to user.get("userId").asInt)
        }
        return obj("received" to true)
    }

    private fun invitingInfo(call: Call): JsonObject {
        user(call)
        val income = call.store.table("invite-income").sumOf { it.get("amount")?.asInt ?: 0 }
        return obj("invitationUsers" to call.store.table("invite-friends").size, "totalAmount" to income,
            "explain" to "每邀请一位好友注册，可得好友充值的<font color=\"#FF5343\">10%</font>返利",
            "headPageImgUrl" to "")
    }

    /** The messages of the asked type (1 replies and likes, 2 notices, 3 system). */
    private fun messages(call: Call): List<JsonObject> =
        call.store.table("messages").filter { it.get("type").asString == call.require("type") }

    /** A message counts once while unread, or by its unread number when promptType is 2. */
    private fun unread(message: JsonObject): Int =
        if (message.get("promptType").asInt == 2) message.get("unreadNum").asInt
        else if (message.get("readState").asInt == 0) 1 else 0

    private fun markRead(message: JsonObject) {
        message.addProperty("readState", 1)
        message.addProperty("unreadNum", 0)
    }

    private fun messageList(call: Call): JsonObject {
        user(call)
        val all = call.store.table("messages")
        fun count(type: Int) = all.filter { it.get("type").asInt == type }.sumOf(::unread)
        return JsonObject().apply {
            addProperty("systemNum", count(3))
            addProperty("noticeNum", count(2))
            addProperty("replyNum", count(1))
            addProperty("praiseNum", 0)
            addProperty("replyPraiseTotalNum", count(1))
            add("messages", JsonArray().apply { page(call, messages(call)).forEach { add(it) } })
        }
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
