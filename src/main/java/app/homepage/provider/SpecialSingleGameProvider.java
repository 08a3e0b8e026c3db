/*
 * Binds a special-topic row of type TYPE_SPECIAL_TOPIC_SINGLE from the first entry of the row's
 * list: a title, a rounded background image, a description and up to four game slots from the
 * entry's sub-list. convert first resets the container to visible. bindTopic then either hides the
 * container for an empty list or sets the title. bindTopicContent fills the image, description and
 * slots by looking up views inside the container. The image's click opens the topic detail, and
 * the title and description forward their taps to the image, so all three share one tracked
 * action. Game slots are indexed 0 to 3 through bindGameSlot and hideGameSlot, which share one
 * index-to-view mapping.
 */
package app.homepage.provider;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public final class SpecialSingleGameProvider extends BaseItemProvider<HomeMultipleTypeModel> {

    // number of game slots in the layout
    public final int itemCount = 4;

    @Override
    public int getLayoutId() {
        return R.layout.bm_item_special_single_game_img_container;
    }

    @Override
    public int getItemViewType() {
        return HomeMultipleTypeModel.TYPE_SPECIAL_TOPIC_SINGLE;
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, @Nullable HomeMultipleTypeModel item) {
        // The reset comes first because a recycled holder may still have the container hidden by
        // bindTopic from an earlier empty row.
        helper.setGone(R.id.ll_special_topic_single_container, false);
        // All later lookups go through this container. If it is missing, each findViewById is
        // skipped and the views stay null.
        LinearLayout linearLayout = helper.getViewOrNull(R.id.ll_special_topic_single_container);
        if (item != null) {
            bindTopic(helper, item, linearLayout);
        }
    }

    private void bindTopic(
        BaseViewHolder helper,
        HomeMultipleTypeModel item,
        LinearLayout linearLayout
    ) {
        // An empty topic list hides the container and returns.
        if (item.getHomeAppInfoDatas() == null || item.getHomeAppInfoDatas().size() <= 0) {
            helper.setGone(R.id.ll_special_topic_single_container, true);
            return;
        }

        // Only the first entry is shown. If it is null, the title is set to null and
        // bindTopicContent returns at once.
        BmHomeAppInfoEntity info = item.getHomeAppInfoDatas().get(0);
        helper.setText(R.id.tv_special_topic_single_title, info != null ? info.getName() : null);
        bindTopicContent(getContext(), linearLayout, info, item.getStatisticsType());
    }

    private void bindTopicContent(
        Context context,
        LinearLayout linearLayout,
        BmHomeAppInfoEntity info,
        String statType
    ) {
        if (info == null) {
            return;
        }

        // With a null container the image view is null, so no listener is set and the loader
        // receives a null view.
        ImageView iconImageView = linearLayout != null ? linearLayout.findViewById(R.id.iv_special_topic_single_img) : null;
        ImageLoaderUtils.ImageLoaderHolder.displayRoundedImage(context, info.getBackgroundUrl(), iconImageView, 10);
        if (iconImageView != null) {
            iconImageView.setOnClickListener(v -> openTopicDetail(info, context, statType));
        }
        TextView titleView = linearLayout != null ? linearLayout.findViewById(R.id.tv_special_topic_single_title) : null;
        if (titleView != null) {
            // callOnClick runs the image's own listener directly, so a title tap does the same
            // tracking and navigation as an image tap. If the image view is absent, the tap does
            // nothing.
            titleView.setOnClickListener(v -> forwardClick(iconImageView));
        }
        TextView descClickView = linearLayout != null ? linearLayout.findViewById(R.id.tv_special_single_desc) : null;
        if (descClickView != null) {
            // The description forwards its tap through performClick, which does the same as
            // forwardClick.
            descClickView.setOnClickListener(v -> performClick(iconImageView));
        }

        TextView descView = linearLayout != null ? linearLayout.findViewById(R.id.tv_special_single_desc) : null;
        if (descView != null) {
            descView.setText(info.getDescribe());
        }

        List<BmAppSubInfoEntity> subList = info.getSubList();
        // With no sub-list, every slot is hidden.
        if (subList == null || subList.isEmpty()) {
            for (int index = 0; index < itemCount; index++) {
                hideGameSlot(index, linearLayout);
            }
            return;
        }

        // Example: with two sub-entries, slots 0 and 1 are bound and slots 2 and 3 are hidden.
        int subSize = subList.size();
        for (int index = 0; index < itemCount; index++) {
            if (index < subSize) {
                bindGameSlot(index, subList.get(index).getApp(), subList.get(index).getAppCornerMarks(), linearLayout, statType);
            } else {
                hideGameSlot(index, linearLayout);
            }
        }
    }

    /**
     * callOnClick returns false and does nothing when the image has no listener, for example when
     * the first entry was null.
     */
    private static void forwardClick(ImageView iconImageView) {
        if (iconImageView != null) {
            iconImageView.callOnClick();
        }
    }

    private static void performClick(ImageView iconImageView) {
        if (iconImageView != null) {
            iconImageView.callOnClick();
        }
    }

    /**
     * Static, so it uses only its parameters. It tracks with the topic suffix, then opens the jump
     * URL with the same bundle keys that SpecialSingleBannerProvider uses for its topic detail.
     */
    private static void openTopicDetail(BmHomeAppInfoEntity info, Context context, String statType) {
        String gameTitle = info.getName();
        if (gameTitle != null) {
            EventTracker.companion.trackEventWithLabel(
                context,
                statType + "_进入专题详情",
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
        JumpRouter.openJumpUrl(context, info.getJumpUrl(), bundle);
    }

    /**
     * Resolves slot views inside the container. A null container, or an index outside 0 to 3,
     * leaves both views null, so the method returns without effect; itemCount above 4 needs new
     * cases here and in hideGameSlot.
     */
    private void bindGameSlot(
        int index,
        AppEntity app,
        List<AppCornerMarkEntity> appCornerMarkList,
        LinearLayout linearLayout,
        String statType
    ) {
        BmRoundCardImageView iconView = null;
        TextView textView = null;
        switch (index) {
            case 0:
                if (linearLayout != null) {
                    iconView = linearLayout.findViewById(R.id.iv_special_single_item1);
                    textView = linearLayout.findViewById(R.id.tv_special_single_item1);
                }
                break;
            case 1:
                if (linearLayout != null) {
                    iconView = linearLayout.findViewById(R.id.iv_special_single_item2);
                    textView = linearLayout.findViewById(R.id.tv_special_single_item2);
                }
                break;
            case 2:
                if (linearLayout != null) {
                    iconView = linearLayout.findViewById(R.id.iv_special_single_item3);
                    textView = linearLayout.findViewById(R.id.tv_special_single_item3);
                }
                break;
            case 3:
                if (linearLayout != null) {
                    iconView = linearLayout.findViewById(R.id.iv_special_single_item4);
                    textView = linearLayout.findViewById(R.id.tv_special_single_item4);
                }
                break;
        }
        if (iconView == null || textView == null) {
            return;
        }
        // Visibility is forced on because a recycled holder may still have this slot hidden by
        // hideGameSlot; bindAppView hides it again when the app is null.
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

        // One shared listener makes an icon tap and a name tap track and open the same app.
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
            // The app id goes under "appId" as a string.
            bundle.putString("appId", String.valueOf(app.getId()));
            JumpRouter.openJumpUrl(getContext(), app.getJumpUrl(), bundle);
        };
        iconView.setOnClickListener(clickListener);
        textView.setOnClickListener(clickListener);
    }

    /**
     * Uses the same index mapping as bindGameSlot and hides a slot only when both of its views are
     * found in the container.
     */
    private void hideGameSlot(int index, LinearLayout linearLayout) {
        TextView textView = null;
        BmRoundCardImageView iconView = null;
        switch (index) {
            case 0:
                if (linearLayout != null) {
                    textView = linearLayout.findViewById(R.id.tv_special_single_item1);
                    iconView = linearLayout.findViewById(R.id.iv_special_single_item1);
                }
                break;
            case 1:
                if (linearLayout != null) {
                    textView = linearLayout.findViewById(R.id.tv_special_single_item2);
                    iconView = linearLayout.findViewById(R.id.iv_special_single_item2);
                }
                break;
            case 2:
                if (linearLayout != null) {
                    textView = linearLayout.findViewById(R.id.tv_special_single_item3);
                    iconView = linearLayout.findViewById(R.id.iv_special_single_item3);
                }
                break;
            case 3:
                if (linearLayout != null) {
                    textView = linearLayout.findViewById(R.id.tv_special_single_item4);
                    iconView = linearLayout.findViewById(R.id.iv_special_single_item4);
                }
                break;
        }
        if (textView == null || iconView == null) {
            return;
        }
        textView.setVisibility(View.GONE);
        iconView.setVisibility(View.GONE);
    }
}
