/*
 * Keeps the signed-in user's profile and a few device identifiers in key-value preferences through
 * PrefsUtils, with one key per field. The companion's setters each write one key at once. getCache
 * lazily creates one shared SystemUserCache and refills every field from those keys on each call,
 * so the preferences, not the object, hold the state. copyFrom and fromBmUserInfo push a whole
 * object or a server profile through the setters, and clearUserCache removes the login-related
 * keys. checkLogin and isLoggedIn read the refreshed object and post EventBus events for other
 * screens to act on, and many of the later members are aliases that forward to these.
 */
package app.download.util

import android.text.TextUtils
import app.shared.base.common.event.CommentEvent
import app.common.GsonHolder
import app.common.PrefsUtils
import app.common.ToastUtils
import com.torvenix.bamenshenqi.basecommons.base.BaseApplication
import com.torvenix.bamenshenqi.basecommons.bean.BmNewUserInfo
import com.torvenix.bamenshenqi.basecommons.eventbus.usercenter.OneKeyLoginEvent
import org.greenrobot.eventbus.EventBus

/**
 * A holder of one user's profile whose values come from getCache; assigning a field here writes
 * nothing to storage, only the companion setters do, and the next getCache call overwrites the
 * field from the preferences again.
 */
class SystemUserCache {

    /**
     * 登录状态
     */
    var loginStatus: Boolean = false

    /**
     * 用户会话ID
     */
    @JvmField
    var token: String? = null
    /**
     * 加密用户ID
     */
    @JvmField
    var auth: String? = null
    /**
     * 用户ID
     */
    @JvmField
    var id: Long = 0L
    /**
     * 用户名
     */
    @JvmField
    var userName: String? = null
    /**
     * 用户密码
     */
    var password: String? = null
    /**
     * 用户手机号
     */
    @JvmField
    var tel: String? = null
    /**
     * 用户邮箱
     */
    var email: String? = null
    /**
     * 用户注册途径
     */
    var platformId: Int = 0
    /**
     * 用户来自渠道
     */
    var boxChannel: String? = null
    /**
     * 用户名设置状态
     */
    var updUsername: Int = 0
    /**
     * 用户昵称
     */
    var nickname: String? = null
    /**
     * 用户性别
     */
    var sex: String? = null
    /**
     * 用户性别中文
     */
    var sexName: String? = null
    /**
     * 用户生日
     */
    var birthday: String? = null
    /**
     * 用户头像
     */
    var headPortrait: String? = null
    /**
     * 用户余额
     */
    var money: Int = 0
    /**
     * 用户积分
     */
    var points: Int = 0
    /**
     * 用于分享的头像
     */
    var headUrl: String? = null

    /**
     * Filled from KEY_IMEI on every getCache, and written back through setImei when copyFrom is
     * given this object.
     */
    var imei: String? = null

    @JvmField
    var bamenOaid: String? = null

    /**
     * Reloaded from KEY_BAMEN_VAID by getCache; setBamenVaid stores a null or empty value as an
     * empty string, so this reads back as empty rather than null after such a write.
     */
    var bamenVaid: String? = null

    /**
     * Loaded from KEY_BAMEN_AAID under the same empty-string rule as bamenVaid.
     */
    var bamenAaid: String? = null

    /**
     * Shares its name with the companion's preference-backed userAgent property; an unqualified
     * userAgent inside the companion, as in copyFrom, means that property and not this field.
     */
    var userAgent: String? = null
    /**
     * 用户试玩次数
     */
    var experienceTime: Int = 0
    /**
     * 用户任务次数
     */
    @JvmField
    var userTaskTimes: Int = 0
    /**
     * 上传上限
     */
    @JvmField
    var upLimit: Int = 0
    /**
     * 未领取记录数量
     */
    var notReceivedRecordNum: Int = 0
    /**
     * 是否签到
     */
    var singStatus: Boolean = false
    /**
     * 是否有未读的回复
     */
    var unReadReplyStatus: Boolean = false
    /**
     * 是否有未读的回复
     */
    var unReadReplyCount: Boolean = false
    /**
     * 是否是管理员
     */
    var manageStatus: Boolean = false
    /**
     * 滑动状态
     */
    var slidingStatus: Boolean = false
    /**
     * 用户分享次数
     */
    private var userShareTimes: Int = 0

    private var headUrlText: String? = null
    /**
     * 充值折扣比例
     */
    var chargeProportion: String? = null
    /**
     * 账号回收
     */
    var accountRecycle: Int = 0
    /**
     * 代传金币
     */
    var insteadOfUpload: Int = 0
    /**
     * 最低提现额度
     */
    var minimumSum: Int = 0
    /**
     * 实名认证是否提交
     */
    var realNameAuthentication: Int = 0
    /**
     * 微信绑定状态
     */
    var wechatStatus: Int = 0
    /**
     * QQ绑定状态
     */
    var qqStatus: Int = 0
    /**
     * 微博绑定状态
     */
    var sinaStatus: Int = 0
    /**
     * 实名认证状态
     */
    var commonRealNameStatus: Int = 0
    /**
     * 实名认证类型
     */
    var commonRealNameType: Int = 0

    /**
     * 是否展示弹窗
     */
    var isShowDialog: Boolean = false

    /**
     * 是否展示连续签到弹窗
     */
    var isShowRecurringDialog: Boolean = false
    /**
     * 折扣方案
     */
    @JvmField
    var discountPlan: Int = 0
    /**
     * 联系信息
     */
    @JvmField
    var contactInformation: String? = null
    /**
     * 昵称审核状态
     */
    var nicknameAuditState: Int? = null
    /**
     * 审核中的昵称
     */
    var auditingNickname: String? = null
    /**
     * 头像审核状态
     */
    var avatarAuditState: Int? = null
    /**
     * 审核中的头像
     */
    var auditingAvatar: String? = null

    /**
     * Loaded from KEY_AUDIT_LIMIT_DAYS; fromBmUserInfo fills it from the server profile's
     * limitDays.
     */
    var auditLimitDays: Int = 0

    val isLoginStatus: Boolean get() = loginStatus

    // The same flag for the Kotlin callers that ask it as a function.
    @JvmName("loginStatusNow")
    fun isLoginStatus(): Boolean = loginStatus
    val username: String? get() = userName
    /**
     * This and isLoggedIn below only read the field as getCache last loaded it; unlike the
     * companion's isLoggedIn they neither reload the preferences nor post an event.
     */
    fun isLogin(): Boolean = loginStatus
    fun isLoggedIn(): Boolean = loginStatus

    /**
     * Prints only a subset of the fields: the audit, binding, payment and device fields are left
     * out. The password appears as six asterisks when it is non-empty and as an empty quote pair
     * when it is null or empty, so a password of abc prints password='******'.
     */
    override fun toString(): String {
        return "SystemUserCache{" +
                "loginStatus=" + loginStatus +
                ", token='" + token + '\''.toString() +
                ", auth='" + auth + '\''.toString() +
                ", id=" + id +
                ", userName='" + userName + '\''.toString() +
                ", password='" + (if (password.isNullOrEmpty()) "" else "******") + '\''.toString() +
                ", tel='" + tel + '\''.toString() +
                ", email='" + email + '\''.toString() +
                ", platformid=" + platformId +
                ", boxchannel='" + boxChannel + '\''.toString() +
                ", updUsername=" + updUsername +
                ", nikeName='" + nickname + '\''.toString() +
                ", sex=" + sex +
                ", sexName='" + sexName + '\''.toString() +
                ", birthday='" + birthday + '\''.toString() +
                ", headPortrait='" + headPortrait + '\''.toString() +
                ", money=" + money +
                ", points=" + points +
                ", experienceTime=" + experienceTime +
                ", userTaskTimes=" + userTaskTimes +
                ", upLimit=" + upLimit +
                ", notReceivedRecordNum=" + notReceivedRecordNum +
                ", sign=" + singStatus +
                '}'.toString()
    }

    companion object UserManager {

        /**
         * The one shared object that getCache hands out; it is created on the first read and set
         * back to null only by release.
         */
        private var instance: SystemUserCache? = null

        /**
         * 登录状态
         */
        const val KEY_LOGIN_STATUS = "com.brimeria.hongguo.loginStatus"

        /**
         * 用户会话ID
         */
        const val KEY_TOKEN = "com.brimeria.hongguo.token"
        /**
         * 加密用户ID
         */
        const val KEY_AUTH = "com.brimeria.hongguo.auth"
        /**
         * 用户ID
         */
        const val KEY_ID = "com.brimeria.hongguo.id"
        /**
         * 用户名
         */
        const val KEY_USERNAME = "com.brimeria.hongguo.username"
        /**
         * 用户密码
         */
        const val KEY_PASSWORD = "com.brimeria.hongguo.password"
        /**
         * 用户手机号
         */
        const val KEY_TEL = "com.brimeria.hongguo.tel"
        /**
         * 用户邮箱
         */
        const val KEY_EMAIL = "com.brimeria.hongguo.email"
        /**
         * 用户注册途径
         */
        const val KEY_PLATFORM_ID = "com.brimeria.hongguo.platformid"
        /**
         * 用户来自渠道
         */
        const val KEY_BOX_CHANNEL = "com.brimeria.hongguo.boxchannel"
        /**
         * 用户名设置状态
         */
        const val KEY_UPD_USERNAME = "com.brimeria.hongguo.updUsername"
        /**
         * 用户昵称
         */
        const val KEY_NICKNAME = "com.brimeria.hongguo.nickname"
        /**
         * 用户性别
         */
        const val KEY_SEX = "com.brimeria.hongguo.sex"

        /**
         * 用户性别男女
         */
        const val KEY_SEX_NAME = "com.brimeria.hongguo.sexName"

        /**
         * 用户生日
         */
        const val KEY_BIRTHDAY = "com.brimeria.hongguo.birthday"
        /**
         * 用户头像
         */
        const val KEY_HEAD_PORTRAIT = "com.brimeria.hongguo.headPortrait"
        /**
         * 用户余额
         */
        const val KEY_MONEY = "com.brimeria.hongguo.money"
        /**
         * 用户积分
         */
        const val KEY_POINTS = "com.brimeria.hongguo.points"
        /**
         * 上传上限
         */
        const val KEY_UP_LIMIT = "com.brimeria.hongguo.uplimit"
        /**
         * 用户任务次数
         */
        const val KEY_USER_TASK_TIMES = "com.brimeria.hongguo.usertasktimes"
        /**
         * 用户试玩时间
         */
        const val KEY_EXPERIENCE_TIME = "com.brimeria.hongguo.experiencetime"
        /**
         * 未领取记录数量
         */
        const val KEY_NOT_RECEIVED_RECORD_NUM = "com.brimeria.hongguo.notReceivedRecordNum"

        /**
         * Sign points are reachable only through setSignPoints and getSignPoints; getCache does
         * not load them and clearUserCache does not remove them.
         */
        const val KEY_SIGN_POINTS = "com.brimeria.hongguo.signpoints"
        /**
         * 是否签到
         */
        const val KEY_SING_STATUS = "com.brimeria.hongguo.singStatus"
        /**
         * 是否有未读的回复
         */
        const val KEY_UN_READ_REPLY_STATUS = "com.brimeria.hongguo.unReadReplyStatus"
        /**
         * 是否有未读的回复
         */
        const val KEY_UN_READ_REPLY_COUNT = "com.brimeria.hongguo.unReadReplyCount"
        /**
         * 是否是管理员
         */
        const val KEY_MANAGE_STATUS = "com.brimeria.hongguo.manageStatus"

        /**
         * 滑动状态
         */
        const val KEY_SLIDING_STATUS = "com.brimeria.hongguo.slidingStatus"

        /**
         * 用于分享的头像
         */
        const val KEY_HEAD_URL = "com.brimeria.hongguo.headUrl"

        /**
         * Unlike the other keys, this one does not use their common prefix, so a stored IMEI is
         * found only under this exact string.
         */
        const val KEY_IMEI = "com.huanxing.sbtools.Imei"

        const val KEY_BAMEN_OAID = "com.brimeria.hongguo.bamenOaid"

        @JvmStatic
        val bamenOaid: String
            get() = PrefsUtils.getString(KEY_BAMEN_OAID)

        const val KEY_BAMEN_VAID = "com.brimeria.hongguo.bamenVaid"
        const val KEY_BAMEN_AAID = "com.brimeria.hongguo.bamenAaid"

        const val KEY_USER_AGENT = "com.brimeria.hongguo.userAgent"

        /**
         * Backs isInstalledAppList and setInstalledAppList; it is not part of the profile, so
         * getCache, copyFrom and clearUserCache leave it alone.
         */
        const val KEY_INSTALL_APP_LIST = "com.brimeria.hongguo.installapplist"

        //云主机
        const val KEY_CLOUD_COMPUTER = "com.brimeria.hongguo.cloudComputer"

        /**
         * 用户分享次数
         */
        const val KEY_USER_SHARE_TIMES = "com.brimeria.hongguo.userShareTimes"

        /**
         * 卡券状态
         */
        const val KEY_BMCARD_STATUS = "com.brimeria.hongguo.bmcardstatus"

        const val CACHE_VERSION = 2

        const val FLAG_TRUE = "1"

        const val FLAG_FALSE = "0"

        /**
         * Written by setToken and setTokenFail and read by checkLogin, which treats the user as
         * logged out while it is true even if the login flag is set; clearUserCache does not
         * remove it.
         */
        const val KEY_TOKEN_IS_FAIL = "com.brimeria.hongguo.tokenisfail"

        /**
         * 充值折扣比例
         */
        const val KEY_CHARGE_PROPORTION = "com.brimeria.hongguo.chargeProportion"

        /**
         * 账号回收
         */
        const val KEY_ACCOUNT_RECYCLE = "com.brimeria.hongguo.accountRecycle"

        /**
         * 代传金币
         */
        const val KEY_INSTEAD_OF_UPLOAD = "com.brimeria.hongguo.insteadOfUpload"

        /**
         * 最低提现额度
         */
        const val KEY_MINIMUM_SUM = "com.brimeria.hongguo.minimum_sum"

        /**
         * 实名认证是否提交
         */
        const val KEY_REAL_NAME_AUTHENTICATION = "com.brimeria.hongguo.realNameAuthentication"

        const val KEY_WECHAT_STATUS = "com.brimeria.hongguo.wechatStatus"
        const val KEY_QQ_STATUS = "com.brimeria.hongguo.qqStatus"
        const val KEY_SINA_STATUS = "com.brimeria.hongguo.sinaStatus"

        /**
         * 是否展示弹窗
         */
        const val KEY_IS_SHOW_DIALOG = "com.brimeria.hongguo.isShowDialog"

        /**
         * 是否展示连续签到弹窗
         */
        const val KEY_IS_SHOW_RECURRING_DIALOG = "com.brimeria.hongguo.isShowRecurringDialog"

        /**
         * 实名认证状态
         */
        const val KEY_COMMON_REAL_NAME_STATUS = "com.brimeria.hongguo.commonRealNameStatus"
        /**
         * 实名认证类型
         */
        const val KEY_COMMON_REAL_NAME_TYPE = "com.brimeria.hongguo.commonRealNameType"

        /**
         * 折扣方案
         */
        const val KEY_DISCOUNT_PLAN = "com.brimeria.hongguo.discountPlan"

        /**
         * 联系信息
         */
        const val KEY_CONTACT_INFORMATION = "com.brimeria.hongguo.contactInformation"

        /**
         * 昵称审核状态
         */
        const val KEY_NICKNAME_AUDIT_STATE = "com.brimeria.hongguo.nicknameAuditState"

        /**
         * 审核中的昵称
         */
        const val KEY_AUDITING_NICKNAME = "com.brimeria.hongguo.auditingNickname"

        /**
         * 头像审核状态
         */
        const val KEY_AVATAR_AUDIT_STATE = "com.brimeria.hongguo.avatarAuditState"

        /**
         * 审核中的头像
         */
        const val KEY_AUDITING_AVATAR = "com.brimeria.hongguo.auditingAvatar"

        const val KEY_AUDIT_LIMIT_DAYS = "com.brimeria.hongguo.auditLimitDays"

        /**
         * 记录新功能是否阅读
         */
        const val KEY_NEW_FUNCTION_READ_POINT = "com.brimeria.hongguo.new_function_read_point"

        /**
         * 获取vaid
         */
        fun getBamenVaid() = PrefsUtils.getString(KEY_BAMEN_VAID)

        /**
         * 获取Aaid
         */
        fun getBamenAaid(): String? = PrefsUtils.getString(KEY_BAMEN_AAID)

        /**
         * Writes the failure flag before the token. A null or empty token marks the session as
         * failed and any other token clears the mark, so checkLogin follows the latest token; for
         * example, setToken("") stores an empty token and makes checkLogin return true.
         */
        fun setToken(token: String?) {
            setTokenFail(TextUtils.isEmpty(token))
            PrefsUtils.putStringPref(KEY_TOKEN, token)
        }

        fun setAuth(auth: String?) {
            PrefsUtils.putStringPref(KEY_AUTH, auth)
        }

        fun setUsername(username: String?) {
            PrefsUtils.putStringPref(KEY_USERNAME, username)
        }

        fun setPassword(password: String?) {
            PrefsUtils.putStringPref(KEY_PASSWORD, password)
        }

        fun setId(id: Long) {
            PrefsUtils.putLong(KEY_ID, id)
        }

        fun setEmail(email: String?) {
            PrefsUtils.putStringPref(KEY_EMAIL, email)
        }

        fun setPlatformId(platformid: Int) {
            PrefsUtils.putInt(KEY_PLATFORM_ID, platformid)
        }

        /**
         * @param channel
         * @desc 设置用户来自渠道
         */
        fun setBoxChannel(channel: String?) {
            PrefsUtils.putStringPref(KEY_BOX_CHANNEL, channel)
        }

        fun setTel(tel: String?) {
            PrefsUtils.putStringPref(KEY_TEL, tel)
        }

        fun setUplimit(uploadLimit: Int) {
            PrefsUtils.putInt(KEY_UP_LIMIT, uploadLimit)
        }

        fun setUserTaskTimes(userTaskTimes: Int) {
            PrefsUtils.putInt(KEY_USER_TASK_TIMES, userTaskTimes)
        }

        fun setExperienceTime(experienceTime: Int) {
            PrefsUtils.putInt(KEY_EXPERIENCE_TIME, experienceTime)
        }

        /**
         * A null state is stored as -1 because the key holds an int; getCache reads that -1 back,
         * so after a reload callers see -1, never null, for this state.
         */
        fun setNicknameAuditState(nicknameAuditState: Int?) {
            PrefsUtils.putInt(KEY_NICKNAME_AUDIT_STATE, nicknameAuditState ?: -1)
        }

        fun setAuditingNickname(auditingNickname: String?) {
            PrefsUtils.putStringPref(KEY_AUDITING_NICKNAME, auditingNickname)
        }

        /**
         * Uses the same -1 convention for a null avatar audit state as setNicknameAuditState.
         */
        fun setAvatarAuditState(avatarAuditState: Int?) {
            PrefsUtils.putInt(KEY_AVATAR_AUDIT_STATE, avatarAuditState ?: -1)
        }

        fun setAuditingAvatar(auditingAvatar: String?) {
            PrefsUtils.putStringPref(KEY_AUDITING_AVATAR, auditingAvatar)
        }

        fun setAuditLimitDays(auditLimitDays: Int) {
            PrefsUtils.putInt(KEY_AUDIT_LIMIT_DAYS, auditLimitDays)
        }

        fun setMoney(money: Int) {
            PrefsUtils.putInt(KEY_MONEY, money)
        }

        fun setSex(sex: String?) {
            PrefsUtils.putStringPref(KEY_SEX, sex)
        }

        fun setSexName(sexName: String?) {
            PrefsUtils.putStringPref(KEY_SEX_NAME, sexName)
        }

        fun setPoints(points: Int) {
            PrefsUtils.putInt(KEY_POINTS, points)
        }

        /**
         * Sign points are kept as text, unlike points, which are stored as an int under
         * KEY_POINTS.
         */
        fun setSignPoints(signPoints: String?) {
            PrefsUtils.putStringPref(KEY_SIGN_POINTS, signPoints)
        }

        fun getSignPoints(): String? {
            return PrefsUtils.getString(KEY_SIGN_POINTS)
        }

        fun setUpdUsername(updusername: Int) {
            PrefsUtils.putInt(KEY_UPD_USERNAME, updusername)
        }

        fun setBirthday(birthday: String?) {
            PrefsUtils.putStringPref(KEY_BIRTHDAY, birthday)
        }

        fun setNickname(nickname: String?) {
            PrefsUtils.putStringPref(KEY_NICKNAME, nickname)
        }

        fun setHeadPortrait(url: String?) {
            PrefsUtils.putStringPref(KEY_HEAD_PORTRAIT, url)
        }

        fun setNotReceivedRecordNum(notReceivedRecordNum: Int) {
            PrefsUtils.putInt(KEY_NOT_RECEIVED_RECORD_NUM, notReceivedRecordNum)
        }

        fun setSingStatus(singStatus: Boolean) {
            PrefsUtils.putBoolean(KEY_SING_STATUS, singStatus)
        }

        fun setUnReadReplyStatus(unReadReplyStatus: Boolean) {
            PrefsUtils.putBoolean(KEY_UN_READ_REPLY_STATUS, unReadReplyStatus)
        }

        fun setUnReadReplyCount(unReadReplyCount: Boolean) {
            PrefsUtils.putBoolean(KEY_UN_READ_REPLY_COUNT, unReadReplyCount)
        }

        fun setManageStatus(manageStatus: Boolean) {
            PrefsUtils.putBoolean(KEY_MANAGE_STATUS, manageStatus)
        }

        fun setSlidingStatus(slidingStatus: Boolean) {
            PrefsUtils.putBoolean(KEY_SLIDING_STATUS, slidingStatus)
        }

        fun setUserShareTimes(userShareTimes: Int) {
            PrefsUtils.putInt(KEY_USER_SHARE_TIMES, userShareTimes)
        }

        fun setHeadUrl(headUrl: String?) {
            PrefsUtils.putStringPref(KEY_HEAD_URL, headUrl)
        }

        /**
         * @param chargeProportion
         * @desc 设置 充值折扣比例
         */
        fun setChargeProportion(chargeProportion: String?) {
            PrefsUtils.putStringPref(KEY_CHARGE_PROPORTION, chargeProportion)
        }

        /**
         * @param accountRecycle
         * @desc 设置 账号回收
         */
        fun setAccountRecycle(accountRecycle: Int) {
            PrefsUtils.putInt(KEY_ACCOUNT_RECYCLE, accountRecycle)
        }

        /**
         * @param insteadOfUpload
         * @desc 设置 代传金币
         */
        fun setInsteadOfUpload(insteadOfUpload: Int) {
            PrefsUtils.putInt(KEY_INSTEAD_OF_UPLOAD, insteadOfUpload)
        }

        /**
         * @param minimumSum
         * @desc 设置 最低提现额度
         */
        fun setMinimumSum(minimumSum: Int) {
            PrefsUtils.putInt(KEY_MINIMUM_SUM, minimumSum)
        }

        /**
         * @param realNameAuthentication
         * @desc 设置 实名认证是否提交
         */
        fun setRealNameAuthentication(realNameAuthentication: Int) {
            PrefsUtils.putInt(KEY_REAL_NAME_AUTHENTICATION, realNameAuthentication)
        }

        fun setWechatStatus(wechatStatus: Int) {
            PrefsUtils.putInt(KEY_WECHAT_STATUS, wechatStatus)
        }

        fun setQqStatus(qqStatus: Int) {
            PrefsUtils.putInt(KEY_QQ_STATUS, qqStatus)
        }

        fun setSinaStatus(sinaStatus: Int) {
            PrefsUtils.putInt(KEY_SINA_STATUS, sinaStatus)
        }

        fun setShowDialog(isShowDialog: Boolean) {
            PrefsUtils.putBoolean(KEY_IS_SHOW_DIALOG, isShowDialog)
        }

        fun setShowRecurringDialog(isShowRecurringDialog: Boolean) {
            PrefsUtils.putBoolean(KEY_IS_SHOW_RECURRING_DIALOG, isShowRecurringDialog)
        }


        fun setCommonRealNameStatus(commonRealNameStatus: Int) {
            PrefsUtils.putInt(KEY_COMMON_REAL_NAME_STATUS, commonRealNameStatus)
        }

        /**
         * Reads the preference directly, so the value is current without a getCache call; the
         * getRealNameStatus, getRealNameState and realNameStatus aliases all go through here.
         */
        fun getCommonRealNameStatus(): Int? {
            return PrefsUtils.getInt(KEY_COMMON_REAL_NAME_STATUS)
        }

        fun setCommonRealNameType(commonRealNameType: Int) {
            PrefsUtils.putInt(KEY_COMMON_REAL_NAME_TYPE, commonRealNameType)
        }

        @JvmStatic
        fun getCommonRealNameType(): Int? {
            return PrefsUtils.getInt(KEY_COMMON_REAL_NAME_TYPE)
        }


        fun setDiscountPlan(discountPlan: Int) {
            PrefsUtils.putInt(KEY_DISCOUNT_PLAN, discountPlan)
        }

        fun setContactInformation(contactInformation: String?) {
            PrefsUtils.putStringPref(KEY_CONTACT_INFORMATION, contactInformation)
        }

        /**
         * Returns the list saved by setNewFunctionReadPoint, or a new empty ArrayList when nothing
         * usable is stored, so callers never get null.
         */
        fun getNewFunctionReadPoint(): List<String> {
            // A missing key gives an empty string here; Gson decodes empty input to null rather
            // than throwing, and the elvis at the end turns that null into an empty list.
            val json = PrefsUtils.getStringWithDefault(KEY_NEW_FUNCTION_READ_POINT, "")
            var list: List<String>? = null
            try {
                val type = StringListTypeToken().type
                // Malformed text, such as a stored bare word instead of a JSON array, throws a
                // JsonSyntaxException that is caught and printed, which leaves list null.
                list = GsonHolder.gson.fromJson<List<String>>(json, type)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return list ?: ArrayList<String>()
        }

        /**
         * Stores the list as JSON text that getNewFunctionReadPoint decodes with
         * StringListTypeToken; saving ["a","b"] reads back as a two-element list.
         */
        fun setNewFunctionReadPoint(list: List<String>?) {
            PrefsUtils.putStringPref(
                KEY_NEW_FUNCTION_READ_POINT,
                GsonHolder.toJson(list)
            )
        }

        /**
         * Removes the session keys and most profile keys so that getCache no longer finds them. It
         * leaves KEY_ID, KEY_USERNAME, KEY_NICKNAME, KEY_MANAGE_STATUS, the two dialog flags, the
         * charge, recycle, upload and withdrawal values, the token-failure flag and the device
         * identifiers in place. Because the user name remains, a later checkLogin that prompts
         * picks the expired-login message.
         */
        fun clearUserCache() {
            //用户登录属性
            PrefsUtils.removePref(KEY_TOKEN)
            PrefsUtils.removePref(KEY_AUTH)
            PrefsUtils.removePref(KEY_PASSWORD)
            PrefsUtils.removePref(KEY_TEL)
            PrefsUtils.removePref(KEY_EMAIL)
            PrefsUtils.removePref(KEY_PLATFORM_ID)
            PrefsUtils.removePref(KEY_BOX_CHANNEL)
            PrefsUtils.removePref(KEY_UPD_USERNAME)
            PrefsUtils.removePref(KEY_SEX)
            PrefsUtils.removePref(KEY_BIRTHDAY)
            PrefsUtils.removePref(KEY_HEAD_PORTRAIT)
            PrefsUtils.removePref(KEY_MONEY)
            PrefsUtils.removePref(KEY_POINTS)
            PrefsUtils.removePref(KEY_LOGIN_STATUS)
            PrefsUtils.removePref(KEY_UP_LIMIT)
            PrefsUtils.removePref(KEY_USER_TASK_TIMES)
            PrefsUtils.removePref(KEY_EXPERIENCE_TIME)
            PrefsUtils.removePref(KEY_SEX_NAME)
            PrefsUtils.removePref(KEY_NOT_RECEIVED_RECORD_NUM)
            PrefsUtils.removePref(KEY_SING_STATUS)
            PrefsUtils.removePref(KEY_UN_READ_REPLY_STATUS)
            PrefsUtils.removePref(KEY_UN_READ_REPLY_COUNT)
            PrefsUtils.removePref(KEY_SLIDING_STATUS)
            PrefsUtils.removePref(KEY_HEAD_URL)
            PrefsUtils.removePref(KEY_USER_SHARE_TIMES)
            PrefsUtils.removePref(KEY_REAL_NAME_AUTHENTICATION)
            PrefsUtils.removePref(KEY_WECHAT_STATUS)
            PrefsUtils.removePref(KEY_QQ_STATUS)
            PrefsUtils.removePref(KEY_SINA_STATUS)
            PrefsUtils.removePref(KEY_COMMON_REAL_NAME_STATUS)
            PrefsUtils.removePref(KEY_COMMON_REAL_NAME_TYPE)
            PrefsUtils.removePref(KEY_DISCOUNT_PLAN)
            PrefsUtils.removePref(KEY_CONTACT_INFORMATION)
            PrefsUtils.removePref(KEY_NICKNAME_AUDIT_STATE)
            PrefsUtils.removePref(KEY_AUDITING_NICKNAME)
            PrefsUtils.removePref(KEY_AVATAR_AUDIT_STATE)
            PrefsUtils.removePref(KEY_AUDITING_AVATAR)
            PrefsUtils.removePref(KEY_AUDIT_LIMIT_DAYS)
        }

        /**
         * clearUserCache keeps the admin flag, so this call is the only way it is dropped.
         */
        fun clearManageStatus() {
            PrefsUtils.removePref(KEY_MANAGE_STATUS)
        }


        /**
         * @param loginStatus
         * @desc 设置登录状态
         */
        fun setLoginStatus(loginStatus: Boolean) {
            // Writes only the preference; the shared object's loginStatus changes at the next
            // getCache call.
            PrefsUtils.putBoolean(KEY_LOGIN_STATUS, loginStatus)
        }

        /**
         * getFlag is the boolean read used throughout this class for keys written with putBoolean.
         */
        fun isInstalledAppList(): Boolean {
            return PrefsUtils.getFlag(KEY_INSTALL_APP_LIST)
        }

        fun setInstalledAppList(installedAppList: Boolean) {
            PrefsUtils.putBoolean(KEY_INSTALL_APP_LIST, installedAppList)
        }

        fun isCloudComputer(): Boolean {
            return PrefsUtils.getFlag(KEY_CLOUD_COMPUTER)
        }

        fun setCloudComputer(cloudComputer: Boolean) {
            PrefsUtils.putBoolean(KEY_CLOUD_COMPUTER, cloudComputer)
        }

        /**
         * Read from the preferences on every access; getCachedImei returns this value.
         */
        val imei: String?
            get() = PrefsUtils.getString(KEY_IMEI)

        fun setImei(imei: String?) {
            PrefsUtils.putStringPref(KEY_IMEI, imei)
        }

        fun setBamenOaid(bamenOaid: String?) {
            // Both null and empty become an empty string, so this key is never written as null;
            // the Vaid and Aaid setters below follow the same rule.
            PrefsUtils.putStringPref(KEY_BAMEN_OAID, if (TextUtils.isEmpty(bamenOaid)) "" else bamenOaid)
        }

        fun setBamenVaid(bamenVaid: String?) {
            PrefsUtils.putStringPref(KEY_BAMEN_VAID, if (TextUtils.isEmpty(bamenVaid)) "" else bamenVaid)
        }

        fun setBamenAaid(bamenAaid: String?) {
            PrefsUtils.putStringPref(KEY_BAMEN_AAID, if (TextUtils.isEmpty(bamenAaid)) "" else bamenAaid)
        }

        /**
         * Preference-backed and named like the instance field, so unqualified uses inside the
         * companion, such as the one in copyFrom, resolve here and write straight through to
         * storage.
         */
        var userAgent: String?
            get() = PrefsUtils.getString(KEY_USER_AGENT)
            set(userAgent) {
                PrefsUtils.putStringPref(
                    KEY_USER_AGENT,
                    if (TextUtils.isEmpty(userAgent)) "" else userAgent
                )
            }

        fun setBmCardStatus(bmCardStatus: Boolean) {
            PrefsUtils.putBoolean(KEY_BMCARD_STATUS, bmCardStatus)
        }

        fun isBmCardStatus(): Boolean {
            return PrefsUtils.getFlag(KEY_BMCARD_STATUS)
        }

        @JvmStatic
        fun setTokenFail(tokenFail: Boolean) {
            PrefsUtils.putBoolean(KEY_TOKEN_IS_FAIL, tokenFail)
        }

        /**
         * 会话失效或未登录时提示并发起登录,返回true表示需要登录
         */
        fun checkLogin(): Boolean {
            // Returns early only when the session is not marked failed and the freshly loaded
            // login flag is true. For example, a set flag with a non-empty token returns false and
            // shows nothing. Each getCache call here and below reloads every key.
            if (!PrefsUtils.getFlag(KEY_TOKEN_IS_FAIL) && getCache()?.loginStatus == true) {
                return false
            }

            // A stored user name, which clearUserCache keeps, selects the toast saying the login
            // has expired and asking to log in again; otherwise the toast says the user has not
            // logged in yet.
            if (!TextUtils.isEmpty(getCache()?.userName)) {
                ToastUtils.show(BaseApplication.getBaseApplication(), "您的登录已失效，请重新登录")
            } else {
                ToastUtils.show(BaseApplication.getBaseApplication(), "您还未登录,请先登录")
            }

            // The event is posted on every true result, so any alias of checkLogin also notifies
            // whichever subscribers handle OneKeyLoginEvent.
            EventBus.getDefault().post(OneKeyLoginEvent())

            return true
        }

        /**
         * Unlike isLogin, a false result also posts CommentEvent(1, "") on the default EventBus;
         * this method ignores the token-failure flag that checkLogin checks and shows no toast.
         */
        fun isLoggedIn(): Boolean {
            val cache = getCache()
            val status = cache != null && cache.loginStatus
            if (!status) EventBus.getDefault().post(CommentEvent(1, ""))
            return status
        }

        /**
         * Every call rebuilds all fields from the preferences, so the result reflects the latest
         * setter writes and any direct edit of its fields is lost at the next call. After the
         * creation step instance is non-null, so callers receive the shared object despite the
         * nullable type.
         */
        @JvmStatic
        fun getCache(): SystemUserCache? {
            if (instance == null) {
                instance = SystemUserCache()
            }
            //系统管理属性
            instance?.imei = PrefsUtils.getString(KEY_IMEI)
            instance?.bamenOaid = PrefsUtils.getString(KEY_BAMEN_OAID)
            instance?.bamenVaid = PrefsUtils.getString(KEY_BAMEN_VAID)
            instance?.bamenAaid = PrefsUtils.getString(KEY_BAMEN_AAID)
            instance?.userAgent = PrefsUtils.getString(KEY_USER_AGENT)
            //用户登录属性
            instance?.token = PrefsUtils.getString(KEY_TOKEN)
            instance?.auth = PrefsUtils.getString(KEY_AUTH)
            // These elvis fallbacks give 0 when a read yields null; the two audit states further
            // down fall back to -1 instead, matching what their setters store for null.
            instance?.id = PrefsUtils.getLong(KEY_ID) ?: 0L
            instance?.userName = PrefsUtils.getString(KEY_USERNAME)
            instance?.password = PrefsUtils.getString(KEY_PASSWORD)
            instance?.tel = PrefsUtils.getString(KEY_TEL)
            instance?.email = PrefsUtils.getString(KEY_EMAIL)
            instance?.platformId = PrefsUtils.getInt(KEY_PLATFORM_ID) ?: 0
            instance?.boxChannel = PrefsUtils.getString(KEY_BOX_CHANNEL)
            instance?.updUsername = PrefsUtils.getInt(KEY_UPD_USERNAME) ?: 0
            instance?.nickname = PrefsUtils.getString(KEY_NICKNAME)
            instance?.sex = PrefsUtils.getString(KEY_SEX)
            instance?.sexName = PrefsUtils.getString(KEY_SEX_NAME)
            instance?.birthday = PrefsUtils.getString(KEY_BIRTHDAY)
            instance?.headPortrait = PrefsUtils.getString(KEY_HEAD_PORTRAIT)
            instance?.money = PrefsUtils.getInt(KEY_MONEY) ?: 0
            instance?.points = PrefsUtils.getInt(KEY_POINTS) ?: 0
            instance?.loginStatus = PrefsUtils.getFlag(KEY_LOGIN_STATUS)
            instance?.upLimit = PrefsUtils.getInt(KEY_UP_LIMIT) ?: 0
            instance?.userTaskTimes = PrefsUtils.getInt(KEY_USER_TASK_TIMES) ?: 0
            instance?.experienceTime = PrefsUtils.getInt(KEY_EXPERIENCE_TIME) ?: 0
            instance?.notReceivedRecordNum = PrefsUtils.getInt(KEY_NOT_RECEIVED_RECORD_NUM) ?: 0
            instance?.singStatus = PrefsUtils.getFlag(KEY_SING_STATUS)
            instance?.unReadReplyStatus = PrefsUtils.getFlag(KEY_UN_READ_REPLY_STATUS)
            instance?.unReadReplyCount = PrefsUtils.getFlag(KEY_UN_READ_REPLY_COUNT)
            instance?.manageStatus = PrefsUtils.getFlag(KEY_MANAGE_STATUS)
            instance?.slidingStatus = PrefsUtils.getFlag(KEY_SLIDING_STATUS)
            instance?.headUrl = PrefsUtils.getString(KEY_HEAD_URL)
            // userShareTimes is private, but the companion can still assign it because it is
            // declared inside the class.
            instance?.userShareTimes = PrefsUtils.getInt(KEY_USER_SHARE_TIMES) ?: 0

            //充值折扣比例
            instance?.chargeProportion = PrefsUtils.getString(KEY_CHARGE_PROPORTION)

            instance?.accountRecycle = PrefsUtils.getInt(KEY_ACCOUNT_RECYCLE) ?: 0

            instance?.insteadOfUpload = PrefsUtils.getInt(KEY_INSTEAD_OF_UPLOAD) ?: 0
            //最低提现额度
            instance?.minimumSum = PrefsUtils.getInt(KEY_MINIMUM_SUM) ?: 0
            //实名认证是否提交
            instance?.realNameAuthentication = PrefsUtils.getInt(KEY_REAL_NAME_AUTHENTICATION) ?: 0

            instance?.wechatStatus = PrefsUtils.getInt(KEY_WECHAT_STATUS) ?: 0

            instance?.qqStatus = PrefsUtils.getInt(KEY_QQ_STATUS) ?: 0

            instance?.sinaStatus = PrefsUtils.getInt(KEY_SINA_STATUS) ?: 0

            instance?.isShowDialog = PrefsUtils.getFlag(KEY_IS_SHOW_DIALOG)

            instance?.isShowRecurringDialog = PrefsUtils.getFlag(KEY_IS_SHOW_RECURRING_DIALOG)

            instance?.commonRealNameStatus = PrefsUtils.getInt(KEY_COMMON_REAL_NAME_STATUS) ?: 0

            instance?.commonRealNameType = PrefsUtils.getInt(KEY_COMMON_REAL_NAME_TYPE) ?: 0
            //折扣方案
            instance?.discountPlan = PrefsUtils.getInt(KEY_DISCOUNT_PLAN) ?: 0

            instance?.contactInformation = PrefsUtils.getString(KEY_CONTACT_INFORMATION)

            instance?.nicknameAuditState = PrefsUtils.getInt(KEY_NICKNAME_AUDIT_STATE) ?: -1

            instance?.auditingNickname = PrefsUtils.getString(KEY_AUDITING_NICKNAME)

            instance?.avatarAuditState = PrefsUtils.getInt(KEY_AVATAR_AUDIT_STATE) ?: -1

            instance?.auditingAvatar = PrefsUtils.getString(KEY_AUDITING_AVATAR)

            instance?.auditLimitDays = PrefsUtils.getInt(KEY_AUDIT_LIMIT_DAYS) ?: 0
            return instance
        }

        /**
         * 模型复制
         */
        fun copyFrom(cache: SystemUserCache) {
            //系统管理属性
            setImei(cache.imei)
            setBamenOaid(cache.bamenOaid)
            setBamenVaid(cache.bamenVaid)
            setBamenAaid(cache.bamenAaid)
            // Resolves to the companion's userAgent property, so the value is written to the
            // preferences and not to any instance.
            userAgent = cache.userAgent

            // The login flag is written before the token, and setToken then sets the failure flag
            // from the copied token; copying a logged-in object that has an empty token therefore
            // still leaves checkLogin returning true.
            setLoginStatus(cache.loginStatus)
            //用户登录属性
            setToken(cache.token)
            setAuth(cache.auth)
            setUsername(cache.userName)
            setPassword(cache.password)
            setId(cache.id)

            setTel(cache.tel)
            setEmail(cache.email)
            setPlatformId(cache.platformId)
            setBirthday(cache.birthday)
            setMoney(cache.money)
            setPoints(cache.points)

            setHeadPortrait(cache.headPortrait)
            setSex(cache.sex)
            setNickname(cache.nickname)

            setUpdUsername(cache.updUsername)
            setBoxChannel(cache.boxChannel)
            setExperienceTime(cache.experienceTime)
            setUserTaskTimes(cache.userTaskTimes)
            setUplimit(cache.upLimit)

            setNotReceivedRecordNum(cache.notReceivedRecordNum)
            setSingStatus(cache.singStatus)
            setUnReadReplyStatus(cache.unReadReplyStatus)
            setUnReadReplyCount(cache.unReadReplyCount)

            setHeadUrl(cache.headUrl)
            setUserShareTimes(cache.userShareTimes)
            //充值折扣比例
            setChargeProportion(cache.chargeProportion)
            setAccountRecycle(cache.accountRecycle)
            setInsteadOfUpload(cache.insteadOfUpload)
            //最低提现额度
            setMinimumSum(cache.minimumSum)
            //实名认证是否提交
            setRealNameAuthentication(cache.realNameAuthentication)

            setWechatStatus(cache.wechatStatus)
            setQqStatus(cache.qqStatus)
            setSinaStatus(cache.sinaStatus)
            setShowDialog(cache.isShowDialog)
            setShowRecurringDialog(cache.isShowRecurringDialog)

            setCommonRealNameStatus(cache.commonRealNameStatus)

            setCommonRealNameType(cache.commonRealNameType)

            // No setter is called here for sexName, manageStatus, slidingStatus or discountPlan,
            // so those keys keep whatever the preferences already hold.
            setContactInformation(cache.contactInformation)
            // A null audit state reaches the preferences as -1 through this setter.
            setNicknameAuditState(cache.nicknameAuditState)
            setAuditingNickname(cache.auditingNickname)
            setAvatarAuditState(cache.avatarAuditState)
            setAuditingAvatar(cache.auditingAvatar)
            setAuditLimitDays(cache.auditLimitDays)
        }

        /**
         * A null profile changes nothing. Otherwise the server values go through the usual setters
         * and the login flag is set last. The token, money and points are not written here, so
         * checkLogin still depends on the last setToken call.
         */
        fun fromBmUserInfo(bmNewUserInfo: BmNewUserInfo?) {
            bmNewUserInfo?.let { userInfo ->
                SystemUserCache.setId(userInfo.userId.toLong())
                SystemUserCache.setUsername(userInfo.username)
                SystemUserCache.setUpdUsername(userInfo.usernameStatus)
                SystemUserCache.setBirthday(userInfo.birthday)
                SystemUserCache.setNickname(userInfo.nickname)
                // sex is converted with toString, so the profile's value is stored as text
                // whatever its type.
                SystemUserCache.setSex(userInfo.sex.toString())
                SystemUserCache.setTel(userInfo.phone)
                SystemUserCache.setWechatStatus(userInfo.wechatStatus)
                SystemUserCache.setQqStatus(userInfo.qqStatus)
                SystemUserCache.setSinaStatus(userInfo.weiboStatus)
                SystemUserCache.setRealNameAuthentication(userInfo.realNameAuthentication)
                SystemUserCache.setDiscountPlan(userInfo.discountPlan)
                SystemUserCache.setContactInformation(userInfo.contact)
                // The profile avatar is written to the share head URL key, not to
                // KEY_HEAD_PORTRAIT.
                SystemUserCache.setHeadUrl(userInfo.avatar)

                SystemUserCache.setNicknameAuditState(userInfo.nicknameAuditState)
                SystemUserCache.setAuditingNickname(userInfo.auditingNickname)
                SystemUserCache.setAvatarAuditState(userInfo.avatarAuditState)
                SystemUserCache.setAuditingAvatar(userInfo.auditingAvatar)
                SystemUserCache.setAuditLimitDays(userInfo.limitDays)

                SystemUserCache.setLoginStatus(true)
            }

        }
    
        // ---- the cached user, under the names callers use

        @JvmStatic
        fun getCurrentUser(): SystemUserCache? = getCache()
        @get:JvmName("currentUserValue")
        val currentUser: SystemUserCache? get() = getCache()
        /**
         * Every accessor in this group simply calls getCache, so each read reloads all the keys.
         */
        fun currentUser(): SystemUserCache? = getCache()
        @JvmStatic
        fun getInstance(): SystemUserCache? = getCache()
        fun getSystemUserCache(): SystemUserCache? = getCache()
        @get:JvmName("systemUserCacheValue")
        val systemUserCache: SystemUserCache? get() = getCache()
        fun getSystemUser(): SystemUserCache? = getCache()
        @get:JvmName("systemUserValue")
        val systemUser: SystemUserCache? get() = getCache()
        val user: SystemUserCache? get() = getCache()
        fun getSysUser(): SystemUserCache? = getCache()
        fun getLoginUser(): SystemUserCache? = getCache()
        fun getCurrent(): SystemUserCache? = getCache()
        fun getUserInfo(): SystemUserCache? = getCache()
        fun getSystemUserInfo(): SystemUserCache? = getCache()
        fun userInfo(): SystemUserCache? = getCache()
        fun load(): SystemUserCache? = getCache()
        /**
         * Gets the token through a full getCache reload rather than reading the single key.
         */
        fun getToken(): String? = getCache()?.token

        /** Drops the in-memory copy; the next read loads it from the preferences again. */
        fun release() {
            instance = null
        }

        /**
         * Has the same effect as clearUserCache, including the keys that it leaves in place.
         */
        fun clear() = clearUserCache()

        /**
         * Null is ignored; otherwise the object's values are written to the preferences through
         * copyFrom, and the shared instance picks them up at the next getCache call.
         */
        fun saveInstance(cache: SystemUserCache?) {
            cache?.let { copyFrom(it) }
        }

        // ---- logged in, and the login prompt (true when the user still has to log in)

        fun isLogin(): Boolean = getCache()?.loginStatus == true
        /**
         * isLogin and these two aliases read only the login flag, with no toast, no event and no
         * token-failure check.
         */
        fun isUserLogin(): Boolean = isLogin()
        fun isUserExist(): Boolean = isLogin()

        /**
         * Every alias in this group runs checkLogin in full, so using any of them to test a
         * condition also shows a toast and posts OneKeyLoginEvent whenever it returns true.
         */
        fun needLogin(): Boolean = checkLogin()
        fun checkUserIsLogin(): Boolean = checkLogin()
        fun checkLoginExpired(): Boolean = checkLogin()
        fun isLoginLimited(): Boolean = checkLogin()
        fun isLoggedOut(): Boolean = checkLogin()
        fun isVisitor(): Boolean = checkLogin()
        fun isTourist(): Boolean = checkLogin()
        fun isRestricted(): Boolean = checkLogin()
        fun isBanned(): Boolean = checkLogin()
        fun isAccessBlocked(): Boolean = checkLogin()
        fun isClickIntercepted(): Boolean = checkLogin()

        // ---- real-name state

        fun getRealNameStatus(): Int? = getCommonRealNameStatus()
        fun getRealNameState(): Int? = getCommonRealNameStatus()
        /**
         * Reads and writes the common real-name status key; assigning null stores 0.
         */
        @get:JvmName("realNameStatusValue")
        @set:JvmName("realNameStatusValue")
        var realNameStatus: Int?
            get() = getCommonRealNameStatus()
            set(value) = setCommonRealNameStatus(value ?: 0)
        fun getRealNameType(): Int? = getCommonRealNameType()
        /** AccountAndSafeActivity's verified state (1 verified, 2 the anti-addiction form): the status that the real-name flow writes. */
        @get:JvmName("realNameTypeValue")
        val realNameType: Int? get() = getCommonRealNameStatus()
        /**
         * Maps to the common real-name type key, and authenticationType below writes a null as 0.
         */
        fun getAuthenticationType(): Int? = getCommonRealNameType()
        @get:JvmName("authenticationTypeValue")
        @set:JvmName("authenticationTypeValue")
        var authenticationType: Int?
            get() = getCommonRealNameType()
            set(value) = setCommonRealNameType(value ?: 0)

        /**
         * All five setters here write KEY_COMMON_REAL_NAME_STATUS, including setWechatAuthStatus,
         * which does not touch KEY_WECHAT_STATUS.
         */
        fun setRealNameStatus(status: Int) = setCommonRealNameStatus(status)
        fun setRealNameAuthStatus(status: Int) = setCommonRealNameStatus(status)
        fun setAuthenticationStatus(status: Int) = setCommonRealNameStatus(status)
        fun setAuthenticated(status: Int) = setCommonRealNameStatus(status)
        @JvmStatic
        fun setWechatAuthStatus(status: Int) = setCommonRealNameStatus(status)

        // ---- setters under the names callers use

        fun setUserId(id: Long) = setId(id)
        /**
         * setUserName and setUsername write the same key; their names differ only in case.
         */
        fun setUserName(username: String?) = setUsername(username)
        fun setUsernameStatus(status: Int) = setUpdUsername(status)
        /**
         * setLoginType writes the same key as setUpdUsername.
         */
        fun setLoginType(status: Int) = setUpdUsername(status)
        /**
         * setAvatar fills the share head URL, the same key that fromBmUserInfo uses for the
         * avatar.
         */
        fun setAvatar(url: String?) = setHeadUrl(url)
        fun setWeiboStatus(status: Int) = setSinaStatus(status)
        fun setLimitDays(days: Int) = setAuditLimitDays(days)
        fun setContact(contact: String?) = setContactInformation(contact)
        fun saveContact(contact: String?) = setContactInformation(contact)
        fun setPhone(tel: String?) = setTel(tel)
        fun saveTel(tel: String?) = setTel(tel)
        fun savePhone(tel: String?) = setTel(tel)
        fun updateTel(tel: String?) = setTel(tel)
        @JvmStatic
        fun putTel(tel: String?) = setTel(tel)
        fun updateSex(sex: String?) = setSex(sex)
        @JvmStatic
        fun putSex(sex: String?) = setSex(sex)
        fun updatePoints(points: Int) = setPoints(points)
        fun setChargeMinAmount(amount: Int) = setMinimumSum(amount)
        /**
         * Writes the flag that isBmCardStatus reads back.
         */
        fun setBmbCardEnabled(enabled: Boolean) = setBmCardStatus(enabled)
        /**
         * These forward to the setters that store a null or empty value as an empty string.
         */
        fun setOaid(oaid: String?) = setBamenOaid(oaid)
        fun setVaid(vaid: String?) = setBamenVaid(vaid)
        fun setAaid(aaid: String?) = setBamenAaid(aaid)

        // ---- device values kept with the user cache

        fun getCachedImei(): String? = imei
        fun setCachedImei(imei: String?) = setImei(imei)
        /**
         * Returns the companion's bamenOaid, which is a direct preference read; the next two read
         * the Vaid and Aaid keys the same way.
         */
        fun getCachedValueD(): String = bamenOaid
        fun getCachedValueH(): String? = getBamenVaid()
        fun getCachedValueI(): String? = getBamenAaid()
        /**
         * Reads the companion's preference-backed userAgent, not an instance field.
         */
        val cachedValueA: String? get() = userAgent

        // ---- trumpets (sub-accounts) the user last checked for recycling

        const val KEY_CHECKED_KEYS = "com.brimeria.hongguo.checkedKeys"

        /**
         * Returns the keys saved by saveCheckedKeys, or an empty list when none are stored.
         */
        fun getCheckedKeys(): List<String> {
            val json = PrefsUtils.getStringWithDefault(KEY_CHECKED_KEYS, "")
            // The empty check runs before parsing; a stored value that is not a JSON string array
            // is not caught in this method, so the Gson exception reaches the caller.
            if (TextUtils.isEmpty(json)) return emptyList()
            // A stored JSON null literal parses to null and falls back to an empty list.
            return GsonHolder.gson.fromJson<List<String>>(json, StringListTypeToken().type) ?: emptyList()
        }

        /**
         * A null list is saved as an empty JSON array, so getCheckedKeys later returns an empty
         * list in either case.
         */
        fun saveCheckedKeys(keys: List<String>?) {
            PrefsUtils.putStringPref(KEY_CHECKED_KEYS, GsonHolder.toJson(keys ?: emptyList<String>()))
        }
    }



}
