/*
 * Renders a paged list of app entries. Each row shows either a keyword-and-ranking layout or an
 * info layout with download count, size, type tag and a review or summary line, plus a download
 * button and optional top-three rank badges. A full bind runs from convert into bindItem, which
 * picks the layout and hands the button to bindDownloadButton and then bindDownloadProgress. Every
 * full bind records the app id's adapter position in positionMap. updateProgress and
 * notifyDownloadChanged later read that map, check that the id still matches, and refresh one row
 * with an AppInfo payload, which the payload convert applies only to the download button.
 */
package com.torvenix.bamenshenqi.appcenter.ui.adapter

import android.content.Context
import android.graphics.drawable.Drawable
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

import app.common.ImageLoaderUtils
import app.common.JumpRouter
import app.common.RouterHelper
import app.common.ToastUtils
import app.permission.StoragePermission
import app.tabs.ViewClickListener
import app.download.task.DownloadInfo
import app.download.task.ListUtils
import app.download.util.ConvertUtils
import app.event.AppInfoStickyEvent
import app.download.install.AppInstallHelper
import app.download.install.DownloadInstaller
import app.download.install.PackageUtils

import org.greenrobot.eventbus.EventBus

import java.text.DecimalFormat
import java.util.concurrent.ConcurrentHashMap

class GameClassificationAdapter(data: MutableList<AppInfoEntity?>?) :
    BaseQuickAdapter<AppInfoEntity?, BaseViewHolder>(R.layout.item_classifiction_app_info, data), LoadMoreModule {
    /**
     * Maps app id to adapter position with the header count included. Entries are written only
     * when a row is fully bound, so an app that was never shown has no entry. The update methods
     * guard against stale entries by checking the id again.
     */
    val positionMap = ConcurrentHashMap<Long, Int>()
    var title: String? = null
    /**
     * The type label gets the highlighted color and background when the first tag's id equals this
     * value; any other first tag gets the grey style.
     */
    private val gameTypeTagId = 144
    /**
     * When true, entries at data index 0, 1 and 2 get the first, second and third order badges.
     */
    var showTagOrder: Boolean = false

    /**
     * Sets both the shown and hidden state of every view on each call, because holders are
     * recycled and any view left untouched would keep the values of the row bound before.
     */
    private fun bindItem(holder: BaseViewHolder, entity: AppInfoEntity?) {
        if (entity == null) return

        val appLayout = holder.getViewOrNull<BmRoundCardImageView>(R.id.img_parent_layout)
        appLayout?.setTagImage(entity.appCornerMarks)
        // Click handling, name, suffix label and icon are set only when the app record exists; the
        // suffix label is hidden when the suffix is empty.
        entity.app?.let {
            holder.itemView.setOnClickListener {
                openAppDetail(entity)
            }

            holder.setText(R.id.tv_app_name, entity.app?.masterName)
                .setGone(R.id.tv_app_label, TextUtils.isEmpty(entity.app?.nameSuffix))
                .setText(R.id.tv_app_label, entity.app?.nameSuffix)

            val appCommonIcon = entity.app?.icon
            appLayout?.setIconImage(appCommonIcon)
        }
        // Clears the listener, name, label and icon so a recycled row does not keep the previous
        // app's click target and text.
        if (entity.app == null) {
            holder.itemView.setOnClickListener(null)
            holder.setText(R.id.tv_app_name, "")
                .setGone(R.id.tv_app_label, true)
            appLayout?.setIconImage(null)
        }

        val appCount = entity.appCount
        // The heat label shows only when appCount passes the ListUtils check and heatNumber is
        // above zero. For example, 85 becomes "85℃" and is styled by the TextView extension
        // setTemperatureStyle. Zero, null or a failed check hides the label.
        if (ListUtils.isNotEmpty(appCount)) {
            if ((appCount?.heatNumber ?: 0) > 0) {
                holder.setText(R.id.tv_degree_heat, appCount?.heatNumber.toString() + '℃')
                    .setGone(R.id.tv_degree_heat, false)
                holder.getView<TextView>(R.id.tv_degree_heat).setTemperatureStyle(appCount?.heatNumber ?: 0
                )
            } else {
                holder.setGone(R.id.tv_degree_heat, true)
            }
        } else {
            holder.setGone(R.id.tv_degree_heat, true)
        }


        // 标签
        val tags: List<AppKeywordsEntity>? = entity.appKeywords
        // The keyword layout is chosen when keywords exist and the entry has no app or its
        // gmGameId is 0. Otherwise the info layout is used, even if keywords exist.
        if (ListUtils.isNotEmpty(tags) && (entity.app == null || entity.app?.gmGameId == 0)) {
            holder.setGone(R.id.appinfo_layout, true)
                .setGone(R.id.introduce_layout, true)
                .setGone(R.id.ll_item_app_keywords, false)
                .setGone(R.id.ll_item_app_tag_top, false)
                .setGone(R.id.kaifu_layout, true)

            // Builds a one-line summary from at most the first two tag names joined by " · ", then
            // the package size after two spaces. For example, tags RPG and Action with size 1.2G
            // give "RPG · Action  1.2G".
            val tagsBuffer = StringBuffer()
            val keywordsLayout = holder.getViewOrNull<LinearLayout>(R.id.ll_item_app_keywords)

            // Runs after the visibility chain above, so bindTagTop's decision on
            // ll_item_app_tag_top overrides the visible state just set.
            bindKeywordsLayout(holder, entity, keywordsLayout)

            if (ListUtils.isNotEmpty(entity.tags)) {
                for (i in entity.tags!!.indices) {
                    if (i == 2)
                        break
                    when (i) {
                        0 -> {
                            tagsBuffer.append(entity.tags!![i].name)
                        }

                        1 -> {
                            tagsBuffer.append(" · " + entity.tags!![i].name)
                        }
                    }
                }
            }

            if (entity.androidPackage != null) {
                tagsBuffer.append("  " + entity.androidPackage!!.sizeStr)
            }

            holder.setVisible(R.id.tagsshow, true).setText(R.id.tagsshow, tagsBuffer.toString())
        } else {
            // In the info layout, the keyword, ranking, kaifu and summary views are hidden so
            // nothing from a keyword-layout row carries over.
            holder.setGone(R.id.appinfo_layout, false)
                .setGone(R.id.introduce_layout, false)
                .setGone(R.id.ll_item_app_keywords, true)
                .setGone(R.id.ll_item_app_tag_top, true)
                .setGone(R.id.kaifu_layout, true)
                .setGone(R.id.tagsshow, true)


            //下载量
            if (entity.appCount != null && entity.appCount!!.downloadNum != 0) {
                holder.setGone(R.id.id_tv_item_app_download_num, false)
                val downloadNum = entity.appCount!!.downloadNum
                // Counts of 10000 and up are shown in units of ten thousand with one decimal; for
                // example, 12345 gives 1.2345, formatted as "1.2万下载". Smaller counts are shown
                // raw; for example, 9999 gives "9999次下载". A count of zero or a missing appCount
                // hides the label.
                if (downloadNum >= 10000) {
                    val df = DecimalFormat("0.0")
                    holder.setText(
                        R.id.id_tv_item_app_download_num,
                        df.format(downloadNum * 1.0 / 10000) + "万下载"
                    )
                } else {
                    holder.setText(R.id.id_tv_item_app_download_num, downloadNum.toString() + "次下载")
                }
            } else {
                holder.setGone(R.id.id_tv_item_app_download_num, true)
            }


            // 大小
            if (entity.androidPackage != null) {
                holder.setGone(R.id.id_tv_item_app_size, false)
                holder.setText(
                    R.id.id_tv_item_app_size,
                    entity.androidPackage!!.sizeStr
                )
            } else {
                holder.setGone(R.id.id_tv_item_app_size, true)
            }

            // 类型
            if (ListUtils.isNotEmpty(entity.tags)) {
                // Only the first tag is shown. Both text color and background are set in each
                // branch so a recycled row does not keep the other style.
                entity.tags?.let { gameTags ->
                    holder.setGone(R.id.id_tv_item_game_type, false)
                        .setText(R.id.id_tv_item_game_type, gameTags[0].name)
                    if(gameTags[0].id == gameTypeTagId){
                        holder.setTextColor(
                            R.id.id_tv_item_game_type,
                            ContextCompat.getColor(context, R.color.main_color)
                        )
                        holder.setBackgroundResource(
                            R.id.id_tv_item_game_type,
                            R.drawable.bm_shape_bg_color_e5f3ff_r50
                        )
                    }else{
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

            // 用户评价
            if (entity.userDetail != null) {
                holder.setGone(R.id.id_civ_item_user_icon, false)
                ImageLoaderUtils.loadAvatar(
                    context,
                    entity.userDetail!!.avatar,
                    holder.getViewOrNull<ImageView>(R.id.id_civ_item_user_icon)
                )
                if (entity.appDetail != null) {
                    holder.setText(
                        R.id.id_tv_item_app_content,
                        if (TextUtils.isEmpty(entity.appDetail!!.features)) "" else ConvertUtils.htmlToSpanned(
                            entity.appDetail!!.features
                        )
                    )
                } else {
                    holder.setText(R.id.id_tv_item_app_content, "")
                }
            } else {
                holder.setGone(R.id.id_civ_item_user_icon, true)
                if (entity.app != null) {
                    holder.setText(R.id.id_tv_item_app_content, ConvertUtils.htmlToSpanned(entity.app!!.summary))
                } else {
                    holder.setText(R.id.id_tv_item_app_content, "")
                }
            }


        }

        //下载按钮
        val id_bpb_item_down =
            holder.getViewOrNull<BmDetailProgressNewButton>(R.id.id_bpb_item_down)
        val download_layout = holder.getViewOrNull<LinearLayout>(R.id.download_layout)
        // The download button is bound only if the row layout contains it.
        id_bpb_item_down?.let {
            bindDownloadButton(holder, it, entity, download_layout)
        }

        // The rank badge follows the entry's first index in data, which does not count header
        // views. Entries whose app categoryId is 2 or 8 never get a badge, and no row does when
        // showTagOrder is false.
        if (showTagOrder && entity.app?.categoryId != 2 && entity.app?.categoryId != 8) {
            when (data.indexOf(entity)) {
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
     * Shows the ranking row only when ListUtils reports tagAppTop as not empty. The category name
     * is hidden when null or empty, and the row text is tagName followed by " No." and order, e.g.
     * "Hot No.3".
     */
    private fun bindTagTop(helper: BaseViewHolder, entity: AppInfoEntity) {
        if (ListUtils.isNotEmpty(entity.tagAppTop)) {
            helper.setGone(R.id.ll_item_app_tag_top, false)
            val categoryName = entity.category?.name
            if (categoryName.isNullOrEmpty()) {
                helper.setGone(R.id.tv_item_app_tag_top_category, true)
            } else {
                helper.setGone(R.id.tv_item_app_tag_top_category, false)
                    .setText(R.id.tv_item_app_tag_top_category, categoryName)
            }

            helper.setText(
                R.id.tv_item_app_tag_top_name,
                entity.tagAppTop?.tagName + " No." + entity.tagAppTop?.order
            )
        } else {
            helper.setGone(R.id.ll_item_app_tag_top, true)
        }

    }


    /**
     * Records the app's position before binding. The stored value adds headerLayoutCount so that
     * notifyItemChanged can use it directly as an adapter position; for example, data index 4 with
     * one header is stored as 5.
     */
    override fun convert(holder: BaseViewHolder, entity: AppInfoEntity?) {
        entity?.let {
            val groupPosition = data.indexOf(entity)
            if (groupPosition < data.size) {
                val appInfo = data[groupPosition]
                if (appInfo?.app != null) {
                    positionMap[appInfo.app!!.id.toLong()] = groupPosition + headerLayoutCount
                }
            }
            bindItem(holder, entity)
        }
    }

    /**
     * Partial bind used for payload refreshes. When the first payload is an AppInfo, only the
     * download button's progress and status change, and the rest of the row is left as it is.
     */
    override fun convert(holder: BaseViewHolder, item: AppInfoEntity?, payloads: List<Any>) {
        super.convert(holder, item, payloads)
        if (payloads[0] is AppInfo) {
            val info = payloads[0] as AppInfo
            val downloadButton =
                holder.getViewOrNull<BmDetailProgressNewButton>(R.id.id_bpb_item_down) ?: return
            downloadButton.updateProgress(info.progress)
            downloadButton.updateStatus(info)
        }
    }

    /**
     * 标签
     */
    private fun bindKeywordsLayout(
        holder: BaseViewHolder?,
        entity: AppInfoEntity,
        keywordsLayout: LinearLayout?
    ) {
        // Shows the keyword chips and the ranking row when keywords are non-empty, and hides both
        // otherwise. The holder is dereferenced with !! in the first branch, so callers must pass
        // a non-null holder there.
        if (entity.appKeywords != null && entity.appKeywords!!.isNotEmpty()) {
            keywordsLayout?.visibility = View.VISIBLE
            bindKeywords(entity.appKeywords, keywordsLayout, entity.tagAppTop)
            bindTagTop(holder!!, entity)
        } else {
            keywordsLayout?.visibility = View.GONE
            holder?.setGone(R.id.ll_item_app_tag_top, true)
        }
    }

    /**
     * 标签绑定
     */
    private fun bindKeywords(
        keywords: List<AppKeywordsEntity>?,
        keywordsLayout: LinearLayout?,
        tagAppTop: TagAppTop?
    ) {
        // Walks the layout's existing child views, each of which is cast to TextView. Child i
        // shows keyword i and is hidden when that word is empty or there are fewer keywords than
        // children. When tagAppTop is present, children from index 2 upward are hidden. For
        // example, four children and three keywords then show chips 0 and 1 only.
        if (keywords.isNullOrEmpty()) return
        val size = keywords!!.size
        val childCount = keywordsLayout?.childCount ?: 0
        for (i in 0 until childCount) {
            val view = keywordsLayout?.getChildAt(i) as TextView
            if (i < size) {
                view.visibility = View.VISIBLE
                val word = keywords[i].word
                if (!TextUtils.isEmpty(word))
                    view.text = word
                else
                    view.visibility = View.GONE

            } else {
                view.visibility = View.GONE
            }
            if (ListUtils.isNotEmpty(tagAppTop) && i > 1) {
                view.visibility = View.GONE
            }
        }
    }

    /**
     * 下载按钮
     */
    private fun bindDownloadButton(
        holder: BaseViewHolder,
        button: BmDetailProgressNewButton,
        entity: AppInfoEntity,
        download_layout: LinearLayout?
    ) {
        // Without an app or package, the button is made invisible. The progress binding also runs
        // only when download_layout is found.
        if (entity.app != null && entity.androidPackage != null) {
            download_layout?.let {
                bindDownloadProgress(
                    holder,
                    button,
                    entity,
                    entity.jumpUrl,
                    download_layout
                )
            }
        } else {
            button.visibility = View.INVISIBLE
        }
    }


    /**
     *  下载绑定
     */
    private fun bindDownloadProgress(
        holder: BaseViewHolder?,
        button: BmDetailProgressNewButton,
        entity: AppInfoEntity,
        jumpUrl: String?,
        download_layout: LinearLayout?
    ) {
        // Fills a DownloadInfo from the package and app fields and turns it into an AppInfo with
        // DownloadInstaller.buildDetailAppInfo. It then refreshes the install status through
        // AppInstallHelper and draws that progress and status on the button in the "blue" style.
        // The click listener below captures this same info object.
        button.visibility = View.VISIBLE
        val downloadInfo = DownloadInfo()
        downloadInfo.packageEntity = entity.androidPackage
        downloadInfo.filePath = entity.app?.name
        downloadInfo.fileName = entity.app?.masterName
        downloadInfo.savePath = entity.app?.nameSuffix
        downloadInfo.versionName = entity.app?.icon
        downloadInfo.errorCode = entity.app?.startMode ?: 0
        downloadInfo.status = entity.app?.categoryId ?: 0
        downloadInfo.type = entity.app?.ageRating ?: 0
        val info = DownloadInstaller.buildDetailAppInfo(downloadInfo)
        AppInstallHelper.updateAppStatus(context, info, false)
        button?.let {
            it.type = "blue"
            it.updateProgress(info.progress)
            it.updateStatus(info)
        }
        button.setOnButtonListener(object : ViewClickListener() {
            override fun onNoDoubleClick(v: View) {
                // If the status is 2 but the package is no longer installed, the tap shows the
                // reinstall toast, resets the status to 0, posts it as a sticky AppInfoStickyEvent
                // and stops. Otherwise, storage access is requested and its callback starts the
                // download with the button and jumpUrl.
                val status = info.appstatus
                if (status == 2) {
                    if (!PackageUtils.isInstalled(context, info.apppackagename)) {
                        ToastUtils.show(context, "发现您已经卸载该应用，请重新安装")
                        info.appstatus = 0
                        EventBus.getDefault().postSticky(AppInfoStickyEvent(info))
                        return
                    }
                }
                StoragePermission.requestAllFilesAccess(context, {
                    DownloadInstaller.startDownload(
                        context,
                        info, button, jumpUrl
                    )
                })
            }
        })
    }


    /**
     * Opens the detail screen by route when the app has no jumpUrl, and follows the jumpUrl
     * otherwise. In both cases the app id goes into the bundle as a string under "appId".
     */
    private fun openAppDetail(entity: AppInfoEntity) {
        if (TextUtils.isEmpty(entity.app?.jumpUrl)) {
            val bundle = Bundle()
            bundle.putString("appId", entity.app?.id.toString())
            RouterHelper.navigate(bundle, "/appCenter/BmAppDetailActivity")
        } else {
            val bundle = Bundle()
            bundle.putString("appId", entity.app?.id.toString())
            JumpRouter.openJumpUrl(context, entity.app?.jumpUrl, bundle)
        }
    }


    /**
     * update download progress
     */
    fun updateProgress(info: AppInfo?) {
        if (info == null) return
        // Refreshes one row with the AppInfo payload only if the stored position, minus the header
        // count, still holds the same app id. A row moved by later data changes is skipped rather
        // than shown another app's progress.
        if (positionMap.containsKey(info!!.appid)) {
            val position = positionMap[info.appid]
            if (data.getOrNull((position ?: 0) - headerLayoutCount)?.app?.id?.toLong() != info.appid) return
            notifyItemChanged(position ?: 0, info)
        }
    }

    /**
     * 设置下载热度样式
     *
     * @param context     上下文
     * @param temperature 热度
     * @param tv          热度textview
     */
    private fun setTemperatureStyle(context: Context, temperature: Int, tv: TextView) {
        // Picks the icon and color by heat range: 90 and up, 70 to 89, and below 70 each get their
        // own pair, so 75 gets the 70_90 icon. Bounds are set to the drawable's minimum size
        // because setCompoundDrawables draws with the bounds already on the drawable.
        var drawable: Drawable? = null
        var color = 0
        if (temperature >= 90) {
            drawable =
                ContextCompat.getDrawable(context, R.drawable.icon_file_temperature)
            color = ContextCompat.getColor(context, R.color.color_ff3b30)
        } else if (temperature >= 70) {
            drawable =
                ContextCompat.getDrawable(context, R.drawable.icon_temperature_70_90)
            color = ContextCompat.getColor(context, R.color.color_F67B29)
        } else {
            drawable =
                ContextCompat.getDrawable(context, R.drawable.icon_temperature_0_70)
            color = ContextCompat.getColor(context, R.color.color_FFC700)
        }
        drawable?.setBounds(0, 0, drawable!!.minimumWidth, drawable!!.minimumHeight)
        tv.setCompoundDrawables(drawable, null, null, null)
        tv.setTextColor(color)
    }

    /**
     * notify adapter
     */
    fun notifyDownloadChanged(appInfo: AppInfo?) {
        if (appInfo == null) return
        if (positionMap.containsKey(appInfo!!.appid)) {
            val position = positionMap[appInfo!!.appid] ?: 0
            // A state of -1 or an appstatus of 2 redraws the whole list. Any other change updates
            // only the mapped row, and only when its index falls within data and the app id there
            // matches.
            if (appInfo!!.state == -1 || appInfo!!.appstatus == 2) {
                notifyDataSetChanged()
            } else {
                if (position - headerLayoutCount in data.indices) {
                    //双重校验：position 处的应用 id 是否一致
                    if (appInfo.appid == (data[position - headerLayoutCount]?.app?.id ?: 0).toLong())
                        notifyItemChanged(position, appInfo)
                }
            }
        }
    }
}
