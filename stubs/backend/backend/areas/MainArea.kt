package backend.areas

import backend.Area
import backend.Call
import backend.Routes
import com.google.gson.JsonObject

/**
 * The main screen's calls at start: the version check (a newer package version of the seed, or
 * none), the exit dialog's ad page, the system error notice (none), the new-user welfare check
 * (nothing to receive) and the comment limits.
 */
object MainArea : Area {
    override fun register(routes: Routes) {
        routes.get("api/platform/v1/package-version/get") { newerVersion(it) }
        routes.get("v8/api/layout/pages/yy-exit") { it.store.seed("peacock") }
        routes.get("api/new-message/v1/system/error-info") { null }
        routes.get("api/activity3/v1/new-user-welfare/check-receive") { null }
        routes.get("api/comment/v1/comment/commentLimitCondition") { JsonObject() }
    }

    /** The latest version of the package when it is newer than the caller's versionNo, else none. */
    private fun newerVersion(call: Call): JsonObject? {
        val latest = call.store.seed("app-versions").asJsonArray.map { it.asJsonObject }
            .filter { it.get("packageName").asString == call.param("packageName") }
            .maxByOrNull { it.get("versionNo").asInt } ?: return null
        return latest.takeIf { it.get("versionNo").asInt > (call.param("versionNo")?.toIntOrNull() ?: 0) }
    }
}
