/*
 * A home-page item provider that rebuilds its whole view on each bind. For every topic in
 * homeAppInfoDatas it adds a title header, then one row per game in that topic's subList, all in
 * one container. The header records an event tagged with the item's statisticsType and opens the
 * topic's jump URL with its title, data id and special id. A game row opens the game's jump URL
 * with its app id.
 */
package com.torvenix.bamenshenqi.appcenter.ui.adapter.homepage.provider

import android.os.Bundle
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.bamenshenqi.appcenter.R
import com.torvenix.bamenshenqi.appcenter.data.bean.homepage.HomeMultipleTypeModel
import app.common.EventTracker
import app.common.ImageLoaderUtils
import app.common.JumpRouter

/**
 * 专题 with several games (specialTopic16): each topic's name and text over a list of its games,
 * each game's icon, name and summary; the name opens the topic, a game opens the game.
 */
class SpecialTopicMultipleGameProvider : BaseItemProvider<HomeMultipleTypeModel>() {

    /**
     * The multi-type adapter picks this provider for models of item type 616, so the number has to
     * be unique among its providers.
     */
    override val itemViewType: Int get() = 616

    override val layoutId: Int get() = R.layout.bm_item_special_topic_games

    override fun convert(helper: BaseViewHolder, item: HomeMultipleTypeModel) {
        // Without the container, nothing is bound.
        val container = helper.getViewOrNull<LinearLayout>(R.id.ll_special_topic_container) ?: return
        // Views from the model this holder showed before are cleared before the headers and game
        // rows are added.
        container.removeAllViews()
        val inflater = LayoutInflater.from(context)
        item.homeAppInfoDatas?.forEach { topic ->
            val header = inflater.inflate(R.layout.home_title_item, container, false)
            header.findViewById<TextView>(R.id.tv_home_template_title).text = topic.name
            header.setOnClickListener {
                // The event is sent only when the topic has a name; the jump happens either way.
                topic.name?.let { EventTracker.trackEventWithParam(context, "${item.statisticsType}_进入专题详情", it) }
                val bundle = Bundle()
                bundle.putString("title", topic.name)
                bundle.putInt("manage_dataid", topic.dataId)
                bundle.putString("specialId", topic.id.toString())
                JumpRouter.openJumpUrl(context, topic.jumpUrl, bundle)
            }
            container.addView(header)
            topic.subList?.forEach { game ->
                val row = inflater.inflate(R.layout.bm_item_special_topic_game_row, container, false)
                ImageLoaderUtils.loadImage(context, game.app?.icon, row.findViewById<ImageView>(R.id.iv_special_game_icon), R.color.color_f4f4f4)
                row.findViewById<TextView>(R.id.tv_special_game_name).text = game.app?.name
                row.findViewById<TextView>(R.id.tv_special_game_summary).text = game.app?.summary
                // Unlike the header, a game row passes only the app id with its jump URL.
                row.setOnClickListener {
                    val bundle = Bundle()
                    bundle.putString("appId", game.app?.id.toString())
                    JumpRouter.openJumpUrl(context, game.app?.jumpUrl, bundle)
                }
                container.addView(row)
            }
        }
    }
}
