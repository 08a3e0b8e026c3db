/*
 * Fills the download manager list from BmDownloadSection items: header rows get their title, a
 * button label picked by whether the group is the installed one, and start and stop controls only
 * for the running group, while item rows take icon, title, rate, bar and action button from the
 * section's AppInfo.
 */
package com.torvenix.downframework.ui.adapter

import android.view.View
import app.core.download.data.BmDownloadSection
import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.bamenshenqi.download.view.BmProgressButton
import com.torvenix.downframework.ui.view.BmDownloadItem
import com.torvenix.downloadframework.R

/**
 * The download manager's list: group headers and one BmDownloadItem row a download. Clicks are
 * left to the fragment (child click ids).
 */
class BmDownloadManagerAdapter(headLayout: Int, itemLayout: Int, data: MutableList<BmDownloadSection>?) :
    BaseSectionQuickAdapter<BmDownloadSection, BaseViewHolder>(headLayout, itemLayout, data) {

    override fun convertHeader(helper: BaseViewHolder, item: BmDownloadSection) {
        helper.setText(R.id.down_app_item_header_text, item.header)
        helper.setText(R.id.down_app_item_header_button, if (item.installedGroup) "清除记录" else "全部删除")
        // Found by exact header text, so any other title, even one with extra spaces, hides both
        // controls.
        val running = item.header == "进行中"
        helper.setGone(R.id.down_app_item_header_start, !running)
        helper.setGone(R.id.down_app_item_header_stop, !running)
    }

    override fun convert(holder: BaseViewHolder, item: BmDownloadSection) {
        // A section with no AppInfo returns here and leaves the recycled row as it was.
        val info = item.appInfo ?: return
        val row = holder.getView<BmDownloadItem>(R.id.item_download_view)
        row.setIcon(info.icon)
        row.setTitle(
            when (info.sign) {
                "1" -> "(变速版)" + info.appname
                "3" -> "(脚本版)" + info.appname
                else -> info.appname
            }
        )
        row.setRate(info)
        row.setProgressBar(if (info.appstatus == 2) 100 else info.progress)
        holder.getView<BmProgressButton>(R.id.item_download_list_action).setText(info)
    }

    override fun convert(holder: BaseViewHolder, item: BmDownloadSection, payloads: List<Any>) {
        // Payload refreshes redo the full bind, so every row field is set again each time.
        convert(holder, item)
    }
}
