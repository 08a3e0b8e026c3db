/*
 * Binds a category block whose entries are pictures. The shared title helper fills the header,
 * then one entry view per item is inflated into the container. A tap on an entry logs it and opens
 * its jump target. Each field falls back from the entry's own value to its game's: picture to
 * icon, name to game name, jump URL to game jump URL. bindCategoryTitle is also used by the video
 * block, so both share the same header behaviour.
 */
package app.homepage.provider

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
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
 * 带图的分类关键字列表 (category5): the block's title, then a scrolling row of entries, each its
 * picture (or the game's icon) over its name; a tap opens where the entry leads.
 */
class HomeCategoryImageProvider : BaseItemProvider<HomeMultipleTypeModel>() {

    /**
     * Fixed view type that the multi-type adapter matches against each row's type to pick this
     * provider. It must differ from every other registered provider's type.
     */
    override val itemViewType: Int get() = 305

    override val layoutId: Int get() = R.layout.bm_item_category_image

    override fun convert(helper: BaseViewHolder, item: HomeMultipleTypeModel) {
        bindCategoryTitle(helper, item)
        val container = helper.getViewOrNull<LinearLayout>(R.id.ll_category_image_container) ?: return
        // Holders are reused, so entries from an earlier row are cleared first. Otherwise a
        // rebound holder would show both rows' entries.
        container.removeAllViews()
        item.homeAppInfoDatas?.forEach { entity ->
            val view = LayoutInflater.from(context).inflate(R.layout.bm_item_category_image_entry, container, false)
            ImageLoaderUtils.loadImage(context, entity.imgUrl ?: entity.app?.icon, view.findViewById<ImageView>(R.id.iv_category_image), R.color.color_f4f4f4)
            view.findViewById<TextView>(R.id.tv_category_image_name).text = entity.name ?: entity.app?.name
            view.setOnClickListener { openEntry(entity, item.statisticsType) }
            container.addView(view)
        }
    }

    private fun openEntry(entity: BmHomeAppInfoEntity, statisticsType: String?) {
        // Uses the same name fallback as the label, so the event and the opened page's title match
        // what was shown. With no name at all, tracking is skipped.
        val name = entity.name ?: entity.app?.name
        if (name != null) EventTracker.trackEventWithParam(context, "${statisticsType}_点击", name)
        val bundle = Bundle()
        bundle.putString("title", name)
        bundle.putInt("manage_dataid", entity.dataId)
        bundle.putString("jump_common_list_filter", entity.filter)
        // appId is put only when the entry has a game, and its id is sent as a string.
        entity.app?.let { bundle.putString("appId", it.id.toString()) }
        JumpRouter.openJumpUrl(context, entity.jumpUrl ?: entity.app?.jumpUrl, bundle)
    }
}

/** A category block's title: its text, hidden without one; a tap opens the list it names. */
internal fun BaseItemProvider<HomeMultipleTypeModel>.bindCategoryTitle(helper: BaseViewHolder, item: HomeMultipleTypeModel) {
    // Only the first title entry is used. Without one, the text is set to empty and the header is
    // hidden.
    val title = item.title?.data?.firstOrNull()
    helper.setText(R.id.tv_home_template_title, title?.leftTitle ?: "")
    helper.setGone(R.id.rl_home_template_title_container, title == null)
    helper.getViewOrNull<View>(R.id.rl_home_template_title_container)?.setOnClickListener {
        val bundle = Bundle()
        bundle.putString("title", title?.leftTitle)
        // The click reads the title captured at bind time. A missing title sends dataId 0 and null
        // title, filter and jump URL.
        bundle.putInt("manage_dataid", title?.dataId ?: 0)
        bundle.putString("jump_common_list_filter", title?.filter)
        JumpRouter.openJumpUrl(context, title?.jumpUrl, bundle)
    }
}
