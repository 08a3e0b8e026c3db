/*
 * Binds a daily gift record row showing its status text, a shortened creation time and an action
 * button whose label and click depend on the record's type. Type 4 offers re-editing, and type 2
 * with a code offers viewing the code. Any other record hides the button. Each branch sets the
 * button's visibility, so recycled rows never keep an earlier state.
 */
package com.torvenix.bamenshenqi.appcenter.ui.adapter

import android.text.TextUtils
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.bamenshenqi.appcenter.R
import com.torvenix.bamenshenqi.appcenter.data.bean.appdetails.GiftDetailsEntity.ApplicationRecordListEntity
import app.common.JumpRouter
import app.ui.dialog.SeeGiftCodesDialog

/**
 * 礼包详情，按天列表
 */
class GiftDetailsAccountDailyAdapter(
    data: MutableList<ApplicationRecordListEntity.PromptingListEntity>?,
    val type: Int,
    val appId: Int
) :
    BaseQuickAdapter<ApplicationRecordListEntity.PromptingListEntity, BaseViewHolder>(R.layout.item_gift_details_account_daily, data),
    LoadMoreModule {

    override fun convert(helper: BaseViewHolder, promptingListEntity: ApplicationRecordListEntity.PromptingListEntity) {
        helper.setText(R.id.tv_gift_state, promptingListEntity.promptingStr)
        // The length check keeps substring(5, 10) in range. A null or shorter time clears
        // tv_gift_time, so a recycled view does not keep its earlier text.
        if (promptingListEntity.createTime != null && (promptingListEntity.createTime?.length ?: 0) >= 10) {
            //截取创建时间的第5到第10位
            helper.setText(R.id.tv_gift_time, promptingListEntity.createTime?.substring(5, 10))
        } else {
            helper.setText(R.id.tv_gift_time, "")
        }
        if (promptingListEntity.type == 4) {
            helper.setGone(R.id.tv_re_edit, false)
            helper.setText(R.id.tv_re_edit, "重新编辑")
            // A new click listener is set on every bind and replaces the one left from the row's
            // previous record.
            helper.getView<TextView>(R.id.tv_re_edit).setOnClickListener {
                // Re-editing opens the gift apply page only when the adapter was built with type
                // 3. For any other type the click does nothing.
                if (3 == type) {
                    // Passes the record's id and the appId given to the adapter.
                    JumpRouter.openGiftApplyPage(
                        it.context,
                        2,
                        promptingListEntity.id,
                        appId
                    )
                }
            }
            helper.setGone(R.id.tv_re_edit, false)
        } else if (promptingListEntity.type == 2 && !TextUtils.isEmpty(promptingListEntity.cdk)) {
            //  有CDK的
            helper.setText(R.id.tv_re_edit, "查看礼包码")
            helper.getView<TextView>(R.id.tv_re_edit).setOnClickListener {
                val cdks: MutableList<String> = ArrayList()
                // The dialog gets a one-element list that holds only this record's code.
                promptingListEntity.cdk?.let { cdk -> cdks.add(cdk) }
                SeeGiftCodesDialog(context, cdks).show()
            }
            helper.setGone(R.id.tv_re_edit, false)
        } else {
            // Hides the button for every other type, and for type 2 without a code.
            helper.setGone(R.id.tv_re_edit, true)
        }


    }

}
