package backend.areas

import backend.Area
import backend.Call
import backend.Fail
import backend.Routes
import backend.Store
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * The app center: layout pages (home feed, topics, tab pages), game lists by data id, by rule and
 * filter, search (hot words, suggestions, results), categories and tags, topics and their
 * comments, new games by date, reservations, server-launch times.
 * Games come from seed/appcenter-games.json (AppInfoEntity's shape; fields starting with "_" are
 * the server's own and are not sent), lists, categories, tags and topics from
 * seed/appcenter-catalog.json, pages from seed/appcenter-pages.json. Days are counted from today,
 * so dates stay current.
 */
object AppCenterArea : Area {
    private const val LAYOUT = "v8/"

    override fun register(routes: Routes) {
        routes.get("${LAYOUT}api/layout/pages/{pageCode}") { page(it) }
        routes.get("api/layout/pages/{pageCode}") { page(it) }
        routes.get("api/app-new/v1/app-data/list") { paged(it, list(it, it.require("dataId"))) }
        routes.get("api/app-new/v1/app/list-by-rule") { paged(it, byRule(it)) }
        routes.get("api/app-new/v1/custom-category/list") { catalog(it)["customCategories"] }
        routes.get("api/app-new/v1/game-tag/list") { gameTags(it) }
        routes.get("api/app-new/v1/search-hot-word/page-words") { hotWords(it) }
        routes.get("api/app-new/v1/search-hot-word/text-word") { hotWords(it) }
        routes.get("api/search/v1/app/fuzzySearch") { fuzzy(it) }
        routes.get("api/app-new/v1/app/searchByKeyword") { paged(it, search(it)) }
        routes.post("api/app-new/v1/app/report-search") { call ->
            call.store.table("unsearched") += JsonObject().apply { addProperty("keyword", call.param("keyword") ?: "") }
            "ok"
        }
        routes.get("api/app-new/v1/tag/fuzzySearch") { call ->
            val word = call.param("keyword") ?: call.param("name") ?: ""
            JsonArray().apply { catalog(call)["gameTags"].asJsonArray.filter { word.isNotEmpty() && it.asJsonObject["name"].asString.contains(word) }.forEach { add(it) } }
        }
        routes.get("${LAYOUT}api/layout/v1/data-special/getDataIdById") { topic(it, it.require("id")) }
        routes.get("api/layout/v1/data-special/getDataIdById") { topic(it, it.require("id")) }
        routes.get("api/comment/v1/target-statistics/special-topic") { call ->
            val id = call.require("id")
            JsonObject().apply {
                addProperty("commentCount", comments(call, id).size)
                addProperty("praiseCount", comments(call, id).sumOf { it["commentCount"].asJsonObject["praiseCount"].asInt })
            }
        }
        routes.get("api/comment/v1/comment/special-topic/list") { call ->
            paged(call, comments(call, call.require("id")).map { CommentArea.withReplies(call, it) })
        }
        registerMore(routes)
        routes.get("api/platform/v1/share-content/get") { call ->
            JsonObject().apply {
                addProperty("title", "分享")
                addProperty("content", "好游戏，一起玩")
                addProperty("linkUrl", call.store.seed("appcenter-catalog").asJsonObject["shareUrl"]?.asString ?: "https://share.invalid/s")
            }
        }
    }

    /** New games by date, reservations, server launches, tab layouts, notices, floating entries. */
    private fun registerMore(routes: Routes) {
        routes.get("api/app-new/v1/app-data/listByDate") { paged(it, released(it)) }
        routes.get("api/app-new/v1/app-data/list-new-game") { paged(it, upcoming(it)) }
        routes.post("api/app-new/v2/new-game/subscription") { subscribe(it, true) }
        routes.post("api/app-new/v1/new-game/subscription-cancel") { subscribe(it, false) }
        routes.get("api/new-message/v1/notice/details") { call ->
            catalog(call)["notices"].asJsonArray.map { it.asJsonObject }
                .firstOrNull { it["id"].asString == call.require("id") } ?: throw Fail(-1, "no notice")
        }
        routes.get("api/app-surround/v1/kaifu/list/today") { kaifuToday(it) }
        routes.get("api/app-surround/v1/kaifu/date-tab") { kaifuDates(it) }
        routes.get("api/app-surround/v1/kaifu/list") { paged(it, kaifuOn(it, it.param("date") ?: "")) }
        for (prefix in listOf("", LAYOUT)) {
            routes.get("${prefix}api/layout/v1/data-multi-tab/get-by-parentId") { call ->
                tabsOf(call).firstOrNull { tab ->
                    call.param("parentId")?.let { tab["code"]?.asString == it || tab["dataId"]?.asString == it }
                        ?: (tab["id"]?.asString == call.param("id"))
                }
                    ?.get("subTab") ?: JsonArray()
            }
            routes.get("${prefix}api/layout/v1/data-multi-tab/get-by-code") { call ->
                val tab = tabsOf(call).firstOrNull { it["code"]?.asString == call.require("code") } ?: throw Fail(-1, "no tab")
                JsonArray().apply {
                    (tab["subTab"]?.asJsonArray ?: JsonArray()).forEachIndexed { i, t ->
                        val o = t.asJsonObject
                        add(JsonObject().apply {
                            addProperty("id", o["id"]?.asInt ?: (i + 1))
                            add("specialCode", o["specialCode"])
                            add("name", o["name"])
                            add("dataId", o["dataId"])
                            add("code", o["code"])
                        })
                    }
                }
            }
        }
        routes.get("api/app-new/v1/data/list-by-tag-id") { call ->
            JsonArray().apply {
                catalog(call)["rules"].asJsonArray.forEach { r ->
                    add(r.asJsonObject.deepCopy().apply { addProperty("id", call.param("dataId")?.toIntOrNull() ?: 1) })
                }
            }
        }
        routes.get("api/platform/v1/float-ball/get-info") { JsonObject() }
        routes.get("api/activity-new/v1/new-user-welfare/float-ball") { JsonObject() }
        routes.get("api/distribution/v1/distributor-customer-service-info/get-info") { call ->
            JsonObject().apply {
                addProperty("customerServicePhone", "")
                addProperty("customerServiceQQ", "")
                addProperty("qqCommunicationGroup", "")
                addProperty("qqGroupKey", "")
            }
        }
    }

    /** The entries (with their sub tabs) of every tab layout page. */
    private fun tabsOf(call: Call): List<JsonObject> {
        val out = ArrayList<JsonObject>()
        fun walk(e: JsonObject) {
            out += e
            e["subTab"]?.asJsonArray?.forEach { walk(it.asJsonObject) }
        }
        call.store.seed("appcenter-pages").asJsonObject.entrySet().forEach { (_, page) ->
            page.asJsonObject["templates"].asJsonArray.forEach { t ->
                t.asJsonObject["data"]?.asJsonArray?.forEach { if (it.asJsonObject.has("subTab")) walk(it.asJsonObject) }
            }
        }
        return out
    }

    /** Released games, newest first, each with its release date. */
    private fun released(call: Call): List<JsonObject> = newest(games(call.store)).map { g ->
        public(g).apply { addProperty("date", day(g["_releaseDay"].asInt)) }
    }

    /** The user that a request's token names, or "guest". */
    private fun user(call: Call): String = call.param("token")?.let { token ->
        call.store.table("tokens").firstOrNull { it["token"]?.asString == token }?.get("userId")?.asString
    } ?: "guest"

    private fun subscribed(call: Call, appId: Int) = call.store.table("appcenter-subscriptions")
        .any { it["appId"].asInt == appId && it["user"].asString == user(call) }

    /** Games not yet released, soonest first, with whether this user reserved each. */
    private fun upcoming(call: Call): List<JsonObject> = games(call.store).filter { it["_upcoming"].asBoolean }
        .sortedBy { it["_releaseDay"].asInt }.map { g ->
            val id = g["app"].asJsonObject["id"].asInt
            val date = day(g["_releaseDay"].asInt)
            val others = call.store.table("appcenter-subscriptions").count { it["appId"].asInt == id }
            public(g).apply {
                addProperty("subscriptionDate", date)
                add("newAppSubscription", JsonObject().apply {
                    addProperty("appId", id)
                    addProperty("state", if (subscribed(call, id)) 1 else 2)
                    addProperty("subscriptionUsers", g["_hot"].asInt + others)
                    addProperty("subscriptionEndTime", "$date 10:00:00")
                })
            }
        }

    private fun subscribe(call: Call, on: Boolean): String {
        val appId = call.require("appId").toInt()
        val game = game(call, appId) ?: throw Fail(-1, "no game $appId")
        if (!game["_upcoming"].asBoolean) throw Fail(-1, "该游戏已结束预约")
        val rows = call.store.table("appcenter-subscriptions")
        synchronized(rows) {
            rows.removeIf { it["appId"].asInt == appId && it["user"].asString == user(call) }
            if (on) rows += JsonObject().apply { addProperty("appId", appId); addProperty("user", user(call)) }
        }
        return if (on) "预约成功" else "已取消预约"
    }

    /** A game's server launch on the day offset: {startTime, area, areaName}. */
    private fun kaifu(g: JsonObject, offset: Int): JsonObject = JsonObject().apply {
        val hour = g["_kaifuHour"].asInt
        addProperty("appId", g["app"].asJsonObject["id"].asInt)
        addProperty("startTime", "%s %02d:00:00".format(day(offset), hour))
        addProperty("area", "${(offset + 10).coerceAtLeast(1)}")
        addProperty("areaName", "${(offset + 10).coerceAtLeast(1)}服")
    }

    private fun launches(call: Call) = games(call.store).flatMap { g ->
        g["_kaifuDays"].asJsonArray.map { g to it.asInt }
    }

    /** Today's launches in time order; a launch whose time has passed is open (status 1). */
    private fun kaifuToday(call: Call): JsonObject {
        val now = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
        val today = launches(call).filter { it.second == 0 }.sortedBy { it.first["_kaifuHour"].asInt }
        return JsonObject().apply {
            add("openTimeVoList", JsonArray().apply {
                today.map { "%02d:00".format(it.first["_kaifuHour"].asInt) }.distinct().forEach {
                    add(JsonObject().apply { addProperty("openServiceDate", it) })
                }
            })
            add("openServiceVoList", JsonArray().apply {
                today.forEach { (g, _) ->
                    val hour = g["_kaifuHour"].asInt
                    add(public(g).apply {
                        addProperty("openServiceDate", "%02d:00".format(hour))
                        addProperty("openServiceStatus", if (hour <= now) 1 else 2)
                        add("kaifu", kaifu(g, 0))
                    })
                }
            })
        }
    }

    /** The dates with launches: type 2 the coming days, type 1 the past days (newest first). */
    private fun kaifuDates(call: Call): JsonArray {
        val history = call.param("type") == "1"
        val days = launches(call).map { it.second }.filter { if (history) it < 0 else it > 0 }.distinct()
            .sortedBy { if (history) -it else it }
        return JsonArray().apply { days.forEach { add(JsonObject().apply { addProperty("openServiceDate", day(it)) }) } }
    }

    private fun kaifuOn(call: Call, date: String): List<JsonObject> = launches(call)
        .filter { day(it.second) == date }.sortedBy { it.first["_kaifuHour"].asInt }.map { (g, offset) ->
            public(g).apply {
                addProperty("openServiceDate", date)
                addProperty("openServiceStatus", if (offset < 0) 1 else 2)
                add("kaifu", kaifu(g, offset))
            }
        }

    // ----- games -----

    private fun catalog(call: Call): JsonObject = call.store.seed("appcenter-catalog").asJsonObject

    /** Every game, in seed order, with its computed dates. */
    fun games(store: Store): List<JsonObject> = store.table("appcenter-games").also { rows ->
        rows.forEach { g ->
            if (!g.has("onShelfTime")) g.addProperty("onShelfTime", day(g["_releaseDay"].asInt))
        }
    }

    private fun game(call: Call, id: Int): JsonObject? =
        games(call.store).firstOrNull { it["app"].asJsonObject["id"].asInt == id }

    /** A game as the app reads it: without the server's own "_" fields. */
    fun public(game: JsonObject): JsonObject = JsonObject().also { out ->
        game.entrySet().forEach { (k, v) -> if (!k.startsWith("_")) out.add(k, v.deepCopy()) }
    }

    private fun hot(games: List<JsonObject>) = games.sortedByDescending { it["_hot"].asInt }
    private fun newest(games: List<JsonObject>) = games.sortedByDescending { it["_releaseDay"].asInt }
        .filter { it["_releaseDay"].asInt <= 0 }

    /** The games of a data id (seed "lists"; a list's own "filter" picks its games from the table), narrowed by the "filter" parameter (tag:N or category:N). */
    private fun list(call: Call, dataId: String): List<JsonObject> {
        val def = catalog(call)["lists"].asJsonObject[dataId]?.asJsonObject ?: throw Fail(-1, "no list $dataId")
        var games = games(call.store).filter { !it["_upcoming"].asBoolean }
        if (def["upcoming"]?.asBoolean == true) return upcoming(call)
        def["games"]?.asJsonArray?.map { it.asInt }?.let { ids -> games = ids.mapNotNull { game(call, it) } }
        if (def["h5"]?.asBoolean == true) games = games.filter { it["_h5"].asBoolean }
        if (def["single"]?.asBoolean == true) games = games.filter { it["_single"].asBoolean }
        def["filter"]?.let { games = filtered(it.asString, games) }
        when (def["rule"]?.asString) {
            "hot" -> games = hot(games)
            "new" -> games = newest(games)
        }
        val min = call.param("packageSizeStart")?.toLongOrNull() ?: 0
        val max = call.param("packageSizeEnd")?.toLongOrNull()?.takeIf { it > 0 } ?: Long.MAX_VALUE
        return filtered(call.param("filter"), games).filter { it["androidPackage"].asJsonObject["size"].asLong in min..max }
            .let { if (def["vouchers"]?.asBoolean == true) ZeroArea.withVouchers(call, it) else it }
    }

    private fun filtered(filter: String?, games: List<JsonObject>): List<JsonObject> {
        if (filter.isNullOrEmpty() || !filter.contains(':')) return games
        val (key, value) = filter.split(':', limit = 2)
        val id = value.toIntOrNull() ?: return games
        return when (key) {
            "tag" -> games.filter { g -> g["_tagIds"].asJsonArray.any { it.asInt == id } }
            "category" -> games.filter { it["_customCategoryId"].asInt == id }
            else -> games
        }
    }

    /** Games by category, feature, tag and package size, ordered by the tag's rule (hot or new). */
    private fun byRule(call: Call): List<JsonObject> {
        val category = call.param("customCategoryId")?.toIntOrNull() ?: 0
        val feature = call.param("featurePropertyId")?.toIntOrNull() ?: 0
        val tag = call.param("gameTagId")?.toIntOrNull() ?: 0
        val min = call.param("packageSizeStart")?.toLongOrNull() ?: 0
        val max = call.param("packageSizeEnd")?.toLongOrNull()?.takeIf { it > 0 } ?: Long.MAX_VALUE
        val games = games(call.store).filter { g ->
            val size = g["androidPackage"].asJsonObject["size"].asLong
            !g["_upcoming"].asBoolean &&
                (category == 0 || g["_customCategoryId"].asInt == category) &&
                (feature == 0 || g["_featurePropertyId"].asInt == feature) &&
                (tag == 0 || g["_tagIds"].asJsonArray.any { it.asInt == tag }) &&
                size in min..max
        }
        return if (call.param("rule") == "new") newest(games) else hot(games)
    }

    /** One page (pageNum from 1, pageSize default 10) of the rows, as the app reads them. */
    private fun paged(call: Call, rows: List<JsonObject>): JsonArray {
        val num = call.param("pageNum")?.toIntOrNull()?.coerceAtLeast(1) ?: 1
        val size = call.param("pageSize")?.toIntOrNull()?.takeIf { it > 0 } ?: 10
        return JsonArray().apply {
            rows.drop((num - 1) * size).take(size).forEach { add(if (it.has("app")) public(it) else it) }
        }
    }

    // ----- categories, tags, search -----

    /** The filter criteria of a top category: its features (after "all"), the sizes, the tags with their rules. */
    private fun gameTags(call: Call): JsonObject {
        val category = call.param("customCategoryId")?.toIntOrNull() ?: 0
        val cat = catalog(call)
        val rules = cat["rules"].asJsonArray
        val used = games(call.store).filter { category == 0 || it["_customCategoryId"].asInt == category }
            .flatMap { g -> g["_tagIds"].asJsonArray.map { it.asInt } }.toSet()
        return JsonObject().apply {
            add("featureProperties", JsonArray().apply {
                cat["featureProperties"].asJsonArray.map { it.asJsonObject }.filter {
                    val owner = it["customCategoryId"].asInt
                    owner == 0 || category == 0 || owner == category
                }.forEach { add(it) }
            })
            add("filterSizes", cat["filterSizes"])
            add("gameTags", JsonArray().apply {
                cat["gameTags"].asJsonArray.map { it.asJsonObject }
                    .filter { it["id"].asInt == 0 || it["id"].asInt in used }
                    .forEach { t -> add(t.deepCopy().apply { add("rules", rules.deepCopy()) }) }
            })
        }
    }

    private fun hotWords(call: Call): JsonArray = JsonArray().apply {
        catalog(call)["hotWords"].asJsonArray.forEachIndexed { i, w ->
            add(JsonObject().apply { addProperty("id", i + 1); addProperty("word", w.asString) })
        }
    }

    private fun keyword(call: Call): String =
        (call.param("keyword") ?: call.param("keyWord") ?: call.param("name") ?: "").trim()

    private fun matches(game: JsonObject, word: String): Boolean {
        val app = game["app"].asJsonObject
        return word.isNotEmpty() && (app["name"].asString.contains(word, true) ||
            app["displayCompanyName"]?.asString?.contains(word, true) == true ||
            game["tags"].asJsonArray.any { it.asJsonObject["name"].asString.contains(word, true) })
    }

    private fun fuzzy(call: Call): JsonArray {
        val word = keyword(call)
        return JsonArray().apply {
            games(call.store).filter { matches(it, word) }.take(10).forEach { g ->
                val app = g["app"].asJsonObject
                add(JsonObject().apply {
                    addProperty("id", app["id"].asInt)
                    addProperty("name", app["name"].asString)
                    addProperty("masterName", app["name"].asString)
                })
            }
        }
    }

    private fun search(call: Call): List<JsonObject> = hot(games(call.store).filter { matches(it, keyword(call)) })

    // ----- layout pages and topics -----

    /**
     * A layout page: its templates, a page of them at a time (the page seed's pageSize), each with
     * its data filled: "_games" (game ids) as entries with the template's dataId, "_sub" of an
     * entry as its subList, "_topics" as topic entries. A page marked pageData pages its first
     * template's entries instead.
     */
    private fun page(call: Call): JsonObject {
        val code = call.require("pageCode")
        val def = call.store.seed("appcenter-pages").asJsonObject[code]?.asJsonObject
            ?: throw Fail(-1, "no page $code")
        val num = call.param("pageNum")?.toIntOrNull()?.coerceAtLeast(1) ?: 1
        val all = def["templates"].asJsonArray.map { it.asJsonObject }
        val pageData = def["pageData"]?.asBoolean == true
        val size = def["pageSize"]?.asInt ?: if (pageData) 10 else all.size
        val templates = if (pageData) all else all.drop((num - 1) * size).take(size)
        return JsonObject().apply {
            add("templates", JsonArray().apply {
                templates.forEach { t ->
                    val filled = fill(call, t)
                    if (pageData) {
                        val data = filled["data"]?.asJsonArray ?: JsonArray()
                        filled.add("data", JsonArray().apply { data.drop((num - 1) * size).take(size).forEach { add(it) } })
                    }
                    add(filled)
                }
            })
            addProperty("pageNum", num)
            addProperty("pageSize", size)
            addProperty("total", all.size)
        }
    }

    private fun fill(call: Call, template: JsonObject): JsonObject {
        val out = JsonObject()
        template.entrySet().forEach { (k, v) -> if (!k.startsWith("_")) out.add(k, v.deepCopy()) }
        template["_games"]?.let { out.add("data", gameEntries(call, it).onEach { e -> template["dataId"]?.let { e.asJsonObject.add("dataId", it) } }) }
        template["_topics"]?.let { ids -> out.add("data", JsonArray().apply { ids.asJsonArray.forEach { add(topic(call, it.asString)) } }) }
        out["data"]?.takeIf { it.isJsonArray }?.let { data ->
            val entries = JsonArray()
            data.asJsonArray.forEach { e ->
                val entry = e.asJsonObject
                val src = template["data"]?.asJsonArray?.firstOrNull { it.asJsonObject["id"] == entry["id"] }?.asJsonObject
                src?.get("_sub")?.let { entry.add("subList", gameEntries(call, it)) }
                entries.add(entry)
            }
            out.add("data", entries)
        }
        return out
    }

    private fun gameEntries(call: Call, ids: JsonElement): JsonArray = JsonArray().apply {
        ids.asJsonArray.mapNotNull { game(call, it.asInt) }.forEach { add(public(it)) }
    }

    /** A topic with its first games as subList. */
    private fun topic(call: Call, id: String): JsonObject {
        val t = catalog(call)["topics"].asJsonArray.map { it.asJsonObject }
            .firstOrNull { it["id"].asString == id } ?: throw Fail(-1, "no topic $id")
        return t.deepCopy().apply {
            addProperty("jumpUrl", "bm://page.special.details?specialId=$id")
            add("subList", JsonArray().apply { list(call, t["dataId"].asString).take(3).forEach { add(public(it)) } })
        }
    }

    private fun comments(call: Call, topicId: String): List<JsonObject> =
        call.store.table("appcenter-topic-comments").filter { it["targetId"]?.asString == topicId }

    // ----- dates -----

    private val dayFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)

    /** The date that lies the given number of days from today. */
    fun day(offset: Int): String = dayFormat.format(Calendar.getInstance().apply {
        time = Date()
        add(Calendar.DAY_OF_YEAR, offset)
    }.time)
}
