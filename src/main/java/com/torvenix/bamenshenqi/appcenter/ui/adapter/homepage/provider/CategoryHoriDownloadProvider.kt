/*
 * Binds a home-page row of horizontal app items that each carry a download button, and refreshes
 * their progress on partial updates. The full convert shows one child per data entry and hides the
 * rest, records in the shared mDownloadPositionMap which adapter position holds each app id, and
 * has bindAppItem wire each child's detail click and download handling. appItemViews maps app id
 * to the child showing it, so the payload convert can push an AppInfo's progress straight to the
 * matching view without rebinding the row.
 */
package com.torvenix.bamenshenqi.appcenter.ui.adapter.homepage.provider

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.bamenshenqi.appcenter.R
import com.torvenix.bamenshenqi.appcenter.data.bean.homepage.HomeMultipleTypeModel
import com.torvenix.bamenshenqi.appcenter.ui.view.homepage.item.BmRecommendAppItemH
import com.torvenix.downframework.data.entity.AppInfo
import app.common.EventTracker
import app.common.JumpRouter
import app.common.ToastUtils
import app.config.AppConfig
import app.download.task.DownloadInfo
import app.download.install.AppInstallHelper
import app.download.install.DownloadInstaller
import app.download.install.PackageUtils
import app.permission.StoragePermission
import app.tabs.ViewClickListener
import app.event.AppInfoStickyEvent
import org.greenrobot.eventbus.EventBus
import java.util.concurrent.ConcurrentHashMap

/**
 * This provider only writes into mDownloadPositionMap, storing app id as a Long mapped to the
 * row's adapter position.
 */
class CategoryHoriDownloadProvider(private val mDownloadPositionMap: ConcurrentHashMap<Long, Int>) : BaseItemProvider<HomeMultipleTypeModel>() {


    /**
     * Keyed by app id; bindAppItem clears a view's old entries before re-adding it, so each view
     * sits under at most one id.
     */
    private val appItemViews = ConcurrentHashMap<Long, BmRecommendAppItemH>()



    override val itemViewType: Int
        get() = 303

    override val layoutId: Int
        get() = R.layout.bm_item_recommend_new


    override fun convert(helper: BaseViewHolder, model: HomeMultipleTypeModel) {
        val parentLayout: LinearLayout? = helper.getViewOrNull(R.id.parentLayout)
        if (model?.homeAppInfoDatas == null) return

        //可见child数量受接口返回的homeAppInfoDatas大小有关
        val dataSize = model.homeAppInfoDatas?.size ?: 0

        val count = parentLayout?.childCount ?: 0
        for (i in 0 until count) {
            val child: View? = parentLayout?.getChildAt(i)
            // Example: five children and three entries bind and show children 0–2, and hide
            // children 3–4.
            if (i < dataSize) {
                if(child != null){
                    child.visibility = View.VISIBLE
                    val appTemp = model.homeAppInfoDatas?.get(i)?.app
                    // If the same app id appears in several rows, the last bound row's position
                    // wins.
                    appTemp?.let { mDownloadPositionMap.put(it.id.toLong(), helper.adapterPosition)}
                    bindAppItem(parentLayout, model, i)
                }
            } else {
                child?.visibility = View.GONE
            }
        }
    }

    override fun convert(
        helper: BaseViewHolder,
        model: HomeMultipleTypeModel,
        payloads: List<Any>
    ) {
        super.convert(helper, model, payloads)
        try {
            // Only the first payload is used; a payload that is not an AppInfo is swallowed by the
            // ClassCastException catch and leaves the row unchanged.
            val progress = payloads[0] as AppInfo
            updateDownloadProgress(progress)
        } catch (e: ClassCastException) {
        } catch (e: NullPointerException) {
        }
    }

    /**
     * 填充每一个child数据
     */
    private fun bindAppItem(parentLayout: LinearLayout?, model: HomeMultipleTypeModel, index: Int) {
        val itemView = parentLayout?.getChildAt(index)
        // Every child of parentLayout must be a BmRecommendAppItemH, or this cast throws.
        val appItem = itemView as BmRecommendAppItemH
        // A recycled view may have shown another app, and without this its old id's progress
        // updates would still land on it.
        appItemViews.values.removeAll { it === appItem }
        appItem.setDownBtn("3")     //3 横排带下载按钮
        val top = model.homeAppInfoDatas?.get(index)
        val app = model.homeAppInfoDatas?.get(index)?.app
        val app_package = model.homeAppInfoDatas?.get(index)?.androidPackage
        // Entries missing either app or package hide the button and are never put in appItemViews,
        // so they get no progress updates.
        if (app != null && app_package != null) {
            val downInfo = DownloadInfo().apply {
                packageEntity = app_package
                filePath = app.name
                fileName = app.masterName
                savePath = app.nameSuffix
                versionName = app.icon
                status = app.categoryId
                type = app.ageRating
                // title is "1" when either the speed or start mode equals AppConfig.PRIORITY_Q,
                // otherwise "0".
                title = if (app.speedMode == AppConfig.PRIORITY_Q || app.startMode == AppConfig.PRIORITY_Q) "1" else "0"
            }
            val info = DownloadInstaller.buildDetailAppInfo(downInfo)
            // Status is refreshed before the click handler and the progress display read info.
            AppInstallHelper.updateAppStatus(context, info, false)

            appItem.setOnButtonListener(object : ViewClickListener() {
                override fun onNoDoubleClick(v: View) {
                    // A status of 2 while the package is no longer installed is treated as
                    // uninstalled: the status is reset to 0, a sticky event is posted, and no
                    // download starts.
                    if (info.appstatus == 2 && !PackageUtils.isInstalled(
                                context,
                                info.apppackagename
                            )) {
                        ToastUtils.showToast(context, "发现您已经卸载该应用，请重新安装")
                        info.appstatus = 0
                        EventBus.getDefault().postSticky(AppInfoStickyEvent(info))
                        return
                    }
                    // The tracking event and the download run only inside the callback passed to
                    // the storage permission request.
                    StoragePermission.requestAllFilesAccess(context, {
                        // 自定义事件-应用下载
                        app.name?.let {
                            EventTracker.trackEventWithParam(context, "横排带下载_点击下载", it)
                        }
                        DownloadInstaller.startDownload(context, info, appItem.getBtn(), app.jumpUrl)
                    })
                }
            })

            // Registering here lets later payload updates for this app id reach this view.
            appItemViews[info.appid] = appItem
            appItem.updateProgress(info.progress)
            appItem.bindAppInfo(info)
        } else {
            appItem.btn.visibility = View.GONE
        }
        // Icon, name and the detail click are set independently of the download branch and need
        // both app and its entry.
        if (app != null && top != null) {
            appItem.setIcon(app.icon)
            appItem.setAppCornerMark(top.appCornerMarks)
            appItem.setName(app.name)
            appItem.setOnClickListener {
                app.name?.let { name ->
                    // 自定义事件-应用列表点击
                    EventTracker.trackEventWithParam(context, model.statisticsType + "_进入应用详情", name)
                }

                val bundle = Bundle()
                // The app id is passed as a string under "appId" to the jump URL.
                bundle.putString("appId", app.id.toString())
                JumpRouter.openJumpUrl(context, app.jumpUrl, bundle)
            }
        }
    }

    private fun updateDownloadProgress(info: AppInfo?) {
        if (info == null) return
        // Ids not currently shown in a bound view are ignored.
        val appItem = appItemViews[info.appid]
        if (appItem != null) {
            appItem.updateProgress(info.progress)
            appItem.bindAppInfo(info)
        }
    }
}
