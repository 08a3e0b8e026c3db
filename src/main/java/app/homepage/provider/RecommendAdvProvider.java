/*
 * Renders one home-page advertisement image whose height comes from the feed data, and on tap
 * records an analytics event and follows the entry's jump url. Both convert and onClick read only
 * the first element of the model's home app info list, and any further elements are ignored.
 */
package app.homepage.provider;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.bamenshenqi.appcenter.R;
import com.torvenix.bamenshenqi.appcenter.data.bean.home.BmHomeAppInfoEntity;
import com.torvenix.bamenshenqi.appcenter.data.bean.homepage.HomeMultipleTypeModel;

import app.common.DisplayUtils;
import app.common.EventTracker;
import app.common.ImageLoaderUtils;
import app.common.JumpRouter;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class RecommendAdvProvider
    extends BaseItemProvider<HomeMultipleTypeModel> {

    /**
     * The multi-type adapter uses this value to match models of the advertisement-image type to
     * this provider.
     */
    @Override
    public int getItemViewType() {
        return HomeMultipleTypeModel.TYPE_ADV_IMG;
    }

    @Override
    public int getLayoutId() {
        return R.layout.bm_item_recommend_adv;
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, @Nullable HomeMultipleTypeModel item) {
        ImageView imageView = helper.getViewOrNull(R.id.adv_recommend_img);
        List<BmHomeAppInfoEntity> list = item != null ? item.getHomeAppInfoDatas() : null;
        // id holds the list size, not an entity id. When it is zero (a null or empty list), the
        // block below is skipped, which leaves a 100dp height and an empty url.
        int id = 0;
        String imgUrl="";
              if(list!=null)
                  id = list.size();
        // This is the default height, kept when the list has no entries.
        int param = DisplayUtils.INSTANCE.dip2px(this.getContext(), 100.0F);
        if (id > 0) {
                              List<BmHomeAppInfoEntity> homeAppInfoDatas = item.getHomeAppInfoDatas();

                 // Once the list has entries, a null first entry gives a null url instead of the
                 // empty string.
                 imgUrl = null;
                 if (homeAppInfoDatas != null) {
                             BmHomeAppInfoEntity entity = homeAppInfoDatas.get(0);
                                     if (entity != null) {
            imgUrl = entity.getImgUrl();
        }

        }

        List<BmHomeAppInfoEntity> homeAppInfoDatas2 = item.getHomeAppInfoDatas();
                                    // adHeight is in dp and converted to pixels below. For
                                    // example, 200 gives dip2px(200), 500 is clamped to 328dp, and
                                    // 0 or any negative value falls back to 100dp.
                                    int adHeight = 0;
                 if(homeAppInfoDatas2!=null)
                 {
                     BmHomeAppInfoEntity entity2 = homeAppInfoDatas2.get(0);
                     if (entity2 != null) {
                         adHeight = entity2.getAdHeight();
                     }
                 }

            // height is capped at 328dp, falls back to 100dp when not set
            param = adHeight > 328
                    ? DisplayUtils.INSTANCE.dip2px(this.getContext(), 328.0F)
                    : (adHeight <= 0 ? DisplayUtils.INSTANCE.dip2px(this.getContext(), 100.0F) : DisplayUtils.INSTANCE.dip2px(this.getContext(), adHeight));
        }

        // The new height is written into the view's current layout params, which are then set back
        // on the view so it lays out again. A missing view or missing params leaves the size
        // unchanged.
        ViewGroup.LayoutParams layoutParams = imageView != null ? imageView.getLayoutParams() : null;
        if (layoutParams != null) {
            layoutParams.height = param;
        }

        if (imageView != null) {
            imageView.setLayoutParams(layoutParams);
        }

        ImageLoaderUtils.loadImage(this.getContext(), imgUrl, imageView);
    }

    @Override
    public void onClick(@NotNull BaseViewHolder helper, @NotNull View view, @Nullable HomeMultipleTypeModel data, int position) {
        if (data != null) {
            String statisticsType = data != null ? data.getStatisticsType() : null;
            List<BmHomeAppInfoEntity> homeAppInfoDatasWrapper = data != null ? data.getHomeAppInfoDatas() : null;
            int id = 0;
            if(homeAppInfoDatasWrapper!=null)
            {
                id=homeAppInfoDatasWrapper.size();
            }
            if (id > 0) {
                BmHomeAppInfoEntity entity = null;

                List<BmHomeAppInfoEntity> list1=data.getHomeAppInfoDatas();

                if(list1!=null)
                {
                    entity=list1.get(0);
                }
                if (entity != null) {
                    String title = entity.getName();
                    if (title != null) {
                        // When the statistics type is empty, the event name is a fixed default;
                        // otherwise it is the statistics type with a fixed suffix appended. The
                        // entry's name is the label. A null name skips tracking but not the jump.
                        EventTracker.Companion.trackEventWithLabel(this.getContext(), TextUtils.isEmpty(statisticsType) ? "首页广告点击" : statisticsType + "点击", title);
                    }
                }

                // Navigation needs a non-empty jump url. The bundle carries the jump type and
                // passes the entry's name under both the name and title keys.
                if (!TextUtils.isEmpty(entity != null ? entity.getJumpUrl() : null))
                {
                    Bundle bundle = new Bundle();
                    if (entity != null) {
                        bundle.putInt("jumpType", entity.getJumpType());
                        bundle.putString("name", entity.getName());
                        bundle.putString("title", entity.getName());
                        JumpRouter.openJumpUrl(this.getContext(), entity.getJumpUrl(), bundle);
                    }
                }
            }

        }
    }
}
