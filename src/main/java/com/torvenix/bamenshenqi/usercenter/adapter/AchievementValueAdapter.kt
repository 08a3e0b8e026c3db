/*
 * Binds one achievement-value transaction to each row of a load-more list. It shows the
 * transaction name and creation time, then picks a signed amount and its color from the
 * transaction flag.
 */
package com.torvenix.bamenshenqi.usercenter.adapter

import android.text.TextUtils
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.bamenshenqi.usercenter.R
import com.torvenix.bamenshenqi.usercenter.bean.AchievementDetailsEntity

class AchievementValueAdapter :
    BaseQuickAdapter<AchievementDetailsEntity, BaseViewHolder>(R.layout.item_achievement_value),
    LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: AchievementDetailsEntity) {
        holder.setText(R.id.tv_achievement_content,item.transName)
        holder.setText(R.id.tv_achievement_time,item.createTime)
        // A null or empty flag skips the status update. So does any flag other than the two
        // matched below.
        if (!TextUtils.isEmpty(item.transFlag)) {
            // Example: flag "income" with amount 5 shows "+5" in the main color, while
            // "expenditure" with amount 5 shows "-5" in black.
            if (TextUtils.equals("income",item.transFlag)){
                holder.setText(R.id.tv_achievement_status,"+"+item.amount)
                holder.setTextColor(
                    R.id.tv_achievement_status,
                    ContextCompat.getColor(context, R.color.main_color)
                )
            }else if (TextUtils.equals("expenditure",item.transFlag)){
                holder.setText(R.id.tv_achievement_status,"-"+item.amount)
                holder.setTextColor(
                    R.id.tv_achievement_status,
                    ContextCompat.getColor(context, R.color.black)
                )
            }
        }
    }
}
