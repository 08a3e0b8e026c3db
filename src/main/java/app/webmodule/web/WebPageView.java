/*
 * Contract between web page logic and the screen that hosts it. It declares access to the
 * activity, load service, refresh layout, action bar, view binding and a list of WebView windows.
 * Setters cover the title, URL, share text, loading, progress, back button and full-screen state.
 * Several members pair a setter with a getter over shared state, such as the current URL, share
 * info, suspension ball info and refresh layout. Further members manage windows (adding, counting,
 * closing), version checks and calendar reminders for appointments.
 */
package app.webmodule.web;

import android.app.Activity;
import android.view.ViewGroup;

import com.torvenix.bamenshenqi.basecommons.bean.SuspensionBallInfo;
import com.torvenix.bamenshenqi.basecommons.view.actionbar.BamenActionBar;
import com.torvenix.bamenshenqi.webmodule.bean.ActivityShareInfo;
import com.torvenix.bamenshenqi.webmodule.databinding.WebviewMultWindowBinding;
import com.kingja.loadsir.core.LoadService;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.smtt.sdk.WebView;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface WebPageView {
    /**
     * Accepts null, so a caller may clear the held activity.
     */
    void setActivity(@Nullable Activity activity);
    
    void setSuspensionBallInfo(@Nullable SuspensionBallInfo info);

    void setShareInfo(@Nullable ActivityShareInfo info);

    /**
     * 设置加载服务
     */
    void setLoadService(@Nullable LoadService<?> service);

    /**
     * 设置刷新布局
     */
    void setRefreshLayout(@Nullable SmartRefreshLayout layout);

    /**
     * 添加WebView
     */
    void addWebView(@NotNull WebView webView);

    /**
     * 设置URL
     */
    void setUrl(@Nullable String url);

    /**
     * 设置页面标题和URL
     */
    void setTitleAndUrl(@Nullable String title, @Nullable String url);

    /**
     * 设置标题、URL和分享内容
     */
    void setTitleUrlAndShare(@Nullable String title, @Nullable String url, @Nullable String share);

    /**
     * 设置标题
     */
    void setTitle(@Nullable String title);

    /**
     * 设置加载状态
     */
    void setLoading(boolean loading);

    /**
     * 设置进度
     */
    void setProgress(int progress);

    /**
     * 设置后退按钮可用状态
     */
    void setBackEnabled(boolean enabled);

    /**
     * 获取当前URL
     */
    @Nullable
    String getCurrentUrl();

    /**
     * 设置当前URL
     */
    void setCurrentUrl(@Nullable String url);

    /**
     * 设置刷新状态
     */
    void setRefreshing(boolean refreshing);

    /**
     * 获取刷新布局
     */
    @Nullable
    SmartRefreshLayout getRefreshLayout();

    /**
     * Takes a non-null title, unlike the nullable setTitle.
     */
    void setHeaderTitle(@NotNull String title);

    void setSuspensionVisible(boolean suspensionVisible);

    /**
     * Takes non-null text, unlike the nullable share argument of setTitleUrlAndShare.
     */
    void setShareText(@NotNull String shareText);
    void setFullScreen(boolean fullScreen);
    
    @Nullable
    ViewGroup getContainer();
    
    @Nullable
    Activity getActivity();

    @Nullable
    ActivityShareInfo getShareInfo();

    @Nullable
    SuspensionBallInfo getSuspensionBallInfo();

    @Nullable
    BamenActionBar getBamenActionBar();


    boolean isFullScreen();

    @Nullable
    WebviewMultWindowBinding getWebViewBinding();

    @Nullable
    LoadService<?> getLoadService();
    /**
     * Annotated non-null, so callers may iterate the result without a null check.
     */
    @NotNull
    List<WebView> getWebViews();
    void refreshPage();
    boolean isNavigating();
    boolean isLoaded();

    /**
     * Declared apart from getCurrentUrl and getOriginalUrl; the interface itself does not tie the
     * three together.
     */
    @Nullable
    String getUrl();
    /**
     * Declared together with showLoading and isShowing, which offers the visibility query.
     */
    void hideLoading();
    void showLoading();
    boolean isShowing();

    /**
     * 清除WebView历史记录
     */
    void clearHistory();

    /**
     * 获取原始URL
     */
    @Nullable
    String getOriginalUrl();

    /**
     * 获取WebView数量
     */
    int getWebViewCount();

    /**
     * 在新窗口打开URL，clearOthers 为 true 时只留下新窗口
     */
    void addWebView(@NotNull String url, boolean clearOthers);

    /**
     * 关闭当前窗口
     */
    void closeWindow();

    void checkVersionUpdate();

    /**
     * All three arguments are nullable, so an implementation has to cope with a missing id, name
     * or date. It takes the same appointId and appName as cancelCalendarAlarm, which receives no
     * date.
     */
    void addCalendarAlarm(@Nullable String appointId, @Nullable String appName, @Nullable String appDate);

    void cancelCalendarAlarm(@Nullable String appointId, @Nullable String appName);
}
