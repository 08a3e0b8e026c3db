/*
 * Binds a home row of H5 games shown in a fixed set of child views inside one layout, with an
 * optional title bar above them. convert first fills the title bar from the first title entry. It
 * then walks the layout's children, binding child i to app i and hiding every child that has no
 * app. Title-bar clicks, app clicks and play-button clicks each go through JumpRouter; the title
 * and app clicks also log an event keyed by the row's statistics type, while a play click opens a
 * web view only when the H5 package passes the check.
 */
package app.homepage.provider;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.bamenshenqi.appcenter.R;
import com.torvenix.bamenshenqi.appcenter.data.bean.home.BmHomeAppInfoEntity;
import com.torvenix.bamenshenqi.appcenter.data.bean.home.BmHomeTitleInfoEntity;
import com.torvenix.bamenshenqi.appcenter.data.bean.homepage.HomeMultipleTypeModel;
import com.torvenix.bamenshenqi.basecommons.bean.AppEntity;
import com.torvenix.bamenshenqi.basecommons.bean.AppPackageHEntity;
import com.torvenix.bamenshenqi.basecommons.view.BmRoundCardImageView;

import app.common.EventTracker;
import app.common.JumpRouter;
import app.download.task.ListUtils;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * @Description: 游戏分类模板
 */
public final class CategoryHoriProvider extends BaseItemProvider<HomeMultipleTypeModel> {
    @Override
    public int getItemViewType() {
        // The adapter routes rows with view type 323 to this provider.
        return 323;
    }

    @Override
    public int getLayoutId() {
        return R.layout.bm_item_category_hori_h5_keyword;
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, @Nullable HomeMultipleTypeModel item) {
        // These views are fetched with getViewOrNull, so a layout that lacks one of them skips the
        // matching steps instead of throwing.
        LinearLayout parentLayout = helper.getViewOrNull(R.id.parentLayout);
        RelativeLayout titleView = helper.getViewOrNull(R.id.rl_home_template_title_container);
        TextView titleTV = helper.getViewOrNull(R.id.tv_home_template_title);

        if (item == null) {
            return;
        }

        // The title bar is bound before the app list is checked, so a row with a title but no app
        // list still shows its title.
        bindTitleBar(titleView,titleTV, item);
        int listSize;
        if (item.getHomeAppInfoDatas() != null) {
            List<BmHomeAppInfoEntity> appInfos = item.getHomeAppInfoDatas();
            listSize = appInfos != null ? appInfos.size() : 0;
        } else {
            return;
        }

        // The number of slots comes from the layout, not the data. With four children and two
        // apps, children 0 and 1 are shown and bound, and children 2 and 3 are hidden. Apps beyond
        // the child count are not shown.
        int childrenCount = parentLayout != null ? parentLayout.getChildCount() : 0;
        for (int i = 0; i < childrenCount; i++) {
            View childAt = parentLayout != null ? parentLayout.getChildAt(i) : null;
            if (i < listSize) {
                if (childAt != null) {
                    // Visibility is reset here because a recycled child may have been hidden by an
                    // earlier bind, including by bindAppItem when its app was missing.
                    childAt.setVisibility(View.VISIBLE);
                    BmHomeAppInfoEntity appItemData;
                    List<BmHomeAppInfoEntity> homeAppInfoDatas = item.getHomeAppInfoDatas();
                    if (homeAppInfoDatas != null) {
                        appItemData = homeAppInfoDatas.get(i);
                    } else {
                        appItemData = null;
                    }
                    bindAppItem(childAt, item,appItemData);
                }

            } else {
                if (childAt != null) {
                    childAt.setVisibility(View.GONE);
                }
            }
        }

    }

    /**
     * Shows the bar only when the model's title has at least one data entry; the first entry
     * supplies the text, and through onTitleBarClick, the link.
     */
    private void bindTitleBar(RelativeLayout titleBar, TextView titleTextView, HomeMultipleTypeModel data) {
        int listSize;
        if (data.getTitle() != null) {
            BmHomeTitleInfoEntity titleInfo = data.getTitle();
            // listSize is the number of title entries, or zero when the title or its list is null.
            listSize = (titleInfo != null ? titleInfo. getData() : null) != null
                    ? (data. getTitle() != null &&  data.getTitle().getData() != null ? data. getTitle().getData().size() : 0) : 0;
        } else {
            listSize = 0;
        }

        if (listSize <= 0) {
            if (titleBar != null) {
                titleBar.setVisibility(View.GONE);
            }
            return;
        }
        if (titleBar != null) {
            titleBar.setVisibility(View.VISIBLE);
        }

        BmHomeTitleInfoEntity titleInfo = data.getTitle();
        String titleString = null;

        if (titleInfo != null) {
            List<BmHomeTitleInfoEntity.DataBean> titleData = titleInfo. getData();
            if (titleData != null) {
               BmHomeTitleInfoEntity.DataBean titleBean = titleData. get(0);
               if (titleBean != null) {
                   titleString = titleBean. getLeftTitle();
               }
            }
        }

        if (!TextUtils.isEmpty(titleString)) {

            if (titleTextView != null) {
                titleTextView.setText(titleString);
            }

        } else {
            if (titleTextView != null) {
                // Setting an empty string keeps a recycled view from showing the previous row's
                // title.
                titleTextView.setText("");
            }
        }

        if (titleBar != null) {
            // The title is copied into a final local so the lambda can capture it. The listener is
            // reinstalled on each bind with this row's model and title.
            String clickTitle = titleString;
            titleBar.setOnClickListener(it -> onTitleBarClick(data,clickTitle,this,it));
        }
    }

    /**
     * Reads the jump URL, data id and filter from the first title entry; bindTitleBar attaches
     * this listener only after seeing at least one entry.
     */
    private static void onTitleBarClick(HomeMultipleTypeModel data, String currentTitle, CategoryHoriProvider categoryHoriProvider, View view) {

        BmHomeTitleInfoEntity titleInfo = data.getTitle();
        String jumpUrl = null;
        Integer dataId = null;
        String filter = null;

        if (titleInfo != null){
            List<BmHomeTitleInfoEntity.DataBean> titleData = titleInfo. getData();
            if (titleData != null){
                BmHomeTitleInfoEntity.DataBean titleBean = titleData.get(0);
                if (titleBean != null){
                    jumpUrl = titleBean. getJumpUrl();
                }
            }
        }


        BmHomeTitleInfoEntity titleInfo1 = data.getTitle();
        if (titleInfo1 != null){
            List<BmHomeTitleInfoEntity.DataBean> titleData = titleInfo1. getData();
            if (titleData != null){
                BmHomeTitleInfoEntity.DataBean titleBean = titleData.get(0);
                if (titleBean != null){
                    dataId = titleBean. getDataId();
                }
            }
        }

        BmHomeTitleInfoEntity titleInfo2 = data.getTitle();
        if (titleInfo2 != null){
            List<BmHomeTitleInfoEntity.DataBean> titleData = titleInfo2. getData();
            if (titleData != null){
                BmHomeTitleInfoEntity.DataBean titleBean = titleData.get(0);
                if (titleBean != null){
                    filter = titleBean. getFilter();
                }
            }
        }

        // The event is labelled with the displayed title and is skipped when that title is null.
        if (currentTitle != null) {
            EventTracker.Companion.trackEventWithLabel(categoryHoriProvider.getContext(),data.getStatisticsType()+"_更多", currentTitle);
        }

        Bundle bundle = new Bundle();
        bundle.putString("title", currentTitle);
        // The data id is added only when present, while the title and filter are put even when
        // they are null.
        if (dataId != null) {
            bundle.putInt("manage_dataid", dataId);
        }
        bundle.putString("jump_common_list_filter", filter);
        JumpRouter.openJumpUrl(categoryHoriProvider.getContext(), jumpUrl, bundle);
    }


    /**
     * Binds one slot: corner marks, icon, name and both click listeners. A null entry returns and
     * leaves the slot as the previous bind left it; an entry without an app hides the slot.
     */
    private void bindAppItem(View childContainer, HomeMultipleTypeModel data,BmHomeAppInfoEntity appItemData) {
        BmRoundCardImageView appIcon = (BmRoundCardImageView) childContainer.findViewById(R.id.iv_category_hori_app_icon);
        TextView appName = (TextView) childContainer.findViewById(R.id.tv_category_hori_app_name);
        TextView playBtn = (TextView) childContainer.findViewById(R.id.tv_item_play);

        if (appItemData == null) {
            return;
        }

        AppPackageHEntity appPackageH5 = appItemData.getAppPackageH5();

        appIcon.setTagImage(appItemData.getAppCornerMarks());

        AppEntity appEntity = appItemData.getApp();
        if (appEntity != null) {
            // An empty icon URL falls back to a plain colour resource, so a reused view does not
            // keep its old icon.
            if (!TextUtils.isEmpty(appEntity.getIcon())) {
                appIcon.setIconImage(appEntity.getIcon());
            } else {
                appIcon.setIconImage(R.color.color_f4f4f4);
            }

            // An empty name clears the text from an earlier bind.
            if (!TextUtils.isEmpty(appEntity.getName())) {
                appName.setText(appEntity.getName());
            } else {
                appName.setText("");
            }

            // Both listeners are replaced on every bind, so a reused slot acts on this bind's app.
            childContainer.setOnClickListener(it -> onAppItemClick(appEntity,this,data,it));

            playBtn.setOnClickListener(it -> onPlayButtonClick(appPackageH5,this,appEntity,it));
        } else {
            childContainer.setVisibility(View.GONE);
        }

    }


    /**
     * The web view opens only when ListUtils accepts the package and the package has a non-empty
     * play URL; otherwise the click does nothing.
     */
    private static void onPlayButtonClick(AppPackageHEntity appPackageH5, CategoryHoriProvider categoryHoriProvider, AppEntity appEntity, View it) {

        boolean invalidPackage = ListUtils.INSTANCE.isInvalidPackage(appPackageH5);

        if (!invalidPackage && !TextUtils.isEmpty(appPackageH5 != null ? appPackageH5.getPlaySwitchDownloadUrl() : null)) {
            JumpRouter.INSTANCE.openWebViewWithId(categoryHoriProvider.getContext(),appPackageH5 != null ? appPackageH5.getPlaySwitchDownloadUrl() : null,appEntity.getId(),new String[0]);
        }

    }
    /**
     * Logs the entry event when the app has a name, then opens the app's jump URL with its id as a
     * string plus an h5 page marker.
     */
    private static void onAppItemClick(AppEntity appEntity, CategoryHoriProvider categoryHoriProvider, HomeMultipleTypeModel data, View it) {
        String name = appEntity.getName();
        if (name != null) {
            EventTracker.Companion.trackEventWithLabel(categoryHoriProvider.getContext(), data.getStatisticsType() + "_进入应用详情", name);
        }

        Bundle bundle = new Bundle();
        bundle.putString("appId", String.valueOf(appEntity.getId()));
        bundle.putString("h5_game_page", "h5_game_page");
        JumpRouter.openJumpUrl(categoryHoriProvider.getContext(), appEntity.getJumpUrl(), bundle);
    }


}
