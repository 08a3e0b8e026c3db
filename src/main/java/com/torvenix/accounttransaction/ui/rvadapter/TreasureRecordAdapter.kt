/*
 * Fills each winning-record row from a TreasureRecordBean: thumbnail, draw time, trade title,
 * goods number, game name and the number of codes bought. It then chooses a status badge and an
 * intro line from treasureStatus and status. Both intro views are hidden first, so a recycled row
 * starts from the same state, and only the branch for the current status shows one of them. The
 * badge background, text colour and text are always set together for each status that has a badge.
 */
package com.torvenix.accounttransaction.ui.rvadapter

import android.text.TextUtils
import android.view.Gravity
import android.widget.ImageView
import android.widget.TextView
import app.common.ImageLoaderUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.accounttransaction.bean.TreasureRecordBean
import com.torvenix.bamenshenqi.accounttransaction.R
import net.lucode.hackware.magicindicator.buildins.UIUtil

/**
 * 中奖记录列表适配器
 */
class TreasureRecordAdapter : BaseQuickAdapter<TreasureRecordBean, BaseViewHolder>(R.layout.recycle_item_treasure_record),
    LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: TreasureRecordBean) {
        ImageLoaderUtils.displayImage(context, item.thumbnail, holder.getView<ImageView>(R.id.thumbImg))

        holder.setGone(R.id.take_treasure_close_intro, true)
        holder.setGone(R.id.take_treasure_winner_intro, true)
        holder.setTextColorRes(R.id.tv_game, R.color.color_C4C4C4)
        holder.setText(R.id.tv_game, item.drawTime)

        // The width is capped at 200 dp, which UIUtil.dip2px converts to pixels. For example, this
        // is about 600 px on a screen with density 3.
        holder.getView<TextView>(R.id.tv_game).setMaxWidth(UIUtil.dip2px(context, 200.0))
        holder.setText(R.id.tv_tradeTitle, item.tradeTitle)
        holder.setText(R.id.tv_goods_number, context.getString(R.string.str_good_number, item.goodsNo))
        // The concatenation always produces a String, so a null gameName is shown as the text
        // null.
        holder.setText(R.id.tv_game_name, "" + item.gameName)
        holder.setText(
            R.id.tv_join_status,
            context.getString(R.string.str_treasure_code_num, item.buyTreasureNumber)
        )
        // treasureStatus 1 shows the winner intro with the lucky code aligned to the start. status
        // 1 then gives a green 已中奖 badge, and status 2 gives a grey 未中奖 badge.
        if (item.treasureStatus == 1) {
            holder.setGone(R.id.take_treasure_winner_intro, false)
            val code = holder.getView<TextView>(R.id.tv_luck_number)
            code.gravity = Gravity.START
            code.text = context.getString(R.string.str_luck_number_suffix, item.luckyCode)
            if (item.status == 1) {
                holder.setBackgroundResource(R.id.tv_treasure_status, R.drawable.bm_shape_bg_stroke_42c69e_r2)
                holder.setTextColorRes(R.id.tv_treasure_status, R.color.color_22A658)
                holder.setText(R.id.tv_treasure_status, "已中奖")
            } else if (item.status == 2) {
                holder.setBackgroundResource(R.id.tv_treasure_status, R.drawable.bm_shape_bg_stroke_c4c4c4_r2)
                holder.setTextColorRes(R.id.tv_treasure_status, R.color.color_909090)
                holder.setText(R.id.tv_treasure_status, "未中奖")
            }
        } else if (item.treasureStatus == 2) {
            holder.setGone(R.id.take_treasure_winner_intro, true)
            holder.setGone(R.id.take_treasure_close_intro, false)
            if (TextUtils.isEmpty(item.remark)) {
                holder.setText(R.id.take_treasure_close_intro, "关闭原因：购买夺宝码消耗的积分已退回！")
            } else {
                holder.setText(R.id.take_treasure_close_intro,context.getString(R.string.str_treasure_close_reason,item.remark))
            }

            holder.setBackgroundResource(R.id.tv_treasure_status, R.drawable.bm_shape_bg_stroke_e56a76_r2)
            holder.setTextColorRes(R.id.tv_treasure_status, R.color.color_FF3B30)
            holder.setText(R.id.tv_treasure_status, "已关闭")
        } else {
            holder.setBackgroundResource(R.id.tv_treasure_status, R.drawable.bm_shape_bg_stroke_0089ff_r2)
            holder.setTextColorRes(R.id.tv_treasure_status, R.color.main_color)
            holder.setText(R.id.tv_treasure_status, "进行中")
        }
    }
}
