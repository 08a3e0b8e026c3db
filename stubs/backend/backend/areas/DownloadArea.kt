package backend.areas

import backend.Area
import backend.Backend
import backend.Call
import backend.Routes
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import kotlin.random.Random

/**
 * Game downloads: the package files (made here: PACKAGE_SIZE bytes a name, the same bytes for the
 * same name, sent slowly in chunks and resumable with a Range header), the download report, and
 * the check of the app's stored download links against the games' newest ones.
 */
object DownloadArea : Area {
    const val PACKAGE_SIZE = 256 * 1024
    private const val CHUNK_DELAY_MS = 100L

    override fun register(routes: Routes) {
        routes.get("packages/{name}") { packageFile(it) }
        routes.post("v3571/api/app/download/report") { call ->
            call.store.table("download-reports") += JsonObject().apply {
                call.params.forEach { (k, v) -> addProperty(k, v) }
            }
            null
        }
        routes.post("api/app-new/v1/app-package/list-newest-app-package") { replacedLinks(it) }
        routes.post("api/search/v1/app/listByPackageInfoByPackName") { call ->
            Backend.Raw(Backend.gson.toJson(newestPackages(call)).toByteArray(), "application/json; charset=utf-8")
        }
    }

    /** The bytes of one package; "bytes=N-" sends them from N on (206), past the end 416. */
    private fun packageFile(call: Call): Backend.Raw {
        val bytes = Random(call.require("name").hashCode()).nextBytes(PACKAGE_SIZE)
        val type = "application/vnd.android.package-archive"
        val from = call.headers.entries.firstOrNull { it.key.equals("Range", true) }?.value
            ?.removePrefix("bytes=")?.substringBefore('-')?.toIntOrNull() ?: 0
        if (from >= bytes.size) {
            return Backend.Raw(ByteArray(0), type, 416, mapOf("Content-Range" to "bytes */${bytes.size}"))
        }
        if (from == 0) return Backend.Raw(bytes, type, chunkDelayMs = CHUNK_DELAY_MS)
        return Backend.Raw(
            bytes.copyOfRange(from, bytes.size), type, 206,
            mapOf("Content-Range" to "bytes $from-${bytes.size - 1}/${bytes.size}"), CHUNK_DELAY_MS
        )
    }

    /**
     * The update check: for each installed package sent (appPackageNameDtoList[i].packageName),
     * the game that ships it, with its newest package, keyed by the package name (no envelope).
     */
    private fun newestPackages(call: Call): Map<String, List<JsonObject>> {
        val sent = call.params.filterKeys { it.startsWith("appPackageNameDtoList[") && it.endsWith("].packageName") }.values.toSet()
        return AppCenterArea.games(call.store).mapNotNull { game ->
            val pkg = game.getAsJsonObject("androidPackage")?.takeIf { it.get("packageName")?.asString in sent } ?: return@mapNotNull null
            val app = game.getAsJsonObject("app")
            pkg.get("packageName").asString to listOf(JsonObject().apply {
                addProperty("id", app.get("id").asInt)
                addProperty("name", app.get("name").asString)
                addProperty("icon", app.get("icon").asString)
                listOf("packageName", "version", "versionCode", "downloadUrl").forEach { add(it, pkg.get(it)) }
                addProperty("size", pkg.get("size").asLong)
            })
        }.toMap()
    }

    /**
     * The reported downloads (checkDownloadUrlList) whose link is no longer the newest one of the
     * game's androidPackage (AppCenterArea's games).
     */
    private fun replacedLinks(call: Call): List<JsonObject> {
        val newest = AppCenterArea.games(call.store).mapNotNull { it.getAsJsonObject("androidPackage") }
            .associateBy { it.get("appId").asLong }
        return JsonParser.parseString(call.require("checkDownloadUrlList")).asJsonArray.mapNotNull { entry ->
            val reported = entry.asJsonObject
            val appId = reported.get("appId").asLong
            val current = newest[appId] ?: return@mapNotNull null
            val link = if (reported.has("downloadUrl")) "downloadUrl" else "speedUrl"
            if (reported.get(link)?.asString == current.get(link)?.asString) null
            else JsonObject().apply { addProperty("appId", appId) }
        }
    }
}
