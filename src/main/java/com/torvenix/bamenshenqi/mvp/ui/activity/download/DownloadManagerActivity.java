/*
 * Runs the download manager screen: a ViewPager holding a download page and an update page, a
 * MagicIndicator tab bar bound to it, and a title bar. Tab titles and badge texts live in parallel
 * lists. setDownloadCount and setUpdateCount rewrite one badge string and make the navigator
 * adapter rebuild its title views, which show a badge only for a non-empty value other than "0".
 * When launched with the isWebViewDownload extra, the screen also starts a download described by
 * the intent extras. initView sets fragments, titles and navigatorAdapter; until it runs,
 * refreshCounts returns early and the count setters only update badgeCounts.
 */
package com.torvenix.bamenshenqi.mvp.ui.activity.download;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downframework.data.entity.CloseServiceNotice;
import com.torvenix.downframework.ui.activity.BaseObserverFragmentActivity;
import com.torvenix.downframework.ui.adapter.SectionsPagerAdapter;
import com.torvenix.downframework.ui.fragments.BmDownloadManagerFragment;
import com.torvenix.downframework.ui.fragments.DownloadUpdateFragment;
import com.torvenix.downloadframework.R;
import com.torvenix.downloadframework.databinding.ActivityDownloadTabmanagerBinding;

import app.common.EventTracker;
import app.config.AppConfig;
import app.download.util.ConvertUtils;
import app.download.install.DownloadFileUtils;
import app.download.install.DownloadInstaller;
import download.cache.AppCache;

import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeAnchor;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeRule;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.List;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

@Route(path = "/downloadFramework/DownloadManagerActivity")
public class DownloadManagerActivity
        extends BaseObserverFragmentActivity<ActivityDownloadTabmanagerBinding> {

    @Nullable
    @Override
    public Integer getLayoutId() {
        return R.layout.activity_download_tabmanager;
    }

    /**
     * Index 0 is the download tab and index 1 the update tab. fragments, titles and badgeCounts
     * must stay in that order, because the badge setters and refreshCounts use fixed indices.
     */
    @Override
    public void initView() {
        initTitleBar();
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(BmDownloadManagerFragment.newInstance(new Bundle()));
        fragments.add(DownloadUpdateFragment.newInstance(new Bundle()));
        this.fragments = fragments;

        List<String> titles = new ArrayList<>();
        List<String> badgeCounts = new ArrayList<>();
        titles.add("下载");
        titles.add("更新");
        badgeCounts.add("");
        badgeCounts.add("");
        this.titles = titles;
        this.badgeCounts = badgeCounts;
        initTabs();

        // An offscreen limit of 2 keeps both pages of this two-page pager attached while the other
        // one is shown.
        SectionsPagerAdapter adapter = new SectionsPagerAdapter(getSupportFragmentManager(), 2);
        adapter.setFragments(fragments);
        getBinding().viewPager.setOffscreenPageLimit(2);
        getBinding().viewPager.setAdapter(adapter);
        getBinding().viewPager.setCurrentItem(0);
        // This replaces the back listener set in initTitleBar, so the back button records the exit
        // event before finishing.
        getBinding().titleBar.getBackBtn().setOnClickListener(v -> {
            EventTracker.trackEventWithLabel(this, "下载管理器_退出", "返回按钮退出");
            finish();
        });
        // The extra defaults to false, so a download starts here only on an explicit request.
        boolean isWebViewDownload = getIntent().getBooleanExtra("isWebViewDownload", false);
        if (isWebViewDownload){
            startWebViewDownload();
        }

    }

    /**
     * Reads the download's fields from the intent and passes the resulting AppInfo, with the
     * network-check flag, to DownloadInstaller.reportDownloadStart.
     */
    public void startWebViewDownload() {
        String downloadUrl = getIntent().getStringExtra("downloadUrl");
        String appName = getIntent().getStringExtra("appName");
        String icon = getIntent().getStringExtra("icon");
        long appId = getIntent().getLongExtra("appId", 0);
        String packageName = getIntent().getStringExtra("packageName");
        String versionCode = getIntent().getStringExtra("versionCode");
        boolean isCheckNetwork = getIntent().getBooleanExtra("isCheckNetwork", false);
        // A missing versionCode extra gives 0. Otherwise the string is converted with 0 passed as
        // the default.
        int version = versionCode != null ? ConvertUtils.toInt(versionCode, 0) : 0;

        AppInfo app;
        // An AppInfo already in AppCache for this id is used as it is. Otherwise one is built from
        // the extras, saved under the download folder with a name from appName and appId plus ".apk".
        // appId is 0 when the extra is absent.
        if (AppCache.contains(appId)) {
            app = AppCache.get(appId);
        } else {
            app = new AppInfo();
            app.setDownloadUrl(downloadUrl);
            app.setAppname(appName);
            app.setApksavedpath(
                    DownloadFileUtils.baseDirWithSeparator + DownloadInstaller.buildApkFileName(
                            appName,
                            appId) + ".apk");
            app.setIcon(icon);
            app.setAppid(appId);
            app.setApppackagename(packageName);
            app.setVersioncode(version);
        }
        DownloadInstaller.reportDownloadStart(this, app, isCheckNetwork);

    }

    /**
     * Refreshes only the update page at index 1. Returns early when initView has not yet filled
     * fragments.
     */
    public void refreshCounts() {
        if (fragments == null || fragments.size() == 0) {
            return ;
        }
        Fragment fragment = fragments.get(1);

        if (fragment instanceof DownloadUpdateFragment) {
            DownloadUpdateFragment downloadUpdate = (DownloadUpdateFragment) fragment;
            downloadUpdate.refresh();
        }
    }

    public ArrayList<Fragment> fragments;

    public List<String> titles;

    @Override
    public void handleRefreshEvent(Object obj) {
        // Casts the event object to AppInfo and does nothing else with it; an object of another
        // type throws ClassCastException.
        AppInfo app = (AppInfo) obj;
    }

    @Override
    public int handleResultEvent(Object obj) {
        System.out.println("updateProgress:activity");
        AppInfo app = (AppInfo) obj;
        return 0;
    }

    public List<String> badgeCounts;

    /**
     * Builds the tab bar from titles and badgeCounts; titles must be set first because getCount
     * and getTitleView read it. navigatorAdapter.notifyDataSetChanged later calls getTitleView
     * again, which is how new badge values appear.
     */
    private void initTabs() {
        navigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                BadgePagerTitleView badgeTitleView = new BadgePagerTitleView(context);
                ColorTransitionPagerTitleView simplePagerTitleView =
                        new ColorTransitionPagerTitleView(context);

                int padding;
                // The two tabs here get the wider 30 dp padding. Four or more titles would get 25
                // dp.
                if (titles.size() >= 4) {
                    padding = UIUtil.dip2px(context, 25);
                } else {
                    padding = UIUtil.dip2px(context, 30);
                }
                simplePagerTitleView.setPadding(padding, 0, padding, 0);
                simplePagerTitleView.setText(titles.get(index));
                simplePagerTitleView.setTextSize(16);
                simplePagerTitleView.setNormalColor(
                        ContextCompat.getColor(DownloadManagerActivity.this, R.color.color_909090));
                simplePagerTitleView.setSelectedColor(
                        ContextCompat.getColor(DownloadManagerActivity.this, R.color.black_000000));
                simplePagerTitleView.setOnClickListener(
                        view -> getBinding().viewPager.setCurrentItem(index));
                badgeTitleView.setInnerPagerTitleView(simplePagerTitleView);
                // A badge is attached only for a non-empty value other than "0". Each title view
                // is built fresh, so a count of 0 drops the badge at the next rebuild.
                if (badgeCounts != null && !TextUtils.isEmpty(
                        badgeCounts.get(index)) && !TextUtils.equals("0",
                        badgeCounts.get(index))) {
                    TextView textView = (TextView) LayoutInflater.from(context)
                            .inflate(R.layout.down_load_layout, null);
                    // The tab at AppConfig.PLAIN_BADGE_TAB_INDEX shows its count as dark text with
                    // no bubble. Other tabs get white text on a red bubble.
                    if (index == AppConfig.PLAIN_BADGE_TAB_INDEX) {
                        textView.setTextColor(ContextCompat.getColor(context, R.color.black_323232));
                    } else {
                        textView.setBackgroundResource(R.drawable.elliptical_bubble_bg_red);
                        textView.setTextColor(getResources().getColor(R.color.color_ffffff));//文本颜色
                    }
                    textView.setText(badgeCounts.get(index));
                    badgeTitleView.setBadgeView(textView);
                    // The badge is offset -1 dp from the title text's right edge and -5 dp from
                    // its top. Turning off auto-cancel keeps it visible when the tab is selected.
                    badgeTitleView.setXBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_RIGHT, UIUtil.dip2px(context, -1)));
                    badgeTitleView.setYBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_TOP, UIUtil.dip2px(context, -5)));
                    badgeTitleView.setAutoCancelBadge(false);
                }
                return badgeTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(1.6f));
                indicator.setRoundRadius(10f);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                // MODE_EXACTLY with a 20 dp line width gives a fixed-width bar instead of one
                // matching the tab width.
                indicator.setLineWidth(UIUtil.dip2px(context, 20));
                indicator.setColors(
                        ContextCompat.getColor(DownloadManagerActivity.this, R.color.main_color));
                return indicator;
            }
        };

        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the tabs across the indicator's full width.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(navigatorAdapter);
        getBinding().viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        getBinding().magicIndicator.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        titleContainer.setShowDividers(
                LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerPadding(UIUtil.dip2px(this, 15));
        // Binding forwards ViewPager scrolls and selections to the indicator, so the line and the
        // title colours follow swipes.
        ViewPagerHelper.bind(getBinding().magicIndicator, getBinding().viewPager);
    }

    public CommonNavigatorAdapter navigatorAdapter;

    private void initTitleBar() {
        getBinding().titleBar.setBackBtnResource(R.drawable.back_black);
        getBinding().titleBar.setMiddleTitleAndColorRes("下载管理器", R.color.black_000000);
        getBinding().titleBar.getBackBtn().setOnClickListener(view -> finish());
    }

    /**
     * Replaces the download tab's badge text at index 0. If called before initView, two empty
     * entries are created first so both indices exist. The navigator is rebuilt only once initView
     * has created it. For example, a count of 3 shows a badge "3", while 0 shows none.
     */
    public void setDownloadCount(int count) {
        if (badgeCounts == null) {
            badgeCounts = new ArrayList<>();
            badgeCounts.add("");
            badgeCounts.add("");
        }

        badgeCounts.remove(0);
        badgeCounts.add(0, "" + count);

        if (count == 0) {
            // 下载数量为0时，关闭启动的service
            EventBus.getDefault().postSticky(new CloseServiceNotice());
        }
        if (navigatorAdapter != null) {
            navigatorAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Works like setDownloadCount for the update tab at index 1, but posts no service notice.
     */
    public void setUpdateCount(int count) {
        if (badgeCounts == null) {
            badgeCounts = new ArrayList<>();
            badgeCounts.add("");
            badgeCounts.add("");
        }

        badgeCounts.remove(1);
        badgeCounts.add(1, "" + count);

        if (navigatorAdapter != null) {
            navigatorAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onBackPressed() {
        beforeFinish();
        // -1 is the value of Activity.RESULT_OK.
        setResult(-1);
        EventTracker.trackEventWithLabel(this, "下载管理器_退出", "手机返回键退出");
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public String getPageName() {
        return getString(R.string.bm_download_manager_page);
    }

    @Override
    public void initData() {
    }
}
