/*
 * Shows a load-more list of app appointment entries and drives each row's download button. convert
 * binds the icon, names, keywords and release time, then picks one of three button modes. A
 * released entry gets a real download built through DownloadInfoBuilder. An unreleased entry gets
 * a placeholder AppInfo with appstatus 6, and tapping it calls onAppointmentClick. An entry with
 * neither gets a hidden download area. While binding, convert records each app id's adapter
 * position in positionMap. refreshItem and updateItemState look that position up and notify with
 * the AppInfo as payload, which the three-argument convert applies to the progress button and
 * cancel text.
 */
package com.torvenix.bamenshenqi.appcenter.ui.adapter

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import app.permission.StoragePermission
import app.common.EventTracker
import app.common.JumpRouter
import app.common.ToastUtils
import app.tabs.ViewClickListener
import app.config.AppConfig
import app.core.base.config.tools.DownloadInfoBuilder
import app.download.task.ListUtils
import app.event.AppInfoStickyEvent
import app.download.install.AppInstallHelper
import app.download.install.DownloadInstaller
import app.download.install.PackageUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.bamenshenqi.appcenter.R
import com.torvenix.bamenshenqi.basecommons.bean.AppInfoEntity
import com.torvenix.bamenshenqi.basecommons.bean.AppKeywordsEntity
import com.torvenix.bamenshenqi.basecommons.bean.NewAppSubscription
import com.torvenix.bamenshenqi.basecommons.view.BmRoundCardImageView
import com.torvenix.bamenshenqi.basecommons.weight.BmDetailProgressNewButton
import com.torvenix.bamenshenqi.mvp.ui.activity.appdetail.BmAppDetailActivity
import com.torvenix.downframework.data.entity.AppInfo
import com.torvenix.downframework.utils.Plug32Utils
import java.text.SimpleDateFormat
import java.util.concurrent.ConcurrentHashMap
import org.greenrobot.eventbus.EventBus
import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeFormatter

class MyAppointmentAdapter : BaseQuickAdapter<AppInfoEntity, BaseViewHolder>(R.layout.item_my_appointment), LoadMoreModule {

    // 页面名称，用于事件埋点
    var pageName: String? = "我的预约"

    // 预约按钮点击回调，参数：(appointId, appName, subscription, position)
    var onAppointmentClick: ((appointId: String, appName: String?, subscription: NewAppSubscription?, position: Int) -> Unit)? = null

    /**
     * Keyed by app id as Long and valued by adapter position including headers. Entries are
     * written only when a row is bound and are never removed, so a stored position can go stale.
     * Both refresh methods therefore check that the data item at position minus headerLayoutCount
     * still carries that id.
     */
    val positionMap: ConcurrentHashMap<Long, Int> = ConcurrentHashMap()

    /**
     * 格式化时间显示
     * 输入格式：2024-02-13 14:30:00
     * 输出格式：02月13日 14:30
     */
    private fun formatTime(timeStr: String?): String {
        // Any exception, including one from null or malformed input, yields an empty string, so
        // the row shows the release label prefix with no time. Both formats are built on each call
        // and use the default locale.
        return try {
            val inputFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            val date = inputFormat.parse(timeStr)
            val outputFormat = SimpleDateFormat("MM月dd日 HH:mm")
            outputFormat.format(date)
        } catch (e: Exception) {
            ""
        }
    }

    override fun convert(holder: BaseViewHolder, item: AppInfoEntity) {
        // 构建 Map，方便更新子任务状态用
        val position = data.indexOf(item)
        if (position < data.size) {
            val model = data[position]
            if (model.appVo != null) {
                model.appVo?.let {
                    // Example: with one header and the item at data index 3, the stored adapter
                    // position is 4, which is what notifyItemChanged expects.
                    positionMap[it.id.toLong()] = position + headerLayoutCount
                }
            }
        }

        val app = item.appVo
        // 加载应用图标
        val btnDown = holder.getViewOrNull<BmRoundCardImageView>(R.id.item_app_icon)
        btnDown?.setIconImage(app?.icon)
        // 应用名称
        holder.setText(R.id.item_app_name, app?.masterName)
        // 应用标签
        holder.setText(R.id.item_app_label, app?.nameSuffix)

        // 设置应用关键词
        if (ListUtils.isNotEmpty(item.appKeywords)) {
            holder.setGone(R.id.ll_item_app_keywords, false)
            bindKeywords(holder.getViewOrNull<LinearLayoutCompat>(R.id.ll_item_app_keywords), item.appKeywords)
        } else {
            holder.setGone(R.id.ll_item_app_keywords, true)
        }

        // 设置上线时间显示
        item.newAppSubscription?.let { subscription ->
            val timeText = "上线时间：${formatTime(subscription.subscriptionEndTime)}"
            // A missing subscription takes the elvis branch and blanks this label, so a recycled
            // view keeps no earlier time.
            holder.setText(R.id.item_uptime, timeText)
        } ?: holder.setText(R.id.item_uptime, "")

        // 绑定下载任务
        bindDownloadState(holder, holder.getViewOrNull<BmDetailProgressNewButton>(R.id.item_down), item, holder.getViewOrNull<LinearLayout>(R.id.item_download_layout))

        // 条目点击进入应用详情
        holder.getViewOrNull<ConstraintLayout>(R.id.root_container)?.setOnClickListener {
            // The download layout has its own empty listener, so taps inside it never reach this
            // detail click.
            openAppDetail(item)
        }
    }

    /**
     * Runs for partial updates from refreshItem and updateItemState. Only the last payload is
     * used, so when several AppInfo updates are coalesced the last one wins, and non-AppInfo
     * payloads change nothing. The cancel text is visible while state is below 5; otherwise it is
     * INVISIBLE and keeps its space.
     */
    override fun convert(holder: BaseViewHolder, item: AppInfoEntity, payloads: List<Any>) {
        super.convert(holder, item, payloads)
        if (payloads.isNotEmpty()) {
            val last = payloads.last()
            if (last is AppInfo) {
                val detailProgressButton = holder.getViewOrNull<BmDetailProgressNewButton>(R.id.item_down)
                detailProgressButton?.setProgress(last.progress)
                detailProgressButton?.setAppInfo(last)
                val itemCancel = holder.getViewOrNull<AppCompatTextView>(R.id.item_cancel)
                if (last.state < 5) {
                    itemCancel?.visibility = View.VISIBLE
                } else {
                    itemCancel?.visibility = View.INVISIBLE
                }
            }
        }
    }

    /**
     * Reuses the layout's fixed children instead of adding views, so every child must be a
     * TextView or the cast fails. Children past the keyword count and children whose word is empty
     * are hidden, and keywords beyond the child count are not shown. Example: three children with
     * keywords ["a", ""] show only the first child.
     */
    private fun bindKeywords(linearLayout: LinearLayoutCompat?, keywords: List<AppKeywordsEntity>?) {
        var size = 0
        if (keywords != null) {
            size = keywords.size
        }
        if (linearLayout != null) {
            val childCount = linearLayout.childCount
            for (index in 0 until childCount) {
                val child = linearLayout.getChildAt(index) as TextView
                if (index < size) {
                    child.visibility = View.VISIBLE
                    val text = keywords?.get(index)?.word
                    if (!TextUtils.isEmpty(text)) {
                        child.text = text
                    } else {
                        child.visibility = View.GONE
                    }
                } else {
                    child.visibility = View.GONE
                }
            }
        }
    }

    /**
     * 绑定下载状态，预约新版本使用
     */
    private fun bindDownloadState(helper: BaseViewHolder?, btnDown: BmDetailProgressNewButton?, e: AppInfoEntity, llDownload: LinearLayout?) {
        // A null download status counts as 0, so only an explicit 1 marks the app as released. In
        // every branch, the empty click listener at the end consumes taps on the download area.
        val isInstallApk = (e.subscriptionDownloadStatus ?: 0) == 1
        var cancelTv: AppCompatTextView? = helper?.getViewOrNull(R.id.item_cancel)
        // A released entry needs appVo and a package as well as status 1. Otherwise a subscription
        // still gets a button through bindSubscription, which falls back to bindInstalled once the
        // download time has passed. With neither, the area is hidden.
        if (e.appVo != null && e.androidPackage != null && isInstallApk) { // 已上线
            llDownload?.visibility = View.VISIBLE
            bindInstalled(e, btnDown, helper, cancelTv)
        } else if (e.newAppSubscription != null) { // 未上线，绑定预约状态
            cancelTv?.visibility = View.INVISIBLE
            llDownload?.visibility = View.VISIBLE
            bindSubscription(btnDown, e, helper, cancelTv)
        } else {
            cancelTv?.visibility = View.INVISIBLE
            llDownload?.visibility = View.INVISIBLE
        }
        // 消费点击事件
        llDownload?.setOnClickListener { }
    }

    /**
     * 已上线版本（下载安装，更新，打开）
     */
    private fun bindInstalled(e: AppInfoEntity, btnDown: BmDetailProgressNewButton?, helper: BaseViewHolder?, cancelTv: AppCompatTextView?) {
        // The click listener below captures this builder, so each tap rebuilds a fresh AppInfo
        // from the same fields.
        val downloadInfo = DownloadInfoBuilder()
        downloadInfo.androidPackage = e.androidPackage
        downloadInfo.name = e.appVo?.name
        downloadInfo.masterName = e.appVo?.masterName
        downloadInfo.nameSuffix = e.appVo?.nameSuffix
        downloadInfo.icon = e.appVo?.icon
        downloadInfo.startMode = e.appVo?.startMode ?: 0
        downloadInfo.categoryId = e.appVo?.categoryId ?: 0
        // Priority is "1" when either speedMode or startMode equals AppConfig.PRIORITY_Q, and "0"
        // otherwise.
        val priority = if (e.appVo?.speedMode == AppConfig.PRIORITY_Q || e.appVo?.startMode == AppConfig.PRIORITY_Q) {
            "1"
        } else {
            "0"
        }
        downloadInfo.priority = priority
        downloadInfo.ageRating = e.app?.ageRating ?: 0
        val detailAppInfo = DownloadInstaller.buildDetailAppInfo(downloadInfo)
        AppInstallHelper.updateAppStatus(context, detailAppInfo, false)
        btnDown?.setType("blue")
        btnDown?.setProgress(detailAppInfo.progress)
        btnDown?.setAppInfo(detailAppInfo)
        // Without a holder, the button still shows status and progress but gets no click or cancel
        // handling.
        if (helper != null) {
            btnDown?.setOnButtonListener(object : ViewClickListener() {
                override fun onNoDoubleClick(view: View?) {
                    // Building the info again and updating its status at tap time means the checks
                    // below see the status as of the tap, not as of binding.
                    val info = DownloadInstaller.buildDetailAppInfo(downloadInfo)
                    AppInstallHelper.updateAppStatus(context, info, false)
                    // 处理已安装但包已卸载的情况
                    if (info.appstatus == 2) {
                        val appInstalled = PackageUtils.isInstalled(context, info.apppackagename)
                        val plug32Installed = Plug32Utils.getInstance().installedPackages.contains(info.apppackagename)
                        if (!appInstalled && !plug32Installed) {
                            ToastUtils.showToast(context, "发现您已经卸载该应用，请重新安装")
                            info.appstatus = 0
                            EventBus.getDefault().postSticky(AppInfoStickyEvent(info))
                            return
                        }
                    }
                    // The download starts only from the callback passed to requestAllFilesAccess.
                    StoragePermission.requestAllFilesAccess(context, {
                        trackAndDownload(e, info, btnDown)
                    })
                }
            })
            // && binds tighter than ||. The cancel text is hidden for appstatus 2 with state -1 or
            // 5, or for appstatus 0 with state 5, and shown in every other case.
            if (detailAppInfo.appstatus == 2 && (detailAppInfo.state == -1 || detailAppInfo.state == 5) ||
                detailAppInfo.appstatus == 0 && detailAppInfo.state == 5
            ) {
                cancelTv?.visibility = View.INVISIBLE
            } else {
                cancelTv?.visibility = View.VISIBLE
            }
            cancelTv?.setOnClickListener(object : ViewClickListener() {
                override fun onNoDoubleClick(view: View?) {
                    // The id falls back to "0" when appVo or its id is null. The position is
                    // looked up at tap time, so it follows later list changes.
                    onAppointmentClick?.invoke(
                        e.appVo?.id?.toString() ?: "0",
                        e.appVo?.name,
                        e.newAppSubscription,
                        getItemPosition(e)
                    )
                }
            })
        }
    }

    /**
     * item 绑定下载状态，预约新版本使用
     */
    private fun bindSubscription(
        btnDown: BmDetailProgressNewButton?,
        e: AppInfoEntity,
        helper: BaseViewHolder?,
        cancelTv: AppCompatTextView?
    ) {
        // isAfterNow is true when subscriptionDownloadTime is strictly later than now. Only a present
        // time that is not later takes the released path.
        val downloadTime = e.newAppSubscription?.subscriptionDownloadTime
        // Example: a download time equal to the current second is not after now, so the entry
        // counts as released. A null or empty time always keeps the appointment path.
        val isStartUp = !TextUtils.isEmpty(downloadTime) && !isAfterNow(downloadTime)
        if (isStartUp) { // 已经上线
            bindInstalled(e, btnDown, helper, cancelTv)
        } else { // 未上线，进行预约
            // The placeholder carries only appid (0 when appVo or its id is missing) and appstatus
            // 6. No progress is set, and the cancel text stays as bindDownloadState left it.
            val detailAppInfo = AppInfo()
            detailAppInfo.appid = e.appVo?.id?.toLong() ?: 0L
            detailAppInfo.appstatus = 6
            btnDown?.setAppInfo(detailAppInfo)
            btnDown?.setOnButtonListener(object : ViewClickListener() {
                override fun onNoDoubleClick(view: View?) {
                    // appointId is the placeholder's id as a string, so a missing id is sent as
                    // "0", matching bindInstalled.
                    onAppointmentClick?.invoke(
                        detailAppInfo.appid.toString(),
                        e.appVo?.name,
                        e.newAppSubscription,
                        getItemPosition(e)
                    )
                }
            })
        }
    }

    /**
     * Kotlin's nullable String plus turns a null pageName into the text "null" inside the event
     * name. The row's jumpUrl is passed to startDownload together with the button.
     */
    private fun trackAndDownload(e: AppInfoEntity, info: AppInfo, btnDown: BmDetailProgressNewButton?) {
        // 事件埋点：点击下载
        EventTracker.trackEventWithParam(
            context,
            pageName + "_点击下载",
            e.appVo?.name ?: ""
        )
        // 启动下载
        DownloadInstaller.startDownload(context, info, btnDown, e.jumpUrl)
    }

    /**
     * A null info, an id never bound, or a stale position whose data item now has another id is
     * ignored, and a missing map value falls back to position 0. Otherwise the AppInfo is sent as
     * payload, so the row takes the payload path of convert.
     */
    fun refreshItem(info: AppInfo?) {
        info?.let {
            if (positionMap.containsKey(it.appid)) {
                val position = positionMap[it.appid]
                if (data.getOrNull((position ?: 0) - headerLayoutCount)?.appVo?.id?.toLong() != it.appid) return
                notifyItemChanged(position ?: 0, it)
            }
        }
    }

    /**
     * A state of -1 or appstatus 2 triggers a full notifyDataSetChanged, so rows rebind through
     * convert and rerun bindInstalled's cancel rules instead of the payload path's plain check
     * against 5. Other updates take the payload path after the same stale-position check as
     * refreshItem, and unknown ids are ignored.
     */
    fun updateItemState(info: AppInfo?) {
        if (info != null && positionMap.containsKey(info.appid)) {
            val position = positionMap[info.appid]
            if (info.state == -1 || info.appstatus == 2) {
                notifyDataSetChanged()
            } else {
                if (position != null && data.getOrNull(position - headerLayoutCount)?.appVo?.id?.toLong() == info.appid) {
                    notifyItemChanged(position, info)
                }
            }
        }
    }

    /**
     * The tracking event is sent only when appVo and its name are both present.
     */
    private fun openAppDetail(entity: AppInfoEntity?) {
        // 事件埋点：进应用详情
        if (entity?.appVo != null && entity.appVo?.name != null) {
            EventTracker.trackEventWithParam(
                context,
                pageName + "_进应用详情",
                entity.appVo?.name!!
            )
        }

        // 跳转应用详情
        val jumpUrl = entity?.appVo?.jumpUrl
        // An empty jumpUrl opens the detail activity directly; otherwise JumpRouter gets the URL
        // and a Bundle with the same keys. In both cases appId is the id's toString, which gives
        // "null" when appVo or id is missing. isShareApp is set only for a non-empty biuApp list.
        if (TextUtils.isEmpty(jumpUrl)) {
            val intent = Intent(context, BmAppDetailActivity::class.java)
            intent.putExtra("appId", entity?.appVo?.id.toString())
            if (ListUtils.isNotEmpty(entity?.biuApp)) {
                intent.putExtra("isShareApp", true)
            }
            context.startActivity(intent)
        } else {
            val bundle = Bundle()
            bundle.putString("appId", entity?.appVo?.id.toString())
            if (ListUtils.isNotEmpty(entity?.biuApp)) {
                bundle.putBoolean("isShareApp", true)
            }
            JumpRouter.openJumpUrl(context, entity?.appVo?.jumpUrl, bundle)
        }
    }

    /**
     * 判断某个时间是否在当前时间之后
     */
    private fun isAfterNow(date: String?): Boolean {
        // Null or empty input returns false. Formatting now and parsing it back with the same
        // pattern drops fractions of a second, so both sides have second precision. A date that
        // does not match the pattern throws DateTimeParseException, which is not caught here.
        if (!TextUtils.isEmpty(date)) {
            val timeSample = "yyyy-MM-dd HH:mm:ss"
            val format = DateTimeFormatter.ofPattern(timeSample)
            val appTime = LocalDateTime.parse(date, format)
            val nowTime = LocalDateTime.now().format(format)
            val melody = LocalDateTime.parse(nowTime, format)
            return appTime.isAfter(melody)
        }
        return false
    }
}
