/*
 * Binds each RebateApplyRecordBean of a paged record list into the old-style record row. It fills
 * the app icon, corner tag, master name, name suffix, and the application's status text and
 * content. The bt_apply button follows the application's status: status 2 with gift codes offers a
 * view-codes button, status 4 offers re-apply, and any other status hides it.
 */
package com.torvenix.bamenshenqi.welfarecenter.ui.rvadapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.bamenshenqi.basecommons.view.BmRoundCardImageView
import com.torvenix.bamenshenqi.usercenter.R
import com.torvenix.bamenshenqi.welfarecenter.bean.RebateApplyRecordBean

class RebateApplyRecordOldAdapter : BaseQuickAdapter<RebateApplyRecordBean, BaseViewHolder>(R.layout.recycle_item_rebate_apply_record_old),LoadMoreModule{
    companion object {
        const val ITEM_TYPE_0 = 0
        const val ITEM_TYPE_1 = 1
        const val ITEM_TYPE_2 = 2
        const val ITEM_TYPE_3 = 3
        const val ITEM_TYPE_4 = 4
    }


    override fun convert(holder: BaseViewHolder, item: RebateApplyRecordBean) {

        holder.getViewOrNull<BmRoundCardImageView>(R.id.img_parent_layout)?.setIconImage(item.app?.icon)
        holder.setText(R.id.tv_rebate_app_name, item.app?.masterName)
            .setText(R.id.tv_rebate_app_label, item.app?.nameSuffix)
        holder.getViewOrNull<BmRoundCardImageView>(R.id.img_parent_layout)?.setTagImage(item.appCornerMarks)
        // A null result (no application, or status 2 without codes) hides the button
        item.rebateApplication?.run {
            holder.setText(R.id.tv_rebate_state, statusStr)
                .setText(R.id.tv_rebate_content, rebateApplicationStr)
            // Rows are recycled, so each branch that shows the button also sets its text and
            // background rather than relying on an earlier row's styling.
            when (status) {
                2 -> {
                    cdks?.run {
                        // An empty code list hides the button. For example, status 2 with zero
                        // codes leaves nothing to view.
                        if (isNotEmpty()) {
                            // setText returns the holder, so the chain looks up bt_apply again to
                            // change its background to the read-code style.
                            holder.setText(R.id.bt_apply, R.string.view_gift_package_code)
                                ?.getViewOrNull<View>(R.id.bt_apply)
                                ?.setBackgroundResource(R.drawable.bm_shape_btn_bg_readcode)
                            holder.setVisible(R.id.bt_apply, true)
                        } else {
                            holder.setVisible(R.id.bt_apply, false)
                        }
                    }
                }
                // Status 4 ignores cdks completely and always shows re-apply with the
                // bm_shape_btn_bg_14r background.
                4 -> {
                    holder.setText(R.id.bt_apply, R.string.re_apply)
                        ?.getViewOrNull<View>(R.id.bt_apply)
                        ?.setBackgroundResource(R.drawable.bm_shape_btn_bg_14r)
                    holder.setVisible(R.id.bt_apply, true)
                }
                else -> holder.setVisible(R.id.bt_apply, false)
            }
        } ?: holder.setVisible(R.id.bt_apply, false)
    }
}
