package backend.areas

import backend.Area
import backend.Call
import backend.Routes
import com.google.gson.JsonObject

/**
 * The main screen's calls at start: the version check (a newer package version of the seed, or
 * none) with its download address, the exit dialog's ad page, the system error notice (none), the
 * new-user welfare check (the float ball while the signed-in user has not received the welfare),
 * the comment limits, the returning-user reward and the VIP upgrade notice (none); the notice
 * popup (the latest unread notice of the "messages" table placed at the asked position) and the
 * downloads of the user's reserved games ("appcenter-subscriptions") that are out now.
 */
object MainArea : Area {
    override fun register(routes: Routes) {
        routes.get("api/platform/v1/package-version/get") { newerVersion(it) }
        routes.get("v8/api/layout/pages/yy-exit") { it.store.seed("peacock") }
        routes.get("api/new-message/v1/system/error-info") { null }
        routes.get("api/activity3/v1/new-user-welfare/check-receive") { newUserWelfare(it) }
        routes.get("api/distribution/v1/box-version-upgrade/get-box-download-url") { downloadUrl(it) }
        routes.get("api/activity-new/v1/lost-user-feedback/info") { null }
        routes.get("api/new-message/v1/user-message/vip-upgrade") { null }
        routes.get("api/comment/v1/comment/commentLimitCondition") { JsonObject() }
        routes.get("api/new-message/v2/notice/last-unread") { call ->
            call.store.table("messages").lastOrNull {
                it.get("type").asInt == 2 && it.get("readState").asInt == 0 && it.get("positionCode")?.asString == call.require("positionCode")
            }
        }
        routes.get("api/app-new/v1/app/get-user-game-subscript-download-list") { reservedDownloads(it) }
    }

    /** The float ball of the new-user welfare ("welfare-new-user") until the user receives it (WelfareArea). */
    private fun newUserWelfare(call: Call): JsonObject? {
        val user = runCatching { WelfareArea.user(call) }.getOrNull() ?: return null
        if (call.store.table("welfare-claims").any { it.get("userId") == user.get("userId") }) return null
        val welfare = call.store.seed("welfare-new-user").asJsonObject
        return JsonObject().apply {
            addProperty("floatBallUrl", welfare.get("popupImgUrl").asString)
            add("popupImgUrl", welfare.get("popupImgUrl"))
            add("goodsType", welfare.get("goodsType"))
        }
    }

    /** The signed-in user's reserved games that are released, with their packages' downloads. */
    private fun reservedDownloads(call: Call): List<JsonObject> {
        val user = UserArea.userByToken(call).get("userId").asString
        val reserved = call.store.table("appcenter-subscriptions").filter { it.get("user").asString == user }.map { it.get("appId").asInt }
        return AppCenterArea.games(call.store).filter { it.get("app").asJsonObject.get("id").asInt in reserved && !it.get("_upcoming").asBoolean }
            .map { g ->
                val pkg = g.getAsJsonObject("androidPackage")
                JsonObject().apply {
                    add("appId", g.get("app").asJsonObject.get("id"))
                    add("appName", g.get("app").asJsonObject.get("name"))
                    add("icon", g.get("app").asJsonObject.get("icon"))
                    add("downloadUrl", pkg.get("downloadUrl"))
                    add("packageName", pkg.get("packageName"))
                    addProperty("versionCode", pkg.get("versionCode").asInt)
                }
            }
    }

    /** Where the newer version downloads from: urlStatus 2 with its address, 1 while it has none yet. */
    private fun downloadUrl(call: Call): JsonObject {
        val newer = call.store.table("app-versions")
            .filter { it.get("packageName").asString == call.param("packageName") }
            .maxByOrNull { it.get("versionNo").asInt }
        val url = newer?.get("downloadUrl")?.asString ?: ""
        return JsonObject().apply {
            addProperty("boxDownloadUrl", url)
            addProperty("urlStatus", if (url.isEmpty()) 1 else 2)
        }
    }

    /** The latest version of the package when it is newer than the caller's versionNo, else none. */
    private fun newerVersion(call: Call): JsonObject? {
        val latest = call.store.table("app-versions")
            .filter { it.get("packageName").asString == call.param("packageName") }
            .maxByOrNull { it.get("versionNo").asInt } ?: return null
        return latest.takeIf { it.get("versionNo").asInt > (call.param("versionNo")?.toIntOrNull() ?: 0) }
    }
}
