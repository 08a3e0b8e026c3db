/*
 * Binds a home-feed row holding a sliding banner, with one page per entry in the model's app list,
 * built through BannerNewGameAdapter. convert sizes the banner, styles its indicator and installs
 * a click listener each time the row is bound. A click flows through onBannerItemClick to
 * jumpToAppDetail. That method checks the network, opens the entry's jump URL with its name and
 * jump type, and logs an event keyed by the row's statistics type.
 */
package app.homepage.provider;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.bamenshenqi.appcenter.R;
import com.torvenix.bamenshenqi.appcenter.data.bean.home.BmHomeAppInfoEntity;
import com.torvenix.bamenshenqi.appcenter.data.bean.homepage.HomeMultipleTypeModel;
import com.torvenix.bamenshenqi.appcenter.ui.adapter.homepage.BannerNewGameAdapter;
import com.torvenix.bamenshenqi.download.utils.BmNetWorkUtils;
import com.youth.banner.Banner;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.indicator.RectangleIndicator;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.util.BannerUtils;

import app.common.DisplayUtils;
import app.common.EventTracker;
import app.common.JumpRouter;
import app.common.ToastUtils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class BannerNewGameProvider extends BaseItemProvider <HomeMultipleTypeModel> {
    /**
     * The multi-type adapter matches rows to this provider by this value, 0x86 (134).
     */
    public final int viewType = 0x86;
    public final int layoutId = R.layout.bm_item_banner_new_game_container;

    @Override
    public int getItemViewType() {
        return this.viewType;
    }

    @Override
    public int getLayoutId() {
        return this.layoutId;
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, @Nullable HomeMultipleTypeModel item) {

        // A null model or a null app list returns before touching the banner, so the banner keeps
        // whatever adapter and listener an earlier bind set.
        if ((item != null ? item.getHomeAppInfoDatas() : null) == null) {
            return;
        }

        Banner banner = helper.getView(R.id.banner_adv);
        // The height is fixed at 385dp, converted to pixels for this screen, and is written only
        // when the view already has layout params.
        int bannerHeight = DisplayUtils.dip2px(getContext(), 385.0F);
        ViewGroup.LayoutParams bannerLayoutParams = banner.getLayoutParams();
        if (bannerLayoutParams != null) {
            bannerLayoutParams.height = bannerHeight;
        }
        banner.setLayoutParams(bannerLayoutParams);
        // A new adapter is built on every bind, so the pages follow the current model's list.
        BannerNewGameAdapter bannerNewGameAdapter = new BannerNewGameAdapter(item.getHomeAppInfoDatas());
        banner.setAdapter(bannerNewGameAdapter);
        banner.setIndicator(new RectangleIndicator(getContext()));
        // Blocking descendant focus keeps the page views from taking focus away from the banner
        // itself.
        banner.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        // The dots are 5dp square with 6dp gaps, centred and 10dp above the bottom edge. The
        // radius of 20 is passed as a raw value, not converted from dp.
        banner.setIndicatorSelectedWidth(BannerUtils.dp2px(5));
        banner.setIndicatorNormalWidth(BannerUtils.dp2px(5));
        banner.setIndicatorHeight(BannerUtils.dp2px(5));
        banner.setIndicatorSpace(BannerUtils.dp2px(6));
        banner.setIndicatorSelectedColor(ContextCompat.getColor(getContext(), R.color.color_f3f4f5));
        banner.setIndicatorNormalColor(ContextCompat.getColor(getContext(), R.color.color_C4C4C4));
        banner.setIndicatorGravity(IndicatorConfig.Direction.CENTER);
        IndicatorConfig.Margins margins = new IndicatorConfig.Margins();
        margins.bottomMargin = BannerUtils.dp2px(10);
        banner.setIndicatorMargins(margins);
        banner.setIndicatorRadius(20);

        // The listener captures this row's model so that the click handler can read its statistics
        // type.
        banner.setOnBannerListener((OnBannerListener<BmHomeAppInfoEntity>) (data, position1) -> {

            onBannerItemClick(item,data,position1);


        });


    }

    private void onBannerItemClick(HomeMultipleTypeModel item, BmHomeAppInfoEntity data, int position1) {
        if (data != null) {
            jumpToAppDetail(getContext(), data, item.getStatisticsType());
        }
    }

    private void jumpToAppDetail(Context context, BmHomeAppInfoEntity data, String statisticsType) {

        // Without a network a toast reports the error and nothing opens.
        boolean networkAvailable = BmNetWorkUtils.isNetworkAvailable();

        if (!networkAvailable) {
            ToastUtils.showToast(context, context.getString(R.string.network_err));
            return;
        } else if (data==null){
            return;
        }
        // An entry with an empty jump URL is ignored: there is no navigation and no event.
        if (!TextUtils.isEmpty(data.getJumpUrl())) {
            Bundle extras = new Bundle();
            extras.putInt("jumpType", data.getJumpType());
            // The entry's name goes under both the name key and the title key for the opened page.
            extras.putString("name", data.getName());
            extras.putString("title", data.getName());
            JumpRouter.openJumpUrl(context, data.getJumpUrl(), extras);
            String name = data.getName();
            // The event is logged after the jump and labelled with the app name; it is skipped
            // when the name is null. Its key is the row's statistics type plus a fixed suffix.
            if (name!= null) {

                EventTracker.Companion.trackEventWithLabel(context,statisticsType +"_进入应用详情", name);
            }

        }
    }
}
