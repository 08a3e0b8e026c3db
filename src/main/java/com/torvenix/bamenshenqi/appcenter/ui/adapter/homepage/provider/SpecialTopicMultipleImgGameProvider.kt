/*
 * A home-page item provider that shows only the first topic of homeAppInfoDatas: its background
 * picture, name and text, plus one TopicsGameItem per game in its subList. TopicGameBinder lays
 * the games out in a container. Tapping the picture goes through openTopic, which records an event
 * tagged with statisticsType and opens the topic's jump URL. Tapping a game opens that game's jump
 * URL with its app id.
 */
package com.torvenix.bamenshenqi.appcenter.ui.adapter.homepage.provider

import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.bamenshenqi.appcenter.R
import com.torvenix.bamenshenqi.appcenter.data.bean.home.BmHomeAppInfoEntity
import com.torvenix.bamenshenqi.appcenter.data.bean.homepage.HomeMultipleTypeModel
import com.torvenix.bamenshenqi.appcenter.data.bean.thematic.TopicsGameItem
import app.common.EventTracker
import app.common.ImageLoaderUtils
import app.common.JumpRouter
import shared.lib.base.view.binder.TopicGameBinder

/**
 * 专题-可展示游戏信息图 (specialTopic15): the first topic's picture, name and text, and a row of its
 * games; the picture opens the topic, a game opens the game.
 */
class SpecialTopicMultipleImgGameProvider : BaseItemProvider<HomeMultipleTypeModel>() {

    /**
     * One binder serves every row this provider binds. It is given the container, the game count
     * and the view class name, and calls back with a view and an index. The callback expects that
     * view to be a TopicsGameItem.
     */
    private val binder = TopicGameBinder()

    override val itemViewType: Int get() = 615

    override val layoutId: Int get() = R.layout.bm_item_special_topic_img_game

    override fun convert(helper: BaseViewHolder, item: HomeMultipleTypeModel) {
        // Later topics are ignored; with no topic, the row's views are not touched on this bind.
        val topic = item.homeAppInfoDatas?.firstOrNull() ?: return
        ImageLoaderUtils.loadImage(context, topic.backgroundUrl, helper.getViewOrNull<ImageView>(R.id.iv_special_topic_bg), R.color.color_f4f4f4)
        helper.setText(R.id.tv_special_topic_name, topic.name)
        helper.setText(R.id.tv_special_topic_describe, topic.describe)
        // The listener is set again on every bind, so it always opens the topic of the model now
        // shown.
        helper.getViewOrNull<ImageView>(R.id.iv_special_topic_bg)?.setOnClickListener { openTopic(topic, item.statisticsType) }
        // The callback indexes games directly, so it relies on the binder passing indexes below
        // games.size, the count handed to it.
        val games = topic.subList.orEmpty()
        binder.bind(context, helper.getViewOrNull<LinearLayout>(R.id.ll_special_topic_games), games.size,
            TopicsGameItem::class.java.name) { view, index, _ ->
            val game = games[index]
            (view as TopicsGameItem).apply {
                setTopicsGameIcon(game.app?.icon)
                setTopicsGameName(game.app?.name)
                setTagGameIcon(game.appCornerMarks)
                // Set on each bind, replacing the listener from the game this view showed before.
                setOnClickListener {
                    val bundle = Bundle()
                    bundle.putString("appId", game.app?.id.toString())
                    JumpRouter.openJumpUrl(context, game.app?.jumpUrl, bundle)
                }
            }
        }
    }

    /**
     * Passes the same data-id and filter keys that AppCommonListFragment reads as KEY_DATA_ID and
     * KEY_FILTER. Unlike the header in SpecialTopicMultipleGameProvider, it also sends the topic's
     * filter.
     */
    private fun openTopic(topic: BmHomeAppInfoEntity, statisticsType: String?) {
        topic.name?.let { EventTracker.trackEventWithParam(context, "${statisticsType}_进入专题详情", it) }
        val bundle = Bundle()
        bundle.putString("title", topic.name)
        bundle.putInt("manage_dataid", topic.dataId)
        bundle.putString("jump_common_list_filter", topic.filter)
        bundle.putString("specialId", topic.id.toString())
        JumpRouter.openJumpUrl(context, topic.jumpUrl, bundle)
    }
}
