package com.torvenix.bamenshenqi.appcenter.ui.adapter

import android.os.Bundle
import android.text.TextUtils
import android.widget.ImageView
import app.common.EventTracker
import app.common.ImageLoaderUtils
import app.common.JumpRouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.bamenshenqi.appcenter.R
import com.torvenix.bamenshenqi.basecommons.bean.AppInfoEntity

/**
 * 新游首发: the games launched, newest first (the page heads each day with its date): icon, name,
 * category and size, summary; a tap opens the game.
 */
class NewTourLaunchAdapter(data: MutableList<AppInfoEntity>?, private val pageTitle: String?) :
    BaseQuickAdapter<AppInfoEntity, BaseViewHolder>(R.layout.item_new_tour_launch, data), LoadMoreModule {

    init {
        openGameOnTap(pageTitle)
    }

    override fun convert(holder: BaseViewHolder, item: AppInfoEntity) {
        ImageLoaderUtils.loadImage(context, item.app?.icon, holder.getViewOrNull<ImageView>(R.id.iv_new_tour_icon), R.color.color_f4f4f4)
        holder.setText(R.id.tv_new_tour_name, item.app?.name)
        holder.setText(R.id.tv_new_tour_info, listOf(item.category?.name, item.androidPackage?.sizeStr)
            .filter { !TextUtils.isEmpty(it) }.joinToString(" · "))
        holder.setText(R.id.tv_new_tour_summary, item.app?.summary)
    }
}

/** A row tap opens the row's game, counted under the page's title. */
internal fun BaseQuickAdapter<AppInfoEntity, BaseViewHolder>.openGameOnTap(pageTitle: String?) {
    setOnItemClickListener { _, _, position ->
        val app = getItem(position).app ?: return@setOnItemClickListener
        app.name?.let { EventTracker.trackEventWithLabel(context, "${pageTitle}_进入应用详情", it) }
        val bundle = Bundle()
        bundle.putString("appId", app.id.toString())
        JumpRouter.openJumpUrl(context, app.jumpUrl, bundle)
    }
}
