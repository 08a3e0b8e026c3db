/*
 * Binds H5 game entries to rows of name, summary and icon. A tap on the whole row and a tap on the
 * play button both end in open. open hands the game's jump URL to JumpRouter with the app id and
 * jump type. LoadMoreModule only supplies the load-more footer; the adapter's owner does the
 * paging.
 */
package com.torvenix.bamenshenqi.appcenter.ui.adapter

import android.os.Bundle
import android.widget.ImageView
import app.common.ImageLoaderUtils
import app.common.JumpRouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.bamenshenqi.appcenter.R
import com.torvenix.bamenshenqi.basecommons.bean.AppInfoEntity

/** H5 games of a list: icon, name and summary, and a play button; a tap opens the game. */
class GameListAdapter(data: MutableList<AppInfoEntity>?) :
    BaseQuickAdapter<AppInfoEntity, BaseViewHolder>(R.layout.item_h5_game_list, data), LoadMoreModule {

    init {
        // Registering the play button as a child click view is what lets the item-child listener
        // below fire for it.
        addChildClickViewIds(R.id.tv_h5_game_play)
        setOnItemClickListener { _, _, position -> open(getItem(position)) }
        setOnItemChildClickListener { _, _, position -> open(getItem(position)) }
    }

    override fun convert(holder: BaseViewHolder, item: AppInfoEntity) {
        ImageLoaderUtils.loadImage(context, item.app?.icon, holder.getViewOrNull<ImageView>(R.id.iv_h5_game_icon), R.color.color_f4f4f4)
        holder.setText(R.id.tv_h5_game_name, item.app?.name)
        holder.setText(R.id.tv_h5_game_summary, item.app?.summary)
    }

    private fun open(item: AppInfoEntity) {
        // An entry without app details does nothing on tap.
        val app = item.app ?: return
        val bundle = Bundle()
        bundle.putString("appId", app.id.toString())
        bundle.putInt("jumpType", app.jumpType)
        JumpRouter.openJumpUrl(context, app.jumpUrl, bundle)
    }
}
