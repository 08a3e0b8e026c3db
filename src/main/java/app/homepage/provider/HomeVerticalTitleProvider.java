/*
 * Binds a title row whose left, middle and right titles come from the first entry of the model's
 * app list. Tapping the right title logs an event and opens that entry's list page.
 */
package app.homepage.provider;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.bamenshenqi.appcenter.R;
import com.torvenix.bamenshenqi.appcenter.data.bean.home.BmHomeAppInfoEntity;
import com.torvenix.bamenshenqi.appcenter.data.bean.homepage.HomeMultipleTypeModel;
import com.torvenix.bamenshenqi.appcenter.ui.view.homepage.item.BmHomepageTitleView;

import app.common.EventTracker;
import app.common.JumpRouter;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class HomeVerticalTitleProvider extends BaseItemProvider<HomeMultipleTypeModel> {

    @Override
    public int getItemViewType() {
        // Rows of the enlarged-background title type are routed to this provider.
        return HomeMultipleTypeModel.TYPE_TITLE_BG_ENLARGE;
    }

    @Override
    public int getLayoutId() {
        return R.layout.home_title_item;
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, @Nullable HomeMultipleTypeModel item) {
        // Passing false makes the title view visible before it is bound.
        helper.setGone(R.id.id_iv_homepageVertical_titleview, false);
        bindTitleView(helper,item);

    }



    private void bindTitleView(BaseViewHolder helper, HomeMultipleTypeModel item) {
        BmHomepageTitleView bmHomepageTitleView = helper.getViewOrNull(R.id.id_iv_homepageVertical_titleview);

        // Only the first app entry is read. A null model or an empty or null list leaves the
        // view's titles and listener as an earlier bind set them.
        BmHomeAppInfoEntity titleAppInfoData = item != null && item.getHomeAppInfoDatas() != null
                && item.getHomeAppInfoDatas().size() > 0 ? item.getHomeAppInfoDatas().get(0) : null;


        if ( bmHomepageTitleView != null && titleAppInfoData != null) {
            bmHomepageTitleView.setTitles(titleAppInfoData.getLeftTitle(),titleAppInfoData.getMiddleTitle(), titleAppInfoData.getRightTitle());
            // The listener captures this entry and model and replaces any listener set by an
            // earlier bind.
            bmHomepageTitleView.setRightTitleClickListener(v -> onMoreClick(titleAppInfoData,this,item,v));
        }
    }

    /**
     * The event is skipped when the left title is null. The bundle carries the left title, the
     * data id and the filter.
     */
    private static void onMoreClick(BmHomeAppInfoEntity v, HomeVerticalTitleProvider homeVerticalTitleProvider, HomeMultipleTypeModel item, View it) {
        String leftTitle = v.getLeftTitle();
        if (leftTitle != null) {
            EventTracker.Companion.trackEventWithLabel(homeVerticalTitleProvider.getContext(),item.getStatisticsType() + "_更多", leftTitle);
        }

        Bundle bundle = new Bundle();
        bundle.putString("title", v.getLeftTitle());
        bundle.putInt("manage_dataid", v.getDataId());
        bundle.putString("jump_common_list_filter", v. getFilter());
        JumpRouter.openJumpUrl(homeVerticalTitleProvider.getContext(), v.getJumpUrl(), bundle);
    }
}
