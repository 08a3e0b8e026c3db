package com.torvenix.bamenshenqi.mvp.ui.activity.messageCenter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bamenshenqi.basecommonlib.AppConstants;
import com.torvenix.bamenshenqi.forum.bean.DataObject;
import app.download.util.SystemUserCache;
import com.torvenix.bamenshenqi.basecommons.view.loading.CommonProgressBar;
import com.torvenix.bamenshenqi.data.model.messageCenter.NoticeEntity;
import com.torvenix.bamenshenqi.mvp.contract.MsgDetailContract;
import com.torvenix.bamenshenqi.mvp.presenter.MsgDetailPresenter;
import com.torvenix.bamenshenqi.mvp.ui.activity.BmWebViewActivity;
import com.torvenix.bamenshenqi.mvp.ui.activity.appdetail.BmAppDetailActivity;
import com.torvenix.bamenshenqi.mvp.ui.activity.base.BamenActivity;
import com.torvenix.bamenshenqi.basecommons.view.actionbar.BamenActionBar;
import com.brimeria.hongguo.R;
import com.tendcloud.tenddata.TCAgent;

public class MsgDetailActivity extends BamenActivity implements MsgDetailContract.DetailView {
    private static final int ACTION_TYPE_VIEW = 1;
    private static final int ACTION_TYPE_CONFIRM = 2;
    @BindView(R.id.message_recordName)
    TextView messageRecordName;
    @BindView(R.id.action)
    Button mActionButton;
    @BindView(R.id.id_bab_activity_receiveRecord_actionBar)
    BamenActionBar actionBar;
    @BindView(R.id.message_receiveTime)
    TextView messageReceiveTime;
    @BindView(R.id.msgdetail_line)
    View msgdetailLine;
    @BindView(R.id.msg_swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.msgdetail_webview)
    WebView mWebView;
    @BindView(R.id.webView_loading)
    CommonProgressBar commonProgressBar;

    private Handler handler = new Handler();
    private NoticeEntity notice;
    private MsgDetailContract.Presenter presenter;
    private int messageId;

    @Override
    public void initViews() {
        presenter = new MsgDetailPresenter(this);
        LinearLayout.LayoutParams params;
        notice = (NoticeEntity) getIntent().getExtras().getSerializable("messageInfo");

        actionBar.setBackBtnResource(R.drawable.icon_back_black);
        actionBar.setMiddleTitleAndColorRes(context.getString(R.string.message_detail), com.torvenix.welfare.R.color.white_fafafa);
        actionBar.getBackBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MsgDetailActivity.this.finish();
            }
        });

        messageRecordName.setText((notice.getTitle()));
        messageReceiveTime.setText(notice.getTimeString());

        if (notice == null || notice.getBtnFlag() != 1) {
            mActionButton.setVisibility(View.GONE);
        } else {
            params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelOffset(com.torvenix.welfare.R.dimen.dp348));
            mSwipeRefreshLayout.setLayoutParams(params);
            mActionButton.setVisibility(View.VISIBLE);
        }
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mSwipeRefreshLayout.setRefreshing(true);
                mWebView.loadUrl(AppConstants.MESSAGE_DETAIL_URL + notice.getId());
            }
        });
        initWebView();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                messageId = notice.getId();
                SystemUserCache user = SystemUserCache.getInstance();
                presenter.updateMessageStatus(String.valueOf(messageId), user.id, ACTION_TYPE_CONFIRM);
            }
        }, 500);
    }


    @OnClick(R.id.action)
    public void onViewClicked(View view) {
        // 引入talkingData 通知栏消息 of 个推消息
        TCAgent.onEvent(this, "个推消息_立即参与", TextUtils.isEmpty(notice.getTitle()) ? "" : notice.getTitle());
        switch (view.getId()) {
            case R.id.action:
                if(notice == null){
                    return;
                }
                switch (notice.getJumpKind()) {
                    //跳转到功能页面，一般情况是H5页面
                    case 1:
                        Intent intent = new Intent(this, BmWebViewActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("url", notice.getLinkUrl());
                        String name = notice.getName();
                        bundle.putString("name", TextUtils.isEmpty(name) ? notice.getMiddleTitle() : name);
                        intent.putExtras(bundle);
                        startActivity(intent);
                        break;
                    // 跳转到应用详情页面
                    case 2:
                        if (TextUtils.isEmpty(notice.getJumpTempType())) {
                            return;
                        }
                        switch (notice.getJumpTempType()) {
                            // 应用详情的情况
                            case "details":
                                Intent detailIntent = new Intent(this, BmAppDetailActivity.class);
                                Bundle detailBundle = new Bundle();
                                detailBundle.putString("appId", String.valueOf(notice.getAppId()));
                                detailIntent.putExtras(detailBundle);
                                startActivity(detailIntent);
                                break;
                            // 其他情况暂时不做处理
                            default:
                                break;
                        }
                        break;
                    // 跳转到第三方浏览器
                    case 3:
                        Uri uri = Uri.parse(notice.getLinkUrl());
                        Intent browserIntent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(browserIntent);

                        break;
                    case 4:
                        SystemUserCache user = SystemUserCache.getInstance();
                        Intent webIntent = new Intent(this, BmWebViewActivity.class);
                        webIntent.putExtra("userId_url", notice.getLinkUrl());
                        webIntent.putExtra("out_id", user.id);
                        webIntent.putExtra("username",user.userName);
                        startActivity(webIntent);
                        break;
                    default:
                        break;
                }


                break;
            default:
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_msg_detail;
    }

    @Override
    public void onBackPressed() {
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    private void initWebView() {
        CookieManager cookieManager = CookieManager.getInstance();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.setAcceptThirdPartyCookies(mWebView, true);
        } else {
            cookieManager.setAcceptCookie(true);
        }
        WebSettings settings = mWebView.getSettings();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        settings.setAppCacheEnabled(true);//开启H5(APPCache)缓存功能

        settings.setAppCachePath(getApplicationContext().getDir("cache", Context.MODE_PRIVATE).getPath());
        settings.setAppCacheMaxSize(1024 * 1024 * 5);//设置缓存最大值 5M
        // 支持js
        settings.setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new DetailWebViewClient());
        mWebView.loadUrl(AppConstants.MESSAGE_DETAIL_URL + notice.getId());

        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (newProgress == 100) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            }
        });


    }

    @Override
    public void onMessageStatusUpdated(DataObject object) {
        if (object.isReqResult()) {
            setResult(-1);
        } else {
            setResult(0);
        }
    }

    @Override
    public void onDestroy() {
        mWebView.destroy();
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
    }

    private class DetailWebViewClient extends WebViewClient {
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (TextUtils.isEmpty(url) || url.startsWith("http") || url.startsWith("https") || url.startsWith("ftp")) {
                return false;
            } else {
                try {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent();
                    intent.setData(uri);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            commonProgressBar.startLoading();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            commonProgressBar.finishLoading();
            mWebView.setVisibility(View.VISIBLE);
            super.onPageFinished(view, url);
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
