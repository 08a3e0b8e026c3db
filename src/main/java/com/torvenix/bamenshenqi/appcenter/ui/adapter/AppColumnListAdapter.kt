/*
 * Binds AppInfoEntity rows into a load-more list built on BaseQuickAdapter, showing icon, name,
 * keywords or tags, download count, description, package size and a download progress button. Each
 * full bind through convert records the app id and its adapter position in appPositions.
 * refreshItemStatus and notifyItemProgress look up that map to refresh one row with an AppInfo
 * payload, which the payload overload of convert applies only to the progress button, so rows not
 * yet bound are not reached. The row click and the button click go to openAppDetail and
 * setDownloadButton, which log events whose labels start with tdTitle.
 */
package com.torvenix.bamenshenqi.appcenter.ui.adapter

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.permission.StoragePermission
import app.common.EventTracker
import app.common.JumpRouter
import app.common.ToastUtils
import app.tabs.ViewClickListener
import app.config.AppConfig
import app.download.task.DownloadInfo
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
import com.torvenix.bamenshenqi.basecommons.bean.TagAppTop
import com.torvenix.bamenshenqi.basecommons.view.BmRoundCardImageView
import com.torvenix.bamenshenqi.basecommons.weight.BmDetailProgressNewButton
import com.torvenix.bamenshenqi.mvp.ui.activity.appdetail.BmAppDetailActivity
import com.torvenix.downframework.data.entity.AppInfo
import org.greenrobot.eventbus.EventBus
import java.text.DecimalFormat
import java.util.concurrent.ConcurrentHashMap

class AppColumnListAdapter : BaseQuickAdapter<AppInfoEntity, BaseViewHolder>, LoadMoreModule {
    /**
     * Prefix for the event labels sent by setDownloadButton and openAppDetail; both constructors
     * set it.
     */
    private var tdTitle: String = ""
    //游戏位置集合
    private val appPositions = ConcurrentHashMap<Long, Int>()

    /**
     * Uses the fixed item_app_column_list layout; the context argument is not read.
     */
    constructor(context: Context?, data: MutableList<AppInfoEntity>?, tdTitle: String) : super(R.layout.item_app_column_list, data) {
        this.tdTitle = tdTitle
    }
    /**
     * Lets a caller choose the row layout, but convert still looks up the same view ids in it.
     */
    constructor(layoutResId: Int, data: MutableList<AppInfoEntity>?, tdTitle: String) : super(layoutResId, data) {
        this.tdTitle = tdTitle
    }

    /**
     * Shows the ranking strip only when the entity has a tagAppTop; the category text inside it is
     * hidden when the category name is null or empty.
     */
    private fun bindTagTop(holder: BaseViewHolder, entity: AppInfoEntity?) {
        if (entity != null) {
            if (ListUtils.isNotEmpty(entity.tagAppTop)) {
                holder.setGone(R.id.ll_item_app_tag_top, false)
                val categoryName: String? = entity.category?.name
                if (!TextUtils.isEmpty(categoryName)) {
                    holder.setGone(R.id.tv_item_app_tag_top_category, false)
                    holder.setText(R.id.tv_item_app_tag_top_category, categoryName)
                } else {
                    holder.setGone(R.id.tv_item_app_tag_top_category, true)
                }
                // For example, a tagName of "Hot" with order 3 gives "Hot No.3".
                holder.setText(R.id.tv_item_app_tag_top_name, "${entity.tagAppTop?.tagName} No.${entity.tagAppTop?.order}")
            } else {
                holder.setGone(R.id.ll_item_app_tag_top, true)
            }
        }
    }
    override fun convert(helper: BaseViewHolder, item: AppInfoEntity) {
        item?: return

        // Stores the adapter position, not the list index: with one header, the item at data index
        // 3 is saved as 4, which notifyItemChanged needs.
        val position = data.indexOf(item)
        if (position < data.size) {
            val positionItem = data[position]
            if (positionItem?.app != null) {
                positionItem.app?.let {
                    appPositions[it.id.toLong()] = position + headerLayoutCount
                }
            }
        }
        val ivItemAppIcon = helper.getViewOrNull<BmRoundCardImageView>(R.id.iv_item_app_icon)
        ivItemAppIcon?.setTagImage(item.appCornerMarks)
        // Without an app object the name and icon are cleared, because a recycled holder may still
        // show the previous row.
        if(item.app != null) {
            helper.setText(R.id.tv_item_app_name, item.app?.masterName)
            helper.setGone(R.id.tv_item_app_label, TextUtils.isEmpty(item.app?.nameSuffix))
            helper.setText(R.id.tv_item_app_label, item.app?.nameSuffix)
            if (ivItemAppIcon != null) {
                ivItemAppIcon.setIconImage(item.app?.icon)
            }
            // The GM label is shown only when gmGameId is non-zero.
            helper.setGone(R.id.tv_item_app_gm_label, item.app != null && item.app!!.gmGameId == 0)
        } else{
            helper.setText(R.id.tv_item_app_name, "")
            ivItemAppIcon?.setIconImage("")
            helper.setGone(R.id.tv_item_app_gm_label, true)
        }

        // A row with keywords shows keywords, ranking strip and joined tags. A row without
        // keywords shows instead the description block with download count, first tag and summary.
        if (ListUtils.isNotEmpty(item.appKeywords)) {
            helper.setGone(R.id.ll_item_app_keywords, false)
            helper.setGone(R.id.ll_item_app_introduce_container, true)
            helper.setGone(R.id.tv_item_app_tags_or_downloads, false)
            //游戏关键字展示
            bindKeywords(helper.getViewOrNull<LinearLayout>(R.id.ll_item_app_keywords), item.appKeywords,item.tagAppTop)
            bindTagTop(helper,item)
            if (ListUtils.isNotEmpty(item.tags)) {
                // Joins all tag names with " · ", e.g. A, B, C becomes "A · B · C".
                val tagBuilder = StringBuilder()
                val tagsEntityList = item.tags
                tagsEntityList?.apply {
                    for (i in indices) {
                        if (i == 0) {
                            val name = this[0]?.name
                            tagBuilder.append(name)
                        } else {
                            tagBuilder.append(" · ")
                            val name = tagsEntityList[i]?.name
                            tagBuilder.append(name)
                        }
                    }
                }
                helper.setText(R.id.tv_item_app_tags_or_downloads, tagBuilder.toString())
            } else {
                helper.setText(R.id.tv_item_app_tags_or_downloads, "")
            }
        } else {
            helper.setGone(R.id.ll_item_app_keywords, true)
            helper.setGone(R.id.ll_item_app_tag_top, true)
            helper.setGone(R.id.ll_item_app_introduce_container, false)
            // A download count that is missing or zero hides the text entirely.
            if (item.appCount == null || item.appCount?.downloadNum == 0) {
                helper.setGone(R.id.tv_item_app_tags_or_downloads, true)
            } else {
                helper.setGone(R.id.tv_item_app_tags_or_downloads, false)
                val downloadNum: Int = item.appCount?.downloadNum ?: 0
                // Counts from 10000 up are shown in units of ten thousand with one decimal, e.g.
                // 25000 gives "2.5万下载"; 9999 gives "9999次下载".
                if (downloadNum >= 10000) {
                    val df = DecimalFormat("0.0")
                    helper.setText(R.id.tv_item_app_tags_or_downloads, df.format(downloadNum * 1.0 / 10000) + "万下载")
                } else {
                    helper.setText(R.id.tv_item_app_tags_or_downloads, downloadNum.toString() + "次下载")
                }
            }

            if (ListUtils.isNotEmpty(item.tags)) {
                helper.setGone(R.id.tv_item_app_game_type, false).setText(R.id.tv_item_app_game_type, item.tags?.get(0)?.name)
            } else {
                helper.setGone(R.id.tv_item_app_game_type, true)
            }

            // With user details the user icon is shown and the text comes from appDetail.features
            // as HTML. Otherwise the icon is hidden and the app summary is used.
            if (item.userDetail != null) {
                helper.setGone(R.id.civ_item_app_user_icon, false)

                if(item.appDetail != null) {
                    helper.setText(R.id.tv_item_app_content,
                        if (TextUtils.isEmpty(item.appDetail?.features)) "" else Html.fromHtml(item.appDetail?.features))
                } else {
                    helper.setText(R.id.tv_item_app_content, "")
                }
            } else {
                helper.setGone(R.id.civ_item_app_user_icon, true)

                if(item.app != null) {
                    helper.setText(R.id.tv_item_app_content, Html.fromHtml(item.app?.summary))
                }else{
                    helper.setText(R.id.tv_item_app_content, "")
                }
            }
        }

        if (item.androidPackage != null) {
            helper.setGone(R.id.tv_item_app_size, false).setText(R.id.tv_item_app_size, item.androidPackage?.sizeStr)
        } else {
            helper.setGone(R.id.tv_item_app_size, true)
        }

        // getViewOrNull lets layouts without a download button skip the button setup without
        // failing.
        setDownloadButton(helper, helper.getViewOrNull(R.id.bt_item_app_download),item)

        helper.itemView.setOnClickListener(object : ViewClickListener() {
            override fun onNoDoubleClick(v: View) {
                openAppDetail(item)
            }
        })
    }

    /**
     * Ignores apps that no row has bound yet. State -1 or appstatus 2 redraws the whole list; any
     * other status redraws only the stored position, passing info as the payload.
     */
    fun refreshItemStatus(info: AppInfo?) {
        if (info == null || !appPositions.containsKey(info.appid)) return
        val position = appPositions[info.appid] ?: 0
        val appStatus = info.state
        if (appStatus == -1 || info.appstatus == 2) {
            notifyDataSetChanged()
        }else{
            notifyItemChanged(position,info)
        }
    }

    override fun convert(helper: BaseViewHolder, entity: AppInfoEntity, payloads: List<Any>) {
        super.convert(helper, entity, payloads)
        // Only the first payload is read; an AppInfo there updates just the button's progress and
        // state, leaving the rest of the row as it was.
        val payload = payloads[0]
        //局部刷新任务进度条状态
        if (payload is AppInfo) {
            val downloadButton = helper.getViewOrNull<BmDetailProgressNewButton>(R.id.bt_item_app_download)
            downloadButton?.setProgress(payload.progress)
            downloadButton?.bindInfo(payload)
        }
    }

    /** 关键词  */
    private fun bindKeywords(keywordLayout: LinearLayout?, list: List<AppKeywordsEntity>?, top: TagAppTop?) {
        // Fills child i with keyword i and hides the rest, e.g. three keywords in five children
        // show three. A keyword that is null or empty hides its child too. Every child is cast to
        // TextView, so the container must hold only TextViews.
        val count = list?.size ?: 0
        keywordLayout?.childCount
        keywordLayout?.apply {
            for (i in 0 until childCount) {
                val child = getChildAt(i) as TextView
                if (i < count) {
                    child.visibility = View.VISIBLE
                    val word = list?.get(i)?.word
                    if (!TextUtils.isEmpty(word)) {
                        child.text = word
                    } else {
                        child.visibility = View.GONE
                    }
                } else {
                    child.visibility = View.GONE //隐藏
                }

                // When ListUtils treats the ranking tag as non-empty, only the first two keyword
                // slots can stay visible, leaving room for the ranking strip.
                if (ListUtils.isNotEmpty(top) && i > 1) {
                    child.visibility = View.GONE
                }
            }
        }
    }

    /** 下载按钮  */
    private fun setDownloadButton(holder: BaseViewHolder, button: BmDetailProgressNewButton?,entity: AppInfoEntity) {
        // A button appears only when both app and androidPackage are present; otherwise it becomes
        // INVISIBLE, so it keeps its space in the row.
        if (entity.app != null && entity.androidPackage != null) {
            button?.visibility = View.VISIBLE
            button?.setType("blue")
            //把AppInfoEntity转化成AppInfo,通用下载用对象
            val info: AppInfo? = entity.app?.let {
                val githubVersion = it.startMode
                // Copies fields of the entity into a DownloadInfo, which DownloadInstaller turns
                // into the AppInfo used by the shared download code.
                val downloadInfo: DownloadInfo = DownloadInfo().apply {
                    packageEntity = entity.androidPackage
                    filePath = entity.app?.name
                    fileName = entity.app?.masterName
                    savePath = entity.app?.nameSuffix
                    versionName = entity.app?.icon
                    errorCode = githubVersion
                    status = entity.app?.categoryId ?: AppConfig.PRIORITY_P
                    type = entity.app?.ageRating ?: 0
                }
                DownloadInstaller.buildDetailAppInfo(downloadInfo)
            }
            // The status is refreshed from the installer before bindInfo, so the button draws the
            // current state of the app.
            AppInstallHelper.updateAppStatus(context, info, false)
            info?.progress?.let{button?.setProgress(it)}
            button?.bindInfo(info)
            button?.setOnButtonListener(object : ViewClickListener() {
                override fun onNoDoubleClick(v: View) {
                    // If the app counts as installed (appstatus 2) but its package is missing, the
                    // status goes back to 0 and a sticky event shares it. The click then ends
                    // without a download.
                    if (info?.appstatus == 2 && !PackageUtils.isInstalled(context, info.apppackagename)) {
                        ToastUtils.showToast(context, "发现您已经卸载该应用，请重新安装")
                        info.appstatus = 0
                        EventBus.getDefault().postSticky(AppInfoStickyEvent(info))
                        return
                    }
                    // The download starts only inside the permission callback, after the click is
                    // logged under the app name.
                    StoragePermission.requestAllFilesAccess(context, {
                        entity.app?.name?.let {
                            EventTracker.trackEventWithLabel(context, "$tdTitle-点击下载",
                                it)
                        }
                        DownloadInstaller.startDownload(context, info, button, entity.jumpUrl )
                    })
                }
            })
        } else {
            button?.visibility = View.INVISIBLE
        }
    }

    /**
     * Unlike refreshItemStatus this always redraws just the one row, e.g. for download progress
     * ticks.
     */
    fun notifyItemProgress(info : AppInfo?){
        info?: return
        if (!appPositions.containsKey(info.appid)) return
        val position = appPositions[info.appid] ?: 0
        notifyItemChanged(position, info)
    }

    private fun openAppDetail(entity: AppInfoEntity){
        entity.app?.name?.let {
            EventTracker.trackEventWithLabel(context, "${tdTitle}进应用详情",
                it)
        }
        // An empty jumpUrl opens the detail activity directly; otherwise the router gets the URL
        // with the same appId extra in a bundle.
        if (TextUtils.isEmpty(entity.app?.jumpUrl)) {
            val intent = Intent(context, BmAppDetailActivity::class.java)
            intent.putExtra("appId", entity.app?.id.toString())
            context.startActivity(intent)
        } else {
            val bundle = Bundle()
            bundle.putString("appId", entity.app?.id.toString())
            JumpRouter.openJumpUrl(context,entity.app?.jumpUrl, bundle)
        }
    }
}
