/*
 * Binds each gift-bag record to a row of item_application_record. The name is always shown, and
 * the item's status picks the status text, its color, and whether the tv_gift_result button
 * appears and with which label and background. ApplicationRecordFragment listens for child clicks
 * on that button, so its visibility here decides which rows can be tapped for codes or editing.
 * LoadMoreModule lets the fragment page the list through this adapter.
 */
package com.torvenix.bamenshenqi.appcenter.ui.adapter

import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.bamenshenqi.appcenter.R
import com.torvenix.bamenshenqi.appcenter.data.bean.gift.UserGiftBagInfo
import app.common.ImageLoaderUtils

class ApplicationRecordAdapter(data: MutableList<UserGiftBagInfo>?) : BaseQuickAdapter<UserGiftBagInfo, BaseViewHolder>(R.layout.item_application_record, data), LoadMoreModule {

    override fun convert(helper: BaseViewHolder, item: UserGiftBagInfo) {

        helper.setText(R.id.tv_gift_name, item.name)
        // Hidden first because rows are recycled; only status 2 with a non-empty cdk and status 4
        // make it visible again, so a reused row does not keep an old button.
        helper.setGone(R.id.tv_gift_result, true)

        when (item.status) {
            0, 1 -> {
                helper.setText(R.id.tv_gift_status, context.getString(R.string.text_package_dealing))
                helper.setTextColor(R.id.tv_gift_status, ContextCompat.getColor(context, R.color.main_color))
            }
            2 -> {
                // With an empty cdk the button stays hidden, so the fragment's code dialog can
                // only open when a code exists.
                if (!TextUtils.isEmpty(item.cdk)) {
                    helper.setGone(R.id.tv_gift_result, false)
                    helper.setText(R.id.tv_gift_result, "查看礼包码")
                }
                // The rounded background is applied whether or not the button was made visible
                // above.
                helper.getViewOrNull<View>(R.id.tv_gift_result)?.background = ImageLoaderUtils.createRoundDrawable(context, ContextCompat.getColor(context, R.color.color_ff9800), 14)
                helper.setText(R.id.tv_gift_status, context.getString(R.string.text_package_grant))
                helper.setTextColor(R.id.tv_gift_status, ContextCompat.getColor(context, R.color.main_color))
            }
            3 -> {
                helper.setText(R.id.tv_gift_status, "礼包发放失败，[[${item.cancelReason} ]]")
                helper.setTextColor(R.id.tv_gift_status, ContextCompat.getColor(context, R.color.color_FF3B30))
            }
            4 -> {
                // Status 4 always shows the button; the fragment sends its tap to the gift apply
                // page.
                helper.setGone(R.id.tv_gift_result, false)
                helper.setText(R.id.tv_gift_result, context.getString(R.string.re_edit))
                helper.getViewOrNull<View>(R.id.tv_gift_result)?.background = ImageLoaderUtils.createRoundDrawable(context, ContextCompat.getColor(context, R.color.color_FF3B30), 14)
                helper.setText(R.id.tv_gift_status, "抱歉，[[${item.cancelReason}]]，请重新编辑")
                helper.setTextColor(R.id.tv_gift_status, ContextCompat.getColor(context, R.color.color_FF3B30))
            }
        }
    }

}
