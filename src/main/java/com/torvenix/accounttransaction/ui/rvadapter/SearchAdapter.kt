/*
 * Shows search results as a list grouped by letter, with a header above the first item of each
 * letter and the keyword highlighted in each app name. A header appears where an item's position
 * equals the first index that has the same uppercased first letter. Groups therefore read
 * correctly only when the data is ordered by letters. keyword is set from outside and takes effect
 * at the next bind.
 */
package com.torvenix.accounttransaction.ui.rvadapter

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.accounttransaction.bean.AtSearchEntity
import com.torvenix.bamenshenqi.accounttransaction.R
import app.common.ImageLoaderUtils
import java.util.Locale

class SearchAdapter : BaseQuickAdapter<AtSearchEntity, BaseViewHolder>(R.layout.adapter_item_search), LoadMoreModule {

    /**
     * Null or empty turns highlighting off.
     */
    var keyword :String? = null

    // Char code of the uppercased first letter of the item at [position], or -1 when it has none
    fun getFirstLetterAt(position: Int): Int {
        return data[position].letters?.uppercase(Locale.getDefault())?.get(0)?.code ?: -1
    }

    /**
     * Scans the list from the start and returns the first index whose letters begin with the given
     * char code, or -1. Items with null letters never match. letters must not be an empty string,
     * since get(0) would throw.
     */
    fun findPositionByLetter(letter: Int): Int {
        for (i in data.indices) {
            if (data[i].letters?.uppercase(Locale.getDefault())?.get(0)?.code == letter) {
                return i
            }
        }
        return -1
    }

    override fun convert(holder: BaseViewHolder, item: AtSearchEntity) {
        // indexOf returns the first equal item, so equal entries share one position.
        val position = data.indexOf(item)
        val firstSubFirstLetter = getFirstLetterAt(position)
        val firstLetter = findPositionByLetter(firstSubFirstLetter)

        // With letters A, A, B, the rows at 0 and 2 show headers, and the header text is the whole
        // letters string. An item with null letters gets -1 from both lookups, so its header stays
        // hidden.
        if (position == firstLetter) {
            holder.setGone(R.id.item_app_tag_llt,false).setText(R.id.item_app_tag, item.letters)
        } else {
            holder.setGone(R.id.item_app_tag_llt,true)
        }

        val name = holder.getView<TextView>(R.id.item_app_name)
        if (!keyword.isNullOrEmpty()) {
            val span = ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_color))
            val ssb = SpannableStringBuilder(item.appName)
            // The match is case-sensitive and only its first occurrence is colored, from index up
            // to index plus the keyword length. For "Super Game" with keyword "Game", characters 6
            // to 10 are colored.
            val index =
                item.appName?.indexOf(keyword ?: "", ignoreCase = false) ?: -1

            if (index != -1) {
                ssb.setSpan(span, index, index + (keyword?.length ?: 0), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                name.text = ssb
            } else {
                name.text = item.appName
            }
        } else {
            name.text = item.appName
        }

        ImageLoaderUtils.loadImageWithPlaceholder(
            context, item.icon, holder.getViewOrNull<View>(R.id.item_app_icon) as ImageView, 10, R.color.color_f4f4f4
        )
    }
}
