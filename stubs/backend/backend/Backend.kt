/*
 * Backend stand-in (test class path only): the app's servers cannot be had, so this small HTTP
 * server on a free local port answers the endpoints that the app's jobs call, in the app's own
 * envelope ({"status", "msg", "content"}; success is status 1). It answers from the seed data in
 * stubs/backend/seed/ and keeps what the app sends in memory, so a later read shows it.
 * Areas register their endpoints in Areas.kt; AppEnvironment points every domain at baseUrl when
 * the system property app.environment.backend names it (see start()).
 */
package backend

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.Collections
import java.util.concurrent.Executors

/** One area of the backend (config, user, ...): registers its endpoints on the routes. */
fun interface Area {
    fun register(routes: Routes)
}

/** A refused request: answered in the envelope with this status and message. */
class Fail(val status: Int, message: String) : Exception(message)

/** One request as the app sent it: path without the leading slash, query and form fields merged. */
class Call(
    val method: String,
    val path: String,
    val params: Map<String, String>,
    val headers: Map<String, String>,
    val pathParams: Map<String, String>,
    val store: Store,
    /** The request body as sent (an object store upload carries bytes). */
    val body: ByteArray = ByteArray(0)
) {
    fun param(name: String): String? = params[name] ?: pathParams[name]

    fun require(name: String): String =
        param(name)?.takeIf { it.isNotEmpty() } ?: throw Fail(-1, "$name is required")
}

/**
 * Endpoints by method and path; a path segment {name} matches any one segment, a last segment **
 * the rest of the path (one or more segments, as the path parameter "**").
 */
class Routes {
    internal class Route(val method: String, val segments: List<String>, val handler: (Call) -> Any?)

    internal val routes = mutableListOf<Route>()

    fun get(path: String, handler: (Call) -> Any?) = add("GET", path, handler)

    fun post(path: String, handler: (Call) -> Any?) = add("POST", path, handler)

    fun put(path: String, handler: (Call) -> Any?) = add("PUT", path, handler)

    private fun add(method: String, path: String, handler: (Call) -> Any?) {
        routes += Route(method, path.trim('/').split('/'), handler)
    }

    internal fun find(method: String, path: String): Pair<Route, Map<String, String>>? {
        val parts = path.trim('/').split('/')
        for (route in routes) {
            val rest = route.segments.last() == "**"
            if (route.method != method || (if (rest) parts.size < route.segments.size else route.segments.size != parts.size)) continue
            val vars = HashMap<String, String>()
            val matches = route.segments.indices.all { i ->
                val s = route.segments[i]
                if (rest && i == route.segments.size - 1) {
                    vars["**"] = parts.drop(i).joinToString("/"); true
                } else if (s.startsWith("{") && s.endsWith("}")) {
                    vars[s.substring(1, s.length - 1)] = parts[i]; true
                } else s == parts[i]
            }
            if (matches) return route to vars
        }
        return null
    }
}

/**
 * What the backend holds: the seed files (read once, "${BASE}" replaced by the server's address)
 * and the tables that the areas fill from them and from what the app sends.
 */
class Store(private val baseUrl: String) {
    private val seeds = HashMap<String, JsonElement>()
    private val tables = HashMap<String, MutableList<JsonObject>>()

    @Synchronized
    fun seed(name: String): JsonElement = seeds.getOrPut(name) {
        val text = Store::class.java.getResourceAsStream("/seed/$name.json")
            ?.bufferedReader(Charsets.UTF_8)?.readText()
            ?: throw IllegalStateException("no seed file stubs/backend/seed/$name.json")
        JsonParser.parseString(text.replace("\${BASE}", baseUrl))
    }.deepCopy()

    /** A table of rows, first filled from the seed array of the same name when that exists. */
    @Synchronized
    fun table(name: String): MutableList<JsonObject> = tables.getOrPut(name) {
        val rows = Collections.synchronizedList(ArrayList<JsonObject>())
        if (Store::class.java.getResource("/seed/$name.json") != null) {
            seed(name).asJsonArray.forEach { rows += it.asJsonObject }
        }
        rows
    }

    @Synchronized
    fun clear() {
        tables.clear()
    }
}

class Backend private constructor(private val server: HttpServer) {
    val baseUrl = "http://127.0.0.1:${server.address.port}/"
    val store = Store(baseUrl)
    private val routes = Routes()

    /** Every request received, in order, as "METHOD path" with its parameters. */
    val received: MutableList<Pair<String, Map<String, String>>> =
        Collections.synchronizedList(ArrayList())

    init {
        AREAS.forEach { it.register(routes) }
        server.createContext("/") { exchange -> answer(exchange) }
        server.executor = Executors.newCachedThreadPool { r -> Thread(r, "backend").apply { isDaemon = true } }
        server.start()
    }

    /** Forgets what the app sent: the tables go back to their seeds. */
    fun reset() {
        store.clear()
        received.clear()
    }

    fun stop() = server.stop(0)

    private fun answer(exchange: HttpExchange) {
        try {
            val method = exchange.requestMethod
            val path = exchange.requestURI.rawPath.trimStart('/')
            val params = LinkedHashMap<String, String>()
            parseForm(exchange.requestURI.rawQuery, params)
            val raw = exchange.requestBody.readBytes()
            val body = raw.toString(Charsets.UTF_8)
            val type = exchange.requestHeaders.getFirst("Content-Type") ?: ""
            if (type.startsWith("application/x-www-form-urlencoded")) parseForm(body, params)
            else if (type.startsWith("application/json") && body.isNotBlank()) {
                JsonParser.parseString(body).takeIf { it.isJsonObject }?.asJsonObject?.entrySet()
                    ?.forEach { (k, v) -> params[k] = if (v.isJsonPrimitive) v.asString else v.toString() }
            }
            received += "$method $path" to params
            val found = routes.find(method, path)
            if (found == null) {
                System.err.println("backend: no endpoint for $method /$path")
                send(exchange, 404, envelope(-1, "no endpoint for $method /$path", null))
                return
            }
            val headers = exchange.requestHeaders.entries.associate { it.key to (it.value.firstOrNull() ?: "") }
            val call = Call(method, path, params, headers, found.second, store, raw)
            val content = try {
                found.first.handler(call)
            } catch (f: Fail) {
                send(exchange, 200, envelope(f.status, f.message ?: "", null))
                return
            }
            if (content is Raw) send(exchange, content.code, content.bytes, content.type, content.headers, content.chunkDelayMs)
            else send(exchange, 200, envelope(1, "", content))
        } catch (e: Exception) {
            e.printStackTrace()
            send(exchange, 500, envelope(-1, e.toString(), null))
        } finally {
            exchange.close()
        }
    }

    /**
     * Sets a header under the name as given: the JDK server writes names as "Content-type", while
     * some clients (the OSS SDK) look headers up by their exact name ("Content-Type"). The pom opens
     * com.sun.net.httpserver to the tests for this.
     */
    @Suppress("UNCHECKED_CAST")
    private fun setExactly(headers: com.sun.net.httpserver.Headers, name: String, value: String) {
        headers.remove(name)
        val map = com.sun.net.httpserver.Headers::class.java.getDeclaredField("map").apply { isAccessible = true }
        (map.get(headers) as MutableMap<String, List<String>>)[name] = listOf(value)
    }

    private fun envelope(status: Int, msg: String, content: Any?): ByteArray {
        val json = JsonObject()
        json.addProperty("status", status)
        json.addProperty("msg", msg)
        json.add("content", gson.toJsonTree(content))
        return gson.toJson(json).toByteArray(Charsets.UTF_8)
    }

    private fun send(
        exchange: HttpExchange, code: Int, bytes: ByteArray, type: String = "application/json; charset=utf-8",
        headers: Map<String, String> = emptyMap(), chunkDelayMs: Long = 0
    ) {
        exchange.responseHeaders.set("Content-Type", type)
        headers.forEach { (k, v) -> setExactly(exchange.responseHeaders, k, v) }
        exchange.sendResponseHeaders(code, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        exchange.responseBody.use { out ->
            if (chunkDelayMs <= 0) out.write(bytes)
            else try {
                for (start in bytes.indices step CHUNK) {
                    out.write(bytes, start, minOf(CHUNK, bytes.size - start))
                    out.flush()
                    Thread.sleep(chunkDelayMs)
                }
            } catch (e: java.io.IOException) {
                // the app stopped reading (a paused download)
            }
        }
    }

    /**
     * A reply that is no envelope: a file such as an image. A delay sends it in chunks of CHUNK
     * bytes with that pause between them, as a slow network would.
     */
    class Raw(
        val bytes: ByteArray, val type: String, val code: Int = 200,
        val headers: Map<String, String> = emptyMap(), val chunkDelayMs: Long = 0
    )

    companion object {
        /** The system property that AppEnvironment reads: every domain of the app points at it. */
        const val PROPERTY = "app.environment.backend"

        private const val CHUNK = 16 * 1024

        val gson: Gson = GsonBuilder().serializeNulls().create()

        @Volatile
        private var shared: Backend? = null

        /**
         * The one backend of this class loader, started on a free local port at the first call.
         * Each call points the app's domains at it again: test classes of another Robolectric
         * sandbox (another class loader) start their own, and the property is the JVM's.
         */
        @JvmStatic
        @Synchronized
        fun start(): Backend = (shared ?: Backend(
            HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        ).also { shared = it }).also { System.setProperty(PROPERTY, it.baseUrl) }

        private fun parseForm(text: String?, into: MutableMap<String, String>) {
            if (text.isNullOrEmpty()) return
            for (pair in text.split('&')) {
                if (pair.isEmpty()) continue
                val i = pair.indexOf('=')
                val key = URLDecoder.decode(if (i < 0) pair else pair.substring(0, i), "UTF-8")
                into[key] = if (i < 0) "" else URLDecoder.decode(pair.substring(i + 1), "UTF-8")
            }
        }
    }
}
