package backend.areas

import backend.Area
import backend.Call
import backend.Fail
import backend.Routes
import com.google.gson.JsonObject
import kotlin.random.Random

/**
 * The user center's account calls: SMS codes (issued into the "smsCodes" table and
 * written to this stand-in's log, no SMS is sent), sign-in by code, and setting a password. Users
 * and tokens are UserArea's tables. Registration by phone and code or by user name, the account
 * looked up by user name or phone, a password reset with the phone's code, a new user name and
 * password, and the real-name check (its name and ID number read back, masked or not) with the
 * real-name gate of a module.
 */
object AccountArea : Area {
    private const val PHONE_TAKEN = 20902002

    override fun register(routes: Routes) {
        routes.post("api/public/v1/verifyCode/send") { sendCode(it) }
        routes.get("api/public/v1/verifyCode/check") { call ->
            checkCode(call, call.require("mobile"), call.require("verifyCode")); "ok"
        }
        routes.post("v1/api/user/login/smsCaptcha") { smsLogin(it) }
        routes.get("api/user/v1/register/checkPhone") { call ->
            if (userByPhone(call, call.require("phone")) != null) throw Fail(PHONE_TAKEN, "手机号已被注册")
            "ok"
        }
        routes.post("v1/api/user/register/phone") { registerPhone(it) }
        routes.post("v1/api/user/register/username") { call ->
            val username = call.require("username")
            if (call.store.table("users").any { it.get("username")?.asString == username }) throw Fail(-1, "用户名已存在")
            newUser(call, null, username, call.require("password")); "ok"
        }
        routes.get("api/user/v1/detail/phone-or-username") { call ->
            val account = call.require("accountNumber")
            UserArea.detail(call.store.table("users").firstOrNull {
                it.get("username")?.asString == account || it.get("phone")?.asString == account
            } ?: throw Fail(-1, "用户不存在"))
        }
        routes.post("v1/api/user/password/resetPasswordByPhoneWithSmsCaptcha") { call ->
            val phone = call.require("phone")
            val user = userByPhone(call, phone) ?: throw Fail(-1, "手机号不存在")
            checkCode(call, phone, call.require("smsCaptcha"))
            spendCode(call, phone)
            user.addProperty("password", call.require("password")); "ok"
        }
        routes.post("api/user/v1/username/modify-username-password") { call ->
            val user = UserArea.userByToken(call)
            val username = call.require("username")
            if (user.get("password")?.asString != call.param("oldPassword")) throw Fail(-1, "原密码错误")
            if (call.store.table("users").any { it !== user && it.get("username")?.asString == username }) throw Fail(-1, "用户名已存在")
            user.addProperty("username", username)
            user.addProperty("password", call.require("password")); "ok"
        }
        routes.get("api/user/v1/user-authentication/get-id-card-number") { call -> idInfo(UserArea.userByToken(call), false) }
        routes.get("api/user/v3/user-authentication/get-encryption-real-name") { call -> idInfo(UserArea.userByToken(call), true) }
        routes.post("api/user/v1/user-authentication/real-name/v2") { realName(it) }
        // the real-name gate of a module (posting, trading, ...): every module asks for it here, by ID number (type 2)
        routes.get("api/user/v1/user-authentication/module/check-user") { call ->
            JsonObject().apply {
                addProperty("realNameSwitch", "on")
                addProperty("status", if (UserArea.userByToken(call).get("realNameAuthentication")?.asInt == 1) 1 else 0)
                addProperty("type", 2)
            }
        }
        routes.post("v1/api/user/password/setPassword") { call ->
            UserArea.userByToken(call).addProperty("password", call.require("password")); "ok"
        }
    }

    private fun sendCode(call: Call): String {
        val mobile = call.require("mobile")
        if (!mobile.matches(Regex("1\\d{10}"))) throw Fail(-1, "手机号格式不正确")
        val code = (1000 + Random.nextInt(9000)).toString()
        call.store.table("smsCodes") += JsonObject().apply {
            addProperty("mobile", mobile)
            addProperty("code", code)
        }
        println("backend: SMS code for $mobile is $code")
        return "ok"
    }

    /** The latest code issued to the phone must match; a used code is spent. */
    fun checkCode(call: Call, mobile: String, code: String) {
        val codes = call.store.table("smsCodes")
        val issued = codes.lastOrNull { it.get("mobile").asString == mobile }
        if (issued == null || issued.get("code").asString != code) throw Fail(-1, "验证码错误")
    }

    private fun spendCode(call: Call, mobile: String) {
        call.store.table("smsCodes").removeIf { it.get("mobile").asString == mobile }
    }

    /** The user's name and ID number as verified, masked for display when asked; none before. */
    private fun idInfo(user: JsonObject, masked: Boolean): JsonObject? {
        val name = user.get("realName")?.asString ?: return null
        val id = user.get("idCardNumber").asString
        return JsonObject().apply {
            addProperty("realName", if (masked) name.take(1) + "*".repeat(name.length - 1) else name)
            addProperty("idCardNumber", if (masked) id.take(3) + "*".repeat(id.length - 7) + id.takeLast(4) else id)
        }
    }

    /** Verifies the user's real name: an 18-character ID number, and the phone's code when one is sent. */
    private fun realName(call: Call): String {
        val user = UserArea.userByToken(call)
        val id = call.require("iDCardNumber").uppercase()
        if (!id.matches(Regex("\\d{17}[\\dX]"))) throw Fail(-1, "身份证号格式不正确")
        call.param("phone")?.takeIf { it.isNotEmpty() }?.let { phone ->
            checkCode(call, phone, call.require("smsCaptcha"))
            spendCode(call, phone)
        }
        user.addProperty("realName", call.require("realName"))
        user.addProperty("idCardNumber", id)
        user.addProperty("realNameAuthentication", 1)
        return "ok"
    }

    private fun userByPhone(call: Call, phone: String) =
        call.store.table("users").firstOrNull { it.get("phone")?.asString == phone }

    /** A new user with the phone and password, once the phone's code checks out. */
    private fun registerPhone(call: Call): String {
        val phone = call.require("phone")
        if (userByPhone(call, phone) != null) throw Fail(PHONE_TAKEN, "手机号已被注册")
        checkCode(call, phone, call.require("smsCaptcha"))
        spendCode(call, phone)
        newUser(call, phone, password = call.require("password"))
        return "ok"
    }

    /** Signs in the phone's user; an unknown phone gets a new user without a password. */
    private fun smsLogin(call: Call): JsonObject {
        val phone = call.require("phone")
        checkCode(call, phone, call.require("smsCaptcha"))
        spendCode(call, phone)
        val users = call.store.table("users")
        val user = users.firstOrNull { it.get("phone")?.asString == phone } ?: newUser(call, phone)
        return JsonObject().apply {
            add("userToken", UserArea.issueToken(call, user))
            add("userDetail", UserArea.detail(user))
        }
    }

    fun newUser(call: Call, phone: String?, username: String? = null, password: String = ""): JsonObject {
        val users = call.store.table("users")
        val id = synchronized(users) { (users.maxOfOrNull { it.get("userId").asInt } ?: 10000) + 1 }
        val user = JsonObject().apply {
            addProperty("userId", id)
            addProperty("username", username ?: "bm$id")
            addProperty("password", password)
            addProperty("nickname", "用户$id")
            phone?.let { addProperty("phone", it) }
            addProperty("usernameStatus", 1)
            addProperty("sex", 0)
            addProperty("realNameAuthentication", 0)
        }
        users += user
        return user
    }
}
