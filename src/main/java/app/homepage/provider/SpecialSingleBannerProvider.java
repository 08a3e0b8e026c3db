/*
 * Binds a special-topic row of type TYPE_SPECIAL_TOPIC_SINGLE_BANNER from the first entry of the
 * row's list: its background image, its description and up to four app slots taken from its
 * sub-list. Clicking the background opens the topic detail through openSpecialDetail. Clicking a
 * slot's icon or name opens that app through bindAppView. Slots are addressed by index 0 to 3, and
 * bindAppSlot and hideAppSlot share the same index-to-view mapping, so the two must change
 * together.
 */
package app.homepage.provider;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.bamenshenqi.appcenter.R;
import com.torvenix.bamenshenqi.appcenter.data.bean.home.BmAppSubInfoEntity;
import com.torvenix.bamenshenqi.appcenter.data.bean.home.BmHomeAppInfoEntity;
import com.torvenix.bamenshenqi.appcenter.data.bean.homepage.HomeMultipleTypeModel;
import com.torvenix.bamenshenqi.basecommons.bean.AppCornerMarkEntity;
import com.torvenix.bamenshenqi.basecommons.bean.AppEntity;
import com.torvenix.bamenshenqi.basecommons.view.BmRoundCardImageView;

import app.common.EventTracker;
import app.common.ImageLoaderUtils;
import app.common.JumpRouter;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SpecialSingleBannerProvider extends BaseItemProvider<HomeMultipleTypeModel> {

    // number of app slots in the layout
    public final int itemCount = 4;

    @Override
    public int getLayoutId() {
        return R.layout.bm_item_special_single_game_img_banner_container;
    }

    @Override
    public int getItemViewType() {
        return HomeMultipleTypeModel.TYPE_SPECIAL_TOPIC_SINGLE_BANNER;
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, @Nullable HomeMultipleTypeModel item) {
        // An absent item or an empty list hides the whole row. The VISIBLE on the other path is
        // needed because holders are recycled and may still be GONE from an earlier bind.
        if (item == null || item.getHomeAppInfoDatas() == null || item.getHomeAppInfoDatas().size() <= 0) {
            helper.itemView.setVisibility(View.GONE);
            return;
        }
        helper.itemView.setVisibility(View.VISIBLE);

        ImageView bgView = helper.getViewOrNull(R.id.iv_special_single_bg);
        // Entries after the first are ignored. If the first entry is null, no click listener is
        // set, and null is passed for the image URL and the description.
        BmHomeAppInfoEntity data = item.getHomeAppInfoDatas().get(0);
        if (data != null && bgView != null) {
            bgView.setOnClickListener(v -> openSpecialDetail(data, item));
        }
        ImageLoaderUtils.displayImage(
            getContext(),
            data != null ? data.getBackgroundUrl() : null,
            bgView
        );
        helper.setText(R.id.tv_special_single_desc, data != null ? data.getDescribe() : null);

        List<BmAppSubInfoEntity> subList = data != null ? data.getSubList() : null;
        // With no sub-list, all slots are hidden.
        if (subList == null || subList.isEmpty()) {
            for (int index = 0; index < itemCount; index++) {
                hideAppSlot(index, helper);
            }
            return;
        }

        // Example: with three sub-entries, slots 0 to 2 are bound and slot 3 is hidden; with six,
        // only the first four appear.
        int subSize = subList.size();
        for (int index = 0; index < itemCount; index++) {
            if (index < subSize) {
                // The sub-entry's app may be null; bindAppView handles that by hiding the slot
                // again.
                bindAppSlot(
                    index,
                    subList.get(index).getApp(),
                    subList.get(index).getAppCornerMarks(),
                    helper,
                    item.getStatisticsType()
                );
            } else {
                hideAppSlot(index, helper);
            }
        }
    }

    /**
     * Resolves the icon and name views for slot index and makes them visible before binding. Only
     * indexes 0 to 3 map to views; any other index leaves both null, so the method returns without
     * effect. Raising itemCount above 4 therefore needs new cases here and in hideAppSlot.
     */
    private void bindAppSlot(
        int index,
        AppEntity app,
        List<AppCornerMarkEntity> appCornerMarkList,
        BaseViewHolder helper,
        String statType
    ) {
        BmRoundCardImageView iconView = null;
        TextView textView = null;
        switch (index) {
            case 0:
                iconView = helper.getViewOrNull(R.id.iv_special_single_item1);
                textView = helper.getViewOrNull(R.id.tv_special_single_item1);
                break;
            case 1:
                iconView = helper.getViewOrNull(R.id.iv_special_single_item2);
                textView = helper.getViewOrNull(R.id.tv_special_single_item2);
                break;
            case 2:
                iconView = helper.getViewOrNull(R.id.iv_special_single_item3);
                textView = helper.getViewOrNull(R.id.tv_special_single_item3);
                break;
            case 3:
                iconView = helper.getViewOrNull(R.id.iv_special_single_item4);
                textView = helper.getViewOrNull(R.id.tv_special_single_item4);
                break;
        }
        // If either view is missing from the layout, the slot is left as it was.
        if (iconView == null || textView == null) {
            return;
        }
        // Visibility is forced on because a recycled holder may still have this slot hidden by
        // hideAppSlot.
        iconView.setVisibility(View.VISIBLE);
        textView.setVisibility(View.VISIBLE);

        bindAppView(app, appCornerMarkList, iconView, textView, statType);
    }

    private void bindAppView(
        AppEntity app,
        List<AppCornerMarkEntity> appCornerMarkList,
        BmRoundCardImageView iconView,
        TextView textView,
        String statType
    ) {
        // A slot whose app is null is hidden before any binding.
        if (app == null) {
            iconView.setVisibility(View.GONE);
            textView.setVisibility(View.GONE);
            return;
        }
        textView.setText(app.getName());
        iconView.setIconImage(app.getIcon());
        // A null or empty list clears the previous game's tag image.
        iconView.setTagImage(appCornerMarkList);

        // One listener serves both the icon and the name, so either tap tracks the same event and
        // opens the same app. It reads the captured entity's fields at click time.
        View.OnClickListener clickListener = v -> {
            String gameTitle = app.getName();
            if (gameTitle != null) {
                EventTracker.companion.trackEventWithLabel(
                    getContext(),
                    statType + "_进入应用详情",
                    gameTitle
                );
            }
            Bundle bundle = new Bundle();
            // The app id is passed as a string under "appId".
            bundle.putString("appId", String.valueOf(app.getId()));
            JumpRouter.openJumpUrl(getContext(), app.getJumpUrl(), bundle);
        };
        iconView.setOnClickListener(clickListener);
        textView.setOnClickListener(clickListener);
    }

    /**
     * Uses the same index mapping as bindAppSlot and hides a slot only when both of its views are
     * found.
     */
    private void hideAppSlot(int index, BaseViewHolder helper) {
        TextView textView = null;
        BmRoundCardImageView iconView = null;
        switch (index) {
            case 0:
                textView = helper.getViewOrNull(R.id.tv_special_single_item1);
                iconView = helper.getViewOrNull(R.id.iv_special_single_item1);
                break;
            case 1:
                textView = helper.getViewOrNull(R.id.tv_special_single_item2);
                iconView = helper.getViewOrNull(R.id.iv_special_single_item2);
                break;
            case 2:
                textView = helper.getViewOrNull(R.id.tv_special_single_item3);
                iconView = helper.getViewOrNull(R.id.iv_special_single_item3);
                break;
            case 3:
                textView = helper.getViewOrNull(R.id.tv_special_single_item4);
                iconView = helper.getViewOrNull(R.id.iv_special_single_item4);
                break;
        }
        if (textView == null || iconView == null) {
            return;
        }
        textView.setVisibility(View.GONE);
        iconView.setVisibility(View.GONE);
    }

    /**
     * Tracks with the topic suffix rather than the app suffix. It then forwards the topic's name,
     * data id, filter, description, background URL and id (as a string) to its jump URL.
     */
    private void openSpecialDetail(BmHomeAppInfoEntity info, HomeMultipleTypeModel item) {
        String gameTitle = info.getName();
        if (gameTitle != null) {
            EventTracker.companion.trackEventWithLabel(
                getContext(),
                item.getStatisticsType() + "_进入专题详情",
                gameTitle
            );
        }

        Bundle bundle = new Bundle();
        bundle.putString("title", info.getName());
        bundle.putInt("manage_dataid", info.getDataId());
        bundle.putString("jump_common_list_filter", info.getFilter());
        bundle.putString("tdCodeName", info.getDescribe());
        bundle.putString("imageurl", info.getBackgroundUrl());
        bundle.putString("specialId", String.valueOf(info.getId()));
        JumpRouter.openJumpUrl(getContext(), info.getJumpUrl(), bundle);
    }
}
