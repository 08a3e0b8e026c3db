/*
 * Shows a list of app version records, each with version text, update notes and a download
 * progress button, and refreshes single rows as download state changes. convert records each
 * record's adapter position (data index plus header count) in positionByAppId, keyed by record id.
 * onDownloadStateChanged and notifyAppItemChanged look that position up and call notifyItemChanged
 * with the AppInfo as payload. The payload convert overload then updates only the progress button
 * instead of rebinding the whole row. A row must have been bound at least once before events can
 * refresh it, because the map is filled only in convert.
 */
package com.torvenix.bamenshenqi.appcenter.ui.adapter

import android.text.TextUtils
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.bamenshenqi.appcenter.R
import com.torvenix.bamenshenqi.appcenter.data.bean.appdetails.AppCurrencyVersionRecordsEntity
import com.torvenix.bamenshenqi.basecommons.weight.BmDetailProgressNewButton
import com.torvenix.downframework.data.entity.AppInfo
import app.config.AppConfig
import app.core.base.data.entity.AppDownloadInfo
import app.download.util.ConvertUtils
import app.download.install.AppInstallHelper
import app.download.install.DownloadInstaller
import app.download.install.PackageUtils
import app.permission.StoragePermission
import app.common.ToastUtils
import app.tabs.ViewClickListener
import app.event.AppInfoStickyEvent
import org.greenrobot.eventbus.EventBus
import java.util.concurrent.ConcurrentHashMap

/**
 * 最新更新列表适配器
 */
class RecentUpdatesAdapter(data: MutableList<AppCurrencyVersionRecordsEntity>?) :
    BaseQuickAdapter<AppCurrencyVersionRecordsEntity, BaseViewHolder>(R.layout.item_recent_update, data) {
    /**
     * 建立 appId -> adapter position 的索引，方便在收到下载状态事件后快速定位 item
     */
    private val positionByAppId = ConcurrentHashMap<Long, Int>()

    override fun convert(holder: BaseViewHolder, item: AppCurrencyVersionRecordsEntity) {
        // 保存 AppId 与 position 的映射关系
        val indexOf = data.indexOf(item)
        if (indexOf < data.size) {
            val entity = data[indexOf]
            entity.androidPackage?.let {
                // The stored position counts header views, so data index 3 with one header is
                // saved as 4; records without androidPackage are never saved and so never get
                // payload refreshes.
                positionByAppId[entity.id] = indexOf + headerLayoutCount
            }
        }
        // With no publish time the text is the version plus, when stateStr is present, three
        // spaces and stateStr.
        if (item.publishTime.isNullOrEmpty()) {
            holder.setText(
                R.id.tv_versionCode,
                "版本" + item.androidPackage?.version + if (item.stateStr.isNullOrEmpty()) "" else "   " + item.stateStr
            )
        } else {
            // Keeps only the text before the first space of publishTime, so "A B" becomes "A"; a
            // value with no space is kept whole.
            val publishTime = item.publishTime?.split(" ")?.component1() ?: ""
            holder.setText(
                R.id.tv_versionCode,
                "版本" + item.androidPackage?.version
                        + "   " + publishTime
                        + if (item.stateStr.isNullOrEmpty()) "" else "   " + item.stateStr
            )
        }
        // Update notes are HTML and are converted to spanned text; empty notes set empty text so a
        // recycled row drops the previous notes.
        holder.setText(
            R.id.tv_content,
            if (!TextUtils.isEmpty(item.updateContent)) ConvertUtils.htmlToSpanned(item.updateContent) else ""
        )
        bindDownloadButton(holder.getView(R.id.id_apk_down), item)
    }

    /**
     * 根据下载状态刷新对应的 item，应用被移除或下载状态异常时全量刷新
     * @param info 下载事件对应的应用信息
     */
    fun onDownloadStateChanged(info: AppInfo?) {
        info?.let {
            // Apps whose row has never been bound have no stored position and are ignored.
            if (!positionByAppId.containsKey(it.getAppid())) {
                return@let
            }
            val intValue = positionByAppId[it.getAppid()] ?: AppConfig.DEFAULT_POSITION
            // Per the method's doc, a state of -1 or appstatus 2 is treated as removed or abnormal
            // and redraws the whole list instead of one row.
            if (info.state == -1 || info.appstatus == 2) {
                notifyDataSetChanged()
                return@let
            }
            // The map is not cleared when the list changes, so the position is used only if it is
            // still a valid data index and that index still holds the same app id.
            if (intValue - headerLayoutCount in data.indices && it.getAppid() == data[intValue - headerLayoutCount].id) {
                notifyItemChanged(intValue, it)
            }

        }
    }

    /**
     * A non-empty payload whose first element is an AppInfo updates only the progress button,
     * which avoids rebinding the text and notes on every progress tick; anything else defers to
     * the base class.
     */
    override fun convert(
        holder: BaseViewHolder,
        item: AppCurrencyVersionRecordsEntity,
        payloads: List<Any>
    ) {
        if (payloads.isEmpty()) super.convert(holder, item, payloads) else {
            val info = payloads[0]
            if (info is AppInfo) {
                val view = holder.getView<BmDetailProgressNewButton>(R.id.id_apk_down)
                view.setProgress(info.getProgress())
                view.setAppInfo(info)
            } else {
                super.convert(holder, item, payloads)
            }
        }
    }

    /**
     * 根据下载状态绑定进度按钮
     */
    private fun bindDownloadButton(button: BmDetailProgressNewButton, entity: AppCurrencyVersionRecordsEntity) {
        val downloadInfo = AppDownloadInfo()
        downloadInfo.androidPackage = entity.androidPackage
        downloadInfo.appName = entity.name
        downloadInfo.icon = entity.icon
        downloadInfo.startMode = entity.startMode
        downloadInfo.appId = entity.id
        // A fresh AppInfo is built on every bind, and the click listener below captures this
        // bind's instance.
        val info = DownloadInstaller.buildHistoryAppInfo(downloadInfo)
        AppInstallHelper.updateAppStatus(context, info)
        button.setProgress(info.progress)
        button.setAppInfo(info)
        button.setOnButtonListener(object : ViewClickListener() {
            override fun onNoDoubleClick(v: View) {
                //版本是否被卸载过的检测
                if (info.appstatus == 2 && !PackageUtils.isInstalled(
                        context, info.apppackagename
                    )
                ) {
                    ToastUtils.show(context, "发现您已经卸载该应用，请重新安装")
                    info.appstatus = 0
                    //发送事件，通知其他地方的应用安装状态更新
                    EventBus.getDefault().postSticky(AppInfoStickyEvent(info))
                    return
                }
                //请求权限后开始下载
                StoragePermission.requestAllFilesAccess(
                    context,
                    { DownloadInstaller.startDownload(context, info, button, entity.jumpUrl) }
                )

            }
        })
    }

    /**
     * 主动刷新item
     */
    fun notifyAppItemChanged(info: AppInfo?) {
        info?.let {
            // Unlike onDownloadStateChanged, states -1 and appstatus 2 do not force a full redraw
            // here; a matching row always gets a payload refresh.
            if (positionByAppId.containsKey(it.getAppid())) {
                val number = positionByAppId[info.getAppid()] ?: AppConfig.DEFAULT_POSITION
                // Like onDownloadStateChanged, the id check makes sure the stored position still
                // points at the same app before refreshing it.
                if (number - headerLayoutCount in data.indices && it.getAppid() == data[number - headerLayoutCount].id) {
                    notifyItemChanged(number, info)
                }
            }
        }

    }
}
