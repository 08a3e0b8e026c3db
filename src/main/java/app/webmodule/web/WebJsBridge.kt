/*
 * Exposes native actions to page JavaScript through Android's @JavascriptInterface, mostly by
 * forwarding each call to the WebPageView host, to app-wide helpers, or to route paths through
 * RouterHelper. The WebView calls these methods on a background thread, so anything that changes
 * views is posted with runOnUiThread to private helpers that receive the bridge itself as `t` and
 * reach the host through it. getUserInfo and h5Parameter return null unless
 * AppEnvironment.isOwnPage accepts pageUrl, so the web client must set pageUrl on each page start
 * before the page asks for credentials. Page data is stored in one of two places: PrefsUtils (the
 * SpData methods) or AppConfig.h5StorageMap (the Storage methods), and that map is shared by every
 * bridge instance.
 */
package app.webmodule.web

import android.app.Activity
import android.app.AlertDialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.animation.AnimationUtils
import android.webkit.JavascriptInterface
import androidx.core.content.ContextCompat
import com.torvenix.bamenshenqi.basecommons.base.BaseApplication
import com.torvenix.bamenshenqi.basecommons.eventbus.app.IntentTransactionEvent
import com.torvenix.bamenshenqi.basecommons.utils.SystemUtil
import com.torvenix.bamenshenqi.forum.view.ErrorCallback
import com.torvenix.bamenshenqi.forum.view.LoadingCallback
import com.torvenix.bamenshenqi.forum.view.TimeoutCallback
import com.torvenix.bamenshenqi.mvp.ui.activity.BmWebViewActivity
import com.torvenix.bamenshenqi.mvp.ui.activity.download.DownloadManagerActivity
import com.torvenix.bamenshenqi.webmodule.R
import com.torvenix.downframework.data.entity.AppInfo
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb
import app.common.AppInfoUtils
import app.common.EventTracker
import app.common.PrefsUtils
import app.common.QqUtils
import app.common.ShortcutCreator
import app.common.ShareHelper
import app.common.UpgradeVipDialog
import app.common.RouterHelper
import app.common.ToastUtils
import app.common.JumpRouter
import app.common.HashUtil
import app.common.AppVersionUtils
import app.download.util.CacheManager
import app.download.util.ConvertUtils
import app.download.util.SystemUserCache
import app.config.AppConfig
import app.environment.AppEnvironment
import app.download.install.DownloadInstaller
import app.download.install.DownloadFileUtils
import app.download.install.PackageUtils
import account.local.DeviceUtils
import account.local.ShareHelper as SocialShareUtils
import account.local.StatusBarUtils
import download.cache.AppCache
import org.greenrobot.eventbus.EventBus
import org.json.JSONException
import org.json.JSONObject

/**
 * WebView JS 桥接类，通过 WebPageView 执行具体操作
 */
class WebJsBridge(private val host: WebPageView) {

    /**
     * Epoch seconds taken at the start of the latest h5Parameter call. That call uses this one
     * value for the sign map, the AccessSign hash and the "time" field, so all three agree.
     */
    var lastTime: Long = 0

    /** The address of the page in this bridge's web view, as its client reports each page start. */
    @Volatile
    var pageUrl: String? = null

    /**
     * 微信登录/授权回调
     */
    private val authListener = object : UMAuthListener {
        // authListener is the callback that weChatLogin passes to getPlatformInfo. A cancel clears
        // the loading state and tells the user that binding was cancelled.
        override fun onCancel(platform: SHARE_MEDIA, action: Int) {
            host.hideLoading()
            ToastUtils.showToast(host.getActivity(), "取消绑定")
        }
        // The returned profile map is not read, so a completed authorisation only hides the
        // loading view.
        override fun onComplete(platform: SHARE_MEDIA, action: Int, mMaps: MutableMap<String, String>) {
            host.hideLoading()
        }
        // The throwable is not logged or shown. The user only sees a generic binding-failed toast.
        override fun onError(platform: SHARE_MEDIA, action: Int, throwable: Throwable) {
            host.hideLoading()
            ToastUtils.showToast(host.getActivity(), "绑定失败")
        }
        override fun onStart(platform: SHARE_MEDIA) {
            // When no activity is attached, the text becomes an empty string, so the previous text
            // is cleared rather than left in place.
            host.setShareText(host.getActivity()?.getString(R.string.loading) ?: "")
        }
    }

    companion object {
        /**
         * Both goToRealNameActivity overloads start the real-name screen for a result with this
         * code, so any result handling in the host activity has to compare against this value.
         */
        const val REQUEST_CODE = 1006

        /**
         * Gives callers that use function syntax the same constant.
         */
        fun getRequestCode(): Int = REQUEST_CODE
    }

    // ==================== 日历相关 ====================

    @JavascriptInterface
    fun addCalendarAlarm(currAppointId: String?, currAppName: String?, currAppDate: String?) {
        // The arguments are passed on unchecked, so null ids, names or dates reach the host as
        // they are.
        host.addCalendarAlarm(currAppointId, currAppName, currAppDate)
    }

    @JavascriptInterface
    fun cancelCalendarAlarm(currAppointId: String?, currAppName: String?) {
        // This is the counterpart to addCalendarAlarm and identifies the entry by the same
        // appointment id and name.
        host.cancelCalendarAlarm(currAppointId, currAppName)
    }

    // ==================== QQ 相关 ====================

    @JavascriptInterface
    fun addQQFriend(qqNum: String?) {
        // A non-null qqNum only enables the call. The chat is always opened for
        // AppConfig.CURRENT_CHANNEL_QQ, not for the number the page supplied.
        qqNum?.let { QqUtils.openQqChat(AppConfig.CURRENT_CHANNEL_QQ) }
    }

    @JavascriptInterface
    fun joinQQGroup(key: String?) {
        // The call needs both a non-null key and an attached activity. If either is missing,
        // nothing happens and the page is not told.
        key?.let { groupKey ->
            host.getActivity()?.let { activity -> QqUtils.openQqQrCode(activity, groupKey) }
        }
    }

    /**
     * Asks the system to open the URL in another app and shows a chooser so the user picks the
     * handler.
     */
    @JavascriptInterface
    fun openExternalViewer(url: String?) {
        host.getActivity()?.let { activity ->
            val intent = Intent().apply {
                action = Intent.ACTION_VIEW
                data = Uri.parse(url)
            }
            // Checking resolveActivity first means a URL that no installed app can view produces a
            // toast instead of a failed startActivity.
            if (intent.resolveActivity(activity.packageManager) != null) {
                Log.d("Web.Viewer", "className = ${intent.resolveActivity(activity.packageManager).className}")
                // Wrapping the intent in createChooser shows the picker on every call, even when
                // the user has set a default browser.
                activity.startActivity(Intent.createChooser(intent, "请选择浏览器"))
            } else {
                ToastUtils.showToast("链接错误或无浏览器")
            }
        }
    }

    // ==================== 更新检查 ====================

    @JavascriptInterface
    fun checkVersionUpdate() {
        // Posting to the UI thread is needed because host methods may touch views. reloadPage only
        // calls host.checkVersionUpdate.
        host.getActivity()?.runOnUiThread { reloadPage(this) }
    }

    // ==================== WebView 窗口 ====================

    @JavascriptInterface
    fun closeAllWebAndOpenNewWeb(url: String?) {
        // A null URL is ignored. A non-null URL is opened by addWebView with the flag true,
        // whereas isAddWebView passes false for the same call.
        url?.let {
            host.getActivity()?.runOnUiThread { openUrlInNewWindow(this, it) }
        }
    }

    @JavascriptInterface
    fun closeBmWebViewActivity() {
        // This only clears the host's history, just as giveUp does.
        host.clearHistory()
    }

    @JavascriptInterface
    fun closeCurrentWindow() {
        host.getActivity()?.runOnUiThread { closeWindow(this) }
    }

    @JavascriptInterface
    fun closeLoading() {
        // Switches the load-state layout back to the page content, ending any loading, error or
        // timeout view set by the show methods below.
        host.getLoadService()?.showSuccess()
    }

    // ==================== 剪贴板 ====================

    @JavascriptInterface
    fun copyGameName(remarkname: String?) {
        // Null or empty text never reaches the clipboard. Any other text is copied as plain text
        // with a null label.
        if (!TextUtils.isEmpty(remarkname)) {
            val clipboardManager = host.getActivity()?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            clipboardManager.setPrimaryClip(ClipData.newPlainText(null, remarkname))
        }
    }

    // ==================== 桌面快捷方式 ====================

    @JavascriptInterface
    fun createesktopApp(gameName: String?, gameIcon: String?, appId: String?) {
        // Without an activity the call returns at once. Null arguments become empty strings, and
        // the shortcut always points at host.getUrl(), not at a URL from the page.
        val activity = host.getActivity() ?: return
        ShortcutCreator.instance.createWebShortcut(
            activity,
            appId ?: "",
            gameIcon ?: "",
            gameName ?: "",
            host.getUrl() ?: ""
        )
    }

    // ==================== 考试 ====================

    @JavascriptInterface
    fun examPass() {
        // The cache key depends on whether host.getCurrentUrl() equals "vow", and the user id is
        // appended to it. For example, user 42 gets "vow_is_exam42" or "is_exam42", and with no
        // user, string templating gives "is_examnull".
        val activity = host.getActivity() ?: return
        if (host.getCurrentUrl() == "vow") {
            CacheManager.get(activity).put("vow_is_exam${SystemUserCache.getCurrentUser()?.id}", "1")
        } else {
            CacheManager.get(activity).put("is_exam${SystemUserCache.getCurrentUser()?.id}", "1")
        }
    }

    // ==================== 刷新 ====================

    @JavascriptInterface
    fun finishRefresh(success: Boolean) {
        // Ends the pull-to-refresh animation with the page's success flag. Nothing happens if the
        // host has no refresh layout.
        host.getRefreshLayout()?.finishRefresh(success)
    }

    @JavascriptInterface
    fun finishWebView(finishWebView: Boolean) {
        // The page's flag goes straight into the host's loading state.
        host.setLoading(finishWebView)
    }

    // ==================== 设备信息 ====================

    @JavascriptInterface
    fun getAAID(): String = SystemUtil.getCachedValueI()

    /**
     * These device identifier getters return values from SystemUtil or DeviceUtils directly.
     * Unlike getUserInfo and h5Parameter, they do not check pageUrl.
     */
    @JavascriptInterface
    fun getAndroidID(): String? = DeviceUtils.getAndroidId(BaseApplication.getContext())

    @JavascriptInterface
    fun getIMEI(): String = SystemUtil.getDeviceId(host.getActivity())

    @JavascriptInterface
    fun getMacAddress(): String = SystemUtil.getMacAddress(BaseApplication.getContext())

    @JavascriptInterface
    fun getOAID(): String? = SystemUtil.getCachedValueD()

    @JavascriptInterface
    fun getUUID(): String = SystemUtil.getOrCreateDeviceId(BaseApplication.getContext())

    @JavascriptInterface
    fun getVAID(): String = SystemUtil.getCachedValueH()

    @JavascriptInterface
    fun getUserAgent(): String = SystemUtil.getCachedValueA()

    @JavascriptInterface
    fun getUserInfo(uri: String): String? {
        // Returns null to any page that isOwnPage rejects, so the access secret and token go only
        // to pages the environment accepts.
        if (!AppEnvironment.isOwnPage(pageUrl)) return null
        // The time is in whole seconds, and that same value is both hashed into AccessSign and
        // returned as "time", so the server can recompute the sign.
        val time = System.currentTimeMillis() / 1000
        val userInfo = SystemUserCache.getCurrentUser()
        var result: String? = null
        try {
            val jsonObject = JSONObject()
            // With org.json, putting a null value removes the key, so "userId" is missing from the
            // JSON when no user is cached.
            jsonObject.put("userId", userInfo?.id)
            jsonObject.put("AccessId", AppEnvironment.getConfig("ACCESS_ID"))
            jsonObject.put("AccessSecret", AppEnvironment.getConfig("ACCESS_SECRET"))
            // The global AppConfig.ACCESSTOKEN wins when it is non-empty. Otherwise the cached
            // user's token is used.
            jsonObject.put("AccessToken", if (TextUtils.isEmpty(AppConfig.ACCESSTOKEN)) SystemUserCache.getCurrentUser()?.token else AppConfig.ACCESSTOKEN)
            // AccessSign is md5(md5("bamen" + ACCESS_ID + ":" + uri + ":" + time) +
            // ACCESS_SECRET). For example, uri "/a" at time 1000 hashes "bamen<id>:/a:1000" first,
            // then hashes that digest joined with the secret.
            val accessSign = HashUtil.md5(HashUtil.md5("bamen" + AppEnvironment.getConfig("ACCESS_ID") + ":" + uri + ":" + time) + AppEnvironment.getConfig("ACCESS_SECRET"))
            jsonObject.put("AccessSign", accessSign)
            jsonObject.put("time", time.toString())
            result = jsonObject.toString()
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return result
    }

    /**
     * Despite its name, this returns host.getWebViewCount().
     */
    @JavascriptInterface
    fun getNoticeId(): Int = host.getWebViewCount()

    /**
     * Reads the size of the host's web view list directly, rather than calling getWebViewCount.
     */
    @JavascriptInterface
    fun getOpenWebViewCount(): Int = host.getWebViews().size

    /**
     * Tells the page whether the "sandbox_environment" flag is set in PrefsUtils.
     */
    @JavascriptInterface
    fun getSandBoxEnvironment(): Boolean = PrefsUtils.getFlag("sandbox_environment")

    // ==================== WebView 相关 ====================

    @JavascriptInterface
    fun giveUp() {
        host.clearHistory()
    }

    @JavascriptInterface
    fun goAppDetailCurrentItem(appId: Int, code: String?) {
        // The int appId is sent as a string because the detail route reads "appId" as a string.
        // Here it travels together with the page's code.
        val bundle = Bundle()
        bundle.apply {
            putString("appId", appId.toString())
            putString("code", code)
        }
        RouterHelper.navigate(bundle, "/appCenter/BmAppDetailActivity")
    }

    @JavascriptInterface
    fun goBackCount(count: Int) {
        // Page removal changes the view container, so it must run on the UI thread. See
        // goBackPages for how the count is handled.
        host.getActivity()?.runOnUiThread { goBackPages(this, count) }
    }

    @JavascriptInterface
    fun goBmMoreActivity(title: String?, manageDataId: String?) {
        // The route reads manageDataId under the key "manage_dataid".
        val bundle = Bundle()
        bundle.apply {
            putString("title", title)
            putString("manage_dataid", manageDataId)
        }
        RouterHelper.navigate(bundle, "/appCenter/BmMoreActivity")
    }

    @JavascriptInterface
    fun goBmTransactionFragment() {
        // host.clearHistory is called at once on the bridge thread. Only the EventBus post is
        // deferred to the UI thread.
        host.clearHistory()
        host.getActivity()?.runOnUiThread { postTransactionEvent() }
    }

    @JavascriptInterface
    fun goCommodityDetailsActivity(goodsId: String?) {
        val bundle = Bundle()
        // The goods id travels under the generic key "id".
        bundle.putString("id", goodsId)
        RouterHelper.navigate(bundle, "/transaction/CommodityDetailsActivity")
    }

    @JavascriptInterface
    fun appDownload(
        downloadUrl: String?,
        appName: String?,
        icon: String?,
        appId: Long,
        packageName: String?,
        versionCode: String?
    ) {
        // A null versionCode becomes 0. Otherwise ConvertUtils.toInt is given 0 as its default.
        val version = if (versionCode != null) ConvertUtils.toInt(versionCode, 0) else 0
        // If the app id is already in AppCache, the cached AppInfo is downloaded and every field
        // the page supplied is ignored.
        val appInfo = if (AppCache.contains(appId)) {
            AppCache.get(appId)
        } else {
            AppInfo().apply {
                setDownloadUrl(downloadUrl)
                setAppname(appName)
                // The save path is the download base directory plus the name built from appName
                // and appId, with ".apk" appended.
                setApksavedpath(DownloadFileUtils.baseDirWithSeparator + DownloadInstaller.buildApkFileName(appName, appId) + ".apk")
                setIcon(icon)
                setAppid(appId)
                setApppackagename(packageName)
                setVersioncode(version)
            }
        }
        // Hands the AppInfo to DownloadInstaller with both optional arguments null.
        DownloadInstaller.startDownload(host.getActivity(), appInfo, null, null)
    }

    @JavascriptInterface
    fun goDownloadManagerDownloadApp(
        downloadUrl: String?,
        appName: String?,
        icon: String?,
        appId: Long,
        packageName: String?,
        versionCode: String?,
        isCheckNetwork: Boolean
    ) {
        // Unlike appDownload, this passes the raw fields to DownloadManagerActivity as extras.
        // versionCode stays a string, and isWebViewDownload is always true.
        val intent = Intent(host.getActivity(), DownloadManagerActivity::class.java).apply {
            putExtra("downloadUrl", downloadUrl)
            putExtra("appName", appName)
            putExtra("icon", icon)
            putExtra("appId", appId)
            putExtra("packageName", packageName)
            putExtra("versionCode", versionCode)
            putExtra("isCheckNetwork", isCheckNetwork)
            putExtra("isWebViewDownload", true)
        }
        host.getActivity()?.startActivity(intent)
    }

    @JavascriptInterface
    fun goLeadingTheWayActivity() {
        RouterHelper.navigate("/userCenter/LeadingTheWayActivity")
    }

    @JavascriptInterface
    fun goPostCommentActivity(appId: Int) {
        val bundle = Bundle()
        bundle.apply {
            // appId is sent as an int here, whereas the detail routes send it as a string.
            // isWebView marks that the comment screen was opened from a page.
            putInt("appId", appId)
            putBoolean("isWebView", true)
        }
        RouterHelper.navigate(bundle, "/appCenter/PostCommentActivity")
    }

    @JavascriptInterface
    fun goThreeLevelClassificationActivity(title: String?, code: String?, selectName: String?) {
        val bundle = Bundle()
        bundle.apply {
            putString("title", title)
            putString("code", code)
            // selectName is stored under the key "selectSelling", not under its own name.
            putString("selectSelling", selectName)
        }
        RouterHelper.navigate(bundle, "/appCenter/ThreeLevelClassificationActivity")
    }

    @JavascriptInterface
    fun goToActivity(clzName: String?) {
        clzName?.let {
            try {
                // Acts as an allow-list of class names. Older names are mapped to current ones,
                // current names pass through unchanged, and any other value hits `else -> return`,
                // which leaves goToActivity without starting anything. For example, the
                // welfare-package TaskCenterActivity name becomes the appcenter TaskCenterActivity
                // name.
                val newClzName = when (it) {
                    "com.torvenix.welfare.mvp.view.activity.SignTaskActivity" ->
                        "com.torvenix.bamenshenqi.appcenter.ui.activity.SignTaskActivity"
                    "com.torvenix.membercenter.mvp.view.activity.GrowthValueDetailActivity" ->
                        "com.torvenix.bamenshenqi.usercenter.ui.activity.IntegralDetailedActivity"
                    "com.torvenix.welfare.mvp.view.activity.TaskCenterActivity" ->
                        "com.torvenix.bamenshenqi.appcenter.ui.activity.TaskCenterActivity"
                    "com.torvenix.membercenter.mvp.view.activity.IntegralDetailedActivity" ->
                        "com.torvenix.bamenshenqi.usercenter.ui.activity.IntegralDetailedActivity"
                    "com.torvenix.bamenshenqi.mvp.ui.activity.user.RedCardVoucherActivity" ->
                        "com.torvenix.bamenshenqi.mvp.ui.activity.user.CouponPackageActivity"
                    "com.torvenix.bamenshenqi.mvp.ui.activity.user.LoginActivity" ->
                        "com.torvenix.bamenshenqi.mvp.ui.activity.user.LoginActivity"
                    "com.torvenix.welfare.mvp.view.activity.NewerWelfareActivity" ->
                        "com.torvenix.bamenshenqi.welfarecenter.ui.activity.NewerWelfareActivity"
                    "com.torvenix.bamenshenqi.appcenter.ui.activity.SignTaskActivity",
                    "com.torvenix.bamenshenqi.usercenter.ui.activity.IntegralDetailedActivity",
                    "com.torvenix.bamenshenqi.appcenter.ui.activity.TaskCenterActivity",
                    "com.torvenix.bamenshenqi.mvp.ui.activity.user.CouponPackageActivity",
                    "com.torvenix.bamenshenqi.welfarecenter.ui.activity.NewerWelfareActivity" -> it
                    else -> return
                }
                // Without an activity, nothing is started even when the class name was accepted.
                val activity = host.getActivity()
                activity?.let {
                    // If a mapped class is not present in the app, the lookup throws
                    // ClassNotFoundException. That exception is caught below and only its trace is
                    // printed.
                    val clazz = Class.forName(newClzName)
                    val intent = Intent().apply {
                        setClass(it, clazz)
                    }
                    it.startActivity(intent)
                }
            } catch (e: ClassNotFoundException) {
                e.printStackTrace()
            }
        }
    }

    @JavascriptInterface
    fun goToBmInvitingFriendsActivity() {
        RouterHelper.navigate("/userCenter/InvitingFriendsActivity")
    }

    @JavascriptInterface
    fun goToBmRechargeActivity() {
        RouterHelper.navigate("/userCenter/BmRechargeActivity")
    }

    @JavascriptInterface
    fun goToBmShoppingActivity() {
        // The mall page opens in a new BmWebViewActivity with AppConfig.MALL_URL and a fixed
        // title, not in this bridge's host.
        val intent = Intent(host.getActivity(), BmWebViewActivity::class.java).apply {
            putExtra("webUrl", AppConfig.MALL_URL)
            putExtra("title", "平台币商城")
        }
        host.getActivity()?.startActivity(intent)
    }

    @JavascriptInterface
    fun goToBmTaskCenterActivity() {
        // This opens the EarnBeansCenterActivity route, not a route named after task centre.
        RouterHelper.navigate("/userCenter/EarnBeansCenterActivity")
    }

    @JavascriptInterface
    fun goToBmVoucherAcquisitionActivity(appId: String?, taurusGameId: String?) {
        val bundle = Bundle()
        bundle.apply {
            putString("appId", appId)
            putString("taurusGameId", taurusGameId)
        }
        RouterHelper.navigate(bundle, "/appCenter/VoucherAcquisitionActivity")
    }

    @JavascriptInterface
    fun goToDetailActivity(appId: Int, packageName: String?, name: String?, downloadUrl: String?) {
        // Uses the same detail route as goAppDetailCurrentItem, but sends only appId as a string
        // and no code.
        val bundle = Bundle()
        bundle.putString("appId", appId.toString())
        RouterHelper.navigate(bundle, "/appCenter/BmAppDetailActivity")
    }

    @JavascriptInterface
    fun goToMyAssetsActivity() {
        RouterHelper.navigate("/userCenter/MyAssetsActivity")
    }

    @JavascriptInterface
    fun goToRealNameActivity(moduleCode: String?, authenticationType: Int) {
        val bundle = Bundle()
        bundle.apply {
            putString("moduleCode", moduleCode)
            putInt("authentication_type", authenticationType)
        }
        // Starting for a result requires an activity, so the call does nothing when the host has
        // none.
        host.getActivity()?.let { activity ->
            RouterHelper.navigate(activity, bundle, REQUEST_CODE, "/userCenter/RealNameActivity")
        }
    }

    @JavascriptInterface
    fun goToRebateActivity() {
        RouterHelper.navigate("/userCenter/RebateActivity")
    }

    @JavascriptInterface
    fun goTransactionDetailsActivity(id: String?, status: String?, orderNo: String?) {
        // transactionIn is always true for details opened from a page.
        val bundle = Bundle()
        bundle.apply {
            putString("id", id)
            putString("status", status)
            putString("orderNo", orderNo)
            putBoolean("transactionIn", true)
        }
        RouterHelper.navigate(bundle, "/transaction/TransactionDetailsActivity")
    }

    @JavascriptInterface
    fun h5Parameter(uri: String, params: String): String? {
        // Uses the same pageUrl check as getUserInfo, so other pages get null.
        if (!AppEnvironment.isOwnPage(pageUrl)) return null
        val nameValuePairs = hashMapOf<String, String>()
        // Splits "a=1&b=2" into a=1 and b=2. A pair without "=" is dropped, "a=1=2" keeps only
        // "1", and a repeated key keeps its last value.
        if (!TextUtils.isEmpty(params)) {
            for (param in params.split("&")) {
                val str = param.split("=")
                if (str.size > 1) {
                    nameValuePairs[str[0]] = str[1]
                }
            }
        }
        lastTime = System.currentTimeMillis() / 1000
        // With no user, `?.id.toString()` gives the string "null", and that string is what gets
        // signed.
        nameValuePairs["userId"] = SystemUserCache.getCurrentUser()?.id.toString()
        nameValuePairs["time"] = lastTime.toString()

        // For example, params "page=2" for user 7 at time 1000 signs the map {page=2, userId=7,
        // time=1000}. The JSON then carries both AccessSign and that map's sign.
        var strData: JSONObject
        return try {
            val activity = host.getActivity()
            // The let yields null when no activity is attached, so the page receives null in that
            // case as well as when the JSON fails.
            activity?.let {
                // Same AccessSign formula as getUserInfo, built from lastTime so it matches the
                // "time" and sign fields.
                val planText = HashUtil.md5(HashUtil.md5("bamen" + AppEnvironment.getConfig("ACCESS_ID") + ":" + uri + ":" + lastTime) + AppEnvironment.getConfig("ACCESS_SECRET"))
                strData = JSONObject()
                strData.put("AccessId", AppEnvironment.getConfig("ACCESS_ID"))
                strData.put("AccessToken", if (TextUtils.isEmpty(AppConfig.ACCESSTOKEN)) (SystemUserCache.getCurrentUser()?.token ?: "") else AppConfig.ACCESSTOKEN)
                strData.put("AccessSign", planText)
                // The values from here on are fixed platform and product constants sent with every
                // call. Only the channel code, the source string and the package name depend on
                // the installed app.
                strData.put("appId", "0")
                strData.put("taurusAppId", AppEnvironment.getConfig("TAURUS_APP_ID"))
                strData.put("userId", SystemUserCache.getCurrentUser()?.id)
                strData.put("sign", HashUtil.sign(nameValuePairs))
                strData.put("time", lastTime.toString())
                strData.put("platformId", 4)
                strData.put("platformSource", "2")
                strData.put("productId", 16)
                strData.put("terminal", "android")
                strData.put("statisticsNo", AppInfoUtils.channelCodeFor(host.getActivity()))
                // Builds source as "HONGGUO_" plus the app name, an underscore, and the version
                // name, all read from the attached activity.
                strData.put("source", "HONGGUO_" + AppVersionUtils.getAppName(it) + "_" + AppVersionUtils.getVersionName(it))
                strData.put("packageName", AppVersionUtils.getPackageName(it))
                strData.put("childUserId", "0")
                strData.toString()
            }
        } catch (e: JSONException) {
            e.printStackTrace()
            null
        }
    }

    @JavascriptInterface
    fun hideHead() {
        // Changes view visibility, so the work is posted to the UI thread.
        host.getActivity()?.runOnUiThread { hideHeadLayout(this) }
    }

    @JavascriptInterface
    fun isAddWebView(url: String?) {
        // Empty URLs are skipped. Other URLs are opened by addWebView with the flag false, unlike
        // closeAllWebAndOpenNewWeb.
        if (!TextUtils.isEmpty(url)) {
            host.getActivity()?.runOnUiThread { openUrl(url, this) }
        }
    }

    // ==================== URL 跳转 ====================

    @JavascriptInterface
    fun jumpToPage(jumpUrl: String?) {
        // The jump URL is handed to JumpRouter unchanged, with a null third argument.
        JumpRouter.openJumpUrl(host.getActivity(), jumpUrl, null)
    }

    @JavascriptInterface
    fun launchApp(packageName: String?) {
        // Empty package names are skipped. Launching is left to PackageUtils.
        if (!TextUtils.isEmpty(packageName)) {
            PackageUtils.launchApp(host.getActivity(), packageName)
        }
    }

    @JavascriptInterface
    fun onKeyDown(backShowOrHideImage: Boolean, backPhysic: Boolean, backImage: Boolean) {
        // backImage sets full screen and backShowOrHideImage enables back handling. The suspension
        // view is then shown exactly when host.isShowing() is true.
        host.setFullScreen(backImage)
        host.setBackEnabled(backShowOrHideImage)
        host.setSuspensionVisible(host.isShowing())
    }

    /**
     * Reports host.isLoaded() to the page.
     */
    @JavascriptInterface
    fun persisted(): Boolean = host.isLoaded()

    @JavascriptInterface
    fun byKeyRemoveH5SpData(key: String?) {
        // Removes a key written by setH5SpData.
        PrefsUtils.removePref(key)
    }

    @JavascriptInterface
    fun checkApkInstall(packageName: String?): Boolean {
        // An empty or null package name gives false without asking PackageUtils.
        return if (!TextUtils.isEmpty(packageName)) {
            PackageUtils.isInstalled(host.getActivity(), packageName)
        } else false
    }

    /**
     * Returns null when no user is cached.
     */
    @JavascriptInterface
    fun getContactInformation(): String? = SystemUserCache.getCurrentUser()?.contactInformation

    // ==================== H5 存储 ====================

    @JavascriptInterface
    fun getH5SpData(key: String?): String {
        // Reads from the same PrefsUtils store that setH5SpData writes to.
        return PrefsUtils.getString(key)
    }

    @JavascriptInterface
    fun getH5Storage(key: String?): String {
        // A missing key gives an empty string, never null.
        return AppConfig.h5StorageMap[key] ?: ""
    }

    @JavascriptInterface
    fun setH5SpData(key: String?, value: String?) {
        // An empty key is ignored, but a null value is still passed on to PrefsUtils.
        if (!TextUtils.isEmpty(key)) {
            PrefsUtils.putStringPref(key, value)
        }
    }

    @JavascriptInterface
    fun setH5Storage(key: String?, value: String?) {
        if (!TextUtils.isEmpty(key)) {
            // The `!!` cannot fail at this point because isEmpty already returned false for a null
            // key.
            AppConfig.h5StorageMap[key!!] = value
        }
    }

    @JavascriptInterface
    fun removeH5StorageByKey(key: String?) {
        // Removing an absent or null key changes nothing.
        AppConfig.h5StorageMap.remove(key)
    }

    @JavascriptInterface
    fun removeAllStorage() {
        // Clears the map for every page and bridge, because the map lives on AppConfig.
        AppConfig.h5StorageMap.clear()
    }

    // ==================== ActionBar 设置 ====================

    @JavascriptInterface
    fun setActionBarBackgroundColor(s: String?) {
        // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB". A string it rejects
        // ends the call silently before anything is posted to the UI thread.
        val color = try {
            Color.parseColor(s)
        } catch (e: IllegalArgumentException) {
            return
        }
        host.getActivity()?.runOnUiThread { host.getBamenActionBar()?.setActionBarBackgroundColor(color) }
    }

    @JavascriptInterface
    fun setActionBarBackgroundDrawable(startColor: String, endColor: String, type: Int) {
        // If either colour is invalid, the whole call is abandoned, so the page never gets a
        // half-built gradient.
        val colors = try {
            intArrayOf(Color.parseColor(startColor), Color.parseColor(endColor))
        } catch (e: IllegalArgumentException) {
            return
        }
        val gradientDrawable = GradientDrawable().apply {
            // type 1 draws top to bottom. Any other value draws left to right.
            orientation = if (type == 1) GradientDrawable.Orientation.TOP_BOTTOM
            else GradientDrawable.Orientation.LEFT_RIGHT
            setColors(colors)
        }
        host.getActivity()?.runOnUiThread { host.getBamenActionBar()?.setParentViewDrawable(gradientDrawable) }
    }

    @JavascriptInterface
    fun setActionBarMiddleTitle(title: String?) {
        // The middle title is always drawn in the black colour resource.
        host.getActivity()?.runOnUiThread { setActionBarTitle(this, title) }
    }

    @JavascriptInterface
    fun setActionBarRightTitle(rightTitle: String?) {
        host.getActivity()?.let { activity ->
            activity.runOnUiThread {
                // See applyRightTitle for how empty text falls back to the share icon.
                applyRightTitle(rightTitle, this, activity)
            }
        }
    }

    @JavascriptInterface
    fun setActionBarRightTitleAndColor(rightTitle: String?) {
        host.getActivity()?.let { activity ->
            activity.runOnUiThread {
                // Same as setActionBarRightTitle, but a non-empty title is drawn in main_color.
                applyRightTitleColor(rightTitle, this, activity)
            }
        }
    }

    @JavascriptInterface
    fun setActionBarRightTitleAndUrl(rightTitle: String?, url: String) {
        host.getActivity()?.let { activity ->
            activity.runOnUiThread {
                // Same as setActionBarRightTitle, but a non-empty title also passes url to
                // host.setTitle.
                applyRightTitleWithUrl(rightTitle, this, url, activity)
            }
        }
    }

    @JavascriptInterface
    fun setContactInformation(contact: String?) {
        // Stores the page's contact value in SystemUserCache, where getContactInformation reads it
        // back.
        SystemUserCache.setContactInformation(contact)
    }

    // ==================== 刷新 ====================

    @JavascriptInterface
    fun setEnableRefresh(enabled: Boolean) {
        // Lets the page turn pull-to-refresh on or off. Nothing happens if the host has no refresh
        // layout.
        host.getRefreshLayout()?.setEnableRefresh(enabled)
    }

    @JavascriptInterface
    fun setOrientation(z: Boolean) {
        // true follows the device sensor, and false locks the screen to portrait.
        if (z) host.getActivity()?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
        else host.getActivity()?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    @JavascriptInterface
    fun setStatusBarBackgroundColor(color: String) {
        // An unparsable colour ends the call before the status bar is touched.
        val statusColor = try {
            Color.parseColor(color)
        } catch (e: IllegalArgumentException) {
            return
        }
        host.getActivity()?.runOnUiThread {
            // The colour is applied first, and then the status bar is always switched to light
            // mode.
            StatusBarUtils.setStatusBarColor(host.getActivity(), statusColor, 0)
            StatusBarUtils.setStatusBarLight(host.getActivity(), true)
        }
    }

    // ==================== 分享 ====================

    @JavascriptInterface
    fun share(title: String?, content: String?, url: String?, imgUrl: String?) {
        // The panel always offers these five platforms, whatever the page sends.
        val shareList = arrayOf(SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SINA)
        val shareListener = object : UMShareListener {
            override fun onCancel(platform: SHARE_MEDIA) {
                val activity = host.getActivity() ?: return
                // Cancel and success are both tracked with the platform name as the event label.
                EventTracker.trackEventWithLabel(activity, "活动页面_分享取消", platform.name)
                ToastUtils.showToast(activity, "分享取消")
            }
            override fun onError(p0: SHARE_MEDIA?, p1: Throwable?) {
                // Errors are only handed to ShareHelper.checkShareAppInstalled. No toast is shown
                // here.
                ShareHelper.checkShareAppInstalled(host.getActivity(), p0)
            }
            override fun onResult(platform: SHARE_MEDIA) {
                val activity = host.getActivity() ?: return
                EventTracker.trackEventWithLabel(activity, "活动页面_分享成功", platform.name)
                ToastUtils.showToast(activity, "分享成功")
                // The platform name becomes the header title only when the host has a URL and a
                // user is cached.
                if (host.getUrl() != null && null != SystemUserCache.getCurrentUser()) {
                    host.setHeaderTitle(platform.name)
                }
            }
            override fun onStart(p0: SHARE_MEDIA?) {}
        }
        // The share card is built from the page's URL, title, image URL and description.
        val umWeb = UMWeb(url).apply {
            setTitle(title)
            setThumb(UMImage(host.getActivity(), imgUrl))
            setDescription(content)
        }
        ShareAction(host.getActivity())
            .setDisplayList(*shareList)
            .setCallback(shareListener)
            .withMedia(umWeb)
            .open()
    }

    @JavascriptInterface
    fun shareQq(title: String?, content: String?, url: String?, imgUrl: String?) {
        // Shares straight to SHARE_MEDIA.QQ without a panel. The three sharers below differ only
        // in their SHARE_MEDIA value, and all four send success and cancel to
        // ShareHelper.instance.
        SocialShareUtils.getInstance().share(host.getActivity(), SHARE_MEDIA.QQ, title, content, imgUrl, url, object : SocialShareUtils.ShareCallback {
            override fun onResult(media: SHARE_MEDIA?) {
                ShareHelper.instance.onShareSuccess(host.getActivity())
            }

            override fun onError(media: SHARE_MEDIA?) {
                ShareHelper.checkShareAppInstalled(host.getActivity(), media)
            }

            override fun onCancel(media: SHARE_MEDIA?) {
                ShareHelper.instance.onShareCancel(host.getActivity())
            }
        })
    }

    @JavascriptInterface
    fun shareQzone(title: String?, content: String?, url: String?, imgUrl: String?) {
        // Same as shareQq, but targets SHARE_MEDIA.QZONE.
        SocialShareUtils.getInstance().share(host.getActivity(), SHARE_MEDIA.QZONE, title, content, imgUrl, url, object : SocialShareUtils.ShareCallback {
            override fun onResult(media: SHARE_MEDIA?) {
                ShareHelper.instance.onShareSuccess(host.getActivity())
            }

            override fun onError(media: SHARE_MEDIA?) {
                ShareHelper.checkShareAppInstalled(host.getActivity(), media)
            }

            override fun onCancel(media: SHARE_MEDIA?) {
                ShareHelper.instance.onShareCancel(host.getActivity())
            }
        })
    }

    @JavascriptInterface
    fun shareWeixin(title: String?, content: String?, url: String?, imgUrl: String?) {
        // Same as shareQq, but targets SHARE_MEDIA.WEIXIN.
        SocialShareUtils.getInstance().share(host.getActivity(), SHARE_MEDIA.WEIXIN, title, content, imgUrl, url, object : SocialShareUtils.ShareCallback {
            override fun onResult(media: SHARE_MEDIA?) {
                ShareHelper.instance.onShareSuccess(host.getActivity())
            }

            override fun onError(media: SHARE_MEDIA?) {
                ShareHelper.checkShareAppInstalled(host.getActivity(), media)
            }

            override fun onCancel(media: SHARE_MEDIA?) {
                ShareHelper.instance.onShareCancel(host.getActivity())
            }
        })
    }

    @JavascriptInterface
    fun shareWeixinCircle(title: String?, content: String?, url: String?, imgUrl: String?) {
        // Same as shareQq, but targets SHARE_MEDIA.WEIXIN_CIRCLE.
        SocialShareUtils.getInstance().share(host.getActivity(), SHARE_MEDIA.WEIXIN_CIRCLE, title, content, imgUrl, url, object : SocialShareUtils.ShareCallback {
            override fun onResult(media: SHARE_MEDIA?) {
                ShareHelper.instance.onShareSuccess(host.getActivity())
            }

            override fun onError(media: SHARE_MEDIA?) {
                ShareHelper.checkShareAppInstalled(host.getActivity(), media)
            }

            override fun onCancel(media: SHARE_MEDIA?) {
                ShareHelper.instance.onShareCancel(host.getActivity())
            }
        })
    }

    @JavascriptInterface
    fun showError() {
        // Swaps the load-state layout to the error view. closeLoading switches it back.
        host.getLoadService()?.showCallback(ErrorCallback::class.java)
    }

    @JavascriptInterface
    fun showHead() {
        host.getActivity()?.runOnUiThread { showHeadLayout(this) }
    }

    @JavascriptInterface
    fun showLoading() {
        // Shows the loading view until closeLoading, showError or showTimeout replaces it.
        host.getLoadService()?.showCallback(LoadingCallback::class.java)
    }

    @JavascriptInterface
    fun showTimeout() {
        // Shows the timeout view in the same load-state layout.
        host.getLoadService()?.showCallback(TimeoutCallback::class.java)
    }

    @JavascriptInterface
    fun showTipsDialog(title: String?, content: String?, btnTxt: String?) {
        // A plain system dialog whose single button only dismisses it.
        val builder = AlertDialog.Builder(host.getActivity())
        builder.setTitle(title)
        builder.setMessage(content)
        builder.setPositiveButton(btnTxt) { dialog, _ -> dialog.dismiss() }
        builder.create().show()
    }

    @JavascriptInterface
    fun showToast(content: String?) {
        ToastUtils.showToast(host.getActivity(), content)
    }

    @JavascriptInterface
    fun showUpgradeVip(totalRechargeStr: String?, userGrowthValue: String?, growthValue: String?, welfareType: String?) {
        // The dialog must be built on the UI thread. Note the argument order: welfareType goes
        // before growthValue.
        host.getActivity()?.runOnUiThread {
            showUpgradeVipDialog(this, totalRechargeStr, userGrowthValue, welfareType, growthValue)
        }
    }

    // ==================== 微信 ====================

    @JavascriptInterface
    fun weChatLogin() {
        // getPlatformInfo is only requested when SHARE_MEDIA.WEIXIN is installed. Otherwise the
        // user is asked to install the client.
        if (UMShareAPI.get(host.getActivity()).isInstall(host.getActivity(), SHARE_MEDIA.WEIXIN)) {
            UMShareAPI.get(host.getActivity()).getPlatformInfo(host.getActivity(), SHARE_MEDIA.WEIXIN, authListener)
        } else {
            ToastUtils.showToast(host.getActivity(), "请先安装微信客户端")
        }
    }

    @JavascriptInterface
    fun goToRebateActivity(index: Int, currentItem: Int) {
        val bundle = Bundle()
        // The index is sent as a string under "indicatorIndex".
        bundle.putString("indicatorIndex", index.toString())
        RouterHelper.navigate(bundle, "/userCenter/RebateActivity")
    }

    @JavascriptInterface
    fun goToRealNameActivity() {
        // Fixed module code and authentication type 1, sent with the same REQUEST_CODE as the
        // other overload.
        host.getActivity()?.let { activity ->
            val bundle = Bundle()
            bundle.apply {
                putString("moduleCode", "exchange_real_name_type")
                putInt("authentication_type", 1)
            }
            RouterHelper.navigate(activity, bundle, REQUEST_CODE, "/userCenter/RealNameActivity")
        }
    }

    // ==================== 私有辅助方法 ====================

    private fun postTransactionEvent() {
        // Whatever subscribes to IntentTransactionEvent on the default EventBus takes over from
        // here.
        EventBus.getDefault().post(IntentTransactionEvent())
    }

    private fun hideHeadLayout(t: WebJsBridge) {
        // When the host has no BamenActionBar, the binding's headLayout is hidden instead.
        // showHeadLayout mirrors this.
        if (t.host.getBamenActionBar() == null) {
            t.host.getWebViewBinding()?.headLayout?.visibility = View.GONE
        } else {
            t.host.getBamenActionBar()?.visibility = View.GONE
        }
    }

    private fun showHeadLayout(t: WebJsBridge) {
        // Uses the same fallback as hideHeadLayout, so the view that was hidden is the one shown
        // again.
        if (t.host.getBamenActionBar() == null) {
            t.host.getWebViewBinding()?.headLayout?.visibility = View.VISIBLE
        } else {
            t.host.getBamenActionBar()?.visibility = View.VISIBLE
        }
    }

    private fun reloadPage(t: WebJsBridge) {
        t.host.checkVersionUpdate()
    }

    private fun closeWindow(t: WebJsBridge) {
        t.host.closeWindow()
    }

    private fun setActionBarTitle(t: WebJsBridge, s: String?) {
        // The colour resource is fixed, so the page can set only the text.
        t.host.getBamenActionBar()?.setMiddleTitleAndColorRes(s, R.color.black_000000)
    }

    private fun applyRightTitle(s: String?, t: WebJsBridge, activity: Activity) {
        // Non-empty text replaces the right button. Empty text clears the text, and only when the
        // host has suspension-ball or share info does it put the share icon back. Without either,
        // the right side is left empty.
        if (!TextUtils.isEmpty(s)) {
            t.host.getBamenActionBar()?.setRightTitle(s)
            t.host.getBamenActionBar()?.rightBtn?.visibility = View.GONE
        } else {
            t.host.getBamenActionBar()?.setRightTitle("")
            if (t.host.getSuspensionBallInfo() == null && t.host.getShareInfo() == null) return
            val drawable = ContextCompat.getDrawable(activity, R.drawable.fenxiang_bai)
            t.host.getBamenActionBar()?.setRightBtnResource(drawable)
        }
    }

    private fun applyRightTitleColor(s: String?, t: WebJsBridge, activity: Activity) {
        // Same branching as applyRightTitle, except the text is drawn in main_color.
        if (!TextUtils.isEmpty(s)) {
            t.host.getBamenActionBar()?.setRightTitleAndColorRes(s, R.color.main_color)
            t.host.getBamenActionBar()?.rightBtn?.visibility = View.GONE
        } else {
            t.host.getBamenActionBar()?.setRightTitle("")
            if (t.host.getSuspensionBallInfo() == null && t.host.getShareInfo() == null) return
            val drawable = ContextCompat.getDrawable(activity, R.drawable.fenxiang_bai)
            t.host.getBamenActionBar()?.setRightBtnResource(drawable)
        }
    }

    private fun applyRightTitleWithUrl(s: String?, t: WebJsBridge, url: String, activity: Activity) {
        // Same branching as applyRightTitle. Only the non-empty branch passes url to
        // host.setTitle.
        if (!TextUtils.isEmpty(s)) {
            t.host.getBamenActionBar()?.setRightTitle(s)
            t.host.setTitle(url)
            t.host.getBamenActionBar()?.rightBtn?.visibility = View.GONE
        } else {
            t.host.getBamenActionBar()?.setRightTitle("")
            if (t.host.getSuspensionBallInfo() == null && t.host.getShareInfo() == null) return
            val drawable = ContextCompat.getDrawable(activity, R.drawable.fenxiang_bai)
            t.host.getBamenActionBar()?.setRightBtnResource(drawable)
        }
    }

    private fun openUrl(url: String?, t: WebJsBridge) {
        // The flag false is what separates this from openUrlInNewWindow.
        url?.let { t.host.addWebView(it, false) }
    }

    private fun openUrlInNewWindow(t: WebJsBridge, url: String) {
        // Passes true to addWebView. The host decides what that flag means.
        t.host.addWebView(url, true)
    }

    private fun goBackPages(t: WebJsBridge, i: Int) {
        // If there is no container, its child count is treated as 0.
        val containerCount = t.host.getContainer()?.childCount ?: 0
        // When i exceeds the number of pages, the activity finishes. With no pages and i of 0 or
        // less, nothing happens. For example, with 3 pages, i=5 finishes the activity.
        if (containerCount < i || containerCount <= 0) {
            if (i > containerCount) t.host.getActivity()?.finish()
        } else {
            for (i2 in 0 until i) {
                // When i equals the page count, the last step finishes the activity instead of
                // removing the final page. With 3 pages, i=3 removes two pages and then finishes,
                // while i=2 removes two and leaves one.
                if (i2 == i - 1 && containerCount == i) {
                    t.host.getActivity()?.finish()
                } else {
                    val childCount = t.host.getContainer()?.childCount ?: 0
                    // The page about to go is told through the "appWebViewDestroy" JS call before
                    // its entry and view are removed.
                    WebJsInvoker.callJs(t.host.getWebViews()[childCount - AppConfig.WINDOW_LIMIT], "appWebViewDestroy")
                    // The list entry is removed only when the list holds more than
                    // AppConfig.WINDOW_LIMIT items.
                    if (t.host.getWebViews().size > AppConfig.WINDOW_LIMIT) {
                        t.host.getWebViews().removeAt(t.host.getWebViews().size - AppConfig.WINDOW_LIMIT)
                    }
                    val childAt = t.host.getContainer()?.getChildAt(childCount - 1)
                    val loadAnimation = AnimationUtils.loadAnimation(t.host.getActivity(), R.anim.translate_out_back)
                    // fillAfter keeps the view at its end position for the animation's duration.
                    loadAnimation?.fillAfter = true
                    childAt?.startAnimation(loadAnimation)
                    t.host.getContainer()?.removeView(childAt)
                }
            }
        }
    }

    private fun showUpgradeVipDialog(t: WebJsBridge, s1: String?, s2: String?, s3: String?, s4: String?) {
        // A missing user counts as logged out.
        val isLoggedIn = SystemUserCache.getCurrentUser()?.let { it.isLoginStatus } ?: false
        if (isLoggedIn) {
            t.host.getActivity()?.let { activity ->
                val builder = UpgradeVipDialog.Builder(activity)
                    .setAvatarUrl(SystemUserCache.getCurrentUser()?.headUrl)
                    .setUserName(SystemUserCache.getCurrentUser()?.nickname)
                    .setCumulativeRecharge(ConvertUtils.htmlToSpanned(String.format(activity.getString(R.string.cumulative_recharge), s1, s2)))
                    .setUpgradeInstructions(String.format(activity.getString(R.string.upgrade_vip_web_view), s3, s4))
                    .setRechargeClickListener { dialog, which ->
                        openRechargeWithGrowth(s4, dialog, which)
                    }
                    .setCancelClickListener { dialog, _ ->
                        dialog.dismiss()
                    }
                    .create()
                builder.show()
            }
        } else {
            // Logged-out users see a toast and are sent to login instead of the dialog.
            ToastUtils.showToast(t.host.getActivity(), t.host.getActivity()?.getString(R.string.not_logged_in))
            RouterHelper.navigate("/userCenter/LoginActivity")
        }
    }

    private fun openRechargeWithGrowth(s: String?, dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
        val bundle = Bundle()
        var replaceParam = 1
        try {
            // Integer division by ten: "95" becomes 9 and "5" becomes 0. A null value uses 10 and
            // so gives 1. Text that is not a number throws, and the value stays at 1.
            replaceParam = (s?.toInt() ?: 10) / 10
        } catch (e: NumberFormatException) {
            // ignore
        }
        // The result is sent as a string under "growthValue".
        bundle.putString("growthValue", replaceParam.toString())
        RouterHelper.navigate(bundle, "/userCenter/BmRechargeActivity")
    }
}
