package com.torvenix.bamenshenqi.mvp.ui.activity.messageCenter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.bamenshenqi.basecommonlib.dialog.ConfirmDialog;
import com.bamenshenqi.basecommonlib.dialog.DialogClickListener;
import com.bamenshenqi.basecommonlib.utils.BmLogUtils;
import com.bamenshenqi.basecommonlib.utils.CommonParams;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeAnchor;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeRule;
import com.torvenix.bamenshenqi.data.model.Message;
import com.torvenix.bamenshenqi.data.model.messageCenter.MessageCountEntity;
import com.torvenix.bamenshenqi.mvp.contract.MsgSubContract;
import com.torvenix.bamenshenqi.mvp.presenter.MsgSubListPresenter;
import com.torvenix.bamenshenqi.mvp.ui.activity.base.BamenActivity;
import com.torvenix.bamenshenqi.mvp.ui.adapter.SectionsPagerAdapter;
import com.torvenix.bamenshenqi.mvp.ui.fragment.messageCenter.ReplyAndLikeFragment;
import com.torvenix.bamenshenqi.mvp.ui.fragment.messageCenter.SysMessageFragment;
import com.torvenix.basecommonres.view.BamenActionBar;
import com.brimeria.hongguo.R;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import me.jessyan.autosize.utils.AutoSizeUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MessageCenterActivity extends BamenActivity implements MsgSubContract.View2 {
    private static final int TAB_SYSTEM = 0;
    private static final int TAB_REPLY_LIKE = 1;

    @BindView(R.id.message_center_actionbar)
    BamenActionBar mActionbar;
    @BindView(R.id.message_center_magic_indicator)
    MagicIndicator mIndicator;
    @BindView(R.id.message_center_viewpager)
    ViewPager mViewpager;

    private SectionsPagerAdapter pagerAdapter;
    private List<Fragment> fragments;
    private List<String> tabTitles;
    private ReplyAndLikeFragment replyFragment;
    private SysMessageFragment sysMessageFragment;
    private CommonNavigator navigator;

    private MsgSubContract.Presenter presenter;
    private int messageType;//消息类型，1-回复或赞、2-通知、3-系统消息

    @Override
    public int getLayoutId() {
        return R.layout.activity_message_center;
    }

    @Override
    public void initView() {
        EventBus.getDefault().register(this);
        presenter = new MsgSubListPresenter(this, this);
        //返回
        mActionbar.setBackBtnResource(R.drawable.icon_back_black);
        mActionbar.getBackBtn().setOnClickListener(v -> onBackClick(v));
        //全部置为已读
        mActionbar.setRightTitle("全部已读", com.torvenix.welfare.R.color.black_000000);
        mActionbar.getRightTitle().setOnClickListener(v -> onMarkAllReadClick(v));
        mActionbar.setActionBarBackgroundColor("#FFFFFF");
        //标题
        mActionbar.setMiddleTitle("消息中心", com.torvenix.welfare.R.color.black_000000);
    }

    private void onBackClick(View v) {
        onBackPressed();
    }

    private void onMarkAllReadClick(View v) {
        switch (mViewpager.getCurrentItem()) {
            case TAB_SYSTEM:
                messageType = 3;
                TCAgent.onEvent(this, "管理-消息", "点击系统消息状态下的全部已读");
                break;
            case TAB_REPLY_LIKE:
                messageType = 1;
                TCAgent.onEvent(this, "管理-消息", "点击回复/赞状态下的全部已读");
                break;
            default:
                break;
        }

        ConfirmDialog.create(this, "您确定要将当前页面“" + tabTitles.get(mViewpager.getCurrentItem()) + "”内所有未读消息标为已读？",
                (dialog, which) -> {onMarkAllReadConfirmed(dialog, which);}
        ).show();

    }

    private void onMarkAllReadConfirmed(DialogClickListener dialog, int which) {
        if (which == 3) {
            Map<String, Object> params = CommonParams.getParams(this);
            params.put("subType", 0);
            switch (messageType){
                case 1: //点赞
                    params.put("type",1);
                    presenter.setAllRead(params);
                    if (replyFragment != null) {
                        replyFragment.markAllRead();
                    }
                    MessageCountEntity.getInstance().setReplyPraiseTotalNum(0L);
                    updateMessageCount(MessageCountEntity.getInstance());
                    break;
                case 2:  //通知消息
                    params.put("type",2);
                    presenter.setAllRead(params);
                    MessageCountEntity.getInstance().setNoticeNum(0L);
                    updateMessageCount(MessageCountEntity.getInstance());
                    break;
                case 3: //系统消息
                    params.put("type",3);
                    presenter.setAllRead(params);
                    if (sysMessageFragment != null) {
                        sysMessageFragment.markAllRead();
                    }
                    MessageCountEntity.getInstance().setSystemNum(0L);
                    updateMessageCount(MessageCountEntity.getInstance());
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //默认类型为 回复、赞
        messageType = 1;
        initPagers();
        initIndicator();
    }

    private void initPagers() {
        fragments = new ArrayList<>();
        pagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());
        replyFragment = ReplyAndLikeFragment.newInstance();
        sysMessageFragment = SysMessageFragment.newInstance();
        fragments.add(sysMessageFragment);
        fragments.add(replyFragment);
        pagerAdapter.setFragments(fragments);
        mViewpager.setOffscreenPageLimit(2);
        mViewpager.setAdapter(pagerAdapter);
    }

    public void initIndicator() {
        tabTitles = new ArrayList<>();
        tabTitles.add("系统消息");
        tabTitles.add("回复·赞");
        navigator = new CommonNavigator(this);
        navigator.setAdjustMode(true);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabTitles == null ? 0 : tabTitles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {
                BadgePagerTitleView badgeTitle = new BadgePagerTitleView(context);
                ColorTransitionPagerTitleView titleView = new ColorTransitionPagerTitleView(context);
                titleView.setText(tabTitles.get(position));
                titleView.setTextSize(14);
                titleView.setNormalColor(ContextCompat.getColor(MessageCenterActivity.this, com.torvenix.welfare.R.color.color_909090));
                titleView.setSelectedColor(ContextCompat.getColor(MessageCenterActivity.this, com.torvenix.welfare.R.color.black_000000));
                titleView.setOnClickListener(v -> onTabClicked(position, v));
                badgeTitle.setInnerPagerTitleView(titleView);
                long badgeCount = 0;
                switch (position) {
                    case TAB_SYSTEM:
                        badgeCount = MessageCountEntity.getInstance().getSystemNum();
                        break;

                    case TAB_REPLY_LIKE:
                        badgeCount = MessageCountEntity.getInstance().getReplyPraiseTotalNum();
                        break;

                    default:
                        break;
                }
                if (badgeCount > 0) {
                    TextView badgeView = (TextView) LayoutInflater.from(context).inflate(R.layout.simple_count_badge_rectangle_layout, null);
                    badgeView.setText(badgeCount > 99 ? "99+" : badgeCount + "");
                    badgeTitle.setBadgeView(badgeView);
                    badgeTitle.setXBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_RIGHT, AutoSizeUtils.dp2px(context, 4)));
                    badgeTitle.setYBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_TOP, AutoSizeUtils.dp2px(context, 1)));
                    badgeTitle.setAutoCancelBadge(false);
                }

                return badgeTitle;
            }

            private void onTabClicked(final int position, View v) {
                mViewpager.setCurrentItem(position);
                if (position == 0) {
                    TCAgent.onEvent(MessageCenterActivity.this, "管理-消息", "系统消息");
                } else if (position == 1) {
                    TCAgent.onEvent(MessageCenterActivity.this, "管理-消息", "回复/赞");
                }
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setRoundRadius(14);
                indicator.setMode(2);
                indicator.setLineWidth(AutoSizeUtils.dp2px(context, 20));
                indicator.setLineHeight(AutoSizeUtils.dp2px(context, 3));
                indicator.setColors(ContextCompat.getColor(context, com.torvenix.welfare.R.color.main_color));
                return indicator;
            }
        });


        mIndicator.setNavigator(navigator);
        LinearLayout titleContainer = navigator.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerPadding(AutoSizeUtils.dp2px(this, 15));

        ViewPagerHelper.bind(mIndicator, mViewpager);
    }

    @Override
    public void onMessageResult(Message message) {

    }

    @Subscribe
    public void updateMessageCount(MessageCountEntity messageCount) {
        BmLogUtils.log("updateMsg", "update on MessageCenterActivity");
        if (messageCount != null) {
            if (navigator != null) {
                navigator.onPageSelected(mViewpager.getCurrentItem());
                navigator.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
