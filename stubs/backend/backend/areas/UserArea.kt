package backend.areas

import backend.Area
import backend.Call
import backend.Fail
import backend.Routes
import com.google.gson.JsonObject
import java.util.UUID

/**
 * Accounts: one-key (automatic) registration, login by user name or phone and password, token
 * refresh, the user's details by token (passwordStatus 1 when a password is set), the real-name
 * check and the push client id. Users live in the "users" table (seeded from seed/users.json),
 * tokens in "tokens".
 */
object UserArea : Area {
    private const val EXPIRES_IN = 7200
    private const val TOKEN_INVALID = 40100

    override fun register(routes: Routes) {
        routes.post("api/user/v1/register/automatic") { register(it) }
        routes.post("api/user/v1/login/phone-or-username") { login(it) }
        routes.get("v1/api/user/token/refreshToken") { issueToken(it, userByToken(it)) }
        routes.get("v1/api/user/detail/token") { detail(userByToken(it)) }
        routes.get("api/user/v1/user-authentication/check-user") { call ->
            userByToken(call).get("realNameAuthentication")?.asInt ?: 0
        }
        routes.post("v1/api/user/getui/saveOrUpadate") { call ->
            val user = userByToken(call)
            user.addProperty("getuiClientId", call.require("getuiClientId"))
            "ok"
        }
    }

    private fun register(call: Call): JsonObject {
        val users = call.store.table("users")
        val id = synchronized(users) { (users.maxOfOrNull { it.get("userId").asInt } ?: 10000) + 1 }
        val user = JsonObject().apply {
            addProperty("userId", id)
            addProperty("username", "bm$id")
            addProperty("password", UUID.randomUUID().toString().replace("-", "").substring(0, 8))
            addProperty("nickname", "用户$id")
            addProperty("usernameStatus", 1)
            addProperty("sex", 0)
            addProperty("realNameAuthentication", 0)
            addProperty("registerType", "automatic")
            addProperty("deviceId", call.param("deviceId") ?: "")
        }
        users += user
        return JsonObject().apply {
            addProperty("username", user.get("username").asString)
            addProperty("password", user.get("password").asString)
            addProperty("registerType", "automatic")
        }
    }

    private fun login(call: Call): JsonObject {
        val account = call.require("accountNumber")
        val password = call.require("password")
        val user = call.store.table("users").firstOrNull {
            it.get("username")?.asString == account || it.get("phone")?.asString == account
        } ?: throw Fail(-1, if (account.matches(Regex("1\\d{10}"))) "手机号不存在" else "用户不存在")
        if (user.get("password")?.asString != password) throw Fail(-1, "密码错误")
        return JsonObject().apply {
            add("userToken", issueToken(call, user))
            add("userDetail", detail(user))
        }
    }

    /** A new token for the user, valid EXPIRES_IN seconds. */
    fun issueToken(call: Call, user: JsonObject): JsonObject {
        val token = JsonObject().apply {
            addProperty("token", UUID.randomUUID().toString().replace("-", ""))
            addProperty("expiresIn", EXPIRES_IN)
            addProperty("userId", user.get("userId").asInt)
            addProperty("expiresAt", System.currentTimeMillis() / 1000 + EXPIRES_IN)
        }
        call.store.table("tokens") += token
        return token
    }

    /** The token that the request carries as a parameter or, as the app's header interceptor sends it, a header. */
    fun tokenOf(call: Call): String? = call.param("token")?.takeIf { it.isNotEmpty() }
        ?: call.headers.entries.firstOrNull { it.key.equals("token", true) }?.value?.takeIf { it.isNotEmpty() }

    /** The user whose token the request carries; an unknown or expired token is refused. */
    fun userByToken(call: Call): JsonObject {
        val token = tokenOf(call) ?: throw Fail(-1, "token is required")
        val row = call.store.table("tokens").firstOrNull { it.get("token").asString == token }
            ?.takeIf { it.get("expiresAt").asLong > System.currentTimeMillis() / 1000 }
            ?: throw Fail(TOKEN_INVALID, "登录已失效，请重新登录")
        return call.store.table("users").first { it.get("userId").asInt == row.get("userId").asInt }
    }

    /** The user as the app reads it: everything but the password. */
    fun detail(user: JsonObject): JsonObject =
        user.deepCopy().apply {
            addProperty("passwordStatus", if (user.get("password")?.asString.isNullOrEmpty()) 0 else 1)
            remove("password")
        }
}
