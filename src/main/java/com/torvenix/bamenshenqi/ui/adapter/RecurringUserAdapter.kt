/*
 * Binds each RewardEntity row: the icon is loaded through ImageLoaderUtils, the text is name then
 * "X" then num, such as "Coupon X2". The validity line shows only when validTips is non-empty.
 */
package com.torvenix.bamenshenqi.ui.adapter

import android.text.TextUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.bamenshenqi.R
import com.torvenix.bamenshenqi.basecommons.bean.RewardEntity
import app.common.ImageLoaderUtils

class RecurringUserAdapter(data: MutableList<RewardEntity>?) : BaseQuickAdapter<RewardEntity, BaseViewHolder>(R.layout.recurring_user_item, data), LoadMoreModule {

    override fun convert(helper: BaseViewHolder, item: RewardEntity) {
        item.run {  
            ImageLoaderUtils.loadImage(context, item.icon, helper.getView(R.id.iv_coupon_icon))
            helper.setText(R.id.tv_recurring_content, item.name + "X" + item.num)
            if (!TextUtils.isEmpty(item.validTips)) {
                helper.setText(R.id.tv_coupon_validity, item.validTips)
                        .setVisible(R.id.tv_coupon_validity, true)
            } else {
                // setVisible hides the line without using setGone, unlike the other adapters here.
                helper.setVisible(R.id.tv_coupon_validity, false)
            }
        }
    }
}
