/*
 * Binds each AppInfoEntity to a list row and supports load-more. A row shows either a keyword and
 * tag-rank layout or a detail layout with download count, size, first tag and description. The
 * full convert stores each app id's adapter position in positionById, then calls bindContent. The
 * payload convert only redraws the download button from an AppInfo. updateDownloadItem and
 * refreshDownloadItem read that map to notify one row with the AppInfo as payload, so a row must
 * have been fully bound once before it can be refreshed that way. Row clicks open a detail page or
 * jump URL, and button clicks check install state and storage access before downloading.
 */
package com.torvenix.bamenshenqi.appcenter.ui.adapter

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.bamenshenqi.appcenter.R
import com.torvenix.bamenshenqi.basecommons.bean.AppInfoEntity
import com.torvenix.bamenshenqi.basecommons.bean.AppKeywordsEntity
import com.torvenix.bamenshenqi.basecommons.bean.TagAppTop
import com.torvenix.bamenshenqi.basecommons.utils.setTemperatureStyle
import com.torvenix.bamenshenqi.basecommons.view.BmRoundCardImageView
import com.torvenix.bamenshenqi.basecommons.weight.BmDetailProgressNewButton
import com.torvenix.downframework.data.entity.AppInfo

import app.common.EventTracker
import app.common.ImageLoaderUtils
import app.common.JumpRouter
import app.common.RouterHelper
import app.common.ToastUtils
import app.download.task.DownloadInfo
import app.download.task.ListUtils
import app.download.util.ConvertUtils
import app.download.install.AppInstallHelper
import app.download.install.DownloadInstaller
import app.download.install.PackageUtils
import app.event.AppInfoStickyEvent
import app.permission.StoragePermission
import app.tabs.ViewClickListener

import java.text.DecimalFormat
import java.util.concurrent.ConcurrentHashMap

import org.greenrobot.eventbus.EventBus

/**
 *
 * @Description: 通用应用列表Adapter
 */
class CommonGameListAdapter(
    data: MutableList<AppInfoEntity>?,
    private val customCategoryId: Int,
    val tdTitle: String
) : BaseQuickAdapter<AppInfoEntity, BaseViewHolder>(R.layout.item_common_game_list, data), LoadMoreModule {

    // 是否显示tag排行序号，默认不显示
    var showTagOrder: Boolean = false

    // 应用ID到列表位置的映射
    private val positionById = ConcurrentHashMap<Long, Int>()

    // 高亮显示的标签ID
    private val highlightTagId = 144

    /**
     * Full bind. The stored position adds headerLayoutCount so it matches what notifyItemChanged
     * expects. For example, with one header the data item at index 2 is stored as 3. indexOf finds
     * the first equal element, so two equal entities both record the first index.
     */
    public override fun convert(holder: BaseViewHolder, item: AppInfoEntity) {
        val position = data.indexOf(item)
        if (position < data.size) {
            data[position].app?.let { app ->
                positionById[app.id.toLong()] = position + headerLayoutCount
            }
        }
        // Runs after the map entry is written, so the position is known before any download button
        // on this row is bound.
        bindContent(holder, item)
    }

    /**
     * Reached with the AppInfo that the two update methods pass to notifyItemChanged. Only the
     * first payload is read, and any payload that is not an AppInfo leaves the row as it was.
     */
    public override fun convert(holder: BaseViewHolder, item: AppInfoEntity, payloads: List<Any>) {
        super.convert(holder, item, payloads)
        // 处理局部刷新
        when (val obj = payloads[0]) {
            is AppInfo -> {
                holder.getViewOrNull<BmDetailProgressNewButton>(R.id.id_bpb_item_down)?.let {
                    // Progress is set before bindAppInfo, the same order initDownloadProgress
                    // uses.
                    it.setProgress(obj.progress)
                    it.bindAppInfo(obj)
                }
            }
            else -> {}
        }
    }

    /**
     * Every view's visibility is set explicitly in both branches below because view holders are
     * recycled. Otherwise a reused row would keep views shown for the previous item.
     */
    private fun bindContent(holder: BaseViewHolder, item: AppInfoEntity?) {
        if (item == null) return

        val imageCard = holder.getViewOrNull<BmRoundCardImageView>(R.id.img_parent_layout)

        // Corner marks are bound even when app is null.
        imageCard?.setTagImage(item.appCornerMarks)

        // Name, suffix label (hidden when empty), icon and the row click are bound only when app
        // is present.
        item.app?.let { app ->
            holder.itemView.setOnClickListener { openAppDetail(item) }
            holder.setText(R.id.tv_app_name, item.app?.masterName)
            holder.setGone(R.id.tv_app_label, TextUtils.isEmpty(item.app?.nameSuffix))
            holder.setText(R.id.tv_app_label, item.app?.nameSuffix)

            imageCard?.setIconImage(item.app?.icon)
        }
        // Heat is shown only when appCount passes ListUtils.isNotEmpty and heatNumber is above 0.
        // For example, 37 shows "37℃" styled by setTemperatureStyle, while 0 or a missing appCount
        // hides the view.
        if (ListUtils.isNotEmpty(item.appCount)) {
            if ((item.appCount?.heatNumber ?: 0) > 0) {
                holder.setText(R.id.tv_degree_heat, "${item.appCount?.heatNumber}℃")
                holder.setGone(R.id.tv_degree_heat, false)
                item.appCount?.let {
                    holder.getView<TextView>(R.id.tv_degree_heat).setTemperatureStyle(it.heatNumber
                    )
                }
            } else {
                holder.setGone(R.id.tv_degree_heat, true)
            }
        } else {
            holder.setGone(R.id.tv_degree_heat, true)
        }
        // 如果关键词有数据，取关键词数据展示，否则走其他判断
        // gmGameId不为0的游戏不展示关键词
        var gmGameId = 0
        item.app?.let {
            // gmGameId stays 0 when app is null, so such items can still use the keyword layout.
            gmGameId = it.gmGameId
        }

        // The keyword layout needs non-empty keywords and a gmGameId of 0; anything else falls to
        // the detail layout.
        if (ListUtils.isNotEmpty(item.appKeywords) && gmGameId == 0) {
            // 获取编辑推荐关键词,展示
            holder.setGone(R.id.appinfo_layout, true)
                .setGone(R.id.introduce_layout, true)
                .setGone(R.id.ll_item_app_keywords, false)
                .setGone(R.id.ll_item_app_tag_top, false)
                .setGone(R.id.kaifu_layout, true)
            // Builds "first · second  size". For example, tags A, B, C and size "120MB" give "A ·
            // B  120MB". The loop stops at index 2, so at most two tag names appear.
            val tagBuffer = StringBuffer()
            // 关键词
            val ll_item_app_keywords = holder.getViewOrNull<LinearLayout>(R.id.ll_item_app_keywords)
            // bindKeywords may hide ll_item_app_tag_top again, overriding the visible state set
            // just above.
            bindKeywords(holder, item, ll_item_app_keywords)
            // 标签添加
            if (ListUtils.isNotEmpty(item.tags)) {
                item.tags?.let { tags ->
                    val topnum = tags.size
                    for (j in 0 until topnum) {
                        if (j == 2) break
                        when (j) {
                            0 -> tagBuffer.append(tags[j].name)
                            1 -> tagBuffer.append(" · " + tags[j].name)
                            else -> {
                            }
                        }
                    }
                }
            }
            // 大小添加
            item.androidPackage?.let { tagBuffer.append("  ${it.sizeStr}") }
            // 标签尺寸加载
            holder.setVisible(R.id.tagsshow, true)
            holder.setText(R.id.tagsshow, tagBuffer.toString())
        } else {
            holder.setGone(R.id.appinfo_layout, false)
                .setGone(R.id.introduce_layout, false)
                .setGone(R.id.ll_item_app_keywords, true)
                .setGone(R.id.ll_item_app_tag_top, true)
                .setGone(R.id.kaifu_layout, true)
                .setGone(R.id.tagsshow, true)
            // region  热度(下载数)
            item.appCount?.let { appCount ->
                if (appCount.downloadNum == 0) {
                    holder.setGone(R.id.id_tv_item_app_download_num, true)
                } else {
                    holder.setGone(R.id.id_tv_item_app_download_num, false)
                    val downloadNum = appCount.downloadNum
                    if (downloadNum >= 10000) {
                        val df = DecimalFormat("0.0")
                        holder.setText(
                            R.id.id_tv_item_app_download_num,
                            df.format(downloadNum * 1.0 / 10000) + "万下载"
                        )
                    } else {
                        holder.setText(
                            R.id.id_tv_item_app_download_num,
                            downloadNum.toString() + "次下载"
                        )
                    }
                }
            } ?: run {
                holder.setGone(R.id.id_tv_item_app_download_num, true)
            }
            // endregion
            // region 游戏大小
            if (null != item.androidPackage) {
                holder.setGone(R.id.id_tv_item_app_size, false)
                holder.setText(R.id.id_tv_item_app_size, item.androidPackage?.sizeStr)
            } else {
                holder.setGone(R.id.id_tv_item_app_size, true)
            }
            // endregion
            // region 游戏类型
            if (ListUtils.isNotEmpty(item.tags)) {
                // Only the first tag is shown. A tag whose id equals highlightTagId gets the main
                // color and rounded background, and every other tag gets grey text. Both branches
                // set color and background so a recycled row drops an earlier highlight.
                val tagList = item.tags // 将tagList提取为本地变量
                if (tagList != null) {
                    holder.setGone(R.id.id_tv_item_game_type, false)
                        .setText(R.id.id_tv_item_game_type, tagList[0].name)
                    if (tagList[0].id == highlightTagId) {
                        holder.setTextColor(
                            R.id.id_tv_item_game_type,
                            ContextCompat.getColor(context, R.color.main_color)
                        )
                        holder.setBackgroundResource(
                            R.id.id_tv_item_game_type,
                            R.drawable.bm_shape_bg_color_e5f3ff_r50
                        )
                    } else {
                        holder.setTextColor(
                            R.id.id_tv_item_game_type,
                            ContextCompat.getColor(context, R.color.color_999999)
                        )
                        holder.setBackgroundResource(
                            R.id.id_tv_item_game_type,
                            R.drawable.apptypebg
                        )
                    }
                }
            } else {
                holder.setGone(R.id.id_tv_item_game_type, true)
            }
            // endregion
            // region 游戏描述
            if (null == item.appDetail || TextUtils.isEmpty(item.appDetail?.features)) {
                holder.setGone(R.id.id_civ_item_user_icon, true)
                if (item.app != null) {
                    holder.setText(
                        R.id.id_tv_item_app_content,
                        ConvertUtils.htmlToSpanned(item.app?.summary)
                    )
                } else {
                    holder.setText(R.id.id_tv_item_app_content, "")
                }
            } else {
                if (item.userDetail != null) {
                    holder.setGone(R.id.id_civ_item_user_icon, false)
                    ImageLoaderUtils.loadImage(context, item.userDetail?.avatar,  holder.getViewOrNull<ImageView>(R.id.id_civ_item_user_icon))
                } else {
                    holder.setGone(R.id.id_civ_item_user_icon, true)
                }
                holder.setText(
                    R.id.id_tv_item_app_content,
                    ConvertUtils.htmlToSpanned(item.appDetail?.features)
                )
            }
            // endregion
        }

        // 按钮处理
        holder.getViewOrNull<BmDetailProgressNewButton>(R.id.id_bpb_item_down)?.let { downloadButton ->
            bindDownloadButton(downloadButton, item)
        }

        // Items whose app categoryId is 2 or 8 never get a rank badge.
        val isSpecialCategory = item.app?.categoryId == 2 || item.app?.categoryId == 8
        // 先处理排行
        if (showTagOrder && !isSpecialCategory && customCategoryId != 0) {
            // The rank uses the data index, not the adapter position, so headers do not shift it.
            // Indexes 0 to 2 get the three order drawables, and index 3 or more hides the badge.
            val rankPosition = data.indexOf(item)
            when (rankPosition) {
                0 -> {
                    holder.setImageResource(R.id.iv_app_tag_order, R.drawable.ic_tag_order_first)
                    holder.setVisible(R.id.iv_app_tag_order, true)
                }
                1 -> {
                    holder.setImageResource(R.id.iv_app_tag_order, R.drawable.ic_tag_order_second)
                    holder.setVisible(R.id.iv_app_tag_order, true)
                }
                2 -> {
                    holder.setImageResource(R.id.iv_app_tag_order, R.drawable.ic_tag_order_third)
                    holder.setVisible(R.id.iv_app_tag_order, true)
                }
                else -> {
                    holder.setVisible(R.id.iv_app_tag_order, false)
                }
            }
        } else {
            holder.setVisible(R.id.iv_app_tag_order, false)
        }
    }

    /**
     * An empty or null keyword list hides both the keyword row and the tag-top row. A non-empty
     * list fills the keyword views and then the tag-top row.
     */
    private fun bindKeywords(holder: BaseViewHolder, item: AppInfoEntity, ll_item_app_keywords: LinearLayout?) {
        val keywords = item.appKeywords
        if (keywords.isNullOrEmpty()) {
            // 无编辑关键词,隐藏
            ll_item_app_keywords?.visibility = View.GONE
            holder.setGone(R.id.ll_item_app_tag_top, true)
            return
        }
        // 有编辑关键词,展示
        ll_item_app_keywords?.visibility = View.VISIBLE
        bindKeywordViews(keywords, ll_item_app_keywords, item.tagAppTop)
        bindTagAppTop(holder, item)
    }

    /**
     * Reuses the fixed children of ll_item_app_keywords, casting each one to TextView, instead of
     * adding views.
     */
    private fun bindKeywordViews(
        keywords: List<AppKeywordsEntity>?,
        ll_item_app_keywords: LinearLayout?,
        tagAppTop: TagAppTop?
    ) {
        if (keywords.isNullOrEmpty()) return

        keywords.let { ks ->
            val size = ks.size
            // A null layout gives a childCount of 0, so the loop does nothing.
            val childCount = ll_item_app_keywords?.childCount ?: 0

            // Child j shows keyword j if it exists and is non-empty, and is hidden otherwise. When
            // tagAppTop is present, children after the second are always hidden. For example, with
            // 4 children, 3 keywords and a tagAppTop, only children 0 and 1 show.
            for (j in 0 until childCount) {
                val tvWord = ll_item_app_keywords?.getChildAt(j) as TextView
                if (j < size) {
                    tvWord.visibility = View.VISIBLE
                    val word = ks[j].word
                    if (!TextUtils.isEmpty(word)) {
                        tvWord.text = word
                    } else {
                        tvWord.visibility = View.GONE
                    }
                } else {
                    tvWord.visibility = View.GONE
                }

                if (ListUtils.isNotEmpty(tagAppTop)) {
                    if (j > 1) {
                        tvWord.visibility = View.GONE
                    }
                }
            }
        }
    }

    /**
     * Shows the category name when it is non-empty and labels the rank as "tagName No.order". For
     * example, "RPG" and 3 give "RPG No.3", and null values print as "null". A null item leaves
     * the row untouched.
     */
    private fun bindTagAppTop(holder: BaseViewHolder, item: AppInfoEntity?) {
        item?.let { appInfo ->
            if (ListUtils.isNotEmpty(appInfo.tagAppTop)) {
                holder.setGone(R.id.ll_item_app_tag_top, false)
                val categoryName = appInfo.category?.name
                if (!TextUtils.isEmpty(categoryName)) {
                    holder.setGone(R.id.tv_item_app_tag_top_category, false)
                    holder.setText(R.id.tv_item_app_tag_top_category, categoryName)
                } else {
                    holder.setGone(R.id.tv_item_app_tag_top_category, true)
                }
                val tagName = appInfo.tagAppTop?.tagName
                val order = appInfo.tagAppTop?.order
                holder.setText(R.id.tv_item_app_tag_top_name, "$tagName No.$order")
            } else {
                holder.setGone(R.id.ll_item_app_tag_top, true)
            }
        }
    }

    /**
     * INVISIBLE keeps the button's space in the layout when app or package is missing.
     */
    private fun bindDownloadButton(downloadButton: BmDetailProgressNewButton, item: AppInfoEntity) {
        if (item.app != null && item.androidPackage != null) {
            initDownloadProgress(downloadButton, item, item.jumpUrl)
        } else {
            downloadButton.visibility = View.INVISIBLE
        }
    }

    private fun initDownloadProgress(
        button: BmDetailProgressNewButton,
        item: AppInfoEntity,
        jumpUrl: String?
    ) {
        button.visibility = View.VISIBLE

        // The DownloadInfo only feeds buildDetailAppInfo. Its fields take the values assigned
        // below, and the numeric ones fall back to 0 when app is null.
        val downloadInfo = DownloadInfo().apply {
            this.packageEntity = item.androidPackage
            this.filePath = item.app?.name
            this.fileName = item.app?.masterName
            this.savePath = item.app?.nameSuffix
            this.versionName = item.app?.icon
            this.errorCode = item.app?.startMode ?: 0
            this.status = item.app?.categoryId ?: 0
            this.type = item.app?.ageRating ?: 0
        }

        val info = DownloadInstaller.buildDetailAppInfo(downloadInfo)
        // The status is refreshed before progress and bindAppInfo, so the button draws the current
        // state.
        AppInstallHelper.updateAppStatus(context, info, false)
        button.setType("blue")
        button.setProgress(info.progress)
        button.bindAppInfo(info)
        // The listener keeps this info object, so a status change made in the click applies to
        // what this button was bound with.
        button.setOnButtonListener(object : ViewClickListener() {
            override fun onNoDoubleClick(v: View) {
                // 检查应用是否已卸载但状态仍为已安装
                if (info.appstatus == 2 && !PackageUtils.isPackageInstalled(context, info.apppackagename)) {
                    ToastUtils.show(context, "发现您已经卸载该应用，请重新安装")
                    // When installed status no longer matches the device, the status is reset to 0
                    // and posted as a sticky event. The click then ends without a download, so the
                    // next click takes the download path.
                    info.appstatus = 0
                    EventBus.getDefault().postSticky(AppInfoStickyEvent(info))
                    return
                }

                // Tracking and the download run only inside the callback given to
                // requestAllFilesAccess.
                StoragePermission.requestAllFilesAccess(context, {
                    EventTracker.trackEventWithParam(
                        context,
                        tdTitle + "_点击下载",
                        item.app?.name ?: ""
                    )

                    DownloadInstaller.startDownload(context, info, button, jumpUrl)
                })

            }

        })
    }

    /**
     * The click is tracked only when the app name is non-null. An empty jumpUrl goes to the detail
     * route, and any other value opens that URL. Both paths pass appId as a string, which becomes
     * "null" when app is missing.
     */
    private fun openAppDetail( item: AppInfoEntity?) {
        val appName: String? = item?.app?.name
        appName?.let {
            EventTracker.trackEventWithParam(context, "${tdTitle}进应用详情", it)
        }

        if (TextUtils.isEmpty(item?.app?.jumpUrl)) {
            val bundle = Bundle()
            bundle.putString("appId", item?.app?.id.toString())
            RouterHelper.navigate(bundle, "/appCenter/BmAppDetailActivity")
        } else {
            val bundle = Bundle()
            bundle.putString("appId", item?.app?.id.toString())
            JumpRouter.openJumpUrl(context, item?.app?.jumpUrl, bundle)
        }
    }

    /**
     * Before a partial notify, checks that the stored position still points at the same app, since
     * positions saved at bind time can go stale after the list changes. For example, with one
     * header, a stored 4 is checked against data[3]. A null or unknown id does nothing.
     */
    fun updateDownloadItem(info: AppInfo?) {
        if (null == info) return
        if (positionById.containsKey(info.appid)) {
            // The 0 fallback is only reached if the entry is removed between the two map reads.
            val position = positionById[info.appid] ?: 0
            if (data.getOrNull(position - headerLayoutCount)?.app?.id?.toLong() != info.appid) return
            notifyItemChanged(position, info)
        }
    }

    /**
     * For any state other than -1 and appstatus other than 2, only the matching row is notified
     * with the info as payload. Otherwise the whole list is rebound. Ids never bound are ignored.
     */
    fun refreshDownloadItem(info: AppInfo?) {
        if (null == info) return
        if (positionById.containsKey(info.appid)) {
            val position = positionById[info.appid] ?: 0
            if (info.state != -1 && info.appstatus != 2) {
                if (position < itemCount) {
                    // An index outside data yields 0L, so the notify is skipped unless appid is
                    // also 0.
                    val appId = if (position - headerLayoutCount in 0 until data.size) {
                        data[position - headerLayoutCount].app?.id?.toLong() ?: 0L
                    } else {
                        0L
                    }
                    // 确保只刷新对应的item
                    if (info.appid == appId) {
                        notifyItemChanged(position, info)
                    }
                }
            } else {
                // 状态为-1或应用已安装时全部刷新
                notifyDataSetChanged()
            }
        }
    }
}
