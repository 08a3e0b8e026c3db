/*
 * Renders the user's "my" page: a pull-to-refresh grid of menu sections under a header view that
 * shows avatar, nickname, phone binding, real-name status, VIP badge, points, platform currency
 * and card balance. Two presenters issue the requests, and their callbacks on this fragment fill
 * the header and the menu. EventBus events for login completion, user updates, message reads,
 * point reloads and common events trigger further requests. initView must run first: it creates
 * both presenters, builds the header that binds the header fields, and registers with EventBus,
 * which onDestroy undoes. A failed menu request falls back to a disk-cached JSON copy, then to a
 * built-in default list.
 */
package com.torvenix.bamenshenqi.mvp.ui.fragment.home;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.sdk.android.oss.a_2;
import com.melvoto.utils.MoneyUtils;
import com.bamenshenqi.basecommonlib.AppConstants;
import com.bamenshenqi.basecommonlib.download.StringUtils;
import com.bamenshenqi.basecommonlib.entity.CommontEvent;
import com.bamenshenqi.basecommonlib.entity.DataObject;
import com.bamenshenqi.basecommonlib.entity.LoginComplete;
import com.bamenshenqi.basecommonlib.entity.ModuleUserAuthenBean;
import com.bamenshenqi.basecommonlib.entity.MyMenuBean;
import com.bamenshenqi.basecommonlib.entity.UpdateInfo;
import com.bamenshenqi.basecommonlib.image.ContextChecker;
import app.common.ImageLoaderUtils;
import com.bamenshenqi.basecommonlib.utils.AppUtils;
import com.bamenshenqi.basecommonlib.utils.BmLogUtils;
import com.bamenshenqi.basecommonlib.utils.CommonParams;
import com.bamenshenqi.basecommonlib.utils.DiskCache;
import com.bamenshenqi.basecommonlib.utils.EmptyUtils;
import com.bamenshenqi.basecommonlib.utils.GuideUtils;
import app.common.ToastUtils;
import com.bamenshenqi.basecommonlib.utils.UserCache;
import com.bamenshenqi.basecommonlib.widget.noviceGuide.NoviceGuide;
import com.bamenshenqi.basecommonlib.widget.noviceGuide.NoviceGuideBuilder;
import com.bamenshenqi.basecommonlib.widget.noviceGuide.support.OnGuideListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jakewharton.rxbinding2.view.RxView;
import com.torvenix.bamenshenqi.data.cashflow.CardWrapBean;
import com.torvenix.bamenshenqi.data.model.CollectedEntity;
import com.torvenix.bamenshenqi.data.model.appinfo.BamenPeas;
import com.torvenix.bamenshenqi.data.model.course.RedPointEvent;
import com.torvenix.bamenshenqi.data.model.messageCenter.MessageAlreadyBus;
import com.torvenix.bamenshenqi.data.model.messageCenter.UnReadMessageCountEntity;
import com.torvenix.bamenshenqi.data.model.mine.MyMenuItem;
import com.torvenix.bamenshenqi.data.model.mine.MyMenuSection;
import com.torvenix.bamenshenqi.data.model.task.RedPointInfo;
import com.torvenix.bamenshenqi.data.model.task.ShareInfo;
import com.torvenix.bamenshenqi.db.CollectedEntityDao;
import com.torvenix.bamenshenqi.db.DbManager;
import com.torvenix.bamenshenqi.mvp.contract.BmMyContract;
import com.torvenix.bamenshenqi.mvp.contract.MyPageInfoContract;
import com.torvenix.bamenshenqi.mvp.presenter.BmMyPresenter;
import com.torvenix.bamenshenqi.mvp.presenter.MyPageInfoPresenter;
import com.torvenix.bamenshenqi.mvp.ui.activity.AuthenticationMsgActivity;
import com.torvenix.bamenshenqi.mvp.ui.activity.BmWebViewActivity;
import com.torvenix.bamenshenqi.mvp.ui.activity.MainActivity;
import com.torvenix.bamenshenqi.mvp.ui.activity.messageCenter.MessageCenterActivity;
import com.torvenix.bamenshenqi.mvp.ui.activity.user.BindTelActivity;
import com.torvenix.bamenshenqi.mvp.ui.activity.user.BmAppMybmbActivity;
import com.torvenix.bamenshenqi.mvp.ui.activity.user.RedCardVoucherActivity;
import com.torvenix.bamenshenqi.mvp.ui.activity.user.SettingActivity;
import com.torvenix.bamenshenqi.mvp.ui.activity.user.UserInfoActivity;
import com.torvenix.bamenshenqi.mvp.ui.adapter.BmMyMenuSectionQuickAdapter;
import com.torvenix.bamenshenqi.util.JumpUtils;
import com.torvenix.bamenshenqi.util.ShareCallbackUtils;
import com.torvenix.basecommonres.base.BaseLazyFragment;
import com.torvenix.membercenter.bean.MemberCenterBean;
import com.torvenix.membercenter.mvp.view.activity.MemberCenterActivity;
import com.torvenix.welfare.bean.LoadUserPointBus;
import com.torvenix.welfare.bean.UserPointBean;
import com.torvenix.welfare.bean.UserPointSuccessBus;
import com.torvenix.welfare.mvp.view.activity.SignTaskActivity;
import com.brimeria.hongguo.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import me.jessyan.autosize.utils.AutoSizeUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 用户
 */
public class BmMyFragment extends BaseLazyFragment implements View.OnClickListener, MyPageInfoContract.ViewCallback, BmMyContract.ViewCallback, UMShareListener {
    /**
     * Header widgets, all bound in createHeaderView and null before it runs; refreshUserHeader and
     * several callbacks use many of them without null checks, so they rely on the header having
     * been built in initView.
     */
    ImageView headIcon;
    TextView nickName;
    TextView bindPhone;
    TextView checkIdentity;
    ImageView vipLabel;
    TextView dailySign;
    TextView loginState;
    TextView userName;
    TextView bmCurrency;
    TextView cardBalance;
    TextView bmBean;
    LinearLayout currencyContainer;
    LinearLayout cardContainer;
    LinearLayout beanContainer;
    ConstraintLayout nickContainer;
    TextView unreadCount;
    TextView vipContent;
    ImageView messageIcon;
    ImageView settingIcon;
    ImageView vipIcon;

    /**
     * Bound from the fragment layout in initView; refreshLayout's pull gesture drives reloadAll,
     * and recyclerView hosts the header plus the menu grid.
     */
    RefreshLayout refreshLayout;
    RecyclerView recyclerView;

    /**
     * Created in initView; menuPresenter is also created on demand by several methods when it is
     * still null, while infoPresenter is only ever created in initView.
     */
    private MyPageInfoContract.Presenter infoPresenter;
    BmMyPresenter menuPresenter;
    BmMyMenuSectionQuickAdapter menuAdapter;
    /**
     * Set only by loadCollectedApps when the user is logged in, so onCacheCleared deletes nothing
     * if that never happened.
     */
    private CollectedEntityDao collectedDao;

    /**
     * Plain factory; the fragment needs no arguments because all state comes from UserCache and
     * the presenters.
     */
    public static BmMyFragment newInstance() {
        return new BmMyFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my;
    }

    @Override
    protected void initView(View view) {
        // 初始化
        refreshLayout = view.findViewById(R.id.refresh_layout);
        // recyclerView must be bound before createHeaderView, which uses its parent to inflate the
        // header with matching layout params.
        recyclerView = view.findViewById(R.id.recycler_view);
        menuPresenter = new BmMyPresenter(this);
        infoPresenter = new MyPageInfoPresenter(this);
        // 下拉刷新
        refreshLayout.setOnRefreshListener(refresh -> onRefresh(refresh));
        // 安装菜单
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        // The adapter starts with the default sections so the grid has placeholders before
        // loadMenu answers; items come from item_my_section_content and group titles from
        // item_my_section_head.
        menuAdapter = new BmMyMenuSectionQuickAdapter(getActivity(), R.layout.item_my_section_content, R.layout.item_my_section_head, defaultMenuSections());
        menuAdapter.setOnItemClickListener((adapter, itemView, position) -> onMenuItemClick(adapter, itemView, position));
        // Builds and binds every header field; anything that touches those fields, including the
        // sticky events delivered on registration below, needs this to have run.
        menuAdapter.addHeaderView(createHeaderView());
        recyclerView.setAdapter(menuAdapter);
        // 加载收藏应用信息
        loadCollectedApps();


        // Registration comes last because EventBus delivers pending sticky events (LoginComplete,
        // CommontEvent) during register, and their handlers use the presenters, the adapter and
        // the header views created above.
        EventBus.getDefault().register(this);
    }

    /**
     * 下拉刷新
     **/
    private void onRefresh(RefreshLayout refresh) {
        // The refresh argument is ignored; the refresh gesture is ended later by finishRefresh
        // calls in the load callbacks or by the delayed finish in refreshData.
        reloadAll();
    }

    /**
     * 菜单点击
     **/
    private void onMenuItemClick(BaseQuickAdapter adapter, View itemView, int position) {
        // Group titles are ignored. A null item payload shows a reload hint. An item with an empty
        // jump URL does nothing, which is the case for every default placeholder, so placeholders
        // stay inert until the real menu loads.
        MyMenuSection section = (MyMenuSection) adapter.getData().get(position);
        if (!section.isHeader) {
            MyMenuItem menuItem = section.t;
            if (menuItem == null) {
                ToastUtils.show(getActivity(), "抱歉，加载失败，请刷新页面后再试");
                return;
            }
            if (!TextUtils.isEmpty(menuItem.getJumpUrl())) {
                // A red dot is reported to the server by item code and cleared locally before the
                // jump, so the dot disappears at once without waiting for a red point reload.
                if (menuAdapter.hasRedPoint(position)) {
                    menuPresenter.clickRedPoint(getContext(), menuItem.getCode());
                    menuAdapter.clearRedPoint(position);
                }
                TCAgent.onEvent(getActivity(), "我的页面条目", menuItem.getName());
                JumpUtils.jump(getContext(), menuItem.getJumpUrl());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Mirrors the register call at the end of initView.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Data is refreshed on resume only when the host is MainActivity with currentTab equal to
        // 4; in any other host or tab, onResume loads nothing.
        if (getActivity() instanceof MainActivity) {
            if (((MainActivity) getActivity()).currentTab == 4) {
                // The same member-info query (pageNum=1, pageSize=1, flag=1, type "1") is also
                // issued on LoginComplete and on CommontEvent types 8 and 12.
                Map<String, String> map = CommonParams.buildQueryParams(UserCache.getInstance(), "pageNum=1", "pageSize=1", "flag=1");
                infoPresenter.loadData(map, "1");
                // Points and card balance are requested whether or not the user is logged in,
                // while the unread count is requested only for a logged-in user.
                menuPresenter.loadUserPoint(a_2.a(getContext()));
                menuPresenter.loadCardBalance();
                if (UserCache.getInstance().loggedIn) {
                    menuPresenter.loadUnreadCount(CommonParams.buildParams(getActivity()));
                }
                fetchRealNameStatus();
                refreshUserHeader();
            }
        }

    }

    @Override
    protected void lazyLoad() {
        // 加载菜单
        loadConfig();
        // 加载用户信息
        syncLoginData();
        // 更新数据
        refreshUserHeader();
    }


    /**
     * 展示引导
     */
    private void showGuide() {
        // Runs once per guide key; showGuide is reached only through CommontEvent type 9. The
        // anchor view comes from the adapter, the builder may return null, and tapping the
        // highlighted target dismisses the guide.
        if (!GuideUtils.isShown(getContext(), GuideUtils.KEY_MY_PAGE)) {
            if (getActivity() == null) {
                return;
            }
            View view = menuAdapter.getGuideView();
            NoviceGuide guide = NoviceGuideBuilder.create(getActivity(), view, R.drawable.pic_my_guide);
            if (guide != null) {
                guide.setListener(new OnGuideListener() {
                    @Override
                    public void onTargetClick(View target) {
                        guide.dismiss();
                    }

                    @Override
                    public void onShown() {
                    }

                    @Override
                    public void onDismissed() {
                    }
                });
                guide.show();
            }
        }
    }


    /**
     * 请求所有数据
     **/
    private void reloadAll() {
        // The header is redrawn first from cached user data, so it updates immediately while the
        // menu and account requests are still pending.
        refreshUserHeader();
        loadConfig();
        refreshData();
    }

    /**
     * 加载配置
     **/
    private void loadConfig() {
        // The answer arrives through onMenuLoaded, or through onMenuLoadFailed and onMenuRetry,
        // which both fall back to cached or default sections.
        Map<String, Object> map = CommonParams.buildParams(getContext());
        if (menuPresenter != null) {
            menuPresenter.loadMenu(map);
        }
    }

    /**
     * 加载用户信息
     **/
    @SuppressLint("CheckResult")
    private void syncLoginData() {
        // Logged-out users get no requests here; the header's logged-out state comes from
        // refreshUserHeader instead.
        UserCache user = UserCache.getInstance();
        if (menuPresenter == null) {
            menuPresenter = new BmMyPresenter(this);
        }
        if (user.loggedIn) {
            menuPresenter.loadCardBalance();
            // The account request takes the cached token plus the value from a_2.a for this
            // context; onEvent for LoginComplete and CommontEvent type 13 issue the same call.
            menuPresenter.loadAccountInfo(user.token, a_2.a(getContext()));
            menuPresenter.loadUserPoint(a_2.a(getContext()));
            menuPresenter.loadUnreadCount(CommonParams.buildParams(getActivity()));
            // 请求实名认证状态
            fetchRealNameStatus();
        }
    }

    /**
     * 请求实名认证状态
     */
    private void fetchRealNameStatus() {
        // The module code sent here, common_real_name_type, is the same one onClick passes to the
        // real-name screen. The result comes back through onRealNameStatusLoaded. menuPresenter is
        // used without a null check, so this relies on initView having created it.
        Map<String, Object> map = CommonParams.buildParams(getActivity());
        map.put("token", UserCache.getInstance().token);
        map.put("packageName", AppUtils.getPackageName(getActivity()));
        map.put("moduleCode", "common_real_name_type");
        menuPresenter.loadRealNameStatus(map);
    }

    /**
     * 刷新数据
     **/
    private void refreshData() {
        syncLoginData();
        if (refreshLayout != null) {
            // The 5000 ms delay sets an upper bound on the refresh animation; any success callback
            // that calls finishRefresh(true) ends it sooner.
            refreshLayout.finishRefresh(5000);
        }
    }

    /**
     * 创建现实头部分块
     **/
    @SuppressLint("CheckResult")
    private View createHeaderView() {
        // headView
        View headView = getLayoutInflater().inflate(R.layout.fragment_my_head_info, (ViewGroup) recyclerView.getParent(), false);
        // bindView
        nickContainer = headView.findViewById(R.id.tv_user_nick_rlt);
        headIcon = headView.findViewById(R.id.iv_head_icon);
        nickName = headView.findViewById(R.id.tv_user_nick);
        bindPhone = headView.findViewById(R.id.tv_bind_phone);//绑定手机
        // Phone, currency, card, VIP icon, message, unread badge, setting and real-name views all
        // route to onClick; sign, avatar and nickname use the throttled RxView streams below.
        bindPhone.setOnClickListener(this);
        checkIdentity = headView.findViewById(R.id.tv_check_identity);//实名认证
        vipLabel = headView.findViewById(R.id.iv_user_vip_label);
        dailySign = headView.findViewById(R.id.tv_daily_sign);
        bmCurrency = headView.findViewById(R.id.tv_bm_currency);
        cardBalance = headView.findViewById(R.id.tv_cardbage);
        bmBean = headView.findViewById(R.id.tv_bm_bean);
        currencyContainer = headView.findViewById(R.id.ll_container_bm_currency);
        currencyContainer.setOnClickListener(this);
        cardContainer = headView.findViewById(R.id.ll_container_card);
        cardContainer.setOnClickListener(this);
        vipIcon = headView.findViewById(R.id.iv_record_pic);
        vipIcon.setOnClickListener(this);
        beanContainer = headView.findViewById(R.id.ll_container_bm_bean);
        loginState = headView.findViewById(R.id.tv_login_state);
        userName = headView.findViewById(com.torvenix.welfare.R.id.tv_user_name);
        vipContent = headView.findViewById(R.id.tv_vip_content);
        beanContainer.setOnClickListener(this);
        messageIcon = headView.findViewById(R.id.iv_message);
        settingIcon = headView.findViewById(R.id.iv_setting);
        unreadCount = headView.findViewById(R.id.tv_message_center_unReadCount);
        messageIcon.setOnClickListener(this);
        unreadCount.setOnClickListener(this);
        settingIcon.setOnClickListener(this);
        checkIdentity.setOnClickListener(this);
        // 事件
        RxView.clicks(dailySign).throttleFirst(1, TimeUnit.SECONDS).subscribe((value) -> onSignClick(value));
        RxView.clicks(headIcon).throttleFirst(1, TimeUnit.SECONDS).subscribe((value) -> onAvatarClick(value));
        RxView.clicks(nickContainer).throttleFirst(1, TimeUnit.SECONDS).subscribe((value) -> onNickClick(value));
        // 返回
        return headView;
    }

    /**
     * The analytics event is sent before the login check, so taps are counted even when checkLogin
     * returns false and no screen opens.
     */
    private void onSignClick(Object value) throws Exception {
        TCAgent.onEvent(getActivity(), "我的页面条目", "每日签到");
        if (UserCache.checkLogin()) {
            Intent intent = new Intent(getActivity(), SignTaskActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Unlike onSignClick, the event is recorded only after checkLogin passes.
     */
    private void onAvatarClick(Object value) throws Exception {
        if (UserCache.checkLogin()) {
            TCAgent.onEvent(getActivity(), "我的页面条目", "头像");
            Intent intent = new Intent(getActivity(), UserInfoActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Only calls UserCache.checkLogin for its side effect and ignores the result; a nickname tap
     * does nothing else.
     */
    private static void onNickClick(Object value) throws Exception {
        UserCache.checkLogin();
    }

    @Override
    public void onMenuLoaded(List<MyMenuBean.ContentBean> list) {
        // Ends the refresh as successful, shows the converted sections and stores their JSON under
        // the "myFragment" disk key that onMenuLoadFailed reads back. buildMenuSections runs twice
        // and yields equal lists. Red points are requested afterwards so they apply to the new
        // data through onRedPointsLoaded.
        BmLogUtils.e("BmMyFragment", new Object[]{list});
        refreshLayout.finishRefresh(true);
        if (menuAdapter != null && !ContextChecker.isInvalid(getActivity())) {
            menuAdapter.setNewData(buildMenuSections(list));
            DiskCache.get(getActivity()).put("myFragment", new Gson().toJson(buildMenuSections(list)));
        }
        if (menuPresenter != null) {
            menuPresenter.loadRedPoints(getContext());
        }
    }

    @Override
    public void onMenuLoadFailed() {
        refreshLayout.finishRefresh(false);
        if (menuAdapter != null && !ContextChecker.isInvalid(getActivity())) {
            String s = DiskCache.get(getActivity()).getAsString("myFragment");
            if (!TextUtils.isEmpty(s)) {
                List<MyMenuSection> list = new Gson().fromJson(s, new TypeToken<List<MyMenuSection>>() {
                }.getType());
                if (list != null && list.size() > 0) {
                    menuAdapter.setNewData(list);
                } else {
                    menuAdapter.setNewData(defaultMenuSections());
                }
            } else {
                menuAdapter.setNewData(defaultMenuSections());
            }

        }
    }

    @Override
    public void onMenuRetry() {
        onMenuLoadFailed();
    }

    @Override
    public void onMemberInfoLoaded(MemberCenterBean memberCenterBean) {
        if (ContextChecker.isInvalid(getActivity())) {
            return;
        }
        if (refreshLayout != null) {
            refreshLayout.finishRefresh(true);
        }
        if (memberCenterBean != null) {
            // The badge is updated before the branches, so an expired member still gets the
            // default icon set at the current level.
            updateVipBadge(memberCenterBean.getCardType(), memberCenterBean.getCurrentLevel(), memberCenterBean.getInvalidFlag());
            if (memberCenterBean.getInvalidFlag() == 1) {
                vipContent.setText("您的会员已过期");
                AppConstants.vipActive = false;
            }else if(!TextUtils.isEmpty(memberCenterBean.getExpireTime()) && memberCenterBean.getExpireTime().length() > 10){
                vipContent.setText(String.format("会员有效期：%s", memberCenterBean.getExpireTime().substring(0, 10)));
                AppConstants.vipActive = true;
            }else {
                vipContent.setText("开通会员享积分加成");
                AppConstants.vipActive = false;
            }
        } else {
            AppConstants.vipActive = false;

        }

    }

    @Override
    public void onBamenPeasLoaded(BamenPeas bamenPeas) {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh(true);
        }
        if (bamenPeas != null && null != bmCurrency) {
            bmCurrency.setText(TextUtils.isEmpty(bamenPeas.getBmbAmountStr()) ? "0" : bamenPeas.getBmbAmountStr());
        }
    }

    @Override
    public void onCacheCleared(DataObject dataObject) {
        if (collectedDao != null) {
            collectedDao.deleteAll();
        }
    }

    @Override
    public void onUnreadCountLoaded(UnReadMessageCountEntity countEntity) {
        if (countEntity.isRequestSuccess()) {
            showUnreadBadge(countEntity.getContent());
            EventBus.getDefault().post(new RedPointEvent(true, countEntity.getContent()));
        }
    }

    /**
     * Counts from 1 to 99 are shown as is, anything above as "99+" (150 shows "99+"), and zero or
     * negative hides the badge with INVISIBLE, so its space stays in the layout.
     */
    private void showUnreadBadge(int number) {
        if (number > 0 && number <= 99) {
            if (null != unreadCount) {
                unreadCount.setVisibility(View.VISIBLE);
                unreadCount.setText(number + "");
            }
        } else if (number > 99) {
            if (null != unreadCount) {
                unreadCount.setVisibility(View.VISIBLE);
                unreadCount.setText("99+");
            }
        } else {
            if (null != unreadCount) {
                unreadCount.setVisibility(View.INVISIBLE);
            }
        }

    }

    @Override
    public void onShareInfoLoaded(ShareInfo shareInfo) {
        if (shareInfo.isRequestSuccess()) {
            try {
                ShareInfo.ContentBean.ShareInfoBean info = shareInfo.getContent().getShareInfo();
                UMWeb web = new UMWeb(info.getLinkUrl());
                web.setTitle(info.getTitle());
                UMImage image = new UMImage(getActivity(), info.getIcon());
                web.setThumb(image);
                web.setDescription(info.getContent());
                new ShareAction(getActivity()).withMedia(web)
                        .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SINA)
                        .setCallback(this)
                        .open();

            } catch (NullPointerException ignored) {
            }

        }

    }

    @Override
    public void onUserPointLoaded(UserPointBean bean) {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh(true);
        }
        if (bean != null) {
            UserCache.setPoints(bean.getAmount());
            bmBean.setText(bean.getAmount() + "");
            EventBus.getDefault().post(new UserPointSuccessBus());
        }
    }


    /**
     * Runs only when logged in and the local table has rows; app ids are joined with commas and
     * the trailing one is cut, so ids 12 and 34 give "12,34," and then "12,34" for the upload.
     */
    private void loadCollectedApps() {
        if (UserCache.getInstance().loggedIn) {
            collectedDao = DbManager.getInstance().getDaoSession().getCollectedEntityDao();
            List<CollectedEntity> list = collectedDao.queryBuilder().list();
            if (!EmptyUtils.isEmpty(list) && list.size() > 0) {
                StringBuffer sb = new StringBuffer();
                for (CollectedEntity collectedEntity : list) {
                    sb.append(collectedEntity.getAppid());
                    sb.append(",");
                }
                String appIds = sb.toString().substring(0, sb.length() - 1);
                Map<String, Object> map = CommonParams.buildParams(getContext());
                map.put("appIds", appIds);
                if (menuPresenter == null) {
                    menuPresenter = new BmMyPresenter(this);
                }
                menuPresenter.uploadCollectedApps(map);
            }
        }
    }

    /**
     * 更新VIP类型
     **/
    private void updateVipBadge(int cardType, int currentLevel, int invalidFlag) {
        // Exits if the fragment is detached or the badge is not bound. A negative level hides the
        // badge. invalidFlag 1 forces the default icons whatever the card type. Card types 2 and 3
        // share a set, 4 and 5 have their own, and any other type uses the default. The level
        // indexes the chosen array, so cardType 4 at level 2 shows levelIconsForTypeFour[2], and a
        // level past the array's end hides the badge.
        if (!isAdded() || vipLabel == null) {
            return;
        }
        if (currentLevel < 0) {
            vipLabel.setVisibility(View.GONE);
            return;
        }
        int[] icons;
        if (invalidFlag == 1) {
            icons = AppConstants.defaultLevelIcons;
        } else {
            switch (cardType) {
                case 2:
                case 3:
                    icons = AppConstants.levelIconsForTypeTwo;
                    break;
                case 4:
                    icons = AppConstants.levelIconsForTypeFour;
                    break;
                case 5:
                    icons = AppConstants.levelIconsForTypeFive;
                    break;
                default:
                    icons = AppConstants.defaultLevelIcons;
                    break;
            }
        }
        if (currentLevel > icons.length - 1) {
            vipLabel.setVisibility(View.GONE);
        } else {
            vipLabel.setImageDrawable(getResources().getDrawable(icons[currentLevel]));
            vipLabel.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Each group becomes one title entry followed by one entry per child, in server order; a group
     * with 3 children adds 4 entries. The result is also what gets cached as JSON.
     */
    private List<MyMenuSection> buildMenuSections(List<MyMenuBean.ContentBean> list) {
        List<MyMenuSection> section = new ArrayList<>();
        for (MyMenuBean.ContentBean item : list) {
            section.add(new MyMenuSection(true, item.getName(), false));
            for (MyMenuBean.ContentBean.ChildsBean child : item.getChilds()) {
                section.add(new MyMenuSection(new MyMenuItem(child.getIcon(), child.getName(), child.getJumpUrl(), child.getCode())));
            }
        }
        return section;
    }

    /**
     * Two titles and eleven items, each with a null icon and jump URL and an empty code, so
     * onMenuItemClick ignores taps on them.
     */
    private List<MyMenuSection> defaultMenuSections() {
        List<MyMenuSection> section = new ArrayList<>();
        section.add(new MyMenuSection(true, "福利中心", false));
        section.add(new MyMenuSection(new MyMenuItem(null, "任务中心", null,"")));
        section.add(new MyMenuSection(new MyMenuItem(null, "积分商城", null,"")));
        section.add(new MyMenuSection(new MyMenuItem(null, "邀请好友", null,"")));
        section.add(new MyMenuSection(new MyMenuItem(null, "充值返利", null,"")));
        section.add(new MyMenuSection(new MyMenuItem(null, "小号回收", null,"")));
        section.add(new MyMenuSection(new MyMenuItem(null, "周卡月卡", null,"")));
        section.add(new MyMenuSection(new MyMenuItem(null, "活动", null,"")));
        section.add(new MyMenuSection(true, "更多服务", false));
        section.add(new MyMenuSection(new MyMenuItem(null, "我的游戏", null,"")));
        section.add(new MyMenuSection(new MyMenuItem(null, "我的账单", null,"")));
        section.add(new MyMenuSection(new MyMenuItem(null, "客服中心", null,"")));
        section.add(new MyMenuSection(new MyMenuItem(null, "意见反馈", null,"")));
        return section;
    }

    /**
     * Any posted UserCache instance redraws the header from the singleton, not from the event
     * object.
     */
    @Subscribe
    public void onEventRefresh(UserCache user) {
        refreshUserHeader();
    }

    @Subscribe(sticky = true)
    public void onEvent(LoginComplete complete) {
        if (complete.complete) {
            UserCache user = UserCache.getInstance();
            if (menuPresenter == null) {
                menuPresenter = new BmMyPresenter(this);
            }
            menuPresenter.loadUnreadCount(CommonParams.buildParams(getActivity()));
            menuPresenter.loadCardBalance();
            menuPresenter.loadAccountInfo(user.token, a_2.a(getContext()));
            menuPresenter.loadUserPoint(a_2.a(getContext()));
            Map<String, String> map = CommonParams.buildQueryParams(UserCache.getInstance(), "pageNum=1", "pageSize=1", "flag=1");
            infoPresenter.loadData(map, "1");
            reloadAll();
        }
    }

    @Subscribe
    public void onEvent(LoadUserPointBus bus) {
        menuPresenter.loadUserPoint(a_2.a(getContext()));
    }

    @Subscribe
    public void updateUserInfo(UpdateInfo event) {
        refreshUserHeader();
        fetchRealNameStatus();
    }


    /**
     * 更新用户头像
     **/
    private void refreshUserHeader() {
        UserCache user = UserCache.getInstance();
        if (user.loggedIn) {
            String nickName = user.nickname;
            // An empty nickname falls back to the nosetrickname string resource.
            String userNick = TextUtils.isEmpty(nickName) ? this.getString(R.string.nosetrickname) : nickName; //没有昵称显示 未设置昵称
            if (null != this.nickName) {
                this.nickName.setText(userNick);
            }
            // A bound number is masked with hideTel and styled without the arrow. onClick opens
            // BindTelActivity only when the text equals the literal 绑定手机号, so taps depend on
            // R.string.bind_tel producing exactly that text.
            if (!TextUtils.isEmpty(user.tel)) {
                bindPhone.setText(StringUtils.hideTel(user.tel));
                bindPhone.setTextColor(Color.parseColor("#FF5343"));
                bindPhone.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_home_my_phone));
                bindPhone.setCompoundDrawables(null, null, null, null);
            } else {
                bindPhone.setText(R.string.bind_tel);
                bindPhone.setTextColor(getResources().getColor(com.torvenix.welfare.R.color.color_909090));
                if (!ContextChecker.isInvalid(getActivity())) {
                    Drawable drawable = ContextCompat.getDrawable(getActivity(), R.drawable.icon_triangle);
                    // Bounds are raw pixels (8 by 8), while the padding below converts 8 dp to
                    // pixels through AutoSizeUtils.
                    drawable.setBounds(0, 0, 8, 8);
                    bindPhone.setCompoundDrawables(null, null, drawable, null);
                    bindPhone.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.shape_blue_rectangle_radius8));
                    bindPhone.setPadding(AutoSizeUtils.dp2px(getContext(), 8), 0, AutoSizeUtils.dp2px(getContext(), 8), 0);
                }
            }
            if (userName != null) {
                userName.setText(user.userName);
                userName.setVisibility(View.VISIBLE);
            }
            if (bindPhone != null) {
                bindPhone.setVisibility(View.VISIBLE);
            }
            checkIdentity.setVisibility(View.VISIBLE);


            // An empty or "0" avatar index becomes 1, and any other value is parsed, so "3" gives
            // 3 and a non-numeric value throws NumberFormatException. The grade is used only for
            // the default avatar when there is no avatar URL.
            int vipGrade = (TextUtils.isEmpty(user.avatarIndex) || TextUtils.equals(user.avatarIndex,"0")) ? 1 : Integer.parseInt(user.avatarIndex);
            if (!TextUtils.isEmpty(user.avatarUrl)) {
                if (headIcon != null) {
                    ImageLoaderUtils.loadAvatar(this, user.avatarUrl, headIcon, R.drawable.weidenglu_touxiang);
                }
            } else {
                if (headIcon != null) {
                    headIcon.setImageResource(ImageLoaderUtils.getDefaultAvatar(vipGrade));
                }
            }
            loginState.setVisibility(View.GONE);
            this.nickName.setVisibility(View.VISIBLE);
        } else {
            if (null != headIcon) {
                headIcon.setImageResource(R.drawable.weidenglu_touxiang);
            }
            vipContent.setText("开通会员享3倍积分加成权益");
            bindPhone.setVisibility(View.GONE);
            checkIdentity.setVisibility(View.GONE);
            nickName.setVisibility(View.GONE);
            userName.setVisibility(View.GONE);
            bmCurrency.setText("0");
            cardBalance.setText("0");
            bmBean.setText("0");
            loginState.setVisibility(View.VISIBLE);
            vipLabel.setVisibility(View.GONE);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_message://消息//未读消息数目
            case R.id.tv_message_center_unReadCount:
                TCAgent.onEvent(getActivity(), "我的页面点击", "消息");
                if (UserCache.checkLogin()) {//登录状态下才会跳转
                    startActivity(new Intent(getActivity(), MessageCenterActivity.class));
                }
                break;
            case R.id.iv_record_pic://VIP会员
                TCAgent.onEvent(getActivity(), "我的页面点击", "VIP会员");
                Intent intent = new Intent(getContext(), MemberCenterActivity.class);
                startActivity(intent);
                break;
            case R.id.iv_setting://设置
                TCAgent.onEvent(getActivity(), "我的页面点击", "设置");
                startActivity(new Intent(getActivity(), SettingActivity.class));
                break;
            case R.id.tv_check_identity://实名认证
                //已实名-》实名认证详情
                if (UserCache.getAuthStatus() == 1) {
                    if (getContext() != null) {
                        Intent i = new Intent(getActivity(), AuthenticationMsgActivity.class);
                        getContext().startActivity(i);
                    }
                } else {//未实名-》实名认证
                    if (!ContextChecker.isInvalid(getActivity())) {
                        Bundle bundle = new Bundle();
                        bundle.putString("moduleCode", "common_real_name_type");
                        bundle.putInt("authentication_type", UserCache.getAuthType());
                        ARouter.getInstance().build("/app/RealNameActivity").with(bundle).navigation();
                        TCAgent.onEvent(getActivity(), "我的页面点击", "实名认证");
                    }
                }
                break;

            case R.id.ll_container_bm_currency://平台币
                TCAgent.onEvent(getActivity(), "我的页面点击", "平台币");
                if (UserCache.checkLogin()) {
                    startActivity(new Intent(getActivity(), BmAppMybmbActivity.class));
                }
                break;
            case R.id.ll_container_bm_bean://积分
                TCAgent.onEvent(getActivity(), "我的页面点击", "积分");
                Intent pointsIntent = new Intent(getContext(), BmWebViewActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("url", AppConstants.pointsPageUrl);
                pointsIntent.putExtras(bundle);
                startActivity(pointsIntent);
                break;
            case R.id.ll_container_card://红包卡券
                TCAgent.onEvent(getActivity(), "我的页面点击", "红包卡券");
                if (UserCache.checkLogin()) {
                    startActivity(new Intent(getActivity(), RedCardVoucherActivity.class));
                }
                break;
            case R.id.tv_bind_phone://绑定手机号
                if ("绑定手机号".equals(bindPhone.getText().toString())) {
                    startActivity(new Intent(getActivity(), BindTelActivity.class));
                }
                break;
            case com.torvenix.welfare.R.id.tv_user_name:
                if (UserCache.checkLogin()) {
                    if (TextUtils.isEmpty(UserCache.getInstance().tel)) {
                        startActivity(new Intent(getActivity(), BindTelActivity.class));
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {

    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        ShareCallbackUtils.onSuccess(getActivity());
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        ShareCallbackUtils.onError(getActivity(), share_media);

    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        ShareCallbackUtils.onCancel(getActivity());
    }

    @Override
    public void onCardBalanceLoaded(CardWrapBean mCardWrapBean) {
        if (mCardWrapBean != null && mCardWrapBean.getBmbCards() != null) {
            long total = 0L;
            for (int i = 0; i < mCardWrapBean.getBmbCards().size(); i++) {
                total = total + mCardWrapBean.getBmbCards().get(i).getBalance();
            }
            cardBalance.setText(MoneyUtils.format(total));
            if (total <= 0) {
                cardBalance.setText(String.valueOf(mCardWrapBean.getVoucherTotal()));
            }
        }

    }

    @Subscribe
    public void updateMessageNum(MessageAlreadyBus messageAlreadyBus) {
        UserCache user = UserCache.getInstance();
        if (menuPresenter == null) {
            menuPresenter = new BmMyPresenter(this);
        }
        if (user.loggedIn) {
            menuPresenter.loadUnreadCount(CommonParams.buildParams(getActivity()));
        }
    }

    /**
     * 请求实名认证状态回调
     */
    @Override
    public void onRealNameStatusLoaded(ModuleUserAuthenBean moduleUserAuthenBean, String personTel) {
        if (!ContextChecker.isInvalid(getActivity())) {
            if (!EmptyUtils.isEmpty(moduleUserAuthenBean)) {
                UserCache.setAuthStatus(moduleUserAuthenBean.getStatus());
                UserCache.setAuthType(moduleUserAuthenBean.getType());
            }
            refreshRealNameView();
        }
    }

    /**
     * Status 1 shows "已实名" in orange with no arrow; any other value shows the prompt styled like
     * the unbound phone button, with an 8 by 8 pixel arrow and 8 dp side padding.
     */
    private void refreshRealNameView() {
        if (UserCache.getAuthStatus() == 1) {
            if (checkIdentity != null) {
                checkIdentity.setCompoundDrawables(null, null, null, null);
                checkIdentity.setBackgroundResource(R.drawable.bg_real_name);
                checkIdentity.setTextColor(getResources().getColor(com.torvenix.welfare.R.color.color_F67B29));
                checkIdentity.setText("已实名");
            }
        } else {
            if (checkIdentity != null) {
                if (!ContextChecker.isInvalid(getActivity())) {
                    Drawable drawable = ContextCompat.getDrawable(getActivity(), R.drawable.icon_triangle);
                    drawable.setBounds(0, 0, 8, 8);
                    checkIdentity.setCompoundDrawables(null, null, drawable, null);
                    checkIdentity.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.shape_blue_rectangle_radius8));
                    checkIdentity.setTextColor(getResources().getColor(com.torvenix.welfare.R.color.color_909090));
                    checkIdentity.setPadding(AutoSizeUtils.dp2px(getContext(), 8), 0, AutoSizeUtils.dp2px(getContext(), 8), 0);
                }
                checkIdentity.setText(getString(R.string.check_identity));
            }
        }
    }


    @Override
    public void onRedPointsLoaded(List<RedPointInfo> redPointInfos) {
        if (redPointInfos != null && menuAdapter != null) {
            menuAdapter.setRedPoints(redPointInfos);
        }
    }


    @Subscribe(sticky = true)
    public void onCommentEvent(CommontEvent commontEvent) {
        switch (commontEvent.getType()) {
            case 8:
            case 12:
                Map<String, String> map = CommonParams.buildQueryParams(UserCache.getInstance(), "pageNum=1", "pageSize=1", "flag=1");
                infoPresenter.loadData(map, "1");
                break;
            case 9://引导展示
                showGuide();
                break;
            case 13:
                menuPresenter.loadAccountInfo(UserCache.getInstance().token, a_2.a(getContext()));
                break;
            default:
                break;
        }

    }
}
