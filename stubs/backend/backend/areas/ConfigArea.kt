package backend.areas

import backend.Area
import backend.Backend
import backend.Call
import backend.Routes
import com.google.gson.JsonObject

/**
 * Start-up configuration: the splash ad pages, the switches read by key, the earn-money switch,
 * the sandbox blacklist, the channel white list; and the files (images) that the seed names.
 */
object ConfigArea : Area {
    override fun register(routes: Routes) {
        routes.get("v8/api/layout/pages/yy-peacock") { it.store.seed("peacock") }
        routes.get("api/public/v1/config/list-by-keys") { switches(it) }
        routes.get("api/distribution/v1/distributor-manager/earn-money-switch") {
            it.store.seed("earn-money-switch")
        }
        routes.get("api/platform/v1/sandbox-blacklist/check") { sandboxCheck(it) }
        routes.get("api/user/v1/channel-whiter-list/check") { call ->
            call.store.seed("channel-white-list").asJsonArray.any { it.asString == call.require("code") }
        }
        routes.get("files/{name}") { call ->
            val name = call.require("name")
            val bytes = Backend::class.java.getResourceAsStream("/seed/files/$name")?.readBytes()
                ?: throw backend.Fail(-1, "no file $name")
            Backend.Raw(bytes, if (name.endsWith(".png")) "image/png" else "application/octet-stream")
        }
    }

    /** The configurations named in "keys" (comma separated), each under its key as {value}. */
    private fun switches(call: Call): JsonObject {
        val all = call.store.seed("switches").asJsonObject
        val content = JsonObject()
        for (key in call.require("keys").split(',')) {
            all.get(key.trim())?.let { content.add(key.trim(), it) }
        }
        return content
    }

    /** checkBool is true when the device's build values match an entry of the blacklist. */
    private fun sandboxCheck(call: Call): JsonObject {
        val listed = call.store.seed("sandbox-blacklist").asJsonArray.any { entry ->
            entry.asJsonObject.entrySet().all { (k, v) -> call.param(k) == v.asString }
        }
        return JsonObject().apply { addProperty("checkBool", listed) }
    }
}
