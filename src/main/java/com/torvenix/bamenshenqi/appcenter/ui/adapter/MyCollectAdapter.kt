/*
 * A list adapter for the user's collected apps that binds each row either as a keyword-tag layout
 * or as a full info layout with download count, size, type and summary. `convert` records each app
 * id against its adapter position in `itemPositions`, counting headers. `updateProgress` and
 * `updateItemState` later use that map to send an `AppInfo` payload to just that row. The payload
 * path in `onBindViewHolder` then refreshes only the progress button instead of rebinding the
 * whole row. `editMode` swaps the download controls for a checkbox that shows each entity's
 * `flag`.
 */
package com.torvenix.bamenshenqi.appcenter.ui.adapter

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import appcenter.vip.text.ImageEncoder
import appcenter.vip.text.KeywordFlowHelper
import app.common.ImageLoaderUtils
import app.common.JumpRouter
import app.common.RouterHelper
import app.common.ToastUtils
import app.config.AppConfig
import app.download.install.AppInstallHelper
import app.download.install.DownloadInstaller
import app.download.install.PackageUtils
import app.download.task.DownloadInfo
import app.download.task.ListUtils
import app.event.AppInfoStickyEvent
import app.permission.StoragePermission
import app.tabs.ViewClickListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.internal.FlowLayout
import com.torvenix.bamenshenqi.appcenter.R
import com.torvenix.bamenshenqi.basecommons.bean.AppInfoEntity
import com.torvenix.bamenshenqi.basecommons.bean.AppKeywordsEntity
import com.torvenix.bamenshenqi.basecommons.view.BmRoundCardImageView
import com.torvenix.bamenshenqi.basecommons.weight.BmDetailProgressNewButton
import com.torvenix.downframework.data.entity.AppInfo
import java.text.DecimalFormat
import java.util.concurrent.ConcurrentHashMap
import org.greenrobot.eventbus.EventBus

class MyCollectAdapter(data: MutableList<AppInfoEntity>?) :
    BaseQuickAdapter<AppInfoEntity, BaseViewHolder>(R.layout.adapter_collect_list, data), LoadMoreModule {

    /**
     * Maps app id to adapter position, with headers included, as last seen by `convert`. Entries
     * are never removed, so callers compare the app id at that position with the id they look up
     * before notifying.
     */
    private val itemPositions = ConcurrentHashMap<Long, Int>()

    /**
     * Setting this rebinds every row, so checkboxes and download controls switch at once.
     */
    var editMode = false
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun convert(holder: BaseViewHolder, item: AppInfoEntity) {
        // The stored position is the list index plus `headerLayoutCount`. For example, list index
        // 2 with one header gives adapter position 3, which is the value `notifyItemChanged`
        // expects.
        val index = data.indexOf(item)
        if (index < data.size) {
            val itemData = data[index]
            itemData.app?.let {
                itemPositions[it.id.toLong()] = index + headerLayoutCount
            }
        }
        bindItem(holder, item)
    }

    /**
     * An `AppInfo` payload comes from `updateProgress` or `updateItemState` and touches only the
     * download button. Any other payload, or none, falls back to a full bind.
     */
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
        } else {
            // Only the last payload is read. Earlier ones in the same batch are older and ignored.
            val payload = payloads[payloads.size - 1]
            if (payload is AppInfo) {
                val downloadButton = holder.getViewOrNull<BmDetailProgressNewButton>(R.id.id_bpb_item_down)
                downloadButton?.apply {
                    updateProgress(payload.progress)
                    updateStatus(payload)
                }
            }else{
                super.onBindViewHolder(holder, position, payloads)
            }
        }
    }

    /**
     * The layout is chosen by content. Rows that have keywords and are not GM games show the flow
     * layout and tags. All other rows show the info, introduce and download-count views. Both
     * kinds then share the edit-mode and download-button setup at the end.
     */
    private fun bindItem(helper: BaseViewHolder, item: AppInfoEntity?) {
        if (item == null) return

        val mGmAppTagView = helper.getViewOrNull<BmRoundCardImageView>(R.id.img_parent_layout)
        mGmAppTagView?.setTagImage(item.appCornerMarks)
        val appInfo = item.app
        appInfo?.let {
            val constraintLayout = helper.getViewOrNull<View>(R.id.constraint_layout)
            constraintLayout?.setOnClickListener(object : ViewClickListener() {
                override fun onNoDoubleClick(v: View) {
                    launchApp(item, item.app != null && item.app?.gmGameId != 0)
                }
            })
            helper.setText(R.id.app_name, item.app?.masterName)
            helper.setGone(R.id.tv_app_label, TextUtils.isEmpty(item.app?.nameSuffix))
            helper.setText(R.id.tv_app_label, item.app?.nameSuffix)
            mGmAppTagView?.setIconImage(item.app?.icon)
        }

        // A null `app` counts as non-GM here, so an entity with keywords but no app still gets the
        // keyword layout.
        if (ListUtils.isNotEmpty(item.appKeywords) && (item.app == null || item.app?.gmGameId == 0)) {
            helper.setGone(R.id.appinfo_layout, true)
                .setGone(R.id.introduce_layout, true)
                .setGone(R.id.flow_keyword, false)
                .setGone(R.id.kaifu_layout, true)

            val flowLayout = helper.getViewOrNull<FlowLayout>(R.id.flow_keyword)
            flowLayout?.let { item.appKeywords?.let { keywords -> bindKeywords(keywords, it) } }

            val tags = item.tags
            if (tags != null) {
                helper.setVisible(R.id.tagsshow, true)
                // At most two tag names are shown, joined by the current text. Tags [A, B, C] give
                // "A · B".
                for (k in tags.indices) {
                    if (k == 2) break
                    when (k) {
                        0 -> helper.setText(R.id.tagsshow, tags[k].name)
                        1 -> helper.setText(
                            R.id.tagsshow,
                            StringBuilder()
                                .append((helper.getViewOrNull<View>(R.id.tagsshow) as TextView).text)
                                .append(" · ").append(tags[k].name).toString()
                        )
                    }
                }
            } else {
                helper.setVisible(R.id.tagsshow, false)
            }
        } else {
            helper.setGone(R.id.appinfo_layout, false)
                .setGone(R.id.introduce_layout, false)
                .setGone(R.id.flow_keyword, true)
                .setGone(R.id.kaifu_layout, true)
                .setGone(R.id.tv_gm_label, item.app == null || item.app?.gmGameId == 0)
                .setGone(R.id.tagsshow, true)

            // A null count and a zero count both hide the download-number view.
            if (item.appCount == null || item.appCount?.downloadNum == 0) {
                helper.setGone(R.id.id_tv_item_app_download_num, true)
            } else {
                helper.setGone(R.id.id_tv_item_app_download_num, false)
                val num = item.appCount?.downloadNum ?: 0
                // Counts of ten thousand or more are divided by 10000 and shown to one decimal
                // with the wan suffix. For example, 12345 becomes "1.2". Smaller counts are shown
                // whole.
                if (num >= 10000) {
                    val format = DecimalFormat("0.0")
                    helper.setText(
                        R.id.id_tv_item_app_download_num,
                        format.format(num * 1.0 / 10000) + "万下载"
                    )
                } else {
                    helper.setText(R.id.id_tv_item_app_download_num, "${num}次下载")
                }
            }

            if (item.androidPackage == null) {
                helper.setGone(R.id.id_tv_item_app_size, true)
            } else {
                helper.setGone(R.id.id_tv_item_app_size, false)
                helper.setText(R.id.id_tv_item_app_size, item.androidPackage?.sizeStr)
            }

            if (ListUtils.isNotEmpty(item.tags)) {
                helper.setGone(R.id.id_tv_item_game_type, false)
                helper.setText(R.id.id_tv_item_game_type, item.tags?.get(0)?.name)
            } else {
                helper.setGone(R.id.id_tv_item_game_type, true)
            }

            // With no user detail, the row shows the app summary parsed as HTML. With a user
            // detail, it shows the avatar and the app detail's `features` instead.
            if (item.userDetail == null) {
                helper.setGone(R.id.id_civ_item_user_icon, true)
                if (item.app != null && !TextUtils.isEmpty(item.app?.summary)) {
                    helper.setText(R.id.id_tv_item_app_content, Html.fromHtml(item.app?.summary))
                } else {
                    helper.setText(R.id.id_tv_item_app_content, "")
                }
            } else {
                helper.setGone(R.id.id_civ_item_user_icon, false)
                ImageLoaderUtils.loadImage(
                    context, item.userDetail?.avatar,
                    helper.getViewOrNull<ImageView>(R.id.id_civ_item_user_icon)
                )
                if (item.appDetail != null) {
                    helper.setText(
                        R.id.id_tv_item_app_content,
                        Html.fromHtml(item.appDetail?.features)
                    )
                } else {
                    helper.setText(R.id.id_tv_item_app_content, "")
                }
            }
        }

        val downloadButton = helper.getViewOrNull<BmDetailProgressNewButton>(R.id.id_bpb_item_down)
        val playButton = helper.getViewOrNull<TextView>(R.id.tv_item_play)
        val checkBox = helper.getViewOrNull<CheckBox>(R.id.check_box)
        val downloadLayout = helper.getViewOrNull<LinearLayout>(R.id.download_layout)

        // The more-edit button is hidden in edit mode. The checkbox state is set every bind, so
        // recycled views don't keep another row's check.
        helper.setGone(R.id.ib_more_edit, editMode)
        checkBox?.isChecked = item.flag

        if (editMode) {
            downloadButton?.visibility = View.GONE
            playButton?.visibility = View.GONE
            checkBox?.visibility = View.VISIBLE
        } else {
            checkBox?.visibility = View.GONE
            // This is the same delisted test that `launchApp` uses. A listed app that is not
            // excluded but has `showHide == 0` or `state == 3` gets no download controls.
            if (!ListUtils.isExcluded(item.app) && ((item.app?.showHide == 0) || (item.app?.state == 3))) {
                downloadLayout?.visibility = View.GONE
            } else {
                bindDownloadButton(downloadButton, playButton, item, downloadLayout)
            }
        }
    }

    /**
     * The `isGmApp` argument is not read in this method. Routing depends only on whether the app
     * is delisted and whether it has a `jumpUrl`.
     */
    private fun launchApp(item: AppInfoEntity, isGmApp: Boolean) {
        val appInfo = item
        val isExcluded = ListUtils.isExcluded(appInfo.app)
        if (!isExcluded && ((appInfo.app?.showHide == 0) || (appInfo.app?.state == 3))) {
            ToastUtils.show(context, "该游戏已下架")
            return
        }
        // Without a jump URL the row opens the app detail route, with a missing id sent as "0".
        // Otherwise the jump URL is opened with the same `appId` extra.
        if (TextUtils.isEmpty(appInfo.app?.jumpUrl)) {
            val bundle = Bundle()
            bundle.putString("appId", (appInfo.app?.id ?: 0).toString())
            RouterHelper.navigate(bundle, "/appCenter/BmAppDetailActivity")
        } else {
            val bundle = Bundle()
            bundle.putString("appId", appInfo.app?.id.toString())
            JumpRouter.openJumpUrl(context, appInfo.app?.jumpUrl, bundle)
        }
    }

    private fun bindKeywords(list: List<AppKeywordsEntity>, layout: FlowLayout) {
        val lengths = list.size
        val keywordFlowHelper = KeywordFlowHelper()
        // Trims the flow layout to at most five children, counting down so each remaining index
        // stays valid. When there are exactly five, the loop runs zero times.
        if (layout.childCount > 4) {
            // Remove from the end so the remaining indices stay valid
            for (i in layout.childCount - 1 downTo 5) {
                layout.removeViewAt(i)
            }
        }
        // The helper calls back once per keyword position, and `bindKeywordView` styles the view
        // for that position.
        keywordFlowHelper.fillLayout(context, layout, lengths, "android.widget.TextView") { view, position, isWhite ->
            bindKeywordView(list, view, position, isWhite)
        }
    }

    private fun bindDownloadButton(
        progressButton: BmDetailProgressNewButton?,
        playButton: TextView?,
        itemEntity: AppInfoEntity,
        downloadLayout: LinearLayout?
    ) {
        // The download button needs both the app and its package. Without them only the layout is
        // shown and the button is hidden.
        if (itemEntity.app != null && itemEntity.androidPackage != null) {
            downloadLayout?.visibility = View.VISIBLE
            progressButton?.visibility = View.VISIBLE
            playButton?.visibility = View.GONE
            progressButton?.setType("blue")
            // The download record is filled from the entity's app and package. `updateAppStatus`
            // must run before the button reads `progress` and status, so the first draw shows the
            // current install state.
            val downloadInfo = DownloadInfo()
            downloadInfo.packageEntity = itemEntity.androidPackage
            downloadInfo.filePath = itemEntity.app?.name
            downloadInfo.fileName = itemEntity.app?.masterName
            downloadInfo.savePath = itemEntity.app?.nameSuffix
            downloadInfo.versionName = itemEntity.app?.icon
            downloadInfo.errorCode = itemEntity.app?.startMode ?: 0
            downloadInfo.status = itemEntity.app?.categoryId ?: 0
            downloadInfo.type = itemEntity.app?.ageRating ?: 0
            // The title is "1" when either speed mode or start mode equals `AppConfig.PRIORITY_Q`,
            // and "0" otherwise.
            downloadInfo.title =
                if (itemEntity.app?.speedMode == AppConfig.PRIORITY_Q || (itemEntity.app?.startMode == AppConfig.PRIORITY_Q)) "1" else "0"
            val appInfo = DownloadInstaller.buildDetailAppInfo(downloadInfo)
            AppInstallHelper.updateAppStatus(context, appInfo, false)
            progressButton?.updateProgress(appInfo.progress)
            progressButton?.updateStatus(appInfo)
            progressButton?.setOnButtonListener(object : ViewClickListener() {
                override fun onNoDoubleClick(v: View) {
                    // If the app was marked installed (`appstatus` 2) but the package is gone, the
                    // status is reset to 0 and posted as a sticky event. In that case nothing is
                    // downloaded on this click.
                    if (appInfo.appstatus == 2 && !PackageUtils.isPackageInstalled(context, appInfo.apppackagename)) {
                        ToastUtils.show(context, "发现您已经卸载该应用，请重新安装")
                        appInfo.appstatus = 0
                        EventBus.getDefault().postSticky(AppInfoStickyEvent(appInfo))
                        return
                    }
                    // The download starts only from the permission callback, so it does not run
                    // unless `requestAllFilesAccess` invokes that callback.
                    StoragePermission.requestAllFilesAccess(context, {
                        DownloadInstaller.startDownload(context, appInfo, progressButton, itemEntity.jumpUrl)
                    })
                }
            })
        } else {
            downloadLayout?.visibility = View.VISIBLE
            progressButton?.visibility = View.GONE
        }
        // Empty handler for clicks on the download area
        downloadLayout?.setOnClickListener { view ->
            onViewClick(view)
        }
    }

    companion object {
        private fun onViewClick(view: View) {}

        /**
         * White keywords are styled by `ImageEncoder`. Other keywords use their own colour, or the
         * default orange when it is empty, for both stroke and fill, with white centred text. This
         * assumes the view's background is a `GradientDrawable`.
         */
        private fun bindKeywordView(list: List<AppKeywordsEntity>, view: View?, position: Int, isWhite: Boolean) {
            if (view == null) return
            if (isWhite) {
                ImageEncoder.applyKeywordStyle(list[position], view as TextView)
            } else {
                val colorString =
                    if (TextUtils.isEmpty(list[position].color)) "#F67B29" else list[position].color
                // A null word becomes empty text. Leading and trailing characters up to the space
                // code point are trimmed.
                val word = list[position].word?.trim { it <= ' ' } ?: ""
                val keywordView = view as TextView
                keywordView.text = word
                val drawable = keywordView.background as GradientDrawable
                try {
                    drawable.setStroke(2, Color.parseColor(colorString))
                    drawable.setColor(Color.parseColor(colorString))
                    keywordView.setTextColor(Color.parseColor("#FFFFFF"))
                    keywordView.gravity = Gravity.CENTER
                } catch (e: Exception) {
                }
            }
        }
    }

    /**
     * A notification is sent only when the recorded position still holds the same app id. A row
     * that moved or was removed since binding is skipped.
     */
    fun updateProgress(info: AppInfo?) {
        info?.let {
            if (itemPositions.containsKey(it.appid)) {
                val position = itemPositions[it.appid] ?: 0
                if (data.getOrNull(position - headerLayoutCount)?.app?.id?.toLong() != it.appid) return
                notifyItemChanged(position, it)
            }
        }
    }

    /**
     * A state of -1 or an installed status (`appstatus` 2) rebinds the whole list. Otherwise only
     * the matching row gets the payload, after the same bounds and id check used by
     * `updateProgress`.
     */
    fun updateItemState(info: AppInfo?) {
        info?.let {
            if (itemPositions.containsKey(it.appid)) {
                val position = itemPositions[it.appid]
                position?.let { pos ->
                    if (info.state == -1 || info.appstatus == 2) {
                        notifyDataSetChanged()
                    } else if (pos - headerLayoutCount in data.indices && it.appid == data[pos - headerLayoutCount].app?.id?.toLong()) {
                        notifyItemChanged(pos, it)
                    }
                }
            }
        }
    }
}
