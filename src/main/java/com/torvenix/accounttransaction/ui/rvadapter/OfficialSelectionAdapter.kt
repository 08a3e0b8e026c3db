/*
 * Binds an official selection listing into a row and makes the whole row open its details screen.
 * Data may be given at construction, and further pages arrive through LoadMoreModule. The price
 * goes through CentConverter, and the recharge line is built from a format string and then
 * rendered as HTML.
 */
package com.torvenix.accounttransaction.ui.rvadapter

import android.content.Intent
import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.accounttransaction.ui.activity.CommodityDetailsActivity
import com.torvenix.bamenshenqi.accounttransaction.R
import com.torvenix.bamenshenqi.basecommons.bean.AtHomeBean
import app.common.ImageLoaderUtils
import app.download.util.ConvertUtils
import com.torvenix.accounttransaction.util.CentConverter

class OfficialSelectionAdapter(data: MutableList<AtHomeBean>?) : BaseQuickAdapter<AtHomeBean,BaseViewHolder>(R.layout.adapter_official_selection,data), LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: AtHomeBean) {

        ImageLoaderUtils.loadImage(
            context, item.thumbnail,
            holder.getViewOrNull<ImageView>(R.id.game_icon_iv), 0
        )

        var gameNameTv = holder.getViewOrNull<TextView>(R.id.game_name_tv)
        gameNameTv?.text = item.gameName

        var gameDescTv = holder.getViewOrNull<TextView>(R.id.game_desc_tv)
        gameDescTv?.text = item.tradeTitle

        var moneyTv = holder.getViewOrNull<TextView>(R.id.money_tv)
        moneyTv?.text = CentConverter.toYuanString(item.price)

        var countRechargeTv = holder.getViewOrNull<TextView>(R.id.count_recharge_tv)
        // The format string takes the account's creation days and its total recharge, in that
        // order. The result is parsed as HTML, so any markup in it styles the text.
        countRechargeTv?.let {
            val content = String.format(
                context.getString(R.string.game_recharge), item.childUserCreateDays,
                item.totalRecharge
            )
            it.text = ConvertUtils.htmlToSpanned(content)
        }

        // The listener is set again on every bind, so a recycled row always opens the item it now
        // shows.
        holder.itemView.setOnClickListener {
            val intent = Intent(context, CommodityDetailsActivity::class.java)
            intent.putExtra("game_id", item.gameId)
            // goodsId is sent as a string under "id". is_clinch is true only when clinchTime is
            // non-empty.
            intent.putExtra("id", item.goodsId.toString())
            intent.putExtra("is_clinch", !TextUtils.isEmpty(item.clinchTime))
            context.startActivity(intent)
        }
    }
}
