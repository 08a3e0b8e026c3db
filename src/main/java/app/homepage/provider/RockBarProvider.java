/*
 * Binds a home-page row showing up to three apps and a change-batch control for the tab given at
 * construction. Tapping an app logs a tracking event and opens its jump URL with the app id.
 * Tapping the control bumps a per-position click count in the supplied SparseIntArray and posts a
 * tab-specific EventBus event with the position, count, 3 and the row's data id. A list payload
 * rebinds the three slots and writes the list back into the row model, so a later full bind shows
 * the same apps.
 */
package app.homepage.provider;

import android.os.Bundle;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.bamenshenqi.appcenter.R;
import com.torvenix.bamenshenqi.appcenter.data.bean.home.BmHomeAppInfoEntity;
import com.torvenix.bamenshenqi.appcenter.data.bean.homepage.HomeMultipleTypeModel;
import com.torvenix.bamenshenqi.appcenter.data.event.BoutiqueCategoryRockerEvent;
import com.torvenix.bamenshenqi.appcenter.data.event.CollectionCategoryRockerEvent;
import com.torvenix.bamenshenqi.appcenter.data.event.RecommendCategoryRockerEvent;
import com.torvenix.bamenshenqi.basecommons.bean.AppCornerMarkEntity;
import com.torvenix.bamenshenqi.basecommons.bean.AppEntity;
import com.torvenix.bamenshenqi.basecommons.bean.AppInfoEntity;
import com.torvenix.bamenshenqi.basecommons.view.BmRoundCardImageView;

import app.common.EventTracker;
import app.common.JumpRouter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 摇杆条目：最多展示三个应用，点击摇杆时按所在tab发送换一批事件
 */
public final class RockBarProvider extends BaseItemProvider<HomeMultipleTypeModel> {
    /**
     * Only 100, 200 and 300 post an event when the control is tapped. Any other value, including
     * the default -1, posts nothing, though the click count is still bumped.
     */
    public int categoryType = -1; // 当前处于哪个tab页面  100 推荐  200 精选  300 收藏

    @Nullable
    public final SparseIntArray clickCounts;

    public RockBarProvider(int categoryType, @Nullable SparseIntArray clickCounts) {
        this.categoryType = categoryType;
        this.clickCounts = clickCounts;
    }

    @Override
    public int getItemViewType() {
        return HomeMultipleTypeModel.TYPE_CATEGORY_HORI_ROCKER;
    }

    @Override
    public int getLayoutId() {
        return R.layout.bm_item_category_hori_rock_bar;
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, HomeMultipleTypeModel item) {
        View.OnClickListener mRockBarClick = v -> {
            int clickCount = 1;
            if (clickCounts != null) {
                // The position is read at tap time rather than bind time, so it follows the row if
                // items have moved since binding.
                final int clickCountCurrent = clickCounts.get(helper.getBindingAdapterPosition());
                clickCount = clickCountCurrent + 1;
                // A missing entry reads as 0, giving 1, which is raised to 2. With a map, the
                // first tap sends 2, then 3, 4 and so on; without one, every tap sends 1.
                if (clickCount == 1) {
                    clickCount = 2;
                }
                clickCounts.put(helper.getBindingAdapterPosition(), clickCount);
            }
            if (item != null) {
                long pId = item.getDataId();
                switch (categoryType) {
                    case 100 -> EventBus.getDefault().post(new RecommendCategoryRockerEvent(helper.getBindingAdapterPosition(), clickCount, 3, pId));
                    case 200 -> EventBus.getDefault().post(new BoutiqueCategoryRockerEvent(helper.getBindingAdapterPosition(), clickCount, 3, pId));
                    case 300 -> EventBus.getDefault().post(new CollectionCategoryRockerEvent(helper.getBindingAdapterPosition(), clickCount, 3, item.getDataId()));
                }
            }
        };

        View ivRockBar = helper.getViewOrNull(R.id.iv_rock_bar);
        if (ivRockBar != null) {
            ivRockBar.setOnClickListener(mRockBarClick);
        }

        View tvRockBar = helper.getViewOrNull(R.id.tv_rock_bar);
        if (tvRockBar != null) {
            tvRockBar.setOnClickListener(mRockBarClick);
        }

        // The tap listeners are set before this check, so on a null item the controls still
        // respond but post nothing.
        if (item == null) {
            return;
        }

        List<BmHomeAppInfoEntity> homeAppInfoDatas = item.getHomeAppInfoDatas();
        if (homeAppInfoDatas == null) {
            return;
        }
        final int size = homeAppInfoDatas.size();
        for (int i = 0; i < size; i++) {
            final BmHomeAppInfoEntity infoEntity = homeAppInfoDatas.get(i);
            // The layout has only slots 0 to 2, so later entries are ignored.
            if (i >= 3) { //只显示三个
                continue;
            }

            bindItem(i, helper, infoEntity.getApp(), infoEntity.getAppCornerMarks(), item.getStatisticsType());
        }
        // Slots with no entry are hidden so a reused holder shows none of the previous row's apps.
        for (int i = size; i < 3; i++) {
            bindItem(i, helper, null, null, item.getStatisticsType());
        }
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, HomeMultipleTypeModel item, @NotNull List<?> payloads) {
        try {
            // The cast only checks that the payload is a List. Elements of another type fail when
            // read in the loop, where the ClassCastException is caught and the rest of the update
            // is skipped.
            List<AppInfoEntity> wrapperList = (List<AppInfoEntity>) payloads.get(0);
            if (wrapperList == null) {
                return;
            }
            final int size = wrapperList.size();
            for (int i = 0; i < size; i++) {
                final AppInfoEntity wrapperEntity = wrapperList.get(i);
                if (i >= 3) { //只显示三个
                    continue;
                }
                final AppEntity app = wrapperEntity != null ? wrapperEntity.getApp() : null;
                final List<AppCornerMarkEntity> appCornerMarks = wrapperEntity != null ? wrapperEntity.getAppCornerMarks() : null;
                final String statisticsType = item != null ? item.getStatisticsType() : null;
                bindItem(i, helper, app, appCornerMarks, statisticsType);
            }
            //同步数据层
            List<BmHomeAppInfoEntity> homeAppInfoEntities = new ArrayList<>();
            for (int i = 0; i < wrapperList.size(); i++) {
                BmHomeAppInfoEntity entity = new BmHomeAppInfoEntity();
                entity.setApp(wrapperList.get(i) != null ? wrapperList.get(i).getApp() : null);
                entity.setAppCornerMarks(wrapperList.get(i) != null ? wrapperList.get(i).getAppCornerMarks() : null);
                homeAppInfoEntities.add(entity);
            }
            if (item == null) {
                return;
            }
            item.setHomeAppInfoDatas(homeAppInfoEntities);
        } catch (ClassCastException | NullPointerException e) {
            // 无效的 payload 直接忽略
        }
    }

    private void bindItem(int i, BaseViewHolder helper, AppEntity app, List<AppCornerMarkEntity> appCornerMarks, String statisticsType) {
        // Slot indices outside 0 to 2 do nothing.
        switch (i) {
            case 0 -> bindAppView(helper.getViewOrNull(R.id.tv_item_rock_bar_1), helper.getViewOrNull(R.id.iv_item_rock_bar_1), app, appCornerMarks, statisticsType);
            case 1 -> bindAppView(helper.getViewOrNull(R.id.tv_item_rock_bar_2), helper.getViewOrNull(R.id.iv_item_rock_bar_2), app, appCornerMarks, statisticsType);
            case 2 -> bindAppView(helper.getViewOrNull(R.id.tv_item_rock_bar_3), helper.getViewOrNull(R.id.iv_item_rock_bar_3), app, appCornerMarks, statisticsType);
        }
    }

    private void bindAppView(TextView tvRockBar,
                             BmRoundCardImageView ivRockBar,
                             AppEntity app,
                             List<AppCornerMarkEntity> appCornerMarks,
                             String statisticsType) {
        // The slot is made visible again because an earlier bind may have hidden it with GONE.
        if (app != null) {
            if (tvRockBar != null) tvRockBar.setVisibility(View.VISIBLE);
            if (ivRockBar != null) ivRockBar.setVisibility(View.VISIBLE);

            if (tvRockBar != null) tvRockBar.setText(app.getName());
            if (ivRockBar != null) ivRockBar.setIconImage(app.getIcon());
            if (ivRockBar != null) ivRockBar.setTagImage(appCornerMarks);

            // The listener captures this slot's app and is replaced on every bind, so a reused
            // view never opens a previous app.
            View.OnClickListener rockBarClick = v -> {
                String name = app.getName();
                if (name != null) {
                    // The event name is statisticsType plus a suffix; by Java string concatenation
                    // a null statisticsType appears as "null".
                    EventTracker.Companion.trackEvent(getContext(), statisticsType + "_进入应用详情", name);
                }

                Bundle bundle = new Bundle();
                // The app id is passed as a string under "appId" alongside the jump URL.
                bundle.putString("appId", String.valueOf(app.getId()));
                JumpRouter.openJumpUrl(getContext(), app.getJumpUrl(), bundle);
            };

            if (tvRockBar != null) {
                tvRockBar.setOnClickListener(rockBarClick);
            }
            if (ivRockBar != null) {
                ivRockBar.setOnClickListener(rockBarClick);
            }
        } else {
            // Hidden slots keep their old click listener, but a GONE view receives no taps.
            if (tvRockBar != null) tvRockBar.setVisibility(View.GONE);
            if (ivRockBar != null) ivRockBar.setVisibility(View.GONE);
        }

    }
}
