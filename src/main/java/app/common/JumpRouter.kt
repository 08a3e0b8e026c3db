package app.common

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import app.config.AppConfig
import app.download.task.ListUtils
import app.download.util.CacheManager
import app.download.util.ConvertUtils
import app.download.util.SystemUserCache
import app.environment.AppEnvironment
import app.event.AppIdEvent
import app.shared.base.common.event.CommentEvent
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torvenix.bamenshenqi.basecommons.bean.ApplicationMarketEntity
import com.torvenix.bamenshenqi.basecommons.bean.GameIntentMainBus
import java.util.regex.Pattern
import kotlin.jvm.JvmStatic
import org.greenrobot.eventbus.EventBus

object JumpRouter {

    /**
     * 跳转页面
     *
     * @param context
     * @param jumpUrl
     */
    @JvmStatic
    fun openJumpUrl(context: Context?, jumpUrl: String?, extraParam: Bundle?) {
        // A null context or an empty link makes the whole call a no-op, with no toast and no
        // fallback page.
        if (context == null) {
            return
        }
        if (TextUtils.isEmpty(jumpUrl)) {
            return
        }

        if (null != jumpUrl && jumpUrl.startsWith("bm://")) {
            //jump to pages of app
            val urlParams = parseUrlParams(jumpUrl, extraParam)
            // When appId is present but empty, the jump is abandoned. parseUrlParams never stores
            // appId=null from the URL, so in that case the key is absent and the jump goes ahead.
            if (urlParams.containsKey("appId")) {
                val appId = urlParams.getString("appId")
                if (TextUtils.isEmpty(appId)) {
                    return
                }
            }

            // URL values are always stored as Strings, so a non-empty manage_dataid is replaced
            // under the same key with an Int for pages that read a number. An empty value stays a
            // String.
            if (urlParams.containsKey("manage_dataid")) {
                val dataId = urlParams.getString("manage_dataid")
                if (!TextUtils.isEmpty(dataId)) {
                    urlParams.putInt("manage_dataid", ConvertUtils.toInt(dataId, 0))
                }
            }

            val actionName = jumpUrl.split("?")
                .toTypedArray()[0].split("//")
                .toTypedArray()[1]

            openPage(context, actionName, urlParams)

        } else {
            // 非 bm:// 链接，用 webview 打开
            var jumpType = 1
            // jumpType defaults to 1, the internal web view. extraParam can override it and can
            // supply a tip-off target id, which stays empty unless a non-empty one is given.
            var tipOffTargetId = ""
            if (extraParam != null) {
                if (extraParam.containsKey("jumpType")) {
                    jumpType = extraParam.getInt("jumpType", 1)
                }
                if (extraParam.containsKey("extraTipOffTargetId")
                    && !TextUtils.isEmpty(extraParam.getString("extraTipOffTargetId"))
                ) {
                    tipOffTargetId = extraParam.getString("extraTipOffTargetId") ?: ""
                }
            }
            if (jumpUrl != null) openWebView(context, jumpUrl, jumpType, tipOffTargetId)
        }
    }


    /**
     * When a Bundle is passed in, that same Bundle is filled and returned, so the caller's extras
     * are changed in place and a URL parameter overwrites an extra with the same key. Pairs are
     * split on & and then on =, keeping only the first two pieces: a=b=c stores a as b, and a bare
     * flag with no = is skipped. Values are not URL-decoded.
     */
    fun parseUrlParams(jumpUrl: String, param: Bundle?): Bundle {
        // bundle中的数据统一使用String类型
        val extraParams = param ?: Bundle()

        var params = arrayOf<String>()
        // Without a ? there is no query, and only the passed extras, or an empty Bundle, are
        // returned.
        if (jumpUrl.contains("?")) {
            params = jumpUrl.split("?")
                .toTypedArray()[1].split("&")
                .toTypedArray()
        }

        for (param in params) {
            val keyValues = param.split("=")
                .toTypedArray()
            if (keyValues.size > 1) {
                // Only the exact pair appId=null is skipped. Any other key whose value is null, or
                // appId with any other value, is stored.
                if (!TextUtils.equals("appId", keyValues[0]) || !TextUtils.equals("null", keyValues[1]))
                    extraParams.putString(keyValues[0], keyValues[1])
            }
        }
        return extraParams
    }

    /**
     * Dispatches on the action name. Most branches forward the whole bundle to a router path, a
     * few add fixed extras or convert values first, and a few pass no bundle at all, so URL
     * parameters do not reach those pages. Unknown names show a toast rather than doing nothing.
     */
    fun openPage(
        context: Context,
        page: String?,
        bundle: Bundle
    ) {
        if (TextUtils.isEmpty(page)) {
            return
        }
        //内部页面跳转
        if (null != page) {
            when (page) {
                "page.multi.tab", "page.tab" -> if (bundle.containsKey("title") && "游戏分类" == bundle.getString(
                        "title"
                    )
                ) {//跳转游戏分类页面
                    // Both tab actions share one target, unless the title extra equals one
                    // specific literal, which selects the classification screen instead.
                    RouterHelper.navigate(bundle, "/appCenter/GameClassifyActivity")
                } else {
                    RouterHelper.navigate(bundle, "/appCenter/AppCommonIndicatorActivity")
                }

                "page.vip.center", "vip.privilege" -> RouterHelper.navigate(
                    bundle,
                    "/userCenter/MemberCenterActivity"
                )

                "page.my.bmb" -> RouterHelper.navigate(
                    bundle,
                    "/userCenter/MyEightGateCoinActivity"
                )

                "user.home" -> {
                    // user.home opens no page itself. It finishes the calling Activity when the
                    // context is one, then posts a CommentEvent for a subscriber to handle.
                    if (context is Activity) {
                        context.finish()
                    }
                    EventBus.getDefault().post(CommentEvent(2, "4"))
                }

                "page.game.share" -> RouterHelper.navigate(
                    bundle,
                    "/appCenter/SharingApplicationActivity"
                )

                "page.classification" -> RouterHelper.navigate(
                    bundle,
                    "/appCenter/CommonGameCategoryActivity"
                )

                "page.category" -> RouterHelper.navigate(bundle, "/appCenter/BmMoreActivity")

                "page.user.bill" -> RouterHelper.navigate(bundle, "/appCenter/MyBillActivity")
                "page.user.game" -> RouterHelper.navigate(bundle, "/appCenter/MyGameActivity")
                "page.user.gift" -> RouterHelper.navigate(bundle, "/appCenter/MyGiftActivity")
                "page.user.info" -> RouterHelper.navigate(bundle, "/userCenter/UserInfoActivity")
                "page.user.avatar.upload" -> RouterHelper.navigate(
                    bundle,
                    "/userCenter/UserInfoActivity"
                )

                "achievement.center" -> RouterHelper.navigate(
                    bundle,
                    "/userCenter/LeadingTheWayActivity"
                )

                "page.user.realName" -> {
                    // Real-name verification always gets a fixed moduleCode. It also gets
                    // authentication_type as an Int when the cache returns a type; otherwise that
                    // key is left unset.
                    bundle.putString(
                        "moduleCode",
                        "common_real_name_type"
                    )
                    val type = SystemUserCache.getAuthenticationType()
                    type?.let { bundle.putInt("authentication_type", it.toInt()) }
                    RouterHelper.navigate(bundle, "/userCenter/RealNameActivity")
                }

                "app.details" -> RouterHelper.navigate(bundle, "/appCenter/BmAppDetailActivity")
                "user.feedback.page" -> RouterHelper.navigate(
                    bundle,
                    "/userCenter/FeedbackActivity"
                )

                "page.user.phone.bind" -> RouterHelper.navigate(bundle, "/userCenter/BindTelActivity")
                "page.task.home" -> RouterHelper.navigate(
                    bundle,
                    "/appCenter/TaskCenterActivity"
                )

                "page.recharge" -> RouterHelper.navigate(
                    bundle,
                    "/userCenter/BmRechargeActivity"
                )

                "card.voucher" -> RouterHelper.navigate(
                    bundle,
                    "/userCenter/CouponPackageActivity"
                )

                "page.special.details" -> RouterHelper.navigate(
                    bundle,
                    "/appCenter/ThematicDetailsActivity"
                )

                "page.game.detail" -> RouterHelper.navigate(bundle, "/appCenter/BmAppDetailActivity")
                "h5app.details" -> {
                    // The H5 variant reuses the app detail route and is told apart only by this
                    // h5_game_page marker.
                    bundle.putString("h5_game_page", "h5_game_page")
                    RouterHelper.navigate(bundle, "/appCenter/BmAppDetailActivity")
                }

                "gift.detail" -> {
                    bundle.putBoolean("type", true)
                    RouterHelper.navigate(bundle, "/appCenter/GiftDetailsActivity")
                }

                "page.new.game.appointment" -> RouterHelper.navigate(
                    bundle,
                    "/appCenter/NewGameAppointmentActivity"
                )

                "page.appH5gameHome" -> RouterHelper.navigate(
                    bundle,
                    "/appCenter/H5GameHomePageActivity"
                )

                "page.user.username.modify" -> RouterHelper.navigate(bundle, "/userCenter/UserInfoActivity")
                "page.invitation" -> RouterHelper.navigate(
                    bundle,
                    "/userCenter/InvitingFriendsActivity"
                )

                "page.new.game.publish" -> {
                    bundle.putString("title", "新游预约")
                    RouterHelper.navigate(bundle, "/appCenter/NewGameActivity")
                }

                "new.user.welfare.page" -> RouterHelper.navigate(
                    bundle,
                    "/app/GameFreeActivity"
                )

                "new.user.welfare.detail2" -> RouterHelper.navigate(
                    "/userCenter/NewerWelfareTwoActivity"
                )

                "page.download.manager" -> RouterHelper.navigate(
                    bundle,
                    "/downloadFramework/DownloadManagerActivity"
                )

                "page.activity" -> RouterHelper.navigate(bundle, "/appCenter/ActivityCenter")
                "page.h5Category" -> {
                    // The H5 category reuses the more-list screen; these two fixed extras select
                    // what it loads.
                    bundle.putString("code", "h5Game")
                    bundle.putString("jump_common_ohter_list_http", "h5_game")
                    RouterHelper.navigate(bundle, "/appCenter/BmMoreActivity")
                }

                "account.goods.detail" -> {
                    bundle.putBoolean("system", true)
                    RouterHelper.navigate(bundle, "/transaction/CommodityDetailsActivity")
                }

                "account.order.detail" -> RouterHelper.navigate(
                    bundle,
                    "/transaction/TransactionDetailsActivity"
                )

                "pull_off_shelves", "about_to_pull_off_shelves" -> RouterHelper.navigate(
                    "/transaction/BmMyTransactionActivity"
                )

                "small.account.recycling.page" -> {
                    RouterHelper.navigate(bundle, "/transaction/TrumpetRecoveryActivity")
                    // Besides navigating, this records a tracking event with fixed category and
                    // label texts.
                    EventTracker.trackEventWithLabel(context, "我的_福利中心", "小号回收")
                }

                "page.newTab" -> RouterHelper.navigate(
                    bundle,
                    "/appCenter/ThreeLevelClassificationActivity"
                )

                "page.new.game.starting" -> RouterHelper.navigate(
                    bundle,
                    "/appCenter/NewGameStartingActivity"
                )

                "page.video.home" -> {
                    // Opens no page; it only posts GameIntentMainBus(0) for a subscriber to
                    // handle.
                    EventBus.getDefault().post(GameIntentMainBus(0))
                }

                "page.new.tour.launch" -> RouterHelper.navigate(bundle, "/appCenter/NewTourLaunchActivity")
                "notice.details" -> RouterHelper.navigate(bundle, "/appCenter/GoodGamePushActivity")
                "page.special.list" -> RouterHelper.navigate(bundle, "/appCenter/AllTopicsActivity")
                "page.newGamePublish" -> RouterHelper.navigate(bundle, "/appCenter/NewGameActivity")
                "page.openService" -> RouterHelper.navigate(bundle, "/appCenter/OpenServiceActivity")
                "rebate.application.list" -> RouterHelper.navigate("/userCenter/RebateActivity")
                "rebate.application.home" -> RouterHelper.navigate(bundle, "/userCenter/RebateActivity")

                "qq.customer.open" -> {
                    // The qq extra only gates the call. Its value is not read, and the chat target
                    // always comes from AppConfig.CURRENT_CHANNEL_QQ.
                    if (bundle.containsKey("qq")) {
                        QqUtils.openQqChat(AppConfig.CURRENT_CHANNEL_QQ)
                    }
                }

                "message.sub.list" -> RouterHelper.navigate(bundle, "/userCenter/MsgSubListActivity")
                "invitation.friends" -> RouterHelper.navigate(bundle, "/userCenter/InvitingFriendsActivity")
                "user.points" -> RouterHelper.navigate(bundle, "/userCenter/MyAssetsActivity")
                "goods.treasure.detail" -> RouterHelper.navigate(bundle, "/transaction/TakeTreasureDetailActivity")
                "rebate.giftCode" -> RouterHelper.navigate(bundle, "/userCenter/RebateGiftCodeActivity")

                "app.comments.details" -> {
                    // bmCommentId arrives as a String and is copied to commentId as an Int, with
                    // -1 passed to toInt. Without bmCommentId, this branch sets no commentId.
                    if (bundle.containsKey("bmCommentId"))
                        bundle.putInt(
                            "commentId",
                            ConvertUtils.toInt(bundle.getString("bmCommentId"), -1)
                        )
                    RouterHelper.navigate(bundle, "/appCenter/CommentDetailsActivity")
                }

                "page.singleGame" -> RouterHelper.navigate(
                    bundle,
                    "/appCenter/OfficialStandAloneActivity"
                )

                "favorable.comment.encouragement" -> {
                    /**
                     * 好评激励：跳转到本机已安装的应用市场
                     */
                    openInstalledMarket(context)
                }

                else -> ToastUtils.showToast(context, "无此跳转页面")
            }
        } else {
            ToastUtils.showToast(context, "无此跳转页面")
        }
    }

    /**
     * Webview H5 页面
     *
     * @param context
     * @param jumpUrl
     * @param jumpType   webview的类型（1：内部链接，其他：第三方链接）
     * @param extraParam
     */
    fun openWebView(context: Context?, jumpUrl: String, jumpType: Int, extraParam: String?) {
        // jumpType 1 opens the URL with platform parameters appended. Any other value passes the
        // raw URL as userId_url, together with the cached user's id and name and the jumpType
        // itself; the tip-off id is not passed in that case.
        if (1 == jumpType) {//内部 webview

            val bundle = Bundle()
            bundle.putString("url", buildPlatformUrl(context, jumpUrl))//Url
            bundle.putString("extraTipOffTargetId", extraParam)
            RouterHelper.navigate(bundle, "/webModule/WebViewActivity")
        } else {//第三方 webview 拼接 userId_url out_id username
            val bundle = Bundle()
            bundle.putString("userId_url", jumpUrl)
            val user = SystemUserCache.getInstance()
            if (user != null) {
                // out_id is set only when a user is cached. username is written either way and is
                // null when there is no user.
                bundle.putLong("out_id", user.id)
            }
            bundle.putString("username", SystemUserCache.getInstance()?.userName)
            bundle.putInt("jumpType", jumpType)
            RouterHelper.navigate(bundle, "/webModule/WebViewActivity")

        }
    }

    /**
     * Webview H5 页面
     *
     * @param context
     * @param jumpUrl
     */
    fun openWebViewWithId(
        context: Context?,
        jumpUrl: String?,
        appId: Long,
        vararg common: String
    ) {
        // Opens the URL with platform parameters in the internal web view, then posts appId in an
        // AppIdEvent. A null jumpUrl still navigates, with a null url extra.
        val bundle = Bundle()
        bundle.putString(
            "url",
            if (jumpUrl != null) buildPlatformUrl(context, jumpUrl) else null
        )
        RouterHelper.navigate(bundle, "/webModule/WebViewActivity")

        EventBus.getDefault().post(AppIdEvent(appId))
    }

    @JvmStatic
    fun openWebPage(context: Context?, bundle: Bundle?) {
        // A null bundle is ignored. A non-null one is forwarded unchanged, so the caller must
        // already have put in the url and any other extras.
        if (bundle != null) {
            RouterHelper.navigate(bundle, "/webModule/WebViewActivity")
        }
    }

    /**
     * 基本信息
     *
     *
     * platformId=4
     * productId=16
     * statisticsNo=
     * terminal=android
     * AccessToken=
     * AccessId=
     * userId=
     *
     * @param url
     * @return
     */
    fun buildPlatformUrl(context: Context?, url: String): String {
        if (!TextUtils.isEmpty(url)) {
            val builder = StringBuilder(url)
            if (url.contains("?")) {
                builder.append("&platformId=")
                appendCommonParams(context, builder)
            } else {
                builder.append("?platformId=")
                appendCommonParams(context, builder)
            }
            return builder.toString()
        }
        return url
    }

    /**
     * Must be called right after the caller has written the platformId= key, because its first
     * step appends that key's value. Each later value follows its own &key= prefix, and none of
     * the values are URL-encoded.
     */
    private fun appendCommonParams(context: Context?, builder: StringBuilder) {
        builder.append(4)
        builder.append("&productId=")
        builder.append(16)
        builder.append("&statisticsNo=")
        builder.append(AppInfoUtils.channelCodeFor(context))
        builder.append("&terminal=")
        builder.append("android")
        builder.append("&AccessToken=")
        builder.append(if (!TextUtils.isEmpty(AppConfig.EMPTY_STRING)) AppConfig.EMPTY_STRING else SystemUserCache.getInstance()?.token ?: "")
        builder.append("&AccessId=")
        builder.append(AppEnvironment.getConfig("ACCESS_ID"))
        builder.append("&userId=")
        // With no cached user the expression is null, and StringBuilder writes the text null.
        builder.append(SystemUserCache.getInstance()?.id)
    }

    /**
     * 打开通用 Tab 列表页
     */
    fun openIndicatorPage(context: Context?, url: String?, title: String?, msg: String?) {
        if (url == null) {
            return
        } else {
            val targetActivity = "/appCenter/AppCommonIndicatorActivity"
            // Reads only the text between the first ? and any second ?.
            val data = url.split("[?]".toRegex()).toTypedArray()[1]
            val params = data.split("&".toRegex())
                .toTypedArray()
            val bundle = Bundle()
            bundle.putString("title", title)
            bundle.putString("selectSelling", msg)
            // title and selectSelling are written before the query pairs, so a pair with the same
            // key overwrites them: with url a?title=X, the title extra becomes X.
            for (value in params) {
                val keyValues = value.split("=".toRegex())
                    .toTypedArray()
                if (keyValues.size > 1) bundle.putString(keyValues[0], keyValues[1])
            }

            RouterHelper.navigate(bundle, targetActivity)
        }
    }


    private fun isNumeric(str: String): Boolean {
        return Pattern.compile("[0-9]*").matcher(str).matches()
    }


    /**
     * Reads the market list cached under market_list as JSON. It picks the first entry, in list
     * order, whose storePackageName is installed, so the list order sets the priority. A missing
     * cache or an empty list returns silently; no installed match ends in a warning toast.
     */
    private fun openInstalledMarket(context: Context) {

        val marketListStr = CacheManager.getInstance(context).getString("market_list")
        if (marketListStr == null) {
            return
        }
        val marketModels: List<ApplicationMarketEntity> =
            Gson().fromJson(marketListStr, MarketListTypeToken().type)
        if (ListUtils.isEmpty(marketModels)) {
            return
        }

        val packageInfos = context.packageManager.getInstalledPackages(0)
        for (model in marketModels) {
            for (info in packageInfos) {
                if (TextUtils.equals(model.storePackageName, info.packageName)) {
                    // Opens the detail page for the entry's bamenPackageName in the matched store,
                    // and stops at this first match.
                    openMarketDetail(model.bamenPackageName, model.storePackageName, context)
                    return
                }
            }
        }
        ToastUtils.showWarningToast(context, "您的手机没有安装Android应用市场")
    }

    private fun openMarketDetail(bamenPackageName: String?, storePackageName: String?, context: Context) {
        try {
            val uri = Uri.parse("market://details?id=$bamenPackageName")
            val intent = Intent(Intent.ACTION_VIEW, uri)
            intent.setPackage(storePackageName)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        } catch (e: Exception) {
            ToastUtils.showWarningToast(context, "您的手机没有安装Android应用市场")
        }

    }

    /**
     * A named TypeToken subclass keeps the List element type available at runtime. Gson needs that
     * to build ApplicationMarketEntity objects rather than generic maps.
     */
    private class MarketListTypeToken : TypeToken<List<ApplicationMarketEntity>>()

    /**
     * Builds the OEM apply URL with type, id and appId as query parameters and opens it in the
     * internal web view. Because that URL already contains ?, buildPlatformUrl adds its parameters
     * with &, giving …?type=1&id=2&appId=3&platformId=4…. A fixed label is passed as the tip-off
     * id.
     */
    fun openGiftApplyPage(context: Context?, type: Int, Id: Int, appId: Int) {
        openWebView(
            context,
            AppConfig.OEM_APPLY_URL + "?type=" + type + "&id=" + Id + "&appId=" + appId,
            1,
            "礼包申请"
        )
    }
}
