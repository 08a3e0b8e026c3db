/*
 * A banner adapter for new games. Each page shows a Fresco-loaded image together with the linked
 * app's name, name suffix, up to two tags, a row of keyword labels and a background view.
 * onBindView decides the visibility of the label, tags, keywords and background on every bind, so
 * a recycled holder does not keep an earlier page's state on screen. fillKeywords reuses the fixed
 * TextViews already inside the keywords layout and adds no views.
 */
package com.torvenix.bamenshenqi.appcenter.ui.adapter.homepage

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.view.SimpleDraweeView
import com.torvenix.bamenshenqi.appcenter.R
import com.torvenix.bamenshenqi.appcenter.data.bean.home.BmHomeAppInfoEntity
import com.torvenix.bamenshenqi.basecommons.bean.AppKeywordsEntity
import com.youth.banner.adapter.BannerAdapter
import com.youth.banner.util.BannerUtils
import app.download.task.ListUtils

/**
 * banner实现轮播
 */

class BannerNewGameAdapter(data: List<BmHomeAppInfoEntity>?) : BannerAdapter<BmHomeAppInfoEntity, BannerNewGameAdapter.BannerViewHolder>(data) {

    class BannerViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var name: TextView = view.findViewById(R.id.tv_banner_game_name)
        var label: TextView = view.findViewById(R.id.tv_banner_game_label)
        var tags: TextView = view.findViewById(R.id.tv_item_app_tags)
        var keywords: LinearLayout = view.findViewById(R.id.ll_item_app_keywords)
        var image: SimpleDraweeView = view.findViewById(R.id.iv_banner_with_game_bg)
        var background: View = view.findViewById(R.id.view_bg)
    }

    override fun onBindView(
        holder: BannerViewHolder,
        data: BmHomeAppInfoEntity?,
        position: Int,
        size: Int
    ) {
        // Fresco 图片加载
        val controller = Fresco.newDraweeControllerBuilder()
            .setAutoPlayAnimations(true)
            .setUri(data?.imgUrl)
            .build()
        holder.image.controller = controller
        // 游戏名称
        holder.name.text = data?.appInfo?.app?.masterName
        holder.label.text = data?.appInfo?.app?.nameSuffix
        // The suffix is hidden when it is null or empty, so a blank label takes no space.
        if (TextUtils.isEmpty(data?.appInfo?.app?.nameSuffix)){
            holder.label.visibility = View.GONE
        } else {
            holder.label.visibility = View.VISIBLE
        }
        // 游戏标签
        if (ListUtils.isNotEmpty(data?.appInfo?.tags)) {
            val stringBuiler = StringBuilder()
            if (data?.appInfo?.tags != null) {
                // Only indexes 0 and 1 add text, so at most two tag names appear. For example, the
                // tags RPG, Action and Idle give "RPG · Action".
                for (i in data.appInfo?.tags!!.indices) {
                    when (i) {
                        0 -> stringBuiler.append(data.appInfo?.tags!![0]?.name)
                        1 -> stringBuiler.append(" · ").append(data.appInfo?.tags!![i]?.name)

                    }
                }
            }

            holder.tags.text = stringBuiler.toString()
            holder.tags.visibility = View.VISIBLE
        } else {
            holder.tags.visibility = View.GONE
        }

        // 是否显示关键字
        if (data?.appInfo?.appKeywords != null && data.appInfo?.appKeywords!!.isNotEmpty()) {
            // This branch runs only for a non-empty keyword list. The row is then shown even when
            // every keyword is blank and all of its children end up hidden.
            fillKeywords(holder.keywords, data.appInfo?.appKeywords)
            holder.keywords.visibility = View.VISIBLE
        } else {
            holder.keywords.visibility = View.GONE
        }
        //是否显示背景
        if (ListUtils.isAppInfoEmpty(data?.appInfo) || ListUtils.isAppEmpty(data?.appInfo?.app)) {
            // The background is hidden when either ListUtils check reports the appInfo or its app
            // as empty.
            holder.background.visibility = View.GONE
        } else {
            holder.background.visibility = View.VISIBLE
        }
    }


    //创建viewholder
    override fun onCreateHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        val view = BannerUtils.getView(parent, R.layout.bm_item_banner_new_game_img)
        return BannerViewHolder(view)
    }

    /**
     * 填充关键字
     */
    private fun fillKeywords(layout: LinearLayout?, keywords: List<AppKeywordsEntity?>?) {
        // A null list counts as zero keywords, which hides every child.
        val length = keywords?.size ?: 0
        if (layout != null) {
            val childCount = layout.childCount
            for (i in 0 until childCount) {
                // Every child of the layout must be a TextView, or this cast throws.
                val childAt = layout.getChildAt(i) as TextView
                // Child slots are matched to keywords by position, and keywords beyond the child
                // count are dropped. For example, with three children and the keywords "a" and "",
                // child 0 shows "a", child 1 is hidden because its word is blank, and child 2 is
                // hidden because it has no keyword.
                if (i < length) {
                    childAt.visibility = View.VISIBLE
                    val keyword = keywords?.get(i)?.word
                    if (!TextUtils.isEmpty(keyword)) {
                        childAt.text = keyword
                    } else {
                        childAt.visibility = View.GONE
                    }
                } else {
                    childAt.visibility = View.GONE
                }
            }
        }
    }

}
