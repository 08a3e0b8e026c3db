/*
 * Routes keep all state in the store's tables and change rows in place; most first resolve the
 * signed-in user through WalletArea.user, and ownGoods and ownChild refuse rows that belong to
 * another user. A goods row moves by its status string: submit and resubmit set review, approve
 * moves review to sale, and pull-off and cancel set closed. buy adds an unpaid order, sdkPayOrder
 * and payOrder attach a pay order number to it, and queryOrder asks WalletArea and GiftArea before
 * the trade orders. Recycling credits a tenth of totalRecharge to the trade wallet. Treasure buys
 * spend points and number codes from 10000001 plus the count already sold. The str, int, long and
 * bool readers give empty, 0 or false for a missing or JSON-null key.
 */
package backend.areas

import backend.Area
import backend.Backend
import backend.Call
import backend.Fail
import backend.Routes
import backend.Store
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID

/**
 * Account trading: goods for sale and sold, sale applications, orders, sub-accounts ("trumpets")
 * and their recycling, treasure rounds. Tables: "trade-goods", "trade-children", "trade-wallets",
 * "trade-treasures" (seeded from seed/trade-*.json), "trade-orders", "trade-reminds",
 * "trade-treasure-buys", "trade-recycles". Amounts are in cents.
 *
 * A submitted sale is kept as an application "审核中" (the seller's "in review" tab) and is not
 * listed until the platform's review passes it: the app has no reviewer, so a test calls [approve].
 * Payment goes through the stand-in pay service, which creates pay orders that stay unpaid.
 * The H5 side's tip images of the sale notes (AppConfig.TRANSACTION_IMAGE_DIR) come from seed/h5/wenan/.
 */
object TradingArea : Area {
    private const val AT = "api/account-trans/v1/"
    private const val SALE = "sale"
    private const val CLINCH = "clinch"
    private const val CLOSED = "closed"
    private const val REVIEW = "review"

    override fun register(routes: Routes) {
        routes.get("yy-h5/transaction/wenan/images/{name}") { call ->
            val bytes = TradingArea::class.java.getResourceAsStream("/seed/h5/wenan/" + call.require("name"))?.readBytes()
                ?: throw Fail(-1, "no image ${call.param("name")}")
            Backend.Raw(bytes, "image/png")
        }
        routes.get("api/public/v1/config/key") { call ->
            val key = call.require("key")
            call.store.seed("switches").asJsonObject.get(key) ?: throw Fail(-1, "no config $key")
        }
        routes.get(AT + "initialize/parameters") {
            obj("switchVo" to obj("accountRecycle" to 1, "insteadOfUpload" to 0),
                "chargeProportion" to "5", "chargeMinAmount" to "500")
        }
        routes.get("api/account-trans/v2/goods-info/{path}/latest") { call ->
            val status = if (call.require("path") == CLINCH) CLINCH else SALE
            val gameId = call.param("gameId")?.toIntOrNull()
            val goods = goods(call).filter { it.str("status") == status && (gameId == null || it.int("gameId") == gameId) }
            page(call, sorted(goods, status, call.param("sortType"))).map(::homeBean)
        }
        routes.get(AT + "goods-info/sale/official-selection") { call ->
            page(call, goods(call).filter { it.str("status") == SALE && it.bool("official") }).map(::homeBean)
        }
        routes.get(AT + "goods-info/sale-goods-list") { call -> Backend.Raw(searchGames(call), "application/json; charset=utf-8") }
        routes.get(AT + "goods-info/{path}/details") { call -> commodity(call) }
        routes.get(AT + "goods/goods-status") { call -> goodsStatus(call) }
        routes.get(AT + "goods-info/user-recommend-status") { call ->
            obj("recommendStatus" to 0, "recommendCount" to goodsById(call, call.require("id")).int("recommendCount"))
        }
        routes.post(AT + "goods-info/expected-price") { call ->
            val user = WalletArea.user(call)
            val goods = goodsById(call, call.require("goodsId"))
            call.store.table("trade-reminds") += obj("goodsId" to goods.int("id"), "userId" to user.int("userId"),
                "expectedPrice" to (call.param("expectedPrice")?.toLongOrNull() ?: 0L))
            goods.addProperty("priceReductionUserNum", goods.int("priceReductionUserNum") + 1)
            "ok"
        }
        routes.post(AT + "goods-info/cancel-price-remind") { call ->
            val user = WalletArea.user(call)
            call.store.table("trade-reminds").removeIf {
                it.int("goodsId") == call.require("id").toInt() && it.int("userId") == user.int("userId")
            }
            "ok"
        }
        routes.post(AT + "goods/buy") { call -> buy(call) }
        routes.post(AT + "orders/pay-order") { call -> payOrder(call) }
        routes.post("api/activity-new/v1/account-trans/grant-bmd") { call ->
            val order = order(call, call.require("orderNo"))
            if (order.int("payStatus") != 1) throw Fail(-1, "订单未支付")
            "ok"
        }
        // the pay service (taurus): channels, platform-coin account, pay orders that stay unpaid
        routes.get("taurus/api/paychannel/list") {
            arr(obj("paymentMode" to "Alipay", "payButtonName" to "支付宝", "discount" to 0),
                obj("paymentMode" to "WeChatPay", "payButtonName" to "微信支付", "discount" to 0))
        }
        routes.post("taurus/api/bmb/pay/order/v3") { call ->
            // without a trading order it is a coin recharge (WalletArea)
            if (call.param("accountOrderNo") == null) WalletArea.rechargeOrder(call)
            else Backend.Raw(sdkPayOrder(call), "application/json; charset=utf-8")
        }
        routes.get("taurus/api/sdk/queryOrder") { call ->
            WalletArea.rechargeOrderState(call, call.require("orderNo"))?.let { return@get it }
            GiftArea.orderState(call, call.require("orderNo"))?.let { return@get it }
            val payOrder = call.store.table("trade-orders").firstOrNull { it.str("bmbOrderNo") == call.require("orderNo") }
                ?: throw Fail(-1, "支付订单不存在")
            obj("orderNo" to payOrder.str("bmbOrderNo"), "payStatus" to payOrder.int("payStatus"))
        }
        routes.post("api/account-trans/v2/goods-application/submit") { call -> submit(call) }
        routes.post(AT + "goods-application/resubmit") { call -> resubmit(call) }
        routes.post(AT + "goods-application/cancel") { call ->
            val goods = ownGoods(call)
            goods.addProperty("status", CLOSED)
            goods.addProperty("auditStatus", 4)
            goods.addProperty("auditStatusName", "已取消")
            goods.addProperty("userCancelReason", call.param("reason") ?: "")
            goods.addProperty("userCancelCreateTime", now())
            "ok"
        }
        routes.post(AT + "goods/pull-off-shelves") { call ->
            val goods = ownGoods(call)
            if (goods.str("status") != SALE) throw Fail(-1, "商品不在售")
            goods.addProperty("status", CLOSED)
            goods.addProperty("pullOffShelvesReason", call.param("reason") ?: "")
            goods.addProperty("pullOffShelvesTime", now())
            "ok"
        }
        routes.post(AT + "goods/modify-price") { call ->
            val goods = ownGoods(call)
            if (goods.str("status") != SALE) throw Fail(-1, "商品不在售")
            goods.addProperty("price", call.require("price").toLong())
            "ok"
        }
        routes.get(AT + "goods-application/records/user") { call -> mine(call) { true } }
        routes.get(AT + "goods-application/records/user/details") { call -> details(ownGoods(call)) }
        routes.get(AT + "goods-info/my-goods") { call -> mine(call) { it.str("status") == SALE } }
        routes.get(AT + "goods-info/my-goods/details") { call -> details(ownGoods(call)) }
        routes.get(AT + "goods-info/my-goods/closed") { call -> mine(call) { it.str("status") == CLOSED } }
        routes.get(AT + "goods-info/my-goods/closed/details") { call -> details(ownGoods(call)) }
        routes.get(AT + "orders/my-purchased") { call ->
            val user = WalletArea.user(call)
            page(call, call.store.table("trade-orders").filter { it.int("buyUserId") == user.int("userId") }
                .mapNotNull { o -> goods(call).firstOrNull { it.int("id") == o.int("goodsId") }?.let { auditBean(it, o) } })
        }
        routes.get(AT + "orders/my-purchased/details") { call ->
            val order = order(call, call.require("orderNo"))
            details(goodsById(call, order.str("goodsId")), order)
        }
        routes.get(AT + "orders/my-purchased/total") { call ->
            val user = WalletArea.user(call)
            val paid = call.store.table("trade-orders").filter { it.int("buyUserId") == user.int("userId") && it.int("payStatus") == 1 }
            obj("totalChildUserId" to paid.size, "totalExpensesAmount" to paid.sumOf { it.long("price") })
        }
        routes.get(AT + "orders/my-sold") { call -> mine(call) { it.str("status") == CLINCH } }
        routes.get(AT + "orders/my-sold/details") { call ->
            val order = order(call, call.require("orderNo"))
            details(goodsById(call, order.str("goodsId")), order)
        }
        routes.get(AT + "orders/my-sold/total") { call ->
            val sold = goods(call).filter { it.int("userId") == WalletArea.user(call).int("userId") && it.str("status") == CLINCH }
            obj("totalChildUserId" to sold.size, "totalIncomeAmount" to sold.sumOf { it.long("price") })
        }
        routes.post(AT + "orders/seller-read") { call ->
            val ids = call.param("ids")?.split(',')?.map { it.trim() } ?: emptyList()
            goods(call).filter { it.str("id") in ids }.forEach { it.addProperty("sellerReadStatus", 1) }
            "ok"
        }
        routes.get(AT + "common/tab-badge") {
            arr(obj("code" to "sold", "readState" to 1, "childTabs" to arr(obj("code" to "sold", "readState" to 1))))
        }
        routes.get(AT + "common/function-badge") { obj("priceReductionRed" to 0) }
        routes.get(AT + "user-verification/get-recycle-switch") { call ->
            obj("recycleSwitch" to (UserArea.tokenOf(call)?.let { UserArea.userByToken(call).get("recycleSwitch")?.asInt } ?: 0))
        }
        // sub-accounts
        routes.get(AT + "child-user/list") { call -> children(call) }
        routes.get(AT + "child-user/check-surpport") { call ->
            val child = ownChild(call)
            if (child.int("availableness") != 1) throw Fail(-1, "该小号暂不支持交易")
            "ok"
        }
        routes.get("api/taurus/v1/consume/service-name") { call -> obj("serviceName" to ownChild(call).str("serviceName")) }
        routes.post("v1/api/user/child-user/setCurrentChildForGame") { call ->
            val child = ownChild(call)
            call.store.table("trade-children").filter { it.int("userId") == child.int("userId") && it.int("gameId") == child.int("gameId") }
                .forEach { it.addProperty("flag", it === child) }
            "ok"
        }
        routes.post("api/app-new/v1/user-played/list") { call -> playedGames(call, null) }
        routes.get("api/app-new/v1/user-played/search") { call -> playedGames(call, call.param("searchKeyword")) }
        routes.get("api/user/v1/game-user/recent-play-list") { call ->
            playedGames(call, null).map { g -> obj("app" to obj("id" to g.int("gameId"), "name" to g.str("gameName"), "icon" to "")) }
        }
        routes.post(AT + "recycle-application/assess-value") { call ->
            val child = ownChild(call)
            if (child.int("availableness") != 1) throw Fail(-1, "该小号暂不支持回收")
            obj("childUserId" to child.int("childUserId"), "amount" to child.long("totalRecharge") / 10)
        }
        routes.post(AT + "recycle-application/submit") { call -> recycle(call) }
        routes.get(AT + "recycle-records/user") { call ->
            page(call, call.store.table("trade-recycles").filter { it.int("userId") == WalletArea.user(call).int("userId") }.reversed())
        }
        routes.get(AT + "recycle-records/total/user") { call ->
            val records = call.store.table("trade-recycles").filter { it.int("userId") == WalletArea.user(call).int("userId") }
            obj("totalRecycleAccount" to records.size, "totalRecycleAmount" to records.sumOf { it.long("recycleBmbAmount") })
        }
        // treasure rounds
        routes.get(AT + "treasure/list") { call -> page(call, call.store.table("trade-treasures")).map { treasureBean(call, it) } }
        routes.get("api/account-trans/v1/treasure/list-by-game") { call ->
            val gameId = call.param("gameId")?.toIntOrNull()
            call.store.table("trade-treasures").filter { it.int("treasureStatus") == 0 && it.int("gameId") == gameId }.map { treasureBean(call, it) }
        }
        routes.get(AT + "treasure/list-un-read") { call ->
            val user = WalletArea.user(call)
            obj("winNum" to call.store.table("trade-treasures").count { it.int("winnerId") == user.int("userId") })
        }
        routes.get(AT + "treasure/details") { call -> treasureDetail(call) }
        routes.get(AT + "treasure/ready-to-buy") { call -> readyToBuy(call) }
        routes.post(AT + "treasure/buy") { call -> buyTreasure(call) }
        routes.get(AT + "treasure/my-list") { call ->
            val user = WalletArea.user(call)
            val mine = call.store.table("trade-treasure-buys").filter { it.int("userId") == user.int("userId") }.map { it.str("goodsNo") }.distinct()
            page(call, call.store.table("trade-treasures").filter { it.str("goodsNo") in mine }).map { t ->
                val bought = call.store.table("trade-treasure-buys").filter { it.str("goodsNo") == t.str("goodsNo") && it.int("userId") == user.int("userId") }
                obj("goodsNo" to t.str("goodsNo"), "thumbnail" to t.str("thumbnail"), "tradeTitle" to t.str("tradeTitle"),
                    "gameName" to t.str("gameName"), "drawTime" to t.str("endTime"), "buyTreasureNumber" to bought.size,
                    "treasureStatus" to t.int("treasureStatus"), "luckyCode" to t.str("luckyCode"),
                    "status" to if (t.int("winnerId") == user.int("userId")) 1 else 2, "remark" to t.str("closeReason"))
            }
        }
    }

    // ---- goods

    private fun goods(call: Call) = call.store.table("trade-goods")

    private fun goodsById(call: Call, id: String): JsonObject =
        goods(call).firstOrNull { it.str("id") == id } ?: throw Fail(-1, "商品不存在")

    /** Goods of the signed-in user, by "id". */
    private fun ownGoods(call: Call): JsonObject {
        val goods = goodsById(call, call.require("id"))
        if (goods.int("userId") != WalletArea.user(call).int("userId")) throw Fail(-1, "不是您的商品")
        return goods
    }

    private fun sorted(goods: List<JsonObject>, status: String, sortType: String?): List<JsonObject> = when (sortType) {
        "2" -> goods.sortedByDescending { it.int("recommendCount") }
        "3" -> goods.sortedBy { it.long("price") }
        "4" -> goods.sortedByDescending { it.long("price") }
        else -> goods.sortedByDescending { it.str(if (status == CLINCH) "clinchTime" else "shelvesTime") }
    }

    private fun homeBean(g: JsonObject) = obj(
        "id" to g.int("id"), "goodsId" to g.int("id"), "shelvesTime" to g.str("shelvesTime"), "price" to g.long("price"),
        "thumbnail" to g.str("thumbnail"), "tradeTitle" to g.str("tradeTitle"), "gameName" to g.str("gameName"),
        "userId" to g.int("userId"), "buyUserId" to g.int("buyUserId"), "gameId" to g.int("gameId"),
        "clinchTime" to g.str("clinchTime"), "amount" to g.long("amount"), "orderNo" to g.str("orderNo"),
        "totalRecharge" to yuan(g.long("totalRecharge")), "averageScore" to "", "recommendDesc" to "",
        "childUserCreateDays" to g.int("childUserCreateDays"))

    private fun commodity(call: Call): JsonObject {
        val g = goodsById(call, call.require("id"))
        val details = obj(
            "id" to g.int("id"), "appId" to g.int("gameId"), "gameId" to g.int("gameId"), "gameName" to g.str("gameName"),
            "tradeTitle" to g.str("tradeTitle"), "productDesc" to g.str("productDesc"), "price" to g.long("price"),
            "amount" to g.long("amount"), "totalRecharge" to g.long("totalRecharge"), "childName" to g.str("childName"),
            "childUserCreateDays" to g.int("childUserCreateDays"), "gameServiceInfo" to g.str("gameServiceInfo"),
            "shelvesTime" to g.str("shelvesTime"), "clinchTime" to g.str("clinchTime"), "orderNo" to g.str("orderNo"),
            "icon" to g.str("thumbnail"), "masterName" to g.str("masterName"), "goodsScreenshotsList" to screenshots(g))
        val related = goods(call).filter { it.str("status") == SALE && it.int("gameId") == g.int("gameId") && it !== g }
        return obj("goodsDetails" to details, "relGoodsList" to JsonArray().apply { related.forEach { add(homeBean(it)) } })
    }

    private fun screenshots(g: JsonObject) = JsonArray().apply {
        g.get("screenshots")?.asJsonArray?.forEachIndexed { i, url ->
            add(obj("id" to i + 1, "goodsId" to g.int("id"), "url" to url.asString))
        }
    }

    /** The goods' state as the details screen numbers it: 2 on sale, 3 in review, 4 sold, 5 closed. */
    private fun goodsStatus(call: Call): JsonObject {
        val g = goodsById(call, call.require("id"))
        val status = when (g.str("status")) { CLINCH -> "4"; CLOSED -> "5"; REVIEW -> "3"; else -> "2" }
        return obj("status" to status, "orderNo" to g.str("orderNo"))
    }

    /** The seller's goods under a filter, as the transaction record tabs list them. */
    private fun mine(call: Call, filter: (JsonObject) -> Boolean): List<JsonObject> {
        val user = WalletArea.user(call)
        return page(call, goods(call).filter { it.int("userId") == user.int("userId") && filter(it) }.reversed()).map { auditBean(it, null) }
    }

    private fun auditBean(g: JsonObject, order: JsonObject?) = obj(
        "id" to g.int("id"), "goodsId" to g.int("id"), "auditStatus" to g.int("auditStatus"),
        "auditStatusName" to g.str("auditStatusName"), "auditReason" to g.str("auditReason"),
        "createTime" to (order?.str("createTime") ?: g.str("createTime")), "shelvesTime" to g.str("shelvesTime"),
        "gameName" to g.str("gameName"), "tradeTitle" to g.str("tradeTitle"), "thumbnail" to g.str("thumbnail"),
        "price" to g.long("price"), "amount" to g.long("amount"), "totalRecharge" to yuan(g.long("totalRecharge")),
        "goodsStatus" to if (order != null && order.int("payStatus") != 1) 0 else 1,
        "orderNo" to (order?.str("orderNo") ?: g.str("orderNo")), "sellerReadStatus" to g.int("sellerReadStatus"),
        "priceReductionUserNum" to g.int("priceReductionUserNum"), "gameServiceInfo" to g.str("gameServiceInfo"),
        "serviceChargeStr" to yuan(g.long("price") * 5 / 100), "realAmountStr" to yuan(g.long("price") * 95 / 100))

    private fun details(g: JsonObject, order: JsonObject? = null) = obj(
        "id" to g.int("id"), "childName" to g.str("childName"), "childUserCreateDays" to g.int("childUserCreateDays"),
        "tradeTitle" to g.str("tradeTitle"), "productDesc" to g.str("productDesc"), "icon" to g.str("thumbnail"),
        "appId" to g.int("gameId"), "recommendCount" to g.int("recommendCount"), "auditStatus" to g.int("auditStatus"),
        "auditStatusName" to g.str("auditStatusName"), "shelvesTime" to g.str("shelvesTime"),
        "pullOffShelvesTime" to g.str("pullOffShelvesTime"), "pullOffShelvesReason" to g.str("pullOffShelvesReason"),
        "userCancelCreateTime" to g.str("userCancelCreateTime"), "userCancelReason" to g.str("userCancelReason"),
        "totalRecharge" to g.long("totalRecharge"), "price" to g.long("price"), "amount" to g.long("amount"),
        "gameName" to g.str("gameName"), "gameServiceInfo" to g.str("gameServiceInfo"), "serviceChargeProportion" to "5",
        "serviceCharge" to g.long("price") * 5 / 100, "realAmount" to g.long("price") * 95 / 100,
        "orderNo" to (order?.str("orderNo") ?: g.str("orderNo")), "createTime" to (order?.str("createTime") ?: g.str("createTime")),
        "priceReductionUserNum" to g.int("priceReductionUserNum"), "goodsScreenshotsList" to screenshots(g))

    private fun submit(call: Call): JsonObject {
        val user = WalletArea.user(call)
        val child = ownChild(call)
        if (child.int("availableness") != 1) throw Fail(-1, "该小号暂不支持交易")
        if (goods(call).any { it.int("childUserId") == child.int("childUserId") && it.str("status") in listOf(SALE, REVIEW) }) {
            throw Fail(-1, "该小号已在出售中")
        }
        val id = synchronized(goods(call)) { (goods(call).maxOfOrNull { it.int("id") } ?: 20000) + 1 }
        val g = obj(
            "id" to id, "userId" to user.int("userId"), "masterName" to user.str("nickname"),
            "gameId" to child.int("gameId"), "gameName" to child.str("gameName"), "childUserId" to child.int("childUserId"),
            "childName" to child.str("name"), "childUserCreateDays" to child.int("createDays"),
            "totalRecharge" to child.long("totalRecharge"), "amount" to child.long("totalRecharge"),
            "tradeTitle" to call.require("tradeTitle"), "productDesc" to (call.param("productDesc") ?: ""),
            "gameServiceInfo" to (call.param("gameServiceInfo") ?: child.str("serviceName")),
            "price" to call.require("price").toLong(), "thumbnail" to "", "status" to REVIEW, "auditStatus" to 1,
            "auditStatusName" to "审核中", "createTime" to now(), "shelvesTime" to now(), "recommendCount" to 0)
        goods(call) += g
        return obj("id" to id)
    }

    private fun resubmit(call: Call): String {
        val g = ownGoods(call)
        call.param("tradeTitle")?.let { g.addProperty("tradeTitle", it) }
        call.param("productDesc")?.let { g.addProperty("productDesc", it) }
        call.param("gameServiceInfo")?.let { g.addProperty("gameServiceInfo", it) }
        call.param("price")?.toLongOrNull()?.let { g.addProperty("price", it) }
        g.addProperty("status", REVIEW)
        g.addProperty("auditStatus", 1)
        g.addProperty("auditStatusName", "审核中")
        return "ok"
    }

    /** The platform's review passing a sale application: its goods go on sale. Only tests call it. */
    fun approve(store: Store, goodsId: Int) {
        val g = store.table("trade-goods").first { it.int("id") == goodsId && it.str("status") == REVIEW }
        g.addProperty("status", SALE)
        g.addProperty("auditStatus", 2)
        g.addProperty("auditStatusName", "审核通过")
        g.addProperty("shelvesTime", now())
    }

    // ---- orders and the pay stand-in

    private fun order(call: Call, orderNo: String): JsonObject =
        call.store.table("trade-orders").firstOrNull { it.str("orderNo") == orderNo } ?: throw Fail(-1, "订单不存在")

    private fun buy(call: Call): JsonObject {
        val user = WalletArea.user(call)
        val g = goodsById(call, call.require("id"))
        if (g.str("status") != SALE) throw Fail(-1, "该小号已出售或已关闭")
        if (g.int("userId") == user.int("userId")) throw Fail(-1, "不能购买自己的商品")
        val orderNo = "AT" + System.nanoTime()
        call.store.table("trade-orders") += obj("orderNo" to orderNo, "goodsId" to g.int("id"), "buyUserId" to user.int("userId"),
            "sellerId" to g.int("userId"), "price" to g.long("price"), "payStatus" to 0, "createTime" to now())
        return obj("id" to g.int("id"), "orderNo" to orderNo, "status" to 0)
    }

    /** A pay order for the goods order; it is never paid here. */
    private fun sdkPayOrder(call: Call): ByteArray {
        WalletArea.user(call)
        val order = order(call, call.require("accountOrderNo"))
        val bmbOrderNo = "BMB" + UUID.randomUUID().toString().replace("-", "").substring(0, 16)
        order.addProperty("bmbOrderNo", bmbOrderNo)
        val content = obj("orderNo" to bmbOrderNo, "bmbOrderNo" to bmbOrderNo, "accountOrderNo" to order.str("orderNo"),
            "amount" to order.long("price"), "appId" to (call.param("appId") ?: ""))
        return Backend.gson.toJson(obj("status" to 1, "msg" to "", "content" to content)).toByteArray(Charsets.UTF_8)
    }

    private fun payOrder(call: Call): JsonObject {
        val order = order(call, call.require("orderNo"))
        val bmbOrderNo = call.param("bmbOrderNo")?.takeIf { it.isNotEmpty() } ?: order.str("bmbOrderNo")
        order.addProperty("bmbOrderNo", bmbOrderNo)
        return obj("orderNo" to bmbOrderNo, "accountOrderNo" to order.str("orderNo"), "bmbOrderNo" to bmbOrderNo,
            "amount" to order.long("price"))
    }

    private fun wallet(call: Call, user: JsonObject): JsonObject {
        val wallets = call.store.table("trade-wallets")
        return synchronized(wallets) {
            wallets.firstOrNull { it.int("userId") == user.int("userId") }
                ?: obj("userId" to user.int("userId"), "bmbAmount" to 0, "bmdAmount" to 0, "vipLevel" to 0).also { wallets += it }
        }
    }

    // ---- sub-accounts

    private fun ownChild(call: Call): JsonObject {
        val user = WalletArea.user(call)
        val id = call.require("childUserId").toInt()
        return call.store.table("trade-children").firstOrNull { it.int("childUserId") == id && it.int("userId") == user.int("userId") }
            ?: throw Fail(-1, "小号不存在")
    }

    /** With taurusGameId: the user's sub-accounts of that game; otherwise one entry per game. */
    private fun children(call: Call): List<JsonObject> {
        val user = WalletArea.user(call)
        val mine = call.store.table("trade-children").filter { it.int("userId") == user.int("userId") && !it.bool("recycled") }
        val gameId = call.param("taurusGameId")?.toIntOrNull()
        if (gameId != null) {
            return mine.filter { it.int("gameId") == gameId }.map { c ->
                val selling = goods(call).any { it.int("childUserId") == c.int("childUserId") && it.str("status") in listOf(SALE, REVIEW) }
                obj("childUserId" to c.int("childUserId"), "name" to c.str("name"), "roleName" to c.str("roleName"),
                    "sourceType" to c.int("sourceType"), "availableness" to if (selling) 0 else c.int("availableness"),
                    "totalRecharge" to c.long("totalRecharge"), "createDate" to c.str("createDate"),
                    "tips" to if (selling) "交易审核中" else "", "flag" to c.bool("flag"), "gameId" to c.int("gameId"),
                    "gameName" to c.str("gameName"))
            }
        }
        val keyword = call.param("searchKeyword")
        return page(call, mine.groupBy { it.int("gameId") }.values.map { list ->
            obj("gameId" to list[0].int("gameId"), "gameName" to list[0].str("gameName"), "numberOfChildUser" to list.size,
                "status" to 1, "sysFlag" to 1)
        }.filter { keyword.isNullOrEmpty() || it.str("gameName").contains(keyword) })
    }

    private fun playedGames(call: Call, keyword: String?): List<JsonObject> {
        val user = WalletArea.user(call)
        return call.store.table("trade-children").filter { it.int("userId") == user.int("userId") && !it.bool("recycled") }
            .groupBy { it.int("gameId") }.values.map { list ->
                // state 2 with showHide 1: a game whose sub-accounts can be put on sale (the sell page lists only these)
                val tradable = list.any { it.int("availableness") == 1 }
                obj("gameId" to list[0].int("gameId"), "gameName" to list[0].str("gameName"), "bindGameId" to list[0].int("gameId"),
                    "state" to if (tradable) 2 else 1, "showHide" to if (tradable) 1 else 0, "totalRecharge" to list.sumOf { it.long("totalRecharge") },
                    "userRecharge" to list.sumOf { it.long("totalRecharge") })
            }.filter { keyword.isNullOrEmpty() || it.str("gameName").contains(keyword) }
    }

    private fun searchGames(call: Call): ByteArray {
        val games = goods(call).filter { it.str("status") == SALE }.distinctBy { it.int("gameId") }
            .map { obj("gameId" to it.int("gameId").toString(), "appName" to it.str("gameName"), "icon" to it.str("thumbnail")) }
        return Backend.gson.toJson(games).toByteArray(Charsets.UTF_8)
    }

    private fun recycle(call: Call): String {
        val user = WalletArea.user(call)
        val child = ownChild(call)
        if (child.int("availableness") != 1 || child.bool("recycled")) throw Fail(-1, "该小号暂不支持回收")
        val amount = child.long("totalRecharge") / 10
        child.addProperty("recycled", true)
        val wallet = wallet(call, user)
        wallet.addProperty("bmbAmount", wallet.long("bmbAmount") + amount)
        call.store.table("trade-recycles") += obj("userId" to user.int("userId"), "childUserId" to child.int("childUserId"),
            "childName" to child.str("name"), "gameName" to child.str("gameName"), "createTimeStr" to now(),
            "recycleBmbAmount" to amount, "recycleCardAmount" to 0)
        return "ok"
    }

    // ---- treasure rounds

    private fun treasure(call: Call): JsonObject {
        val goodsNo = call.require("goodsNo")
        return call.store.table("trade-treasures").firstOrNull { it.str("goodsNo") == goodsNo } ?: throw Fail(-1, "夺宝不存在")
    }

    private fun sold(call: Call, t: JsonObject) = call.store.table("trade-treasure-buys").count { it.str("goodsNo") == t.str("goodsNo") }

    private fun treasureBean(call: Call, t: JsonObject) = obj(
        "goodsNo" to t.str("goodsNo"), "termNo" to t.long("termNo"), "tradeTitle" to t.str("tradeTitle"),
        "thumbnail" to t.str("thumbnail"), "gameName" to t.str("gameName"), "gameId" to t.long("gameId"),
        "priceStr" to t.int("price").toString(), "treasureNumber" to t.int("treasureNumber"),
        "remainNum" to t.int("treasureNumber") - sold(call, t), "treasureStatus" to t.int("treasureStatus"),
        "verifyType" to t.int("verifyType"), "limitNum" to t.int("limitNum"), "endTime" to t.str("endTime"),
        "countdown" to t.long("countdown"), "endStatus" to if (t.int("treasureStatus") == 0) 1 else 0,
        "luckyCode" to t.str("luckyCode"), "closeReason" to t.str("closeReason"), "totalRechargeStr" to yuan(t.long("totalRecharge")))

    private fun treasureDetail(call: Call): JsonObject {
        val t = treasure(call)
        val user = try { WalletArea.user(call) } catch (e: Fail) { null }
        val buys = call.store.table("trade-treasure-buys").filter { it.str("goodsNo") == t.str("goodsNo") }
        val records = JsonArray().apply {
            buys.groupBy { it.int("userId") }.forEach { (userId, list) ->
                add(obj("userId" to userId, "codeNum" to list.size, "nickname" to "用户$userId", "avatar" to "", "joinTime" to list.last().str("time")))
            }
        }
        return obj("id" to t.int("id"), "goodsNo" to t.str("goodsNo"), "appId" to t.int("gameId"), "tradeTitle" to t.str("tradeTitle"),
            "productDesc" to t.str("productDesc"), "price" to t.int("price"), "treasureNumber" to t.int("treasureNumber"),
            "remainNum" to t.int("treasureNumber") - buys.size, "treasureStatus" to t.int("treasureStatus"),
            "verifyType" to t.int("verifyType"), "countdown" to t.long("countdown"), "endTimeStr" to t.str("endTime"),
            "totalRechargeStr" to yuan(t.long("totalRecharge")), "gameServiceInfo" to t.str("gameServiceInfo"),
            "childUserName" to t.str("childName"), "luckyCode" to t.str("luckyCode"), "closeReason" to t.str("closeReason"),
            "buyTreasureNum" to buys.count { it.int("userId") == user?.int("userId") },
            "appInfo" to obj("id" to t.int("gameId"), "app" to obj("id" to t.int("gameId"), "name" to t.str("gameName"), "icon" to "")),
            "userTreasureRecordList" to records)
    }

    private fun readyToBuy(call: Call): JsonObject {
        val user = WalletArea.user(call)
        val t = treasure(call)
        val bought = call.store.table("trade-treasure-buys").count { it.str("goodsNo") == t.str("goodsNo") && it.int("userId") == user.int("userId") }
        val wallet = wallet(call, user)
        return obj("thumbnail" to t.str("thumbnail"), "priceStr" to t.int("price"), "remainNum" to t.int("treasureNumber") - sold(call, t),
            "vipLevel" to wallet.int("vipLevel"), "limitNum" to t.int("limitNum"), "buyNum" to t.int("limitNum") - bought,
            "bmdAmount" to wallet.int("bmdAmount"))
    }

    /** Buys codes with points: refused for closed rounds, VIP-only rounds without VIP, over the limit or the balance. */
    private fun buyTreasure(call: Call): String {
        val user = WalletArea.user(call)
        val t = treasure(call)
        val num = call.require("buyNum").toInt()
        val wallet = wallet(call, user)
        val buys = call.store.table("trade-treasure-buys")
        val bought = buys.count { it.str("goodsNo") == t.str("goodsNo") && it.int("userId") == user.int("userId") }
        when {
            t.int("treasureStatus") != 0 -> throw Fail(-1, "本期夺宝已结束")
            t.int("verifyType") == 1 && wallet.int("vipLevel") <= 0 -> throw Fail(-1, "该夺宝仅限VIP用户参与")
            num <= 0 || bought + num > t.int("limitNum") || sold(call, t) + num > t.int("treasureNumber") -> throw Fail(-1, "超出可购买数量")
            wallet.int("bmdAmount") < num * t.int("price") -> throw Fail(-1, "积分不足")
        }
        wallet.addProperty("bmdAmount", wallet.int("bmdAmount") - num * t.int("price"))
        val codes = (1..num).map { (10000001 + sold(call, t)).toString().also { code ->
            buys += obj("goodsNo" to t.str("goodsNo"), "userId" to user.int("userId"), "code" to code, "time" to now())
        } }
        return codes.joinToString(",")
    }

    // ---- helpers

    private fun <T> page(call: Call, list: List<T>): List<T> {
        val pageNum = call.param("pageNum")?.toIntOrNull() ?: 1
        val pageSize = call.param("pageSize")?.toIntOrNull() ?: 10
        return list.drop((pageNum - 1) * pageSize).take(pageSize)
    }

    private fun now(): String = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(Date())

    private fun yuan(cents: Long): String = if (cents % 100 == 0L) (cents / 100).toString() else String.format(Locale.ROOT, "%.2f", cents / 100.0)

    private fun obj(vararg pairs: Pair<String, Any?>) = JsonObject().apply {
        for ((k, v) in pairs) when (v) {
            null -> add(k, null)
            is JsonElement -> add(k, v)
            is Number -> addProperty(k, v)
            is Boolean -> addProperty(k, v)
            else -> addProperty(k, v.toString())
        }
    }

    private fun arr(vararg items: JsonElement) = JsonArray().apply { items.forEach { add(it) } }

    private fun JsonObject.str(key: String): String = get(key)?.takeIf { !it.isJsonNull }?.asString ?: ""
    private fun JsonObject.int(key: String): Int = get(key)?.takeIf { !it.isJsonNull }?.asInt ?: 0
    private fun JsonObject.long(key: String): Long = get(key)?.takeIf { !it.isJsonNull }?.asLong ?: 0L
    private fun JsonObject.bool(key: String): Boolean = get(key)?.takeIf { !it.isJsonNull }?.asBoolean ?: false
}
