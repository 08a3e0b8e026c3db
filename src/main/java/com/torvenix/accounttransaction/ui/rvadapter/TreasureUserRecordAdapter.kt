/*
 * Binds each participant record of a treasure detail into a row showing the avatar, nickname, code
 * count and join time. The code count is rendered as HTML, so markup in the string resource can
 * style it.
 */
package com.torvenix.accounttransaction.ui.rvadapter

import android.text.Html
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.accounttransaction.bean.TreasureDetailBean
import com.torvenix.bamenshenqi.accounttransaction.R
import app.common.ImageLoaderUtils

/**
 * 参与记录列表适配器
 */
class TreasureUserRecordAdapter :
    BaseQuickAdapter<TreasureDetailBean.UserTreasureRecordListDTO, BaseViewHolder>(R.layout.treasure_user_record_item) {
    override fun convert(holder: BaseViewHolder, item: TreasureDetailBean.UserTreasureRecordListDTO) {
        ImageLoaderUtils.displayAvatar(context, item.avatar, holder.getView<ImageView>(R.id.user_avatar))
        holder.setText(R.id.tv_nickname, item.nickname)
        val string = context.getString(R.string.str_already_purchased_treasure_code_num, item.codeNum)
        // codeNum is first substituted into the resource. The result is then parsed as HTML, so
        // tags inside the pattern become styling rather than visible text.
        holder.setText(R.id.tv_buy_treasure_num, Html.fromHtml(string))
        holder.setText(R.id.tv_buy_time, item.joinTime)
    }
}
