/*
 * Lists gift codes with their creation time and a copy button. Tapping copy puts the code on the
 * system clipboard. It then shows a dialog with the copy-success message, remarks as its body and
 * a single confirm button.
 */
package com.torvenix.bamenshenqi.appcenter.ui.adapter

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.text.TextUtils
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.bamenshenqi.appcenter.R
import com.torvenix.bamenshenqi.appcenter.data.bean.appdetails.GiftDetailsEntity.ChildUserCdkListEntity
import app.ui.dialog.DialogFactory

/**
 * 礼包详情，喇叭
 */
class GiftDetailsTrumpetCodeAdapter(data: MutableList<ChildUserCdkListEntity.CdkListEntity>?, var remarks: String) :
    BaseQuickAdapter<ChildUserCdkListEntity.CdkListEntity, BaseViewHolder>(R.layout.item_gift_details_trumpet_daily, data), LoadMoreModule {


    override fun convert(holder: BaseViewHolder, item: ChildUserCdkListEntity.CdkListEntity) {

        if (TextUtils.isEmpty(remarks)) remarks = ""

        // Puts a "礼包码：" label in front of the code.
        holder.setText(R.id.tv_gift_code, "礼包码：" + item.cdk)
        val createTime = item.createTime
        if (createTime != null && createTime.length >= 10) {
            // Keeps the characters at indices 5 to 9. A createTime shorter than 10 characters
            // clears the time, so a recycled row does not keep its earlier text.
            holder.setText(R.id.tv_gift_time, createTime?.substring(5, 10))
        } else {
            holder.setText(R.id.tv_gift_time, "")
        }
        // getViewOrNull lets a layout without tv_cdk_copy bind without error; such a row simply
        // has no copy action.
        holder.getViewOrNull<TextView>(R.id.tv_cdk_copy)?.setOnClickListener {
            val cdk = item.cdk
            // An empty or null code makes the tap do nothing, with no clipboard write and no
            // dialog.
            if (!TextUtils.isEmpty(cdk)) {
                // 复制key到剪贴板
                val cmb = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // "text" is only the clip's label, and the clip content is the code itself.
                val mClipData = ClipData.newPlainText("text", cdk)
                cmb.setPrimaryClip(mClipData)
                // The dialog is shown after setPrimaryClip returns, so the message follows the
                // copy.
                val popupWindow =
                    DialogFactory.showInputDialog(
                        context,
                        context.getString(R.string.gift_code_copy_success),
                        remarks,
                        "确定",
                        null
                    )
                popupWindow.show()
            }

        }

    }


}
