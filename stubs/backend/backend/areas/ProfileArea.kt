package backend.areas

import backend.Area
import backend.Call
import backend.Fail
import backend.Routes
import com.google.gson.JsonArray
import com.google.gson.JsonObject

/**
 * The user center's profile and security calls: the nickname, avatar
 * (a default one or an uploaded one), sex, contact, user name and password of the signed-in user,
 * kept on the user's row of UserArea's "users" table so that the details read by token show them;
 * the check that guards a nickname or avatar change (real-name verification first); the default
 * avatars; the SMS verification switch of recycling and trading; binding QQ and Weibo (with the
 * platform's open id), and WeChat's sign-in configuration and authentication (the code WeChat
 * hands back binds the account and counts as real-name verification, as the app shows it).
 */
object ProfileArea : Area {
    /** The status that makes the app ask for real-name verification first. */
    private const val REAL_NAME_FIRST = 20903050

    override fun register(routes: Routes) {
        routes.get("api/user/v2/detail/check-modify-limit") { call ->
            val user = UserArea.userByToken(call)
            if (user.get("realNameAuthentication")?.asInt != 1) throw Fail(REAL_NAME_FIRST, "请先完成实名认证")
            JsonObject().apply { addProperty("limitState", 0) }
        }
        routes.get("api/user/v1/detail/getDefaultAvatars/v2") { call ->
            JsonArray().apply {
                (1..8).forEach { add(JsonObject().apply { addProperty("url", "avatar/default_$it.png") }) }
            }
        }
        // the page reads these two envelopes whole (StrResultEntity): content is the new value
        routes.post("api/user/v2/detail/modify-nickname") { call ->
            val nickname = call.require("nickname")
            if (nickname.isBlank()) throw Fail(-1, "昵称不能为空")
            change(call, "nickname", nickname)
            nickname
        }
        routes.post("api/user/v2/detail/modify-avatar") { call ->
            change(call, "avatar", call.require("avatar"))
            call.require("avatar")
        }
        routes.post("v1/api/user/detail/modifySex") { call ->
            val sex = call.require("sex")
            if (sex != "0" && sex != "1") throw Fail(-1, "性别不正确")
            change(call, "sex", sex.toInt()); "ok"
        }
        routes.post("v1/api/user/detail/modifyBirthday") { call -> change(call, "birthday", call.require("birthday")); "ok" }
        routes.post("v1/api/user/detail/modifyContact") { call -> change(call, "contact", call.require("contact")); "ok" }
        routes.post("v1/api/user/username/setUsername") { call -> username(call) }
        routes.post("v1/api/user/username/modifyUsername") { call -> username(call) }
        routes.post("v1/api/user/password/modifyPasswordByOldPassword") { call ->
            val user = UserArea.userByToken(call)
            if (user.get("password")?.asString != call.require("oldPassword")) throw Fail(-1, "原密码错误")
            val password = call.require("password")
            if (password.length < 6) throw Fail(-1, "密码至少6位")
            user.addProperty("password", password); "ok"
        }
        routes.post("api/account-trans/v1/user-verification/modify-verification") { call ->
            change(call, "recycleSwitch", call.require("recycleSwitch").toInt()); "ok"
        }
        // WeChat: the sign-in request's scope and a one-time state, then the code WeChat hands back
        routes.get("v1/api/user/thirdparty/configuration/{identityType}") { call ->
            val state = java.util.UUID.randomUUID().toString().replace("-", "")
            call.store.table("thirdpartyStates") += JsonObject().apply { addProperty("state", state) }
            JsonObject().apply {
                addProperty("scope", "snsapi_userinfo")
                addProperty("state", state)
            }
        }
        routes.post("api/user/v1/user-authentication/wechat") { call ->
            val state = call.require("state")
            if (!call.store.table("thirdpartyStates").removeIf { it.get("state").asString == state }) throw Fail(-1, "授权已失效")
            val user = UserArea.userByToken(call)
            user.addProperty("wechatOpenId", "wx-" + call.require("code"))
            user.addProperty("wechatStatus", 1)
            user.addProperty("realNameAuthentication", 1)
            "ok"
        }
        routes.post("api/user/v1/binding/qq") { call -> bind(call, "qq") }
        routes.post("api/user/v1/binding/weibo") { call -> bind(call, "weibo") }
    }

    private fun change(call: Call, field: String, value: Any) {
        val user = UserArea.userByToken(call)
        when (value) {
            is Int -> user.addProperty(field, value)
            else -> user.addProperty(field, value.toString())
        }
    }

    /** A user name is set once (usernameStatus 2 then), and no other user may hold it. */
    private fun username(call: Call): String {
        val user = UserArea.userByToken(call)
        val username = call.require("username")
        if (user.get("usernameStatus")?.asInt == 2) throw Fail(-1, "用户名只能修改一次")
        if (call.store.table("users").any { it !== user && it.get("username")?.asString == username }) throw Fail(-1, "用户名已存在")
        user.addProperty("username", username)
        user.addProperty("usernameStatus", 2)
        return "ok"
    }

    /** Keeps the platform's open id on the user; an open id bound to another user is refused. */
    private fun bind(call: Call, platform: String): String {
        val user = UserArea.userByToken(call)
        val openId = call.require("openId")
        if (call.store.table("users").any { it !== user && it.get("${platform}OpenId")?.asString == openId }) {
            throw Fail(-1, "该账号已绑定其他用户")
        }
        user.addProperty("${platform}OpenId", openId)
        user.addProperty("${platform}Status", 1)
        return "ok"
    }
}
