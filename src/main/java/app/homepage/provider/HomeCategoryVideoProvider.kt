/*
 * Binds a category block of game cards. The shared title helper fills the header, then one card
 * per entry is inflated into the container. Each card shows the video thumbnail (or the game
 * icon), the game's name (or the entry's) and the game's summary. A tap goes through openGame,
 * which logs the game and opens its jump URL with its id.
 */
package app.homepage.provider

import android.os.Bundle
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.bamenshenqi.appcenter.R
import com.torvenix.bamenshenqi.appcenter.data.bean.home.BmHomeAppInfoEntity
import com.torvenix.bamenshenqi.appcenter.data.bean.homepage.HomeMultipleTypeModel
import app.common.EventTracker
import app.common.ImageLoaderUtils
import app.common.JumpRouter

/**
 * 横着的分类列表 (category6, also the fallback of unknown category styles): the block's title,
 * then a scrolling row of game cards, each the game's video cover (or its icon) with its name and
 * summary; a tap opens the game.
 */
class HomeCategoryVideoProvider : BaseItemProvider<HomeMultipleTypeModel>() {

    /**
     * Fixed view type the adapter uses to route rows here. It must not collide with other
     * providers' types.
     */
    override val itemViewType: Int get() = 306

    override val layoutId: Int get() = R.layout.bm_item_category_video

    override fun convert(helper: BaseViewHolder, item: HomeMultipleTypeModel) {
        bindCategoryTitle(helper, item)
        val container = helper.getViewOrNull<LinearLayout>(R.id.ll_category_video_container) ?: return
        // Clears views left by a reused holder's previous row before adding this row's cards.
        container.removeAllViews()
        item.homeAppInfoDatas?.forEach { entity ->
            val view = LayoutInflater.from(context).inflate(R.layout.bm_item_category_video_entry, container, false)
            ImageLoaderUtils.loadImage(context, entity.appVideo?.thumbnail ?: entity.app?.icon, view.findViewById<ImageView>(R.id.iv_category_video_cover), R.color.color_f4f4f4)
            // Name order is the reverse of the picture block's: the game's name comes first, with
            // the entry's as fallback.
            view.findViewById<TextView>(R.id.tv_category_video_name).text = entity.app?.name ?: entity.name
            view.findViewById<TextView>(R.id.tv_category_video_summary).text = entity.app?.summary
            view.setOnClickListener { openGame(entity, item.statisticsType) }
            container.addView(view)
        }
    }

    private fun openGame(entity: BmHomeAppInfoEntity, statisticsType: String?) {
        // An entry without a game does nothing on tap: no event and no navigation.
        val app = entity.app ?: return
        app.name?.let { EventTracker.trackEventWithParam(context, "${statisticsType}_进入应用详情", it) }
        val bundle = Bundle()
        bundle.putString("appId", app.id.toString())
        JumpRouter.openJumpUrl(context, app.jumpUrl, bundle)
    }
}
