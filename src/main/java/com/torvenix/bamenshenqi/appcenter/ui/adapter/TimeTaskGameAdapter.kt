package com.torvenix.bamenshenqi.appcenter.ui.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.bamenshenqi.appcenter.R
import com.torvenix.bamenshenqi.basecommons.bean.AppInfoEntity
import app.common.ImageLoaderUtils

/**
 * The games of one time-limited task (TaskCenterAdapter's nested row list): icon, name and the
 * task's condition, a recharge amount where the task names one, else the task's classification.
 */
class TimeTaskGameAdapter(data: MutableList<AppInfoEntity>, private val classification: String, private val rechargeAmount: String?) :
    BaseQuickAdapter<AppInfoEntity, BaseViewHolder>(R.layout.item_time_task_game, data) {
    override fun convert(holder: BaseViewHolder, item: AppInfoEntity) {
        ImageLoaderUtils.loadImage(context, item.app?.icon, holder.getViewOrNull<ImageView>(R.id.iv_game_icon))
        holder.setText(R.id.tv_game_name, item.app?.name)
        holder.setText(R.id.tv_task_condition, if (rechargeAmount.isNullOrEmpty()) classification else "充值满${rechargeAmount}元")
    }
}
