/*
 * Binds the vertical category recommendation block of the home list: an optional title row and a
 * column of app rows taken from the model's app list. convert shows or hides the title, then walks
 * the container's children from index 1, pairing child i with app i−1, hiding spare children and
 * recording each app id's adapter position in the shared map. bindAppInfo fills one row and
 * refreshes install status when no download info is attached. Title clicks go to openMoreList and
 * row clicks to openAppDetail; each logs an event and opens a jump URL with a Bundle.
 */
package app.homepage.provider;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.bamenshenqi.appcenter.R;
import com.torvenix.bamenshenqi.appcenter.data.bean.home.BmHomeAppInfoEntity;
import com.torvenix.bamenshenqi.appcenter.data.bean.home.BmHomeTitleInfoEntity;
import com.torvenix.bamenshenqi.appcenter.data.bean.homepage.HomeMultipleTypeModel;
import com.torvenix.bamenshenqi.appcenter.ui.view.homepage.item.BmRecommendAppItemV;
import com.torvenix.bamenshenqi.basecommons.base.BaseApplication;
import com.torvenix.bamenshenqi.basecommons.bean.AppCountEntity;
import com.torvenix.bamenshenqi.basecommons.bean.AppEntity;
import com.torvenix.bamenshenqi.basecommons.bean.AppKeywordsEntity;
import com.torvenix.bamenshenqi.basecommons.bean.AppPackageEntity;
import com.torvenix.bamenshenqi.basecommons.bean.TagsEntity;
import com.torvenix.downframework.data.entity.AppInfo;

import app.download.install.AppInstallHelper;
import app.download.install.DownloadInstaller;
import app.common.EventTracker;
import app.common.JumpRouter;
import app.download.task.DownloadInfo;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import me.jessyan.autosize.utils.AutoSizeUtils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 游戏分类单推荐位的itemProvider(游戏分类,应用分类)
 * @param [mDownloadPositionMap] 下载map，用于保存&管理后端返回数据中的appId和position映射关系
 */
public final class HomeCategoryCommendProvider extends BaseItemProvider<HomeMultipleTypeModel> {

    /**
     * Shared with whoever built this provider: keys are app ids, values are adapter positions;
     * binding the same app again overwrites its entry, and this class never removes entries.
     */
    @NotNull
    public final ConcurrentHashMap<Long, Integer> downloadPositionMap;


    /**
     * 构造方法，实例化时需传入下载map
     * @param [mDownloadPositionMap] 下载map，用于保存&管理后端返回数据中的appId和position映射关系
     */
    public HomeCategoryCommendProvider(@NotNull ConcurrentHashMap<Long, Integer> mDownloadPositionMap) {
        super();
        // The map is kept by reference, so writes made in convert are visible to the caller that
        // passed it in.
        this.downloadPositionMap = mDownloadPositionMap;
    }


    /**
     * 适配器数据操作回调方法，用于设置/赋值数据到各个视图、控件
     * @param [helper] 通过ID获取view并且动态赋值的工具类
     * @param [item] 该itemView对应的ViewModel
     */
    @Override
    public void convert(@NotNull BaseViewHolder helper, @Nullable HomeMultipleTypeModel item) {
        // getViewOrNull returns null when the layout lacks an id, so each later use of these two
        // views is guarded.
        LinearLayout containerView = helper.getViewOrNull(com.torvenix.bamenshenqi.appcenter.R.id.ll_container);
        RelativeLayout titleContainerLayout = helper.getViewOrNull(com.torvenix.bamenshenqi.appcenter.R.id.rl_home_template_title_container);
        // For a null item nothing is changed, so a recycled row keeps whatever it showed before.
        if (item == null) {
            return;
        }

        BmHomeTitleInfoEntity titleEntity = item.getTitle();
        // The title is hidden when the title, its data list, or that list's contents are missing
        // or empty; otherwise entry 0 supplies both the text and the click target.
        if (titleEntity == null || titleEntity.getData() == null || !(item.getTitle() != null && item.getTitle().getData().size() > 0)) {
            if (titleContainerLayout != null) {
                titleContainerLayout.setVisibility(View.GONE);
            }

            if (containerView != null) {
                // Without a title the app column gets a 12dp top padding, converted to pixels with
                // the application context.
                containerView.setPadding(0, AutoSizeUtils.dp2px(BaseApplication.Companion.getBaseApplication(), 12.0F), 0, 0);
            }
        } else {
            if (titleContainerLayout != null) {
                titleContainerLayout.setVisibility(View.VISIBLE);
            }

            // Only index 0 of the title data is read; a null entry gives a null name and so an
            // empty title text.
            BmHomeTitleInfoEntity.DataBean titleDataBean = titleEntity.getData().get(0);
            String tempName = titleDataBean != null ? titleDataBean.getLeftTitle() : null;
            if (!TextUtils.isEmpty(tempName)) {
                helper.setText(com.torvenix.bamenshenqi.appcenter.R.id.tv_home_template_title, tempName);
            } else {
                helper.setText(com.torvenix.bamenshenqi.appcenter.R.id.tv_home_template_title, "");
            }

            if (titleContainerLayout != null) {
                // The lambda captures this item and its name, so a click opens the list for what
                // was bound here, even when the name is null.
                titleContainerLayout.setOnClickListener((view) -> openMoreList(item, tempName, this, view));
            }
        }

        // With a null app list the rows are left exactly as they were.
        if (item.getHomeAppInfoDatas() != null) {
            List<BmHomeAppInfoEntity> itemAppInfos = item.getHomeAppInfoDatas();
            int validItemCount = itemAppInfos != null ? itemAppInfos.size() : 0;
            // A missing container gives a count of 0, so the loop does not run.
            int innerItemCount = containerView != null ? containerView.getChildCount() : 0;

            // Child 0 of the container is skipped and children 1 to n−1 map to app entries 0 to
            // n−2; for example 4 children and 2 apps show children 1 and 2 with apps 0 and 1 and
            // hide child 3.
            for (int innerIndex = 1; innerIndex < innerItemCount; ++innerIndex) {
                View innerItemView = containerView != null ? containerView.getChildAt(innerIndex) : null;
                // A row has data when innerIndex−1 is below the app count; rows past the data are
                // set to GONE rather than removed, so they can be shown again later.
                if (innerIndex - 1 < validItemCount) {
                    if (innerItemView != null) {
                        innerItemView.setVisibility(View.VISIBLE);
                    }

                    List<BmHomeAppInfoEntity> listEntity = item.getHomeAppInfoDatas();
                    // A null list entry gives a null app, so no map entry is written; the row
                    // still becomes visible and bindAppItem then skips it.
                    AppEntity appBean = (listEntity != null ? (BmHomeAppInfoEntity) listEntity.get(innerIndex - 1) : null) != null ? ((BmHomeAppInfoEntity) listEntity.get(innerIndex - 1)).getApp() : null;
                    if (appBean != null) {
                        // The int id is widened to a Long key and mapped to this row's adapter
                        // position, so other code holding the map can find the row by app id.
                        Long appId = (long) appBean.getId();
                        int adapterPosition = helper.getAdapterPosition();
                        this.downloadPositionMap.put(appId, adapterPosition);
                    }

                    if (innerItemView != null) {
                        bindAppItem(innerItemView, item, innerIndex - 1);
                    }
                } else if (innerItemView != null) {
                    innerItemView.setVisibility(View.GONE);
                }
            }
        }

    }

    /**
     * 当前Provider的视图资源id
     */
    @Override
    public int getLayoutId() {
        // convert skips child 0 of ll_container and bindAppItem casts each later child to
        // BmRecommendAppItemV, so the layout must keep that shape.
        return R.layout.bm_item_category_commend_v;
    }


    /**
     * 标题点击：统计并跳转到对应的更多列表
     */
    public static final void openMoreList(@NotNull HomeMultipleTypeModel item, String tempName, @NotNull HomeCategoryCommendProvider provider, @NotNull View view) {
        // Reads title entry 0 three times, once each for the jump URL, the data id and the filter;
        // any missing level leaves that value null.
        BmHomeTitleInfoEntity titleEntity = item.getTitle();
        // 跳转目标
        String jumpUrl;
        List<BmHomeTitleInfoEntity.DataBean> titleData;
        BmHomeTitleInfoEntity.DataBean dataBean;
        // titleData.get(0) expects a non-empty list; convert wires this click only after checking
        // that the size is above 0.
        if (titleEntity != null && (titleData = titleEntity.getData()) != null && (dataBean = titleData.get(0)) != null) {
            jumpUrl = dataBean.getJumpUrl();
        } else {
            jumpUrl = null;
        }

        // 	专题id
        Number manage_dataid;
        titleEntity = item.getTitle();
        if (titleEntity != null && (titleData = titleEntity.getData()) != null && (dataBean = titleData.get(0)) != null) {
            manage_dataid = dataBean.getDataId();
        } else {
            manage_dataid = null;
        }

        // 过滤器
        String jump_common_list_filter = null;
        titleEntity = item.getTitle();
        if (titleEntity != null) {
            titleData = titleEntity.getData();
            if (titleData != null) {
                dataBean = titleData.get(0);
                if (dataBean != null) {
                    jump_common_list_filter = dataBean.getFilter();
                }
            }
        }

        // The more event uses the item's statistics type plus the '_更多' suffix with the title as
        // label, and is skipped for a null title.
        if (tempName != null) {
            EventTracker.Companion.trackEventWithLabel(provider.getContext(), item.getStatisticsType() + "_更多", tempName);
        }

        Bundle bundle = new Bundle();
        bundle.putString("title", tempName);
        // The data id is narrowed to int and written only when present, while the title and filter
        // are written even when null.
        if (manage_dataid != null) {
            bundle.putInt("manage_dataid", manage_dataid.intValue());
        }

        bundle.putString("jump_common_list_filter", jump_common_list_filter);
        // Where the tap leads is decided by the jump URL alone; the Bundle only carries the title,
        // data id and filter along.
        JumpRouter.openJumpUrl(provider.getContext(), jumpUrl, bundle);

    }

    /**
     * 绑定数据（item）
     *
     * @param [itemView] 行局部视图
     * @param [item] 当前父布局ViewModel
     * @param [innerIndex] 行局部下标
     */
    private void bindAppItem(View itemView, HomeMultipleTypeModel item, int innerIndex) {
        // Does nothing for a null entry; otherwise the child is cast to BmRecommendAppItemV, which
        // throws if the layout holds another view type there.
        List itemAppInfos = item.getHomeAppInfoDatas();
        if ((itemAppInfos != null ? (BmHomeAppInfoEntity) itemAppInfos.get(innerIndex) : null) != null) {
            BmRecommendAppItemV appShowView = (BmRecommendAppItemV) itemView;
            List appInfos = item.getHomeAppInfoDatas();
            BmHomeAppInfoEntity appShowInfo = appInfos != null ? (BmHomeAppInfoEntity) appInfos.get(innerIndex) : null;
            // The block's statistics type is passed down so row clicks are logged under it.
            bindAppInfo(appShowView, appShowInfo, item.getStatisticsType());
        }
    }

    /**
     * 绑定数据（app展示数据）
     *
     * @param [appShowView] 展示App列表项数据
     * @param [appShowInfo] 需要统计需要使用bean中的数据
     * @param statisticsType 统计type
     */
    private void bindAppInfo(final BmRecommendAppItemV appShowView, final BmHomeAppInfoEntity appShowInfo, final String statisticsType) {
        String firstTagName = null;
        // Runs only when no download info is attached. A DownloadInfo is built from the app
        // entity and its install state checked; with no app entity, null is passed to
        // checkInstall.
        if ((appShowInfo != null ? appShowInfo.getDownloadAppInfo() : null) == null) {
            AppEntity appEntity;
            AppInfo appInfo;
            if (appShowInfo != null && (appEntity = appShowInfo.getApp()) != null) {
                DownloadInfo downloadInfo = new DownloadInfo();
                downloadInfo.setPackageEntity(appShowInfo.getAndroidPackage());
                AppEntity currentApp = appShowInfo.getApp();
                downloadInfo.setFilePath(currentApp != null ? currentApp.getName() : null);
                currentApp = appShowInfo.getApp();
                downloadInfo.setFileName(currentApp != null ? currentApp.getMasterName() : null);
                currentApp = appShowInfo.getApp();
                downloadInfo.setSavePath(currentApp != null ? currentApp.getNameSuffix() : null);
                currentApp = appShowInfo.getApp();
                downloadInfo.setVersionName(currentApp != null ? currentApp.getIcon() : null);
                // appEntity was null-checked in the condition, so the start mode is read from it
                // directly while the other fields re-read getApp with their own checks.
                downloadInfo.setErrorCode(appEntity.getStartMode());
                currentApp = appShowInfo.getApp();
                downloadInfo.setStatus(currentApp != null ? currentApp.getCategoryId() : 0);
                currentApp = appShowInfo.getApp();
                downloadInfo.setType(currentApp != null ? currentApp.getAgeRating() : 0);
                appInfo = DownloadInstaller.buildDetailAppInfo(downloadInfo);
            } else {
                appInfo = null;
            }
            AppInstallHelper.updateAppStatus(getContext(), appInfo, false);
        }

        // The download button is hidden on every bind, whatever the app's state.
        appShowView.getDownBtn().setVisibility(View.GONE);
        AppEntity appEntity;
        String icon;
        // Each text field falls back to null when the info or its app is missing, and that null
        // goes to the view setter as is.
        if (appShowInfo != null && (appEntity = appShowInfo.getApp()) != null) {
            icon = appEntity.getIcon();
        } else {
            icon = null;
        }
        appShowView.setAppIcon(icon);

        String masterName;
        if (appShowInfo != null && (appEntity = appShowInfo.getApp()) != null) {
            masterName = appEntity.getMasterName();
        } else {
            masterName = null;
        }
        appShowView.setAppName(masterName);

        String nameSuffix;
        if (appShowInfo != null && (appEntity = appShowInfo.getApp()) != null) {
            nameSuffix = appEntity.getNameSuffix();
        } else {
            nameSuffix = null;
        }
        appShowView.setAppLabel(nameSuffix);
        appShowView.setTagImage(appShowInfo != null ? appShowInfo.getAppCornerMarks() : null);

        AppCountEntity appCount;
        int downloadNum;
        // Without a count entity the download count is shown as 0.
        if (appShowInfo != null && (appCount = appShowInfo.getAppCount()) != null) {
            downloadNum = appCount.getDownloadNum();
        } else {
            downloadNum = 0;
        }

        String sizeStr;
        // The size is an empty string when there is no package; a package without a size string
        // passes null.
        if ((appShowInfo != null ? appShowInfo.getAndroidPackage() : null) != null) {
            AppPackageEntity androidPackage = appShowInfo.getAndroidPackage();
            sizeStr = androidPackage != null ? androidPackage.getSizeStr() : null;
        } else {
            sizeStr = "";
        }
        appShowView.setTagAndDownloadInfo(appShowInfo != null ? appShowInfo.getTags() : null, downloadNum, sizeStr);

        String summary;
        // A missing info, app or summary all fall back to an empty summary.
        if (appShowInfo == null || (appEntity = appShowInfo.getApp()) == null || (summary = appEntity.getSummary()) == null) {
            summary = "";
        }

        List<TagsEntity> tags = appShowInfo != null ? appShowInfo.getTags() : null;
        // With at least one tag, the first tag's name is passed as the lead keyword; with none an
        // empty string is passed, while keywords, summary, top tag and category go through either
        // way.
        if (tags != null && tags.size() > 0) {
            List<AppKeywordsEntity> appKeywords = appShowInfo.getAppKeywords();
            List<TagsEntity> tagList = appShowInfo.getTags();
            if (tagList != null) {
                TagsEntity firstTag = tagList.get(0);
                if (firstTag != null) {
                    firstTagName = firstTag.getName();
                }
            }
            appShowView.setKeywords(appKeywords, firstTagName, summary, appShowInfo.getTagAppTop(), appShowInfo.getCategory());
        } else {
            appShowView.setKeywords(appShowInfo != null ? appShowInfo.getAppKeywords() : null, "", summary,
                    appShowInfo != null ? appShowInfo.getTagAppTop() : null, appShowInfo != null ? appShowInfo.getCategory() : null);
        }

        // setOnClickListener replaces any listener left on a recycled row with one capturing this
        // row's info and statistics type.
        appShowView.getParentLayot().setOnClickListener(view -> openAppDetail(appShowInfo, this, statisticsType, view));
    }

    /**
     * 应用点击：统计并跳转到应用详情
     */
    public static final void openAppDetail(BmHomeAppInfoEntity appShowInfo, HomeCategoryCommendProvider provider, String statisticsType, View view) {
        // The detail event is logged only when the app has a name; navigation happens regardless.
        if (appShowInfo != null) {
            AppEntity appEntity = appShowInfo.getApp();
            if (appEntity != null) {
                String appName = appEntity.getName();
                if (appName != null) {
                    EventTracker.Companion.trackEventWithLabel(provider.getContext(), statisticsType + "_进入应用详情", appName);
                }
            }
        }

        Bundle bundle = new Bundle();
        String jumpUrl = null;
        AppEntity appEntity;
        Integer appId;
        if (appShowInfo != null && (appEntity = appShowInfo.getApp()) != null) {
            appId = appEntity.getId();
        } else {
            appId = null;
        }
        // With no app the Integer is null and String.valueOf(Object) writes the text null; an id
        // of 42 is written as 42.
        bundle.putString("appId", String.valueOf(appId));
        Context context = provider.getContext();
        if (appShowInfo != null) {
            AppEntity jumpApp = appShowInfo.getApp();
            if (jumpApp != null) {
                jumpUrl = jumpApp.getJumpUrl();
            }
        }
        // A missing app leaves jumpUrl null, and that null is still passed to JumpRouter.
        JumpRouter.openJumpUrl(context, jumpUrl, bundle);
    }


    @Override
    public int getItemViewType() {
        // The adapter routes items of TYPE_CATEGORY_VERTICAL to this provider.
        return HomeMultipleTypeModel.TYPE_CATEGORY_VERTICAL;
    }
}
