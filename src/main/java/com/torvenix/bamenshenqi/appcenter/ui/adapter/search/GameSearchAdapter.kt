/*
 * Binds game search results into a list whose rows each show an app summary, a download, H5-play
 * or subscription button, and an optional nested list of history versions. convert records each
 * app's adapter position in positionMap and registers every history-version adapter in adapterMap.
 * Outside download updates then go through onAppInfoUpdate or refreshProgress, which use those
 * maps to redraw just the affected row or history item. The payload overload of convert applies
 * such updates to the button alone. searchCode and pageTag are read at bind time, so they only
 * affect rows bound after they are set.
 */
package com.torvenix.bamenshenqi.appcenter.ui.adapter.search

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.bamenshenqi.appcenter.R
import com.torvenix.bamenshenqi.appcenter.ui.adapter.AppHistoryVersionAdapter
import com.torvenix.bamenshenqi.appcenter.ui.view.modappinfo.BmAppInfoItemView
import com.torvenix.bamenshenqi.basecommons.bean.AppInfoEntity
import com.torvenix.bamenshenqi.basecommons.bean.NewAppSubscription
import com.torvenix.bamenshenqi.basecommons.weight.BmDetailProgressNewButton
import com.torvenix.downframework.data.entity.AppInfo

import app.permission.StoragePermission
import app.common.EventTracker
import app.common.JumpRouter
import app.common.RouterHelper
import app.common.ToastUtils
import app.tabs.ViewClickListener
import app.config.AppConfig
import app.download.task.DownloadInfo
import app.event.AppInfoStickyEvent
import app.download.install.AppInstallHelper
import app.download.install.DownloadInstaller
import app.download.install.PackageUtils

import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.ConcurrentHashMap

import org.greenrobot.eventbus.EventBus

/**
 * @name GameSearchAdapter
 * @description 游戏搜索适配器
 */
class GameSearchAdapter(data: MutableList<AppInfoEntity>?) : BaseQuickAdapter<AppInfoEntity, BaseViewHolder>(R.layout.item_game_search, data), LoadMoreModule {

    /**
     * The value "searchH5Game" makes every row use the H5 play button and count as an H5 game.
     */
    private var searchCode: String? = null  // 页面来源
    /**
     * Prefixes the tracking event keys and is handed to each history-version adapter; when null,
     * the key text starts with "null".
     */
    private var pageTag: String? = null
    private var historyAdapter: AppHistoryVersionAdapter? = null  // 历史版本

    /**
     * Maps app id to adapter position, meaning data index plus headerLayoutCount. It is filled
     * during binding, so it only knows rows that have been bound.
     */
    private val positionMap: ConcurrentHashMap<Long, Int> = ConcurrentHashMap()

    /**
     * Maps an app id, or AppConfig.DEFAULT_APP_ID, to that row's history-version adapter. Each
     * rebind of a row replaces its entry.
     */
    private val adapterMap: HashMap<Int, BaseQuickAdapter<AppInfoEntity, BaseViewHolder>> = HashMap()

    // 订阅回调
    var subscriptionListener: ((String?, String?, NewAppSubscription?, Int) -> Unit)? = null

    /**
     * convert reads this on every bind, so changing it affects only rows bound afterwards.
     */
    fun setSearchCode(code: String) {
        searchCode = code
    }

    fun setPageTag(tag: String?) {
        pageTag = tag
    }

    // 接收下载更新事件
    fun onAppInfoUpdate(mAppInfo: AppInfo?) {
        // Apps that were never bound have no entry and are ignored here.
        if (mAppInfo != null && positionMap.containsKey(mAppInfo.appid)) {
            val positionMapAppInfo = positionMap[mAppInfo.appid]
            // For these two status values the whole list is redrawn instead of a single row.
            if (mAppInfo.state == -1 || mAppInfo.appstatus == 2) {
                notifyDataSetChanged()
            } else if (data.getOrNull((positionMapAppInfo ?: 0) - headerLayoutCount)?.app?.id?.toLong() == mAppInfo.appid) {
                // Passing the AppInfo as payload routes this to the payload convert, which only
                // updates the button.
                notifyItemChanged(positionMapAppInfo ?: 0, mAppInfo)
            }
        }
        // 历史版本下载更新
        if (mAppInfo != null && adapterMap.containsKey(mAppInfo.identification)) {
            val versionAdapter = adapterMap[mAppInfo.identification]
            if (versionAdapter is AppHistoryVersionAdapter) {
                versionAdapter.refreshItem(mAppInfo)
            }
        }
    }

    // 刷新下载进度
    fun refreshProgress(mAppInfo: AppInfo?) {
        if (mAppInfo != null && positionMap.containsKey(mAppInfo.appid)) {
            val positionMapAppInfo = positionMap[mAppInfo.appid] ?: 0
            // Same stale-position guard as onAppInfoUpdate, but there is no full-list fallback
            // here.
            if (data.getOrNull(positionMapAppInfo - headerLayoutCount)?.app?.id?.toLong() == mAppInfo.appid) notifyItemChanged(positionMapAppInfo, mAppInfo)
        }
        if (mAppInfo != null && adapterMap.containsKey(mAppInfo.identification)) {
            val versionAdapter = adapterMap[mAppInfo.identification]
            if (versionAdapter is AppHistoryVersionAdapter) {
                versionAdapter.refreshItem(mAppInfo)
            }
        }
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    override fun convert(holder: BaseViewHolder, item: AppInfoEntity) {
        // Handle app info view
        val position = data.indexOf(item)
        // Stores position plus headerLayoutCount so it can be used directly with
        // notifyItemChanged.
        if (position < data.size) {
            val entity = data[position]
            if (entity.app != null) {
                positionMap[entity.app?.id!!.toLong()] = position + headerLayoutCount
            }
        }

        val itemView = holder.getViewOrNull<BmAppInfoItemView>(R.id.itemview)
        itemView?.priorityDisplay = true
        itemView?.bind(item, isH5Game(item))

        val downloadButton = holder.getViewOrNull<BmDetailProgressNewButton>(R.id.bpb_item_down)
        val downloadLayout = holder.getViewOrNull<LinearLayout>(R.id.download_layout)
        bindHistoryVersions(item, holder)
        // In H5 search mode the H5 button is bound even when the entity has an Android package.
        if (TextUtils.equals(searchCode, "searchH5Game")) {
            if (downloadButton != null && downloadLayout != null) {
                bindH5DownloadButton(downloadLayout, downloadButton, item)
            }
        } else {
            if (downloadButton != null && downloadLayout != null) {
                searchDownloadButton(downloadButton, item, downloadLayout)
            }
        }

        // Rows without an app get no click handler on the summary area.
        if (item.app != null) {
            holder.getViewOrNull<View>(R.id.constraint_layout)?.setOnClickListener(object : ViewClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    openAppDetail(item, isH5Game(item))
                }
            })
        }

    }

    private fun bindHistoryVersions(entity: AppInfoEntity, holder: BaseViewHolder) {
        // A null or empty appResultList takes the else branch and hides the whole history section.
        if (entity.appResultList?.size ?: 0 > 0) {
            holder.setGone(R.id.view_line, true)
            holder.setGone(R.id.ll_history_version, false)
            val recyclerView = holder.getView<RecyclerView>(R.id.recycle_view)
            recyclerView.layoutManager = LinearLayoutManager(context)
            recyclerView.setHasFixedSize(false)
            recyclerView.isNestedScrollingEnabled = false

            val appPriority = entity.app?.id ?: AppConfig.DEFAULT_APP_ID
            // A new adapter is built on every bind, so the historyAdapter field only refers to the
            // most recently bound row's adapter.
            historyAdapter = AppHistoryVersionAdapter(null, pageTag, searchCode, appPriority)
            adapterMap[appPriority] = historyAdapter as BaseQuickAdapter<AppInfoEntity, BaseViewHolder>
            recyclerView.adapter = historyAdapter

            entity.appResultList?.let {
                // Copies the list so the nested adapter does not hold the entity's own list.
                val listData = ArrayList<AppInfoEntity>()
                listData.addAll(it)
                historyAdapter?.setNewInstance(listData)
            }

            // 默认展开
            if (entity.flag) {
                holder.setText(R.id.tv_historical_version_number, "收起")
                holder.setImageDrawable(R.id.iv_arrow, ContextCompat.getDrawable(context, R.drawable.task_date_top_arrow))
                holder.setGone(R.id.view_line, false)
                recyclerView.visibility = View.VISIBLE
            } else {
                holder.setText(R.id.tv_historical_version_number, "查看历史版本(${entity.appResultList?.size})")
                holder.setImageDrawable(R.id.iv_arrow, ContextCompat.getDrawable(context, R.drawable.task_date_bottom_arrow))
                holder.setGone(R.id.view_line, true)
                recyclerView.visibility = View.GONE

            }

        } else {
            // Without history the divider stays visible and both the header and the list are
            // hidden.
            holder.setGone(R.id.view_line, false)
            holder.setGone(R.id.ll_history_version, true)
            holder.setGone(R.id.recycle_view, true)
        }
    }

    override fun convert(holder: BaseViewHolder, item: AppInfoEntity, payloads: List<Any>) {
        super.convert(holder, item, payloads)
        // When payloads is empty, nothing runs here beyond the super call.
        if (payloads.isNotEmpty()) {
            val payload = payloads[0]
            // Only the first payload is read; an AppInfo refreshes the button's progress and state
            // without rebinding the rest of the row.
            if (payload is AppInfo) {
                val downloadButton = holder.getViewOrNull<BmDetailProgressNewButton>(R.id.bpb_item_down)
                downloadButton?.updateProgress(payload.progress)
                downloadButton?.updateInfo(payload)
            } else {
                super.convert(holder, item, payloads)
            }
        }
    }

    // 是否为H5游戏
    private fun isH5Game(entity: AppInfoEntity): Boolean {
        // True for an app that has no Android package but has an H5 package with a non-empty play
        // URL. Otherwise it is true only in H5 search mode.
        if (entity.app != null && entity.androidPackage == null && entity.appPackageH5 != null && !TextUtils.isEmpty(
                entity.appPackageH5?.playSwitchDownloadUrl
            )
        ) {
            return true
        }

        return TextUtils.equals(searchCode, "searchH5Game")
    }

    // 绑定下载
    private fun searchDownloadButton(
        downloadButton: BmDetailProgressNewButton,
        entity: AppInfoEntity,
        downloadLayout: LinearLayout,
    ) {
        // Three cases are handled: a downloadable Android package, a subscription-only entry, or
        // an H5-playable entry. Anything else leaves the layout INVISIBLE, so it still takes up
        // space.
        if (entity.app != null && entity.androidPackage != null) {
            downloadLayout.visibility = View.VISIBLE
            // Each DownloadInfo slot is filled from the app field shown here, and
            // buildDetailAppInfo receives only this object, so keep these pairings together.
            val downloadInfo = DownloadInfo()
            downloadInfo.packageEntity = entity.androidPackage
            downloadInfo.filePath = entity.app?.name
            downloadInfo.fileName = entity.app?.masterName
            downloadInfo.savePath = entity.app?.nameSuffix
            downloadInfo.versionName = entity.app?.icon
            downloadInfo.errorCode = entity.app?.startMode ?: 0
            downloadInfo.status = entity.app?.categoryId ?: 0
            downloadInfo.type = entity.app?.ageRating ?: 0
            // title becomes "1" when either speedMode or startMode equals MODE_ON, and "0"
            // otherwise.
            val isGs = entity.app?.speedMode == AppConfig.MODE_ON || entity.app?.startMode == AppConfig.MODE_ON
            downloadInfo.title = if (isGs) "1" else "0"

            val info = DownloadInstaller.buildDetailAppInfo(downloadInfo)
            info.setSpeedMode(entity.app?.speedMode == AppConfig.MODE_ON)

            // Status is refreshed from the device before the next line picks between the subscribe
            // and download buttons.
            AppInstallHelper.updateAppStatus(context, info, false)
            // A subscription entry only replaces the download button while appstatus is 0.
            if (info.appstatus == 0 && entity.newAppSubscription != null) {
                bindSubscribeButton(downloadButton, entity)
            } else {
                downloadButton.setType("blue")
                downloadButton.updateProgress(info.progress)
                downloadButton.updateInfo(info)
                // 处理下载
                downloadButton.setOnButtonListener(object : ViewClickListener() {
                    override fun onNoDoubleClick(v: View?) {
                        // When status 2 is recorded but the package is not on the device, the user
                        // is told, status is reset to 0, and a sticky event carries the new state
                        // to listeners.
                        if (info.appstatus == 2 && !PackageUtils.isInstalled(context, info.apppackagename)) {
                            ToastUtils.showToast(context, "发现您已经卸载该应用，请重新安装")
                            info.appstatus = 0
                            EventBus.getDefault()
                                .postSticky(AppInfoStickyEvent(info))
                        } else {
                            // Tracking and the download start only run inside the callback given
                            // to requestAllFilesAccess.
                            StoragePermission.requestAllFilesAccess(context, { trackDownloadClick(entity, info, downloadButton) })
                        }
                    }
                })
            }
        } else {
            if (entity.newAppSubscription != null) {
                downloadLayout.visibility = View.VISIBLE
                bindSubscribeButton(downloadButton, entity)
            } else {
                // Same H5-playable test as isH5Game, but without the search-mode fallback.
                if (entity.app != null && entity.androidPackage == null && entity.appPackageH5 != null && !TextUtils.isEmpty(
                        entity.appPackageH5?.playSwitchDownloadUrl
                    )
                ) {
                    bindH5DownloadButton(downloadLayout, downloadButton, entity)
                } else {
                    downloadLayout.visibility = View.INVISIBLE
                }

            }
        }

        // Gives the layout a click listener that does nothing, so a tap on it is consumed by that
        // view.
        downloadLayout.setOnClickListener(this@GameSearchAdapter::emptyClickListener)
    }

    // 绑定H5游戏针对搜索为h5的下载
    private fun bindH5DownloadButton(
        downloadLayout: LinearLayout,
        downloadButton: BmDetailProgressNewButton,
        entity: AppInfoEntity,
    ) {
        downloadLayout.visibility = View.VISIBLE
        val info = AppInfo()
        // A missing app gives id 0, which the click handler also passes as its fallback.
        info.appid = if (entity.app != null) entity.app!!.id.toLong() else 0
        // Status 4 is the state the button shows for H5 play in this adapter.
        info.appstatus = 4
        downloadButton.updateInfo(info)
        downloadButton.setOnButtonListener(object : ViewClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // Opens the H5 play URL in a web view tagged with the app id.
                JumpRouter.openWebViewWithId(context, entity.appPackageH5?.playSwitchDownloadUrl, entity.app?.id?.toLong() ?: 0, "")
            }
        })
    }

    // 绑定预约
    private fun bindSubscribeButton(downloadButton: BmDetailProgressNewButton, entity: AppInfoEntity) {
        val info = AppInfo()
        info.appid = if (entity.app != null) entity.app!!.id.toLong() else 0
        // A subscription state of 1 shows status 6; every other case, including a missing
        // subscription, shows 5.
        if (entity.newAppSubscription != null && entity.newAppSubscription!!.state == 1) {
            info.appstatus = 6
        } else {
            info.appstatus = 5
        }
        downloadButton.updateInfo(info)
        downloadButton.setOnButtonListener(object : ViewClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // Reports the id as a string together with the current row position. The adapter
                // itself does not change subscription state.
                subscriptionListener?.invoke(
                    info.appid.toString(), entity.app?.name, entity.newAppSubscription, getItemPosition(entity)
                )
            }
        })
    }

    private fun trackDownloadClick(
        entity: AppInfoEntity?,
        info: AppInfo,
        downloadButton: BmDetailProgressNewButton,
    ) {
        // For example, with pageTag "search" the key is "search_点击下载", sent with the app name or
        // an empty string.
        val trackingKey = "${pageTag}_点击下载"
        EventTracker.trackEventWithParam(context, trackingKey, entity?.app?.name ?: "")

        // The entity's jumpUrl goes along with the download request.
        DownloadInstaller.startDownload(context, info, downloadButton, entity?.jumpUrl)
    }

    private fun openAppDetail(entity: AppInfoEntity, h5Page: Boolean) {
        val trackingKey = "${pageTag}_进应用详情"
        EventTracker.trackEventWithParam(context, trackingKey, entity.app?.name ?: "")
        // Without a jumpUrl the detail route is opened directly; otherwise the jumpUrl is
        // followed. Both bundles carry appId and, for H5 games, the h5_game_page flag.
        if (TextUtils.isEmpty(entity.app?.jumpUrl)) {
            val bundle = Bundle()
            if (h5Page) {
                bundle.putString("h5_game_page", "h5_game_page")
            }
            bundle.putString("appId", "${entity.app?.id}")
            RouterHelper.navigate(bundle, "/appCenter/BmAppDetailActivity")
        } else {
            val bundle = Bundle()
            bundle.putString("appId", "${entity.app?.id}")
            if (h5Page) {
                bundle.putString("h5_game_page", "h5_game_page")
            }
            JumpRouter.openJumpUrl(context, entity.app?.jumpUrl, bundle)
        }
    }

    /**
     * Used as the download layout's click handler; it does nothing when called.
     */
    private fun emptyClickListener(v: View) {
    }

}
