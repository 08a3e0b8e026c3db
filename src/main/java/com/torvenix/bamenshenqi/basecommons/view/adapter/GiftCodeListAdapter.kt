package com.torvenix.bamenshenqi.basecommons.view.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.bamenshenqi.basecommons.R
import com.torvenix.bamenshenqi.basecommons.bean.CdkCodeBean

/**
 * Rows of SeeGiftCodesDialog: the code, and its copy button, which reads "已复制" once the code
 * was copied. The dialog handles the button's click.
 */
class GiftCodeListAdapter(data: List<CdkCodeBean>) :
    BaseQuickAdapter<CdkCodeBean, BaseViewHolder>(R.layout.gift_code_list_item, data.toMutableList()) {

    override fun convert(holder: BaseViewHolder, item: CdkCodeBean) {
        holder.setText(R.id.tv_gift_code, String.format("礼包码：%s", item.code ?: ""))
        holder.setText(R.id.tv_copy_code, if (item.isCopy == true) "已复制" else "复制")
    }
}
