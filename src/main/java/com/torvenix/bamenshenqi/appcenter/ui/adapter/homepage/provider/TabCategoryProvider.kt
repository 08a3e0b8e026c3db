/*
 * A home-page item provider that draws a row of text tabs, one per entry of homeAppInfoDatas, with
 * the chosen tab's games below them. The chosen index lives in selected, keyed by dataId outside
 * the views, so it survives recycling. A tab tap stores the new index and calls convert again on
 * the same holder, which rebuilds both the tabs and the game list. Models that share a dataId also
 * share their chosen tab.
 */
package com.torvenix.bamenshenqi.appcenter.ui.adapter.homepage.provider

import android.os.Bundle
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.bamenshenqi.appcenter.R
import com.torvenix.bamenshenqi.appcenter.data.bean.homepage.HomeMultipleTypeModel
import app.common.ImageLoaderUtils
import app.common.JumpRouter

/**
 * 顶部分类 (tabCategory): a row of tabs, one an entry, and under them the games of the chosen
 * tab (the entry's subList); a tab tap switches the list, a game tap opens the game.
 */
class TabCategoryProvider : BaseItemProvider<HomeMultipleTypeModel>() {

    /** The chosen tab of each row, by the row's data id. */
    private val selected = HashMap<Int, Int>()

    /**
     * The multi-type adapter picks this provider for models of item type 400.
     */
    override val itemViewType: Int get() = 400

    override val layoutId: Int get() = R.layout.bm_item_tab_category

    override fun convert(helper: BaseViewHolder, item: HomeMultipleTypeModel) {
        val tabs = item.homeAppInfoDatas.orEmpty()
        // Without either container, nothing is bound.
        val tabLayout = helper.getViewOrNull<LinearLayout>(R.id.ll_tab_category_tabs) ?: return
        val games = helper.getViewOrNull<LinearLayout>(R.id.ll_tab_category_games) ?: return
        // The stored index is clamped into the current tabs, so a shorter list after a refresh
        // cannot go out of range. With 3 tabs and a stored 5, current is 2. With no tabs the range
        // is 0 to 0, current is 0 and no games are added.
        val current = (selected[item.dataId] ?: 0).coerceIn(0, (tabs.size - 1).coerceAtLeast(0))
        // Tab views are recreated on every convert, so a recycled holder never keeps listeners
        // from an older item.
        tabLayout.removeAllViews()
        tabs.forEachIndexed { index, tab ->
            val view = TextView(context)
            view.text = tab.name
            view.setPadding(24, 12, 24, 12)
            view.setTextColor(ContextCompat.getColor(context, if (index == current) R.color.main_color else R.color.color_909090))
            view.setOnClickListener {
                // The tap captures this bind's helper and item. Calling convert directly redraws
                // only this holder, not the whole adapter.
                selected[item.dataId] = index
                convert(helper, item)
            }
            tabLayout.addView(view)
        }
        games.removeAllViews()
        // Each game's app fields are read here and passed as plain values, so a game with a null
        // app gives a row with blank texts.
        tabs.getOrNull(current)?.subList?.forEach { game -> games.addView(gameRow(games, game.app?.icon, game.app?.name, game.app?.summary, game.app?.id, game.app?.jumpUrl)) }
    }

    /**
     * Builds one game row from the special-topic row layout; its tap passes the app id with the
     * jump URL.
     */
    private fun gameRow(parent: LinearLayout, icon: String?, name: String?, summary: String?, id: Int?, jumpUrl: String?) =
        LayoutInflater.from(context).inflate(R.layout.bm_item_special_topic_game_row, parent, false).apply {
            ImageLoaderUtils.loadImage(context, icon, findViewById<ImageView>(R.id.iv_special_game_icon), R.color.color_f4f4f4)
            findViewById<TextView>(R.id.tv_special_game_name).text = name
            findViewById<TextView>(R.id.tv_special_game_summary).text = summary
            setOnClickListener {
                val bundle = Bundle()
                bundle.putString("appId", id.toString())
                JumpRouter.openJumpUrl(context, jumpUrl, bundle)
            }
        }
}
