package backend.areas

import backend.Area
import backend.Call
import backend.Fail
import backend.Routes
import com.google.gson.JsonArray
import com.google.gson.JsonObject

/**
 * 0-yuan / 1-yuan deals: the zone's tab status (seed/zero-deals.json, by the app's "type": 2 the
 * 0/1-yuan zone, 3 its VIP-free variant), the games' vouchers (seed/zero-vouchers.json; a list of
 * seed "lists" marked "vouchers" carries them) and claiming one: the user must be signed in, may
 * claim each voucher once, and only while some remain ("zero-voucher-claims" keeps the claims);
 * the VIP standing that a gift's level asks for (WalletArea's member center); a bought 1-yuan
 * pack by its order ("bmbOrderNo" of GiftArea's "gift-orders"): once the order is paid, the pack,
 * its game and the code handed to that order, kept in "zero-bought" so a later read shows the same.
 */
object ZeroArea : Area {
    override fun register(routes: Routes) {
        routes.get("api/app-new/v1/app-data/get-tab-status") { call ->
            call.store.seed("zero-deals").asJsonObject["tabStatus"].asJsonObject[call.param("type") ?: "2"]
                ?: throw Fail(-1, "no tabs")
        }
        routes.post("api/taurus/v1/voucher/app/receive") { claim(it) }
        routes.get("api/vip/v1/user/get-vip-info") { WalletArea.memberCenter(it) }
        routes.get("api/app-surround/v1/gift-bag/get-by-order") { bought(it) }
    }

    /** The games with their vouchers, each as this user sees it (claimed or not, how many remain). */
    fun withVouchers(call: Call, games: List<JsonObject>): List<JsonObject> = games.map { g ->
        val appId = g["app"].asJsonObject["id"].asInt
        AppCenterArea.public(g).apply {
            add("vouchers", JsonArray().apply {
                call.store.table("zero-vouchers").filter { it["relationId"].asInt == appId }.forEach { v ->
                    add(v.deepCopy().apply { addProperty("receiveStatus", if (claimed(call, v["id"].asInt)) 1 else 0) })
                }
            })
        }
    }

    private fun userId(call: Call): Int? = UserArea.tokenOf(call)?.let { token ->
        call.store.table("tokens").firstOrNull { it["token"].asString == token }?.get("userId")?.asInt
    }

    private fun claimed(call: Call, voucherId: Int): Boolean {
        val user = userId(call) ?: return false
        return call.store.table("zero-voucher-claims").any { it["voucherId"].asInt == voucherId && it["userId"].asInt == user }
    }

    private fun claim(call: Call): String {
        val user = userId(call) ?: throw Fail(-1, "请先登录")
        val id = call.require("id").toInt()
        val vouchers = call.store.table("zero-vouchers")
        synchronized(vouchers) {
            val voucher = vouchers.firstOrNull { it["id"].asInt == id } ?: throw Fail(-1, "代金券不存在")
            if (claimed(call, id)) throw Fail(-1, "您已领取过该代金券")
            val remain = voucher["remainNum"].asInt
            if (remain <= 0) throw Fail(-1, "代金券已领完")
            voucher.addProperty("remainNum", remain - 1)
            call.store.table("zero-voucher-claims") += JsonObject().apply {
                addProperty("voucherId", id)
                addProperty("userId", user)
            }
        }
        return "领取成功"
    }

    /** The signed-in user's bought pack by its order; an unpaid order, or another user's, is refused. */
    private fun bought(call: Call): JsonObject {
        val user = userId(call) ?: throw Fail(-1, "请先登录")
        val orderNo = call.require("bmbOrderNo")
        val order = call.store.table("gift-orders").firstOrNull { it["bmbOrderNo"]?.asString == orderNo && it["userId"].asInt == user }
            ?: throw Fail(-1, "订单不存在")
        if (order["payStatus"].asInt != 1) throw Fail(-1, "订单未支付")
        val bag = call.store.table("appcenter-vip-gifts").first { it["id"].asInt == order["giftBagId"].asInt }
        val kept = call.store.table("zero-bought")
        val bought = synchronized(kept) {
            kept.firstOrNull { it["bmbOrderNo"].asString == orderNo } ?: JsonObject().apply {
                val given = kept.filter { it["giftBagId"].asInt == bag["id"].asInt }.map { it["cdk"].asString }
                val code = bag["_codes"]?.asJsonArray?.map { it.asString }?.firstOrNull { it !in given } ?: throw Fail(-1, "礼包已领完")
                addProperty("bmbOrderNo", orderNo)
                addProperty("userId", user)
                addProperty("giftBagId", bag["id"].asInt)
                addProperty("cdk", code)
                kept += this
            }
        }
        return JsonObject().apply {
            addProperty("id", bag["id"].asInt)
            add("name", bag["name"])
            add("introduction", bag["introduction"])
            add("remark", bag["remark"])
            add("validEndTimeStr", bag["validityStr"])
            add("cdk", bought["cdk"])
            add("appInfo", AppDetailArea.public(AppDetailArea.game(call, bag["appId"].asString)))
        }
    }
}
