/*
 * Builds each banner page from the bm_item_banner_with_game layout, filling in the banner image,
 * the game icon and the game name. Repeating the pages, mapping positions and handling clicks all
 * stay in CyclePagerAdapter, which calls createPage with the real list index.
 */
package com.torvenix.bamenshenqi.appcenter.widget.banner.cyclebanner

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.common.ImageLoaderUtils
import com.torvenix.bamenshenqi.appcenter.R
import com.torvenix.bamenshenqi.appcenter.data.bean.home.BmHomeAppInfoEntity

/** The banner of games: each page the entry's image with the game's icon and name below it. */
class BoutiqueCyclePagerAdapter(context: Context, list: List<BmHomeAppInfoEntity>?) :
    CyclePagerAdapter(context, list) {

    override fun createPage(container: ViewGroup, index: Int): View {
        // index is already reduced to the list's range by instantiateItem. A null list gives a
        // null entity, and every load then gets a null url.
        val entity = list?.get(index)
        val view = LayoutInflater.from(context).inflate(R.layout.bm_item_banner_with_game, container, false)
        ImageLoaderUtils.loadImage(context, entity?.imgUrl, view.findViewById<ImageView>(R.id.iv_banner_img), R.color.color_f4f4f4)
        ImageLoaderUtils.loadImage(context, entity?.app?.icon, view.findViewById<ImageView>(R.id.iv_game_icon), R.color.color_f4f4f4)
        // Uses the game's name, or the entry's own name when the entry has no game or the game's
        // name is null.
        view.findViewById<TextView>(R.id.tv_game_name).text = entity?.app?.name ?: entity?.name
        return view
    }
}
