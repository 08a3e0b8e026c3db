/*
 * Hosts web pages in a stack of WebViews, each wired to a JavaScript bridge, page and chrome
 * clients, pull-to-refresh and a LoadSir status overlay, and answers the WebPageView calls made
 * through that bridge. initView reads the intent, picks or fetches the first URL and registers the
 * first WebView. addWebView pushes more windows into webContainer and goBackPages pops them, with
 * webViewStack kept parallel so the top page receives appWebViewShow, appWebViewHide and
 * appWebViewDestroy calls. The titleBar, refreshLayout and webView fields follow the newest
 * window, so refresh, title and share-button updates land there. Side flows cover file and camera
 * uploads through onActivityResult, social sharing, WEIXIN binding through EventBus events,
 * calendar reminders and an in-app APK update.
 */
package com.torvenix.bamenshenqi.mvp.ui.activity

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.provider.MediaStore
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Toast
import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import com.alibaba.android.arouter.facade.annotation.Route
import com.torvenix.bamenshenqi.basecommons.base.activity.BmBaseActivity
import com.torvenix.bamenshenqi.basecommons.bean.SuspensionBallInfo
import com.torvenix.bamenshenqi.basecommons.bean.UpdataUrlBean
import com.torvenix.bamenshenqi.basecommons.bean.UpdateVersion
import com.torvenix.bamenshenqi.basecommons.ui.TipOffActivity
import com.torvenix.bamenshenqi.basecommons.utils.VersionGetHandle
import com.torvenix.bamenshenqi.basecommons.view.actionbar.BamenActionBar
import com.torvenix.bamenshenqi.basecommons.view.dialog.BmCommonDialog
import com.torvenix.bamenshenqi.basecommons.view.fragment.UpdateInfoDialogFragment
import com.torvenix.bamenshenqi.download.utils.BmNetWorkUtils
import com.torvenix.bamenshenqi.forum.bean.ConfigurationInformationInfo
import com.torvenix.bamenshenqi.forum.view.ErrorCallback
import com.torvenix.bamenshenqi.forum.view.LoadingCallback
import com.torvenix.bamenshenqi.forum.view.TimeoutCallback
import com.torvenix.bamenshenqi.webmodule.R
import com.torvenix.bamenshenqi.webmodule.bean.ActivityContentInfo
import com.torvenix.bamenshenqi.webmodule.bean.ActivityShareInfo
import com.torvenix.bamenshenqi.webmodule.bean.H5UrlInfo
import com.torvenix.bamenshenqi.webmodule.databinding.ActivityBmWebviewBinding
import com.torvenix.bamenshenqi.webmodule.databinding.WebviewMultWindowBinding
import com.torvenix.bamenshenqi.webmodule.vm.WebViewVM
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.tencent.smtt.export.external.interfaces.ConsoleMessage
import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback
import com.tencent.smtt.export.external.interfaces.SslError
import com.tencent.smtt.export.external.interfaces.SslErrorHandler
import com.tencent.smtt.sdk.CookieManager
import com.tencent.smtt.sdk.DownloadListener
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
import app.core.common.base.binding.DataBindingConfig
import app.event.AuthEvent
import app.event.ShareSuccessEvent
import app.settings.AppSettings
import app.common.AppVersionUtils
import app.common.CalendarHelper
import app.common.AppInfoUtils as DeviceInfo
import app.common.EventTracker
import app.common.JumpRouter
import app.common.RequestParams
import app.common.RouterHelper
import app.common.ToastUtils
import app.ui.dialog.DialogFactory
import app.config.AppConfig
import app.download.util.CacheManager as AppPreferences
import app.download.util.DownloadManager
import app.download.util.SystemUserCache
import app.download.task.ListUtils
import androidx.databinding.library.baseAdapters.BR
import app.webmodule.web.WebFileUtil
import app.webmodule.web.WebJsBridge
import app.webmodule.web.WebJsInvoker
import app.webmodule.web.WebPageView
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.io.File
import java.io.IOException

/**
 * ARouter path that other modules use to open this screen.
 */
@Route(path = "/webModule/WebViewActivity")
class BmWebViewActivity : BmBaseActivity<ActivityBmWebviewBinding>(),
    OnRefreshListener, WebPageView {

    /**
     * Name that the base activity reports for this page.
     */
    override fun getPageName(): String {
        return "Web容器"
    }

    /**
     * WebView of the newest window; initView sets it from the layout and addWebView replaces it on
     * every push.
     */
    var webView: WebView? = null
    private var refreshLayout: SmartRefreshLayout? = null
    var animation: Animation? = null
    private var loadService: LoadService<*>? = null
    private var updateDialog: UpdateInfoDialogFragment? = null
    private var calendarName: String? = null
    private var calendarTitle: String? = null
    private var calendarTime: String? = null
    /**
     * True from the first progress callback of downloadApk until success or error;
     * checkVersionUpdate refuses to start a new check while it is set.
     */
    private var downloading: Boolean = false
    /**
     * Fixed name, so each camera capture overwrites the previous file in the image directory.
     */
    private val cameraFileName: String = "image.jpg"
    /**
     * Target file of the last camera intent, read back in onActivityResult for request 101.
     */
    var cameraImageFile: File? = null
    private var activity: Activity? = null
    private var viewModel: WebViewVM? = null
    private var rightTitleUrl: String? = null
    private var suspensionBallInfo: SuspensionBallInfo? = null
    private var activityId: String? = null
    /**
     * Page URL, taken from extras, config constants or fetched data; the share result also checks
     * it to decide whether to send a report.
     */
    private var url: String? = null
    private var activityCode: String? = null
    /**
     * Read from the "id" extra, or -1 when absent; exposed through getWebViewCount.
     */
    private var windowType: Int = 0
    /**
     * Set when the intent carried a "userId_url". onBackPressed then walks the WebView history and
     * asks for confirmation before leaving.
     */
    private var fromUserId: Boolean = false
    /**
     * Read from the "jumpType" extra; 4 means the fetched H5 URL is loaded unchanged.
     */
    private var jumpType: Int = 0
    /**
     * Last WEIXIN authorization code handled, kept so that repeated AuthEvent deliveries are
     * dropped.
     */
    private var wechatCode: String? = null
    private var type: String? = null
    private var shareInfo: ActivityShareInfo? = null
    /**
     * Read by isLoaded and written by setRefreshing. onBackPressed and goBackPages set it, and
     * every navigation in shouldOverrideUrlLoading clears it.
     */
    private var goingBack: Boolean = false
    /**
     * Set by onReceivedError and cleared by onPageFinished once the error overlay has been chosen.
     */
    private var hasLoadError: Boolean = false
    /**
     * Written by setFullScreen. While true, back presses do nothing unless closesOnBack is also
     * set. Every navigation clears it.
     */
    private var backBlocked: Boolean = false
    /**
     * Written by setLoading. While true, any back press on the non-fromUserId path closes the
     * activity. Every navigation clears it.
     */
    private var closesOnBack: Boolean = false
    /**
     * Written by setBackEnabled. While true, the next navigation shows the back button again
     * through setSuspensionVisible(false).
     */
    private var returnToTop: Boolean = false
    /**
     * Set by onReceivedError and not cleared anywhere in this class. After one load error,
     * goBackPages on a single window finishes instead of going back in history.
     */
    var webViewRefreshing: Boolean = false
    /**
     * Multi-file chooser callback from onShowFileChooser. One value must be delivered to it, after
     * which it is nulled.
     */
    var fileCallbacks: ValueCallback<Array<Uri>>? = null
    /**
     * Single-value chooser callback; when set, it is served in preference to fileCallbacks.
     */
    var fileCallback: ValueCallback<Uri>? = null
    var titleBar: BamenActionBar? = null
    /**
     * False only between onRestart and the next shouldOverrideUrlLoading, which consumes the flag.
     */
    var firstVisit: Boolean = true

    /**
     * WebViews in push order, with the top one last. addWebView, goBackPages and
     * removeOtherWindows keep it parallel to the children of webContainer.
     */
    var webViewStack: MutableList<WebView> = ArrayList()

    override fun getBamenActionBar(): BamenActionBar? = titleBar

    override fun getWebViews(): MutableList<WebView> = webViewStack

    override fun getWebViewBinding(): WebviewMultWindowBinding? = binding?.webView

    override fun getContainer(): ViewGroup? = binding?.webContainer

    override fun getActivity(): Activity? = activity

    override fun setActivity(activity: Activity?) {
        this.activity = activity
    }

    override fun getSuspensionBallInfo(): SuspensionBallInfo? = suspensionBallInfo

    override fun setSuspensionBallInfo(info: SuspensionBallInfo?) {
        suspensionBallInfo = info
    }

    override fun getShareInfo(): ActivityShareInfo? = shareInfo

    override fun setShareInfo(info: ActivityShareInfo?) {
        shareInfo = info
    }

    override fun getLoadService(): LoadService<*>? = loadService

    override fun setLoadService(service: LoadService<*>?) {
        loadService = service
    }

    override fun getRefreshLayout(): SmartRefreshLayout? = refreshLayout

    override fun setRefreshLayout(layout: SmartRefreshLayout?) {
        refreshLayout = layout
    }

    override fun getUrl(): String? = url

    override fun setUrl(url: String?) {
        this.url = url
    }

    /**
     * Returns rightTitleUrl, which setTitle fills; the right-title click opens it when the title
     * text matches no fixed label.
     */
    override fun getOriginalUrl(): String? = rightTitleUrl

    override fun setTitle(title: String?) {
        rightTitleUrl = title
    }

    /**
     * The type field doubles as current-URL storage; initView also fills it from the "type" extra.
     */
    override fun getCurrentUrl(): String? = type

    override fun setCurrentUrl(url: String?) {
        type = url
    }

    override fun getWebViewCount(): Int = windowType

    /**
     * Reports goingBack, which is set by back handling and cleared on navigation.
     */
    override fun isLoaded(): Boolean = goingBack

    override fun setRefreshing(refreshing: Boolean) {
        goingBack = refreshing
    }

    /**
     * Reports backBlocked, written by setFullScreen.
     */
    override fun isNavigating(): Boolean = backBlocked

    override fun setFullScreen(fullScreen: Boolean) {
        backBlocked = fullScreen
    }

    /**
     * Reports closesOnBack, written by setLoading.
     */
    override fun isFullScreen(): Boolean = closesOnBack

    override fun setLoading(loading: Boolean) {
        closesOnBack = loading
    }

    /**
     * Reports returnToTop, written by setBackEnabled.
     */
    override fun isShowing(): Boolean = returnToTop

    override fun setBackEnabled(enabled: Boolean) {
        returnToTop = enabled
    }

    /**
     * Applies the shared settings and clients only; it does not push the view onto webViewStack.
     */
    override fun addWebView(webView: WebView) = initWebView(webView)

    /**
     * A close request from the page takes the same one-window back step as the title-bar back
     * button.
     */
    override fun closeWindow() = goBackPages()

    override fun showLoading() {}

    override fun refreshPage() {}

    override fun setTitleAndUrl(title: String?, url: String?) {}

    override fun setTitleUrlAndShare(title: String?, url: String?, share: String?) {}

    override fun getLayoutId(): Int = R.layout.activity_bm_webview

    override fun createBindingVariables(): DataBindingConfig? {
        // Binds viewModel to the layout's bmWebView variable, so viewModel must already exist;
        // initParams creates it.
        val config = DataBindingConfig(getLayoutId(), viewModel)
        config.addBindingParam(BR.bmWebView, viewModel)
        return config
    }

    override fun initParams() {
        // Runs before initView, whose observers dereference viewModel.
        viewModel = getViewModel(WebViewVM::class.java)
    }

    override fun loadData() {
    }

    override fun initData() {
    }

    override fun initView() {
        // Keeps getActivity non-null for callers such as setHeaderTitle, which builds its params
        // from it.
        activity = this
        titleBar = findViewById<BamenActionBar>(R.id.actionbar)
        refreshLayout = findViewById<SmartRefreshLayout>(R.id.refreshLayout)
        webView = findViewById<WebView>(R.id.tbs_webview)
        refreshLayout?.setOnRefreshListener(this)

        // Each fetch result reaches one of these observers. They are tied to this activity's
        // lifecycle, so results stop arriving after it is destroyed.
        viewModel?.activityContent?.observe(this) { onActivityContentLoaded(it) }

        viewModel?.h5url?.observe(this) { onH5UrlLoaded(it) }

        viewModel?.activeShare?.observe(this) { onShareInfoLoaded(it) }

        // Subscribes appUpdata, wxLoginEvent and wxShareSuccess; onDestroy unregisters them.
        EventBus.getDefault().register(this)

        val uri = intent.data
        val mBinding = binding
        val webSettings = mBinding?.webView?.tbsWebview?.settings
        val cookieManager = CookieManager.getInstance()
        // From API 21, third-party cookies must be enabled per WebView; older versions only have
        // the global accept switch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.setAcceptThirdPartyCookies(mBinding?.webView?.tbsWebview, true)
        } else {
            cookieManager.setAcceptCookie(true)
        }
        // The same settings that initWebView applies, set here on the binding's webview.
        webSettings?.apply {
            javaScriptEnabled = true
            cacheMode = WebSettings.LOAD_NO_CACHE
            javaScriptCanOpenWindowsAutomatically = true
            layoutAlgorithm = WebSettings.LayoutAlgorithm.NARROW_COLUMNS
            useWideViewPort = true
            loadWithOverviewMode = true
            setSupportZoom(false)
            pluginState = WebSettings.PluginState.ON
            domStorageEnabled = true
        }
        webView?.apply {
            initWebView(this)
        }
        // The scrollbars of the extension object are hidden only when that object is present.
        mBinding?.let { dataBinding ->
            if (ListUtils.isNotEmpty(dataBinding.webView.tbsWebview.x5WebViewExtension)) {
                dataBinding.webView.tbsWebview.x5WebViewExtension.setVerticalScrollBarEnabled(false)
                dataBinding.webView.tbsWebview.x5WebViewExtension.setHorizontalScrollBarEnabled(false)
            }

            setupActionBar(titleBar)

            val drawable = ContextCompat.getDrawable(this, R.drawable.fenxiang_bai)

            // A data URI means a deep link. Only activityId is read, and the page URL arrives
            // later through onActivityContentLoaded.
            if (uri != null) {
                activityId = uri.getQueryParameter("activityId")
                // The id is parsed to an Int before it is sent; for example, "?activityId=42"
                // sends id 42 to fetchActivity.
                activityId?.let { activityId ->
                    val id = activityId.toInt()
                    val params = RequestParams.buildBasicObjectParams(this)
                    params["id"] = id
                    viewModel?.fetchActivity(params)
                }
            } else {
                val bundle = intent.extras
                // Cast from Serializable. A missing extra yields null and leaves the share button
                // hidden below.
                this.suspensionBallInfo = bundle?.getSerializable("shareinfo") as SuspensionBallInfo?
                this.url = bundle?.getString("url")
                this.activityCode = bundle?.getString("activityCode")
                // Uses the Bundle default of -1, and -1 again when there is no bundle at all.
                this.windowType = bundle?.getInt("id", -1) ?: -1
                val userIdUrl = bundle?.getString("userId_url")
                // A non-empty userId_url selects the platform-login path. Its page is loaded later
                // by onH5UrlLoaded, not here.
                if (!TextUtils.isEmpty(userIdUrl)) {
                    // Forces hardware acceleration on this window for the platform-login path
                    // only.
                    window.setFlags(
                        WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                        WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED
                    )
                    this.fromUserId = true
                    // Bundle.getLong returns 0 when the key is absent.
                    val outPlatformId: Long? =
                        bundle?.getLong("out_id")
                    val userName =
                        bundle?.getString("username")
                    this.jumpType = bundle?.getInt("jumpType", -1) ?: -1
                    viewModel?.fetchH5Url(
                        userIdUrl.toString(),
                        outPlatformId.toString(),
                        userName.toString(),
                        this
                    )
                } else {
                    this.fromUserId = false
                    type = intent.getStringExtra("type")
                    // "kefu" and "vow" map to fixed config URLs. Any other non-empty type leaves
                    // url as it was read from the extras.
                    if (!TextUtils.isEmpty(this.type)) {
                        if (this.type == "kefu") {
                            this.url = AppConfig.CUSTOMER_SERVICE_URL
                        } else if (this.type == "vow") {
                            this.url = AppConfig.VOW_URL
                        }
                    } else {
                        this.url = bundle?.getString("url")
                        // Falls back to the default page when no url extra was given.
                        if (TextUtils.isEmpty(this.url)) {
                            this.url = AppConfig.DEFAULT_WEB_URL
                        }
                    }
                    dataBinding.webView.tbsWebview.loadUrl(url)
                }
            }

            // The share button appears only when there is something to share. shareInfo can also
            // arrive later, and onShareInfoLoaded then shows the button.
            if (this.shareInfo != null || this.suspensionBallInfo != null) {
                titleBar?.setRightBtnResource(drawable)
            } else {
                titleBar?.setRightBtnResource(null)
            }

            // A non-null activityCode triggers a content fetch, whose result reaches the observers
            // registered above.
            activityCode?.let { viewModel?.fetchContent(it) }
        }

        // The first WebView becomes the bottom of the stack and is told it is shown. It also gets
        // a LoadSir overlay with url as its retry target.
        webView?.let {
            webViewStack.add(it)
            WebJsInvoker.callJs(it, "appWebViewShow")
            setWebViewUrl(it, url)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The share SDK needs this result forwarded to complete its own callback flow.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            // 101 is the camera request started by openCamera.
            if (requestCode == 101) {
                // A missing or empty file means nothing was captured, and this branch then leaves
                // the callbacks untouched.
                if (cameraImageFile != null && cameraImageFile!!.length() > 0) {
                    var result: Uri? = Uri.fromFile(cameraImageFile)
                    // On API 24 and later, a content URI from the FileProvider authority
                    // packageName + ".fileProvider" replaces the file URI.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        if (cameraImageFile != null) {
                            result = FileProvider.getUriForFile(
                                this,
                                packageName + ".fileProvider",
                                cameraImageFile!!
                            )
                        }
                    }
                    if (result != null) {
                        if (fileCallback != null) {
                            fileCallback?.onReceiveValue(result)
                            fileCallback = null
                        } else {
                            fileCallbacks?.onReceiveValue(arrayOf(result))
                        }
                    }
                    fileCallback = null
                    fileCallbacks = null
                }
            }
            // 102 is the gallery request started by openGallery.
            if (requestCode == 102) {
                if (fileCallback != null) {
                    fileCallback?.onReceiveValue(data?.data)
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // parseResult turns the returned intent into the URI array that the multi-file
                    // callback expects.
                    fileCallbacks?.onReceiveValue(
                        WebChromeClient.FileChooserParams.parseResult(
                            resultCode,
                            data
                        )
                    )
                }
                fileCallback = null
                fileCallbacks = null
            }
            // Result of the bridge's verification request. It marks the user verified in both
            // stores, as onWeChatAuthSuccess does.
            if (requestCode == WebJsBridge.REQUEST_CODE) {
                AppPreferences.getInstance(this).putString("isAuthentication", "1")
                SystemUserCache.setAuthenticationStatus(1)
            }
        } else {
            // On cancel or failure, null is delivered so the page's pending file input gets an
            // answer, then both callbacks are dropped.
            if (fileCallback != null) {
                fileCallback?.onReceiveValue(null)
            } else {
                fileCallbacks?.onReceiveValue(null)
            }
            fileCallback = null
            fileCallbacks = null
        }
    }

    override fun onBackPressed() {
        // Any back press marks goingBack before the branch below decides what happens.
        goingBack = true
        // Platform-login pages step back through their own history and show a confirmation dialog
        // at the first page.
        if (fromUserId) {
            val mBinding = binding
            if (mBinding?.webView?.tbsWebview != null && mBinding.webView.tbsWebview.canGoBack()) {
                mBinding.webView.tbsWebview.goBack()
            } else {
                DialogFactory.showCharSeqDialog(
                    this, getString(R.string.bm_game),
                    getString(R.string.bm_payer_group),
                    getString(R.string.leave_the_game),
                    getString(R.string.keep_playing),
                    object : BmCommonDialog.Callback {
                        override fun onButtonClick(dialog: BmCommonDialog?, which: Int) {
                            // which == 2 is the button that finishes; any other button keeps the
                            // page open.
                            if (which == 2) {
                                finish()
                            }
                        }
                    }
                ).show()
            }
        } else {
            // Otherwise the flags set through WebPageView decide. backBlocked=true with
            // closesOnBack=false ignores the press; closesOnBack=true finishes either way; both
            // false steps back through goBackPages.
            if (backBlocked) {
                if (closesOnBack) {
                    finish()
                }
            } else {
                if (closesOnBack) {
                    finish()
                } else {
                    goBackPages()
                }
            }
        }
    }

    override fun onDestroy() {
        // The webview is detached from its parent before it is destroyed. Any throw is swallowed
        // so that the unregister and the super call below still run.
        try {
            binding?.let {
                val parent: ViewParent = it.webView.tbsWebview.parent
                (parent as? ViewGroup)?.removeView(it.webView.tbsWebview)
                val tbsWebview = it.webView.tbsWebview
                tbsWebview.removeAllViews()
                tbsWebview.clearFormData()
                tbsWebview.clearSslPreferences()
                tbsWebview.destroy()
            }
        } catch (e: Throwable) {
        }

        animation?.cancel()
        // Matches the register call in initView.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        binding?.let {
            // With more than AppConfig.LAST_OFFSET children in the container, the child at
            // childCount - LAST_OFFSET is paused; otherwise the binding's webview is paused.
            if (it.webContainer.childCount > AppConfig.LAST_OFFSET) {
                val index = it.webContainer.childCount - AppConfig.LAST_OFFSET
                val view = it.webContainer.getChildAt(index)
                view.findViewById<WebView>(R.id.tbs_webview)?.apply {
                    onPause()
                    pauseTimers()
                }
            } else {
                it.webView.tbsWebview.apply {
                    onPause()
                    pauseTimers()
                }
            }
        }
        // When there are more than MIN_WINDOW_COUNT windows, the top stack entry is told it is
        // hidden, mirroring the appWebViewShow call in onResume.
        if (webViewStack.size > AppConfig.MIN_WINDOW_COUNT) {
            val view = webViewStack[webViewStack.size - AppConfig.LAST_OFFSET]
            WebJsInvoker.callJs(view, "appWebViewHide")
        }
    }

    override fun onRestart() {
        super.onRestart()
        // Marks that the activity came back from being stopped; shouldOverrideUrlLoading reads the
        // flag.
        firstVisit = false
    }

    override fun onResume() {
        super.onResume()
        binding?.let {
            if (it.webContainer.childCount > AppConfig.LAST_OFFSET) {
                val index = it.webContainer.childCount - AppConfig.LAST_OFFSET
                val view = it.webContainer.getChildAt(index)
                view.findViewById<WebView>(R.id.tbs_webview)?.apply {
                    onResume()
                    resumeTimers()
                    // Calls the page's webRefresh function on every resume, not only the first.
                    loadUrl("javascript:webRefresh()")
                }
            } else {
                it.webView.tbsWebview.apply {
                    onResume()
                    resumeTimers()
                    loadUrl("javascript:webRefresh()")
                }
            }
        }
        if (webViewStack.size > AppConfig.MIN_WINDOW_COUNT) {
            val view = webViewStack[webViewStack.size - AppConfig.LAST_OFFSET]
            WebJsInvoker.callJs(view, "appWebViewShow")
        }
    }

    /**
     * Sticky delivery on MAIN means an event posted before registration still arrives, and it
     * arrives on the UI thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun appUpdata(
        bean: UpdataUrlBean
    ) {
        // Removing the sticky event keeps it from being delivered again on a later registration.
        EventBus.getDefault().removeStickyEvent(bean)
        // Closes the waiting dialog that onUpdateVersionLoaded opened.
        dismissDialog()
        // Only urlStatus 2 with a non-empty boxDownloadUrl offers the update; anything else shows
        // the no-update toast.
        if (bean.urlStatus == 2 && !TextUtils.isEmpty(bean.boxDownloadUrl)) {
            showUpdateDialog(
                this,
                AppSettings.updateVersion?.content,
                bean.boxDownloadUrl
            )
        } else {
            ToastUtils.show(this, R.string.no_update)
        }
    }


    @Subscribe
    fun wxLoginEvent(wx: AuthEvent) {
        //授权成功回调
        dismissDialog()
        // An empty event or an empty code counts as a failed bind.
        if (ListUtils.isEmpty(wx) || TextUtils.isEmpty(wx.code)) {
            ToastUtils.showToast(this, "绑定失败")
            return
        }

        // The same code as last time means a repeated delivery, so it is ignored.
        if (!TextUtils.isEmpty(this.wechatCode)) {
            if (TextUtils.equals(this.wechatCode, wx.code)) {
                //防止多次回调
                return
            }
        }
        // Stored before the request so that submitWechatLogin can send it.
        wechatCode = wx.code
        val params = RequestParams.buildTokenParams(this)
        params["packageName"] = AppVersionUtils.getPackageName(this)
        // The chain runs configuration, then onConfigLoaded, then submitWechatLogin, then
        // userAuthentication, then onWeChatBound, then onWeChatAuthSuccess.
        viewModel?.fetchConfiguration("wechat", params)
            ?.observe(this) { onConfigLoaded(it) }
    }

    @Subscribe
    fun wxShareSuccess(wx: ShareSuccessEvent) {
        // Reports a WEIXIN share only when a user is signed in.
        if (SystemUserCache.getCurrentUser() != null) {
            val params = RequestParams.buildTokenParams(this)
            params["type"] = "WEIXIN"
            viewModel?.shareReport(params)
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Pull-to-refresh does not reload. It calls appAutoRefreshListener on the newest page and
        // leaves the refresh to that page.
        webView?.let {
            WebJsInvoker.callJs(it, "appAutoRefreshListener")
        }
    }

    override fun hideLoading() {
        dismissDialog()
    }

    /**
     * Clearing history is handled by closing the activity.
     */
    override fun clearHistory() {
        finish()
    }

    /**
     * Pops one window. The top page gets appWebViewDestroy, its stack entry is removed, and its
     * container child is animated out and removed. With a single window left, it goes back in
     * history or finishes.
     */
    fun goBackPages() {
        var canGoBack = false
        val mBinding = binding

        // The container child count drives the indexing, so it must match webViewStack size for
        // the right page to be notified.
        val pageCount = mBinding?.webContainer?.childCount ?: 0 //页面总个数
        WebJsInvoker.callJs(
            webViewStack[pageCount - AppConfig.LAST_OFFSET],
            "appWebViewDestroy"
        )
        // The stack never shrinks below AppConfig.LAST_OFFSET entries here.
        if (webViewStack.size > AppConfig.LAST_OFFSET) {
            webViewStack.removeAt(webViewStack.size - AppConfig.LAST_OFFSET)
        }
        // With more than one window, the page at pageCount - PREVIOUS_OFFSET becomes the new top
        // and is told it is shown.
        if (pageCount > 1) {
            //当前页面
            WebJsInvoker.callJs(
                webViewStack[pageCount - AppConfig.PREVIOUS_OFFSET],
                "appWebViewShow"
            )
            try {
                val view =
                    mBinding?.webContainer?.getChildAt(pageCount - AppConfig.LAST_OFFSET)
                animation =
                    AnimationUtils.loadAnimation(this@BmWebViewActivity, R.anim.translate_out_back)
                // fillAfter holds the animation's end frame until the view is removed.
                animation?.fillAfter = true
                view?.startAnimation(animation)
                mBinding?.webContainer?.removeView(view)

                goingBack = true
            } catch (e: Throwable) {
            }

        } else {

            // With a single window, the native history decides.
            goingBack = true
            //当前页面
            if (mBinding?.webView?.tbsWebview != null && mBinding.webView.tbsWebview.canGoBack()) {
                // No history means finishing.
                canGoBack = true
            }
            if (!canGoBack) {
                finish()
            } else {
                // After a load error the history holds the error page, so the screen closes
                // instead of going back.
                if (hasLoadError || webViewRefreshing) {
                    finish()
                } else {
                    mBinding?.webView?.tbsWebview?.goBack()
                }
            }
        }
    }


    override fun setShareText(shareText: String) {
        // Shows the text in a dialog the user cannot cancel.
        showNonCancelableDialog(shareText)
    }

    override fun setHeaderTitle(type: String) {
        // Sends a share report whose type is the given string.
        val params = RequestParams.buildTokenParams(activity)
        params["type"] = type
        viewModel?.shareReport(params)
    }


    override fun checkVersionUpdate() {
        // Prevents a second update check while a download is running.
        if (downloading) {
            ToastUtils.showToast(this, getString(R.string.downloading_and_later))
            return
        }
        val packageName = packageName
        val channelCode = DeviceInfo.getChannelName(this)
        val localVersionCode = DeviceInfo.getVersionCode(this)
        val params = RequestParams.buildTokenParams(this)
        // A missing channel name is sent as an empty string; the result goes to
        // onUpdateVersionLoaded.
        viewModel?.checkAppVersion(packageName, channelCode ?: "", localVersionCode, params)
            ?.observe(this) { onUpdateVersionLoaded(it) }
    }

    override fun setSuspensionVisible(hide: Boolean) {
        // hide=true removes the back button; shouldOverrideUrlLoading shows it again when
        // returnToTop is set.
        titleBar?.backBtn?.visibility = if (hide) View.GONE else View.VISIBLE
    }

    override fun addCalendarAlarm(name: String?, title: String?, time: String?) {
        // With the permission, on API 26 and later, an event with a 30-minute reminder is written.
        // Below 26 nothing is added and no toast is shown.
        if (CalendarHelper.hasCalendarPermission(this)) {
            if (Build.VERSION.SDK_INT >= 26) {
                // The description is title + name + a fixed suffix, and cancelCalendarAlarm
                // rebuilds the same string.
                CalendarHelper.addEventWithReminder(this, title, title + name + " - 30分钟后即将首发上线", time, 30)
                ToastUtils.showCenterToast(this, "预约成功")
            }
        } else {
            // The values are kept while the permission is requested.
            calendarName = name
            calendarTitle = title
            calendarTime = time
            XXPermissions.with(this).permission(*CALENDAR_PERMISSIONS).request(object : OnPermissionCallback {
                override fun onDenied(permissions: List<String>, all: Boolean) {
                }

                override fun onGranted(permissions: List<String>, all: Boolean) {
                }
            })
        }
    }

    override fun cancelCalendarAlarm(name: String?, title: String?) {
        // Must build the same title and description as addCalendarAlarm for removeEvent to be
        // given the same event text.
        CalendarHelper.removeEvent(this, title, title + name + " - 30分钟后即将首发上线")
        ToastUtils.showCenterToast(this, "已取消预约")
    }

    /**
     * Pushes a new window: inflate it, retarget the field views, configure it, push it onto
     * webViewStack, load it, animate it in and add it to webContainer.
     */
    override fun addWebView(url: String, clearOthers: Boolean) {
        // The current top page is told it is hidden before the new one covers it.
        if (webViewStack.size > AppConfig.MIN_WINDOW_COUNT) {
            val view = webViewStack[webViewStack.size - AppConfig.LAST_OFFSET]
            WebJsInvoker.callJs(view, "appWebViewHide")
        }
        val view = View.inflate(this, R.layout.webview_mult_window, null)
        // From here on, titleBar, refreshLayout and webView refer to the new window, so later
        // share-button, title and refresh calls act on it.
        titleBar = view.findViewById<BamenActionBar>(R.id.actionbar)
        refreshLayout = view.findViewById<SmartRefreshLayout>(R.id.refreshLayout)
        webView = view.findViewById<WebView>(R.id.tbs_webview)

        setupActionBar(titleBar)

        refreshLayout?.setOnRefreshListener(this)

        // LoadSir is registered on the new refreshLayout, so loadService now points at this
        // window's overlay.
        webView?.let { setWebViewUrl(it, url) }
        webView?.let { initWebView(it) }

        webView?.let {
            webViewStack.add(it)
            WebJsInvoker.callJs(it, "appWebViewShow")
        }

        // This is the actual first load; the LoadSir callback only reloads after a retry tap.
        webView?.loadUrl(url)
        animation =
            AnimationUtils.loadAnimation(this@BmWebViewActivity, R.anim.translate_in_go)
        animation?.fillAfter = true
        view.startAnimation(animation)

        binding?.webContainer?.addView(view)
        if (clearOthers) {
            // The 500 ms delay lets the enter animation start before the lower windows are
            // removed.
            Handler().postDelayed({ removeOtherWindows() }, 500)
        }
    }

    // 只保留最上层的窗口
    private fun removeOtherWindows() {
        // Removes the lowest size - 1 container children. For example, a stack of 3 removes
        // children 0 and 1 and keeps the new top.
        binding?.webContainer?.removeViews(0, webViewStack.size - 1)
        // The stack is rebuilt with only the newest webview.
        webViewStack.clear()
        webView?.let {
            webViewStack.add(it)
            WebJsInvoker.callJs(it, "appWebViewShow")
        }
    }


    /**
     * Records the verified status in both the user cache and the preferences.
     */
    fun onWeChatAuthSuccess() {
        SystemUserCache.setAuthenticationStatus(1)
        AppPreferences.getInstance(this).putString("isAuthentication", "1")
        ToastUtils.showToast(this@BmWebViewActivity, "微信认证成功~")
    }


    /**
     * Sends the stored code together with the config's state, the token and the package name. An
     * empty config sends nothing.
     */
    private fun submitWechatLogin(configurationInformation: ConfigurationInformationInfo) {
        if (!ListUtils.isEmpty(configurationInformation)) {
            val params = RequestParams.buildTokenParams(this)
            params["code"] = wechatCode ?: ""
            params["state"] = configurationInformation.state
            // With no signed-in user, an empty token is sent.
            val mToken = SystemUserCache.getCurrentUser()?.token ?: ""
            params["token"] = mToken
            params["packageName"] = AppVersionUtils.getPackageName(this)
            viewModel?.userAuthentication(params)?.observe(this) { onWeChatBound(it) }
        }
    }


    /**
     * Applies cookies, settings and clients to one WebView. It is called for the first webview and
     * for every pushed window.
     */
    @SuppressLint("SetJavaScriptEnabled")
    fun initWebView(webView: WebView) {
        val cookieManager = CookieManager.getInstance()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.setAcceptThirdPartyCookies(webView, true)
        } else {
            cookieManager.setAcceptCookie(true)
        }
        webView.settings.javaScriptCanOpenWindowsAutomatically = true
        webView.settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.NARROW_COLUMNS
        webView.settings.pluginState = WebSettings.PluginState.ON
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The platform constant is passed straight to the settings setter.
            webView.settings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW)
        }
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.settings.cacheMode = WebSettings.LOAD_NO_CACHE
        webView.settings.useWideViewPort = true
        webView.settings.loadWithOverviewMode = true
        webView.settings.setSupportZoom(false)
        // Each webview gets one bridge. The page client shares it so the bridge learns pageUrl,
        // and JavaScript reaches it as window.obj.
        val bridge = WebJsBridge(this)
        webView.setWebChromeClient(ActivityChromeClient(this))
        webView.setWebViewClient(PageWebViewClient(bridge))
        webView.setDownloadListener(FileDownloadListener(this))
        webView.isHorizontalScrollBarEnabled = false
        webView.isVerticalScrollBarEnabled = false

        webView.addJavascriptInterface(bridge, "obj")
    }

    /**
     * Registers refreshLayout with LoadSir and replaces loadService, so only the newest window's
     * overlay stays reachable.
     */
    private fun setWebViewUrl(webView: WebView, url: String?) {
        // The lambda is the retry action: tapping the error or timeout overlay shows Loading and
        // loads url again.
        loadService = LoadSir.getDefault().register<Any>(refreshLayout) {
            loadService?.showCallback(LoadingCallback::class.java)
            webView.loadUrl(url)
        }
        // Content is shown at once; onPageFinished switches to an error callback only after a
        // failed load.
        loadService?.showSuccess()
    }


    /**
     * Every window's bar gets the same back handling, right-title routing and share button.
     */
    private fun setupActionBar(actionbar: BamenActionBar?) {
        actionbar?.setBackBtnResource(R.drawable.back_black)
        actionbar?.backBtn?.setOnClickListener { onBackPressed() }
        actionbar?.let { bar ->
            bar.rightTitle?.setOnClickListener {
                // Empty title text opens nothing.
                if (TextUtils.isEmpty(bar.rightTitle?.text)) return@setOnClickListener
                // The visible text is matched against fixed labels; for example, text equal to
                // LABEL_REPORT opens TipOffActivity.
                if (TextUtils.equals(AppConfig.LABEL_EARN_BEANS, bar.rightTitle?.text)) {
                    RouterHelper.navigate("/userCenter/EarnBeansCenterActivity")
                } else if (TextUtils.equals(
                        AppConfig.LABEL_REBATE_GUIDE,
                        bar.rightTitle?.text.toString()
                    )
                ) {
                    // app返利说明
                    JumpRouter.openWebView(
                        this@BmWebViewActivity,
                        AppConfig.GUIDE_REBATES_URL,
                        1,
                        getString(R.string.rebate_guide)
                    )
                } else if (TextUtils.equals(
                        AppConfig.LABEL_APPLY_GUIDE,
                        bar.rightTitle?.text.toString()
                    )
                ) {
                    // 申诉帮助
                    JumpRouter.openWebView(
                        this@BmWebViewActivity,
                        AppConfig.NEW_APPLY_GUILD,
                        1,
                        AppConfig.LABEL_APPLY_GUIDE
                    )
                } else if (TextUtils.equals(
                        AppConfig.LABEL_TRANSFER_GUIDE,
                        bar.rightTitle?.text.toString()
                    )
                ) {
                    // 转游帮助
                    JumpRouter.openWebView(
                        this@BmWebViewActivity,
                        AppConfig.NEW_CHANGE_GAME_GUILD,
                        1,
                        AppConfig.LABEL_TRANSFER_GUIDE
                    )
                } else if (TextUtils.equals(
                        AppConfig.LABEL_REPORT,
                        bar.rightTitle?.text.toString()
                    )
                ) {
                    // Passes on the target id from this activity's own extras.
                    startActivity(
                        Intent(this@BmWebViewActivity, TipOffActivity::class.java)
                            .putExtra(
                                "extraTipOffTargetId",
                                intent.extras?.getString("extraTipOffTargetId")
                            )
                            .putExtra(
                                "extraTipOffSource",
                                "source_notice"
                            )
                    )
                } else {
                    // Unmatched text opens rightTitleUrl, which setTitle fills, in a new web
                    // screen; a null value does nothing.
                    rightTitleUrl?.let {
                        JumpRouter.openWebView(
                            this@BmWebViewActivity,
                            it, 1, null
                        )
                    }
                }

            }
        }
        // The right button starts sharing.
        actionbar?.rightBtn?.setOnClickListener { onShareClick() }
    }

    /**
     * Picks the share source and opens the share panel.
     */
    private fun onShareClick() {
        EventTracker.trackEvent(this, "首页_悬浮球", "分享")
        // suspensionBallInfo wins when both are set; with neither, the click is only tracked.
        if (suspensionBallInfo != null) {
            share(
                suspensionBallInfo?.title.toString(),
                suspensionBallInfo?.introduction.toString(),
                suspensionBallInfo?.linkUrl.toString(),
                suspensionBallInfo?.icon.toString()
            )
        } else if (shareInfo != null) {
            share(
                shareInfo?.title.toString(),
                shareInfo?.content.toString(),
                shareInfo?.linkUrl.toString(),
                shareInfo?.icon.toString()
            )
        }
    }

    /**
     * Builds a web share card and opens the picker for five targets. The listener toasts each
     * outcome, tracks cancel and success, and reports a successful share.
     */
    private fun share(title: String, description: String, linkUrl: String, icon: String) {
        val medias = arrayOf(
            SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE,
            SHARE_MEDIA.SINA
        )
        val shareListener = object : UMShareListener {
            override fun onCancel(platform: SHARE_MEDIA) {
                Toast.makeText(this@BmWebViewActivity, "分享取消了", Toast.LENGTH_SHORT).show()
                EventTracker.trackEvent(this@BmWebViewActivity, "活动页面_分享取消", platform.name)
            }

            override fun onError(platform: SHARE_MEDIA, throwable: Throwable) {
                // Errors only show a toast when the target app is missing; other failures are
                // silent.
                if (SHARE_MEDIA.WEIXIN == platform) {
                    if (!UMShareAPI.get(this@BmWebViewActivity).isInstall(this@BmWebViewActivity, SHARE_MEDIA.WEIXIN)) {
                        Toast.makeText(this@BmWebViewActivity, "未安装微信", Toast.LENGTH_SHORT).show()
                    }
                } else if (SHARE_MEDIA.QQ == platform) {
                    if (!UMShareAPI.get(this@BmWebViewActivity).isInstall(this@BmWebViewActivity, SHARE_MEDIA.QQ)) {
                        Toast.makeText(this@BmWebViewActivity, "未安装QQ", Toast.LENGTH_SHORT).show()
                    }
                } else if (SHARE_MEDIA.QZONE == platform) {
                    if (!UMShareAPI.get(this@BmWebViewActivity).isInstall(this@BmWebViewActivity, SHARE_MEDIA.QZONE)) {
                        Toast.makeText(this@BmWebViewActivity, "未安装QQ", Toast.LENGTH_SHORT).show()
                    }
                } else if (SHARE_MEDIA.WEIXIN_CIRCLE == platform && !UMShareAPI.get(this@BmWebViewActivity)
                        .isInstall(this@BmWebViewActivity, SHARE_MEDIA.WEIXIN_CIRCLE)
                ) {
                    Toast.makeText(this@BmWebViewActivity, "未安装微信", Toast.LENGTH_SHORT).show()
                }
            }

            override fun onResult(platform: SHARE_MEDIA) {
                Toast.makeText(this@BmWebViewActivity, "分享成功", Toast.LENGTH_SHORT).show()
                EventTracker.trackEvent(this@BmWebViewActivity, "活动页面_分享成功", platform.name)
                // Reports the platform name only when this screen has a URL.
                if (!TextUtils.isEmpty(url)) {
                    val params = RequestParams.buildTokenParams(this@BmWebViewActivity)
                    params["type"] = platform.name
                    viewModel?.shareReport(params)
                }
            }

            override fun onStart(platform: SHARE_MEDIA) {
            }
        }
        val web = UMWeb(linkUrl)
        web.setTitle(title)
        // icon is passed as a string for the thumbnail image.
        web.setThumb(UMImage(this, icon))
        web.setDescription(description)
        // open shows the platform picker; the listener receives the outcome.
        ShareAction(this).setDisplayList(*medias).setCallback(shareListener).withMedia(web).open()
    }


    /**
     * Shows the share button and loads the fetched link in the binding's webview.
     */
    private fun onActivityContentLoaded(activityHomeContent: ActivityContentInfo) {
        val drawables = ContextCompat.getDrawable(this, R.drawable.fenxiang_bai)
        titleBar?.setRightBtnResource(drawables)

        // url is updated as well, so later share reports see it.
        url = activityHomeContent.linkUrl
        binding?.webView?.tbsWebview?.loadUrl(activityHomeContent.linkUrl)
    }

    /**
     * Failed requests leave the page unloaded.
     */
    private fun onH5UrlLoaded(h5UrlData: H5UrlInfo) {
        if (!h5UrlData.isRequestSuccess) return

        if (jumpType == 4) {//H5
            url = h5UrlData.url
        } else {
            // Other jump types pass the URL through JumpRouter.buildPlatformUrl; a null URL stays
            // null.
            url = h5UrlData.url?.let { JumpRouter.buildPlatformUrl(this, it) }
        }
        binding?.webView?.tbsWebview?.loadUrl(url)
    }

    private fun onShareInfoLoaded(shareInfo: ActivityShareInfo) {
        // Stored for onShareClick and for the button check in onPageFinished.
        this.shareInfo = shareInfo
        val drawables = ContextCompat.getDrawable(this, R.drawable.fenxiang_bai)
        titleBar?.setRightBtnResource(drawables)
    }

    private fun onUpdateVersionLoaded(versionInfo: UpdateVersion?) {
        // A null response does nothing; a failed response, or one without content, shows the
        // no-update toast.
        versionInfo?.let { version ->
            if (!version.isRequestSuccess || version.content == null) {
                ToastUtils.show(this, R.string.no_update)
                return
            }
            // Stored globally so that appUpdata can pass its content to the update dialog.
            AppSettings.updateVersion = version
            // The waiting dialog stays open until dismissDialog runs, for example in appUpdata.
            showNonCancelableDialog("请稍候")
            val gid = AppSettings.updateVersion?.content?.packageName
            VersionGetHandle.requestVersion(
                gid, DeviceInfo.getVersionCode(this),
                this
            )

        }

    }

    private fun onConfigLoaded(configurationInformation: ConfigurationInformationInfo?) {
        if (configurationInformation != null) {
            submitWechatLogin(configurationInformation)
        }
    }

    /**
     * Any non-empty result counts as a successful bind.
     */
    private fun onWeChatBound(mt: Any?) {
        if (!ListUtils.isEmpty(mt)) {
            onWeChatAuthSuccess()
        }
    }

    /**
     * Offers an update and starts downloadApk when the user accepts; "next time" only closes the
     * dialog.
     */
    private fun showUpdateDialog(
        context: Context,
        versionUpdate: UpdateVersion.VersionInfo?,
        downUrl: String?
    ) {
        // A new dialog is created on each call, and the field keeps the latest one for dismissal.
        updateDialog = UpdateInfoDialogFragment.newInstance(versionUpdate)
        updateDialog?.listener = object : UpdateInfoDialogFragment.OnUpdateActionListener {
            override fun onUpdateImmediately(view: View?) {
                ToastUtils.show(
                    context,
                    R.string.start_update
                )
                if (downUrl != null) {
                    downloadApk(context, downUrl)
                }
            }

            override fun onNextTime(view: View?) {
                updateDialog?.dismiss()
            }
        }
        // Avoids showing a fragment that is already added.
        if (updateDialog != null && updateDialog?.isAdded == false) {
            updateDialog?.show(supportFragmentManager, "update")
        }
    }

    private fun downloadApk(context: Context, url: String) {
        // The dialog closes when the download starts.
        updateDialog?.dismiss()
        val downloadManager = DownloadManager.getInstance()
        downloadManager?.downloadApk(
            url,
            object : DownloadManager.Listener {
                override fun onProgress(bytesRead: Long, contentLen: Long, speed: Int) {
                    // Any progress callback marks a download as in flight.
                    downloading = true
                }

                override fun onSuccess(file: File?) {
                    file?.let {
                        val activity = this@BmWebViewActivity
                        downloading = false
                        // Runs chmod on the file; an IOException is only logged.
                        val builder = ProcessBuilder("chmod", "777", file.absolutePath)
                        try {
                            builder.start()
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }

                        val intent = Intent()
                        intent.action = Intent.ACTION_VIEW
                        intent.addCategory(Intent.CATEGORY_DEFAULT)
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                        val apkUri: Uri
                        // API 24 and later need a content URI from FileProvider with authority
                        // packageName + ".FileProvider"; older versions use the file URI.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            apkUri = FileProvider.getUriForFile(
                                context,
                                activity.packageName + ".FileProvider",
                                file
                            )
                        } else {
                            apkUri = Uri.fromFile(file)
                        }
                        // Opens the package installer, and this screen finishes right after.
                        intent.setDataAndType(apkUri, "application/vnd.android.package-archive")
                        activity.startActivity(intent)
                        activity.finish()
                    }
                }

                override fun onError(error: String?) {
                    downloading = false
                    // The retry dialog is shown only while the activity is alive.
                    if (!isFinishing) {
                        showDownloadFailDialog(context, url)
                    }
                }
            })
    }

    private fun showDownloadFailDialog(context: Context, url: String) {
        // Posted to the UI thread so it works whichever thread the listener runs on.
        runOnUiThread {
            DialogFactory.showDialog(
                this,
                getString(R.string.down_fail_hint),
                getString(R.string.cancel),
                getString(R.string.confirm),
                object : BmCommonDialog.Callback {
                    override fun onButtonClick(dialog: BmCommonDialog?, which: Int) {
                        // which == 3 retries with the same url and context.
                        if (which == 3) {
                            downloadApk(context, url)
                        }
                    }
                }
            ).show()

            ToastUtils.showToast(this, getString(R.string.network_down_error))
        }
    }

    private fun openFileChooser(acceptType: String, capture: Boolean) {
        if (!TextUtils.isEmpty(acceptType) && acceptType == "image/*") {
            if (capture) {
                openCamera()
            } else {
                openGallery()
            }
        } else {
            fileCallback?.onReceiveValue(null)
            fileCallbacks?.onReceiveValue(null)
            fileCallback = null
            fileCallbacks = null
        }
    }

    private fun openGallery() {
        val intent = Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE)
            .setType("image/*")
        // 102 matches the gallery branch in onActivityResult.
        startActivityForResult(Intent.createChooser(intent, "File Chooser"), 102)
    }

    private fun openCamera() {
        val intent = Intent("android.media.action.IMAGE_CAPTURE")
        // Without an sdcard the intent carries no output file, and cameraImageFile keeps its
        // previous value.
        if (WebFileUtil.hasSdcard()) {
            val file = File(WebFileUtil.getImageDir(), cameraFileName)
            cameraImageFile = file
            val cameraUri: Uri?
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                cameraUri =
                    FileProvider.getUriForFile(
                        this,
                        packageName + ".fileProvider",
                        file
                    )
                // The camera app needs a read grant on the content URI.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            } else {
                cameraUri = Uri.fromFile(file)
            }
            intent.action = MediaStore.ACTION_IMAGE_CAPTURE
            if (cameraUri != null) {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri)
            }
        }
        // 101 matches the camera branch in onActivityResult.
        startActivityForResult(intent, 101)
    }

    /**
     * Chrome client that turns geolocation prompts into a dialog and routes file uploads to the
     * activity.
     */
    class ActivityChromeClient(val activity: BmWebViewActivity) : WebChromeClient() {

        override fun onConsoleMessage(message: ConsoleMessage?): Boolean {
            return super.onConsoleMessage(message)
        }

        /**
         * Asks the user for each origin; cancelling counts as deny, and the answer is not
         * retained.
         */
        override fun onGeolocationPermissionsShowPrompt(
            origin: String,
            callback: GeolocationPermissionsCallback
        ) {
            AlertDialog.Builder(activity)
                .setMessage(origin + " 请求获取您的位置信息")
                .setPositiveButton("允许") { _, _ -> callback.invoke(origin, true, false) }
                .setNegativeButton("拒绝") { _, _ -> callback.invoke(origin, false, false) }
                .setOnCancelListener { callback.invoke(origin, false, false) }
                .show()
            super.onGeolocationPermissionsShowPrompt(origin, callback)
        }

        /**
         * Keeps the callback for onActivityResult and returns true, meaning this code will deliver
         * the result.
         */
        @RequiresApi(api = 21)
        override fun onShowFileChooser(
            webView: WebView,
            uploadMsg: ValueCallback<Array<Uri>>,
            fileChooserParams: FileChooserParams
        ): Boolean {
            activity.fileCallbacks = uploadMsg
            // Only the first accept type is used.
            val acceptTypes = fileChooserParams.acceptTypes
            activity.openFileChooser(
                if (acceptTypes.isNotEmpty()) acceptTypes[0] else "",
                fileChooserParams.isCaptureEnabled
            )
            return true
        }
    }

    /**
     * Downloads are handed to whatever app handles VIEW for the URL; nothing is saved here.
     */
    class FileDownloadListener(context: Context) : DownloadListener {
        var context: Context? = context

        override fun onDownloadStart(
            url: String,
            userAgent: String,
            contentDisposition: String,
            mimetype: String,
            contentLength: Long
        ) {
            val uri = Uri.parse(url)
            val intent = Intent("android.intent.action.VIEW", uri)
            // A null context skips the launch.
            context?.startActivity(intent)
        }
    }

    /**
     * An inner class, so it can update titleBar, the back flags and loadService of the activity.
     */
    inner class PageWebViewClient(private val bridge: WebJsBridge) : WebViewClient() {

        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            // The bridge learns the URL of the page now loading.
            bridge.pageUrl = url
        }

        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            titleBar?.setMiddleTitleAndColorRes(view.title, R.color.black_000000)
            // Titles containing "支付" hide the share button. Other pages show it only when the
            // right title is empty and share data exists.
            if (TextUtils.isEmpty(view.title) || !view.title.contains("支付")) {
                if (TextUtils.isEmpty(titleBar?.rightTitle?.text)) {
                    if (suspensionBallInfo != null || shareInfo != null) {
                        val drawable = ContextCompat.getDrawable(
                            this@BmWebViewActivity,
                            R.drawable.fenxiang_bai
                        )
                        titleBar?.setRightBtnResource(drawable)
                    }
                }
            } else {
                titleBar?.setRightBtnResource(null)
            }

            // After an error, the bundled error page has finished loading. The overlay shows Error
            // if the network is up and Timeout otherwise.
            if (hasLoadError) {
                hasLoadError = false
                val callback = if (BmNetWorkUtils.isNetworkAvailable()) {
                    ErrorCallback::class.java
                } else {
                    TimeoutCallback::class.java
                }

                loadService?.showCallback(callback)
            }

        }

        override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
            super.onReceivedError(view, errorCode, description, failingUrl)
            // Replaces the failed page with a bundled error page; that page finishing triggers the
            // overlay choice above.
            view.loadUrl("file:///android_asset/webview/loaderror.html")
            hasLoadError = true
            webViewRefreshing = true
        }


        override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
            // Every SSL error cancels the load.
            handler.cancel()
        }

        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            // Each navigation resets the back-behaviour flags set through WebPageView.
            goingBack = false
            backBlocked = false
            closesOnBack = false
            if (returnToTop) {
                returnToTop = false
                setSuspensionVisible(false)
            }
            // The first navigation after onRestart is dropped and the flag restored, so the page
            // does not move.
            if (!firstVisit) {
                firstVisit = true
                return true
            }
            if (!TextUtils.isEmpty(url) && !url.startsWith("http")
                && !url.startsWith("https") && !url.startsWith("ftp")
            ) {
                // 非网页协议交给系统处理
                try {
                    val uri = Uri.parse(url)
                    val intent = Intent()
                    intent.data = uri
                    intent.action = "android.intent.action.VIEW"
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    // Failures such as there being no handler for the scheme are only logged.
                    startActivity(intent)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                // The URL counts as handled either way, so the WebView does not load it.
                return true
            }
            return false
        }

    }

    companion object {
        const val REQUEST_CODE = 123

        /**
         * Requested as a pair by addCalendarAlarm.
         */
        @JvmField
        val CALENDAR_PERMISSIONS = arrayOf(
            Manifest.permission.READ_CALENDAR,
            Manifest.permission.WRITE_CALENDAR
        )
    }
}
