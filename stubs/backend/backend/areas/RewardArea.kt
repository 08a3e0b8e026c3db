package backend.areas

import backend.Area
import backend.Call
import backend.Fail
import backend.Routes
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Tipping a shared game's uploader with points (systemModule APP_SHARE): the shares with their
 * uploader and single-tip ceiling (seed/reward-shares.json), the preset amounts
 * (seed/reward-amounts.json) and default comments (seed/reward-comments.json: the first with the info, the others in turn on each ask).
 * A tip moves the amount from the signed-in user's points ("bmdAmount" of WalletArea's wallet) to
 * the uploader's, with a line in each one's points statement ("wallet-points"), and is kept in
 * "rewards"; a tip to oneself, over the ceiling or over the user's points is refused. No payment
 * service takes part: points are the app's own balance.
 */
object RewardArea : Area {
    override fun register(routes: Routes) {
        routes.get("api/bmd-mall/v1/reward/get-reward-info") { call ->
            val user = WalletArea.user(call)
            val share = share(call)
            val tips = tips(call, share)
            JsonObject().apply {
                addProperty("userBmdAmount", WalletArea.wallet(call, user)["bmdAmount"].asInt)
                addProperty("maxAmount", share["maxAmount"].asInt)
                addProperty("rewardTimes", tips.size)
                addProperty("comment", call.store.table("reward-comments").first()["comment"].asString)
                add("rewardAmounts", JsonArray().apply { call.store.table("reward-amounts").forEach { add(it) } })
                add("rewardRecords", JsonArray().apply { tips.take(3).forEach { add(it) } })
            }
        }
        routes.get("api/bmd-mall/v1/reward/get-reward-comment") { call ->
            val comments = call.store.table("reward-comments")
            val turns = call.store.table("reward-comment-turns")
            synchronized(turns) {
                turns += JsonObject()
                JsonObject().apply { addProperty("comment", comments[turns.size % comments.size]["comment"].asString) }
            }
        }
        routes.post("api/bmd-mall/v1/reward/user-reward") { call -> tip(call) }
        routes.get("api/bmd-mall/v1/reward/record/list") { call ->
            val page = call.param("pageNum")?.toIntOrNull() ?: 1
            tips(call, share(call)).drop((page - 1) * PAGE).take(PAGE)
        }
    }

    private const val PAGE = 10

    private fun share(call: Call): JsonObject =
        call.store.table("reward-shares").firstOrNull { it["id"].asString == call.require("targetId") } ?: throw Fail(-1, "分享不存在")

    /** The tips given to a share, the latest first. */
    private fun tips(call: Call, share: JsonObject) =
        call.store.table("rewards").filter { it["targetId"].asInt == share["id"].asInt }.reversed()

    private fun tip(call: Call): String {
        val user = WalletArea.user(call)
        val share = share(call)
        val amount = call.require("amount").toIntOrNull() ?: throw Fail(-1, "请选择或输入积分！")
        if (share["userId"].asString != call.require("targetUserId")) throw Fail(-1, "打赏对象不存在")
        if (share["userId"].asInt == user["userId"].asInt) throw Fail(-1, "不能打赏您自己！")
        if (amount <= 0) throw Fail(-1, "请选择或输入积分！")
        if (amount > share["maxAmount"].asInt) throw Fail(-1, "单笔打赏不能超过${share["maxAmount"].asInt}积分")
        val uploader = call.store.table("users").first { it["userId"].asInt == share["userId"].asInt }
        val wallets = call.store.table("trade-wallets")
        synchronized(wallets) {
            val mine = WalletArea.wallet(call, user)
            if (amount > mine["bmdAmount"].asInt) throw Fail(-1, "积分不足")
            val theirs = WalletArea.wallet(call, uploader)
            mine.addProperty("bmdAmount", mine["bmdAmount"].asInt - amount)
            theirs.addProperty("bmdAmount", theirs["bmdAmount"].asInt + amount)
        }
        val now = Date()
        val time = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(now)
        call.store.table("wallet-points") += statement(user, time, "打赏分享", "expenditure", amount)
        call.store.table("wallet-points") += statement(uploader, time, "分享获得打赏", "income", amount)
        val rewards = call.store.table("rewards")
        rewards += JsonObject().apply {
            addProperty("id", rewards.size + 1)
            addProperty("userId", user["userId"].asInt)
            addProperty("targetUserId", share["userId"].asInt)
            addProperty("targetId", share["id"].asInt)
            addProperty("headUrl", user["avatar"]?.asString ?: "")
            addProperty("nickname", user["nickname"]?.asString ?: "")
            addProperty("amount", amount)
            addProperty("comment", call.param("comment") ?: "")
            addProperty("createTime", time)
            addProperty("rewardDateStr", SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(now))
        }
        return "ok"
    }

    private fun statement(user: JsonObject, time: String, name: String, flag: String, amount: Int) = JsonObject().apply {
        addProperty("userId", user["userId"].asInt)
        addProperty("createTime", time)
        addProperty("transName", name)
        addProperty("transFlag", flag)
        addProperty("amount", amount)
        addProperty("extraAmount", 0)
    }
}
