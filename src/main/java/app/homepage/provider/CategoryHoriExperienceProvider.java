/*
 * Binds a horizontal row of app tiles for an H5 experience section. convert hides the row when the
 * model has no entries; otherwise it walks the children of parentLayout from index 1, fills one
 * tile per entry and hides the tiles past the end. bindAppItem fills a tile's icon, corner mark
 * and name from the entry's AppEntity and attaches a listener that calls onAppItemClick. That
 * handler logs a tracking event and opens the app's jump URL, passing its id.
 */
package app.homepage.provider;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.bamenshenqi.appcenter.R;
import com.torvenix.bamenshenqi.appcenter.data.bean.home.BmHomeAppInfoEntity;
import com.torvenix.bamenshenqi.appcenter.data.bean.homepage.HomeMultipleTypeModel;
import com.torvenix.bamenshenqi.basecommons.bean.AppEntity;
import com.torvenix.bamenshenqi.basecommons.view.BmRoundCardImageView;

import app.common.EventTracker;
import app.common.JumpRouter;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class  CategoryHoriExperienceProvider extends BaseItemProvider<HomeMultipleTypeModel> {

    @Override
    public void convert(@NotNull BaseViewHolder helper, @Nullable HomeMultipleTypeModel data) {
        LinearLayout parentLayout = helper.getViewOrNull(R.id.parentLayout);

        // True only when the model and its list are non-null and the list holds at least one
        // entry; every null check reads the same list.
        boolean configDataSize = (data != null ? data.getHomeAppInfoDatas() : null) != null && (data.getHomeAppInfoDatas() != null && (data.getHomeAppInfoDatas() != null && data.getHomeAppInfoDatas().size() > 0));
        if (!configDataSize) {
            helper.setGone(R.id.parentLayout, true);
            return;
        }
        helper.setGone(R.id.parentLayout, false);
        int dataSize = data.getHomeAppInfoDatas() != null ? data.getHomeAppInfoDatas().size() : 0;
        // Example: five children and two entries make children 1 and 2 visible, bound to entries 0
        // and 1, and hide children 3 and 4; child 0 is never touched.
        int viewCount = parentLayout != null ? parentLayout.getChildCount() : 0;

        // child 0 is skipped; child i shows entry i - 1
        for (int i = 1; i < viewCount; i++) {
            View appItemH = parentLayout != null ? parentLayout.getChildAt(i) : null;
            if (i - 1 < dataSize) {
                if (appItemH != null) {
                    appItemH.setVisibility(View.VISIBLE);
                    bindAppItem(appItemH, data, i - 1);
                }
            } else {
                if (appItemH != null) {
                    appItemH.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.bm_item_category_hori_h5_experience;
    }

    @Override
    public int getItemViewType() {
        return HomeMultipleTypeModel.TYPE_H5_EXPERIENCE;
    }

    private void bindAppItem(View appItemh, HomeMultipleTypeModel data, int index) {
        BmRoundCardImageView iconImg = appItemh.findViewById(R.id.iv_category_hori_app_icon);
        TextView appNameTv = (TextView) appItemh.findViewById(R.id.tv_category_hori_app_name);
        // Without a name view the tile is left as it was, with no listener changes.
        if (appNameTv == null) {
            return;
        }

        AppEntity appEntity = null;
        // The index is always below the list size because convert only calls this for i - 1 <
        // dataSize.
        BmHomeAppInfoEntity bmHomeAppInfoEntity = data.getHomeAppInfoDatas() != null ? data.getHomeAppInfoDatas().get(index) : null;

        if (data.getHomeAppInfoDatas() != null) {
            bmHomeAppInfoEntity = data.getHomeAppInfoDatas().get(index);
            appEntity =  bmHomeAppInfoEntity != null ? bmHomeAppInfoEntity.getApp() : null;
        }

        // With no AppEntity the listener is removed so a tap on a reused tile does nothing, and
        // the name is cleared; the icon is left unchanged.
        if (appEntity == null) {
            appItemh.setOnClickListener(null);
            appNameTv.setText("");
            return;
        }

        if (bmHomeAppInfoEntity != null) {

            // The icon falls back to the f4f4f4 colour resource when the app has no icon URL.
            if (!TextUtils.isEmpty(appEntity.getIcon())) {
                iconImg.setIconImage(appEntity.getIcon());
            } else {
                iconImg.setIconImage(R.color.color_f4f4f4);
            }

            // corner mark image
            iconImg.setTagImage(bmHomeAppInfoEntity.getAppCornerMarks());

            // game name
            if (!TextUtils.isEmpty(appEntity.getName())) {
                // The name is written only when non-empty.
                appNameTv.setText(appEntity.getName());
            }

            AppEntity finalAppEntity = appEntity;
            // The listener captures this bind's app entity and row model, so a later tap uses the
            // values from this bind.
            appItemh.setOnClickListener(v -> onAppItemClick(finalAppEntity,this, data,v));
        }
    }

    /**
     * Logs a tracking event with the model's statistics type plus a fixed escaped suffix when the
     * app has a name. It then opens the app's jump URL with its id and the h5_game_page flag in a
     * Bundle.
     */
    public static final void onAppItemClick(@NotNull AppEntity entity, @NotNull CategoryHoriExperienceProvider this$0, @NotNull HomeMultipleTypeModel data, View v) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(data, "$data");
        String name = entity.getName();
        if (null != name) {
            EventTracker.Companion.trackEventWithLabel(this$0.getContext(),data.getStatisticsType() +  "_\u8fdb\u5165\u5e94\u7528\u8be6\u60c5", name);
        }
        Bundle bundle = new Bundle();
        bundle.putString("appId",String.valueOf(entity.getId()));
        bundle.putString("h5_game_page", "h5_game_page");
        JumpRouter.openJumpUrl(this$0.getContext(), entity.getJumpUrl(),bundle);
    }
}
