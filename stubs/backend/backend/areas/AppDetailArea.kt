package backend.areas

import backend.Area
import backend.Call
import backend.Fail
import backend.Routes
import com.google.gson.JsonArray
import com.google.gson.JsonObject

/**
 * A game's detail page and what hangs off it: the game by id (the "appcenter-games" table, fields
 * starting with "_" are the server's own and are not sent), its surroundings (favourite state, the top-up rebate of "_rebateDetails",
 * comment score, gift counts, the accounts of it on sale in TradingArea's "trade-goods"), the user's favourites, kept in the "favorites" table, a
 * game's comments ("app-comments", also the user's own: my-comment), the events center (seed/appcenter-activities.json) and the
 * user's bill (seed/appcenter-bills.json), the games' gift bags (seed/appcenter-gifts.json) and the
 * codes each user received ("gift-claims").
 */
object AppDetailArea : Area {
    override fun register(routes: Routes) {
        routes.get("api/app-new/v1/app/getById") { call -> public(game(call, call.param("appId") ?: call.require("id"))) }
        routes.get("api/app-surround/v5/app/info") { call -> surround(call, call.require("appId")) }
        routes.post("api/app-surround/v1/user-favorite/collect") { call ->
            val user = UserArea.userByToken(call)["userId"].asString
            val appId = game(call, call.require("appId"))["app"].asJsonObject["id"].asString
            if (!favorite(call, user, appId)) {
                call.store.table("favorites") += JsonObject().apply {
                    addProperty("user", user)
                    addProperty("appId", appId)
                }
            }
            "ok"
        }
        routes.post("api/app-surround/v1/user-favorite/cancel") { call ->
            val user = UserArea.userByToken(call)["userId"].asString
            val appId = call.require("appId")
            call.store.table("favorites").removeIf { it["user"].asString == user && it["appId"].asString == appId }
            "ok"
        }
        for (path in listOf("api/activity3/v1/activity/list", "api/activity3/v1/activity/without-login/list")) {
            routes.get(path) { call -> page(call, call.store.table("appcenter-activities")) }
        }
        routes.get("taurus/api/consume/bill") { call -> bills(call) }
        routes.get("api/comment/v1/comment/app/list") { call -> page(call, comments(call, call.require("id"))).map { CommentArea.withReplies(call, it) } }
        routes.get("api/comment/v1/target-statistics/app") { call -> statistics(comments(call, call.require("id"))) }
        routes.post("api/comment/v1/comment/app") { call -> addComment(call) }
        routes.get("api/comment/v1/comment/my-comment") { call -> page(call, myComments(call)) }
        routes.get("api/app-surround/v6/gift-bag/can-draw-list") { call -> canDraw(call) }
        routes.get("api/app-surround/v6/gift-bag/user-cdk-list") { call -> receivedCodes(call) }
        routes.get("api/app-surround/v5/gift-bag/detail") { call -> giftDetail(call) }
        routes.get("api/app-surround/v5/gift-bag/get-cdk") { call -> takeCode(call) }
        routes.get("api/platform/v1/rebate-props/list-gift-bag") { call ->
            UserArea.userByToken(call)
            JsonObject().apply { addProperty("total", 0); add("list", JsonArray()) }
        }
    }

    /** The games' gift bags (seed/appcenter-gifts.json; "_codes" are the codes still to hand out). */
    private fun gifts(call: Call) = call.store.table("appcenter-gifts")

    /** The codes the user received, kept in "gift-claims" (user, giftBagId, cdk, time). */
    private fun claims(call: Call, user: String) = call.store.table("gift-claims").filter { it["user"].asString == user }

    private fun gift(call: Call): JsonObject =
        gifts(call).firstOrNull { it["id"].asString == call.require("giftBagId") } ?: throw Fail(-1, "礼包不存在")

    /** A gift bag (or a top-up gift, GiftArea) with what is left of it, the user's code once received, and the user's trumpets in its game. */
    private fun giftDetail(call: Call): JsonObject {
        val bag = gifts(call).firstOrNull { it["id"].asString == call.require("giftBagId") } ?: GiftArea.rechargeGift(call)
        val user = runCatching { UserArea.userByToken(call)["userId"].asString }.getOrNull()
        val mine = user?.let { u -> claims(call, u).firstOrNull { it["giftBagId"].asInt == bag["id"].asInt } }
        val given = call.store.table("gift-claims").count { it["giftBagId"].asInt == bag["id"].asInt }
        return JsonObject().apply {
            add("giftBag", public(bag).apply { addProperty("remainNum", bag["_codes"].asJsonArray.size() - given) })
            addProperty("receiveState", if (mine != null) 3 else 2)
            bag["requireStr"]?.let { add("requireStr", it) }
            mine?.let { addProperty("cdk", it["cdk"].asString) }
            add("appExclusiveChildUsers", JsonArray().apply {
                call.store.table("trade-children")
                    .filter { user != null && it["userId"].asString == user && it["gameId"].asString == bag["appId"].asString }
                    .forEach { c -> add(JsonObject().apply { addProperty("childUserId", c["childUserId"].asInt); addProperty("childUserName", c["name"].asString) }) }
            })
        }
    }

    /** Hands the signed-in user the next code of a gift bag, once a bag, and keeps it in "gift-claims". */
    private fun takeCode(call: Call): JsonObject {
        val user = UserArea.userByToken(call)["userId"].asString
        val bag = gift(call)
        if (claims(call, user).any { it["giftBagId"].asInt == bag["id"].asInt }) throw Fail(-1, "您已领取过该礼包")
        val given = call.store.table("gift-claims").filter { it["giftBagId"].asInt == bag["id"].asInt }.map { it["cdk"].asString }
        val code = bag["_codes"].asJsonArray.map { it.asString }.firstOrNull { it !in given } ?: throw Fail(-1, "礼包已领完")
        call.store.table("gift-claims") += JsonObject().apply {
            addProperty("user", user)
            addProperty("appId", bag["appId"].asInt)
            addProperty("giftBagId", bag["id"].asInt)
            addProperty("name", bag["name"].asString)
            addProperty("cdk", code)
            addProperty("childUserId", call.param("childUserId")?.toIntOrNull() ?: 0)
            addProperty("time", System.currentTimeMillis())
        }
        return JsonObject().apply { addProperty("cdk", code) }
    }

    /** Per game, the gift bags that the signed-in user has not received yet. */
    private fun canDraw(call: Call): JsonObject {
        val user = UserArea.userByToken(call)["userId"].asString
        val taken = claims(call, user).map { it["giftBagId"].asInt }.toSet()
        val open = gifts(call).filter { it["id"].asInt !in taken }
        val rows = open.groupBy { it["appId"].asString }.map { (appId, bags) ->
            JsonObject().apply {
                add("appInfo", game(call, appId)["app"])
                add("giftBagList", JsonArray().apply { bags.forEach { add(public(it)) } })
            }
        }
        return JsonObject().apply {
            addProperty("total", open.size)
            add("appInfoAvailableGiftList", JsonArray().apply { page(call, rows).forEach { add(it) } })
        }
    }

    /** Per game, the codes the signed-in user received, newest first; older than seven days is drawback. */
    private fun receivedCodes(call: Call): JsonObject {
        val user = UserArea.userByToken(call)["userId"].asString
        val mine = claims(call, user).sortedByDescending { it["time"].asLong }
        val weekAgo = System.currentTimeMillis() - 7 * 24 * 3600 * 1000L
        val rows = mine.groupBy { it["appId"].asString }.map { (appId, codes) ->
            JsonObject().apply {
                add("appInfo", game(call, appId)["app"])
                add("userGiftBags", JsonArray().apply {
                    codes.forEach { c ->
                        add(JsonObject().apply {
                            addProperty("id", c["giftBagId"].asInt)
                            addProperty("name", c["name"].asString)
                            addProperty("cdk", c["cdk"].asString)
                            addProperty("drawback", c["time"].asLong < weekAgo)
                        })
                    }
                })
            }
        }
        return JsonObject().apply {
            addProperty("total", mine.size)
            add("appInfoCdkList", JsonArray().apply { page(call, rows).forEach { add(it) } })
        }
    }

    /** The signed-in user's spending, newest first, within startDate..endDate when given. */
    private fun bills(call: Call): JsonObject {
        val user = UserArea.userByToken(call)["userId"].asString
        val start = call.param("startDate").orEmpty()
        val end = call.param("endDate").orEmpty()
        val rows = call.store.table("appcenter-bills").filter { it["user"].asString == user }
            .filter { val day = it["createTime"].asString.take(10); (start.isEmpty() || day >= start) && (end.isEmpty() || day <= end) }
            .sortedByDescending { it["createTime"].asString }
        val size = call.param("pageSize")?.toIntOrNull() ?: 10
        val num = call.param("pageNum")?.toIntOrNull() ?: 1
        return JsonObject().apply {
            add("content", JsonArray().apply { rows.drop((num - 1) * size).take(size).forEach { add(it) } })
            addProperty("pageNum", num)
            addProperty("pageSize", size)
            addProperty("total", rows.size)
            addProperty("pages", (rows.size + size - 1) / size)
        }
    }

    /** A game's comments: sort type 2 newest first, the others most liked first. */
    private fun comments(call: Call, appId: String): List<JsonObject> {
        val rows = call.store.table("app-comments").filter { it["targetId"].asString == appId }
        return if (call.param("sortType") == "2") rows.sortedByDescending { it["createTime"].asLong }
        else rows.sortedWith(compareByDescending<JsonObject> { it["commentCount"].asJsonObject["praiseCount"].asInt }
            .thenByDescending { it["createTime"].asLong })
    }

    private fun page(call: Call, rows: List<JsonObject>): List<JsonObject> {
        val size = call.param("pageSize")?.toIntOrNull() ?: 10
        val from = ((call.param("pageNum")?.toIntOrNull() ?: 1) - 1) * size
        return rows.drop(from).take(size)
    }

    private fun statistics(rows: List<JsonObject>): JsonObject = JsonObject().apply {
        addProperty("commentCount", rows.size)
        addProperty("averageScore", String.format("%.1f", if (rows.isEmpty()) 0.0 else rows.map { it["score"].asDouble }.average()))
        listOf("one", "two", "three", "four", "five").forEachIndexed { i, star ->
            val n = rows.count { it["score"].asDouble.toInt() == i + 1 }
            addProperty("${star}StarRatio", "${if (rows.isEmpty()) 0 else n * 100 / rows.size}%")
        }
    }

    /** The signed-in user's comments on games, newest first, each with its game (type 1: a game). */
    private fun myComments(call: Call): List<JsonObject> {
        val user = UserArea.userByToken(call)["userId"].asInt
        return call.store.table("app-comments").filter { it["userId"].asInt == user }.sortedByDescending { it["createTime"].asLong }
            .map { row ->
                val app = game(call, row["targetId"].asString)["app"].asJsonObject
                row.deepCopy().apply {
                    addProperty("targetType", 1)
                    addProperty("targetName", app["name"].asString)
                    addProperty("targetIcon", app["icon"].asString)
                    addProperty("jumpUrl", app["jumpUrl"].asString)
                }
            }
    }

    /** A signed-in user's comment on a game (or, into its table, on a topic: CommentArea), with the images it names. */
    fun addComment(call: Call, table: String = "app-comments"): String {
        val user = UserArea.userByToken(call)
        val content = call.require("content")
        val id = CommentArea.nextId(call)
        call.store.table(table) += JsonObject().apply {
            addProperty("id", id)
            addProperty("targetId", call.require("targetId").toLong())
            addProperty("userId", user["userId"].asInt)
            add("userInfo", JsonObject().apply {
                addProperty("id", user["userId"].asInt)
                addProperty("userName", user["nickname"]?.asString)
                addProperty("headUrl", user["avatar"]?.asString)
            })
            addProperty("content", content)
            addProperty("score", call.param("score")?.toFloatOrNull() ?: 0f)
            addProperty("createTime", System.currentTimeMillis())
            add("commentCount", JsonObject().apply {
                addProperty("praiseCount", 0)
                addProperty("replyCount", 0)
            })
            add("commentFileList", files(call))
        }
        return "ok"
    }

    /** The images a comment or reply names (commentFileList[i].url). */
    fun files(call: Call): JsonArray = JsonArray().apply {
        generateSequence(0) { it + 1 }.map { call.param("commentFileList[$it].url") }.takeWhile { it != null }
            .forEach { url -> add(JsonObject().apply { addProperty("url", url) }) }
    }

    /** A game of the games table that the feed and lists read (AppCenterArea.games), as a copy. */
    fun game(call: Call, id: String): JsonObject =
        AppCenterArea.games(call.store).firstOrNull { it["app"].asJsonObject["id"].asString == id }?.deepCopy()
            ?: throw Fail(-1, "该游戏不存在")

    /** The game as the app reads it: without the server's own "_" fields. */
    fun public(game: JsonObject): JsonObject = JsonObject().apply {
        game.entrySet().filter { !it.key.startsWith("_") }.forEach { add(it.key, it.value) }
    }

    private fun favorite(call: Call, user: String, appId: String) =
        call.store.table("favorites").any { it["user"].asString == user && it["appId"].asString == appId }

    private fun surround(call: Call, appId: String): JsonObject {
        val game = game(call, appId)
        val user = call.param("token")?.let { token ->
            call.store.table("tokens").firstOrNull { it["token"]?.asString == token }?.get("userId")?.asString
        }
        return JsonObject().apply {
            addProperty("appId", appId.toInt())
            addProperty("favorite", user != null && favorite(call, user, appId))
            addProperty("giftBagNum", listOf("appcenter-gifts", "appcenter-recharge-gifts", "appcenter-vip-gifts").sumOf { t -> call.store.table(t).count { it["appId"].asString == appId } })
            addProperty("transactionNum", call.store.table("trade-goods").count { it["gameId"].asString == appId && it["status"].asString == "sale" })
            add("gameActivityList", JsonArray())
            game["_rebateDetails"]?.let { add("rebateDetails", it) }
        }
    }
}
