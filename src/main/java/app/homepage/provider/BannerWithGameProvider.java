/*
 * Binds a home-feed row of type TYPE_BANNER_IMG_GAME to an auto-playing cycling banner of app
 * entries. Each bind builds a fresh BoutiqueCyclePagerAdapter over the row's app list and
 * statistics type, then configures the pager. A page click goes through openBannerItem, which
 * checks the network, looks up the clicked entry, opens its jump URL with a Bundle and then
 * records a tracking event.
 */
package app.homepage.provider;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.bamenshenqi.appcenter.R;
import com.torvenix.bamenshenqi.appcenter.data.bean.home.BmHomeAppInfoEntity;
import com.torvenix.bamenshenqi.appcenter.data.bean.homepage.HomeMultipleTypeModel;
import com.torvenix.bamenshenqi.appcenter.widget.banner.cyclebanner.BoutiqueCyclePagerAdapter;
import com.torvenix.bamenshenqi.appcenter.widget.banner.cyclebanner.CycleScaleInTransformer;
import com.torvenix.bamenshenqi.appcenter.widget.banner.cyclebanner.CycleViewPager;
import com.torvenix.bamenshenqi.download.utils.BmNetWorkUtils;

import app.common.EventTracker;
import app.common.JumpRouter;
import app.common.ToastUtils;
import app.common.DisplayUtils;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class BannerWithGameProvider extends BaseItemProvider<HomeMultipleTypeModel> {

    @Override
    public int getLayoutId() {
        return R.layout.bm_item_banner_with_game_container;
    }

    @Override
    public int getItemViewType() {
        return HomeMultipleTypeModel.TYPE_BANNER_IMG_GAME;
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, @Nullable HomeMultipleTypeModel item) {
        CycleViewPager cycleViewPager = helper.getViewOrNull(R.id.vp_banner_view);
        if (cycleViewPager != null) {
            // A new adapter per bind makes the click handler capture this item's list and
            // statistics type, so a recycled row never opens the previous row's entries; a null
            // item passes null for both.
            cycleViewPager.setAdapter(createAdapter(getContext(), item != null ? item.getHomeAppInfoDatas() : null,
                    item != null ? item.getStatisticsType() : null));
        }
        if (cycleViewPager != null) {
            // The 8 dp gap is converted to pixels, so the gap between pages scales with screen
            // density.
            cycleViewPager.setPageMargin(DisplayUtils.dpToPx(8.0F));
        }
        if (cycleViewPager != null) {
            cycleViewPager.setOffscreenPageLimit(2);
        }
        if (cycleViewPager != null) {
            cycleViewPager.setAutoPlay(true);
        }
        if (cycleViewPager != null) {
            cycleViewPager.setPageTransformer(new CycleScaleInTransformer(0.9F));
        }
    }

    private BoutiqueCyclePagerAdapter createAdapter(
        Context context,
        List<BmHomeAppInfoEntity> infoList,
        String statType
    ) {
        BoutiqueCyclePagerAdapter adapter = new BoutiqueCyclePagerAdapter(context, infoList);
        adapter.setOnItemClickListener(position ->
            openBannerItem(context, infoList, position, statType)
        );
        return adapter;
    }

    private void openBannerItem(
        Context context,
        List<BmHomeAppInfoEntity> infoList,
        int position,
        String statType
    ) {
        // The network check comes first, so without a connection the toast shows even for an empty
        // list or an entry with no jump URL.
        if (!BmNetWorkUtils.isNetworkConnected()) {
            ToastUtils.showToast(context, context.getString(R.string.network_err));
            return;
        }

        if (infoList == null || infoList.isEmpty()) {
            return;
        }

        BmHomeAppInfoEntity info = infoList.get(position);
        if (TextUtils.isEmpty(info.getJumpUrl())) {
            return;
        }

        Bundle bundle = new Bundle();
        // The name is stored under both "name" and "title", so the target screen can read either
        // key.
        bundle.putInt("jumpType", info.getJumpType());
        bundle.putString("name", info.getName());
        bundle.putString("title", info.getName());
        JumpRouter.openJumpUrl(context, info.getJumpUrl(), bundle);

        // Tracking runs after navigation and only for a non-null name. The event name is the
        // statistics type plus a fixed suffix, and Java string concatenation turns a null type
        // into the text "null".
        String gameTitle = info.getName();
        if (gameTitle != null) {
            EventTracker.companion.trackEventWithLabel(
                context,
                statType + "_进入应用详情",
                gameTitle
            );
        }
    }
}
