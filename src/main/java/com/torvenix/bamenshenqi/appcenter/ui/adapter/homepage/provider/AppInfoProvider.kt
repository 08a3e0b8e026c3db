/*
 * Binds the home-page app row (view type 1100) for a multi-type adapter: the full `convert` fills
 * name, label, icon, download count, size, first tag, content text, the download button and the
 * row click. Each full bind also records the item's adapter position under its app id in the
 * shared map. The adapter can use that map to send a partial update whose first payload is an
 * `AppInfo`, which refreshes only the progress button. `bindKeywords` and `applyKeyword` fill a
 * `FlowLayout` with keyword chips.
 */
package com.torvenix.bamenshenqi.appcenter.ui.adapter.homepage.provider

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.permission.StoragePermission
import app.common.EventTracker
import app.common.ImageLoaderUtils
import app.common.JumpRouter
import app.common.Logger
import app.common.ToastUtils
import app.tabs.ViewClickListener
import app.config.AppConfig
import app.download.task.DownloadInfo
import app.event.AppInfoStickyEvent
import app.core.base.ui.text.FlowLayoutHelper
import appcenter.vip.text.ImageEncoder
import app.download.install.AppInstallHelper
import app.download.install.DownloadInstaller
import app.download.install.PackageUtils
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.internal.FlowLayout
import com.torvenix.bamenshenqi.appcenter.R
import com.torvenix.bamenshenqi.appcenter.data.bean.homepage.HomeMultipleTypeModel
import com.torvenix.bamenshenqi.basecommons.bean.AppInfoEntity
import com.torvenix.bamenshenqi.basecommons.bean.AppKeywordsEntity
import com.torvenix.bamenshenqi.basecommons.view.BmRoundCardImageView
import com.torvenix.bamenshenqi.basecommons.weight.BmDetailProgressNewButton
import com.torvenix.downframework.data.entity.AppInfo
import org.greenrobot.eventbus.EventBus
import java.text.DecimalFormat
import java.util.concurrent.ConcurrentHashMap

/**
 * Shared with the owner of the adapter, keyed by app id with the last bound adapter position as
 * value; each bind overwrites the entry for that id.
 */
class AppInfoProvider(
    val mDownloadPositionMap: ConcurrentHashMap<Long, Int>
) : BaseItemProvider<HomeMultipleTypeModel>() {

    /**
     * Must differ from the view types of other providers registered on the same adapter, since the
     * adapter picks a provider by this value.
     */
    override val itemViewType: Int get() {
        return 1100
    }

    override val layoutId: Int get() {
        return R.layout.bm_item_homepage_appinfo
    }

    override fun convert(helper: BaseViewHolder, data: HomeMultipleTypeModel) {
        // If the model has no `appInfoData` or app id, nothing is bound and the map is left
        // unchanged.
        val dataBean = data?.appInfoData ?: return
        val appId = dataBean.app?.id ?: return
        // Stored before binding so that progress updates for this app id can locate the row.
        mDownloadPositionMap[appId.toLong()] = helper.adapterPosition
        bindAppInfo(helper, dataBean)
    }


    /**
     * Partial bind: only the first payload is read. A null payload does nothing, and a payload
     * that is not an `AppInfo` raises a `ClassCastException` that is logged and swallowed.
     */
    override fun convert(helper: BaseViewHolder, data: HomeMultipleTypeModel, payloads: List<Any>) {
        super.convert(helper, data, payloads)
        try {
            val downloadInfo = payloads[0] as AppInfo?
            val bmDetailProgressButton = helper.getViewOrNull<BmDetailProgressNewButton>(R.id.id_bpb_item_down)
            if (downloadInfo != null) {
                bmDetailProgressButton?.setProgress(downloadInfo.progress)
                bmDetailProgressButton?.setDownloadInfo(downloadInfo)
            }
        } catch (e: ClassCastException) {
            Logger.logDebug("AppInfoProvider${e.message}")
        } catch (e: NullPointerException) {
            Logger.logDebug("AppInfoProvider${e.message}")
        }
    }


    private fun bindAppInfo(holder: BaseViewHolder, dataBean: AppInfoEntity?) {
        dataBean ?: return
        val cardImageView = holder.getViewOrNull<BmRoundCardImageView>(R.id.img_parent_layout)
        dataBean.app?.let { app ->
            holder.setText(R.id.tv_app_name, app.masterName)
            // Hidden when the suffix is null or empty; the text is still assigned, so the view
            // holds the current value either way.
            holder.setGone(R.id.tv_app_label, TextUtils.isEmpty(app.nameSuffix))
            holder.setText(R.id.tv_app_label, app.nameSuffix)
            cardImageView?.setIconImage(app.icon)
        }
        cardImageView?.setTagImage(dataBean.appCornerMarks)
            dataBean.appCount?.let { appCount ->
                if (appCount.downloadNum != 0) {
                    holder.setGone(R.id.id_tv_item_app_download_num, false)
                    val downloadNum = appCount.downloadNum
                    // Counts of 10000 or more are shown in units of ten thousand with one decimal,
                    // e.g. 12345 → 1.2345 → "1.2万下载"; 9999 stays "9999次下载".
                    if (downloadNum >= 10000) {
                        holder.setText(
                            R.id.id_tv_item_app_download_num,
                            DecimalFormat("0.0").format(1.0 * downloadNum / 10000.0) + "万下载"
                        )
                    } else {
                        holder.setText(
                            R.id.id_tv_item_app_download_num,
                            "$downloadNum"+"次下载"
                        )
                    }
                } else {
                    // A zero count hides the view, as does a missing `appCount` on the fallback
                    // below.
                    holder.setGone(R.id.id_tv_item_app_download_num, true)
                }
            } ?:holder.setGone(R.id.id_tv_item_app_download_num, true)


        dataBean.androidPackage?.let { appInfo ->
            holder.setGone(R.id.id_tv_item_app_size, false)
            holder.setText(R.id.id_tv_item_app_size, appInfo.sizeStr)
        } ?:holder.setGone(R.id.id_tv_item_app_size, true)

        // Only the first tag's name is shown; a null or empty tag list hides the view.
        dataBean.tags?.let {tags->
            if (tags.isNullOrEmpty()) {
                holder.setGone(R.id.id_tv_item_game_type, true)
            } else {
                holder.setGone(R.id.id_tv_item_game_type, false)
                holder.setText(
                    R.id.id_tv_item_game_type, tags[0]?.name
                )
            }
        } ?: holder.setGone(R.id.id_tv_item_game_type, true)

        // With a user detail, the avatar is shown and the content comes from `appDetail.features`;
        // otherwise the content is the app summary. Both are rendered as HTML, and missing sources
        // clear the text.
        if (dataBean.userDetail != null) {
            holder.setGone(R.id.id_civ_item_user_icon, false)
            ImageLoaderUtils.displayImage(
                context,
                dataBean.userDetail?.avatar,
                holder.getViewOrNull<ImageView>(R.id.id_civ_item_user_icon)
            )
            if (dataBean.appDetail != null) {
                holder.setText(R.id.id_tv_item_app_content, Html.fromHtml(dataBean.appDetail?.features))
            } else {
                holder.setText(R.id.id_tv_item_app_content, "")
            }
        } else {
            holder.setGone(R.id.id_civ_item_user_icon, true)
            if (dataBean.app != null) {
                holder.setText(R.id.id_tv_item_app_content, Html.fromHtml(dataBean.app?.summary))
            } else {
                holder.setText(R.id.id_tv_item_app_content, "")
            }
        }

        val downloadButton = holder.getViewOrNull<BmDetailProgressNewButton>(R.id.id_bpb_item_down)
        if (downloadButton != null) {
            bindDownloadButton(downloadButton, dataBean)
        }
        val clickLayout = holder.getViewOrNull<View>(R.id.constraint_layout)
        // Set again on every bind so the listener captures the current item rather than the one a
        // recycled holder last showed.
        clickLayout?.setOnClickListener {
            openAppDetail(dataBean,it)
        }
    }

    /**
     * Logs a tracking event with the app name, or "" when it is missing. It then opens the app's
     * `jumpUrl`, passing the id as the string "appId"; a null id becomes "null".
     */
    private fun openAppDetail(dataBean: AppInfoEntity, view:View) {
        val gameName = dataBean.app?.name ?: ""
        EventTracker.trackEventWithParam(context, "首页_免费精品_进入详情页", gameName)
        val bundle = Bundle()
        bundle.putString("appId", dataBean.app?.id.toString())
        JumpRouter.openJumpUrl(context, dataBean.app?.jumpUrl, bundle)
    }

    private fun bindDownloadButton(downButton: BmDetailProgressNewButton, item: AppInfoEntity) {
        // Uses the item's ready `downloadAppInfo` when present. Otherwise it builds one only when
        // both `app` and `androidPackage` exist; if either is missing the result is null and the
        // button is hidden.
        val downloadInfo =item.downloadAppInfo
            ?: item.app?.let { app ->
                item.androidPackage?.let {
                    val downloadInfo = DownloadInfo()
                    downloadInfo.packageEntity = item.androidPackage
                    downloadInfo.filePath = app.name
                    downloadInfo.fileName = app.masterName
                    downloadInfo.savePath = app.nameSuffix
                    downloadInfo.versionName = app.icon
                    downloadInfo.status = app.categoryId
                    downloadInfo.type = app.ageRating
                    // "1" when either the speed mode or the start mode matches, else "0"
                    val title = when {
                        app.speedMode == AppConfig.SPEED_MODE_ENABLED -> "1"
                        app.startMode == AppConfig.SPEED_MODE_ENABLED -> "1"
                        else -> "0"
                    }
                    downloadInfo.title = title
                    // `apply` returns the built object, so its status is refreshed by
                    // `updateAppStatus` before it is assigned to `downloadInfo`.
                    DownloadInstaller.buildDetailAppInfo(downloadInfo).apply {
                        AppInstallHelper.updateAppStatus(
                            context,
                            this,
                            false
                        )
                    }
                }
            }

        if (downloadInfo != null) {
            downButton.visibility = View.VISIBLE
            bindDownloadProgress(downButton, downloadInfo,item)
        } else {
            // INVISIBLE rather than GONE keeps the button's space in the layout.
            downButton.visibility = View.INVISIBLE
        }
    }

    private fun bindDownloadProgress(
        downButton: BmDetailProgressNewButton,
        info: AppInfo, item: AppInfoEntity
    ) {
        // Progress is set before the info so the button starts from the current value; the
        // listener is replaced on each bind.
        downButton.setType("blue")
        downButton.setProgress(info.progress)
        downButton.setDownloadInfo(info)
        downButton.setOnButtonListener(object : ViewClickListener() {
            override fun onNoDoubleClick(v: View) {
                // With status 2 and the package absent from the device, the user is told to
                // reinstall. The status is reset to 0 and broadcast as a sticky event, and no
                // download starts on this click.
                if (info.appstatus == 2 && !PackageUtils.isAppInstalled(context, info.apppackagename)) {
                    ToastUtils.show(context, "发现您已经卸载该应用，请重新安装")
                    info.appstatus = 0
                    EventBus.getDefault()
                        .postSticky(AppInfoStickyEvent(info))
                    return
                }
                // Tracking and the download start only inside the callback given to the permission
                // request; the tracking event is skipped when the app name is null.
                StoragePermission.requestAllFilesAccess(context, {
                    item.app?.name?.let { appName->
                        EventTracker.trackEventWithParam(context,
                            "首页_免费精品_点击下载",appName
                        )
                    }
                    DownloadInstaller.startDownload(
                        context,
                        info,
                        downButton,
                        item.jumpUrl
                    )
                })
            }
        })
    }

    /**
     * A layout with more than six children is cut to five before new children are added, e.g. 8
     * children → indices 7, 6, 5 removed. Exactly six are kept as they are.
     */
    private fun bindKeywords(keyWordList: List<AppKeywordsEntity>,flowLayout: FlowLayout){
        val childCount =keyWordList.size
        val flowHelper = FlowLayoutHelper()
        if (flowLayout.childCount > 6){
            val count: Int = flowLayout.childCount
            // remove from the end so the remaining indices stay valid
            for (index in count - 1 downTo 5) {
                flowLayout.removeViewAt(index)
            }
        }
        // Asks the helper for one `TextView` per keyword; each view is styled through the callback
        // with its position in the list.
        flowHelper.addChildViews(
            context,
            flowLayout,
            childCount,
            "android.widget.TextView",
            object : FlowLayoutHelper.BindTextCallBack {
                override fun onBindText(
                    view: View,
                    position: Int, isRecoverView: Boolean,
                ) {
                    applyKeyword(keyWordList, view, position, isRecoverView)
                }
            }
        )

    }

    companion object {
        /**
         * `position` must be a valid index into `keyWordList`. Reused views are styled by
         * `ImageEncoder.setKeywordStyle`, while new views get trimmed text, a filled background
         * and white centred text.
         */
        private fun applyKeyword(
            keyWordList: List<AppKeywordsEntity>,
            view: View?,
            position: Int,
            isRecoverView: Boolean,
        ) {
            if (view == null) return

            if (isRecoverView) {
                ImageEncoder.setKeywordStyle(
                    keyWordList[position], view as TextView
                )
            } else {
                // An empty or null keyword color falls back to "#F67B29".
                val color: String? = if (TextUtils.isEmpty(
                        keyWordList[position].color
                    )
                ) "#F67B29" else keyWordList[position].color
                val text: String? =
                    if (keyWordList[position].word != null) keyWordList[position].word?.trim { it <= ' ' } else ""
                (view as TextView).run {
                    setText(text)
                    // The view's background must be a `GradientDrawable`; this cast sits outside
                    // the try, so any other background throws here.
                    val drawable = view.background as GradientDrawable
                    if (!TextUtils.isEmpty(color)) {
                        // An unparsable color makes `parseColor` throw. The exception is ignored,
                        // leaving the chip partly styled with the earlier steps already applied.
                        try {
                            drawable.setStroke(2, Color.parseColor(color))
                            drawable.setColor(Color.parseColor(color))
                            view.setTextColor(Color.parseColor("#FFFFFF"))
                            view.gravity = Gravity.CENTER
                        } catch (ignored: java.lang.Exception) {
                        }
                    }
                }
            }
        }
    }
}
