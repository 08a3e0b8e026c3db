/*
 * Binds game rows for a searchable, load-more list. Each row shows the game name, cumulative and
 * user recharge amounts formatted from cents, and an off-shelf marker. When a keyword has been
 * set, the first case-sensitive match in the game name is coloured with the main colour.
 * setKeyword only stores the keyword, so it affects rows on their next bind.
 */
package com.torvenix.accounttransaction.ui.rvadapter

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.accounttransaction.bean.GameEntity
import com.torvenix.accounttransaction.util.CentConverter
import com.torvenix.bamenshenqi.accounttransaction.R
import app.download.util.ConvertUtils

/**
 * @desc 添加游戏adapter
 */
class AddGameAdapter : BaseQuickAdapter<GameEntity, BaseViewHolder>(R.layout.recycle_item_add_game), LoadMoreModule {

    // 关键字
    private var keyword: String? = null

    fun setKeyword(keyword: String?) {
        this.keyword = keyword
    }

    override fun convert(holder: BaseViewHolder, entity: GameEntity) {
        // The name view is looked up once and then written twice at most: first plain, then
        // replaced by the highlighted text if the keyword matches.
        val gameNameTV = holder.getViewOrNull<TextView>(R.id.tv_game_name)
        entity?.apply {
            gameNameTV?.text = entity.gameName
            // 设置累计充值
            holder.setText(
                R.id.tv_game_recharge, ConvertUtils.htmlToSpanned(context.getString(R.string.game_cumulative_recharge,
                    CentConverter.formatCent(entity.totalRecharge), CentConverter.formatCent(entity.userRecharge)))
            )

            // 设置是否下架
            holder.setGone(R.id.item_xiajia, entity.state == 2 && entity.showHide == 1)

            // The field is copied into a local so the checks below all use one stable value during
            // this bind.
            val keyword = keyword
            if (!TextUtils.isEmpty(keyword)) {
                val redSpan = ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_color))
                val builder = SpannableStringBuilder(entity.gameName)
                // The search is case-sensitive and finds only the first match; a null game name
                // gives -1, so the plain name is kept.
                val indexOf = entity.gameName?.indexOf(keyword ?: "", 0, false) ?: -1
                if (indexOf != -1) {
                    // Example: name "Dragon Quest" and keyword "Quest" give index 7, so characters
                    // 7 to 12 are coloured.
                    builder.setSpan(redSpan, indexOf, indexOf + (keyword?.length ?: 0), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    gameNameTV?.text = builder
                } else {
                    gameNameTV?.text = entity.gameName
                }
            }

        }
    }
}
