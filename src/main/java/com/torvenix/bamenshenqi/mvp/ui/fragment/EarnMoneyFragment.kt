/*
 * Hosts an earning page in a smtt WebView and implements WebPageView, so a WebJsBridge can read
 * and change page state through the getter and setter pairs below. lazyInit picks the start URL
 * and calls setupWebView, which uses addWebView to attach ChromeClient, WebClient and the bridge
 * under the name "obj". openNewWindow stacks extra windows in the container, and webViews tracks
 * every WebView from the root upward. For file uploads, ChromeClient stores the page's callback,
 * chooseFileType starts the camera (request 101) or a picker (request 102), and onActivityResult
 * delivers the result and clears the callback. EventBus is registered in lazyInit and unregistered
 * in onDestroyView; it delivers the auth, share and login events, and a completed login rebuilds
 * the WebView through reloadWebView.
 */
package com.torvenix.bamenshenqi.mvp.ui.fragment

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.viewModels
import com.torvenix.bamenshenqi.basecommons.base.BaseApplication
import com.torvenix.bamenshenqi.basecommons.base.fragment.LazyVmFragment
import com.torvenix.bamenshenqi.basecommons.bean.SuspensionBallInfo
import com.torvenix.bamenshenqi.basecommons.view.actionbar.BamenActionBar
import com.torvenix.bamenshenqi.download.utils.BmNetWorkUtils
import com.torvenix.bamenshenqi.forum.bean.ConfigurationInformationInfo
import com.torvenix.bamenshenqi.forum.bean.LoginComplete
import com.torvenix.bamenshenqi.forum.view.ErrorCallback
import com.torvenix.bamenshenqi.forum.view.LoadingCallback
import com.torvenix.bamenshenqi.forum.view.TimeoutCallback
import com.torvenix.bamenshenqi.webmodule.R
import com.torvenix.bamenshenqi.webmodule.bean.ActivityShareInfo
import com.torvenix.bamenshenqi.webmodule.databinding.FragmentEarnMoneyBinding
import com.torvenix.bamenshenqi.webmodule.databinding.WebviewMultWindowBinding
import com.torvenix.bamenshenqi.webmodule.vm.WebViewVM
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.tencent.smtt.export.external.interfaces.ConsoleMessage
import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback
import com.tencent.smtt.export.external.interfaces.SslError
import com.tencent.smtt.export.external.interfaces.SslErrorHandler
import com.tencent.smtt.sdk.CookieManager
import com.tencent.smtt.sdk.ValueCallback
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb
import app.event.AuthEvent
import app.event.ShareSuccessEvent
import app.common.AppVersionUtils
import app.common.EventTracker
import app.common.JumpRouter
import app.common.PrefsUtils
import app.common.RequestParams
import app.common.ToastUtils
import app.config.AppConfig
import app.download.task.ListUtils
import app.download.util.CacheManager
import app.download.util.SystemUserCache
import account.local.StatusBarUtils
import app.webmodule.web.StorageUtils
import app.webmodule.web.WebJsBridge
import app.webmodule.web.WebJsInvoker
import app.webmodule.web.WebPageView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.io.File
import java.util.ArrayList

/**
 * 功能描述：赚赏金首页
 */
class EarnMoneyFragment : LazyVmFragment<FragmentEarnMoneyBinding>(), WebPageView {
    /**
     * Set from the fragment's own activity at the start of lazyInit. It supplies the status bar
     * height, the package name in FileProvider authorities, the share panel host and the request
     * parameters in setHeaderTitle.
     */
    private var activity: Activity? = null
    /**
     * Null until openNewWindow assigns the inflated window's action bar. Every use goes through
     * getBamenActionBar with safe calls, so title, share icon and back button changes do nothing
     * while it is null.
     */
    var titleBar: BamenActionBar? = null
    private var suspensionBallInfo: SuspensionBallInfo? = null
    private var shareInfo: ActivityShareInfo? = null
    /**
     * Pending file-chooser callbacks from the page. onActivityResult gives uploadCallback priority
     * when both are set, and every path through it clears both.
     */
    var uploadCallbackArray: ValueCallback<Array<Uri>>? = null
    var uploadCallback: ValueCallback<Uri>? = null
    /**
     * Target of the last camera capture. onActivityResult treats a non-empty file as a photo that
     * was taken.
     */
    var photoFile: File? = null
    private var loadService: LoadService<*>? = null
    var webView: WebView? = null
    private var refreshLayout: SmartRefreshLayout? = null
    /**
     * Every capture writes to this same name inside StorageUtils.getStoragePath(), replacing the
     * previous photo.
     */
    private val imageFileName = "image.jpg"
    private var shareUrl: String? = null
    private var title: String? = null
    private var pageUrl: String? = null
    var backAnimation: Animation? = null
    private var description: String? = null
    private var wxOpenId: String? = null
    /**
     * Holds the last value passed to setProgress; getWebViewCount reports this value.
     */
    private var progress = 0
    private val viewModel: WebViewVM by viewModels()
    private var extraData: String? = null
    /**
     * When it equals 4, loadStartUrl loads the URL unchanged; any other value passes it through
     * JumpRouter.buildPlatformUrl first.
     */
    private var urlMode = 0
    /**
     * Stack of live WebViews: the root view first, then one per openNewWindow call. reloadWebView
     * and onDestroyView destroy every entry except the binding's own view and then empty the list.
     */
    private var webViews: MutableList<WebView> = ArrayList()
    /**
     * These five flags back WebPageView pairs: setRefreshing/isLoaded, setFullScreen/isNavigating,
     * setBackEnabled/isShowing and setLoading/isFullScreen. hasError is raised by
     * WebClient.onReceivedError and consumed in onPageFinished.
     */
    private var pageLoaded = false
    private var hasError = false
    private var urlIntercepted = false
    private var homeVisible = false
    private var nativeBackEnabled = false
    /**
     * Set to true by WebClient.onReceivedError; no code in this class resets it.
     */
    var needsReload = false
    /**
     * Assigned in lazyInit before the first load. reloadWebView reads it, so a LoginComplete event
     * that arrives before lazyInit would throw UninitializedPropertyAccessException.
     */
    private lateinit var EARN_MONEY_URL: String

    override fun isFullScreen(): Boolean {
        return nativeBackEnabled
    }

    override fun getLoadService(): LoadService<*>? {
        return loadService
    }

    override fun getWebViewCount(): Int {
        return progress
    }

    override fun getRefreshLayout(): SmartRefreshLayout? {
        return refreshLayout
    }

    override fun isLoaded(): Boolean {
        return pageLoaded
    }

    override fun getOriginalUrl(): String? {
        return title
    }

    override fun isNavigating(): Boolean {
        return urlIntercepted
    }

    override fun getContainer(): ViewGroup? {
        return binding?.container
    }

    override fun getUrl(): String? {
        return pageUrl
    }

    override fun getCurrentUrl(): String? {
        return shareUrl
    }

    override fun getBamenActionBar(): BamenActionBar? {
        return titleBar
    }

    /**
     * This host has no multi-window binding to hand out; windows from openNewWindow are inflated
     * as plain views.
     */
    override fun getWebViewBinding(): WebviewMultWindowBinding? {
        return null
    }

    override fun setProgress(newProgress: Int) {
        progress = newProgress
    }

    override fun showLoading() {
    }

    override fun hideLoading() {
        // Closes the dialog opened by setShareText. wxLoginEvent also closes it on every outcome.
        dismissLoadingDialog()
    }

    override fun setRefreshing(refreshing: Boolean) {
        pageLoaded = refreshing
    }

    override fun setFullScreen(fullScreen: Boolean) {
        urlIntercepted = fullScreen
    }

    override fun setCurrentUrl(url: String?) {
        shareUrl = url
    }

    override fun refreshPage() {
    }

    override fun setSuspensionVisible(showSuspension: Boolean) {
        // true hides the back button and false shows it. Both act only when titleBar is set.
        if (showSuspension) {
            getBamenActionBar()?.backBtn?.setVisibility(View.GONE)
        } else {
            getBamenActionBar()?.backBtn?.setVisibility(View.VISIBLE)
        }
    }

    override fun setBackEnabled(backEnabled: Boolean) {
        homeVisible = backEnabled
    }

    override fun setActivity(activity: Activity?) {
        this.activity = activity
    }

    override fun getLayoutId(): Int = R.layout.fragment_earn_money

    override fun addWebView(webView: WebView) {
        // Applies per-view settings and clients. It runs for the root view from setupWebView and
        // for each new window, always before that view's loadUrl, so the clients and bridge are in
        // place for the first page.
        val cookieManager = CookieManager.getInstance()
        // API 21+ allows third-party cookies for this view only; older versions fall back to the
        // global accept flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.setAcceptThirdPartyCookies(webView, true)
        } else {
            cookieManager.setAcceptCookie(true)
        }
        webView.settings.apply {
            javaScriptCanOpenWindowsAutomatically = true
            layoutAlgorithm = WebSettings.LayoutAlgorithm.NARROW_COLUMNS
            pluginState = WebSettings.PluginState.ON
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Uses the android.webkit constant with the smtt settings. An https page then
                // cannot load http subresources.
                mixedContentMode = android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW
            }
            javaScriptEnabled = true
            domStorageEnabled = true
            // Every load bypasses the cache and goes to the network.
            cacheMode = WebSettings.LOAD_NO_CACHE
            useWideViewPort = true
            loadWithOverviewMode = true
            setSupportZoom(false)
            setSupportMultipleWindows(true)
            javaScriptCanOpenWindowsAutomatically = true
        }
        // Each WebView gets its own bridge. WebClient keeps the bridge's pageUrl current, and the
        // page reaches the bridge as window.obj.
        val bridge = WebJsBridge(this)
        webView.webChromeClient = ChromeClient(this)
        webView.webViewClient = WebClient(bridge)
        webView.isHorizontalScrollBarEnabled = false//水平不显示小方块
        webView.isVerticalScrollBarEnabled = false //垂直不显示小方块
        webView.addJavascriptInterface(bridge, "obj")
    }

    override fun setUrl(url: String?) {
        pageUrl = url
    }

    override fun closeWindow() {}

    override fun checkVersionUpdate() {}

    override fun addCalendarAlarm(appointId: String?, appName: String?, appDate: String?) {}

    override fun cancelCalendarAlarm(appointId: String?, appName: String?) {}


    /**
     * host is this fragment, passed explicitly; each callback reads its context and upload fields
     * through it.
     */
    inner class ChromeClient(val host: EarnMoneyFragment) : WebChromeClient() {
        override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
            return super.onConsoleMessage(consoleMessage)
        }

        override fun onGeolocationPermissionsShowPrompt(origin: String, callback: GeolocationPermissionsCallback) {
            val ctx = host.context
            // Without a context no dialog can be shown, so the request is denied. With a context,
            // allow, deny and cancel each answer the callback once, and retain=false means the
            // choice is not remembered.
            if (ctx == null) {
                callback.invoke(origin, false, false)
            } else {
                AlertDialog.Builder(ctx)
                    .setMessage(origin + " 请求获取您的位置信息")
                    .setPositiveButton("允许") { _, _ -> callback.invoke(origin, true, false) }
                    .setNegativeButton("拒绝") { _, _ -> callback.invoke(origin, false, false) }
                    .setOnCancelListener { callback.invoke(origin, false, false) }
                    .show()
            }
            super.onGeolocationPermissionsShowPrompt(origin, callback)
        }

        // For Android  >= 5.0
        @RequiresApi(api = 21)
        override fun onShowFileChooser(
            webView: WebView,
            filePathCallback: ValueCallback<Array<Uri>>,
            fileChooserParams: WebChromeClient.FileChooserParams
        ): Boolean {
            host.uploadCallbackArray = filePathCallback
            val acceptType = fileChooserParams.acceptTypes
            if (acceptType.isNotEmpty() && acceptType[0] == "image/*") {
                host.chooseFileType(acceptType[0], fileChooserParams.isCaptureEnabled)
            } else {
                // Cleared before the null answer so no later activity result can answer the same
                // callback a second time.
                host.uploadCallbackArray = null
                filePathCallback.onReceiveValue(null)
            }
            return true
        }
    }

    inner class WebClient(private val bridge: WebJsBridge) : WebViewClient() {
        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            // Records each page as it starts so the bridge knows the current URL.
            bridge.pageUrl = url
        }

        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            // The bar shows the document title.
            getBamenActionBar()?.setMiddleTitleAndColorRes(view.title, R.color.black_000000)
            // If the title is empty or lacks "支付", the share icon appears when the bar has no
            // right title and share info exists. A title containing "支付" removes the right button.
            if (TextUtils.isEmpty(view.title) || !view.title.contains("支付")) {
                if (TextUtils.isEmpty(getBamenActionBar()?.rightTitle.toString()) && (shareInfo != null || getShareInfo() != null)) {
                    context?.let {
                        getBamenActionBar()?.setRightBtnResource(ContextCompat.getDrawable(it, R.drawable.fenxiang_bai))
                    }
                }
            } else {
                getBamenActionBar()?.setRightBtnResource(null)
            }

            // The flag raised by onReceivedError is consumed here once. With a network the error
            // screen shows, without one the timeout screen. Resetting it keeps later loads from
            // reusing the error.
            if (hasError) {
                hasError = false
                val klass = if (BmNetWorkUtils.isNetworkAvailable())
                    ErrorCallback::class.java
                else
                    TimeoutCallback::class.java
                loadService?.showCallback(klass)
            }
        }

        override fun onReceivedError(
            view: WebView,
            errorCode: Int,
            description: String,
            failingUrl: String
        ) {
            super.onReceivedError(view, errorCode, description, failingUrl)
            // Only flags are set here; the error screen is chosen in onPageFinished.
            hasError = true
            needsReload = true
        }

        override fun onReceivedSslError(
            webView: WebView,
            handler: SslErrorHandler,
            error: SslError
        ) {
            // Every SSL error cancels the request, so pages with certificate errors never load.
            handler.cancel()
        }

        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            // Each intercepted navigation resets refreshing, full-screen and loading. If isShowing
            // is true, it also clears back-enabled and shows the back button.
            setRefreshing(false)
            setFullScreen(false)
            setLoading(false)
            if (isShowing()) {
                setBackEnabled(false)
                setSuspensionVisible(false)
            }
            if (!TextUtils.isEmpty(url) && !url.startsWith("http") && !url.startsWith("https") && !url.startsWith("ftp")) {
                try {
                    val uri = Uri.parse(url)
                    val intent = Intent()
                    intent.data = uri
                    intent.addCategory(Intent.CATEGORY_BROWSABLE)
                    // With component and selector cleared, the system picks the target only from
                    // the URI and the BROWSABLE category.
                    intent.component = null
                    intent.selector = null
                    startActivity(intent)
                } catch (e: Exception) {
                    // When no activity matches, the exception is printed and the URL is still
                    // consumed by the return true below.
                    e.printStackTrace()
                }
                return true
            }
            return false
        }
    }

    override fun lazyInit() {
        // The order matters: the activity must be set before applyBackground reads the status bar
        // height, and webView must be set before setupWebView uses it.
        setActivity(super.getActivity())
        applyBackground()
        webView = binding?.tbsWebview
        EventBus.getDefault().register(this)
        setupWebView()
        // Environment 1 uses the stored "yy_earning_money_center" value when it is non-empty and
        // otherwise the built-in release address. Any other environment uses the test address.
        EARN_MONEY_URL = if (BaseApplication.getEnvironment() == 1) {
            if (TextUtils.isEmpty(PrefsUtils.getString("yy_earning_money_center"))) "https://promo.example/#/share/home"
            else PrefsUtils.getString("yy_earning_money_center")
        } else {
            "http://promo-test.example/#/share/home"
        }
        loadStartUrl(EARN_MONEY_URL)
    }


    /**
     * 功能描述：设置状态栏占位的背景和高度
     */
    private fun applyBackground() {
        // Makes the banner a white strip as tall as the status bar. It does nothing when the
        // fragment has no context.
        context?.let {
            binding?.apply {
                banner.run {
                    setBackgroundColor(ContextCompat.getColor(it, R.color.color_ffffff))
                    layoutParams = createBannerLayoutParams()
                }
            }
        }
    }

    private fun createBannerLayoutParams() = LinearLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        StatusBarUtils.getStatusBarHeight(activity)
    )


    override fun clearHistory() {
        // Finishes the host activity; the WebView history itself is left alone.
        activity?.finish()
    }


    private fun setupWebView() {
        // The settings and cookie lines here always target the binding's tbsWebview. addWebView,
        // the JS call and the webViews entry use the current webView field. The two are the same
        // view after lazyInit but differ after reloadWebView.
        val webSettings = binding?.tbsWebview?.settings
        val instance = CookieManager.getInstance()
        if (Build.VERSION.SDK_INT >= 21) {
            instance.setAcceptThirdPartyCookies(binding?.tbsWebview, true)
        } else {
            instance.setAcceptCookie(true)
        }
        webSettings?.run {
            javaScriptEnabled = true
            cacheMode = WebSettings.LOAD_NO_CACHE
            javaScriptCanOpenWindowsAutomatically = true
            // 设置 WebView 的排版算法
            layoutAlgorithm = WebSettings.LayoutAlgorithm.NARROW_COLUMNS
            useWideViewPort = true
            loadWithOverviewMode = true
            setSupportZoom(false)
            pluginState = WebSettings.PluginState.ON
            domStorageEnabled = true
        }
        this.webView?.let {
            addWebView(it)
        }
        binding?.run {
            val extension = tbsWebview.x5WebViewExtension
            // The scrollbars are hidden only when the x5 extension object exists.
            if (ListUtils.isNotNull(extension)) {
                extension.setVerticalScrollBarEnabled(false)
                extension.setHorizontalScrollBarEnabled(false)
            }
        }
        webView?.let {
            // The view is pushed onto the stack, and the page is told through "appWebViewShow"
            // that it is visible.
            webViews.add(it)
            WebJsInvoker.callJs(it, "appWebViewShow")
        }
    }

    private fun reloadWebView() {
        // Removes every window from the container and destroys the extra WebViews. It then builds
        // a fresh full-size WebView, configures it and loads the start URL again.
        binding?.container?.removeAllViews()
        // The binding's own view is skipped; onDestroyView destroys it separately.
        webViews.forEach { if (it !== binding?.tbsWebview) it.destroy() }
        webViews.clear()
        webView = WebView(context)
        //设置布局参数
        val layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        webView?.layoutParams = layoutParams
        //将WebView添加到父控件中
        binding?.container?.addView(webView)
        setupWebView()
        loadStartUrl(EARN_MONEY_URL)
    }

    private fun loadStartUrl(url: String) {
        // The raw URL is stored first so pageUrl is non-null. It is then replaced by the
        // platform-built URL unless urlMode is 4, and that final value is what gets loaded.
        setUrl(url)
        pageUrl?.let {
            setUrl(
                if (urlMode != 4) {
                    JumpRouter.buildPlatformUrl(context, it)
                } else {
                    it
                }
            )
            webView?.let {
                // The load screen is registered before loading, so a retry tap reloads the same
                // pageUrl.
                loadWithCallback(it, pageUrl)
                it.loadUrl(pageUrl)
            }
        }
    }

    /**
     * 在当前页面之上打开一个新的网页窗口
     */
    fun openNewWindow(url: String) {
        // Once the stack holds more than WEB_VIEW_COUNT_LIMIT views, the view
        // PREVIOUS_WINDOW_OFFSET from the end is told "appWebViewHide". The new window's bar,
        // refresh layout and WebView then become the current ones that getters and bridges read.
        // The WebView is wrapped with LoadSir, configured, pushed and loaded, and then the window
        // slides in on top of the container.
        context?.let { ctx ->
            if (webViews.size > AppConfig.WEB_VIEW_COUNT_LIMIT) {
                val lastView = webViews[webViews.size - AppConfig.PREVIOUS_WINDOW_OFFSET]
                WebJsInvoker.callJs(lastView, "appWebViewHide")
            }
            val windowView = View.inflate(ctx, R.layout.webview_mult_window, null)
            titleBar = windowView.findViewById(R.id.actionbar)
            setRefreshLayout(windowView.findViewById(R.id.refreshLayout))
            webView = windowView.findViewById(R.id.tbs_webview)
            webView?.let {
                loadWithCallback(it, url)
            }
            webView?.let {
                addWebView(it)
            }
            webView?.let {
                webViews.add(it)
                WebJsInvoker.callJs(it, "appWebViewShow")
            }
            webView?.loadUrl(url)
            backAnimation = AnimationUtils.loadAnimation(ctx, R.anim.translate_in_go)
            // Keeps the window at the animation's end position instead of snapping back.
            backAnimation?.fillAfter = true
            windowView.startAnimation(backAnimation)
            binding?.container?.addView(windowView)
        }
    }

    override fun onResume() {
        super.onResume()
        binding?.run {
            // With more than PREVIOUS_WINDOW_OFFSET children, the child at childCount minus that
            // offset is treated as the active window. Its WebView is resumed and its page's
            // webRefresh() is run. Otherwise the root tbsWebview gets the same treatment.
            val childCount = container.childCount
            if (childCount > AppConfig.PREVIOUS_WINDOW_OFFSET) {
                val child = container.getChildAt(childCount - AppConfig.PREVIOUS_WINDOW_OFFSET)
                child.findViewById<WebView>(R.id.tbs_webview)?.apply {
                    onResume()
                    resumeTimers()
                    loadUrl("javascript:webRefresh()")
                }
            } else {
                tbsWebview.onResume()
                tbsWebview.resumeTimers()
                tbsWebview.loadUrl("javascript:webRefresh()")
            }
        }
        // Undoes the hide sent by openNewWindow and onDetach for the same stack index.
        if (webViews.size > AppConfig.WEB_VIEW_COUNT_LIMIT) {
            val view = webViews[webViews.size - AppConfig.PREVIOUS_WINDOW_OFFSET]
            WebJsInvoker.callJs(view, "appWebViewShow")
        }
    }


    fun onAuthenticated() {
        // Runs only with a context. It marks the user as authenticated in SystemUserCache and in
        // the "isAuthentication" cache key, then shows a toast.
        context?.let {
            SystemUserCache.setAuthenticationStatus(1)
            CacheManager.getInstance(it).putString("isAuthentication", "1")
            ToastUtils.showToast("微信认证成功~")
        }

    }

    override fun onDestroyView() {
        // The root view is detached from its parent before it is destroyed. Any error during
        // teardown is swallowed so the cleanup below still runs.
        super.onDestroyView()
        binding?.run {
            try {
                (tbsWebview.parent as? android.view.ViewGroup)?.removeView(tbsWebview)
                tbsWebview.removeAllViews()
                tbsWebview.clearFormData()
                tbsWebview.clearSslPreferences()
                tbsWebview.destroy()
            } catch (ignored: Throwable) {
            }
        }
        webViews.forEach { if (it !== binding?.tbsWebview) it.destroy() }
        webViews.clear()
        backAnimation?.cancel()
        // Pairs with the registration in lazyInit; after this no auth, share or login events reach
        // the fragment.
        EventBus.getDefault().unregister(this)

    }

    override fun onDetach() {
        super.onDetach()
        binding?.run {
            // Uses the same index choice as onResume, but pauses that WebView and its timers
            // instead.
            val childCount = container.childCount
            if (childCount > AppConfig.PREVIOUS_WINDOW_OFFSET) { //注意这里是处理多窗的情况
                val child = container.getChildAt(childCount - AppConfig.PREVIOUS_WINDOW_OFFSET)
                child.findViewById<WebView>(R.id.tbs_webview)?.apply {
                    onPause()
                    pauseTimers()
                }
            } else {
                tbsWebview.onPause()
                tbsWebview.pauseTimers()
            }
        }
        if (webViews.size > AppConfig.WEB_VIEW_COUNT_LIMIT) {
            val view = webViews[webViews.size - AppConfig.PREVIOUS_WINDOW_OFFSET]
            WebJsInvoker.callJs(view, "appWebViewHide")
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        //友盟分享回调
        UMShareAPI.get(context).onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 101) {
                // A non-empty photo file means the camera wrote an image. On Android 7.0+ its URI
                // becomes a content URI under packageName + ".fileProvider". If the context is
                // gone, results is null and nothing is delivered, but both callbacks are still
                // cleared.
                if (photoFile != null && photoFile!!.length() > 0) {
                    var results: Uri? = Uri.fromFile(photoFile)
                    //7.0
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        photoFile?.let { file ->
                            results = context?.let {
                                FileProvider.getUriForFile(
                                    it,
                                    activity?.packageName + ".fileProvider",
                                    file
                                )
                            }
                        }
                    }
                    if (results != null) {
                        if (uploadCallback != null) {
                            uploadCallback?.onReceiveValue(results)
                            uploadCallback = null
                        } else uploadCallbackArray?.onReceiveValue(arrayOf(results!!))
                    }
                    uploadCallback = null
                    uploadCallbackArray = null
                } else {
                    // A missing or empty photo answers the pending callback with null, so the
                    // page's file input is not left waiting.
                    uploadCallback?.onReceiveValue(null)
                    uploadCallbackArray?.onReceiveValue(null)
                    uploadCallback = null
                    uploadCallbackArray = null
                }
            }
            if (requestCode == 102) {
                // Picker result: the single-Uri callback receives the returned data URI. The array
                // callback instead receives FileChooserParams.parseResult of the result.
                if (uploadCallback != null) {
                    uploadCallback?.onReceiveValue(data?.data)
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    //5.0
                    uploadCallbackArray?.onReceiveValue(
                        WebChromeClient.FileChooserParams.parseResult(
                            resultCode,
                            data
                        )
                    )
                }
                uploadCallback = null
                uploadCallbackArray = null
            }
            // Result of the bridge's authentication screen; it stores the authenticated state.
            if (requestCode == WebJsBridge.REQUEST_CODE) {
                context?.let {
                    //授权认证
                    CacheManager.getInstance(it).putString("isAuthentication", "1")
                    SystemUserCache.setAuthenticated(1)
                }
            }
        } else {
            // On cancel or failure, the pending callback gets null and both are cleared, whatever
            // the request code.
            if (uploadCallback != null) {
                uploadCallback?.onReceiveValue(null)
            } else {
                uploadCallbackArray?.onReceiveValue(null)
            }
            uploadCallback = null
            uploadCallbackArray = null
        }
    }

    private fun chooseFileType(type: String?, imageCaptureEnabled: Boolean) {
        if (TextUtils.isEmpty(type)) return
        if (type == "image/*") { // 上传文件
            if (imageCaptureEnabled) openCamera() else openFileChooser()
        }
    }

    /**
     * 打开相机
     */
    private fun openCamera() {
        val intent = Intent("android.media.action.IMAGE_CAPTURE")
        var imageUri: Uri? = null
        // Without mounted storage, photoFile is left unchanged and imageUri stays null, so the
        // intent carries no EXTRA_OUTPUT. On Android 7.0+ a content URI plus a read grant is used,
        // and below that a file URI.
        if (StorageUtils.isSdcardMounted()) {
            photoFile = File(StorageUtils.getStoragePath(), imageFileName)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                photoFile?.let { file ->
                    imageUri = context?.let {
                        FileProvider.getUriForFile(
                            it,
                            activity?.packageName + ".fileProvider",
                            file
                        )
                    }
                }
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            } else imageUri = Uri.fromFile(photoFile)
        }
        intent.action = MediaStore.ACTION_IMAGE_CAPTURE
        imageUri?.let {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, it)
        }
        startActivityForResult(intent, 101)
    }

    /**
     * 打开手机文件
     */
    private fun openFileChooser() {
        // Asks for openable images only, shown through a chooser; the result comes back as request
        // 102.
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        intent.type = "image/*"
        startActivityForResult(Intent.createChooser(intent, "File Chooser"), 102)
    }

    override fun setShareText(shareText: String) {
        // Shows a loading dialog with the given text. hideLoading or wxLoginEvent closes it.
        showLoadingDialog(shareText)
    }

    override fun setSuspensionBallInfo(result: SuspensionBallInfo?) {
        suspensionBallInfo = result
    }


    override fun setHeaderTitle(title: String) {
        // Despite the name, it only reports a share: the title goes as "type" to
        // viewModel.shareReport, and the bar is not changed.
        val map = RequestParams.buildBasicParams(activity)
        map["type"] = title
        viewModel.shareReport(map)
    }

    /**
     * 功能描述：获取所有的WebView
     */
    override fun getWebViews(): MutableList<WebView> {
        return webViews
    }

    override fun addWebView(url: String, clearOthers: Boolean) {
        // clearOthers is not used. The URL goes to JumpRouter.openJumpUrl instead of opening a
        // window here.
        JumpRouter.openJumpUrl(context, url, null)
    }

    override fun setShareInfo(result: ActivityShareInfo?) {
        shareInfo = result
    }

    override fun setLoading(isLoaded: Boolean) {
        // Stored in nativeBackEnabled and reported by isFullScreen.
        nativeBackEnabled = isLoaded
    }

    override fun setLoadService(loadService: LoadService<*>?) {
        this.loadService = loadService
    }

    override fun setRefreshLayout(refreshLayout: SmartRefreshLayout?) {
        this.refreshLayout = refreshLayout
    }

    override fun setTitleAndUrl(url: String?, title: String?) {}

    override fun setTitleUrlAndShare(shareInfo: String?, text: String?, title: String?) {}

    override fun setTitle(title: String?) {
        this.title = title
    }

    override fun isShowing(): Boolean {
        return homeVisible
    }

    override fun getShareInfo(): ActivityShareInfo? {
        return shareInfo
    }

    override fun getSuspensionBallInfo(): SuspensionBallInfo? {
        return suspensionBallInfo
    }

    private fun loadWithCallback(webView: WebView, url: String?) {
        // Each call wraps the container again and replaces loadService, so after openNewWindow the
        // field refers to the newest registration. A retry shows the loading screen and reloads
        // url. showSuccess reveals the content right away; error screens come later from
        // onPageFinished.
        loadService = LoadSir.getDefault().register<Any>(binding?.container) {
            loadService?.showCallback(LoadingCallback::class.java) //重新加载
            webView.loadUrl(url)
        }
        loadService?.showSuccess()
    }

    /**
     * 弹出友盟分享面板
     */
    private fun share(title: String, text: String, url: String, thumbUrl: String) {
        // Offers five targets. Success shows a toast and logs an event, and it reports the
        // platform only when getUrl() is non-empty. A failure checks whether that platform's app
        // is installed: QQ and QZONE show the QQ message, WEIXIN and WEIXIN_CIRCLE the WeChat one.
        // A cancel shows a toast and logs an event.
        val medias = arrayOf(
            SHARE_MEDIA.QQ,
            SHARE_MEDIA.QZONE,
            SHARE_MEDIA.WEIXIN,
            SHARE_MEDIA.WEIXIN_CIRCLE,
            SHARE_MEDIA.SINA
        )
        val shareListener = object : UMShareListener {
            override fun onStart(share_media: SHARE_MEDIA) {
            }

            override fun onResult(share_media: SHARE_MEDIA) {
                ToastUtils.showToast("分享成功")
                EventTracker.onEvent(context, "活动页面_分享成功", share_media.name)
                if (!TextUtils.isEmpty(getUrl())) {
                    val map = RequestParams.buildBasicParams(context)
                    map["type"] = share_media.name
                    viewModel.shareReport(map)
                }
            }

            override fun onError(share_media: SHARE_MEDIA, throwable: Throwable) {
                if (SHARE_MEDIA.WEIXIN == share_media) {
                    if (!UMShareAPI.get(context).isInstall(activity, SHARE_MEDIA.WEIXIN)) {
                        ToastUtils.showToast("未安装微信")
                    }
                } else if (SHARE_MEDIA.QQ == share_media) {
                    if (!UMShareAPI.get(context).isInstall(activity, SHARE_MEDIA.QQ)) {
                        ToastUtils.showToast("未安装QQ")
                    }
                } else if (SHARE_MEDIA.QZONE == share_media) {
                    if (!UMShareAPI.get(context).isInstall(activity, SHARE_MEDIA.QZONE)) {
                        ToastUtils.showToast("未安装QQ")
                    }
                } else if (SHARE_MEDIA.WEIXIN_CIRCLE == share_media
                    && !UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.WEIXIN_CIRCLE)
                ) {
                    ToastUtils.showToast("未安装微信")
                }
            }

            override fun onCancel(share_media: SHARE_MEDIA) {
                ToastUtils.showToast("分享取消了")
                EventTracker.onEvent(context, "活动页面_分享取消", share_media.name)
            }
        }
        // The shared item is a web link with a title, a thumbnail loaded from thumbUrl and a
        // description.
        val web = UMWeb(url)
        web.setTitle(title)
        web.setThumb(UMImage(context, thumbUrl))
        web.setDescription(text)
        ShareAction(activity).setDisplayList(*medias).setCallback(shareListener).withMedia(web).open()
    }

    /**
     * 功能描述：绑定微信后回调
     */
    @Subscribe
    fun wxLoginEvent(messageEvent: AuthEvent) {
        // Closing the dialog first means it closes on every outcome below.
        dismissLoadingDialog()
        if (ListUtils.isEmpty(messageEvent) || TextUtils.isEmpty(messageEvent.openId)) {
            ToastUtils.showToast("绑定失败")
            return
        }

        // Duplicate events are dropped: a second AuthEvent with the same openId as the stored one
        // returns here. A new openId is stored and used as "code" in submitInformation.
        if (!TextUtils.isEmpty(wxOpenId) && TextUtils.equals(wxOpenId, messageEvent.openId))
            return
        wxOpenId = messageEvent.openId
        val map = RequestParams.buildBasicParams(context)
        map["packageName"] = AppVersionUtils.getPackageName(requireContext())
        // Fetches the "wechat" configuration and, when it is non-null, submits it. The observer is
        // tied to this fragment's lifecycle.
        viewModel.fetchConfiguration("wechat", map)?.observe(this) { result: ConfigurationInformationInfo? ->
            // 将配置信息提交到后台方法
            if (result != null) {
                submitInformation(result)
            }
        }
    }

    /**
     * 微信分享成功回调
     */
    @Subscribe
    fun wxShareSuccess(shareSuccessEvent: ShareSuccessEvent) {
        // The WEIXIN share is reported only while a user is logged in.
        if (SystemUserCache.getCurrentUser() != null) {
            val map = RequestParams.buildBasicParams(context)
            map["type"] = "WEIXIN"
            viewModel.shareReport(map)
        }
    }

    /**
     * Runs on the main thread because reloadWebView rebuilds views. Only a non-null event with
     * complete set to true triggers it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(complete: LoginComplete?) {
        //把当前的界面重新加载一遍
        if (complete != null && complete.complete)
            reloadWebView()
    }

    /**
     * 功能描述：提交配置信息
     */
    private fun submitInformation(result: ConfigurationInformationInfo) {
        // An empty configuration ends here. Otherwise the stored openId, the config state, the
        // user token and the package name are sent, with empty strings for a missing openId or
        // token. A non-empty response marks the user as authenticated.
        if (ListUtils.isEmpty(result)) {
            return
        }
        val map = RequestParams.buildBasicParams(context)
        map["code"] = wxOpenId ?: ""
        map["state"] = result.state
        map["token"] = SystemUserCache.getCurrentUser()?.token ?: ""
        map["packageName"] = AppVersionUtils.getPackageName(requireContext())
        viewModel.userAuthentication(map)?.observe(this) { response: Any? ->
            //处理微信授权信息
            if (!ListUtils.isEmpty(response)) {
                onAuthenticated()
            }
        }
    }
}
