/*
 * Holds the app's shared settings as static members: bundle and intent keys, link identifiers,
 * numeric codes, package names, display labels and the addresses of the in-app H5 pages.
 * setEnvironment is what turns a numeric environment into addresses. It stores the number in
 * CURRENT_ENV and NetConfig.environment, selects a named AppEnvironment profile, sets the two
 * storage base addresses, and then builds every page address from the H5_DOMAIN config value. So
 * setEnvironment must run before any address field is read, and selectByEnvironment depends on the
 * NetConfig value it writes. The saved update version is held by AppSettings.SettingsAccessor, not
 * by this class.
 */
package app.config;

import android.app.Application;
import android.os.Environment;

import app.settings.AppSettings;
import com.torvenix.bamenshenqi.basecommons.bean.UpdateVersion;

import app.environment.AppEnvironment;
import app.net.NetConfig;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 *
 * 全局变量
 *
 */
public class AppConfig {
    /**
     * Every member is static, so an instance carries no state of its own.
     */
    public AppConfig() {
    }

    /**
     * This class never writes this field, so it stays null until other code assigns it.
     */
    public static Application application;
    /**
     * The value uses the #RRGGBB form that android.graphics.Color.parseColor accepts.
     */
    public static final String THEME_COLOR = "#F67B29";

    // 登录方式
    public static final String LOGIN_TYPE_DEFAULT = "default";
    public static final String LOGIN_TYPE_PHONE = "phone";
    public static final String LOGIN_TYPE_USERNAME = "username";
    public static final String LOGIN_TYPE_SMS_CAPTCHA = "smsCaptcha";
    public static final String LOGIN_TYPE_WECHAT = "wechat";
    public static final String LOGIN_TYPE_WEIBO = "weibo";
    public static final String LOGIN_TYPE_QQ = "qq";
    /**
     * This field is mutable and starts with the same text as LOGIN_TYPE_DEFAULT. Compare it with
     * equals against the LOGIN_TYPE_* strings above.
     */
    public static String CURRENT_LOGIN_TYPE = "default";

    /**
     * Null until setEnvironment runs, which sets it to H5_BASE_URL plus the help page path,
     * including its '#' fragment.
     */
    public static String KEFU_URL;
    /**
     * This field is not final and has the same text as KEY_RECHARGE_SWITCH. Reassigning it would
     * make the two names give different keys.
     */
    public static String RECHARGE_MONEY_SWITCH_KEY = "yy_recharge_money_switch";
    /**
     * This is a boxed Boolean. If it is ever set to null, reading it as a condition unboxes it and
     * throws NullPointerException.
     */
    public static Boolean IS_DEBUG = false;
    public static final int CODE_20000 = 20000;
    public static final int CODE_20001 = 20001;

    /**
     * These PRIORITY_* fields are not final, so they are not constant expressions. They cannot be
     * used as switch case labels, and any code may change them at run time.
     */
    public static int PRIORITY_ZERO = 0;
    public static int PRIORITY_ONE = 1;
    public static int PRIORITY_TWO = 2;
    public static int PRIORITY_THREE = 3;
    public static int PRIORITY_FOUR = 4;
    public static int PRIORITY_FIVE = 5;
    public static int PRIORITY_SIX = 6;

    /**
     * Final int and String fields like these are compile-time constants, and the compiler copies
     * their values into the classes that use them. Changing a value therefore needs those callers
     * rebuilt too.
     */
    public static final int STATE_ZERO = 0;
    public static final int STATE_ONE = 1;
    public static final int STATE_TWO = 2;
    public static final int STATE_THREE = 3;

    public static final int TYPE_ONE = 1;
    public static final int TYPE_TWO = 2;
    public static final int TYPE_THREE = 3;
    public static final int COUNT_TWO = 2;
    public static final int TYPE_EIGHT = 8;
    public static final int FLAG_ONE = 1;
    public static final int FLAG_TWO = 2;
    public static final int TAB_SECOND = 2;
    public static final int TYPE_SEVEN = 7;
    public static final int STYLE_ONE = 1;
    public static final int SORT_ZERO = 0;
    public static final int SORT_ONE = 1;
    public static final int SORT_TWO = 2;
    public static final int SORT_SEVEN = 7;

    /**
     * The version text is written here by hand. This class does not read it from the package info.
     */
    public static String APP_VERSION = "1.1.0";

    /**
     * Null until setEnvironment runs; then it is the H5_DOMAIN config value followed by "yy-h5/".
     * If the domain is D, this field is D + "yy-h5/", and paths such as "help/lianxi.html" are
     * added straight onto it.
     */
    public static String H5_BASE_URL;
    /**
     * This class assigns each of these page addresses only in setEnvironment. Each one reads null
     * before the first call and changes whenever the environment is switched.
     */
    public static String SNATCH_TREASURE_RULE_URL;
    public static String BMD_MALL_URL;
    public static String POINT_MALL_URL;
    public static String NO_SUITABLE_GAME_URL;
    public static String SUITABLE_GAME_URL;
    public static String BMD_MALL_DETAIL_URL;
    public static String CARD_INTRO_URL;
    public static String VIP_STRATEGY_URL;
    public static String SERVICE_URL;
    public static String INVITE_RULE_URL;
    public static String HELP_BAMENDOU_URL;
    public static String HELP_LIANXI_URL;
    public static String HELP_MIANZE_URL;
    public static String SHARE_AGREEMENT_URL;
    public static String HELP_YONGHU_URL;
    public static String CLOUD_BASE_URL;
    public static String AGREEMENT_BASE_URL;
    public static String OEM_APPLY_URL;
    public static String OEM_GUIDE_URL;
    public static String TRANSFERENCE_GUIDE_URL;
    public static String SIGNIN_URL;

    public static final int PAGE_ONE = 1;
    /**
     * The int version codes are compared as numbers, unlike VERSION_CODE_TERTIARY further down,
     * which is a String.
     */
    public static final int VERSION_CODE_SECONDARY = 21401003;
    public static final int RESULT_ONE = 1;
    public static final int RESULT_NEGATIVE = -1;
    public static final int RESULT_ZERO = 0;
    public static final int RESULT_TWO = 2;

    public static final String KEY_H5_GAME_PAGE = "h5_game_page";
    public static final String KEY_JUMP_TYPE = "jumpType";
    public static final String KEY_NAME = "name";
    public static final String KEY_APP_ID = "appId";
    public static final String KEY_DOWNLOAD = "download";
    public static final String KEY_GRAB_RED_PACKET = "grabredpacket";
    public static final String KEY_HOME_ONE_DATA = "homeOneData";
    /**
     * Set by setEnvironment to an address that ends in "?id=". A caller adds the id straight after
     * it, so id 42 gives "...message_detail.html?id=42".
     */
    public static String ACTIVITY_BASE_URL;
    public static String EMPTY_STRING = "";
    /**
     * Has the same value as CODE_40100, so either name matches the same code.
     */
    public static final int ERROR_CODE_LOGIN_REQUIRED = 40100;
    public static final int VERSION_CODE_PRIMARY = 20902002;

    /**
     * These are the text forms of the type numbers, for comparing with values held as strings.
     * "1".equals(1) is false, so use the form that matches the field's type.
     */
    public static final String TYPE_ONE_VALUE = "1";
    public static final String TYPE_TWO_VALUE = "2";
    public static final String TYPE_ZERO_VALUE = "0";
    public static final String TYPE_THREE_VALUE = "3";

    public static final String KEY_MODULE_MOD = "mod";
    public static String APP_SECRET_ID = "YOUR_APP_SECRET_ID";
    public static final int MODE_FIRST = 1;
    public static final int MODE_FOUR = 4;
    /**
     * These are string flags. Only "1" and "0" match them, and any other text, including null, is
     * neither enabled nor disabled.
     */
    public static final String ENABLED_VALUE = "1";
    public static final String DISABLED_VALUE = "0";

    public static final int CODE_3001 = 3001;
    public static final int CODE_3002 = 3002;
    public static final int CODE_3003 = 3003;

    public static final int LEVEL_ONE = 1;
    public static final int LEVEL_TWO = 2;
    public static final int LEVEL_THREE = 3;

    public static final int REQUEST_ID_ONE = 1;
    public static final int REQUEST_ID_TWO = 2;
    public static final int REQUEST_ID_THREE = 3;
    public static final int REQUEST_ID_FOUR = 4;

    public static final int REQUEST_TYPE_ONE = 1;
    public static final int REQUEST_TYPE_TWO = 2;
    public static final int SOURCE_ONE = 1;
    public static final int SOURCE_TWO = 2;

    public static final String KEY_TYPE = "type";
    public static final String KEY_TARGET_ID = "targetId";
    public static final String TARGET_ONE = "1";
    public static final String TARGET_TWO = "2";
    public static final String VALUE_ONE = "1";
    public static final String VALUE_TWO = "2";
    public static final int STEP_ONE = 1;
    public static final int STEP_TWO = 2;
    public static final int STEP_THREE = 3;

    // 跳转链接标识
    public static final String LINK_APP_COMMENTS_DETAILS = "app.comments.details";
    /**
     * These link identifiers are dotted strings matched as whole values. "post.details" and
     * "post.reply.details" are separate targets.
     */
    public static final String LINK_POST_DETAILS = "post.details";
    public static final String LINK_POST_REPLY_DETAILS = "post.reply.details";
    public static final String LINK_GIFT_DETAIL = "gift.detail";
    public static final String LINK_CARD_VOUCHER = "card.voucher";
    public static final String LINK_INVITATION_FRIENDS = "invitation.friends";
    public static final String LINK_VIDEO_HOME_AUDIT = "video.home.audit";
    public static final String KEY_PLATFORM = "platform";
    public static final String LINK_APP_DETAILS = "app.details";
    public static final String LINK_REBATE_APPLICATION_LIST = "rebate.application.list";
    public static final String LINK_ACCOUNT_ORDER_DETAIL = "account.order.detail";
    public static final String LINK_NEW_GAME_PUBLISH = "page.new.game.publish";

    /**
     * Each key text must match exactly, letter for letter, the string used where the extra is
     * written and where it is read. Editing the text here changes only the side that uses this
     * constant.
     */
    public static final String KEY_JUMP_TAB_COMMON_INDICATOR = "jump_tab_commoninsicator";
    public static final String KEY_MANAGE_DATA = "manage_dataid";
    public static final String KEY_JUMP_COMMON_FILTER = "jump_common_list_filter";
    public static final String KEY_JUMP_COMMON_OTHER_HTTP = "jump_common_ohter_list_http";
    public static final String KEY_JUMP_COMMON_NO_REFRESH = "jump_common_no_refresh";
    public static final String KEY_JUMP_COMMON_LIST = "jump_common_list_keyword";
    public static final String KEY_TD_CODE_NAME = "tdCodeName";
    public static final String KEY_CODE = "code";
    public static final String KEY_PLAY_ONLINE = "playOnline";
    public static final String KEY_PAGE_CODE = "pageCode";
    public static final String KEY_LIST_ARRAY = "listarry";
    public static final String KEY_TITLE = "title";
    public static final String KEY_JUMP_IS_MODE_PAGE = "jump_ismode_page";
    public static final String KEY_TAB_NAME = "tab_name";
    public static final String KEY_SELECT_SELLING = "selectSelling";
    public static final String KEY_IMAGE_URL = "imageurl";
    public static final String KEY_SPECIAL_ID = "specialId";
    public static final String KEY_SOURCE = "source";
    public static final String KEY_FILTER_RULE = "filterRule";
    public static final String KEY_CUSTOM_CATEGORY_ID = "customCategoryId";
    public static final String KEY_TAG_ID = "tagId";
    public static final String KEY_NO_ROUTE_GAMELIB = "no_route_gamelib";
    public static final String KEY_FEATURE_PROPERTY_ID = "featurePropertyId";
    public static final String KEY_ID = "id";
    public static final String KEY_TAG_CODE = "tagCode";
    public static final String KEY_COMMON_TYPE = "common";
    public static final String KEY_SHARE_APP = "shareapp";
    public static final String KEY_SEARCH = "search";
    public static final String KEY_KAIFU = "kaifu";
    public static final String KEY_RANK_DATE_ID = "rankDateId";
    public static final String KEY_SUBSCRIPTION_DATA_ID = "subscriptionDataId";
    public static final String KEY_SEARCH_H5_GAME = "search_h5_game";
    public static final String KEY_H5_GAME = "h5_game";
    public static final String LINK_MESSAGE_SUB_LIST = "message.sub.list";
    /**
     * The request code key is spelled in lower case with underscores, like the jump_* keys above
     * it.
     */
    public static final String KEY_JUMP_PAGE_REQUEST_CODE = "jump_page_request_code";
    public static final String KEY_TAB = "tab";
    public static final String PLATFORM_IOS = "ios";

    /**
     * These INDEX_* values count from one, unlike FIRST through FIFTH further down, which count
     * from zero.
     */
    public static final int INDEX_ONE = 1;
    public static final int INDEX_TWO = 2;
    public static final int INDEX_THREE = 3;
    public static final int INDEX_FOUR = 4;
    public static final int INDEX_FIVE = 5;
    public static final int INDEX_SIX = 6;

    public static final int COUNT_ONE = 1;
    public static final String KEY_PLAY_REVIEW = "playReview";
    /**
     * Has the same value as ERROR_CODE_LOGIN_REQUIRED.
     */
    public static final int CODE_40100 = 40100;
    public static final int NUMBER_ONE = 1;
    public static final int VALUE_125 = 125;
    /**
     * The income and expenditure types are lower-case strings compared as whole text.
     */
    public static final String TYPE_INCOME = "income";
    public static final String TYPE_EXPENDITURE = "expenditure";
    public static final String FLAG_ONE_VALUE = "1";
    public static final int PAGE_NUMBER_FIRST = 1;
    public static final int PAGE_SIZE_TEN = 10;
    public static final String STATUS_VALUE_ONE = "1";
    public static final String STATUS_VALUE_TWO = "2";
    public static final String STATUS_VALUE_THREE = "3";
    /**
     * This mutable state starts at type 1, status "1" and both switches off. It is shared by the
     * whole process, and this class never writes it after initialization.
     */
    public static int CURRENT_TYPE = 1;
    public static String CURRENT_STATUS = "1";
    public static boolean FIRST_SWITCH = false;
    public static boolean SECOND_SWITCH = false;

    // 运行环境
    public static final int ENV_PRODUCT = 1;
    public static final int ENV_TEST = 2;
    public static final int ENV_JOIN = 3;
    public static final int ENV_RELEASE = 4;
    /**
     * CURRENT_ENV holds 0 until setEnvironment runs, and 0 matches none of the ENV_* values. After
     * a call it holds whatever number was passed in, even one outside 1 to 4.
     */
    public static int CURRENT_ENV;

    /**
     * These have the same values as REQUEST_ID_ONE through REQUEST_ID_FOUR, so either set of names
     * compares equal.
     */
    public static final int REQUEST_ID_ONE_ALT = 1;
    public static final int REQUEST_ID_TWO_ALT = 2;
    public static final int REQUEST_ID_THREE_ALT = 3;
    public static final int REQUEST_ID_FOUR_ALT = 4;

    public static final int SHARE_TYPE_ONE = 1;
    /**
     * The share and report types are upper-case strings with underscores. They are compared as
     * exact text.
     */
    public static final String SHARE_APP_TYPE = "APP_SHARE";
    public static final String COMMENT_ACCUSATION_TYPE = "COMMENT_ACCUSATION";
    public static final String MESSAGE_ACCUSATION_TYPE = "MESSAGE_ACCUSATION";
    public static final String SERVICE_TYPE = "service";
    public static final String H5_TYPE = "h5";
    public static final int SIZE_FOUR = 4;
    public static final int SIZE_SIXTEEN = 16;
    /**
     * Platform names are lower case, as is PLATFORM_IOS above.
     */
    public static final String PLATFORM_ANDROID = "android";
    public static final String EXPERIENCE_TYPE = "experience";
    public static final String RECHARGE_TYPE = "recharge";
    public static final String ACTIVITY_CODE_CSUST = "2018-CSUST";
    public static final String POINT_TYPE = "point";
    public static final String CARD_TYPE = "card";
    public static final String VOUCHER_TYPE = "voucher";

    /**
     * setEnvironment sets both of these. Test and join share one storage host, and product and
     * release share the other. Each value ends with '/', so a path is added with no leading slash.
     */
    public static String OSS_BASE_URL;
    public static String PUBLIC_BASE_URL;

    /**
     * Task codes are snake_case strings. The task and receive statuses each run 0, 1, 2.
     */
    public static final String TASK_CUSTOM_USER_AVATAR = "task_custom_user_avatar";
    public static final String TASK_USER_SETTING_NICKNAME = "task_user_setting_nickname";
    public static final String TASK_USER_PERFECTING_PERSONAL = "task_user_perfecting_personal";
    public static final int TASK_STATUS_ZERO = 0;
    public static final int TASK_STATUS_ONE = 1;
    public static final int TASK_STATUS_TWO = 2;
    public static final int RECEIVE_STATUS_ZERO = 0;
    public static final int RECEIVE_STATUS_ONE = 1;
    public static final int RECEIVE_STATUS_TWO = 2;

    /**
     * 游戏筛选列表字段
     */
    public static String KEY_GAME_TAG_ID = "gameTagId";
    /**
     * This field is not final. It holds the same text as the final KEY_CUSTOM_CATEGORY_ID, and the
     * next one matches KEY_FEATURE_PROPERTY_ID.
     */
    public static String KEY_CUSTOM_CATEGORY = "customCategoryId";
    public static String KEY_FEATURE_PROPERTY = "featurePropertyId";
    public static String KEY_RULE = "rule";
    /**
     * The size range keys have the same text as MIN_PACKAGE_SIZE and MAX_PACKAGE_SIZE further
     * down.
     */
    public static String KEY_PACKAGE_SIZE_START = "packageSizeStart";
    public static String KEY_PACKAGE_SIZE_END = "packageSizeEnd";
    public static String KEY_GAME_SIZE_INDEX = "gameSizeIndex";

    /**
     * Read from AppEnvironment.getConfig("H5_DOMAIN") each time setEnvironment runs. Paths are
     * added with no leading slash, so the config value needs a trailing '/' for the addresses to
     * be well formed.
     */
    public static String H5_DOMAIN;

    /**
     * These user-facing labels are Chinese text in non-final fields, so they can be replaced at
     * run time.
     */
    public static String LABEL_EARN_BEANS = "赚豆";
    public static String LABEL_REBATE_GUIDE = "返利指南";
    public static String LABEL_APPLY_GUIDE = "申请指南";
    public static String LABEL_TRANSFER_GUIDE = "转游指南";
    public static String LABEL_REPORT = "举报";

    /**
     * Like the addresses further up, these are null until setEnvironment and are rebuilt on each
     * call.
     */
    public static String MALL_BASE_URL;
    public static String ETIQUETTE_URL;
    public static String VOW_ANSWER_BASE_URL;
    public static String PUBLIC_KEFU_URL;
    public static String COMMENT_SPEC_URL;
    public static String DISCOUNT_GAME_URL;
    public static String RESERVES_URL;
    public static String TRANSFERENCE_URL;
    public static String TRANSFERENCE_NEW_URL;
    public static String SPECIAL_WEEKLY_URL;
    public static String EXCHANGE_LIST_URL;
    public static String ACHIEVEMENT_RULE_URL;
    /**
     * Ends with '/', so an image file name is added directly after it.
     */
    public static String TRANSACTION_IMAGE_DIR;
    public static String SELF_REBATE_GUIDE_URL;
    public static String AGREEMENT_URL;
    public static String INSTRUCTIONS_URL;
    public static String ACCOUNT_TRANSACTION_JSON_URL;
    public static String BIU_URL;
    public static String FESTIVAL_2021_URL;
    public static String AGE_REQUIRE_URL;

    /**
     * These pay keys are not final, unlike PAY_FLAG_ONE.
     */
    public static String KEY_PAY_FORM_STATUS = "payformstatus";
    public static String KEY_PAY_APPID = "pay_appid";
    public static final int PAY_FLAG_ONE = 1;

    // 应用包名
    public static final String PKG_HELP = "com.torvenix.bamenshenqi.help";
    /**
     * These are Android application IDs. A lookup by package name must use the exact text, because
     * a near match finds nothing.
     */
    public static final String PKG_FORUM = "com.torvenix.bamenshenqi.forum";
    public static final String PKG_COMPANION_APP = "cn.mc.sq";
    public static final String PKG_PARTNER_APP = "com.brimeria.hongguo";
    public static final String PKG_BAIDU_APP_SEARCH = "com.baidu.appsearch";
    public static final String PKG_YINGYONGHUI_MARKET = "com.yingyonghui.market";
    public static final String PKG_TENCENT_DOWNLOADER = "com.tencent.android.qqdownloader";
    public static final String PKG_SOGOU_TOOL = "com.sogou.androidtool";
    public static final String PKG_MEIZU_STORE = "com.flyme.meizu.store";
    public static final String PKG_QIHOO_STORE = "com.qihoo.appstore";
    public static final String PKG_COOLAPK_MARKET = "com.coolapk.market";
    public static final String PKG_HUAWEI_MARKET = "com.huawei.appmarket";
    public static final String PKG_XIAOMI_MARKET = "com.xiaomi.market";
    public static final String PKG_BBK_STORE = "com.bbk.appstore";

    public static final String VIP_PRIVILEGE_OPEN_LINK = "bm://vip.privilege.open";
    public static final String TOPIC_SPECIAL = "special-topic";
    public static final String TOPIC_NEW_USER_WELFARE = "newUser-Welfare";
    public static final String TOPIC_LOST_USER_FEEDBACK = "2020-LostUserFeedback";
    public static final String TOPIC_TRANSACTION_RETURN = "account-transaction-return-bmd";
    public static final String TOPIC_EXCLUSIVE_FOR_NEW_USERS = "exclusiv_for_new_users";
    public static final String CHANNEL_YYBOX = "yybox";
    public static final String KEY_MODULE_CODE = "moduleCode";

    // 实名认证类型
    public static final String KEY_AUTHENTICATION_TYPE = "authentication_type";
    /**
     * These are the real-name check type keys. AUTH_STATE_ONE and AUTH_STATE_TWO below are their
     * only numeric states.
     */
    public static final String KEY_COMMON_REAL_NAME = "common_real_name_type";
    public static final String KEY_REWARD_REAL_NAME = "reward_real_name_type";
    public static final String KEY_EXCHANGE_REAL_NAME = "exchange_real_name_type";
    public static final String KEY_COMMUNITY_REAL_NAME = "community_real_name_type";
    public static final String KEY_TREASURE_REAL_NAME = "treasure_real_name_type";
    public static final int AUTH_STATE_ONE = 1;
    public static final int AUTH_STATE_TWO = 2;

    /**
     * These are extras keys, mostly in snake_case. Their text must match wherever the same extras
     * are read back.
     */
    public static final String KEY_B_FOREIGN_ID = "b_foreign_id";
    public static final String KEY_REWARD_TYPE = "reward_type";
    public static final String KEY_USER_STATE = "user_state";
    public static final String KEY_REPLY_COMMENT = "reply_comment";
    public static final String KEY_VIDEO_ID = "video_id";
    public static final String KEY_HEAD_FRAGMENT_URL = "head_fragme_url";
    public static final String KEY_USER_NICK = "user_nick";
    public static final String KEY_HEAD_URL = "head_url";
    public static final String KEY_VIDEO_USER_ID = "video_user_id";
    public static final String KEY_SHANG_TYPE = "shangType";
    public static final String KEY_POSITION = "position";
    public static final int CODE_5001 = 5001;
    public static final int CODE_5002 = 5002;

    /**
     * ITEM_TYPE_ZERO through ITEM_TYPE_SEVEN are eight consecutive values from 0 to 7.
     */
    public static final int ITEM_TYPE_ZERO = 0;
    public static final int ITEM_TYPE_ONE = 1;
    public static final int ITEM_TYPE_TWO = 2;
    public static final int ITEM_TYPE_THREE = 3;
    public static final int ITEM_TYPE_FOUR = 4;
    public static final int ITEM_TYPE_FIVE = 5;
    public static final int ITEM_TYPE_SIX = 6;
    public static final int ITEM_TYPE_SEVEN = 7;

    /**
     * These start as empty strings rather than null, so calling a method on them is safe before
     * anything is stored.
     */
    public static String CACHED_TEXT_ONE = "";
    public static String CACHED_TEXT_TWO = "";
    public static String CACHED_TEXT_THREE = "";

    /**
     * The ID check flag uses "1" for yes and "0" for no, compared as strings.
     */
    public static final String KEY_IS_ID_AUTHENTICATION = "isIdAuthentication";
    public static final String AUTH_VALUE_YES = "1";
    public static final String AUTH_VALUE_NO = "0";
    public static final int STAGE_ONE = 1;
    public static final int STAGE_TWO = 2;
    public static final int STAGE_THREE = 3;
    public static final int PHASE_ZERO = 0;
    public static final int PHASE_ONE = 1;
    public static final int PHASE_TWO = 2;
    public static final String PKG_GOOGLE_GMS = "com.google.android.gms";
    public static final String PKG_GOOGLE_PLAY = "com.android.vending";
    public static final int STORE_TYPE_ONE = 1;
    public static final int STORE_TYPE_TWO = 2;
    /**
     * Unlike the int version codes, this one is a String, so compare it with equals or parse it
     * first.
     */
    public static final String VERSION_CODE_TERTIARY = "22401010";
    public static final int OPTION_ONE = 1;
    public static final int OPTION_TWO = 2;
    public static final int RANK_ONE = 1;
    public static final int RANK_TWO = 2;
    public static final int RANK_THREE = 3;
    public static final String KEY_SDK_IN_MAIN_ACTIVITY = "sdk_in_main_activity";
    public static final String KEY_NEW_GAME = "new_game";
    public static final String KEY_FIRST = "First";
    public static final String KEY_APP_BLACK_WHITE_SWITCH = "app_black_white_switch";
    /**
     * This package name is not final, unlike the other package names, so it can be changed at run
     * time.
     */
    public static String PKG_GAME_ACCELERATOR = "com.zhangkongapp.joke.gameaccelerator";
    public static final String PKG_VIRTUAL_AIBOX = "com.virtual.aibox";
    public static final String KEY_SHARE_ARCHIVE_ID = "shareArchiveId";

    /**
     * These status labels are Chinese display text, compared and shown as whole strings.
     */
    public static final String STATUS_PENDING_INSTALL = "待安装";
    public static final String STATUS_IN_PROGRESS = "进行中";
    public static final String STATUS_INSTALLED_LABEL = "已安装";

    // 举报相关参数
    public static final String KEY_TIP_OFF_TARGET_ID = "extraTipOffTargetId";
    /**
     * The tip-off extras keys all start with "extra", except KEY_SOURCE_NOTICE.
     */
    public static final String KEY_TIP_OFF_NICK_NAME = "extraTipOffNickName";
    public static final String KEY_TIP_OFF_USER_AVATAR = "extraTipOffUserAvatar";
    public static final String KEY_TIP_OFF_SOURCE = "extraTipOffSource";
    public static final String KEY_SOURCE_NOTICE = "source_notice";

    /**
     * MODE_ZERO and MODE_ONE are mutable, unlike the final MODE_FIRST and MODE_FOUR.
     */
    public static int MODE_ZERO = 0;
    public static int MODE_ONE = 1;

    /**
     * The final keyword fixes only the reference; the map's contents stay mutable and are shared
     * process-wide. HashMap has no locking, so writes from several threads at once can corrupt it.
     * It accepts null keys and values.
     */
    public static final Map<String, String> CACHE_MAP = new HashMap<>();

    /**
     * 弹窗开关
     */
    public static String KEY_APP_POP_UP = "app_pop_up";
    /**
     * Has the same text as KEY_APP_POP_UP's final twin, APP_POP_UP, further down. This field, like
     * KEY_APP_POP_UP, is not final.
     */
    public static String KEY_APP_DETAIL_POP_UP = "app_detail_pop_up";

    /**
     * Fields in an interface are implicitly public, static and final.
     */
    public interface ColorConstants {
        String WHITE_HEX = "#ffffff";
        String BLACK_HEX = "#000000";

    }

    // 测试、联调环境返回第一个参数，其余环境返回第二个参数
    public static String selectByEnvironment(String testString, String releaseString) {
        // This reads NetConfig.environment on every call, not CURRENT_ENV. Environments 2 and 3
        // return testString, and every other value returns releaseString, including 1, 4 and any
        // number setEnvironment was never given. After setEnvironment(3), selectByEnvironment("a",
        // "b") returns "a".
        return ENV_TEST == NetConfig.environment || ENV_JOIN == NetConfig.environment ? testString : releaseString;
    }

    /**
     * Both environment fields are written before the switch, so selectByEnvironment sees the new
     * value even if a later step throws. A number outside 1 to 4 matches no case: no profile is
     * selected and the storage addresses keep their old values. The page addresses are still
     * rebuilt from whatever profile AppEnvironment already holds.
     */
    public static void setEnvironment(int env) {
        CURRENT_ENV = env;
        NetConfig.environment = env;
        switch (env) {
            case ENV_PRODUCT:
                // Selecting the profile must come before the getConfig calls after the switch,
                // which read H5_DOMAIN from it.
                AppEnvironment.select("PRODUCT");
                //oss
                OSS_BASE_URL = "http://dl.video.host.example/";
                PUBLIC_BASE_URL = "http://public.video.host.example/";
                break;
            case ENV_TEST:
                AppEnvironment.select("TEST");
                //oss
                OSS_BASE_URL = "https://public-test.oss.example/";
                PUBLIC_BASE_URL = "https://public-test.oss.example/";
                break;
            case ENV_JOIN:
                AppEnvironment.select("JOIN");
                //oss
                OSS_BASE_URL = "https://public-test.oss.example/";
                PUBLIC_BASE_URL = "https://public-test.oss.example/";
                break;

            // The literal 4 equals ENV_RELEASE, so this is the release branch. It sets the same
            // storage addresses as ENV_PRODUCT.
            case 4:
                AppEnvironment.select("RELEASE");
                //oss
                OSS_BASE_URL = "http://dl.video.host.example/";
                PUBLIC_BASE_URL = "http://public.video.host.example/";
                break;
        }
        // Reads the domain from the profile that was just selected.
        H5_DOMAIN = AppEnvironment.getConfig("H5_DOMAIN");
        H5_BASE_URL = AppEnvironment.getConfig("H5_DOMAIN") + "yy-h5/";
        // Every line from here on builds from H5_BASE_URL or H5_DOMAIN, so those two assignments
        // must stay above. Moved higher, a line would use the previous environment's value, or add
        // "null" to the front of the path on the first call.
        SNATCH_TREASURE_RULE_URL = H5_BASE_URL + "snatch-treasure/rule";
        BMD_MALL_URL = H5_DOMAIN + "yy-h5/bmbmall/";
        POINT_MALL_URL = H5_DOMAIN + "yy-h5/point-mall2/";
        SERVICE_URL = H5_BASE_URL + "hg3/service.html";
        NO_SUITABLE_GAME_URL = H5_DOMAIN + "yy-h5/sdk-node/red-bag-store/noSuitableGame";
        SUITABLE_GAME_URL = H5_DOMAIN + "yy-h5/sdk-node/red-bag-store/SuitableGame";
        BMD_MALL_DETAIL_URL = H5_DOMAIN + "yy-h5/bmdmall/detail.html";
        CARD_INTRO_URL = H5_BASE_URL + "app/cardintr.html";
        VIP_STRATEGY_URL = H5_BASE_URL + "hg3/vipstrategy.html";
        INVITE_RULE_URL = H5_DOMAIN + "yy-h5/app/inviterule.html";
        HELP_BAMENDOU_URL = H5_BASE_URL + "help/bamendou.html";
        HELP_LIANXI_URL = H5_BASE_URL + "help/lianxi.html";
        HELP_MIANZE_URL = H5_BASE_URL + "help/mianze.html";
        HELP_YONGHU_URL = H5_BASE_URL + "help/yonghu.html";
        SHARE_AGREEMENT_URL = H5_BASE_URL + "cloud-archive/share-agreement";
        // AGREEMENT_URL below is set to this same value.
        AGREEMENT_BASE_URL = H5_BASE_URL + "xieyi/";
        OEM_APPLY_URL = H5_DOMAIN + "yy-h5/oem/apply.html";
        OEM_GUIDE_URL = H5_DOMAIN + "yy-h5/oem/guide.html";
        SIGNIN_URL = H5_DOMAIN + "yy-h5/app/signin.html";
        TRANSFERENCE_GUIDE_URL = H5_DOMAIN + "yy-h5/transference/guide.html";
        CLOUD_BASE_URL = H5_DOMAIN + "yundiannao/";
        // Ends in "?id=", so callers add the message id directly.
        ACTIVITY_BASE_URL = H5_DOMAIN + "bamen/message/message_detail.html?id=";
        MALL_BASE_URL = H5_BASE_URL + "bmdmall/";
        ETIQUETTE_URL = H5_BASE_URL + "video/etiquette/index.html";
        VOW_ANSWER_BASE_URL = H5_BASE_URL + "vow/answer/";
        PUBLIC_KEFU_URL = H5_DOMAIN + "yy-h5/app/kefu.html";
        COMMENT_SPEC_URL = H5_BASE_URL +"help/comment/specification.html";
        DISCOUNT_GAME_URL = H5_BASE_URL +"h5-static/discountgame";
        RESERVES_URL = H5_BASE_URL +"reserves/index.html";
        // Both transference addresses end in "inAppId=" and expect an app id added after it.
        TRANSFERENCE_URL = H5_BASE_URL + "transference/newscheme.html?inAppId=";
        TRANSFERENCE_NEW_URL = H5_BASE_URL + "transference/newscheme.html?inAppId=";
        SPECIAL_WEEKLY_URL = H5_DOMAIN + "h5/activity/special/weekly/home";
        EXCHANGE_LIST_URL = H5_BASE_URL + "exchange/list";
        ACHIEVEMENT_RULE_URL = H5_BASE_URL + "achievement/rule";
        TRANSACTION_IMAGE_DIR = H5_BASE_URL + "transaction/wenan/images/";
        SELF_REBATE_GUIDE_URL = H5_DOMAIN + "yy-h5/sdk/selfrebate/guide.html";
        AGREEMENT_URL = H5_BASE_URL + "xieyi/";
        INSTRUCTIONS_URL = H5_DOMAIN + "yy-h5/app/instructions/index.html";
        ACCOUNT_TRANSACTION_JSON_URL = H5_BASE_URL + "transaction/wenan/account_transaction_text3.json";
       BIU_URL = H5_BASE_URL + "biu/";
        FESTIVAL_2021_URL = H5_DOMAIN + "h5/activity/festival_2021/0203/home";
        // The '#' fragment is part of the stored address, so anything added after it goes into the
        // fragment, not the path.
        KEFU_URL = H5_BASE_URL +"help/kefu/kefutext.html#smrzhfcm";
        AGE_REQUIRE_URL = H5_BASE_URL + "h5-static/ageRequire.html";
        // These aliases copy the current string references. They must be assigned after their
        // sources, and a later change to a source field does not update its alias.
        CUSTOMER_SERVICE = PUBLIC_KEFU_URL;
        CUSTOMER_SERVICE_URL = PUBLIC_KEFU_URL;
        GUIDE_REBATES_URL = SELF_REBATE_GUIDE_URL;
        NEW_APPLY_GUILD = OEM_GUIDE_URL;
        NEW_CHANGE_GAME_GUILD = TRANSFERENCE_GUIDE_URL;
        // The VIP intro and vow pages are built here directly, not copied from another field.
        VIPINTR_URL = H5_BASE_URL + "app/vipintr.html";
        VOW_URL = H5_BASE_URL + "vow/index.html";
        DEFAULT_WEB_URL = H5_BASE_URL;
        MALL_URL = MALL_BASE_URL;
        COIN_MALL_URL = BMD_MALL_URL;
        EXCHANGE_CARD_URL = EXCHANGE_LIST_URL;
        BMDOU_URL = HELP_BAMENDOU_URL;
        // Holds the address of the real-name help page under H5_BASE_URL.
        KEY_ACCOUNT_K = H5_BASE_URL + "help/realname.html";
    }

    // H5 pages set by setEnvironment, under the names the screens read.
    public static String CUSTOMER_SERVICE = "";
    /**
     * Unlike CUSTOMER_SERVICE above, which starts as an empty string, this field and the ones
     * below stay null until setEnvironment runs.
     */
    public static String CUSTOMER_SERVICE_URL;
    public static String GUIDE_REBATES_URL;
    public static String NEW_APPLY_GUILD;
    public static String NEW_CHANGE_GAME_GUILD;
    public static String VIPINTR_URL;
    public static String VOW_URL;
    public static String DEFAULT_WEB_URL;
    public static String MALL_URL;
    public static String COIN_MALL_URL;
    // the card wallet's exchange page (the H5 exchange list); users of BUY_CARD_PLAN buy cards in the coin mall instead
    public static String EXCHANGE_CARD_URL;
    /**
     * BUY_CARD_PLAN is a final constant, unlike the mutable address fields around it.
     */
    public static final int BUY_CARD_PLAN = 1;
    public static String BMDOU_URL;
    public static String KEY_ACCOUNT_K;

    // Set at run time: search entries from the config, the customer-service QQ, tokens and the
    // way the user last logged in.
    public static String onlinePlayUrl;
    /**
     * These two are not written anywhere in this class.
     */
    public static String miniGameUrl;
    public static String CURRENT_CHANNEL_QQ = "";
    /**
     * The three token fields are separate. Writing one leaves the others unchanged, so code that
     * reads a given name needs that same name to be set.
     */
    public static String token;
    public static String accessToken;
    public static String ACCESSTOKEN;
    /**
     * Five login-type fields each start as "default" and are independent of each other and of
     * CURRENT_LOGIN_TYPE. Setting one does not update the rest.
     */
    public static String LOGIN_TYPE = LOGIN_TYPE_DEFAULT;
    public static String loginType = LOGIN_TYPE_DEFAULT;
    public static String loginMethod = LOGIN_TYPE_DEFAULT;
    public static String loginMode = LOGIN_TYPE_DEFAULT;
    public static String loginPlatform = LOGIN_TYPE_DEFAULT;
    /**
     * Both flags start false and are shared across the process.
     */
    public static boolean FLAG_USER_INFO_UPDATED = false;
    public static boolean FLAG_PERFECT_INFO_TASK = false;
    /** Key-value pairs that H5 pages store through the JS bridge for this process. */
    public static final Map<String, String> h5StorageMap = new HashMap<>();

    /**
     * This class keeps no copy of the version, so each call returns whatever
     * AppSettings.SettingsAccessor holds at that moment.
     */
    public static UpdateVersion getUpdateVersion() {
        return AppSettings.SettingsAccessor.getUpdateVersion();
    }

    /**
     * Passes the value straight to AppSettings.SettingsAccessor, so it can be read back through
     * getUpdateVersion.
     */
    public static void setUpdateVersion(UpdateVersion updateVersion) {
        AppSettings.SettingsAccessor.setUpdateVersion(updateVersion);
    }

    /**
     * Has the same text as RECHARGE_MONEY_SWITCH_KEY, and APP_POP_UP matches KEY_APP_POP_UP.
     */
    public static final String KEY_RECHARGE_SWITCH = "yy_recharge_money_switch";
    public static final String APP_POP_UP = "app_pop_up";
    public static final String SORT_TYPE = "sortType";
    public static final String MIN_PACKAGE_SIZE = "packageSizeStart";
    public static final String MAX_PACKAGE_SIZE = "packageSizeEnd";

    /**
     * These general counters run from 0 to 5.
     */
    public static final int ZERO = 0;
    public static final int ONE = 1;
    public static final int TWO = 2;
    public static final int THREE = 3;
    public static final int FOUR = 4;
    public static final int FIVE = 5;
    // Positions in a list, from the first (0).
    public static final int FIRST = 0;
    public static final int SECOND = 1;
    public static final int THIRD = 2;
    public static final int FOURTH = 3;
    public static final int FIFTH = 4;
    /**
     * These final priorities run 0 to 4 and then 6. They are separate from the mutable
     * PRIORITY_ZERO through PRIORITY_SIX.
     */
    public static final int PRIORITY_P = 0;
    public static final int PRIORITY_Q = 1;
    public static final int PRIORITY_R = 2;
    public static final int PRIORITY_S = 3;
    public static final int PRIORITY_T = 4;
    public static final int PRIORITY_V = 6;

    /**
     * Every default and minimum in this group is zero. DEFAULT_LONG is the long form, for
     * comparing with long values without widening.
     */
    public static final int DEFAULT_INT = 0;
    public static final int DEFAULT_NUMBER = 0;
    public static final int DEFAULT_VALUE = 0;
    public static final int DEFAULT_COUNT = 0;
    public static final int DEFAULT_POSITION = 0;
    public static final int DEFAULT_APP_ID = 0;
    public static final long DEFAULT_LONG = 0L;
    public static final int EMPTY_SIZE = 0;
    public static final int EMPTY_COUNT = 0;
    public static final int MIN_COUNT = 0;
    public static final int MIN_STOCK = 0;
    public static final int LIST_MIN_SIZE = 0;
    public static final int MIN_LIST_SIZE = 0;
    public static final int SIZE_THRESHOLD = 0;
    public static final int SELECTABLE_COUNT = 1;
    /**
     * SINGLE_TRUMPET_COUNT is 1 and RULE_MIN_MERGE_COUNT is 2. Compare counts against these names
     * rather than literal numbers.
     */
    public static final int NO_TRUMPET_COUNT = 0;
    public static final int SINGLE_TRUMPET_COUNT = 1;
    public static final int RULE_MIN_MERGE_COUNT = 2;
    public static final int COMMON_ONE = 1;
    public static final int STEP_VALUE = 1;
    public static final int REWARD_TAG = 1;
    public static final int TAG_ESSENCE = 2;
    public static final int FLAG_ENABLED = 1;
    public static final int SWITCH_OPEN = 1;
    public static final int VIP_FUNCTION_FLAG = 1;
    public static final int PAY_SUCCESS = 1;
    /**
     * Transaction flag 1 is income and 3 is refund. No name in this class is given the value 2.
     */
    public static final int TRANS_FLAG_INCOME = 1;
    public static final int TRANS_FLAG_REFUND = 3;
    public static final int CouponTypeAll = 0;
    public static final int CASH_COUPON_LIST_TYPE = 1;
    public static final int COMMENT_IMAGE_TYPE = 1;
    public static final int MODE_ZERO_G5 = 0;
    public static final int MODE_ONE_H5 = 1;
    // Speed and start modes: 1 none, 2 on.
    public static final int MODE_ON = 2;
    public static final int SPEED_MODE_ENABLED = 2;
    public static final int DIALOG_BUTTON_CONFIRM = 3;
    /**
     * PRELOAD_NUMBER and PRELOAD_COUNT are both 5.
     */
    public static final int PRELOAD_NUMBER = 5;
    public static final int PRELOAD_COUNT = 5;
    public static final int COLLECT_TAB_INDEX = 1;
    /**
     * In this tab order, played comes first at 0 and collect comes second at 1.
     */
    public static final int PLAYED_TAB_INDEX = 0;
    public static final int PLAIN_BADGE_TAB_INDEX = 0;
    public static final int TAB_INDICATOR_THRESHOLD = 1;
    public static final int TAB_COUNT_THRESHOLD = 1;
    public static final int ADJUST_MODE_TAB_LIMIT = 5;
    // Web view stacks: the last view is at size - 1, the one below it at size - 2.
    public static final int LAST_OFFSET = 1;
    /**
     * With three views, size - LAST_OFFSET is 2 and size - PREVIOUS_OFFSET is 1. With a single
     * view the second gives -1, so check that size is at least PREVIOUS_OFFSET before indexing.
     */
    public static final int PREVIOUS_OFFSET = 2;
    public static final int MIN_WINDOW_COUNT = 0;
    public static final int WINDOW_LIMIT = 1;
    public static final int WEB_VIEW_COUNT_LIMIT = 0;
    public static final int PREVIOUS_WINDOW_OFFSET = 1;

    public interface Dirs {
        /**
         * The path is worked out once, when this field is first read, from the external storage
         * root followed by "hgbox". A later change of the storage root is not reflected here.
         */
        String BASE_DIR = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "hgbox";
    }

}
