/*
 * Binds each AppGiftBagEntity, an app with its gift bags, into a card whose nested RecyclerView
 * lists the bags through an AvailableGiftAdapter. A new nested adapter is built on every bind, and
 * its expand flag is copied from item.isShowExpand. Its receive button navigates to
 * GiftDetailsActivity with the appId and giftBagId. The "view all" label appears only when there
 * are more than two bags, and its text switches between the collapse text and the bag count.
 */
package com.torvenix.bamenshenqi.appcenter.ui.adapter

import android.os.Bundle
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.bamenshenqi.appcenter.R
import com.torvenix.bamenshenqi.appcenter.data.bean.gift.AppGiftBagEntity
import com.torvenix.bamenshenqi.basecommons.bean.GiftBagEntity
import app.common.ImageLoaderUtils
import app.common.RouterHelper

class MyGiftCanReceiveAdapter(data: MutableList<AppGiftBagEntity>?):
    BaseQuickAdapter<AppGiftBagEntity, BaseViewHolder>(R.layout.item_my_gift_can_receive, data), LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: AppGiftBagEntity) {
        //app名称
        holder.setText(R.id.tv_app_name,item.appInfo?.name)
        //app头像
        ImageLoaderUtils.loadImage(context, item.appInfo?.icon, holder.getViewOrNull<ImageView>(R.id.iv_app_icon), 8)
        //礼包列表
        holder.getViewOrNull<RecyclerView>(R.id.recycle_view)?.run {
            // A new layout manager and adapter are created on each bind, so a recycled card always
            // lists the current item's bags rather than the previous item's.
            layoutManager = LinearLayoutManager(context)
            val avAlibaleAdapter = AvailableGiftAdapter(item.giftBagList)
            // The id must be registered through addChildClickViewIds before the child-click
            // listener receives clicks on it.
            avAlibaleAdapter.addChildClickViewIds(R.id.item_btn_gift_receive)
            avAlibaleAdapter.setOnItemChildClickListener { adapter, view, position ->
                when (view.id) {
                    R.id.item_btn_gift_receive -> {
                        //礼包领取
                        val data = adapter.data[position] as GiftBagEntity
                        val avB = Bundle().also {
                            it.putString("appId","${item.appInfo?.appId}")
                            it.putString("giftBagId","${data.id}")
                        }
                        RouterHelper.navigate(avB, "/appCenter/GiftDetailsActivity")
                    }
                }
            }
            if (item.isShowExpand) {
                avAlibaleAdapter.isExpand = true
            } else {
                avAlibaleAdapter.isExpand = false
            }
            adapter = avAlibaleAdapter
        }
        // For example, 3 bags make the label visible, while 2 bags or a null list hide it.
        // setVisible(…, true) also undoes an earlier GONE on a recycled row.
        if ((item.giftBagList?.size ?: 0) > 2) {
            holder.setVisible(R.id.tv_view_all_gift,true)
        } else {
            holder.setGone(R.id.tv_view_all_gift,true)
        }
        if (item.isShowExpand) {
            holder.setText(R.id.tv_view_all_gift,context.getString(R.string.click_to_stow))
        } else {
            // The bag count is formatted into view_all_gift. A null list passes null as the format
            // argument.
            holder.setText(R.id.tv_view_all_gift,context.getString(R.string.view_all_gift,item.giftBagList?.size))
        }
    }

}
