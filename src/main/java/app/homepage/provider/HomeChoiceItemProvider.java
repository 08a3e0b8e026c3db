/*
 * Binds the home list's chosen-app card from the first entry of the model's app list: icon with
 * corner marks, name, banner image, comment count, HTML recommendation text and score. With an
 * empty or missing list the parent layout is hidden. A click on the item logs an event and opens
 * that first entry's jump URL with its id.
 */
package app.homepage.provider;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.bamenshenqi.appcenter.R;
import com.torvenix.bamenshenqi.appcenter.data.bean.home.BmHomeAppInfoEntity;
import com.torvenix.bamenshenqi.appcenter.data.bean.homepage.HomeMultipleTypeModel;
import com.torvenix.bamenshenqi.basecommons.view.BmRoundCardImageView;

import app.common.DisplayUtils;
import app.common.EventTracker;
import app.common.ImageLoaderUtils.ImageLoaderHolder;
import app.common.JumpRouter;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 首页Banner块的itemView提供类
 * 用于提供Banner布局样式的模板片段
 */
public final class HomeChoiceItemProvider extends BaseItemProvider<HomeMultipleTypeModel> {


    /**
     * Banner块的item Provider布局Id
     * @return [Int]
     */
    @Override
    public int getLayoutId() {
        return R.layout.bm_home_choice_item;
    }

    /**
     * 处理点击事件的回调方法
     * @param [helper] 持有当前itemView的instance
     * @param [view] 当前itemView
     * @param [data] 当前itemView的ViewModel
     * @param [position] 当前itemView的position
     */
    @Override
    public void onClick(@NotNull BaseViewHolder helper, @NotNull View view, @Nullable HomeMultipleTypeModel data, int position) {
        // Only entry 0 is used, the same one convert shows; the click is ignored for a null model
        // or a null first entry.
        if (data != null) {
            List datas = data.getHomeAppInfoDatas();
            BmHomeAppInfoEntity homeAppInfo = datas != null ? (BmHomeAppInfoEntity) datas.get(0) : null;
            if (homeAppInfo != null) {
                String name = homeAppInfo.getName();
                // The detail event is logged only when the name is present; navigation does not
                // depend on it.
                if (name != null) {
                    EventTracker.Companion.trackEventWithLabel(getContext(), data.getStatisticsType() + "_进入应用详情", name);
                }

                Bundle bundle = new Bundle();
                // appId is stored as the string form of the entry's id, as the category provider
                // also does.
                bundle.putString("appId", String.valueOf(homeAppInfo.getId()));
                JumpRouter.openJumpUrl(getContext(), homeAppInfo.getJumpUrl(), bundle);
            }
        }
    }

    /**
     * 当前ViewType的识别标识
     * @return [Int]
     */
    @Override
    public int getItemViewType() {
        return HomeMultipleTypeModel.TYPE_CHOSEN;
    }


    /**
     * 处理/各个绑定view/component赋值
     * @param [helper] 持有当前itemView的instance
     * @param [item] 当前itemView的ViewModel
     */
    @Override
    public void convert(@NotNull BaseViewHolder helper, @Nullable HomeMultipleTypeModel item) {
        List datas = item != null ? item.getHomeAppInfoDatas() : null;
        int size = datas != null ? datas.size() : 0;
        // size counts null entries too, so a list holding only null shows the card with none of
        // its fields rebound.
        if (size > 0) {
            datas = item != null ? item.getHomeAppInfoDatas() : null;
            BmHomeAppInfoEntity homeAppInfo = datas != null ? (BmHomeAppInfoEntity) datas.get(0) : null;
            BaseViewHolder holder = helper;
            // setGone with false makes the card visible again, undoing a hide left by an earlier
            // empty bind on a recycled view.
            holder.setGone(R.id.parentLayout, false);
            if (homeAppInfo != null) {
                BmRoundCardImageView mBmLayoutIconComponent = holder.getViewOrNull(R.id.iv_item_icon);
                // An empty icon URL shows the color_f4f4f4 resource instead; both cases use a 4dp
                // corner radius.
                if (!TextUtils.isEmpty(homeAppInfo.getIcon())) {
                    if (mBmLayoutIconComponent != null) {
                        mBmLayoutIconComponent.setIconImageAndRadius(homeAppInfo.getIcon(), DisplayUtils.dp2px(this.getContext(), 4.0F));
                    }
                } else if (mBmLayoutIconComponent != null) {
                    mBmLayoutIconComponent.setIconImageAndRadius(R.color.color_f4f4f4, DisplayUtils.dp2px(this.getContext(), 4.0F));
                }

                if (mBmLayoutIconComponent != null) {
                    mBmLayoutIconComponent.setTagImage(homeAppInfo.getAppCornerMarks());
                }

                // A blank name sets empty text so no earlier name remains on the row.
                if (!TextUtils.isEmpty(homeAppInfo.getAppName())) {
                    holder.setText(R.id.tv_item_appName, homeAppInfo.getAppName());
                } else {
                    holder.setText(R.id.tv_item_appName, "");
                }

                // A non-empty banner URL is loaded into iv_item_banner; otherwise its drawable is
                // cleared.
                if (!TextUtils.isEmpty(homeAppInfo.getImgUrl())) {
                    ImageLoaderHolder.load(this.getContext(), homeAppInfo.getImgUrl(), (ImageView) holder.getViewOrNull(R.id.iv_item_banner), 10);
                } else {
                    holder.setImageDrawable(R.id.iv_item_banner, null);
                }

                if (!TextUtils.isEmpty(String.valueOf(homeAppInfo.getCommentCount()))) {
                    holder.setText(R.id.tv_item_comment, String.valueOf(homeAppInfo.getCommentCount()));
                }

                // The recommendation is parsed as HTML and the description shown; an empty value
                // hides the description view.
                if (!TextUtils.isEmpty(homeAppInfo.getRecommend())) {
                    holder.setText(R.id.tv_item_desc, Html.fromHtml(homeAppInfo.getRecommend()));
                    holder.setGone(R.id.tv_item_desc, false);
                } else {
                    holder.setGone(R.id.tv_item_desc, true);
                }

                if (!TextUtils.isEmpty(String.valueOf(homeAppInfo.getTotalScore()))) {
                    holder.setText(R.id.tv_item_score, String.valueOf(homeAppInfo.getTotalScore()));
                    return;
                }

            }

        } else {
            // An empty or missing app list hides the whole card.
            helper.setGone(R.id.parentLayout, true);
        }
    }
}
