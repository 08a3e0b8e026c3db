/*
 * Lists share reward records with nickname, comment, points and time, and loads each user's
 * avatar; LoadMoreModule adds paged loading.
 */
package com.torvenix.bamenshenqi.appcenter.ui.adapter

import android.text.TextUtils
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.bamenshenqi.appcenter.R
import com.torvenix.bamenshenqi.download.bean.ShareRewardBean
import app.common.ImageLoaderUtils

class RewardRecordAdapter(data:MutableList<ShareRewardBean>?): BaseQuickAdapter<ShareRewardBean,BaseViewHolder>(R.layout.item_share_head_reward,data),
    LoadMoreModule{
    override fun convert(holder: BaseViewHolder, item: ShareRewardBean) {
        holder.apply {
            // Empty or null text fields are set to "" so a recycled row clears the previous
            // record's text.
            setText(R.id.tv_item_reward_name,if (TextUtils.isEmpty(item.nickname)) "" else item.nickname)
            setText(R.id.tv_item_reward_reply,if (TextUtils.isEmpty(item.comment)) "" else item.comment)
            // The amount gets a plus sign and the points label, so amount 50 shows "+50积分".
            setText(R.id.tv_item_reward_bmbeans,  "+"+item.amount+"积分")
            setText(R.id.tv_item_reward_time, if (TextUtils.isEmpty(item.rewardDateStr)) "" else item.rewardDateStr)
            // The avatar loads from headUrl with a flat color resource as its placeholder.
            ImageLoaderUtils.loadImage(context,
                item.headUrl,
                getView<ImageView>(R.id.reward_user_icon),
                R.color.color_f4f4f4)
        }
    }
}
