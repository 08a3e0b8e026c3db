/*
 * Renders each topic as a card with its title, description and background image, and fills the
 * card's game row through one shared TopicGameBinder. Each game view is bound by index from the
 * topic's subList. Tapping a game records a tracking event and opens that app's jump URL. The page
 * name set through setPageName becomes the prefix of the event name, so it should be set before
 * any click.
 */
package com.torvenix.bamenshenqi.appcenter.ui.adapter.homepage

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import shared.lib.base.view.binder.TopicGameBinder
import app.common.EventTracker
import app.common.ImageLoaderUtils
import app.common.JumpRouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.bamenshenqi.appcenter.R
import com.torvenix.bamenshenqi.appcenter.data.bean.thematic.TopicDetailsEntity
import com.torvenix.bamenshenqi.appcenter.data.bean.thematic.TopicsGameItem

class AllTopicsAdapter(data: MutableList<TopicDetailsEntity>?) : BaseQuickAdapter<TopicDetailsEntity, BaseViewHolder>(
    R.layout.all_topics_item,data),
    LoadMoreModule {
        /**
         * Used only to build the tracking event name in onGameItemClick.
         */
        private var pageName:String?=null
fun setPageName(pageName: String?){
    this.pageName = pageName
}
    // 创建专题游戏列表的ItemBinder
    val itemBinder = TopicGameBinder()

    override fun convert(holder: BaseViewHolder, item: TopicDetailsEntity) {
        holder.setText(R.id.topics_title,item.name)
        holder.setText(R.id.topics_content,item.describe)
        ImageLoaderUtils.displayImage(context, item.backgroundUrl, holder.getViewOrNull<ImageView>(R.id.topics_bg))

        // 使用ItemBinder绑定专题游戏列表
        val linearLayout = holder.getViewOrNull<LinearLayout>(R.id.linear_add_game)
        // The game count is the subList size, or 0 when subList is null. Every view passed back
        // must be a TopicsGameItem, because bindTopicsGameItem casts it.
        itemBinder.bind(
            context,
            linearLayout,
            item.subList?.size ?: 0,
            "com.torvenix.bamenshenqi.appcenter.data.bean.thematic.TopicsGameItem"
        ) { view, index, isInflated ->
            bindTopicsGameItem(item, view, index, isInflated)
        }
    }

    /**
     * 绑定专题游戏项数据
     */
    private fun bindTopicsGameItem(
        item: TopicDetailsEntity,
        view: View,
        index: Int,
        isInflated: Boolean
    ) {
        val topicsGameItem = view as TopicsGameItem

        // This gives an empty string when the name is null or empty, and the name itself
        // otherwise.
        topicsGameItem.setTopicsGameName(if (item.subList?.get(index)?.app?.name?.isEmpty() != false) {
            ""
        } else {
            item.subList?.get(index)?.app?.name ?: ""
        })
        // 设置游戏图标
        topicsGameItem.setTopicsGameIcon(item.subList?.get(index)?.app?.icon?:"")
        
        // 设置角标
        topicsGameItem.setTagGameIcon(item.subList?.get(index)?.appCornerMarks)

        // 设置点击事件
        topicsGameItem.setOnClickListener {
            // The item and index are captured here, and the subList entry is looked up again only
            // when the click happens.
            onGameItemClick(item, index)
        }
    }



    /**
     * 游戏项点击事件
     */
    private fun onGameItemClick(item: TopicDetailsEntity, index: Int) {
        val app = item.subList?.get(index)?.app
        // A null subList, entry or app makes the click do nothing: no event is tracked and no jump
        // is made.
        if (app != null) {
            // If setPageName was never called, the template writes "null" as the prefix, for
            // example "null_进应用详情".
            EventTracker.trackEventWithParam(
                context,
                "${pageName}_进应用详情",
                item.subList?.get(index)?.app?.name ?: ""
            )
            val bundle = Bundle().apply {
                putString("appId", item.subList?.get(index)?.app?.id.toString())
            }
            JumpRouter.openJumpUrl(context, item.subList?.get(index)?.app?.jumpUrl, bundle)

        }
    }

}
