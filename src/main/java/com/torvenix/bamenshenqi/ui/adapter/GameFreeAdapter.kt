/*
 * Binds each AppInfoEntity row of the free-game list, and the LoadMoreModule interface enables
 * paging. convert fills the name, suffix label, icon, corner mark and checkbox. It then delegates
 * to bindTags for a tag and size line and to bindKeywords for keyword chips, and bindKeywords
 * calls bindTagAppTop only when keywords exist. The divider is hidden on the last row only.
 */
package com.torvenix.bamenshenqi.ui.adapter

import android.text.TextUtils
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import app.download.task.ListUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.bamenshenqi.R
import com.torvenix.bamenshenqi.basecommons.bean.AppInfoEntity
import com.torvenix.bamenshenqi.basecommons.bean.AppKeywordsEntity
import com.torvenix.bamenshenqi.basecommons.bean.TagAppTop
import com.torvenix.bamenshenqi.basecommons.bean.TagsEntity
import com.torvenix.bamenshenqi.basecommons.view.BmRoundCardImageView

/**
 * @description 免费游戏中心
 *
 */
class GameFreeAdapter(data: MutableList<AppInfoEntity?>?) : BaseQuickAdapter<AppInfoEntity?, BaseViewHolder>(R.layout.bm_item_free_activity_app_info, data),
    LoadMoreModule {

    /**
     * A null item returns before any view is touched.
     */
    override fun convert(helper: BaseViewHolder, item: AppInfoEntity?) {
        if (item == null) {
            return
        }

        // Views fetched with getViewOrNull may be absent from the layout, so each later use is
        // null-safe.
        val img: BmRoundCardImageView? = helper.getViewOrNull(R.id.img_parent_layout)
        val tv: TextView? = helper.getViewOrNull(R.id.tv_tags_show)
        val llKeywordsLayout: LinearLayout? = helper.getViewOrNull(R.id.ll_item_app_keywords)

        item.app?.let {
            helper.setText(R.id.tv_app_name, it.masterName)
            // The suffix label is hidden when nameSuffix is empty.
            helper.setGone(R.id.tv_app_label, TextUtils.isEmpty(it.nameSuffix))
            helper.setText(R.id.tv_app_label, it.nameSuffix)
            img?.setIconImage(it.icon)
        }
        img?.setTagImage(item.appCornerMarks)

        // desc is the package size string, or empty when there is no package. bindTags appends it
        // after the tags.
        val desc = if (item.androidPackage != null) 
            item.androidPackage?.sizeStr 
        else
            ""

        bindTags(item.tags, tv, desc)

        bindKeywords(helper, item, llKeywordsLayout)
        val box = helper.getViewOrNull<CheckBox>(R.id.check_box)
        // The checkbox only mirrors item.flag; nothing here writes the state back to the item.
        box?.isChecked = item.flag
        // With 10 items, only the item at position 9 hides its divider.
        if (getItemPosition(item) == data.size - 1) {
            helper.setGone(R.id.view_line, true)
        } else {
            helper.setGone(R.id.view_line, false)
        }
    }

    /**
     * 关键字展示
     *
     * @param holder
     * @param item
     */
    private fun bindKeywords(holder: BaseViewHolder, item: AppInfoEntity, llKeywordsLayout: LinearLayout?) {
        // With keywords present, the chips are filled and the top-tag block is decided by
        // bindTagAppTop. Without them, both the keyword row and the top-tag block are hidden.
        val keywords = item.appKeywords
        if (!keywords.isNullOrEmpty()) {
            llKeywordsLayout?.visibility = View.VISIBLE
            this.fillKeywords(keywords, llKeywordsLayout, item.tagAppTop)
            bindTagAppTop(holder, item)
        } else {
            llKeywordsLayout?.visibility = View.GONE
            //关键字为空时，隐藏全部
            holder.setGone(R.id.ll_item_app_tag_top, true)
        }
    }

    /**
     * item 装填关键字
     *
     * @param keywordsList
     */
    private fun fillKeywords(keywordsList: List<AppKeywordsEntity>?, llKeywordsLayout: LinearLayout?, tagAppTop: TagAppTop?) {
        // The child TextViews already in the layout set the limit, and every child is cast to
        // TextView. Child i shows keyword i when its word is non-empty, and surplus children are
        // hidden. Keywords beyond the child count are dropped.
        if (keywordsList == null || keywordsList.isEmpty()) {
            return
        }
        val currentSize = keywordsList.size
        llKeywordsLayout?.run {
            for (i in 0 until childCount) {
                val keywordView = getChildAt(i) as TextView
                if (i < currentSize) {
                    keywordView.visibility = View.VISIBLE
                    val word = keywordsList[i].word
                    if (!TextUtils.isEmpty(word)) {
                        keywordView.text = word
                    } else {
                        keywordView.visibility = View.GONE
                    }
                } else {
                    keywordView.visibility = View.GONE
                }
                // A valid tagAppTop hides every child from index 2 on. For example, with 4
                // children, 3 keywords and a top tag, children 0 and 1 show, child 2 is hidden by
                // this rule and child 3 has no keyword.
                if (ListUtils.isValid(tagAppTop) && i > 1) {
                    keywordView.visibility = View.GONE
                }
            }
        }
    }

    /**
     * tagAppTop 绑定
     *
     * @param holder
     * @param item
     */
    private fun bindTagAppTop(holder: BaseViewHolder, item: AppInfoEntity?) {
        // When tagAppTop is valid, the block shows the category if its name is non-empty, and a
        // ranking text such as "Hot No.3" for tagName Hot and order 3. Otherwise the whole block
        // is hidden.
        item?.run {
            if (ListUtils.isValid(tagAppTop)) { //tagAppTop有数据
                holder.setGone(R.id.ll_item_app_tag_top, false)
                val category = category?.name
                if (!TextUtils.isEmpty(category)) {
                    holder.setGone(R.id.tv_item_app_tag_top_category, false)
                    holder.setText(R.id.tv_item_app_tag_top_category, category)
                } else {
                    holder.setGone(R.id.tv_item_app_tag_top_category, true)
                }
                holder.setText(R.id.tv_item_app_tag_top_name, "${tagAppTop?.tagName} No.${tagAppTop?.order}")
            } else {
                holder.setGone(R.id.ll_item_app_tag_top, true)
            }
        }
    }

    /**
     * 游戏标签展示
     *
     * @param tags
     */
    private fun bindTags(tags: List<TagsEntity>?, tagView: TextView?, desc: String?) {
        // At most the first two tag names are used, joined by " · " and followed by two spaces,
        // then desc. For example, tags RPG, Card and Idle with desc 120MB give "RPG · Card
        // 120MB". With no tags, only desc is shown.
        val tagSb = StringBuilder()
        tags?.takeIf { it.isNotEmpty() }?.run {
            for ((i, tag) in withIndex()) {
                if (i == 0) {
                    tagSb.append(tag.name)
                } else if (i == 1) {
                    tagSb.append(" · ")
                    tagSb.append(tag.name)
                } else {
                    break
                }
            }
            tagSb.append("  ") // 防止和文字连在一起
        }
        tagSb.append(desc)
        tagView?.text = tagSb.toString()
    }
}
