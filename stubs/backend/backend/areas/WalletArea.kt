package backend.areas

import backend.Area
import backend.Backend
import backend.Call
import backend.Fail
import backend.Routes
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID

/**
 * The user's wallet: platform coins (balance in the "trade-wallets" table that trading shares,
 * in cents, with points "bmdAmount" and "vipLevel"), the coin statement ("wallet-flows"), coin
 * cards ("wallet-cards") and vouchers ("wallet-vouchers") with their usage ("wallet-card-records"),
 * the points statement ("wallet-points"), recharge pay orders ("wallet-orders"), achievement tasks
 * ("wallet-achievements"); the Mine tab's menu ("wallet-mine-menu") with its red dots (the badges of
 * "wallet-badges", unread until the user cancels one: "badge-reads") and numbers (achievements ready
 * to draw). Tables are seeded from seed/wallet-*.json.
 *
 * A recharge creates a pay order that is never paid here (no payment service), so its query
 * answers unpaid and the balance does not change. Merging cards adds their balances into one new
 * card; the merged cards leave the usable list.
 *
 * The user is the one whose token the request carries as a parameter or as the "token" header.
 */
object WalletArea : Area {
    /** Card and voucher states as the app's "flag" parameter names them. */
    private const val USABLE = 1
    private const val READY = 1
    private const val DRAWN = 2

    override fun register(routes: Routes) {
        routes.get("taurus/api/user/getUserExtend") { call ->
            val wallet = wallet(call, user(call))
            obj("bmbAmount" to wallet.int("bmbAmount"), "bmbAmountStr" to yuan(wallet.int("bmbAmount")),
                "points" to wallet.int("bmdAmount"), "vipLevel" to wallet.int("vipLevel"))
        }
        routes.get("taurus/api/user/getUserExtendMore") { call ->
            val user = user(call)
            val wallet = wallet(call, user)
            obj("bmbAmountStr" to yuan(wallet.int("bmbAmount")), "points" to wallet.int("bmdAmount"),
                "cardCount" to (cards(call, USABLE).size + vouchers(call, USABLE).size).toString())
        }
        routes.get("api/platform/v2/function-badge/list") { call ->
            val user = user(call)
            val read = call.store.table("badge-reads").filter { it.int("userId") == user.int("userId") }.map { it.str("code") }
            call.store.table("wallet-badges").map { it.deepCopy().apply { addProperty("readStatus", if (str("code") in read) 1 else 0) } }
        }
        routes.post("api/platform/v1/function-badge/cancel") { call ->
            // a signed-out tap clears the dot on the device only
            runCatching { user(call) }.getOrNull()?.let { call.store.table("badge-reads") += obj("userId" to it.int("userId"), "code" to call.require("code")) }
            "ok"
        }
        routes.get("api/platform/v2/function-number/list") { call ->
            listOf(obj("code" to "achievement_center", "number" to achievements(call, user(call)).count { it.int("status") == READY }))
        }
        routes.get("taurus/api/channelSwitch/info") {
            arr(obj("code" to "bmb_recharge", "switchFlag" to "1", "name" to "平台币充值"))
        }
        routes.get("taurus/api/channelSwitch/configuration") {
            Backend.Raw(json(obj("status" to 1, "msg" to "", "content" to obj("channelSwitches" to
                arr(obj("code" to "bmb_recharge", "switchFlag" to 1))))), JSON)
        }
        routes.get("api/activity/newYear") {
            Backend.Raw(json(obj("status" to 1, "msg" to "", "content" to obj("sysFlag" to "0"))), JSON)
        }
        routes.get("taurus/api/bmb/flowingList") { call ->
            val user = user(call)
            page(call, call.store.table("wallet-flows").filter { it.int("userId") == user.int("userId") }.reversed())
        }
        routes.get("api/user/extend/rechargeSucceed") { call ->
            val wallet = wallet(call, user(call))
            obj("points" to wallet.int("bmdAmount"), "vipLevel" to wallet.int("vipLevel"),
                "switchVo" to obj("bmbCardPrivilege" to "0"))
        }
        routes.get("api/switch/manage") { obj("bmbCard" to "1") }
        routes.get("taurus/api/cardVoucher/allList") { call ->
            val flag = call.param("flag")?.toIntOrNull() ?: USABLE
            val cards = cards(call, flag)
            val vouchers = vouchers(call, flag)
            obj("bmbCardTotal" to cards.size, "bmbCards" to arr(*cards.take(10).toTypedArray()),
                "voucherTotal" to vouchers.size, "vouchers" to arr(*vouchers.take(10).toTypedArray()))
        }
        routes.get("taurus/api/cardVoucher/bmbCardList") { call ->
            page(call, cards(call, call.param("flag")?.toIntOrNull() ?: USABLE))
        }
        routes.get("taurus/api/cardVoucher/voucherList") { call ->
            page(call, vouchers(call, call.param("flag")?.toIntOrNull() ?: USABLE))
        }
        routes.get("taurus/api/bmbCard/userDetails") { call -> card(call, call.require("relationId")) }
        routes.get("taurus/api/voucher/details") { call ->
            val user = user(call)
            call.store.table("wallet-vouchers").firstOrNull {
                it.int("userId") == user.int("userId") && it.str("id") == call.require("id")
            } ?: throw Fail(-1, "代金券不存在")
        }
        routes.get("taurus/api/bmbCard/flowingList") { call ->
            val card = card(call, call.require("relationId"))
            page(call, call.store.table("wallet-card-records").filter { it.str("relationId") == card.str("relationId") }.reversed())
        }
        routes.post("api/taurus/v1/user-card/check-merge-card") { call ->
            val cards = mergeable(call)
            obj("tipsContent" to "确定将${cards.size}张红包合并为一张${yuan(cards.sumOf { it.int("balance") })}元的红包吗？")
        }
        routes.post("api/taurus/v1/user-card/merge-card") { call -> merge(call) }
        routes.get("api/vip/v1/home/center") { call -> memberCenter(call) }
        routes.post("api/user/v1/phone/bindPhone") { call -> bindPhone(call) }
        routes.post("v1/api/user/phone/unbindPhone") { call -> unbindPhone(call) }
        routes.get("api/vip/v1/home/privileges") { call -> call.store.seed("wallet-vip-privileges") }
        routes.get("api/vip/v1/user/statement") { call ->
            // the growth value statement: each recharge adds its coins (cents / 100)
            val rows = call.store.table("wallet-flows").filter { it.int("userId") == user(call).int("userId") && it.int("transFlag") == 1 }
                .reversed().map { obj("name" to it.str("transName"), "createTime" to it.str("createTime"), "transFlag" to "income", "vipValue" to it.int("transAmount") / 100) }
            val size = call.param("pageSize")?.toIntOrNull() ?: 10
            rows.drop(((call.param("pageNum")?.toIntOrNull() ?: 1) - 1) * size).take(size)
        }
        routes.get("api/bmd-mall/v1/user-bmd/get") { call ->
            val user = user(call)
            val wallet = wallet(call, user)
            obj("userId" to user.int("userId"), "amount" to wallet.int("bmdAmount"),
                "totalAmount" to points(call, user).filter { it.str("transFlag") == "income" }.sumOf { it.int("amount") })
        }
        routes.get("api/bmd-mall/v1/user-bmd-statement/list") { call ->
            val flag = call.param("transFlag").orEmpty()
            val rows = points(call, user(call)).filter { flag.isEmpty() || it.str("transFlag") == flag }.reversed()
            val size = call.param("pageSize")?.toIntOrNull() ?: 10
            val num = call.param("pageNum")?.toIntOrNull() ?: 1
            rows.drop((num - 1) * size).take(size)
        }
        routes.get("api/platform/v1/user-item/list") { call -> call.store.seed("wallet-mine-menu") }
        routes.get("api/achievement/v1/achievement-task/list") { call ->
            val tasks = achievements(call, user(call))
            obj("vipLevel" to wallet(call, user(call)).int("vipLevel"), "monthStr" to SimpleDateFormat("M月", Locale.CHINA).format(Date()),
                "multipleStartTime" to "", "multipleEndTime" to "",
                "monthlyAchievement" to tasks.filter { it.str("type") == "monthly" },
                "accumulatedAchievement" to tasks.filter { it.str("type") == "accumulated" })
        }
        routes.get("api/achievement/v1/user-achievement/my-achievement") { call ->
            obj("amount" to achievements(call, user(call)).filter { it.int("status") == DRAWN }.sumOf { it.int("amount") })
        }
        routes.post("api/achievement/v1/achievement-task/monthly-task/draw") { call -> draw(call, "monthly") }
        routes.post("api/achievement/v1/achievement-task/accumulated-task/draw") { call -> draw(call, "accumulated") }
    }

    /** The user's achievement tasks ("wallet-achievements"): 0 not done, 1 ready to draw, 2 drawn. */
    private fun achievements(call: Call, user: JsonObject) =
        call.store.table("wallet-achievements").filter { it.int("userId") == user.int("userId") }

    /** Draws a task that is ready: it counts as drawn, and its value toward the user's achievement. */
    private fun draw(call: Call, type: String): JsonObject {
        val task = achievements(call, user(call)).firstOrNull { it.str("type") == type && it.str("id") == call.require("id") }
            ?: throw Fail(-1, "任务不存在")
        synchronized(task) {
            if (task.int("status") != READY) throw Fail(-1, if (task.int("status") == DRAWN) "奖励已领取" else "任务未完成")
            task.addProperty("status", DRAWN)
        }
        return task
    }

    /**
     * The user's VIP state: the level kept in the wallet and the growth value, which is the coins
     * ever recharged (cents / 100), against the needs of the seeded levels.
     */
    fun memberCenter(call: Call): JsonObject {
        val wallet = wallet(call, user(call))
        val levels = call.store.seed("wallet-vip-levels").asJsonArray.map { it.asJsonObject }
        val level = wallet.int("vipLevel")
        val growth = call.store.table("wallet-flows").filter { it.int("userId") == wallet.int("userId") && it.int("transFlag") == 1 }
            .sumOf { it.int("transAmount") } / 100
        val next = levels.firstOrNull { it.int("level") == level + 1 }
        return obj("currentLevel" to level, "currentVipValue" to growth, "nextLevel" to (next?.int("level") ?: 0),
            "nextNeedVipValue" to (next?.int("needVipValue") ?: 0), "vipLevels" to levels)
    }

    /**
     * Binds the phone to the user once the code last sent to it (table "smsCodes", which the SMS
     * stand-in fills) matches; a phone of another user is refused.
     */
    private fun bindPhone(call: Call): String {
        // a phone change binds the new phone after the app dropped its token: the signed userId names the user
        val user = if (UserArea.tokenOf(call) != null) user(call)
            else call.store.table("users").first { it.int("userId") == call.require("userId").toInt() }
        val mobile = call.require("mobile")
        if (call.store.table("users").any { it.str("phone") == mobile && it.int("userId") != user.int("userId") }) {
            throw Fail(-1, "该手机号已绑定其他账号")
        }
        val issued = call.store.table("smsCodes").lastOrNull { it.str("mobile") == mobile }
        if (issued == null || issued.str("code") != call.require("verifyCode")) throw Fail(-1, "验证码错误")
        call.store.table("smsCodes").removeIf { it.str("mobile") == mobile }
        user.addProperty("phone", mobile)
        return "ok"
    }

    /** Unbinds the user's phone once the code last sent to it matches (a phone change starts so). */
    private fun unbindPhone(call: Call): String {
        val user = user(call)
        val mobile = user.str("phone")
        val issued = call.store.table("smsCodes").lastOrNull { it.str("mobile") == mobile }
        if (mobile.isEmpty() || issued == null || issued.str("code") != call.require("smsCaptcha")) throw Fail(-1, "验证码错误")
        call.store.table("smsCodes").removeIf { it.str("mobile") == mobile }
        user.remove("phone")
        return "ok"
    }

    /** A recharge pay order (no accountOrderNo: not a trading order); it stays unpaid. */
    fun rechargeOrder(call: Call): Backend.Raw {
        val user = user(call)
        val amount = call.require("totalAmount").toBigDecimal().toInt()
        if (amount <= 0) throw Fail(-1, "充值金额不正确")
        val orderNo = "BMB" + UUID.randomUUID().toString().replace("-", "").substring(0, 16)
        call.store.table("wallet-orders") += obj("orderNo" to orderNo, "userId" to user.int("userId"),
            "amount" to amount, "payStatus" to 0, "createTime" to now())
        val content = obj("orderNo" to orderNo, "bmbOrderNo" to orderNo, "accountOrderNo" to "", "amount" to amount,
            "appId" to (call.param("appId") ?: ""), "notifyUrl" to "", "attach" to "", "signature" to "")
        return Backend.Raw(json(obj("status" to 1, "msg" to "", "content" to content)), JSON)
    }

    /** The state of a recharge pay order, or null when the number names none. */
    fun rechargeOrderState(call: Call, orderNo: String): JsonObject? =
        call.store.table("wallet-orders").firstOrNull { it.str("orderNo") == orderNo }
            ?.let { obj("orderNo" to it.str("orderNo"), "payStatus" to it.int("payStatus")) }

    fun user(call: Call): JsonObject {
        val token = call.param("token")?.takeIf { it.isNotEmpty() }
            ?: call.headers.entries.firstOrNull { it.key.equals("token", true) }?.value
            ?: throw Fail(40100, "登录已失效，请重新登录")
        val row = call.store.table("tokens").firstOrNull { it.str("token") == token }
            ?.takeIf { it.get("expiresAt").asLong > System.currentTimeMillis() / 1000 }
            ?: throw Fail(40100, "登录已失效，请重新登录")
        return call.store.table("users").first { it.int("userId") == row.int("userId") }
    }

    fun wallet(call: Call, user: JsonObject): JsonObject {
        val wallets = call.store.table("trade-wallets")
        return synchronized(wallets) {
            wallets.firstOrNull { it.int("userId") == user.int("userId") }
                ?: obj("userId" to user.int("userId"), "bmbAmount" to 0, "bmdAmount" to 0, "vipLevel" to 0).also { wallets += it }
        }
    }

    private fun points(call: Call, user: JsonObject) =
        call.store.table("wallet-points").filter { it.int("userId") == user.int("userId") }

    private fun cards(call: Call, flag: Int): List<JsonObject> {
        val user = user(call)
        return call.store.table("wallet-cards").filter { it.int("userId") == user.int("userId") && it.int("status") == flag }
            .map { it.deepCopy().apply { addProperty("balanceStr", yuan(it.int("balance"))) } }
    }

    private fun vouchers(call: Call, flag: Int): List<JsonObject> {
        val user = user(call)
        return call.store.table("wallet-vouchers").filter { it.int("userId") == user.int("userId") && it.int("status") == flag }
    }

    private fun card(call: Call, relationId: String): JsonObject {
        val user = user(call)
        val card = call.store.table("wallet-cards").firstOrNull {
            it.int("userId") == user.int("userId") && it.str("relationId") == relationId
        } ?: throw Fail(-1, "红包不存在")
        return card.deepCopy().apply { addProperty("balanceStr", yuan(card.int("balance"))) }
    }

    /** The user's usable cards that the "ids" parameter names: at least two, all of them found. */
    private fun mergeable(call: Call): List<JsonObject> {
        val user = user(call)
        val ids = call.require("ids").split(',').map { it.trim() }.filter { it.isNotEmpty() }.distinct()
        if (ids.size < 2) throw Fail(-1, "合卡不能小于2张")
        val cards = call.store.table("wallet-cards").filter {
            it.int("userId") == user.int("userId") && it.int("status") == USABLE && it.str("relationId") in ids
        }
        if (cards.size != ids.size) throw Fail(-1, "所选红包不可合并")
        return cards
    }

    /** Merges the named cards into a new one holding their balances; answers its relationId. */
    private fun merge(call: Call): String {
        val table = call.store.table("wallet-cards")
        synchronized(table) {
            val cards = mergeable(call)
            val relationId = ((table.maxOfOrNull { it.str("relationId").toIntOrNull() ?: 0 } ?: 0) + 1).toString()
            val total = cards.sumOf { it.int("balance") }
            table += obj("relationId" to relationId, "userId" to cards[0].int("userId"), "balance" to total,
                "status" to USABLE, "sourceGroupName" to "合卡", "purchaseTime" to now(),
                "suitScope" to 1, "suitScene" to 1, "suitScopeStr" to "全部游戏可用",
                "instructions" to "由${cards.size}张红包合并而成", "introduce" to "")
            cards.forEach { c ->
                call.store.table("wallet-card-records") += obj("relationId" to c.str("relationId"), "transName" to "合卡转出",
                    "transNo" to "HK$relationId", "createTime" to now(), "transAmountNewStr" to "-" + yuan(c.int("balance")))
                c.addProperty("status", 2)
                c.addProperty("balance", 0)
            }
            return relationId
        }
    }

    private fun page(call: Call, rows: List<JsonObject>): JsonObject {
        val size = call.param("pageSize")?.toIntOrNull() ?: 10
        val num = call.param("pageNum")?.toIntOrNull() ?: 1
        val content = rows.drop((num - 1) * size).take(size)
        return obj("content" to arr(*content.toTypedArray()), "pageNum" to num, "pageSize" to size,
            "total" to rows.size, "pages" to (rows.size + size - 1) / size)
    }

    private const val JSON = "application/json; charset=utf-8"

    private fun json(o: JsonObject) = Backend.gson.toJson(o).toByteArray(Charsets.UTF_8)

    private fun yuan(cents: Int): String = BigDecimal(cents).movePointLeft(2).stripTrailingZeros().toPlainString()

    private fun now() = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(Date())

    private fun obj(vararg pairs: Pair<String, Any?>) = JsonObject().apply {
        pairs.forEach { (k, v) -> add(k, Backend.gson.toJsonTree(v)) }
    }

    private fun arr(vararg items: JsonObject) = JsonArray().apply { items.forEach { add(it) } }

    private fun JsonObject.str(key: String): String = get(key)?.takeIf { !it.isJsonNull }?.asString ?: ""
    private fun JsonObject.int(key: String): Int = get(key)?.takeIf { !it.isJsonNull }?.asInt ?: 0
}
