/*
 * Binds a home-feed card from the first app entry of a HomeMultipleTypeModel, filling its icon,
 * name, banner, comment count, recommendation and score. The whole card is hidden when the model
 * or its entry list is null or empty. After filling the views, convert attaches two click
 * handlers: the card goes through onBannerClick to the app's jump URL, and the play button goes
 * through onPlayClick to a web view. Both handlers are static and receive the provider as this$0,
 * which gives them getContext() for tracking and routing.
 */
package app.homepage.provider;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.bamenshenqi.appcenter.R;
import com.torvenix.bamenshenqi.appcenter.data.bean.home.BmHomeAppInfoEntity;
import com.torvenix.bamenshenqi.appcenter.data.bean.homepage.HomeMultipleTypeModel;
import com.torvenix.bamenshenqi.basecommons.bean.AppPackageHEntity;
import com.torvenix.bamenshenqi.basecommons.view.BmRoundCardImageView;

import app.common.EventTracker;
import app.common.ImageLoaderUtils;
import app.common.JumpRouter;
import app.download.task.ListUtils;
import app.common.DisplayUtils;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final  class AdvGameAboveImgProvider extends BaseItemProvider<HomeMultipleTypeModel> {

    @Override
    public void convert(@NotNull BaseViewHolder helper, @Nullable HomeMultipleTypeModel data) {
        Intrinsics.checkNotNullParameter( helper, "helper");
        
        // Views come from getViewOrNull, so each use below is null-guarded; a layout without
        // parentLayout or tv_item_play just skips those visibility changes and listeners.
        LinearLayout parentLayout = helper.getViewOrNull(R.id.parentLayout);
        TextView tv_item_play = helper.getViewOrNull(R.id.tv_item_play);
        // 数据为空状态 return
        if (data == null || data.getHomeAppInfoDatas() == null) {
            // GONE is set explicitly because a reused holder may still be visible from an earlier
            // bind with data.
            if (parentLayout != null) {
                parentLayout.setVisibility(View.GONE);
            }
            return;
        }

        // 数据非法 return
        if (data.getHomeAppInfoDatas().isEmpty()) {
            if (parentLayout != null) {
                parentLayout.setVisibility(View.GONE);
            }
            return;
        }

        // 数据合法 绑定
        // 选择第一个数据
        BmHomeAppInfoEntity bmHomeAppInfoEntity = data.getHomeAppInfoDatas().get(0);
        // Visibility is reset here because the same holder may have been hidden by an earlier
        // empty bind.
        if (parentLayout != null) {
            parentLayout.setVisibility(View.VISIBLE);
        }
        BmRoundCardImageView iv_item_icon = helper.getViewOrNull(R.id.iv_item_icon);
        // With an icon URL the image loads with a 4 dp corner radius converted to pixels for this
        // context; otherwise the f4f4f4 colour resource fills it with the same radius, so a reused
        // view does not keep the previous app's icon.
        if (!TextUtils.isEmpty(bmHomeAppInfoEntity != null ? bmHomeAppInfoEntity.getIcon() : null)) {
            if (iv_item_icon != null) {
                iv_item_icon.setIconImageAndRadius(bmHomeAppInfoEntity != null ? bmHomeAppInfoEntity.getIcon() : null,DisplayUtils.dpToPx(getContext(),4.0F));
            }
        } else {
            if (iv_item_icon != null) {
                iv_item_icon.setIconImageAndRadius(R.color.color_f4f4f4,DisplayUtils.dpToPx(getContext(),4.0F));
            }
        }
        if (iv_item_icon != null) {
            iv_item_icon.setTagImage(bmHomeAppInfoEntity != null ? bmHomeAppInfoEntity.getAppCornerMarks() : null);
        }

        // 非空
        if (!TextUtils.isEmpty(bmHomeAppInfoEntity != null ? bmHomeAppInfoEntity.getAppName() : null)) {
            helper.setText(R.id.tv_item_appName,bmHomeAppInfoEntity != null ? bmHomeAppInfoEntity.getAppName() : null);
        } else {
            // Clearing to an empty string stops a reused holder from showing the previous entry's
            // name.
            helper.setText(R.id.tv_item_appName, "");
        }

        // Banner
        if (!TextUtils.isEmpty(bmHomeAppInfoEntity != null ? bmHomeAppInfoEntity.getImgUrl() : null)) {
            ImageLoaderUtils.ImageLoaderHolder.displayRoundImage(getContext(),bmHomeAppInfoEntity != null ? bmHomeAppInfoEntity.getImgUrl() : null,helper.getViewOrNull(R.id.iv_item_banner),10);
        } else {
            // The banner drawable is cleared when there is no URL, for the same reuse reason.
            helper.setImageDrawable(R.id.iv_item_banner, null);
        }
        
        // 评论
        Object commentCount = bmHomeAppInfoEntity != null ? bmHomeAppInfoEntity.getCommentCount() : null;
        // The count is an Object shown with String.valueOf only when non-null, so a count of 0
        // shows "0" while a missing count leaves the text empty.
        if (commentCount != null && !TextUtils.isEmpty(String.valueOf(commentCount))) {
            helper.setText(R.id.tv_item_comment,String.valueOf(commentCount));
        } else {
            helper.setText(R.id.tv_item_comment, "");
        }
        
        // 推荐语
        if (!TextUtils.isEmpty(bmHomeAppInfoEntity != null ? bmHomeAppInfoEntity.getRecommend() : null)) {
            // The recommendation is parsed as HTML so its tags render as styled text, and the view
            // is hidden rather than left blank when there is none.
            helper.setText(R.id.tv_item_desc,Html.fromHtml(bmHomeAppInfoEntity != null ? bmHomeAppInfoEntity.getRecommend() : null));
            helper.setGone(R.id.tv_item_desc,false);
        } else {
            helper.setGone(R.id.tv_item_desc,true);
        }
        
        // 评分
        Object totalScore = bmHomeAppInfoEntity != null ? bmHomeAppInfoEntity.getTotalScore() : null;
        if (totalScore != null && !TextUtils.isEmpty(String.valueOf(totalScore))) {
            helper.setText(R.id.tv_item_score,String.valueOf(totalScore));
        } else {
            helper.setText(R.id.tv_item_score, "");
        }

        // app id 
        int appId = 0;
        // appId stays 0 unless getAppInfo() and getApp() are both present; this id, not the
        // entry's getId(), is what the play button passes on.
        if (bmHomeAppInfoEntity != null && bmHomeAppInfoEntity.getAppInfo() != null && bmHomeAppInfoEntity.getAppInfo().getApp() != null) {
            appId = bmHomeAppInfoEntity.getAppInfo().getApp().getId();
        }
        
        // 跳转App详情
        if (parentLayout != null) {
            BmHomeAppInfoEntity finalBmHomeAppInfoEntity = bmHomeAppInfoEntity ;
            parentLayout.setOnClickListener(v -> onBannerClick(finalBmHomeAppInfoEntity,this, data,v));
        }
        AppPackageHEntity appPackageHEntity = bmHomeAppInfoEntity != null ? bmHomeAppInfoEntity.getAppPackageH5() : null;
        if (tv_item_play != null) {
            // Lambdas may only capture effectively final locals, and appId is reassigned above, so
            // it is copied before capture.
            int finalAppId = appId;
            tv_item_play.setOnClickListener(v -> onPlayClick(appPackageHEntity,this, finalAppId,v));
        }
    }

    @Override
    public int getItemViewType() {
        return HomeMultipleTypeModel.TYPE_ADV_GAME_ABOVE_IMG_H5;
    }

    public int getLayoutId() {
        return R.layout.bm_item_adv_game_above_img_h5;
    }

    /**
     * Runs on a card tap: logs a tracking event labelled with the app name, then routes to the
     * entry's jump URL with the app id in a Bundle.
     */
    public static final void onBannerClick(@Nullable BmHomeAppInfoEntity bmHomeAppInfoEntity, @NotNull AdvGameAboveImgProvider this$0, @NotNull HomeMultipleTypeModel data, View v) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        if (null != bmHomeAppInfoEntity) {
            String name = bmHomeAppInfoEntity.getName();
            if (null != name) {
                // The event name is the model's statistics type joined to a fixed escaped suffix;
                // when the entry or its name is null the event is skipped, but navigation below
                // still happens.
                EventTracker.Companion.trackEventWithLabel(this$0.getContext(),data.getStatisticsType() +  "_\u8fdb\u5165\u5e94\u7528\u8be6\u60c5", name);
            }
        }
        Bundle bundle = new Bundle();
        bundle.putString("appId",String.valueOf(bmHomeAppInfoEntity != null ? bmHomeAppInfoEntity.getId() : null ));
        // The h5_game_page key is added on every banner tap, next to appId, for the routed page to
        // read.
        bundle.putString("h5_game_page", "h5_game_page");
        JumpRouter.openJumpUrl(this$0.getContext(), bmHomeAppInfoEntity != null ? bmHomeAppInfoEntity.getJumpUrl() : null,bundle);
    }

    /**
     * Runs on a play-button tap; the caller passes the id from getAppInfo().getApp(), which is 0
     * when that chain was missing.
     */
    public static final void onPlayClick(@Nullable AppPackageHEntity appPackageHEntity, @NotNull AdvGameAboveImgProvider this$0,int appId, View v) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        String playSwitchDownloadUrl="";
        // A web view opens only when ListUtils reports the package entity non-empty and its
        // play-switch download URL is non-empty; otherwise the tap does nothing.
        if(!ListUtils.INSTANCE.isEmpty(appPackageHEntity)&&!TextUtils.isEmpty(appPackageHEntity != null ? appPackageHEntity.getPlaySwitchDownloadUrl() : null)){
            playSwitchDownloadUrl = appPackageHEntity != null ? appPackageHEntity.getPlaySwitchDownloadUrl() : null;
            JumpRouter.INSTANCE.openWebView(this$0.getContext(),playSwitchDownloadUrl,appId, "");
        }
    }
}
