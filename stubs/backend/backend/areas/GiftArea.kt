package backend.areas

import backend.Area
import backend.Backend
import backend.Call
import backend.Fail
import backend.Routes
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.util.UUID

/**
 * A game's gifts tab: how many gifts each kind has, the ordinary gifts with the codes the user
 * received ("gift-claims", which AppDetailArea hands out) and the user's trumpets in the game
 * ("trade-children"), the top-up gifts (seed/appcenter-recharge-gifts.json), handed out once the
 * user's top-ups reach their amount, and the paid VIP packs (seed/appcenter-vip-gifts.json). Buying a pack
 * creates a gift order with its pay order ("gift-orders"); no payment service is here, so the
 * order stays unpaid and the pay service's order query (TradingArea) answers unpaid. My gifts'
 * records list the codes received and the top-up gift applications (giftRecords).
 */
object GiftArea : Area {
    override fun register(routes: Routes) {
        routes.get("api/app-surround/v5/gift-bag/bag-count") { call ->
            val appId = call.require("appId")
            JsonObject().apply {
                add("common", count(call.store.table("appcenter-gifts").count { it["appId"].asString == appId }))
                add("recharge", count(rechargeGifts(call).count { it["appId"].asString == appId }))
                add("vip", count(vipGifts(call).count { it["appId"].asString == appId }))
            }
        }
        routes.get("api/app-surround/v5/gift-bag/list-by-app-id") { call -> gameGifts(call) }
        routes.get("api/app-surround/v5/gift-bag/vip-bag-list") { call -> vipGiftList(call) }
        routes.get("api/app-surround/v1/gift-bag/vip-bag-detail") { call ->
            val user = WalletArea.user(call)
            AppDetailArea.public(vipGift(call)).apply { addProperty("receive", if (paid(call, user, this)) 1 else 0) }
        }
        routes.get("api/app-surround/v2/gift-bag/check-vip") { call ->
            val user = WalletArea.user(call)
            val level = WalletArea.wallet(call, user)["vipLevel"].asInt
            val need = vipGift(call)["restrictionVipLevel"].asInt
            JsonObject().apply {
                addProperty("vipLevel", level)
                addProperty("condition", if (level >= need) "1" else "0")
            }
        }
        routes.post("api/app-surround/v1/gift-bag/order") { call -> order(call) }
        routes.get("api/app-surround/v1/gift-bag/recharge-bag-list") { call ->
            val appId = call.require("appId")
            val user = WalletArea.user(call)
            JsonArray().apply {
                rechargeGifts(call).filter { it["appId"].asString == appId }.forEach { bag ->
                    add(JsonObject().apply {
                        add("giftBag", AppDetailArea.public(bag))
                        add("applicationRecordList", JsonArray().apply {
                            call.store.table("gift-claims").filter { it["user"].asString == user["userId"].asString && it["giftBagId"].asInt == bag["id"].asInt }
                                .forEach { c -> add(JsonObject().apply { addProperty("childUserNick", user["nickname"]?.asString); addProperty("promptingStr", "已领取"); addProperty("type", 2); addProperty("cdk", c["cdk"].asString) }) }
                        })
                    })
                }
            }
        }
        routes.post("api/app-surround/v1/gift-bag/recharge-bag") { call -> receiveRechargeGift(call) }
        routes.get("api/app-surround/v1/gift-bag/user-gift-bag-list") { call -> giftRecords(call) }
    }

    /**
     * The user's gift records, newest first, a page at a time: each code received ("gift-claims",
     * granted: status 2) and each top-up gift application ("gift-applications": id, user, appId,
     * name, status 0/1 under review, 2 granted with its cdk, 3 failed, 4 refused, cancelReason,
     * time; the gift apply web page files them, which this stand-in does not serve), with the
     * totals: all records, and those without a code.
     */
    private fun giftRecords(call: Call): JsonObject {
        val user = UserArea.userByToken(call)["userId"].asString
        val claims = call.store.table("gift-claims").filter { it["user"].asString == user }.map { c ->
            JsonObject().apply {
                addProperty("id", c["giftBagId"].asInt)
                addProperty("appId", c["appId"].asInt)
                addProperty("name", c["name"].asString)
                addProperty("cdk", c["cdk"].asString)
                addProperty("status", 2)
                addProperty("time", c["time"].asLong)
            }
        }
        val applications = call.store.table("gift-applications").filter { it["user"].asString == user }.map { a ->
            JsonObject().apply {
                addProperty("id", a["giftBagId"].asInt)
                addProperty("giftBagApplicationId", a["id"].asInt)
                addProperty("appId", a["appId"].asInt)
                addProperty("name", a["name"].asString)
                addProperty("status", a["status"].asInt)
                a["cdk"]?.let { add("cdk", it) }
                a["cancelReason"]?.let { add("cancelReason", it) }
                addProperty("time", a["time"].asLong)
            }
        }
        val records = (claims + applications).sortedByDescending { it["time"].asLong }
        val num = call.param("pageNum")?.toIntOrNull() ?: 1
        val size = call.param("pageSize")?.toIntOrNull() ?: 10
        return JsonObject().apply {
            addProperty("total", records.size)
            addProperty("noCdkTotal", records.count { it["cdk"] == null })
            add("userGiftBags", JsonArray().apply { records.drop((num - 1) * size).take(size).forEach { add(it) } })
        }
    }

    /** A gift order's pay state for the pay service's query, or null when no gift order has that number. */
    fun orderState(call: Call, orderNo: String): JsonObject? =
        call.store.table("gift-orders").firstOrNull { it["orderNo"].asString == orderNo }?.let { order ->
            JsonObject().apply {
                addProperty("orderNo", orderNo)
                addProperty("payStatus", order["payStatus"].asInt)
            }
        }

    private fun rechargeGifts(call: Call) = call.store.table("appcenter-recharge-gifts")

    /** The top-up gift that the call names; its detail page (AppDetailArea) reads it too. */
    fun rechargeGift(call: Call): JsonObject =
        rechargeGifts(call).firstOrNull { it["id"].asString == call.require("giftBagId") } ?: throw Fail(-1, "礼包不存在")

    /**
     * Hands the user the next code of a top-up gift once the user's top-ups ("wallet-flows" with
     * transFlag 1, in cents) reach its rechargeAmount, once a gift; the code is kept in "gift-claims".
     */
    private fun receiveRechargeGift(call: Call): JsonObject {
        val user = WalletArea.user(call)
        val userId = user["userId"].asInt
        val bag = rechargeGift(call)
        val claims = call.store.table("gift-claims")
        if (claims.any { it["user"].asString == userId.toString() && it["giftBagId"].asInt == bag["id"].asInt }) throw Fail(-1, "您已领取过该礼包")
        val recharged = call.store.table("wallet-flows").filter { it["userId"].asInt == userId && it["transFlag"].asInt == 1 }.sumOf { it["transAmount"].asInt }
        if (recharged < bag["rechargeAmount"].asInt) throw Fail(-1, "累计充值未达到领取条件")
        val given = claims.filter { it["giftBagId"].asInt == bag["id"].asInt }.map { it["cdk"].asString }
        val code = bag["_codes"].asJsonArray.map { it.asString }.firstOrNull { it !in given } ?: throw Fail(-1, "礼包已领完")
        claims += JsonObject().apply {
            addProperty("user", userId.toString())
            addProperty("appId", bag["appId"].asInt)
            addProperty("giftBagId", bag["id"].asInt)
            addProperty("name", bag["name"].asString)
            addProperty("cdk", code)
            addProperty("time", System.currentTimeMillis())
        }
        return JsonObject().apply { addProperty("cdk", code); addProperty("giftType", 2) }
    }

    private fun count(n: Int) = JsonObject().apply { addProperty("count", n) }

    private fun vipGifts(call: Call) = call.store.table("appcenter-vip-gifts")

    private fun vipGift(call: Call): JsonObject =
        vipGifts(call).firstOrNull { it["id"].asString == call.require("giftBagId") } ?: throw Fail(-1, "礼包不存在")

    private fun paid(call: Call, user: JsonObject, bag: JsonObject) = call.store.table("gift-orders").any {
        it["userId"].asInt == user["userId"].asInt && it["giftBagId"].asInt == bag["id"].asInt && it["payStatus"].asInt == 1
    }

    private fun trumpets(call: Call, user: JsonObject?, appId: String) = JsonArray().apply {
        call.store.table("trade-children")
            .filter { user != null && it["userId"].asInt == user["userId"].asInt && it["gameId"].asString == appId }
            .forEach { c -> add(JsonObject().apply { addProperty("childUserId", c["childUserId"].asInt); addProperty("childUserName", c["name"].asString) }) }
    }

    /** The ordinary gifts of a game, each with the code the user received, and the user's trumpets there. */
    private fun gameGifts(call: Call): JsonObject {
        val appId = call.require("appId")
        val user = runCatching { WalletArea.user(call) }.getOrNull()
        val claims = call.store.table("gift-claims").filter { user != null && it["user"].asString == user["userId"].asString }
        val given = call.store.table("gift-claims")
        return JsonObject().apply {
            add("giftBagVoList", JsonArray().apply {
                call.store.table("appcenter-gifts").filter { it["appId"].asString == appId }.forEach { bag ->
                    val codes = bag["_codes"].asJsonArray.size()
                    add(JsonObject().apply {
                        add("giftBag", AppDetailArea.public(bag).apply {
                            addProperty("totalNum", codes)
                            addProperty("remainNum", codes - given.count { it["giftBagId"].asInt == bag["id"].asInt })
                        })
                        claims.firstOrNull { it["giftBagId"].asInt == bag["id"].asInt }?.let { addProperty("cdk", it["cdk"].asString) }
                    })
                }
            })
            add("appExclusiveChildUsers", trumpets(call, user, appId))
        }
    }

    /** A game's VIP packs, each marked bought once its order is paid, with the user's VIP level and trumpets. */
    private fun vipGiftList(call: Call): JsonObject {
        val appId = call.require("appId")
        val user = WalletArea.user(call)
        return JsonObject().apply {
            addProperty("userVipLevel", WalletArea.wallet(call, user)["vipLevel"].asInt)
            addProperty("receive", 0)
            add("vipGiftBagVoList", JsonArray().apply {
                vipGifts(call).filter { it["appId"].asString == appId }.forEach { bag ->
                    add(AppDetailArea.public(bag).apply { addProperty("receive", if (paid(call, user, bag)) 1 else 0) })
                }
            })
            add("appExclusiveChildUsers", trumpets(call, user, appId))
        }
    }

    /** A gift order for a paid pack with its pay order, in the pay order envelope; it stays unpaid. */
    private fun order(call: Call): Backend.Raw {
        val user = WalletArea.user(call)
        val bag = vipGift(call)
        if (call.param("amount")?.toLongOrNull() != bag["price"].asLong) throw Fail(-1, "礼包价格已变更")
        val orderNo = "GO" + UUID.randomUUID().toString().replace("-", "").substring(0, 16)
        val bmbOrderNo = "BMB" + UUID.randomUUID().toString().replace("-", "").substring(0, 16)
        call.store.table("gift-orders") += JsonObject().apply {
            addProperty("orderNo", orderNo)
            addProperty("bmbOrderNo", bmbOrderNo)
            addProperty("userId", user["userId"].asInt)
            addProperty("giftBagId", bag["id"].asInt)
            addProperty("amount", bag["price"].asLong)
            addProperty("payStatus", 0)
        }
        val content = JsonObject().apply {
            addProperty("orderNo", orderNo)
            addProperty("bmbOrderNo", bmbOrderNo)
            addProperty("amount", bag["price"].asLong)
            addProperty("appId", bag["appId"].asString)
            addProperty("notifyUrl", "")
            addProperty("attach", "")
            addProperty("signature", "")
        }
        val body = JsonObject().apply { addProperty("status", 1); addProperty("msg", ""); add("content", content) }
        return Backend.Raw(Backend.gson.toJson(body).toByteArray(Charsets.UTF_8), "application/json; charset=utf-8")
    }
}
