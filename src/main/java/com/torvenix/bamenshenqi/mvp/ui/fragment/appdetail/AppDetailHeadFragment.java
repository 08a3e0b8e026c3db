/*
 * Builds the header of an app detail screen from an AppInfoEntity passed in the fragment arguments
 * and a PeripheralInformationEntity that is handed in later through bindPeripheralInfo.
 * onViewCreated reads the arguments and starts the rebate-notice request, then bindViews looks up
 * every plain view field. After that it fills screenshots and tags, and bindAppDetail fills the
 * text sections before it wires throttled click handlers and clamps long texts through
 * applyEllipsis. Expand and collapse state for the intro, welfare, recharge, update and
 * announcement sections lives in fields that the click handlers flip. Two ApiClient requests
 * deliver their results on the main thread, where they set the rebate badge, the gift list and log
 * lines.
 */
package com.torvenix.bamenshenqi.mvp.ui.fragment.appdetail;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;

import com.melvoto.utils.BmDrawableUtils;
import com.bamenshenqi.basecommonlib.helper.ContextHelper;
import com.bamenshenqi.basecommonlib.AppConstants;
import com.bamenshenqi.basecommonlib.entity.DataObject;
import com.bamenshenqi.basecommonlib.utils.BmLogUtils;
import com.bamenshenqi.basecommonlib.utils.EmptyUtils;
import com.bamenshenqi.basecommonlib.utils.UserManager;
import com.bamenshenqi.basecommonlib.utils.TextLineUtils;
import com.bamenshenqi.basecommonlib.utils.CommonParams;
import com.bamenshenqi.basecommonlib.utils.SimpleObserver;
import com.bamenshenqi.basecommonlib.widget.FlowLineLayout;
import com.bamenshenqi.basecommonlib.widget.viewbigimage.ViewBigImageActivity;
import com.jakewharton.rxbinding2.view.RxView;
import com.torvenix.bamenshenqi.BamenApplication;
import com.torvenix.bamenshenqi.data.appdetails.AnnouncementsEntity;
import com.torvenix.bamenshenqi.data.appdetails.AppInfoEntity;
import com.torvenix.bamenshenqi.data.appdetails.AppScreenshotsEntity;
import com.torvenix.bamenshenqi.data.appdetails.AppVersionRecordsEntity;
import com.torvenix.bamenshenqi.data.appdetails.KaifusEntity;
import com.torvenix.bamenshenqi.data.appdetails.PeripheralInformationEntity;
import com.torvenix.bamenshenqi.data.appdetails.ShortVideosEntity;
import com.torvenix.bamenshenqi.data.appdetails.TagsEntity;
import com.torvenix.bamenshenqi.data.appdetails.TransferencePlansEntity;
import com.torvenix.bamenshenqi.data.model.rebate.NoticeRebateBean;
import com.torvenix.bamenshenqi.data.model.rebate.RebateGiftCodeBean;
import com.torvenix.bamenshenqi.http.ApiClient;
import com.torvenix.bamenshenqi.mvp.ui.activity.ReportShareActivity;
import com.torvenix.bamenshenqi.mvp.ui.activity.WebViewActivity;
import com.torvenix.bamenshenqi.mvp.ui.activity.appdetail.GameLabelActivity;
import com.torvenix.bamenshenqi.mvp.ui.activity.appdetail.RecentUpdatesActivity;
import com.torvenix.bamenshenqi.mvp.ui.activity.homepage.AppCommonIndicatorActivity;
import com.torvenix.bamenshenqi.mvp.ui.activity.rebate.RebateActivity;
import com.torvenix.bamenshenqi.mvp.ui.fragment.base.BaseObserverFragment;
import com.torvenix.bamenshenqi.mvp.ui.view.item.appdetail.AppDetailVideoItem;
import com.torvenix.bamenshenqi.mvp.ui.viewholder.BmDetailsNoticeViewHolder;
import com.torvenix.bamenshenqi.util.JumpUtils;
import com.brimeria.hongguo.R;
import com.tendcloud.tenddata.TCAgent;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import me.jessyan.autosize.utils.AutoSizeUtils;

import org.threeten.bp.LocalDateTime;
import org.threeten.bp.format.DateTimeFormatter;

/**
 * Fragment for the top part of an app detail page; everything it shows comes from appInfo and,
 * once bindPeripheralInfo is called, from peripheralInfo.
 */
public class AppDetailHeadFragment extends BaseObserverFragment {

    /**
     * Factory that stores the entity under "appListInfo", the key onViewCreated reads back; the
     * entity travels as a Serializable in the arguments Bundle.
     */
    public static AppDetailHeadFragment newInstance(AppInfoEntity appInfo) {
        AppDetailHeadFragment fragment = new AppDetailHeadFragment();
        Bundle args = new Bundle();
        args.putSerializable("appListInfo", appInfo);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.appdetail_head_view;
    }

    /**
     * Fields annotated for ButterKnife; the code null-checks each of them before use, unlike most
     * of the hand-assigned fields below.
     */
    @BindView(R.id.linear_travel_benefits)
    LinearLayout mLinearTravelBenefits;
    @BindView(R.id.iv_travel_status)
    ImageView mTvTravelStatus;
    @BindView(R.id.relative_travel_benefits)
    RelativeLayout mRelativeTravelBenefits;
    @BindView(R.id.tv_travel_conditions_success)
    TextView mTvTravelConditionsSuccess;
    @BindView(R.id.tv_activity_rebate)
    TextView mActivityRebate;

    /**
     * Plain view fields, assigned only in bindViews and null until it runs, so any method that
     * touches them needs bindViews to have run first.
     */
    LinearLayout screenshotContainer;

    HorizontalScrollView screenshotScroll;
    LinearLayout kaifuContainer;

    HorizontalScrollView kaifuScroll;
    LinearLayout addQqView;

    LinearLayout joinQqGroupView;

    LinearLayout appInfoContainer;

    LinearLayout videoContainer;

    LinearLayout noticeContainer;

    LinearLayout tagContainer;

    RelativeLayout introShowMoreLayout;

    RelativeLayout welfareShowMoreLayout;

    RelativeLayout kaifuLayout;

    View kaifuLine;

    RelativeLayout bulletinLayout;

    RelativeLayout bulletinShowMoreLayout;

    RelativeLayout videoOrImageLayout;

    RelativeLayout allVideoLayout;

    RelativeLayout updateShowMoreLayout;

    RelativeLayout updateLayout;

    RelativeLayout contentLayout;

    FlowLineLayout tagFlowLayout;

    TextView qqText;

    TextView playerQqText;

    TextView additiveGroupText;

    TextView videoTabText;

    TextView imageTabText;

    TextView contentText;

    TextView vipContentText;

    RelativeLayout vipContainer;

    TextView vipOpenText;

    TextView bulletinRechargeText;

    TextView bulletinOpenText;

    ImageView moreTagIcon;

    TextView pokeMeText;

    private TextView rechargeRebateText;

    TextView autoRebateText;

    private TextView rechargeOpenText;

    private TextView rechargeContentText;

    private RelativeLayout rechargeShowMoreLayout;

    ImageView bulletinSpreadIcon;

    ImageView bulletinShrinkIcon;

    HorizontalScrollView videoScroll;

    View welfareLine;

    private RelativeLayout rechargeLayout;

    private View rechargeLine;

    View bulletinLine;

    View homepageLine;

    TextView updateRechargeText;

    View updateLine;

    TextView updateContentText;

    TextView updateOpenText;

    TextView versionText;

    TextView feedbackText;

    TextView appDetailText;

    TextView introToggleText;

    TextView introText;

    TextView qqNameText;

    TextView openServiceStateText;

    TextView openServiceExplainText;

    TextView qqGroupNameText;

    View tagLine;

    View homepageLine2;

    /**
     * Read from the arguments in onViewCreated; it can be null, and bindAppDetail and
     * loadRebateNotice return early in that case.
     */
    private AppInfoEntity appInfo;

    /**
     * announcementsFlag copies the read flag from the rebate-notice response and decides both the
     * badge visibility and whether clicking the badge opens the gift dialog; announcementsExpanded
     * tracks whether rows past the third notice are shown.
     */
    private boolean announcementsFlag, announcementsExpanded;

    /**
     * Kept from bindPeripheralInfo so toggleAnnouncements knows how many notice rows exist; null
     * until that call.
     */
    private PeripheralInformationEntity peripheralInfo;

    /**
     * The toggle methods compare against both constants explicitly, so any other value would make
     * a click do nothing.
     */
    private static final int STATE_COLLAPSED = 1;
    private static final int STATE_EXPANDED = 2;

    /**
     * These are instance fields, so each instance of this fragment keeps its own expand/collapse
     * state for its own screen.
     */
    private int introToggleState = STATE_COLLAPSED;
    /**
     * Welfare and recharge collapse back to 5 lines and intro and update to 3, matching the limits
     * applyEllipsis sets at load time.
     */
    private int welfareToggleState = STATE_COLLAPSED;
    private int rechargeToggleState = STATE_COLLAPSED;
    private int updateToggleState = STATE_COLLAPSED;

    /**
     * Gift entries from the rebate-notice response; null until a successful response arrives, and
     * onActivityRebateClick only shows the dialog when this list is non-empty.
     */
    private List<RebateGiftCodeBean> rebateGiftCodes;

    /**
     * The order matters: the arguments are read first, the request is started, views are looked
     * up, and only then are the sections filled.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getArguments() must be non-null, so the fragment has to be created through newInstance
        // or another path that sets "appListInfo".
        appInfo = (AppInfoEntity) getArguments().getSerializable("appListInfo");
        // Safe to start before bindViews because the result is observed on the main thread and
        // only touches the null-checked mActivityRebate.
        loadRebateNotice();
        // Must precede showScreenshots, showTags and bindAppDetail, which use the hand-assigned
        // fields without null checks.
        bindViews();
        if (!EmptyUtils.isEmpty(appInfo)) {
            showScreenshots(appInfo.getAppScreenshots());
            showTags(appInfo.getTags());
        }
        // Called even when appInfo is empty; bindAppDetail returns on null itself.
        bindAppDetail();
    }

    /**
     * Public entry point for the second data set. It fills the transference section, the
     * server-opening section, the short-video tab and the announcement list. It expects bindViews
     * to have run, since the short-video branch uses screenshotScroll, videoScroll and
     * videoTabText without null checks, and the argument itself must be non-null.
     */
    public void bindPeripheralInfo(PeripheralInformationEntity portent) {
        peripheralInfo = portent;

        // 跨区转区
        if (EmptyUtils.isEmpty(portent.getTransferenceWelfare()) || ContextHelper.isInvalid(getActivity())) {
            // With no transference data or an invalid activity, the section and its divider are
            // hidden and none of the later transference branches run.
            if (mRelativeTravelBenefits != null) {
                mRelativeTravelBenefits.setVisibility(View.GONE);
            }
            if (welfareLine != null) {
                welfareLine.setVisibility(View.GONE);
            }
        } else {
            // The out-transference flag picks the red icon and shows the success text; otherwise
            // the blue icon is used and the success text is hidden.
            if (portent.getTransferenceWelfare().isOutTransference()) {
                // 展示跨区列表
                if (mTvTravelConditionsSuccess != null) {
                    mTvTravelConditionsSuccess.setVisibility(View.VISIBLE);
                }
                // getResources() needs an attached fragment, hence the activity check before
                // loading the drawable.
                if (mTvTravelStatus != null && !ContextHelper.isInvalid(getActivity())) {
                    mTvTravelStatus.setBackground(getResources().getDrawable(R.drawable.travel_red));
                    // The icon and the row get separate listeners; both open a transference page
                    // for the same app id.
                    mTvTravelStatus.setOnClickListener(v -> openTransferencePageA(portent, v));
                    if (mRelativeTravelBenefits != null) {
                        mRelativeTravelBenefits.setOnClickListener(v -> openTransferencePageB(portent, v));
                    }
                }
            } else {
                // In this branch the section and divider are made visible explicitly; the red
                // branch leaves their visibility to the plan-list block below.
                if (mTvTravelConditionsSuccess != null) {
                    mTvTravelConditionsSuccess.setVisibility(View.GONE);
                }
                if (mRelativeTravelBenefits != null) {
                    mRelativeTravelBenefits.setVisibility(View.VISIBLE);
                }
                if (welfareLine != null) {
                    welfareLine.setVisibility(View.VISIBLE);
                }
                if (mTvTravelStatus != null && !ContextHelper.isInvalid(getActivity())) {
                    mTvTravelStatus.setBackground(getResources().getDrawable(R.drawable.travel_blue));
                    mTvTravelStatus.setOnClickListener(v -> openTransferencePageC(portent, v));
                    if (mRelativeTravelBenefits != null) {
                        mRelativeTravelBenefits.setOnClickListener(v -> openTransferencePageD(portent, v));
                    }
                }
            }

            // Runs for both flag values: a non-empty plan list forces the section visible and
            // rebuilds its rows, and removeAllViews keeps a repeated call from stacking duplicate
            // rows.
            if (portent.getTransferenceWelfare().getTransferencePlanWelfare() != null && portent.getTransferenceWelfare().getTransferencePlanWelfare().size() > 0) {
                // 展示跨区福利列表
                if (mRelativeTravelBenefits != null) {
                    mRelativeTravelBenefits.setVisibility(View.VISIBLE);
                }
                if (welfareLine != null) {
                    welfareLine.setVisibility(View.VISIBLE);
                }
                if (mLinearTravelBenefits != null) {
                    mLinearTravelBenefits.removeAllViews();
                }
                for (int i = 0; i < portent.getTransferenceWelfare().getTransferencePlanWelfare().size(); i++) {
                    TransferencePlansEntity transferencePlansEntity = portent.getTransferenceWelfare().getTransferencePlanWelfare().get(i);
                    BmDetailsNoticeViewHolder bmDetailsNoticeViewHolder = new BmDetailsNoticeViewHolder(getContext());
                    bmDetailsNoticeViewHolder.setTvNotice("方案");
                    bmDetailsNoticeViewHolder.getTvNoticeTitle().setText(transferencePlansEntity.getName());
                    bmDetailsNoticeViewHolder.showArrow(false);
                    if (mLinearTravelBenefits != null) {
                        mLinearTravelBenefits.addView(bmDetailsNoticeViewHolder);
                    }
                    // The last row hides its own divider, e.g. with 3 plans the row at i = 2 has
                    // no line under it.
                    if (i == portent.getTransferenceWelfare().getTransferencePlanWelfare().size() - 1) {
                        bmDetailsNoticeViewHolder.getViewLine().setVisibility(View.GONE);
                    }
                }
            }
        }

        // 区服开放规则
        if (portent.getDynamicKaifus() != null && portent.getDynamicKaifus().size() > 0) {
            // Dynamic entries take precedence; only when that list is null or empty is the plain
            // kaifu list rendered.
            showServerOpenRule(portent.getDynamicKaifus());
        } else if (portent.getKaifus() != null && portent.getKaifus().size() > 0) {
            renderKaifuList(portent.getKaifus());
        }


        // 小视频
        if (appInfo != null && appInfo.getApp() != null && TextUtils.equals("on", appInfo.getApp().getShortVideoSwitch()) && portent.getShortVideoVos() != null && portent.getShortVideoVos().size() > 0) {
            // All four conditions must hold: app data present, the switch exactly "on", and a
            // non-empty video list; then the video tab is shown in place of the screenshots.
            if (videoOrImageLayout != null) {
                videoOrImageLayout.setVisibility(View.VISIBLE);
            }
            screenshotScroll.setVisibility(View.GONE);
            videoScroll.setVisibility(View.VISIBLE);
            // Without this check getResources() and getContext() could fail on a detached
            // fragment; the scroll visibility above is still switched.
            if (isAdded()) {
                videoTabText.setBackground(BmDrawableUtils.createBackground(getContext(), (getResources().getColor(com.torvenix.welfare.R.color.color_f3f4f5))));
                showShortVideos(portent.getShortVideoVos());
            }
        }

        // 公告
        if (portent.getAnnouncementVos() != null && portent.getAnnouncementVos().size() > 0) {
            // Announcement section: rows are rebuilt from scratch and only the first three stay
            // visible until the show-more control is tapped.
            if (bulletinLine != null) {
                bulletinLine.setVisibility(View.VISIBLE);
            }
            if (bulletinLayout != null) {
                bulletinLayout.setVisibility(View.VISIBLE);
            }
            int announcementSize = portent.getAnnouncementVos().size();
            // With three or fewer notices there is nothing to reveal, so the show-more row is
            // hidden; with more it keeps its layout visibility.
            if (bulletinShowMoreLayout != null && announcementSize <= 3) {
                bulletinShowMoreLayout.setVisibility(View.GONE);
            }
            if (noticeContainer != null) {
                noticeContainer.removeAllViews();
                for (int i = 0; i < announcementSize; i++) {
                    AnnouncementsEntity announcement = portent.getAnnouncementVos().get(i);
                    if (!ContextHelper.isInvalid(getContext())) {
                        BmDetailsNoticeViewHolder bmDetailsNoticeViewHolder = new BmDetailsNoticeViewHolder(getContext());
                        bmDetailsNoticeViewHolder.getTvNoticeTitle().setText(announcement.getTitle());
                        noticeContainer.addView(bmDetailsNoticeViewHolder);
                        // Rows from index 3 on start hidden, e.g. 5 notices show rows 0 to 2 and
                        // hide rows 3 and 4; toggleAnnouncements later reveals them.
                        if (i > 2) {
                            bmDetailsNoticeViewHolder.setVisibility(View.GONE);
                        }
                        if (i == announcementSize - 1) {
                            bmDetailsNoticeViewHolder.getViewLine().setVisibility(View.GONE);
                        }
                        // getChildAt(i) picks the row just added because the container was emptied
                        // above and one row is added per earlier pass; the tag holds the notice id
                        // that onNoticeClick casts back to int.
                        noticeContainer.getChildAt(i).setTag(announcement.getId());
                        // 每个公告点击后，进入公告详情页( H5
                        noticeContainer.getChildAt(i).setOnClickListener(v -> onNoticeClick(v));
                    }
                }
            }
        } else {
            // No announcements: both the divider and the whole section are hidden.
            if (bulletinLine != null) {
                bulletinLine.setVisibility(View.GONE);
            }
            if (bulletinLayout != null) {
                bulletinLayout.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Appends the app id to the base chosen by AppConstants.chooseUrl and opens it through
     * JumpUtils.jumpByUrl; used by the transference icon in the out-transference case.
     */
    private void openTransferencePageA(PeripheralInformationEntity peripheralInformation, View v) {
        String util = AppConstants.chooseUrl("http://h5.test-portal.example/yy-h5/transference/newscheme.html?inAppId=", "https://h5.portal.example/yy-h5/transference/newscheme.html?inAppId=");
        String url = util + peripheralInformation.getAppId();
        JumpUtils.jumpByUrl(getActivity(), url, 1, "");
    }


    /**
     * Row click handler for the out-transference case; it builds the URL from the same chosen base
     * and the app id.
     */
    private void openTransferencePageB(PeripheralInformationEntity peripheralInformation, View v) {
        String url;
        String util = AppConstants.chooseUrl("http://h5.test-portal.example/yy-h5/transference/newscheme.html?inAppId=", "https://h5.portal.example/yy-h5/transference/newscheme.html?inAppId=");
        url = util + peripheralInformation.getAppId();
        JumpUtils.jumpByUrl(getActivity(), url, 1, "");
    }

    /**
     * Icon click handler for the other case; it builds the URL from the same chosen base and the
     * app id.
     */
    private void openTransferencePageC(PeripheralInformationEntity peripheralInformation, View v) {
        String url;
        String util = AppConstants.chooseUrl("http://h5.test-portal.example/yy-h5/transference/newscheme.html?inAppId=", "https://h5.portal.example/yy-h5/transference/newscheme.html?inAppId=");
        url = util + peripheralInformation.getAppId();
        JumpUtils.jumpByUrl(getActivity(), url, 1, "");
    }

    /**
     * Row click handler for the other case; it builds the URL from the same chosen base and the
     * app id.
     */
    private void openTransferencePageD(PeripheralInformationEntity peripheralInformation, View v) {
        String url;
        String util = AppConstants.chooseUrl("http://h5.test-portal.example/yy-h5/transference/newscheme.html?inAppId=", "https://h5.portal.example/yy-h5/transference/newscheme.html?inAppId=");
        url = util + peripheralInformation.getAppId();
        JumpUtils.jumpByUrl(getActivity(), url, 1, "");
    }


    /**
     * Opens the notice page in WebViewActivity, passing the H5 domain from ResourceConfig plus a
     * fixed path, and the id taken from the row tag set in bindPeripheralInfo.
     */
    private void onNoticeClick(View v) {
        // The tag was stored as an int id, so it unboxes from Integer here.
        int id = (int) v.getTag();
        Intent mIntent = new Intent(mContext, WebViewActivity.class);
        mIntent.putExtra("webUrl", com.torvenix.resource.ResourceConfig.getValue("H5_DOMAIN") + "app/help/fanli/notice.html");
        mIntent.putExtra("id", id);
        mIntent.putExtra("title", "公告详情");
        startActivity(mIntent);
    }

    /**
     * Looks up every hand-assigned view in mRootView by id; no data is bound here, only
     * references.
     */
    private void bindViews() {
        // The expand/collapse label for the intro text; applyEllipsis shows it and
        // toggleIntroContent rewrites it.
        introToggleText = (TextView) mRootView.findViewById(R.id.iv_appDetail_text);
        screenshotContainer = (LinearLayout) mRootView.findViewById(R.id.ll_appDetail_imgContainer);
        screenshotScroll = (HorizontalScrollView) mRootView.findViewById(R.id.hsv_appDetail_imgContainer);
        kaifuContainer = (LinearLayout) mRootView.findViewById(R.id.ll_appDetail_kaifuMsg);
        kaifuScroll = (HorizontalScrollView) mRootView.findViewById(R.id.hsv_appDetail_kaifuMsg);
        kaifuLayout = (RelativeLayout) mRootView.findViewById(R.id.rl_appDetail_kaifumsg);
        kaifuLine = (View) mRootView.findViewById(R.id.line_appDetail_kaifumsg);

        qqText = (TextView) mRootView.findViewById(R.id.app_detail_qq);
        playerQqText = (TextView) mRootView.findViewById(R.id.app_detail_palyerqq);
        introText = (TextView) mRootView.findViewById(R.id.app_detail_showText);
        contentText = (TextView) mRootView.findViewById(R.id.app_detail_content);
        homepageLine2 = (View) mRootView.findViewById(R.id.id_tv_homepageDetail_line2);

        qqNameText = (TextView) mRootView.findViewById(R.id.tv_app_detail_qqName);
        openServiceStateText = (TextView) mRootView.findViewById(R.id.tv_open_service_state);
        openServiceExplainText = (TextView) mRootView.findViewById(R.id.tv_open_service_explain);
        qqGroupNameText = (TextView) mRootView.findViewById(R.id.tv_app_detail_qqGroupName);
        appDetailText = (TextView) mRootView.findViewById(R.id.tv_appDetail_appdetail);

        introShowMoreLayout = (RelativeLayout) mRootView.findViewById(R.id.rl_appDetail_showMore);

        vipContentText = (TextView) mRootView.findViewById(R.id.tv_appDetail_vipContent);
        vipContainer = (RelativeLayout) mRootView.findViewById(R.id.tv_appDetail_vipContainer);
        welfareShowMoreLayout = (RelativeLayout) mRootView.findViewById(R.id.rl_appDetail_vipShowMore);
        homepageLine = (View) mRootView.findViewById(R.id.id_tv_homepageDetail_line);
        vipOpenText = (TextView) mRootView.findViewById(R.id.iv_appDetail_vipOpen);

        // These two rows are later removed from appInfoContainer when their data is absent, not
        // just hidden.
        addQqView = (LinearLayout) mRootView.findViewById(R.id.add_qq_view);
        joinQqGroupView = (LinearLayout) mRootView.findViewById(R.id.join_qqGroup_view);
        appInfoContainer = (LinearLayout) mRootView.findViewById(R.id.app_info_container);

        contentLayout = (RelativeLayout) mRootView.findViewById(R.id.relat_appdetail);

        tagLine = (View) mRootView.findViewById(R.id.view_tag_line);
        welfareLine = (View) mRootView.findViewById(R.id.id_tv_tv_new_welfare_line);

        pokeMeText = (TextView) mRootView.findViewById(R.id.tv_poke_me);
        additiveGroupText = (TextView) mRootView.findViewById(R.id.tv_additive_group);

        rechargeLine = (View) mRootView.findViewById(R.id.id_tv_tv_recharge_line);
        rechargeLayout = (RelativeLayout) mRootView.findViewById(R.id.rl_appDetail_recharge);
        rechargeRebateText = (TextView) mRootView.findViewById(R.id.tv_recharge_rebate);
        rechargeContentText = (TextView) mRootView.findViewById(R.id.tv_appDetail_rechargeContent);
        rechargeShowMoreLayout = (RelativeLayout) mRootView.findViewById(R.id.rl_appDetail_vipShowMore_recharge);
        rechargeOpenText = (TextView) mRootView.findViewById(R.id.iv_appDetail_rechargeOpen);
        bulletinLine = (View) mRootView.findViewById(R.id.id_tv_bulletin_line);
        bulletinLayout = (RelativeLayout) mRootView.findViewById(R.id.rl_bulletin_recharge);
        bulletinRechargeText = (TextView) mRootView.findViewById(R.id.tv_bulletin_recharge);
        noticeContainer = (LinearLayout) mRootView.findViewById(R.id.linear_notice);
        bulletinShowMoreLayout = (RelativeLayout) mRootView.findViewById(R.id.rl_bulletin_recharge_more);
        bulletinOpenText = (TextView) mRootView.findViewById(R.id.tv_bulletin_rechargeOpen);
        bulletinSpreadIcon = (ImageView) mRootView.findViewById(R.id.iv_bulletin_rechargeSpread);
        bulletinShrinkIcon = (ImageView) mRootView.findViewById(R.id.iv_bulletin_rechargeShrinkUp);
        autoRebateText = (TextView) mRootView.findViewById(R.id.tv_appDetail_auto_rebate);

        videoTabText = (TextView) mRootView.findViewById(R.id.tv_appDetail_video);
        imageTabText = (TextView) mRootView.findViewById(R.id.tv_appDetail_image);
        allVideoLayout = (RelativeLayout) mRootView.findViewById(R.id.relative_appDetail_AllVideo);
        videoScroll = (HorizontalScrollView) mRootView.findViewById(R.id.hsv_appDetail_video);
        videoContainer = (LinearLayout) mRootView.findViewById(R.id.ll_appDetail_video);
        videoOrImageLayout = (RelativeLayout) mRootView.findViewById(R.id.relative_videoOrImage);

        updateRechargeText = (TextView) mRootView.findViewById(R.id.tv_recharge_update);
        updateLayout = (RelativeLayout) mRootView.findViewById(R.id.rl_appDetail_update);
        updateContentText = (TextView) mRootView.findViewById(R.id.tv_appDetail_updateContent);
        updateShowMoreLayout = (RelativeLayout) mRootView.findViewById(R.id.rl_appDetail_vipShowMore_update);
        updateOpenText = (TextView) mRootView.findViewById(R.id.iv_appDetail_updateOpen);
        updateLine = mRootView.findViewById(R.id.id_tv_update_line);

        versionText = (TextView) mRootView.findViewById(R.id.tv_versionCode);
        feedbackText = (TextView) mRootView.findViewById(R.id.app_detail_feedback);

        tagContainer = (LinearLayout) mRootView.findViewById(R.id.linear_tag);
        tagFlowLayout = (FlowLineLayout) mRootView.findViewById(R.id.tv_appDetail_tag_rlt);
        moreTagIcon = (ImageView) mRootView.findViewById(R.id.iv_more_tag);
    }

    /**
     * Fills the category contact rows, the intro, content, welfare and recharge texts and the
     * latest version block, then wires clicks and clamps long texts.
     */
    @SuppressLint("SetTextI18n")
    private void bindAppDetail() {
        // Returning here also skips bindClickListeners and applyEllipsis, so with no appInfo none
        // of the throttled handlers are attached.
        if (appInfo == null) {
            return;
        }
        if (appInfo.getCategory() != null) {
            tagLine.setVisibility(View.VISIBLE);
            appInfoContainer.setVisibility(View.VISIBLE);
            // The tag divider is hidden only when both the number and the url are empty.
            if (TextUtils.isEmpty(appInfo.getCategory().getCustomerServiceQq()) &&
                    TextUtils.isEmpty(appInfo.getCategory().getCustomerQqUrl())) {
                tagLine.setVisibility(View.GONE);
            }

            // Same emptiness test as above; the row is also removed from the container so it takes
            // no space.
            if (TextUtils.isEmpty(appInfo.getCategory().getCustomerQqUrl()) && TextUtils.isEmpty(appInfo.getCategory().getCustomerServiceQq())) {
                addQqView.setVisibility(View.GONE);
                appInfoContainer.removeView(addQqView);
            }else {
                // 标签模块qq领取福利
                if (TextUtils.equals("normal", appInfo.getCategory().getCustomerQqType())) {
                    if (!TextUtils.isEmpty(appInfo.getCategory().getCustomerServiceQq())) {
                        qqText.setText(appInfo.getCategory().getCustomerServiceQq());
                        qqText.setOnClickListener(v -> onCustomerServiceQqClick(v));
                        pokeMeText.setOnClickListener(v -> onCustomerServiceQqCopy(v));
                    }
                } else if (TextUtils.equals("enterprise", appInfo.getCategory().getCustomerQqType())) {
                    if (!TextUtils.isEmpty(appInfo.getCategory().getCustomerQqUrl())) {
                        qqText.setText(appInfo.getCategory().getCustomerServiceQq());
                        qqText.setOnClickListener(v -> onCustomerQqUrlOpen(v));
                        pokeMeText.setOnClickListener(v -> onCustomerQqUrlOpenAlt(v));
                    }
                }
            }

            // 标签模块qq加群
            if (TextUtils.isEmpty(appInfo.getCategory().getPlayerQqGroup())) {
                joinQqGroupView.setVisibility(View.GONE);
                appInfoContainer.removeView(joinQqGroupView);
            } else {
                playerQqText.setText(appInfo.getCategory().getPlayerQqGroup());
                if (!TextUtils.isEmpty(appInfo.getCategory().getPlayerQqGroupKey())) {
                    playerQqText.setOnClickListener(v -> onPlayerQqGroupClick(v));
                    additiveGroupText.setOnClickListener(v -> onPlayerQqGroupCopy(v));
                }
            }
        } else {
            // Without a category every row in the info container is dropped.
            addQqView.setVisibility(View.GONE);
            joinQqGroupView.setVisibility(View.GONE);
            appInfoContainer.removeAllViews();
        }

        if (appInfo.getAppDetail() != null) {
            // Html.fromHtml renders the markup in the introduction; an empty one leaves the layout
            // text in place.
            if (!TextUtils.isEmpty(appInfo.getAppDetail().getIntroduction())) {
                introText.setText(Html.fromHtml(appInfo.getAppDetail().getIntroduction()));
            }

            if (TextUtils.isEmpty(appInfo.getAppDetail().getContent())) {
                contentLayout.setVisibility(View.GONE);
            } else {
                // Five fixed label prefixes, each followed by <br>, are stripped before rendering
                // so only the values remain.
                String content = appInfo.getAppDetail().getContent().replace("联网要求：<br>", "").replace("语言：<br>", "").replace("更新版本：<br>", "").replace("作者：<br>", "").replace("更新时间：<br>", "");
                contentText.setText(Html.fromHtml(content));
            }

            // With no welfare text, both its divider and its container are hidden.
            if (TextUtils.isEmpty(appInfo.getAppDetail().getWelfare())) {
                homepageLine.setVisibility(View.GONE);
                vipContainer.setVisibility(View.GONE);
            } else {
                vipContentText.setText(Html.fromHtml(appInfo.getAppDetail().getWelfare()));
            }

            if (TextUtils.isEmpty(appInfo.getAppDetail().getRechargeRebate())) {
                rechargeLine.setVisibility(View.GONE);
                rechargeLayout.setVisibility(View.GONE);
            } else {
                rechargeContentText.setText(Html.fromHtml(appInfo.getAppDetail().getRechargeRebate()));
            }

            // Repeats the emptiness check in order to choose the badge; a manual rebate flag of 1
            // wins over the auto-rebate flag, and with neither flag equal to 1 both badges are
            // hidden.
            if (!TextUtils.isEmpty(appInfo.getAppDetail().getRechargeRebate())) {
                rechargeContentText.setText(Html.fromHtml(appInfo.getAppDetail().getRechargeRebate()));
                if (appInfo.getAppDetail().getExistRechargeRebated() == 1) {
                    rechargeRebateText.setVisibility(View.VISIBLE);
                    autoRebateText.setVisibility(View.GONE);
                    // throttleFirst lets one click through per second and drops the rest in that
                    // window.
                    RxView.clicks(rechargeRebateText).throttleFirst(1, TimeUnit.SECONDS).subscribe(object -> onRebateClick(object));
                } else if (appInfo.getAppDetail().getExistAutoRebated() == 1) {
                    rechargeRebateText.setVisibility(View.GONE);
                    autoRebateText.setVisibility(View.VISIBLE);
                } else {
                    rechargeRebateText.setVisibility(View.GONE);
                    autoRebateText.setVisibility(View.GONE);
                }
            } else {
                rechargeLine.setVisibility(View.GONE);
                rechargeLayout.setVisibility(View.GONE);
            }
        }

        // Record 0 is treated as the current version; a list that is null or empty hides the
        // update section and its line.
        if (appInfo.getAppVersionRecords() != null && appInfo.getAppVersionRecords().size() > 0) {
            if (!TextUtils.isEmpty(appInfo.getAppVersionRecords().get(0).getPublishTime())) {
                // split(" ")[0] keeps only the part before the first space, so a value of the form
                // "D T" shows as "D".
                versionText.setText("版本" + appInfo.getAppVersionRecords().get(0).getVersion()+"   "+appInfo.getAppVersionRecords().get(0).getPublishTime().split(" ")[0]);
            } else {
                versionText.setText("版本" + appInfo.getAppVersionRecords().get(0).getVersion());
            }
            if (!TextUtils.isEmpty(appInfo.getAppVersionRecords().get(0).getContent())) {
                updateContentText.setText(Html.fromHtml(appInfo.getAppVersionRecords().get(0).getContent()));
            }
        } else {
            updateLayout.setVisibility(View.GONE);
            updateLine.setVisibility(View.GONE);
        }
        // Listeners come after the texts are set, and applyEllipsis must follow the setText calls
        // because it measures the final text.
        bindClickListeners();
        applyEllipsis();
    }

    /**
     * Opens a contact for the customer-service number read from appInfo at click time.
     */
    private void onCustomerServiceQqClick(View v) {
        com.torvenix.bamenshenqi.util.QqUtils.contactQq(mContext, appInfo.getCategory().getCustomerServiceQq());
    }

    /**
     * Attached to the poke-me label; it makes the same contact call with the same number.
     */
    private void onCustomerServiceQqCopy(View v) {
        com.torvenix.bamenshenqi.util.QqUtils.contactQq(mContext, appInfo.getCategory().getCustomerServiceQq());
    }

    /**
     * Enterprise type: opens the customer url read from appInfo at click time.
     */
    private void onCustomerQqUrlOpen(View v) {
        com.torvenix.bamenshenqi.util.QqUtils.openQqUrl(mContext, appInfo.getCategory().getCustomerQqUrl());
    }

    /**
     * Enterprise type, for the poke-me label; it opens the same url.
     */
    private void onCustomerQqUrlOpenAlt(View v) {
        com.torvenix.bamenshenqi.util.QqUtils.openQqUrl(mContext, appInfo.getCategory().getCustomerQqUrl());
    }

    /**
     * Joins the player group using the group key, not the displayed group number.
     */
    private void onPlayerQqGroupClick(View v) {
        com.torvenix.bamenshenqi.util.QqUtils.joinQqGroup(mContext, appInfo.getCategory().getPlayerQqGroupKey());
    }

    /**
     * Attached to the add-group label; it makes the same join call with the same key.
     */
    private void onPlayerQqGroupCopy(View v) {
        com.torvenix.bamenshenqi.util.QqUtils.joinQqGroup(mContext, appInfo.getCategory().getPlayerQqGroupKey());
    }

    /**
     * Opens RebateActivity and logs an analytics event with the app name, so appInfo.getApp() must
     * be non-null here.
     */
    private void onRebateClick(Object object) throws Exception {
        Intent intent = new Intent(getContext(), RebateActivity.class);
        startActivity(intent);
        TCAgent.onEvent(getContext(), "应用详情-申请返利", appInfo.getApp().getName());
    }

    /**
     * Asks the server for the rebate notice of this game and user. The success result sets
     * announcementsFlag, rebateGiftCodes and the badge visibility; failures are only logged.
     */
    private void loadRebateNotice() {
        if (appInfo == null || appInfo.getApp() == null) {
            return;
        }
        Map<String, Object> map = CommonParams.build(getActivity());
        // The request carries the common parameters plus the game id and the current user id.
        map.put("gameId", appInfo.getApp().getTaurusGameId());
        map.put("userId", UserManager.current().userId);

        // The network call runs on the io scheduler and its result is delivered on the main
        // thread, where views may be touched.
        ApiClient.getInstance().getRebateNotice(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Object o) {
                        // Unchecked cast: the raw Observer receives Object and the response is
                        // assumed to be a DataObject of NoticeRebateBean.
                        handleNotice((DataObject<NoticeRebateBean>) o);
                    }

                    public void handleNotice(DataObject<NoticeRebateBean> dataObject) {
                        // Only a response with status 1 and content changes state; any other
                        // response leaves the flag false and the gift list null from before.
                        if (dataObject != null && dataObject.getContent() != null && dataObject.getStatus() == 1) {
                            announcementsFlag = dataObject.getContent().isReadFlag();
                            rebateGiftCodes = dataObject.getContent().getRebatePropsVos();
                            if (announcementsFlag) {
                                if (mActivityRebate != null) {
                                    mActivityRebate.setVisibility(View.VISIBLE);
                                }
                            } else {
                                if (mActivityRebate != null) {
                                    mActivityRebate.setVisibility(View.GONE);
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On error nothing else changes, so the badge keeps its layout visibility
                        // and clicks on it do nothing.
                        BmLogUtils.e("公告error = " + e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Shows the rule text of the first dynamic entry only; the caller guarantees the list is
     * non-empty.
     */
    private void showServerOpenRule(List<KaifusEntity> kaifus) {
        if (openServiceStateText != null) {
            openServiceStateText.setVisibility(View.VISIBLE);
        }
        if (openServiceExplainText != null) {
            openServiceExplainText.setVisibility(View.VISIBLE);
            openServiceExplainText.setText(kaifus.get(0).getStartServerRule());
        }
    }

    /**
     * Inflates one row per server entry into kaifuContainer, sets its name, its time text and a
     * past or future icon, then posts adjustKaifuLayout. Margins are 30dp on the outer edges and
     * 15dp between rows, e.g. three rows get (30,15), (15,15), (15,30).
     */
    @SuppressLint("SetTextI18n")
    private void renderKaifuList(List<KaifusEntity> kaifuList) {
        if (kaifuScroll != null) {
            kaifuScroll.setVisibility(View.VISIBLE);
        }
        try {
            for (int i = 0; i < kaifuList.size(); i++) {
                KaifusEntity kaifuEtity = kaifuList.get(i);
                // Checked on every pass because getResources() below needs an attached fragment; a
                // detach mid-loop stops adding rows.
                if (getActivity() == null || !isAdded()) {
                    return;
                }
                BamenApplication application = BamenApplication.getInstance();
                // Inflated with the application context and a null parent, which is why layout
                // params are built and set by hand below.
                View childView = LayoutInflater.from(application).inflate(R.layout.kaifumsg, null);
                TextView gameName = childView.findViewById(R.id.kaifumsg_gameName);
                ImageView webImage = childView.findViewById(R.id.iv_circular_icon);
                if (TextUtils.isEmpty(kaifuEtity.getArea())) {
                    gameName.setText(kaifuEtity.getAreaName());
                } else {
                    // An area value is appended in brackets after the area name; without one, only
                    // the name is shown.
                    gameName.setText(kaifuEtity.getAreaName() + "[" + kaifuEtity.getArea() + "]");
                }

                TextView gameStartTime = childView.findViewById(R.id.kaifumsg_gameTime);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                if (i == 0) {
                    layoutParams.leftMargin =getResources().getDimensionPixelOffset(com.torvenix.welfare.R.dimen.dp_30);
                } else {
                    layoutParams.leftMargin = getResources().getDimensionPixelOffset(com.torvenix.welfare.R.dimen.dp_15);
                }
                if (i == kaifuList.size() - 1) {
                    layoutParams.rightMargin = getResources().getDimensionPixelOffset(com.torvenix.welfare.R.dimen.dp_30);
                } else {
                    layoutParams.rightMargin =getResources().getDimensionPixelOffset(com.torvenix.welfare.R.dimen.dp_15);
                }
                childView.setLayoutParams(layoutParams);
                // For the "yyyy-MM-dd HH:mm:ss" form (19 characters), substring(5, 16) drops the
                // year and the seconds and leaves "MM-dd HH:mm".
                gameStartTime.setText(kaifuEtity.getStartTime().substring(5, kaifuEtity.getStartTime().length() - 3));
                DateTimeFormatter startServerFormat = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
                LocalDateTime startTime = LocalDateTime.parse(kaifuEtity.getStartTime(), startServerFormat);
                // Formatting now and parsing it back truncates it to whole seconds, so the
                // comparison works at the same precision as the start time.
                LocalDateTime nowDateTime = LocalDateTime.parse(LocalDateTime.now().format(startServerFormat), startServerFormat);
                if (startTime.isBefore(nowDateTime)) { // 过去日期
                    // A start time in the past gets the hui_kaifu icon; a future start time or one
                    // equal to now gets lan_kaifu.
                    webImage.setImageDrawable(getResources().getDrawable(R.drawable.hui_kaifu));
                } else if (startTime.isAfter(nowDateTime)) { // 未来日期
                    webImage.setImageDrawable(getResources().getDrawable(R.drawable.lan_kaifu));
                } else { // 当前时刻
                    webImage.setImageDrawable(getResources().getDrawable(R.drawable.lan_kaifu));
                }
                kaifuContainer.addView(childView);

            }
            // Posted so it runs after layout, when kaifuContainer.getWidth() holds the measured
            // width of the rows.
            kaifuContainer.post(() -> adjustKaifuLayout());
        } catch (Resources.NotFoundException e) {
        }
    }

    /**
     * Gives the divider and the wrapping layout a width equal to the larger of the screen width
     * and the container width, e.g. a 1080px screen with 600px of rows gives 1080, and 1500px of
     * rows gives 1500.
     */
    private void adjustKaifuLayout() {
        DisplayMetrics dm = new DisplayMetrics();
        int width;
        if (getActivity() != null) {
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            if (kaifuContainer.getWidth() < dm.widthPixels) {
                width = dm.widthPixels;
            } else {
                width = kaifuContainer.getWidth();
            }
            // The line is dp_1 tall and sits dp42 from the top of its relative parent.
            RelativeLayout.LayoutParams lineParams = new RelativeLayout.LayoutParams(width, getResources().getDimensionPixelOffset(com.torvenix.welfare.R.dimen.dp_1));
            lineParams.topMargin = getResources().getDimensionPixelOffset(com.torvenix.welfare.R.dimen.dp42);
            kaifuLine.setLayoutParams(lineParams);
            // FrameLayout params mean kaifuLayout must sit directly in a FrameLayout-based parent.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
            kaifuLayout.setLayoutParams(layoutParams);
        }
    }

    /**
     * Adds one ImageView per screenshot to screenshotContainer, sized by its orientation, and
     * wires a preview click that passes the collected url list and the tapped index.
     */
    public void showScreenshots(List<AppScreenshotsEntity> screenshots) {
        final List<String> imageUrls = new ArrayList();
        // A missing or empty list becomes four blank entries, so four placeholder tiles are shown
        // with null urls.
        if (screenshots == null || screenshots.size() == 0) {
            // 没添加图片的话要显示占位图
            screenshots = new ArrayList<>();
            for (int i = 0; i < 4; i++) {
                screenshots.add(new AppScreenshotsEntity());
            }
        }
        // Always true after the padding above; the margins are only applied while attached,
        // because getResources() needs it.
        if (screenshots.size() > 0) {
            if (isAdded()) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.bottomMargin = getResources().getDimensionPixelOffset(com.chad.library.R.dimen.dp_10);
                params.topMargin = getResources().getDimensionPixelOffset(com.torvenix.welfare.R.dimen.dp_15);
                screenshotScroll.setLayoutParams(params);
            }
        }

        for (int i = 0; i < screenshots.size(); i++) {
            final AppScreenshotsEntity appScreenshot = screenshots.get(i);
            imageUrls.add(appScreenshot.getUrl());
            BamenApplication application = BamenApplication.getInstance();
            ImageView imageView = new ImageView(application);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // A null url keeps the tile as a solid color; otherwise the trimmed url is loaded with
            // the same color as its placeholder.
            if (screenshots.get(i).getUrl() != null) {
                BmDrawableUtils.loadImage(mContext,imageView,R.color.color_f4f4f4,appScreenshot.getUrl().trim());
            } else {
                imageView.setImageResource(R.color.color_f4f4f4);
            }
            ViewGroup.LayoutParams layoutParams;
            // "horizontal" tiles are 227x132 dp; every other attribute value, null included, gives
            // a 140x220 dp portrait tile.
            if (TextUtils.equals("horizontal", appScreenshot.getAttribute())) {
                int width = AutoSizeUtils.dp2px(getContext(), 227.0F);
                int height = AutoSizeUtils.dp2px(getContext(), 132.0F);
                layoutParams = new LinearLayout.LayoutParams(width, height);
            } else {
                int width = AutoSizeUtils.dp2px(getContext(), 140.0F);
                int height = AutoSizeUtils.dp2px(getContext(), 220.0F);
                layoutParams = new LinearLayout.LayoutParams(width, height);
            }
            imageView.setLayoutParams(layoutParams);
            screenshotContainer.addView(imageView);
            // getChildAt(i) is the view just added only while the container was empty before this
            // call; onViewCreated calls it once, right after bindViews.
            screenshotContainer.getChildAt(i).setTag(i);
            screenshotContainer.getChildAt(i).setOnClickListener(v -> openImagePreview(imageUrls, v));
        }
    }

    /**
     * Opens the large-image viewer at the tapped index, passing the full url list built in
     * showScreenshots.
     */
    private void openImagePreview(List<String> imageUrls, View v) {
        int id = (int) v.getTag();
        Bundle bundle = new Bundle();
        bundle.putInt("selet", 2);
        bundle.putInt("code", id);
        // The cast holds because the list was created as an ArrayList in showScreenshots.
        bundle.putStringArrayList("imageuri", (ArrayList<String>) imageUrls);
        Intent intent = new Intent(getContext(), ViewBigImageActivity.class);
        intent.putExtras(bundle);
        getContext().startActivity(intent);
    }

    /**
     * Rebuilds the video row from scratch; removeAllViews keeps getChildAt(i) aligned with index
     * i, and an empty list just clears the container.
     */
    public void showShortVideos(List<ShortVideosEntity> shortvideo) {
        if (shortvideo.size() > 0) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.bottomMargin = getResources().getDimensionPixelOffset(com.chad.library.R.dimen.dp_10);
            params.topMargin = getResources().getDimensionPixelOffset(com.torvenix.welfare.R.dimen.dp_15);
            videoScroll.setLayoutParams(params);
        }
        videoContainer.removeAllViews();
        for (int i = 0; i < shortvideo.size(); i++) {
            final ShortVideosEntity appShortVideo = shortvideo.get(i);
            AppDetailVideoItem appDetailVideo = new AppDetailVideoItem(getContext());
            appDetailVideo.setVideoIcon(appShortVideo.getVideoCoverImg());
            appDetailVideo.setVideoIntroduction(appShortVideo.getTitle());
            videoContainer.addView(appDetailVideo);
            // The index tag mirrors the screenshot tiles; the click listener set below has an
            // empty body.
            videoContainer.getChildAt(i).setTag(i);
            videoContainer.getChildAt(i).setOnClickListener(v -> {

            });
        }
    }

    /**
     * Fills the tag flow layout with one inflated label per tag and makes the tag section visible;
     * with a null or empty list the section keeps its layout visibility.
     */
    public void showTags(List<TagsEntity> tags) {
        if (null != tags && tags.size() > 0) {
            tagContainer.setVisibility(View.VISIBLE);
            tagFlowLayout.removeAllViews();
            for (int i = 0; i < tags.size(); i++) {
                TextView tagName = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.app_detail_keyword, null);
                int height;
                height = AutoSizeUtils.dp2px(getContext(), 27.0F);
                // 设置间距
                ViewGroup.MarginLayoutParams clp = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT, height);
                clp.leftMargin = 0;
                clp.bottomMargin = 0;
                clp.topMargin = 0;
                clp.rightMargin = 18;
                tagName.setLayoutParams(clp);
                tagName.setPadding(getResources().getDimensionPixelOffset(com.torvenix.welfare.R.dimen.dp16), 0, getResources().getDimensionPixelOffset(com.torvenix.welfare.R.dimen.dp16), 0);
                tagName.setText(!TextUtils.isEmpty(tags.get(i).getName()) ? tags.get(i).getName() : "");
                // Ids count from 1, so the label for the first tag gets id 1.
                tagName.setId(i + 1);
                tagName.setGravity(Gravity.CENTER);
                // Captured per pass so each listener opens the list for its own tag.
                final TagsEntity _childTag = tags.get(i);
                tagName.setOnClickListener(v -> onTagClick(_childTag, v));
                tagFlowLayout.addView(tagName);
            }
        }
    }

    /**
     * Opens the common list screen for one tag, passing its name as the title and its id with the
     * "tagname" page code.
     */
    private void onTagClick(TagsEntity _childTag, View v) {
        Intent intent = new Intent(getContext(), AppCommonIndicatorActivity.class);
        intent.putExtra("title", _childTag.getName());
        intent.putExtra("jump_common_list_detaid", _childTag.getId());
        intent.putExtra("pageCode", "tagname");
        getContext().startActivity(intent);
    }

    /**
     * Subscribes a throttled click stream per control; the Disposables are discarded, hence the
     * CheckResult suppression. A one-second throttle drops repeat taps within that second, while
     * the zero-second ones react to every tap.
     */
    @SuppressLint("CheckResult")
    public void bindClickListeners() {
        RxView.clicks(updateRechargeText).throttleFirst(1, TimeUnit.SECONDS).subscribe(object -> onRecentUpdatesClick(object));

        RxView.clicks(moreTagIcon).throttleFirst(1, TimeUnit.SECONDS).subscribe(object -> onGameLabelClick(object));

        RxView.clicks(updateShowMoreLayout).throttleFirst(1, TimeUnit.SECONDS).subscribe(object -> toggleUpdateContent(object));

        RxView.clicks(introShowMoreLayout).throttleFirst(0, TimeUnit.SECONDS).subscribe(object -> toggleIntroContent(object));

        RxView.clicks(welfareShowMoreLayout).throttleFirst(0, TimeUnit.SECONDS).subscribe(object -> toggleWelfareContent(object));

        // Only this ButterKnife field may be null here, so it is the only one checked.
        if (mActivityRebate != null) {
            RxView.clicks(mActivityRebate).throttleFirst(1, TimeUnit.SECONDS).subscribe(object -> onActivityRebateClick(object));
        }

        RxView.clicks(rechargeLayout).throttleFirst(0, TimeUnit.SECONDS).subscribe(object -> toggleRechargeContent(object));

        RxView.clicks(videoTabText).throttleFirst(1, TimeUnit.SECONDS).subscribe(object -> switchToVideoTab(object));

        RxView.clicks(imageTabText).throttleFirst(1, TimeUnit.SECONDS).subscribe(object -> switchToImageTab(object));

        RxView.clicks(bulletinShowMoreLayout).throttleFirst(1, TimeUnit.SECONDS).subscribe(object -> toggleAnnouncements(object));

        RxView.clicks(feedbackText).throttleFirst(1, TimeUnit.SECONDS).subscribe(object -> onFeedbackClick(object));
    }

    /**
     * Passes the whole version record list, cast to Serializable, to the recent-updates screen.
     */
    private void onRecentUpdatesClick(Object object) throws Exception {
        Intent intent = new Intent(getContext(), RecentUpdatesActivity.class);
        startActivity(intent.putExtra("versionRecords", (Serializable) appInfo.getAppVersionRecords()));
    }

    /**
     * Needs appInfo.getApp() to be non-null, since the title is read from it.
     */
    private void onGameLabelClick(Object object) throws Exception {
        Intent intent = new Intent(getContext(), GameLabelActivity.class);
        intent.putExtra("title", appInfo.getApp().getName());
        intent.putExtra("tagList", (Serializable) appInfo.getTags());
        startActivity(intent);
    }

    /**
     * Flips the update text between 3 lines and unlimited, and the label between open and pack up.
     */
    private void toggleUpdateContent(Object object) throws Exception {
        if (updateToggleState == STATE_EXPANDED) {
            updateContentText.setMaxLines(3);
            updateContentText.requestLayout();
            updateToggleState = STATE_COLLAPSED;
            updateOpenText.setText(mContext.getString(R.string.open));
        } else if (updateToggleState == STATE_COLLAPSED) {
            updateContentText.setMaxLines(Integer.MAX_VALUE);
            updateContentText.requestLayout();
            updateToggleState = STATE_EXPANDED;
            updateOpenText.setText(mContext.getString(R.string.packup));
        }
    }

    /**
     * Flips the intro text between 3 lines and unlimited; the 3-line limit matches the one set in
     * applyEllipsis.
     */
    private void toggleIntroContent(Object object) throws Exception {
        if (introToggleState == STATE_EXPANDED) {
            introText.setMaxLines(3);
            introText.requestLayout();
            introToggleState = STATE_COLLAPSED;
            introToggleText.setText(mContext.getString(R.string.open));
        } else if (introToggleState == STATE_COLLAPSED) {
            introText.setMaxLines(Integer.MAX_VALUE);
            introText.requestLayout();
            introToggleState = STATE_EXPANDED;
            introToggleText.setText(mContext.getString(R.string.packup));
        }
    }

    /**
     * Flips the welfare text between 5 lines and unlimited.
     */
    private void toggleWelfareContent(Object object) throws Exception {
        if (welfareToggleState == STATE_EXPANDED) {
            vipContentText.setMaxLines(5);
            vipContentText.requestLayout();
            welfareToggleState = STATE_COLLAPSED;
            vipOpenText.setText(mContext.getString(R.string.open));
        } else if (welfareToggleState == STATE_COLLAPSED) {
            vipContentText.setMaxLines(Integer.MAX_VALUE);
            vipContentText.requestLayout();
            welfareToggleState = STATE_EXPANDED;
            vipOpenText.setText(mContext.getString(R.string.packup));
        }
    }

    /**
     * Opens the gift dialog only when the notice was flagged and gift entries exist, then reports
     * the read through loadUserStatus; otherwise a tap does nothing.
     */
    private void onActivityRebateClick(Object object) throws Exception {
        if (announcementsFlag) {
            if (rebateGiftCodes != null && rebateGiftCodes.size() > 0) {
                com.torvenix.bamenshenqi.mvp.ui.dialog.RebateGiftDialog.create(getActivity(), rebateGiftCodes).show();
                loadUserStatus();
            }
        }
    }


    /**
     * Flips the recharge text between 5 lines and unlimited; it is triggered by a tap anywhere on
     * the recharge layout.
     */
    private void toggleRechargeContent(Object object) throws Exception {
        if (rechargeToggleState == STATE_EXPANDED) {
            rechargeContentText.setMaxLines(5);
            rechargeContentText.requestLayout();
            rechargeToggleState = STATE_COLLAPSED;
            rechargeOpenText.setText(mContext.getString(R.string.open));
        } else if (rechargeToggleState == STATE_COLLAPSED) {
            rechargeContentText.setMaxLines(Integer.MAX_VALUE);
            rechargeContentText.requestLayout();
            rechargeToggleState = STATE_EXPANDED;
            rechargeOpenText.setText(mContext.getString(R.string.packup));
        }
    }

    /**
     * Shows the video row and the all-videos link, hides the screenshots, and moves the highlight
     * background to the video tab.
     */
    private void switchToVideoTab(Object object) throws Exception {
        screenshotScroll.setVisibility(View.GONE);
        videoScroll.setVisibility(View.VISIBLE);
        allVideoLayout.setVisibility(View.VISIBLE);
        videoTabText.setTextColor(getResources().getColor(com.torvenix.welfare.R.color.color_323232));
        videoTabText.setBackground(BmDrawableUtils.createBackground(getContext(), (getResources().getColor(com.torvenix.welfare.R.color.color_f3f4f5))));
        imageTabText.setTextColor(getResources().getColor(com.torvenix.welfare.R.color.color_909090));
        imageTabText.setBackground(null);
    }

    /**
     * The reverse of switchToVideoTab: screenshots visible, video row and link hidden, highlight
     * on the image tab.
     */
    private void switchToImageTab(Object object) throws Exception {
        screenshotScroll.setVisibility(View.VISIBLE);
        videoScroll.setVisibility(View.GONE);
        allVideoLayout.setVisibility(View.GONE);
        videoTabText.setTextColor(getResources().getColor(com.torvenix.welfare.R.color.color_909090));
        videoTabText.setBackground(null);
        imageTabText.setTextColor(getResources().getColor(com.torvenix.welfare.R.color.color_323232));
        imageTabText.setBackground(BmDrawableUtils.createBackground(getContext(), (getResources().getColor(com.torvenix.welfare.R.color.color_f3f4f5))));
    }

    /**
     * Shows or hides the notice rows from index 3 on and swaps the spread and shrink icons; it
     * relies on noticeContainer holding one row per notice, as bindPeripheralInfo builds it.
     */
    private void toggleAnnouncements(Object object) throws Exception {
        if (peripheralInfo == null || peripheralInfo.getAnnouncementVos() == null) {
            return;
        }

        if (announcementsExpanded) {
            announcementsExpanded = false;
            // With three or fewer notices no rows change and only the icons and the label flip.
            if (peripheralInfo.getAnnouncementVos().size() > 3) {
                for (int i = 3; i < peripheralInfo.getAnnouncementVos().size(); i++) {
                    noticeContainer.getChildAt(i).setVisibility(View.GONE);
                }
            }
            bulletinShrinkIcon.setVisibility(View.GONE);
            bulletinSpreadIcon.setVisibility(View.VISIBLE);
            bulletinOpenText.setText(mContext.getString(R.string.open));
        } else {
            announcementsExpanded = true;
            if (peripheralInfo.getAnnouncementVos().size() > 3) {
                for (int i = 3; i < peripheralInfo.getAnnouncementVos().size(); i++) {
                    noticeContainer.getChildAt(i).setVisibility(View.VISIBLE);
                }
            }
            bulletinShrinkIcon.setVisibility(View.VISIBLE);
            bulletinSpreadIcon.setVisibility(View.GONE);
            bulletinOpenText.setText(mContext.getString(R.string.packup));
        }
    }

    private void onFeedbackClick(Object object) throws Exception {
        // Logged-out users get no reaction; for logged-in users an analytics event is sent and the
        // report screen opens with the game's icon, name, download count and size.
        if (UserManager.isLoggedIn()) {
            TCAgent.onEvent(getContext(), "应用详情-反馈", appInfo.getApp().getName());
            Intent intent = new Intent(getActivity(), ReportShareActivity.class);
            intent.putExtra("gameIcon", appInfo.getApp().getIcon());
            intent.putExtra("gameName", appInfo.getApp().getName());
            intent.putExtra("gameDownloads", appInfo.getAppCount().getDownloadNum());
            intent.putExtra("gameSize", appInfo.getAndroidPackage().getSizeStr());
            intent.putExtra("userIcon", "");
            intent.putExtra("targetId", (long) appInfo.getApp().getId());
            intent.putExtra("userId", UserManager.current().userId);
            intent.putExtra("targetUserId", (long) 2);
            intent.putExtra("appDetails", "appDetails");
            startActivity(intent);
        }
    }

    // 调用接口
    public void loadUserStatus() {
        // Reports that the rebate notice was read, for the same game and user as loadRebateNotice;
        // the result is only logged.
        Map<String, Object> map = CommonParams.build(getActivity());
        map.put("gameId", appInfo.getApp().getTaurusGameId());
        map.put("userId", UserManager.current().userId);

        ApiClient.getInstance().reportRebateRead(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver() {
                    @Override
                    public void onNext(Object o) {
                        handleResult((DataObject) o);
                    }

                    public void handleResult(DataObject dataObject) {
                        // Success is logged only for status 1; other statuses produce no log line.
                        if (!EmptyUtils.isEmpty(dataObject)) {
                            if (dataObject.getStatus() == 1) {
                                BmLogUtils.logWithTag("调取接口","成功");
                            }
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        BmLogUtils.logWithTag("调取接口","失败");
                    }
                });
    }

    /**
     * Measures each long text against the screen width minus 30dp and, above its line limit,
     * clamps it with an end ellipsis and shows its expand control. For example a 1080px screen at
     * density 3 leaves 1080 - 90 = 990px; the limit is 5 lines for welfare and recharge and 3 for
     * intro and update.
     */
    public void applyEllipsis() {
        DisplayMetrics dm = new DisplayMetrics();
        ((FragmentActivity) getActivity()).getWindowManager().getDefaultDisplay().getMetrics(dm);
        int remainWidth = dm.widthPixels- AutoSizeUtils.dp2px(getContext(), 30.0F);
        if (TextLineUtils.getLineCount(vipContentText, remainWidth) <= 5) {
            welfareShowMoreLayout.setVisibility(View.GONE);
        }else {
            vipContentText.setEllipsize(TextUtils.TruncateAt.END);
            vipContentText.setMaxLines(5);
            welfareShowMoreLayout.setVisibility(View.VISIBLE);
        }
        if (TextLineUtils.getLineCount(introText, remainWidth) <= 3) {
            introToggleText.setVisibility(View.GONE);
        }else {
            introText.setEllipsize(TextUtils.TruncateAt.END);
            introText.setMaxLines(3);
            introToggleText.setVisibility(View.VISIBLE);
        }
        // At 3 lines or fewer the update label is hidden; above that the text is clamped, but the
        // label's visibility is not changed.
        if (TextLineUtils.getLineCount(updateContentText, remainWidth) <= 3) {
            updateOpenText.setVisibility(View.GONE);
        }else {
            updateContentText.setEllipsize(TextUtils.TruncateAt.END);
            updateContentText.setMaxLines(3);
        }
        if (TextLineUtils.getLineCount(rechargeContentText, remainWidth) <= 5) {
            rechargeShowMoreLayout.setVisibility(View.GONE);
        }else {
            rechargeContentText.setEllipsize(TextUtils.TruncateAt.END);
            rechargeContentText.setMaxLines(5);
            rechargeShowMoreLayout.setVisibility(View.VISIBLE);
        }
    }
}
