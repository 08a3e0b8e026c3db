/*
 * Binds a home-feed section of apps shared by players into a fixed row of child views that already
 * exist in the layout. convert first makes the container, title bar and list visible.
 * bindShareList then hides the list when there are no entries and binds one entry per child,
 * hiding surplus children. bindShareItem fills the icon, name, size and download count, sharer and
 * features. Clicking the title or an item logs a statistics event and opens a jump URL with a
 * Bundle.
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
import com.torvenix.bamenshenqi.appcenter.ui.view.homepage.item.BmHomeShareItem

import app.common.EventTracker
import app.common.JumpRouter

import java.text.DecimalFormat

/**
 * 玩家分享
 * 800
 */
class ShareItemProvider  : BaseItemProvider<HomeMultipleTypeModel>() {

    override val itemViewType: Int get() {
        return HomeMultipleTypeModel.TYPE_SHARE
    }

    override val layoutId: Int get() {
        return R.layout.bm_itemh_new_homepage
    }

    /**
     * Visibility is reset to shown before binding because the later steps only hide parts.
     * bindShareList hides the list when it is empty, and bindTitle makes the title INVISIBLE when
     * no title data exists.
     */
    override fun convert(helper: BaseViewHolder, data: HomeMultipleTypeModel) {
        helper.setGone(R.id.share_parent_layout, false)
        helper.setGone(R.id.rl_home_template_title_container, false)
        helper.setGone(R.id.share_layout, false)
        bindShareList(helper, data, helper.bindingAdapterPosition)
    }

    /**
     * 填充玩家分享item
     */
    private fun bindShareList(holder: BaseViewHolder, data: HomeMultipleTypeModel?, position: Int) {
        if (data?.homeAppInfoDatas != null && (data.homeAppInfoDatas?.size ?: 0) > 0) {
            holder.setGone(R.id.share_layout, false)
            data?.let {
                bindTitle(holder, it)
            }
            //填充shareitem
            val sharePuzzlesLayout = holder.getViewOrNull<LinearLayout>(R.id.share_layout)
            val size = data?.homeAppInfoDatas?.size ?: 0
            val childCount = sharePuzzlesLayout?.childCount ?: 0
            // With 4 children and 2 entries, children 0 and 1 are bound and children 2 and 3 are
            // set GONE. Entries beyond the child count are not shown.
            for (i in 0 until childCount) {
                val view = sharePuzzlesLayout?.getChildAt(i) as BmHomeShareItem
                if (i < size) {
                    view.visibility = View.VISIBLE
                    data?.let {
                        data.homeAppInfoDatas?.get(i)?.let {
                            bindShareItem(view, it, data.statisticsType)
                        }
                    }
                } else {
                    view.visibility = View.GONE
                }
            }
        } else {
            holder.setGone(R.id.share_layout, true)
        }
    }

    /**
     * 绑定标题栏
     */
    private fun bindTitle(holder: BaseViewHolder, data: HomeMultipleTypeModel) {
        val rlTitleContainer = holder.getViewOrNull<RelativeLayout>(R.id.rl_home_template_title_container)

        if (data.title != null && data.title?.data != null && (data.title?.data?.size ?: 0) > 0) {
            rlTitleContainer?.visibility = View.VISIBLE
            // 标题文本
            val title = data.title?.data?.get(0)?.leftTitle
            if (!TextUtils.isEmpty(title)) {
                holder.setText(R.id.tv_home_template_title, title)
            } else {
                holder.setText(R.id.tv_home_template_title, "")
            }

            // 标题点击事件
            rlTitleContainer?.setOnClickListener {
                onTitleClick(data, title, this@ShareItemProvider, it)
            }
        } else {
            rlTitleContainer?.visibility = View.INVISIBLE
        }
    }

    /**
     * 绑定分享item数据源
     */
    private fun bindShareItem(itemView: BmHomeShareItem, data: BmHomeAppInfoEntity, statisticsType: String?) {
        // The icon, name and click listener are set only when app is non-null.
        if (data.app != null) {
            itemView.setShareIcon(data.app?.icon)
            itemView.setShareName(data.app?.name)
            itemView.setOnClickListener {
                onShareItemClick(data, this, statisticsType, it)
            }
        }
        var downCount: String?
        var originSize: String? = ""
        //下载量
        if (data.appCount != null && data.appCount!!.downloadNum != 0) {
            val downloadNum = data.appCount!!.downloadNum
            // Counts of 10000 or more are shown in units of ten thousand with one decimal. For
            // example, 25000 gives 25000 * 1.0 / 10000 = 2.5, formatted as "2.5" followed by the
            // unit suffix. Smaller counts such as 9999 are shown as-is with a different suffix.
            if (downloadNum >= 10000) {
                val df = DecimalFormat("0.0")
                // originSize stays "" when there is no package, so the size part is shown as
                // empty.
                if (data.androidPackage != null) originSize = data.androidPackage!!.sizeStr
                downCount = "${df.format(downloadNum * 1.0 / 10000)}万下载"
            } else {
                downCount = downloadNum.toString() + "次下载"
                if (data.androidPackage != null) originSize = data.androidPackage!!.sizeStr
            }
            itemView.setSizeAndDownloadCount(originSize, "$downCount")
        } else {
            if (data.androidPackage != null) {
                // Without a download count, the size is set only when a package exists, and the
                // download text is empty.
                itemView.setSizeAndDownloadCount(data.androidPackage?.sizeStr, "")
            }
        }
        if (data.userDetail != null) {
            itemView.setUserIcon(data.userDetail?.avatar)
            // The nickname is preferred, and the username is used when the nickname is null or
            // empty.
            itemView.setUserName(if (TextUtils.isEmpty(data.userDetail?.nickname)) data.userDetail?.username else data.userDetail?.nickname)
        }
        if (data.appDetail != null) {
            itemView.setShareFeatures(data.appDetail?.features)
        }
    }

    companion object {
        /**
         * Reads the jump URL, data id and filter from the first title entry. Only the first entry
         * is used, matching the text shown by bindTitle.
         */
        fun onTitleClick(data: HomeMultipleTypeModel, title: String?, self: ShareItemProvider, it: View) {
            val jumpUrl = data.title?.data?.get(0)?.jumpUrl
            val dataId = data.title?.data?.get(0)?.dataId
            val filter = data.title?.data?.get(0)?.filter
            if (title != null) {
                EventTracker.statistics(self.context, data.statisticsType + "_更多", title)
            }
            val bundle = Bundle()
            bundle.putString("title", title)
            // The data id is added only when present. The filter is always put, even when it is
            // null.
            if (dataId != null) {
                bundle.putInt("manage_dataid", dataId.toInt())
            }
            bundle.putString("jump_common_list_filter", filter)
            JumpRouter.openJumpUrl(self.context, jumpUrl, bundle)
        }

        /**
         * The event is logged only when the app name is known.
         */
        fun onShareItemClick(data: BmHomeAppInfoEntity, self: ShareItemProvider, statisticsType: String?, it: View) {
            data.app?.name?.let {
                EventTracker.statistics(self.context, statisticsType + "_进入应用详情", it)
            }
            val bundle = Bundle()
            // The id is passed as a String. A missing app or id yields the text "null".
            bundle.putString("appId", (data.app?.id).toString())
            JumpRouter.openJumpUrl(self.context, data.app?.jumpUrl, bundle)
        }
    }
}
