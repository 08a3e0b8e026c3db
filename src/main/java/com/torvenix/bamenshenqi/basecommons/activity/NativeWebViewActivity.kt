/*
 * An activity that shows one web page in a WebView. initData reads the "url" and "title" intent
 * extras and sets up the action bar, and initView configures the WebView and then loads the stored
 * url. The url field carries the value between those two steps, so nothing loads when the extra is
 * absent or initData has not run first.
 */
package com.torvenix.bamenshenqi.basecommons.activity

import android.os.Build
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebSettings
import android.webkit.WebView
import com.torvenix.bamenshenqi.basecommons.R
import com.torvenix.bamenshenqi.basecommons.base.activity.BmBaseActivity
import com.torvenix.bamenshenqi.basecommons.databinding.ActivityNativeWebviewBinding

class NativeWebViewActivity : BmBaseActivity<ActivityNativeWebviewBinding>() {

    //跳转参数
    private var url: String? = null

    /**
     * Wired to the action bar back button so that it acts like the system back key.
     */
    private fun onBackClick(view: View) {
        onBackPressed()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_native_webview
    }

    override fun getPageName(): String? = "原生WebView"

    override fun initData() {
        //获取url地址
        url = intent.getStringExtra("url")
        val title = intent.getStringExtra("title")

        binding?.actionBar?.setBackBtnResource(R.drawable.back_black)
        binding?.actionBar?.setMiddleTitleAndColorRes(title, R.color.black_000000)

        //事件监听
        binding?.actionBar?.backBtn?.setOnClickListener(this::onBackClick)
    }

    override fun initView() {
        binding?.webView?.apply { configureWebView(this) }
        //开始加载地址
        if (url != null) binding?.webView?.loadUrl(url!!)
    }

    private fun configureWebView(webView: WebView) {
        val cookieManager = CookieManager.getInstance()
        // On API 21 and up, third-party cookies are accepted for this WebView; older versions only
        // switch on general cookie acceptance.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            cookieManager.setAcceptThirdPartyCookies(webView, true)
        else cookieManager.setAcceptCookie(true)

        webView.settings.javaScriptCanOpenWindowsAutomatically = true
        webView.settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.NARROW_COLUMNS
        webView.settings.pluginState = WebSettings.PluginState.ON

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            webView.settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        // 支持js
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.settings.cacheMode = WebSettings.LOAD_NO_CACHE// 不从缓存加载
        //扩大比例的缩放  
        webView.settings.useWideViewPort = true
        //自适应屏幕  
        webView.settings.loadWithOverviewMode = true

        //设置字体的大小
        webView.settings.defaultFontSize = 15
        // Setting the minimum to the same 15 as the default stops pages from shrinking text below
        // that size.
        webView.settings.minimumFontSize = 15
        // Zoom is off and both scrollbars are hidden; the wide viewport and overview mode set
        // above fit the page to the screen width instead.
        webView.settings.setSupportZoom(false)
        webView.isHorizontalScrollBarEnabled = false
        webView.isVerticalScrollBarEnabled = false
    }
}
