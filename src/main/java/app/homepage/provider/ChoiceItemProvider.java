/*
 * Binds a single featured-app card from the first entry of the model, showing icon, corner mark,
 * name, banner, comment count, recommendation and score. The card is hidden when the model or its
 * list is null or empty. Taps are handled through the onClick override rather than listeners set
 * in convert; it logs a tracking event and routes to the entry's jump URL with its id.
 */
package app.homepage.provider;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.bamenshenqi.appcenter.R;
import com.torvenix.bamenshenqi.appcenter.data.bean.home.BmHomeAppInfoEntity;
import com.torvenix.bamenshenqi.appcenter.data.bean.homepage.HomeMultipleTypeModel;
import com.torvenix.bamenshenqi.basecommons.view.BmRoundCardImageView;

import app.common.EventTracker;
import app.common.ImageLoaderUtils;
import app.common.JumpRouter;
import app.download.util.ConvertUtils;
import app.common.DisplayUtils;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final  class ChoiceItemProvider extends BaseItemProvider<HomeMultipleTypeModel> {
    @Override
    public int getItemViewType() {
        // The multi-type adapter matches each item's type against this literal value to pick this
        // provider.
        return  719;
    }
    @Override
    public int getLayoutId() {
        return R.layout.bm_home_choice_item;
    }

    public void convert(@NotNull BaseViewHolder helper, @Nullable HomeMultipleTypeModel item) {
        Intrinsics.checkNotNullParameter(helper, "helper");

        // The card is bound only for a non-null model whose list has at least one entry; the other
        // cases fall through to the hide below.
        if (item != null && item.getHomeAppInfoDatas() != null && item.getHomeAppInfoDatas().size() > 0) {
            BmHomeAppInfoEntity bmHomeAppInfoEntity = null;
            bmHomeAppInfoEntity = item.getHomeAppInfoDatas().get(0);
            helper.setGone(R.id.parentLayout,false);

            BmRoundCardImageView iv_item_icon = helper.getViewOrNull(R.id.iv_item_icon);
            if (!TextUtils.isEmpty(bmHomeAppInfoEntity != null ? bmHomeAppInfoEntity.getIcon() : null)) {
                if (iv_item_icon != null) {
                    // The icon gets a 4 dp corner radius converted to pixels, with the f4f4f4
                    // colour as fallback when there is no icon URL.
                    iv_item_icon.setIconImageAndRadius(bmHomeAppInfoEntity != null ? bmHomeAppInfoEntity.getIcon() : null , DisplayUtils.dpToPx(getContext(),4.0F));
                }
            } else {
                if (iv_item_icon != null) {
                    iv_item_icon.setIconImageAndRadius(R.color.color_f4f4f4 ,DisplayUtils.dpToPx(getContext(),4.0F));
                }

            }
            if (iv_item_icon != null) {
                iv_item_icon.setTagImage(bmHomeAppInfoEntity != null ? bmHomeAppInfoEntity.getAppCornerMarks() : null);
            }

            // The name, banner, comment count and score are written only when their values are
            // non-empty and are not cleared here otherwise; only the recommendation view is hidden
            // when empty.
            if (!TextUtils.isEmpty( bmHomeAppInfoEntity != null ? bmHomeAppInfoEntity.getAppName() : null)) {
                helper.setText(R.id.tv_item_appName,bmHomeAppInfoEntity != null ? bmHomeAppInfoEntity.getAppName() : null);
            }

            if (!TextUtils.isEmpty( bmHomeAppInfoEntity != null ? bmHomeAppInfoEntity.getImgUrl() : null)) {
                ImageLoaderUtils.ImageLoaderHolder.displayRoundImage(getContext(),bmHomeAppInfoEntity != null ? bmHomeAppInfoEntity.getImgUrl() : null,helper.getViewOrNull(R.id.iv_item_banner),10);
            }

            // The comment count is turned into text with String.valueOf before both the emptiness
            // check and display.
            if (!TextUtils.isEmpty( String.valueOf(bmHomeAppInfoEntity != null ? bmHomeAppInfoEntity.getCommentCount() : null))) {
                helper.setText(R.id.tv_item_comment,String.valueOf(bmHomeAppInfoEntity != null ? bmHomeAppInfoEntity.getCommentCount() : null));
            }


            if (!TextUtils.isEmpty(bmHomeAppInfoEntity != null ? bmHomeAppInfoEntity.getRecommend() : null)) {
                // ConvertUtils turns the recommendation markup into styled text.
                helper.setText(R.id.tv_item_desc,ConvertUtils.INSTANCE.htmlToSpanned(bmHomeAppInfoEntity != null ? bmHomeAppInfoEntity.getRecommend() : null));
                helper.setGone(R.id.tv_item_desc,false);
            } else {
                helper.setGone(R.id.tv_item_desc,true);
            }
            // 评分
            if (!TextUtils.isEmpty(String.valueOf(bmHomeAppInfoEntity != null ? bmHomeAppInfoEntity.getTotalScore() : null))) {
                helper.setText(R.id.tv_item_score,String.valueOf(bmHomeAppInfoEntity != null ? bmHomeAppInfoEntity.getTotalScore() : null));
            }
            // Returning here skips the hide call below.
            return;
        }

        // Reached for a null model, a null list or an empty list.
        helper.setGone(R.id.parentLayout,true);

    }

    @Override
    public void onClick(@NotNull BaseViewHolder helper, @NotNull View v, @Nullable HomeMultipleTypeModel data, int position) {
        Intrinsics.checkNotNullParameter(helper, "helper");
        Intrinsics.checkNotNullParameter(v, "view");
        if (data != null) {
            BmHomeAppInfoEntity bmHomeAppInfoEntity = null;
            // Only entry 0 is used, matching what convert shows; a null list leaves the entry
            // null.
            bmHomeAppInfoEntity = data.getHomeAppInfoDatas() != null ? data.getHomeAppInfoDatas().get(0) : null;
            if (bmHomeAppInfoEntity != null) {
                String name = bmHomeAppInfoEntity.getName();
                if (null != name) {
                    // The event is tracked only when the entry has a name, and its name is the
                    // statistics type plus a fixed escaped suffix.
                    EventTracker.Companion.trackEventWithLabel(getContext(),data.getStatisticsType() +  "_\u8fdb\u5165\u5e94\u7528\u8be6\u60c5", name);
                }
            }
            Bundle bundle = new Bundle();
            // Unlike the other providers' handlers, only appId is put in the Bundle, with no
            // h5_game_page key.
            bundle.putString("appId",String.valueOf(bmHomeAppInfoEntity != null ? bmHomeAppInfoEntity.getId() : null ));
            JumpRouter.openJumpUrl(getContext(),bmHomeAppInfoEntity != null ? bmHomeAppInfoEntity.getJumpUrl() : null,bundle);
        }
    }
}
