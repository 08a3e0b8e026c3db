package app.bootstrap

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import androidx.fragment.app.Fragment
import app.common.AppInfoUtils
import app.common.EventTracker
import app.common.JumpRouter
import app.common.QqUtils
import app.common.ToastUtils
import app.config.BmConstants
import app.download.util.CacheManager
import app.download.util.ConvertUtils
import app.download.util.SystemUserCache
import app.environment.AppEnvironment
import app.event.AppIdEvent
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torvenix.accounttransaction.ui.activity.CommodityDetailsActivity
import com.torvenix.accounttransaction.ui.activity.TakeTreasureDetailActivity
import com.torvenix.accounttransaction.ui.activity.TransactionDetailsActivity
import com.torvenix.bamenshenqi.appcenter.ui.activity.ActivityCenter
import com.torvenix.bamenshenqi.appcenter.ui.activity.AllTopicsActivity
import com.torvenix.bamenshenqi.appcenter.ui.activity.AppCommonIndicatorActivity
import com.torvenix.bamenshenqi.appcenter.ui.activity.BmMoreActivity
import com.torvenix.bamenshenqi.appcenter.ui.activity.GameClassifyActivity
import com.torvenix.bamenshenqi.appcenter.ui.activity.H5GameHomePageActivity
import com.torvenix.bamenshenqi.appcenter.ui.activity.MyBillActivity
import com.torvenix.bamenshenqi.appcenter.ui.activity.MyGiftActivity
import com.torvenix.bamenshenqi.appcenter.ui.activity.appdetails.GiftDetailsActivity
import com.torvenix.bamenshenqi.appcenter.ui.activity.appdetails.ThematicDetailsActivity
import com.torvenix.bamenshenqi.appcenter.ui.activity.comment.CommentDetailsActivity
import com.torvenix.bamenshenqi.appcenter.ui.activity.homepage.OfficialStandAloneActivity
import com.torvenix.bamenshenqi.appcenter.ui.activity.homepage.ThreeLevelClassificationActivity
import com.torvenix.bamenshenqi.basecommons.bean.ApplicationMarketEntity
import com.torvenix.bamenshenqi.basecommons.bean.GameIntentMainBus
import com.torvenix.bamenshenqi.msgcenter.ui.activity.MsgSubListActivity
import com.torvenix.bamenshenqi.mvp.ui.activity.BmWebViewActivity
import com.torvenix.bamenshenqi.mvp.ui.activity.appdetail.BmAppDetailActivity
import com.torvenix.bamenshenqi.mvp.ui.activity.download.DownloadManagerActivity
import com.torvenix.bamenshenqi.mvp.ui.activity.rebate.RebateActivity
import com.torvenix.bamenshenqi.mvp.ui.activity.user.CouponPackageActivity
import com.torvenix.bamenshenqi.mvp.ui.activity.user.MyGameActivity
import com.torvenix.bamenshenqi.ui.activity.GameFreeActivity
import com.torvenix.bamenshenqi.usercenter.ui.activity.BindTelActivity
import com.torvenix.bamenshenqi.usercenter.ui.activity.BmRechargeActivity
import com.torvenix.bamenshenqi.usercenter.ui.activity.RealNameActivity
import com.torvenix.bamenshenqi.usercenter.ui.activity.UserInfoActivity
import com.torvenix.bamenshenqi.usercenter.ui.fragment.MineFragment
import com.torvenix.bamenshenqi.welfarecenter.ui.activity.InvitingFriendsActivity
import com.torvenix.bamenshenqi.welfarecenter.ui.activity.rebate.RebateGiftCodeActivity
import org.greenrobot.eventbus.EventBus
import java.util.regex.Pattern

/**
 * BamenJumpRouter
 *
 * bm:// 与 http 链接的跳转分发。
 */
object BamenJumpRouter {

    fun jumpTo(context: Context?, jumpUrl: String, bundle: Bundle?) {
        if (context == null) return
        if (TextUtils.isEmpty(jumpUrl)) return

        if (jumpUrl.startsWith("bm://")) {
            val params = parseParams(jumpUrl, bundle)
            // Stops when the appId key is present but empty, such as a link ending in appId=,
            // because Kotlin's split keeps the trailing empty value. appId=null in the link never
            // lands here, since parseParams skips it. A caller bundle that holds appId as a
            // non-String also reads as null through getString and stops here.
            if (params.containsKey("appId") && TextUtils.isEmpty(params.getString("appId"))) {
                return
            }
            // The link delivers manage_dataid as a String, and this block replaces it under the
            // same key with an Int, passing 0 to ConvertUtils.toInt as its fallback. With "5" the
            // bundle ends with Int 5. An empty value is left as the empty String.
            if (params.containsKey("manage_dataid")) {
                val strId = params.getString("manage_dataid")
                if (!TextUtils.isEmpty(strId)) {
                    params.putInt("manage_dataid", ConvertUtils.toInt(strId, 0))
                }
            }

            val url = jumpUrl.split(Regex("[?]"), limit = 0)[0].split("//", limit = 0)[1]
            // createIntent may write extra keys into params, so the extras are copied only after
            // it returns. putExtras also replaces any same-named extra that createIntent set
            // directly on the Intent, such as indicator_index, with the link's value. A null
            // Intent means the key was handled another way, was unknown and a toast was shown, or
            // has no screen.
            val intent = createIntent(context, url, params)
            if (intent != null) {
                intent.putExtras(params)
                context.startActivity(intent)
            }
        } else {
            // 非 bm:// 链接：打开网页
            var jumpType = 1
            var name: String? = ""
            if (bundle != null) {
                // jumpType stays 1, which makes openWebView append the common parameters, unless
                // the bundle supplies another Int. name is taken only when it is non-empty.
                if (bundle.containsKey("jumpType")) jumpType = bundle.getInt("jumpType", 1)
                if (bundle.containsKey("name") && !TextUtils.isEmpty(bundle.getString("name"))) {
                    name = bundle.getString("name")
                }
            }
            openWebView(context, jumpUrl, jumpType, name)
        }
    }

    /**
     * 根据 key 创建对应的 Activity Intent。
     */
    fun createIntent(context: Context, key: String?, bundle: Bundle?): Intent? {
        // A null or empty key returns null without a toast. Several branches write into bundle, so
        // their keys reach the screen only if the caller attaches bundle afterwards, as jumpTo
        // does.
        if (TextUtils.isEmpty(key)) return null

        return when (key) {
            "page.activity" -> Intent(context, ActivityCenter::class.java)

            "post.reply.details" -> Intent(context, CommentDetailsActivity::class.java)

            "favorable.comment.encouragement" -> {
                // Opens the app market as a side effect and returns null, so jumpTo starts nothing
                // further.
                openAppMarket(context)
                null
            }

            "app.comments.details" -> {
                val intent = Intent(context, CommentDetailsActivity::class.java)
                // Converts the link's bmCommentId String into an Int commentId, with -1 passed as
                // the fallback; bmCommentId itself stays in the bundle. Example: bmCommentId "88"
                // adds commentId 88.
                if (bundle != null && bundle.containsKey("bmCommentId")) {
                    bundle.putInt("commentId", ConvertUtils.toInt(bundle.getString("bmCommentId"), -1))
                }
                intent
            }

            "page.special.details" -> Intent(context, ThematicDetailsActivity::class.java)

            "page.category" -> Intent(context, BmMoreActivity::class.java)

            "page.new.game.publish" -> null

            "account.order.detail" -> Intent(context, TransactionDetailsActivity::class.java)

            "goods.treasure.detail" -> Intent(context, TakeTreasureDetailActivity::class.java)

            "qq.customer.open" -> {
                // Calls QqUtils.openQqChat with BmConstants.CURRENT_CHANNEL_QQ only when the
                // bundle has a qq key. It returns null either way, so no Activity starts.
                val qqKey = BmConstants.CURRENT_CHANNEL_QQ
                if (bundle != null && bundle.containsKey("qq")) {
                    QqUtils.openQqChat(qqKey)
                }
                null
            }

            "account.goods.detail" -> {
                val intent = Intent(context, CommodityDetailsActivity::class.java)
                // Adds system=true to the shared bundle for the commodity screen; a null bundle
                // receives nothing.
                bundle?.putBoolean("system", true)
                intent
            }

            "gift.detail" -> null

            "message.sub.list" -> Intent(context, MsgSubListActivity::class.java)

            "page.user.realName" -> {
                // Adds a fixed moduleCode, plus the authentication type as an Int when
                // SystemUserCache reports one.
                val intent = Intent(context, RealNameActivity::class.java)
                bundle?.putString("moduleCode", "common_real_name_type")
                val authenticationType = SystemUserCache.getAuthenticationType()
                if (authenticationType != null) {
                    bundle?.putInt("authentication_type", authenticationType.toInt())
                }
                intent
            }

            "invitation.friends" -> Intent(context, InvitingFriendsActivity::class.java)

            "page.user.username.modify",
            "page.user.info",
            "page.user.avatar.upload" -> Intent(context, UserInfoActivity::class.java)

            "page.user.gift" -> Intent(context, MyGiftActivity::class.java)

            "page.user.game" -> Intent(context, MyGameActivity::class.java)

            "page.user.bill" -> Intent(context, MyBillActivity::class.java)

            "rebate.giftCode" -> Intent(context, RebateGiftCodeActivity::class.java)

            "card.voucher" -> Intent(context, CouponPackageActivity::class.java)

            "page.special.list" -> Intent(context, AllTopicsActivity::class.java)

            "page.multi.tab",
            "page.tab" -> {
                // GameClassifyActivity is chosen only when title exactly equals the fixed
                // game-category string. Any other title, or no title key, opens
                // AppCommonIndicatorActivity.
                if (bundle != null && bundle.containsKey("title")) {
                    if ("游戏分类" == bundle.getString("title")) {
                        Intent(context, GameClassifyActivity::class.java)
                    } else {
                        Intent(context, AppCommonIndicatorActivity::class.java)
                    }
                } else {
                    Intent(context, AppCommonIndicatorActivity::class.java)
                }
            }

            "page.newTab" -> Intent(context, ThreeLevelClassificationActivity::class.java)

            "page.h5Category" -> {
                val intentH5 = Intent(context, BmMoreActivity::class.java)
                // Marks the shared list screen as the H5 game list through the code and list-type
                // keys. page.category opens the same Activity without them.
                bundle?.putString("code", "h5Game")
                bundle?.putString("jump_common_ohter_list_http", "h5_game")
                intentH5
            }

            "h5app.details" -> {
                val intentDetail = Intent(context, BmAppDetailActivity::class.java)
                // Flags the detail screen as an H5 game page. app.details and page.game.detail
                // open the same Activity without this flag.
                bundle?.putString("h5_game_page", "h5_game_page")
                intentDetail
            }

            "page.invitation" -> Intent(context, InvitingFriendsActivity::class.java)

            "page.recharge" -> Intent(context, BmRechargeActivity::class.java)

            "new.user.welfare.page" -> Intent(context, GameFreeActivity::class.java)

            "page.game.detail",
            "app.details" -> Intent(context, BmAppDetailActivity::class.java)

            "rebate.application.list" -> {
                val intent = Intent(context, RebateActivity::class.java)
                // Sets indicator_index to 1 directly on the Intent, while rebate.application.home
                // opens the same Activity without it. A link pair with the same key replaces it
                // when jumpTo calls putExtras.
                intent.putExtra("indicator_index", 1)
                intent
            }

            "rebate.application.home" -> Intent(context, RebateActivity::class.java)

            "page.user.phone.bind" -> Intent(context, BindTelActivity::class.java)

            "page.singleGame" -> Intent(context, OfficialStandAloneActivity::class.java)

            else -> {
                // Unknown keys show a "no such page" toast and return null.
                ToastUtils.showToast("无此跳转页面")
                null
            }
        }
    }

    /**
     * 把链接中 ? 之后的参数写入 bundle（appId=null 的参数跳过）
     */
    fun parseParams(jumpUrl: String, bundle: Bundle?): Bundle {
        // Reuses the caller's Bundle when one is given and returns that same object, so the caller
        // sees every added pair.
        var bundle = bundle
        if (bundle == null) bundle = Bundle()

        var paramsArr: Array<String> = arrayOf()
        if (jumpUrl.contains("?")) {
            // Only the text between the first and second ? is parsed, with pairs separated by &.
            val jumpParams = jumpUrl.split(Regex("[?]"), limit = 0)[1]
            paramsArr = jumpParams.split("&", limit = 0).toTypedArray()
        }
        for (obj in paramsArr) {
            // Each pair splits on every =, so a=b=c stores a as b and drops the rest. A segment
            // with no = has size 1 and is skipped.
            val params = obj.split("=", limit = 0).toTypedArray()
            if (params.size < 2) continue
            // appId=null is dropped here, so it never replaces an appId the caller's bundle
            // already holds. All other values are stored as Strings, and a later duplicate key
            // overwrites an earlier one.
            if (TextUtils.equals("appId", params[0]) && TextUtils.equals("null", params[1])) {
                continue
            }
            bundle.putString(params[0], params[1])
        }
        return bundle
    }

    /**
     * 【已废弃】
     */
    @Deprecated(message = "")
    fun openUrl(context: Context, jumpUrl: String, vararg common: String) {
        var params: Array<String> = arrayOf()
        if (TextUtils.isEmpty(jumpUrl)) {
            return
        }
        if (jumpUrl.contains("bm://")) {
            val jumpAppId = jumpUrl.split(Regex("[?]"), limit = 0)[0]
            val url = jumpAppId.split("//", limit = 0)[1]

            if (jumpUrl.contains("?")) {
                val jumpParams = jumpUrl.split(Regex("[?]"), limit = 0)[1]
                params = jumpParams.split("&", limit = 0).toTypedArray()
            }

            // A fresh Bundle, not one from the caller, collects the page-specific keys and the
            // query pairs.
            val bundle = Bundle()
            var intent: Intent?
            when (url) {
                "page.download.manager" -> intent = Intent(context, DownloadManagerActivity::class.java)

                "page.user.realName" -> {
                    intent = Intent(context, RealNameActivity::class.java)
                    bundle.putString("moduleCode", "common_real_name_type")
                    val authenticationType = SystemUserCache.getAuthenticationType()
                    if (null != authenticationType) {
                        bundle.putInt("authentication_type", authenticationType.toInt())
                    }
                }

                "page.user.game" -> intent = Intent(context, MyGameActivity::class.java)

                "page.invitation" -> intent = Intent(context, InvitingFriendsActivity::class.java)

                "page.user.info",
                "page.user.username.modify",
                "page.user.avatar.upload" -> intent = Intent(context, UserInfoActivity::class.java)

                "page.recharge" -> intent = Intent(context, BmRechargeActivity::class.java)

                "page.multi.tab" -> {
                    intent = Intent(context, GameClassifyActivity::class.java)
                    // In this table page.multi.tab always opens GameClassifyActivity with
                    // common[0] as the title, whereas createIntent chooses the screen by title.
                    bundle.putString("title", common[0])
                }

                "page.game.detail" -> {
                    intent = Intent(context, BmAppDetailActivity::class.java)
                    if (common.size > 1) {
                        // topSellName is taken from the second vararg only when at least two
                        // values are given.
                        bundle.putString("topSellName", common[1])
                    }
                }

                "page.newGamePublish" -> intent = null

                "page.user.phone.bind" -> intent = Intent(context, BindTelActivity::class.java)

                "page.video.home" -> {
                    // Posts GameIntentMainBus(0) on the default EventBus and starts no Intent
                    // here.
                    EventBus.getDefault().post(GameIntentMainBus(0))
                    intent = null
                }

                else -> {
                    ToastUtils.showShortToast(context, "无此跳转页面")
                    intent = null
                }
            }

            // 如果无法获取到具体的页面，跳出
            if (null == intent) {
                return
            }
            if (params.size > 0) {
                for (jump in params) {
                    val keyValue = jump.split("=", limit = 0).toTypedArray()
                    // When the link holds appId=null, common[0] replaces it if common[0] is
                    // non-empty and all ASCII digits. Otherwise the whole jump is dropped even
                    // though the page was resolved. Example: common[0] "123" stores appId "123";
                    // "12a" starts nothing.
                    if (TextUtils.equals("appId", keyValue[0]) && TextUtils.equals("null", keyValue[1])) {
                        if (TextUtils.isEmpty(common[0])) {
                            return
                        }
                        if (!isNumeric(common[0])) {
                            return
                        }
                        bundle.putString(keyValue[0], common[0])
                    } else {
                        // Every other pair is copied as a String.
                        bundle.putString(keyValue[0], keyValue[1])
                    }
                }
            }
            intent.putExtras(bundle)
            context.startActivity(intent)
        } else if (jumpUrl.contains("http")) {
            // 新开h5界面
            JumpRouter.openWebView(context, jumpUrl, 1, "")
        }
    }

    /**
     * 【已废弃】
     */
    @Deprecated(message = "")
    fun openBamenUrl(context: Context, jumpUrl: String?, vararg common: String) {
        var params: Array<String> = arrayOf()
        var intent: Intent?
        if (jumpUrl == null) {
            return
        }
        if (jumpUrl.contains("bm://")) {
            val jumpAppId = jumpUrl.split(Regex("[?]"), limit = 0)[0]
            val url = jumpAppId.split("//", limit = 0)[1]

            if (jumpUrl.contains("?")) {
                val jumpParams = jumpUrl.split(Regex("[?]"), limit = 0)[1]
                params = jumpParams.split("&", limit = 0).toTypedArray()
            }

            val bundle = Bundle()
            when (url) {
                "page.special.list" -> {
                    // The title goes directly on the Intent rather than into bundle; both end up
                    // as extras when bundle is attached.
                    intent = Intent(context, AllTopicsActivity::class.java)
                    if (common.isNotEmpty()) {
                        intent.putExtra("title", common[0])
                    }
                }

                "page.h5Category" -> {
                    intent = Intent(context, BmMoreActivity::class.java)
                    // common[0] is the title, and an optional common[1] becomes the Int
                    // manage_dataid with fallback 0. The code and list-type keys mark the H5 game
                    // list, matching createIntent's page.h5Category.
                    bundle.putString("title", common[0])
                    bundle.putString("code", "h5Game")
                    bundle.putString("jump_common_ohter_list_http", "h5_game")
                    if (common.size > 1) {
                        bundle.putInt("manage_dataid", ConvertUtils.toInt(common[1], 0))
                    }
                }

                "page.multi.tab",
                "page.tab" -> {
                    // Same rule as createIntent: the fixed game-category title picks
                    // GameClassifyActivity, and any other title picks AppCommonIndicatorActivity.
                    // The title is copied in both cases.
                    intent = if ("游戏分类" == common[0]) {
                        Intent(context, GameClassifyActivity::class.java)
                    } else {
                        Intent(context, AppCommonIndicatorActivity::class.java)
                    }
                    bundle.putString("title", common[0])
                }

                "page.appH5gameHome" -> intent = Intent(context, H5GameHomePageActivity::class.java)

                "app.details" -> {
                    intent = Intent(context, BmAppDetailActivity::class.java)
                    // The H5 flag is set only when the second vararg is exactly h5_game_page.
                    if (common.size > 1 && "h5_game_page" == common[1]) {
                        bundle.putString("h5_game_page", common[1])
                    }
                }

                "h5app.details" -> {
                    intent = Intent(context, BmAppDetailActivity::class.java)
                    bundle.putString("h5_game_page", "h5_game_page")
                }

                "page.newGamePublish" -> {
                    // The title goes into bundle, but intent stays null, so the method returns
                    // before bundle is used.
                    if (common.isNotEmpty()) {
                        bundle.putString("title", common[0])
                    }
                    intent = null
                }

                "page.special.details" -> {
                    intent = Intent(context, ThematicDetailsActivity::class.java)
                    // The six extras are set only when at least six values are given, by position:
                    // 0 id (Int, fallback 0), 1 filter, 2 title, 3 tdCodeName, 4 image url, 5
                    // specialId. With fewer values the screen gets only the query pairs.
                    if (common.size >= 6) {
                        intent.putExtra("manage_dataid", ConvertUtils.toInt(common[0], 0))
                        intent.putExtra("jump_common_list_filter", common[1])
                        intent.putExtra("title", common[2])
                        intent.putExtra("tdCodeName", common[3])
                        intent.putExtra("imageurl", common[4])
                        intent.putExtra("specialId", common[5])
                    }
                }

                "page.category" -> {
                    // common[0] is always the title; the id and filter are added only when three
                    // or more values are given.
                    intent = Intent(context, BmMoreActivity::class.java)
                    bundle.putString("title", common[0])
                    if (common.size >= 3) {
                        bundle.putInt("manage_dataid", ConvertUtils.toInt(common[1], 0))
                        bundle.putString("jump_common_list_filter", common[2])
                    }
                }

                "qq.customer.open" -> {
                    // 链接第一个参数带 QQ 时使用该 QQ，否则使用默认客服 QQ
                    if (params.isNotEmpty()) {
                        // Only the value of the first query pair is used, whatever its key; with
                        // no query at all no chat opens. Example: qq.customer.open?qq=123 opens
                        // chat 123, while qq= falls back to the channel constant.
                        val keyValue = params[0].split("=", limit = 0).toTypedArray()
                        val customerQq = if (!TextUtils.isEmpty(keyValue[1])) {
                            keyValue[1]
                        } else {
                            BmConstants.CURRENT_CHANNEL_QQ
                        }
                        QqUtils.openQqChat(customerQq)
                    }
                    intent = null
                }

                else -> {
                    ToastUtils.showShortToast(context, "无此跳转页面")
                    intent = null
                }
            }

            // 如果无法获取到具体的页面，跳出
            if (null == intent) {
                return
            }
            if (params.isNotEmpty()) {
                for (jump in params) {
                    val keyValue = jump.split("=", limit = 0).toTypedArray()
                    // Same appId=null substitution as in openUrl: a non-empty, all-digit common[0]
                    // replaces it, and anything else drops the jump.
                    if (TextUtils.equals("appId", keyValue[0]) && TextUtils.equals("null", keyValue[1])) {
                        if (TextUtils.isEmpty(common[0])) {
                            return
                        }
                        if (!isNumeric(common[0])) {
                            return
                        }
                        bundle.putString(keyValue[0], common[0])
                    } else {
                        bundle.putString(keyValue[0], keyValue[1])
                    }
                }
            }
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
    }

    /**
     * 【已废弃】
     */
    @Deprecated(message = "")
    fun startJump(context: Context, jumpUrl: String, dJumpMap: Map<*, *>?) {
        var params: Array<String> = arrayOf()
        if (TextUtils.isEmpty(jumpUrl)) {
            return
        }
        val refPos = jumpUrl.split(Regex("[?]"), limit = 0)[0]
        val url = refPos.split("//", limit = 0)[1]
        var urlArgv: String? = null
        if (jumpUrl.contains("?")) {
            urlArgv = jumpUrl.split(Regex("[?]"), limit = 0)[1]
        }

        val bundle = Bundle()
        var intent: Intent?

        when (url) {
            "invitation.friends" -> intent = Intent(context, InvitingFriendsActivity::class.java)

            "post.details" -> intent = null

            "account.order.detail" ->
                // 帳號交易詳情
                intent = null

            "post.reply.details" -> intent = Intent(context, CommentDetailsActivity::class.java)

            "gift.detail" -> {
                intent = Intent(context, GiftDetailsActivity::class.java)
                // Puts Boolean true under three keys. For this page the later putExtras(bundle)
                // replaces any of them that the query also names with the query's String value.
                intent.putExtra("type", true)
                intent.putExtra("appId", true)
                intent.putExtra("giftBagId", true)
            }

            "message.sub.list" -> intent = null

            "card.voucher" -> intent = Intent(context, CouponPackageActivity::class.java)

            "rebate.application.list" -> {
                intent = Intent(context, RebateActivity::class.java)

                // indicator_index 1 goes on the Intent; a query pair with that key replaces it
                // when bundle is attached.
                intent.putExtra("indicator_index", 1)
            }

            "page.new.game.publish" -> intent = null

            "app.details" -> intent = Intent(context, BmAppDetailActivity::class.java)

            "app.comments.details" -> intent = Intent(context, CommentDetailsActivity::class.java)

            else -> {
                intent = null
                ToastUtils.showShortToast(context, "无此跳转页面")
            }
        }

        // 如果无法获取到具体的页面，跳出
        if (null == intent) {
            return
        }

        // Comment details read only three query keys: appId, bmCommentId as the Int commentId with
        // fallback -1, and orderNo, all set directly on the Intent. Other pairs are ignored and
        // bundle is not attached. Example: appId=7&bmCommentId=42 gives appId "7" and commentId
        // 42.
        if (url == "app.comments.details") {
            if (urlArgv != null) {
                params = urlArgv.split("&", limit = 0).toTypedArray()
            }
            for (jump in params) {
                val keyValue = jump.split("=", limit = 0).toTypedArray()
                if (TextUtils.equals("appId", keyValue[0])) {
                    intent.putExtra("appId", keyValue[1])
                } else if (TextUtils.equals("bmCommentId", keyValue[0])) {
                    intent.putExtra("commentId", ConvertUtils.toInt(keyValue[1], -1))
                } else if (TextUtils.equals("orderNo", keyValue[0])) {
                    intent.putExtra("orderNo", keyValue[1])
                }
            }
        } else {
            // Every pair is copied as a String. A platform=ios pair anywhere in the query shows a
            // center toast and drops the jump. With an empty query, putExtras still runs but adds
            // nothing.
            if (!TextUtils.isEmpty(urlArgv)) {
                if (urlArgv != null) {
                    params = urlArgv.split("&", limit = 0).toTypedArray()
                }
                for (jump in params) {
                    val keyValue = jump.split("=", limit = 0).toTypedArray()
                    bundle.putString(keyValue[0], keyValue[1])

                    if (TextUtils.equals("platform", keyValue[0])) {
                        if (TextUtils.equals("ios", keyValue[1])) {
                            ToastUtils.showCenterToast(context, "抱歉，该内容仅支持在iOS设备查看")
                            return
                        }
                    }
                }
            }
            intent.putExtras(bundle)
        }

        // 跳转
        if (dJumpMap != null && dJumpMap.containsKey("jump_page_request_code") && dJumpMap["jump_page_request_code"] != null) {
            if (context is Activity) {
                val requestCode = dJumpMap["jump_page_request_code"] as Int
                context.startActivityForResult(intent, requestCode)
            } else {
                context.startActivity(intent)
            }
        } else {
            context.startActivity(intent)
        }
    }

    /**
     * Passes the caller's bundle unchanged as extras; nothing here runs the url through
     * buildUrlWithPlatform.
     */
    fun openWebPage(context: Context, bundle: Bundle?) {
        val intent = Intent(context, BmWebViewActivity::class.java)
        if (null != bundle) {
            intent.putExtras(bundle)
        }
        context.startActivity(intent)
    }

    /**
     * 生成一个拼接了一些通用参数的 url
     *
     * @param context Context
     * @param url     需要拼接的 url
     * @return String
     */
    fun buildUrlWithPlatform(context: Context, url: String): String {
        // Appends & when the url already has a ? and ? otherwise, then appendCommonParams writes
        // the platformId value and the rest. Example: page?x=1 becomes
        // page?x=1&platformId=4&productId=16&statisticsNo=… An empty url is returned unchanged.
        if (!TextUtils.isEmpty(url)) {
            val sb = StringBuilder(url)
            if (url.contains("?")) {
                sb.append("&platformId=")
                appendCommonParams(context, sb)
            } else {
                sb.append("?platformId=")
                appendCommonParams(context, sb)
            }
            return sb.toString()
        }
        return url
    }

    /**
     * 往一个 StringBuilder 对象中拼接通用参数
     *
     * @param context Context
     * @param sb      StringBuilder
     */
    private fun appendCommonParams(context: Context, sb: StringBuilder) {
        // The first append must be the platformId value, because the caller has already written
        // platformId=. Values are appended as they are, without URL encoding.
        sb.append(4)
        sb.append("&productId=")
        sb.append(16)
        sb.append("&statisticsNo=")
        sb.append(AppInfoUtils.channelCodeFor(context))
        sb.append("&terminal=")
        sb.append("android")
        sb.append("&AccessToken=")
        // AccessToken prefers BmConstants.ACCESSTOKEN. When that is empty it falls back to the
        // cached user's token, then to an empty value when no user or token is cached.
        sb.append(
            if (TextUtils.isEmpty(BmConstants.ACCESSTOKEN)) {
                val user = SystemUserCache.getInstance()
                user?.token ?: ""
            } else {
                BmConstants.ACCESSTOKEN
            },
        )
        sb.append("&AccessId=")
        sb.append(AppEnvironment.getConfig("ACCESS_ID"))
        sb.append("&userId=")
        val user = SystemUserCache.getInstance()
        // With no cached user, the nullable id reaches StringBuilder as null, which appends the
        // text null.
        sb.append(user?.id)
    }

    fun openWebView(context: Context, jumpUrl: String, jumptype: Int, title: String?) {
        // jumptype 1 sends the url, with the common parameters added, under the url key. Any other
        // value sends the raw link under userId_url, together with the user id (DEFAULT_OUT_ID
        // when no user is cached), the user name and the jumptype itself.
        if (1 == jumptype) {
            val intent = Intent(context, BmWebViewActivity::class.java)
            val bundle = Bundle()
            bundle.putString("url", buildUrlWithPlatform(context, jumpUrl))
            intent.putExtras(bundle)
            context.startActivity(intent)
        } else {
            val intent = Intent(context, BmWebViewActivity::class.java)
            val bundle = Bundle()
            bundle.putString("userId_url", jumpUrl)
            val user = SystemUserCache.getInstance()
            bundle.putLong("out_id", user?.id ?: BmConstants.DEFAULT_OUT_ID)
            bundle.putString("username", SystemUserCache.getInstance()?.userName)
            bundle.putInt("jumpType", jumptype)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
    }

    /**
     * 打开网页并发送带 appId 的事件
     */
    fun openWebViewWithEvent(
        context: Context,
        jumpUrl: String,
        appId: Long,
        vararg common: String,
    ) {
        // The url gets the common parameters, as with jumptype 1. AppIdEvent(appId) is posted on
        // the default EventBus after startActivity returns.
        val intent = Intent(context, BmWebViewActivity::class.java)
        val bundle = Bundle()
        bundle.putString("url", buildUrlWithPlatform(context, jumpUrl))
        intent.putExtras(bundle)
        context.startActivity(intent)
        EventBus.getDefault().post(AppIdEvent(appId))
    }

    /**
     * 【已废弃】
     */
    @Deprecated(message = "")
    fun startJumpWithRequest(
        context: Context,
        jumpUrl: String,
        dJumpMap: Map<*, *>?,
    ) {
        // Variant of startJump with a smaller page table that also marks launches with
        // jumpState=true.
        var params: Array<String> = arrayOf()
        if (TextUtils.isEmpty(jumpUrl)) {
            return
        }
        val refPos = jumpUrl.split(Regex("[?]"), limit = 0)[0]
        val url = refPos.split("//", limit = 0)[1]
        var urlArgv: String? = null
        if (jumpUrl.contains("?")) {
            urlArgv = jumpUrl.split(Regex("[?]"), limit = 0)[1]
        }

        val bundle = Bundle()
        var intent: Intent?

        when (url) {
            "invitation.friends" -> intent = Intent(context, InvitingFriendsActivity::class.java)

            "post.details" -> intent = null

            "post.reply.details" -> intent = Intent(context, CommentDetailsActivity::class.java)

            "card.voucher" -> intent = Intent(context, CouponPackageActivity::class.java)

            "page.new.game.publish" -> intent = null

            "app.comments.details" -> intent = Intent(context, CommentDetailsActivity::class.java)

            "video.home.audit" -> intent = null

            else -> {
                intent = null
                ToastUtils.showShortToast(context, "无此跳转页面")
            }
        }

        // 如果无法获取到具体的页面，跳出
        if (null == intent) {
            return
        }

        if (url == "app.comments.details") {
            if (urlArgv != null) {
                params = urlArgv.split("&", limit = 0).toTypedArray()
            }
            for (jump in params) {
                val keyValue = jump.split("=", limit = 0).toTypedArray()
                if (TextUtils.equals("appId", keyValue[0])) {
                    intent.putExtra("appId", keyValue[1])
                } else if (TextUtils.equals("bmCommentId", keyValue[0])) {
                    // An empty bmCommentId gives commentId 0; otherwise -1 is passed to
                    // ConvertUtils.toInt as the fallback.
                    intent.putExtra("commentId", if (TextUtils.isEmpty(keyValue[1])) 0 else ConvertUtils.toInt(keyValue[1], -1))
                }
            }
            // jumpState is always set for comment details, but for other pages only when the query
            // is non-empty.
            intent.putExtra("jumpState", true)
        } else {
            if (!TextUtils.isEmpty(urlArgv)) {
                if (urlArgv != null) {
                    params = urlArgv.split("&", limit = 0).toTypedArray()
                }
                for (jump in params) {
                    val keyValue = jump.split("=", limit = 0).toTypedArray()
                    // Here the platform check runs before the pair is stored. An ios value drops
                    // the jump along with everything collected so far.
                    if (TextUtils.equals("platform", keyValue[0])) {
                        if (TextUtils.equals("ios", keyValue[1])) {
                            ToastUtils.showCenterToast(context, "抱歉，该内容仅支持在iOS设备查看")
                            return
                        }
                    }

                    bundle.putString(keyValue[0], keyValue[1])
                }

                bundle.putBoolean("jumpState", true)
            }
            intent.putExtras(bundle)
        }

        // 跳转
        if (dJumpMap != null && dJumpMap.containsKey("jump_page_request_code") && dJumpMap["jump_page_request_code"] != null) {
            if (context is Activity) {
                val requestCode = dJumpMap["jump_page_request_code"] as Int
                context.startActivityForResult(intent, requestCode)
            } else {
                context.startActivity(intent)
            }
        } else {
            context.startActivity(intent)
        }
    }

    /**
     * The pattern [0-9]* also matches the empty string, which is why callers test for emptiness
     * first. Only ASCII digits pass, so "-5" and "1.0" fail. The pattern is compiled on each call.
     */
    private fun isNumeric(str: String): Boolean {
        val pattern = Pattern.compile("[0-9]*")
        return pattern.matcher(str).matches()
    }

    // 根据市场列表跳转到应用市场
    fun openAppMarket(context: Context) {
        // 读取本地缓存的 market_list
        if (CacheManager.getInstance(context).getString("market_list") == null) {
            return
        }
        var marketList: MutableList<ApplicationMarketEntity> = arrayListOf()
        run {
            // The TypeToken keeps the generic element type, so Gson builds ApplicationMarketEntity
            // objects rather than maps.
            val token = object : TypeToken<List<ApplicationMarketEntity>>() {}
            val marketListStr =
                CacheManager.getInstance(context).getString("market_list")
            marketList = Gson().fromJson(marketListStr, token.type)
        }
        // The cached list order sets the priority: the first entry whose storePackageName is
        // installed wins, and its bamenPackageName opens in that store. Example: a list of storeA
        // then storeB, with only storeB installed, opens storeB. An empty list does nothing; a
        // non-empty list with no match shows a toast.
        if (marketList.size > 0) {
            val etPackages = context.packageManager.getInstalledPackages(0)
            for (entity in marketList) {
                for (info in etPackages) {
                    if (TextUtils.equals(
                            entity.storePackageName,
                            info.packageName
                        )
                    ) {
                        openMarketDetail(
                            entity.bamenPackageName,
                            entity.storePackageName,
                            context
                        )
                        return
                    }
                }
            }
            ToastUtils.showLongToast(context, "您的手机没有安装Android应用市场")
        }
    }

    private fun selectMarket(context: Context) {
        val etPackages = context.packageManager.getInstalledPackages(0)
        var i = 0
        for (info in etPackages) {
            val name = info.packageName
            if (name.equals("com.bbk.appstore", ignoreCase = true)) {
                if (i < 1) {
                    i = 1
                }
            }
            if (name.equals("com.xiaomi.market", ignoreCase = true)) {
                if (i < 2) {
                    i = 2
                }
            }
            if (name.equals("com.huawei.appmarket", ignoreCase = true)) {
                if (i < 3) {
                    i = 3
                }
            }
            if (name.equals("com.qihoo.appstore", ignoreCase = true)) {
                if (i < 4) {
                    i = 4
                }
            }
            if (name.equals("com.sogou.androidtool", ignoreCase = true)) {
                if (i < 5) {
                    i = 5
                }
            }
            if (name.equals("com.tencent.android.qqdownloader", ignoreCase = true)) {
                if (i < 6) {
                    i = 6
                }
            }
            if (name.equals("com.yingyonghui.market", ignoreCase = true)) {
                if (i < 7) {
                    i = 7
                }
            }
            if (name.equals("com.baidu.appsearch", ignoreCase = true)) {
                if (i < 8) {
                    i = 8
                }
            }
        }
        openMarketByIndex(context, i)
    }

    /**
     * Maps each rank to a pair of app package and store package; different ranks open different
     * app packages.
     */
    private fun openMarketByIndex(context: Context, index: Int) {
        when (index) {
            1 -> openMarketDetail("com.brimeria.hongguo", "com.bbk.appstore", context) // vivo应用市场
            2 -> openMarketDetail("com.torvenix.bamenshenqi.forum", "com.xiaomi.market", context) // xiaomi应用市场
            3 -> openMarketDetail("com.torvenix.bamenshenqi.help", "com.huawei.appmarket", context) // huawei应用市场
            4 -> openMarketDetail("com.brimeria.hongguo", "com.qihoo.appstore", context) // 360应用市场
            5 -> openMarketDetail("com.brimeria.hongguo", "com.sogou.androidtool", context) // 搜狗应用市场
            6 -> openMarketDetail("com.brimeria.hongguo", "com.tencent.android.qqdownloader", context) // 应用宝应用市场
            7 -> openMarketDetail("cn.mc.sq", "com.yingyonghui.market", context) // 应用汇应用市场
            8 -> openMarketDetail("cn.mc.sq", "com.baidu.appsearch", context) // 百度手机助手
            else -> {
                // 未找到已知应用市场时，直接使用 market:// 链接
                try {
                    var uri =
                        Uri.parse(
                            "market://details?id=com.brimeria.hongguo",
                        )
                    var intent = Intent(Intent.ACTION_VIEW)
                    intent.data = uri
                    context.startActivity(intent)
                } catch (e: Exception) {
                    e.printStackTrace()
                    // market:// 无法打开时改用网页
                    val intent = Intent("android.intent.action.VIEW")
                    val url = "http://app.mi.com/detail/163525?ref=search"
                    intent.data = Uri.parse(url)
                    context.startActivity(intent)
                }
            }
        }
    }

    private fun openMarketDetail(
        appid: String?,
        marketType: String?,
        context: Context,
    ) {
        try {
            val uri = Uri.parse("market://details?id=$appid")
            val intent = Intent(Intent.ACTION_VIEW, uri)
            intent.setPackage(marketType)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        } catch (e: Exception) {
            ToastUtils.showLongToast(context, "您的手机没有安装Android应用市场")
        }
    }

    /**
     * 【已废弃】
     *
     * 处理“我的”界面的跳转，并记录点击事件
     */
    @Deprecated(message = "")
    fun handleMineJump(
        context: Context,
        fragment: Fragment?,
        jumpUrl: String,
        vararg common: String,
    ) {
        // 我的模块 跳转日志点击
        EventTracker.trackEventWithLabel(context, "我的-" + common[0], common[1])

        // 我的界面单独处理
        if (jumpUrl.contains("http")) {
            // 打开网页
            openWebView(context, jumpUrl, 1, null)
        } else if (jumpUrl.contains("bm://")) {
            // 跳转到内部界面
            val jumpAppId = jumpUrl.split(Regex("[?]"), limit = 0)[0]
            val url = jumpAppId.split("//", limit = 0)[1]
            var params: Array<String> = arrayOf()

            if (jumpUrl.contains("?")) {
                val jumpParams = jumpUrl.split(Regex("[?]"), limit = 0)[1]
                params = jumpParams.split("&", limit = 0).toTypedArray()
            }

            val bundle = Bundle()
            var intent: Intent?
            when (url) {
                "page.user.gift" -> intent = Intent(context, MyGiftActivity::class.java)

                "page.user.game" -> intent = Intent(context, MyGameActivity::class.java)

                "page.user.bill" -> intent = Intent(context, MyBillActivity::class.java)

                "page.activity" -> intent = Intent(context, ActivityCenter::class.java)

                "page.category" -> {
                    // Uses common[1] as the title. The final putExtras runs again after the query
                    // pairs are added.
                    intent = Intent(context, BmMoreActivity::class.java)
                    bundle.putString("title", common[1])
                    intent.putExtras(bundle)
                }

                "rebate.application.home" -> intent = Intent(context, RebateActivity::class.java)

                "favorable.comment.encouragement" -> {
                    openAppMarket(context)
                    intent = null
                }

                "page.invitation" -> intent = Intent(context, InvitingFriendsActivity::class.java)

                "page.share.bamen" -> {
                    // Calls requestInvitationMaxCount on the MineFragment instead of opening a
                    // screen; any other fragment, or null, does nothing.
                    if (fragment is MineFragment) {
                        fragment.requestInvitationMaxCount()
                    }
                    intent = null
                }

                else -> {
                    intent = null
                    ToastUtils.showShortToast(context, "无此跳转页面")
                }
            }

            // 如果无法获取到具体的页面，跳出
            if (null == intent) {
                return
            }
            if (params.size > 0) {
                for (jump in params) {
                    val keyValue = jump.split("=", limit = 0).toTypedArray()
                    if (TextUtils.equals("appId", keyValue[0]) && TextUtils.equals("null", keyValue[1])) {
                        if (TextUtils.isEmpty(common[0])) {
                            return
                        }
                        if (!isNumeric(common[0])) {
                            return
                        }
                        bundle.putString(keyValue[0], common[0])
                    } else if (TextUtils.equals("manage_dataid", keyValue[0])) {
                        // Stores the query's manage_dataid as an Int with fallback 0, as jumpTo
                        // does; all other pairs stay Strings.
                        bundle.putInt(keyValue[0], ConvertUtils.toInt(keyValue[1], 0))
                    } else {
                        bundle.putString(keyValue[0], keyValue[1])
                    }
                }
            }
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
    }

    /**
     * 打开礼包申请网页
     */
    fun openGiftApplication(context: Context, type: Int, id: Int, appId: Int) {
        // Puts type, id and appId in the query. Because the url now contains ?, openWebView type 1
        // adds the common parameters with &. Example: 1, 2, 3 gives
        // …?type=1&id=2&appId=3&platformId=4&…
        openWebView(context, BmConstants.GIFT_APPLY_URL + "?type=" + type + "&id=" + id + "&appId=" + appId, 1, "礼包申请")
    }
}
