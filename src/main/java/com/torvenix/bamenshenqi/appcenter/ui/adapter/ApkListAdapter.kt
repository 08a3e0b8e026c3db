/*
 * Draws list rows for app packages: the icon drawable, the name, the size in megabytes with an "M"
 * suffix, and the version. LoadMoreModule adds paging support from the quick-adapter library.
 */
package com.torvenix.bamenshenqi.appcenter.ui.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.bamenshenqi.appcenter.R
import com.torvenix.bamenshenqi.appcenter.data.bean.appsharedetails.ApkListBean
import java.math.BigDecimal
import java.math.RoundingMode

class ApkListAdapter(data: MutableList<ApkListBean>?) :
    BaseQuickAdapter<ApkListBean, BaseViewHolder>(R.layout.item_app_list, data), LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: ApkListBean) {
        val appIcon: ImageView = holder.getView(R.id.app_icon)
        appIcon.setImageDrawable(item.icon)
        holder.setText(R.id.app_name, item.name )
        holder.setText(R.id.app_size, formatSize(item.appSize).toString() + "M")
        holder.setText(R.id.app_version, "版本" + item.appVersion)
    }

    /**
     * 文件大小
     * @param b 字节数
     * @return 以MB为单位的大小
     */
    private fun formatSize(b: Long): BigDecimal{
        val d = b.toDouble()
        // Divides by 1048576 and cuts, rather than rounds, to one decimal. For example, 2,097,151
        // bytes is about 1.99999 and shows as 1.9.
        return BigDecimal(d / (1024 * 1024)).setScale(1,RoundingMode.DOWN)//保留一位小数，舍去多余位
     }

}
