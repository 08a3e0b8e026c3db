/*
 * Binds a home-feed section of shared player save archives into a fixed set of child views that
 * already exist in the layout. convert shows the archive container only when the section has
 * entries. It then fills the title bar and walks the container's children, binding one entry per
 * child and hiding any children left over. Each bound child gets a click handler that logs an
 * event and opens the entry's jump URL with a Bundle of app and share identifiers. Clicking the
 * title logs the event and opens the title's jump URL.
 */
package app.homepage.provider

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout

import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.bamenshenqi.appcenter.R
import com.torvenix.bamenshenqi.appcenter.data.bean.home.BmHomeAppInfoEntity
import com.torvenix.bamenshenqi.appcenter.data.bean.homepage.HomeMultipleTypeModel
import com.torvenix.bamenshenqi.appcenter.ui.view.homepage.item.BmPlayerArchiveItem

import app.common.EventTracker
import app.common.JumpRouter
import app.download.task.ListUtils

/**
 * 玩家存档
 * 1900
 */
class ArchiveItemProvider  : BaseItemProvider<HomeMultipleTypeModel>() {

    /**
     * The multi-type adapter uses this value to route section models of the archive type to this
     * provider.
     */
    override val itemViewType: Int get() {
        return HomeMultipleTypeModel.TYPE_PLAYER_ARCHIVE
    }

    override val layoutId: Int get() {
        return R.layout.item_player_archive
    }

    /**
     * The number of slots comes from the layout, not the data. With 3 children and 2 entries,
     * children 0 and 1 are bound and child 2 is set GONE. With 5 entries and 3 children, only the
     * first 3 entries are shown.
     */
    override fun convert(helper: BaseViewHolder, data: HomeMultipleTypeModel) {
        if (data?.homeAppInfoDatas != null && (data.homeAppInfoDatas?.size ?: 0) > 0) {
            helper.setGone(R.id.archive_layout, false)
            bindTitle(helper, data)

            val archiveLayout = helper.getViewOrNull<LinearLayout>(R.id.archive_layout)
            val size = data.homeAppInfoDatas?.size ?: 0
            val childCount = archiveLayout?.childCount ?: 0
            for (i in 0 until childCount) {
                // Every child is either rebound or hidden on each pass, so a recycled row never
                // shows entries from a previous section.
                val view = archiveLayout?.getChildAt(i) as BmPlayerArchiveItem
                if (i < size) {
                    view.visibility = View.VISIBLE
                    data.homeAppInfoDatas?.get(i)?.let {
                        bindArchiveItem(view, it, data.statisticsType)
                    }
                } else {
                    view.visibility = View.GONE
                }
            }
        } else {
            // With a null or empty list, the archive block is hidden and bindTitle is not called,
            // so the title bar keeps whatever state the recycled view last had.
            helper.setGone(R.id.archive_layout, true)
        }
    }

    /**
     * 绑定标题栏
     */
    private fun bindTitle(holder: BaseViewHolder, data: HomeMultipleTypeModel) {
        // Only the first title entry supplies both the text and the click target.
        val rlTitleContainer = holder.getViewOrNull<RelativeLayout>(R.id.rl_home_template_title_container)

        if (data.title != null && data.title?.data != null && (data.title?.data?.size ?: 0) > 0) {
            rlTitleContainer?.visibility = View.VISIBLE
            // 标题文本
            val title = data.title?.data?.get(0)?.leftTitle
            if (!TextUtils.isEmpty(title)) {
                holder.setText(R.id.tv_home_template_title, title)
            } else {
                // The text is cleared explicitly so that a recycled view does not keep another
                // section's title.
                holder.setText(R.id.tv_home_template_title, "")
            }

            // 标题点击事件
            rlTitleContainer?.setOnClickListener {
                onTitleClick(data, title, this@ArchiveItemProvider, it)
            }
        } else {
            // INVISIBLE rather than GONE keeps the title bar's space in the row.
            rlTitleContainer?.visibility = View.INVISIBLE
        }
    }

    /**
     * Each branch sets its fields either from the entry or to null, so a recycled item view does
     * not carry over another entry's data. A missing app also removes the click listener.
     */
    private fun bindArchiveItem(holder: BmPlayerArchiveItem, data: BmHomeAppInfoEntity, statisticsType: String?) {
        if (ListUtils.isPresent(data.appInfo) && ListUtils.isPresent(data.appInfo?.app)) {
            holder.setGameIcon(data.appInfo?.app?.icon)
            holder.setGameName(data.appInfo?.app?.name)
            holder.setOnClickListener {
                onArchiveItemClick(data, this, statisticsType, it)
            }
        } else {
            holder.setGameIcon(null)
            holder.setGameName(null)
            holder.setOnClickListener(null)
        }
        if (ListUtils.isPresent(data.archiveShareVo)) {
            holder.setCloudArchiveName(data.archiveShareVo?.title)
            data.archiveShareVo?.let {
                holder.setDegreeOfHeat(it.archiveHeat)
            }
            holder.setArchiveInstructions(data.archiveShareVo?.description)
            holder.setUserName(data.archiveShareVo?.nickname)
            holder.setFileTime(data.archiveShareVo?.shareDate)
            holder.setUserIcon(data.archiveShareVo?.avatar)
            holder.setArchiveScreenshot(data.archiveShareVo?.archiveShareScreenshotsUrl)
        } else {
            holder.setCloudArchiveName(null)
            holder.setArchiveInstructions(null)
            holder.setUserName(null)
            holder.setFileTime(null)
            holder.setUserIcon(null)
            holder.setArchiveScreenshot(null)
        }
    }

    companion object {
        /**
         * The statistics event is sent only when the title is non-null. Its key is the section's
         * statisticsType plus a fixed suffix; a null statisticsType is concatenated as the text
         * "null".
         */
        fun onTitleClick(data: HomeMultipleTypeModel, title: String?, self: ArchiveItemProvider, it: View) {
            val jumpUrl = data.title?.data?.get(0)?.jumpUrl
            if (title != null) {
                EventTracker.statistics(self.context, data.statisticsType + "_更多", title)
            }
            JumpRouter.openJumpUrl(self.context, jumpUrl, null)
        }

        /**
         * Builds the extras for the detail target and opens the entry's own jumpUrl, not the
         * app's.
         */
        fun onArchiveItemClick(data: BmHomeAppInfoEntity, self: ArchiveItemProvider, statisticsType: String?, it: View) {
            data.appInfo?.app?.name?.let {
                EventTracker.statistics(self.context, statisticsType + "_进入存档详情", it)
            }
            val bundle = Bundle()
            // The app id falls back to 0 when the app or its id is missing.
            bundle.putInt("tag_app_id", data.appInfo?.app?.id ?: 0)
            bundle.putString("tag_app_name", data.appInfo?.app?.name)
            if (data.archiveShareVo != null) {
                // The share id is stored twice, as a String here and as a Long under a second key
                // below. When shareId is null, toString gives the text "null".
                bundle.putString("tag_highlight_archive_id", (data.archiveShareVo?.shareId).toString())
            }
            if (null != data.archiveShareVo) {
                bundle.putLong("shareArchiveId", data.archiveShareVo?.shareId?.toLong() ?: 0)
            }
            // The package name is added only when ListUtils.isPresent accepts androidPackage.
            if (ListUtils.isPresent(data.appInfo?.androidPackage)) {
                bundle.putString("packageName", data.appInfo?.androidPackage?.packageName)
            }
            JumpRouter.openJumpUrl(self.context, data.jumpUrl, bundle)
        }
    }
}
