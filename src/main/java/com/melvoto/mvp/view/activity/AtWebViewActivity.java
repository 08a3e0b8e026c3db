/*
 * Shows one web page, named by the "webUrl" and "title" extras, in a WebView under a LoadSir
 * status overlay. It also lets the app's own pages read signed request parameters through a
 * JavaScript object named "obj". initViews reads the extras and sets up the action bar and
 * overlay, then initWebView configures cookies, cache and clients and loads the URL. PageWebClient
 * stores each page start in pageUrl along with a failure flag, and settles the overlay on error or
 * success when the page finishes. H5Bridge reads pageUrl from WebView's JavaScript bridge thread,
 * not the main thread, which is why the field is volatile.
 */
package com.melvoto.mvp.view.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.melvoto.R;
import com.torvenix.bamenshenqi.mvp.ui.activity.base.BamenActivity;
import app.config.AppConfig;
import app.common.AppVersionUtils;
import com.torvenix.bamenshenqi.download.utils.BmNetWorkUtils;
import app.common.HashUtil;
import app.common.AppInfoUtils;
import app.download.util.SystemUserCache;
import com.torvenix.bamenshenqi.basecommons.view.actionbar.BamenActionBar;
import com.torvenix.bamenshenqi.forum.view.ErrorCallback;
import com.torvenix.bamenshenqi.forum.view.LoadingCallback;
import com.torvenix.bamenshenqi.forum.view.TimeoutCallback;
import app.environment.AppEnvironment;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class AtWebViewActivity extends BamenActivity{

    @BindView(R.id.actionBar)
    BamenActionBar actionBar;
    @BindView(R.id.mWebView)
    WebView mWebView;


    private String webUrl;
    private String title;
    // the page shown, as the client reports each page start; the bridge answers the app's own pages only
    private volatile String pageUrl;


    public LoadService loadService;

    @Override
    public void initViews() {
        // The views are looked up again with findViewById, replacing whatever the annotated
        // bindings hold.
        actionBar = findViewById(R.id.actionBar);
        mWebView = findViewById(R.id.mWebView);
        webUrl = getIntent().getStringExtra("webUrl");
        title = getIntent().getStringExtra("title");

        actionBar.setBackBtnResource(com.melvoto.R.drawable.icon_back);
        actionBar.setMiddleTitleAndColorRes(title, com.melvoto.R.color.black_000000);
        actionBar.getBackBtn().setOnClickListener(v -> onBackClick(v));
        loadService = LoadSir.getDefault().register(mWebView, v -> onReloadClick(v));
        // This timeout or error screen lasts only until initWebView shows LoadingCallback just
        // below.
        if (!BmNetWorkUtils.isNetworkAvailable()) {
            loadService.showCallback((TimeoutCallback.class));
        } else {
            loadService.showCallback((ErrorCallback.class));
        }
        initWebView();
    }


    private void onBackClick(View v) {
        onBackPressed();
    }

    private void onReloadClick(View v) {
        loadUrl(webUrl);
    }

    @Override
    public void onBackPressed() {
        // Back walks the web history first and leaves the activity only when no earlier page
        // remains.
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    /***
     * 初始化WebView
     */
    private void initWebView() {
        loadService.showCallback(LoadingCallback.class);
        CookieManager cookieManager = CookieManager.getInstance();

        // From API 21 third-party cookies are allowed for this WebView; older versions only get
        // general cookie acceptance.
        if (Build.VERSION.SDK_INT >= 21) {
            cookieManager.setAcceptThirdPartyCookies(mWebView, true);
        } else {
            cookieManager.setAcceptCookie(true);
        }

        WebSettings settings = mWebView.getSettings();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // An https page cannot pull http sub-resources.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        //设置WebView属性
        settings.setAppCacheEnabled(true);//开启H5(APPCache)缓存功

        settings.setAppCachePath(this.getApplicationContext().getDir("cache", Context.MODE_PRIVATE).getPath());
        // 5 * 1024 * 1024 = 5,242,880 bytes for the application cache.
        settings.setAppCacheMaxSize(5 * 1024 * 1024);
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setPluginState(WebSettings.PluginState.ON);

        //自定义h5bridge通讯类
        mWebView.addJavascriptInterface(new H5Bridge(this), "obj");

        //添加Download下载监听
        mWebView.setDownloadListener(new FileDownloadListener());
        //添加WebClient监听
        mWebView.setWebViewClient(new PageWebClient());
        //添加Webchrome监听
        mWebView.setWebChromeClient(new WebChromeClient());
        loadUrl(webUrl);
    }

    /**
     * Does nothing once the WebView reference is gone.
     */
    private void loadUrl(String url) {
        if (mWebView != null) {
            mWebView.loadUrl(url);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // The WebView is detached from its parent before destroy(). Anything thrown here,
            // including a missing view, is ignored.
            ViewParent parent = mWebView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(mWebView);
            }
            if (mWebView != null) {
                mWebView.destroy();
            }
        } catch (Throwable e) {
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    public int getLayoutId() {
        return com.melvoto.R.layout.at_activity_webview;
    }


    private class PageWebClient extends WebViewClient {
        /**
         * Reset at each page start, set by onReceivedError, and read in onPageFinished, which
         * still fires after a failed load.
         */
        private boolean loadFailed;

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Any certificate error cancels the load instead of continuing.
            handler.cancel();
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            loadFailed = true;
            loadService.showCallback(ErrorCallback.class);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // A URL not starting with http or ftp is passed to another app by an Intent carrying
            // only the URI, and returning true keeps it out of the WebView. A missing handler is
            // caught and logged, and an empty URL stays in the WebView.
            if (!TextUtils.isEmpty(url) && !url.startsWith("http") && !url.startsWith("https") && !url.startsWith("ftp")) {
                //以"http","https","ftp"开头的话在WebView里面加载， 否则采取app打开对应程序
                try {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent();
                    intent.setData(uri);
                    AtWebViewActivity.this.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }
            return false;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            loadFailed = false;
            pageUrl = url;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // The error overlay set by onReceivedError stays in place, and the page is not shown.
            if (loadFailed) {
                loadService.showCallback(ErrorCallback.class);
                return;
            }
            loadService.showSuccess();
            if(mWebView != null){
                mWebView.setVisibility(View.VISIBLE);
            }
            // Offline, the title from the extra is kept; online, the page's own title replaces it.
            if (!BmNetWorkUtils.isNetworkAvailable()) {
                actionBar.setMiddleTitleAndColorRes(title,  com.melvoto.R.color.white_fafafa);
            }else{
                if (actionBar != null) {
                    actionBar.setMiddleTitleAndColorRes(view.getTitle(),com.melvoto.R.color.white_fafafa);
                }
            }

        }
    }

    class FileDownloadListener implements DownloadListener {
        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            // Downloads are handed to whatever app handles ACTION_VIEW for the URL, and nothing is
            // saved here.
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            try {
                AtWebViewActivity.this.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Html 和 Native交互
     */
    public class H5Bridge {
        private Context context;
        long timestamp; // 时间戳
        public H5Bridge(Context context) {
            this.context = context;
        }

        @JavascriptInterface
        public String  h5Parameter(String urls, String type){
            // Returns null unless the page currently shown passes AppEnvironment.isOwnPage.
            if (!AppEnvironment.isOwnPage(pageUrl)) {
                return null;
            }
            HashMap<String, String> params = new HashMap<>();
            // type is read as "k=v&k2=v2". Pieces without a value are skipped, and text after a
            // second '=' is dropped, so "a=1&b&c=2=3" gives a=1 and c=2.
            if(!TextUtils.isEmpty(type)){
                String [] typeStr = type.split("&");
                for(String tp : typeStr){
                    String[] tpStr = tp.split("=");
                    if(tpStr.length > 1){
                        params.put(tpStr[0],tpStr[1]);
                    }

                }
            }

            // Unix time in seconds, used in the signed params, AccessSign and the returned time
            // field.
            timestamp = System.currentTimeMillis() / 1000;
            String accessSign;
            SystemUserCache userCache = SystemUserCache.getInstance();
            // Put after parsing, so these override any userId or time keys passed in type.
            params.put("userId", userCache.id + "");
            params.put("time", timestamp+"");

            try {
                // AccessSign is md5(md5("bamen" + access id + ":" + urls + ":" + timestamp) +
                // access secret), both halves hashed with HashUtil.md5.
                String access_id = AppEnvironment.getConfig("ACCESS_ID");
                String access_secret = AppEnvironment.getConfig("ACCESS_SECRET");
                // AccessSign加密方式step1
                String STEP_ONE = "bamen" + access_id + ":" + urls + ":" + timestamp;
                String step_one_enscry = HashUtil.md5(STEP_ONE);
                // AccessSign加密方式step2
                String STEP_TWO = step_one_enscry + access_secret;
                String step_two_enscry = HashUtil.md5(STEP_TWO);
                accessSign = step_two_enscry;

                JSONObject jsonObject = new JSONObject();
                jsonObject.put("AccessId",AppEnvironment.getConfig("ACCESS_ID"));
                // The token comes from AppConfig, falling back to the cached user's token when
                // that is empty.
                jsonObject.put("AccessToken",TextUtils.isEmpty(AppConfig.accessToken)?SystemUserCache.getInstance().token: AppConfig.accessToken);
                jsonObject.put("AccessSign",accessSign);
                jsonObject.put("appId","0");
                jsonObject.put("taurusAppId", AppEnvironment.getConfig("TAURUS_APP_ID"));
                jsonObject.put("userId", userCache.id);

                // sign covers the parsed type pairs plus userId and time.
                String sign = HashUtil.getSign(params);
                jsonObject.put("sign",sign);
                jsonObject.put("time", timestamp+"");
                jsonObject.put("platformId", 4);
                jsonObject.put("productId", 15);
                jsonObject.put("terminal", "android");
                jsonObject.put("statisticsNo", AppInfoUtils.channelCodeFor(AtWebViewActivity.this));
                jsonObject.put("source","HONGGUO_3.7.9_3709004");
                jsonObject.put("packageName", AppVersionUtils.getPackageName(AtWebViewActivity.this));

                jsonObject.put("childUserId", "0");
                jsonObject.put("avatar", SystemUserCache.getInstance().getHeadUrl());
                return jsonObject.toString();
            } catch (JSONException e) {
                // A JSON failure returns null, the same as a refused page.
                e.printStackTrace();
            }
            return null;
        }
    }
}
