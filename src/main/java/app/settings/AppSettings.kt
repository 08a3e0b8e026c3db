/*
 * Holds process-wide settings in companion objects: a file storage root chosen once when the
 * companion loads, shared mutable state, and constant codes, route paths and activity class names.
 * The stored RedPointStore is a single field, accountInfo, reached through the redPointStore
 * property and the two getter functions, so a write through any of them is seen by all. Tokens
 * pass from CommonConstants to TokenStore and then to SystemUserCache, so every token setter ends
 * in the same call. customerServiceQQ keeps no value of its own and reads and writes AppConfig on
 * each access.
 */
package app.settings

import android.os.Environment
import app.common.RedPointStore
import app.config.AppConfig
import app.download.util.SystemUserCache
import com.torvenix.bamenshenqi.basecommons.bean.UpdateVersion

class AppSettings {
    companion object SettingsAccessor {
        const val SHORT_DELAY_MS: Int = 1000
        /**
         * Folded at compile time to 10000 ms, ten times SHORT_DELAY_MS.
         */
        const val LONG_DELAY_MS: Int = 1000 * 10
        /**
         * One flag for the whole process, false at each start until some caller sets it.
         */
        var downloading = false
        @JvmStatic
        var accountInfo: RedPointStore? = null
        /**
         * Null until a caller stores a version.
         */
        var updateVersion: UpdateVersion? = null
        //下载文件保存的地方
        const val DOWNLOAD_PATH_SUFFIX = "/okhttp/download/"
        /**
         * Separate from parentPath and never assigned here; reading it before some caller assigns
         * it throws UninitializedPropertyAccessException.
         */
        lateinit var PARENT_PATH: String

        /**
         * 文件存储根目录：外部存储已挂载时为其根目录，否则为 SD_CARD_ROOT。
         */
        @JvmField
        var parentPath: String =
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState(), ignoreCase = true))
                /**
                 * Evaluated once, when the companion is initialized, so a later mount or unmount
                 * does not change it, though callers may assign it. Example: mounted storage gives
                 * the external storage directory's absolute path; any other state gives
                 * "/mnt/sdcard". SD_CARD_ROOT is a const, so it is inlined and usable here
                 * although declared further down.
                 */
                Environment.getExternalStorageDirectory().absolutePath else SD_CARD_ROOT

        /** The same root under the name Kotlin callers use. */
        @get:JvmName("defaultTypePath")
        val defaultType: String get() = parentPath
        fun getDefaultType(): String = parentPath

        /** This companion, for callers that go through AppSettings.accessor. */
        val accessor: SettingsAccessor get() = this

        /**
         * Has no backing field of its own; get and set both go to accountInfo.
         */
        var redPointStore: RedPointStore?
            get() = accountInfo
            set(value) {
                // Writing here updates accountInfo, so getAccountInfo and getRedPointStore return
                // the new value at once.
                accountInfo = value
            }

        // The same store for the Kotlin callers that ask it as a function.
        @JvmName("accountInfoOf")
        fun getAccountInfo(): RedPointStore? = accountInfo

        @JvmName("redPointStoreOf")
        fun getRedPointStore(): RedPointStore? = accountInfo

        /**
         * Reads DEFAULT_RETRIES on each call, so it returns 1.
         */
        val defaultRetries: Int get() = DEFAULT_RETRIES
        /**
         * Fallback root used by parentPath when external storage is not mounted.
         */
        const val SD_CARD_ROOT = "/mnt/sdcard"
        /*
     * 保存路径配置
     */
        const val SAVE_PIC_DIR = "/savePic"
        /*
     * 保存路径配置
     */
        const val SAVE_APP_DIR = "/saveapp"

        /**
         * Same string as TabConstants.H5_GAME, so values compared against either match.
         */
        const val H5_GAME_TYPE = "h5Game"

        const val SUCCESS = "success"
        const val FAIL = "fail"

        @JvmStatic
        var enabled = false

        /**
         * A single shared array reference, null until a caller stores one.
         */
        @JvmStatic
        var imageBytes: ByteArray? = null

        /** How tab pagers treat their pages: only the shown page is resumed (lazy pages load then). */
        @JvmStatic
        fun getFragmentBehavior(): Int = androidx.fragment.app.FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT

        /**
         * A plain val, not const, so Java reads it through the companion getter instead of an
         * inlined value.
         */
        val DEFAULT_TYPE = 1

        //无匹配游戏接口路径
        var noSuitableGamePath: String = "yy-h5/sdk-node/scope/noSuitableGame"

        //有匹配游戏接口路径
        var suitableGamePath: String = "yy-h5/sdk-node/scope/SuitableGame"

        /**
         * 10000 ms, the same number as LONG_DELAY_MS.
         */
        val DEFAULT_TIMEOUT_MS: Int = 10000

        val DEFAULT_RETRIES: Int = 1

        /**
         * Starts as an empty map and is nullable, so callers can replace it or set it to null;
         * every caller shares the same map.
         */
        @JvmStatic
        var cacheMap: HashMap<String, String>? = HashMap()

        /**
         * Starts as an empty string, not null, so a null check passes until a caller assigns null.
         */
        @JvmStatic
        var lastMessage: String? = ""
    }

    /**
     * Keeps the login token where the app reads it (SystemUserCache); an empty token clears it.
     */
    class TokenStore {
        companion object {
            @JvmStatic
            fun setToken(token: String?) = SystemUserCache.setToken(token)

            /**
             * Only forwards to setToken, so both names have the same effect.
             */
            @JvmStatic
            fun saveToken(token: String?) = setToken(token)
        }
    }

    class CommonConstants {
        companion object ACCESSOR {
            /**
             * ZERO, DEFAULT_INT, DEFAULT_NUMBER, DEFAULT_INDEX and EMPTY_COUNT all equal 0; ONE
             * and MIN_NUMBER both equal 1.
             */
            const val ZERO = 0
            const val ONE = 1
            const val DEFAULT_INT = 0
            const val DEFAULT_NUMBER = 0
            const val DEFAULT_INDEX = 0
            const val EMPTY_COUNT = 0
            const val MIN_NUMBER = 1

            /**
             * No backing field: each get and set goes straight to AppConfig.CURRENT_CHANNEL_QQ, so
             * a change made there is seen here at once.
             */
            var customerServiceQQ: String?
                get() = AppConfig.CURRENT_CHANNEL_QQ
                set(value) {
                    AppConfig.CURRENT_CHANNEL_QQ = value
                }

            /**
             * Both this and setToken end in SystemUserCache.setToken through TokenStore.
             */
            fun saveToken(token: String?) = TokenStore.saveToken(token)
            fun setToken(token: String?) = TokenStore.setToken(token)

            const val TYPE_ONE = 1
            const val TYPE_TWO = 2
            const val TYPE_THREE = 3
            const val TYPE_FOUR = 4
            const val TYPE_FIVE = 5
            const val CODE_ONE_STR = "1"
            const val CODE_TWO_STR = "2"
            const val CODE_THREE_STR = "3"
            const val CODE_FOUR_STR = "4"
            const val CODE_FIVE_STR = "5"
            const val CODE_SIX_STR = "6"
            const val CODE_SEVEN_STR = "7"
            const val CODE_EIGHT_STR = "8"
            const val PLATFORM_ANDROID = "android"
            const val ACTION_CANCEL = "cancel"
            const val ACTION_EDIT_PRICE = "editPrice"
            /**
             * With java.util.regex the surrogate pairs form code-point ranges: the first class
             * covers U+1F000 to U+1F3FF, the second U+1F400 to U+1F7FF, and the third U+2600 to
             * U+27FF.
             */
            const val EMOJI_PATTERN = "[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27FF]"
            const val COPY_WRITE = "copyWrite"
            const val EMPTY_STRING = ""
            const val LEVEL_ONE = 1
            const val LEVEL_TWO = 2
            const val LEVEL_THREE = 3
            const val LEVEL_SIX = 6
            const val LEVEL_SEVEN = 7
            const val STATE_ONE = 1
            const val STATE_TWO = 2
            const val NONE = 0
            const val SYSTEM_KEY = "system"
            const val MODE_ONE = 1
            const val ID_KEY = "id"
            const val MODE_TWO = 2
            const val MODE_THREE = 3
            const val MODE_FOUR = 4
            const val MODE_FIVE = 5
            const val MODE_TEN = 10
            const val BLANK = ""
            const val ORDER_ONE = 1
            const val VERSION_CODE = 40100
            /**
             * Mutable and null until a caller assigns it, unlike the const codes around it.
             */
            var SERVICE_ID: String? = null
            const val ACCOUNT_TRANSACTION = "account-transaction"
            const val TITLE_KEY = "title"
            const val IS_CLINCH_KEY = "is_clinch"
            const val ADD_GAME_ACTION = "addGame"
            const val SELECT_TRUMPET_ACTION = "selectTrumpet"
            const val GAME_ID_KEY = "game_id"
            const val PAY_SUCCESS_ACTION = "paySuccess"
            const val APPLY_SUCCESS_ACTION = "applySuccess"
            const val SALE_ACTION = "sale"
            const val LOGIN_ACTION = "login"
            const val CLINCH_ACTION = "clinch"
            const val FLAG_ONE = 1
            const val FLAG_FOUR = 4
            const val FLAG_ZERO = 0

            /**
             * Read from AppConfig once, when this companion initializes, unlike customerServiceQQ,
             * which reads AppConfig on every access.
             */
            val customerService: String = AppConfig.CUSTOMER_SERVICE

            /**
             * Colours as #RRGGBB strings, the form android.graphics.Color.parseColor accepts.
             */
            interface ColorValues {
                companion object {
                    const val BLACK = "#000000"
                    const val WHITE = "#FFFFFF"
                }
            }
        }
    }

    /**
     * Each path has two segments: a first segment shared by related pages (app, transaction,
     * appCenter, userCenter, webModule, downloadFramework) and a page name. All are compile-time
     * constants, so they can also appear in annotations.
     */
    class RouterPaths {
        companion object {
            const val LOADING = "/app/LoadingActivity"
            const val MAIN = "/app/MainActivity"
            const val GAME_FREE = "/app/GameFreeActivity"
            const val WEB_VIEW = "/webModule/WebViewActivity"
            const val TAKE_TREASURE_DETAIL = "/transaction/TakeTreasureDetailActivity"
            const val TRANSACTION_DETAILS = "/transaction/TransactionDetailsActivity"
            const val COMMODITY_DETAILS = "/transaction/CommodityDetailsActivity"
            const val TRUMPET_RECOVERY = "/transaction/TrumpetRecoveryActivity"
            const val BM_MY_TRANSACTION = "/transaction/BmMyTransactionActivity"
            const val OFFICIAL_SELECTION = "/transaction/OfficialSelectionActivity"
            const val BM_MORE = "/appCenter/BmMoreActivity"
            const val BM_APP_DETAIL = "/appCenter/BmAppDetailActivity"
            const val BM_SEARCH = "/appCenter/BmSearchActivity"
            const val APP_COMMON_INDICATOR = "/appCenter/AppCommonIndicatorActivity"
            const val GAME_CLASSIFY = "/appCenter/GameClassifyActivity"
            const val THREE_LEVEL_CLASSIFICATION = "/appCenter/ThreeLevelClassificationActivity"
            const val COMMON_GAME_CATEGORY = "/appCenter/CommonGameCategoryActivity"
            const val MY_GIFT = "/appCenter/MyGiftActivity"
            const val H5_GAME_HOME_PAGE = "/appCenter/H5GameHomePageActivity"
            const val ACTIVITY_CENTER = "/appCenter/ActivityCenter"
            const val OFFICIAL_STAND_ALONE = "/appCenter/OfficialStandAloneActivity"
            const val GOOD_GAME_PUSH = "/appCenter/GoodGamePushActivity"
            const val ALL_TOPICS = "/appCenter/AllTopicsActivity"
            const val THEMATIC_DETAILS = "/appCenter/ThematicDetailsActivity"
            const val NEW_GAME = "/appCenter/NewGameActivity"
            const val OPEN_SERVICE = "/appCenter/OpenServiceActivity"
            const val SHARING_APPLICATION = "/appCenter/SharingApplicationActivity"
            const val MY_GAME = "/appCenter/MyGameActivity"
            const val MY_BILL = "/appCenter/MyBillActivity"
            const val BILL_DETAILS = "/appCenter/BillDetailsActivity"
            const val TIME_LIMIT_TASK = "/appCenter/TimeLimitTaskActivity"
            const val SECURE_PAYMENT = "/appCenter/SecurePaymentActivity"
            const val GIFT_DETAILS = "/appCenter/GiftDetailsActivity"
            const val COMMENT_DETAILS = "/appCenter/CommentDetailsActivity"
            const val DAILY_TASK = "/appCenter/DailyTaskActivity"
            const val TASK_CENTER = "/appCenter/TaskCenterActivity"
            const val SIGN_TASK = "/appCenter/SignTaskActivity"
            const val VOUCHER_ACQUISITION = "/appCenter/VoucherAcquisitionActivity"
            const val NEW_GAME_STARTING = "/appCenter/NewGameStartingActivity"
            const val NEW_TOUR_LAUNCH = "/appCenter/NewTourLaunchActivity"
            const val NEW_GAME_APPOINTMENT = "/appCenter/NewGameAppointmentActivity"
            const val POST_COMMENT = "/appCenter/PostCommentActivity"
            const val NEWER_WELFARE = "/userCenter/NewerWelfareActivity"
            const val NEWER_WELFARE_TWO = "/userCenter/NewerWelfareTwoActivity"
            const val VERIFICATION_CODE_LOGIN = "/userCenter/VerificationCodeLoginActivity"
            const val REAL_NAME = "/userCenter/RealNameActivity"
            const val AUTHENTICATION_MSG = "/userCenter/AuthenticationMsgActivity"
            const val LOGIN = "/userCenter/LoginActivity"
            const val REGISTER_BY_USER_NAME = "/userCenter/RegisterByUserNameActivity"
            const val COUPON_PACKAGE = "/userCenter/CouponPackageActivity"
            const val MY_EIGHT_GATE_COIN = "/userCenter/MyEightGateCoinActivity"
            const val BM_RECHARGE = "/userCenter/BmRechargeActivity"
            const val FEEDBACK = "/userCenter/FeedbackActivity"
            const val BIND_TEL = "/userCenter/BindTelActivity"
            const val MY_ASSETS = "/userCenter/MyAssetsActivity"
            const val SET_ACCOUNT_PW = "/userCenter/SetAccountPwActivity"
            const val AT_ENABLE_VERIFY = "/userCenter/AtEnableVerifyActivity"
            const val INTEGRAL_DETAILED = "/userCenter/IntegralDetailedActivity"
            const val REAL_NAME_ANTI_ADDICTION = "/userCenter/RealNameAntiAddictionActivity"
            const val ACCOUNT_AND_SAFE = "/userCenter/AccountAndSafeActivity"
            const val SETTING = "/userCenter/SettingActivity"
            const val LEADING_THE_WAY = "/userCenter/LeadingTheWayActivity"
            const val MEMBER_CENTER = "/userCenter/MemberCenterActivity"
            const val USER_INFO = "/userCenter/UserInfoActivity"
            const val INPUT_USER_INFO_FOR_FIND_PASSWORD = "/userCenter/InputUserInfoForFindPasswordActivity"
            const val FIND_PASSWORD_BY_TEL = "/userCenter/FindPasswordByTelActivity"
            const val REGISTER_BY_TEL = "/userCenter/RegisterByTelActivity"
            const val MESSAGE_CENTER = "/userCenter/MessageCenterActivity"
            const val REBATE_GIFT_CODE = "/userCenter/RebateGiftCodeActivity"
            const val REBATE = "/userCenter/RebateActivity"
            const val INVITING_FRIENDS = "/userCenter/InvitingFriendsActivity"
            const val EARN_BEANS_CENTER = "/userCenter/EarnBeansCenterActivity"
            const val MSG_SUB_LIST = "/userCenter/MsgSubListActivity"
            const val DOWNLOAD_MANAGER = "/downloadFramework/DownloadManagerActivity"
        }
    }

    /**
     * Keys and the flag value stored under them; EXAM_FLAG_VALUE is the string "1", not a number.
     */
    class ExamConstants {
        companion object {
            const val IS_EXAM_KEY = "is_exam"
            const val EXAM_FLAG_VALUE = "1"
            const val VOW_IS_EXAM_KEY = "vow_is_exam"
        }
    }

    /**
     * Fully qualified activity class names as strings, meant to be compared with a class's name.
     * LOGIN_LEGACY and USER_LOGIN hold the same name, as do USER_CENTER_INTEGRAL_DETAILED and its
     * _ALT, so a comparison against either of a pair matches the same class.
     */
    class ActivityClassNames {
        companion object {
            const val MEMBER_INTEGRAL_DETAILED = "com.torvenix.membercenter.mvp.view.activity.IntegralDetailedActivity"
            const val LOGIN_LEGACY = "com.torvenix.bamenshenqi.mvp.ui.activity.user.LoginActivity"
            const val WELFARE_SIGN_TASK = "com.torvenix.welfare.mvp.view.activity.SignTaskActivity"
            const val WELFARE_TASK_CENTER = "com.torvenix.welfare.mvp.view.activity.TaskCenterActivity"
            const val GROWTH_VALUE_DETAIL = "com.torvenix.membercenter.mvp.view.activity.GrowthValueDetailActivity"
            const val WELFARE_NEWER = "com.torvenix.welfare.mvp.view.activity.NewerWelfareActivity"
            const val RED_CARD_VOUCHER = "com.torvenix.bamenshenqi.mvp.ui.activity.user.RedCardVoucherActivity"
            const val EMPTY = ""
            const val USER_CENTER_INTEGRAL_DETAILED = "com.torvenix.bamenshenqi.usercenter.ui.activity.IntegralDetailedActivity"
            const val USER_LOGIN = "com.torvenix.bamenshenqi.mvp.ui.activity.user.LoginActivity"
            const val APP_SIGN_TASK = "com.torvenix.bamenshenqi.appcenter.ui.activity.SignTaskActivity"
            const val APP_TASK_CENTER = "com.torvenix.bamenshenqi.appcenter.ui.activity.TaskCenterActivity"
            const val USER_CENTER_INTEGRAL_DETAILED_ALT = "com.torvenix.bamenshenqi.usercenter.ui.activity.IntegralDetailedActivity"
            const val WELFARECENTER_NEWER = "com.torvenix.bamenshenqi.welfarecenter.ui.activity.NewerWelfareActivity"
            const val COUPON_PACKAGE_LEGACY = "com.torvenix.bamenshenqi.mvp.ui.activity.user.CouponPackageActivity"
            const val EMPTY_ALT = ""
        }
    }
}
