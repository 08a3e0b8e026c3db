/*
 * Binds each game's server-opening entry to a row. It joins the opening date and area name and
 * maps openServiceStatus onto the reminder button's text and background. Row taps go through
 * openGameOnTap, which records an event under pageTitle and opens the game's jump URL. The
 * reminder button only shows the status; this adapter sets no listener on it.
 */
package com.torvenix.bamenshenqi.appcenter.ui.adapter.openservice

import android.widget.ImageView
import app.common.ImageLoaderUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.bamenshenqi.appcenter.R
import com.torvenix.bamenshenqi.appcenter.ui.adapter.openGameOnTap
import com.torvenix.bamenshenqi.basecommons.bean.AppInfoEntity

/**
 * 开服表 rows: the game's icon and name, its launch time and server, and the reminder button
 * (openServiceStatus 1: launched; 3: a reminder is set; else: none yet). A row tap opens the game.
 */
class OpenServiceAdapter(data: MutableList<AppInfoEntity>?, private val pageTitle: String?) :
    BaseQuickAdapter<AppInfoEntity, BaseViewHolder>(R.layout.item_open_service, data), LoadMoreModule {

    init {
        openGameOnTap(pageTitle)
    }

    override fun convert(holder: BaseViewHolder, item: AppInfoEntity) {
        ImageLoaderUtils.loadImage(context, item.app?.icon, holder.getViewOrNull<ImageView>(R.id.iv_open_service_icon), R.color.color_f4f4f4)
        holder.setText(R.id.tv_open_service_name, item.app?.name)
        // A null date or area name is dropped rather than printed, and the rest are joined by two
        // spaces. With both null the text is empty.
        holder.setText(R.id.tv_open_service_time, listOfNotNull(item.openServiceDate, item.kaifu?.areaName).joinToString("  "))
        // Statuses 1 and 3 share the grey background and differ only in text. Every other value, 0
        // included, shows the themed add-reminder button.
        when (item.openServiceStatus) {
            1 -> {
                holder.setText(R.id.tv_reminder, "已开服")
                holder.setBackgroundResource(R.id.tv_reminder, R.drawable.bm_shape_bg_c4c4c4_r14)
            }
            3 -> {
                holder.setText(R.id.tv_reminder, "取消提醒")
                holder.setBackgroundResource(R.id.tv_reminder, R.drawable.bm_shape_bg_c4c4c4_r14)
            }
            else -> {
                holder.setText(R.id.tv_reminder, "添加提醒")
                holder.setBackgroundResource(R.id.tv_reminder, R.drawable.bm_shape_bg_color_theme_r14)
            }
        }
    }
}
