/*
 * Binds each CollectionRecordsInfo, an app with the user's received gift bags, into a card whose
 * nested list uses a CollectionRecordsAdapter. The outer adapter acts as the child-click listener
 * for every nested list and copies a bag's cdk to the clipboard. The expand state is copied from
 * the item on each bind. The "view all" link is shown only when some bag has drawback set, and its
 * label switches between the collapse text and seven_days_ago_gift.
 */
package com.torvenix.bamenshenqi.appcenter.ui.adapter

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.bamenshenqi.appcenter.R
import com.torvenix.bamenshenqi.appcenter.data.bean.gift.CollectionRecordsInfo
import com.torvenix.bamenshenqi.appcenter.data.bean.gift.UserGiftBagInfo
import app.common.ImageLoaderUtils
import app.common.ToastUtils

class MyGiftReceivedAdapter(data:MutableList<CollectionRecordsInfo>?):BaseQuickAdapter<CollectionRecordsInfo,BaseViewHolder>(
    R.layout.item_my_gift_received, data), LoadMoreModule, OnItemChildClickListener {
    override fun convert(holder: BaseViewHolder, item: CollectionRecordsInfo) {
        //app名称
        holder.setText(R.id.tv_app_name,item.appInfo?.name)
        //app头像
        ImageLoaderUtils.loadImage(context, item.appInfo?.icon, holder.getViewOrNull<ImageView>(R.id.iv_app_icon), 8)
        //礼包列表
        holder.getViewOrNull<RecyclerView>(R.id.recycle_view)?.run {
            layoutManager = LinearLayoutManager(context)
            val collecAdapter = CollectionRecordsAdapter(item.userGiftBags)
            collecAdapter.addChildClickViewIds(R.id.tv_gift_copy)
            // Passing this makes onItemChildClick receive the nested adapter, so adapter.data
            // there is the userGiftBags list, not the outer records.
            collecAdapter.setOnItemChildClickListener(this@MyGiftReceivedAdapter)
            if (item.isShowExpand) {
                collecAdapter.setExpand(true)
            } else {
                collecAdapter.setExpand(false)
            }
            adapter = collecAdapter
        }
        // The link is reset to gone first and shown only if any bag has drawback true. A null or
        // empty list, or one with no drawback bags, leaves it gone.
        holder.setGone(R.id.tv_view_all_gift, true)
        if (item.userGiftBags?.any { it.drawback } == true) {
            holder.setVisible(R.id.tv_view_all_gift, true)
        }
        if (item.isShowExpand) {
            holder.setText(R.id.tv_view_all_gift,context.getString(R.string.click_to_stow))
        } else {
            holder.setText(R.id.tv_view_all_gift,context.getString(R.string.seven_days_ago_gift))
        }
    }

    /**
     * @desc 点击复制兑换码
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The cast to UserGiftBagInfo holds because this listener is only attached to
        // CollectionRecordsAdapter instances whose data is userGiftBags.
        val data = adapter.data[position] as UserGiftBagInfo
        val id = view.id
        if (id == R.id.tv_gift_copy) {
            // context here is the outer adapter's context. The same context is used for the
            // clipboard service and for the toast.
            val cmb = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // setPrimaryClip replaces any current clip with the cdk as plain text labelled "text".
            cmb.setPrimaryClip(ClipData.newPlainText("text", data.cdk))
            ToastUtils.showToast(context, "复制成功~")
        }
    }


}
