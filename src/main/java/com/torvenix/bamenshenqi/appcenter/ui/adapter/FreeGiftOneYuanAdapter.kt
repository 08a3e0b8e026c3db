/*
 * Each game row rebuilds its gift container on every bind, adding one inflated view per VIP gift
 * bag. Tapping a bag's button calls the listener with the row's data position and that bag's
 * userVipLevel. type picks the button label: one-gift-region shows the one-yuan buy label, and any
 * other value, null included, shows the receive label.
 */
package com.torvenix.bamenshenqi.appcenter.ui.adapter

import android.view.LayoutInflater
import android.widget.LinearLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.bamenshenqi.appcenter.R
import com.torvenix.bamenshenqi.appcenter.databinding.ItemOneYuanVipGiftBinding
import com.torvenix.bamenshenqi.basecommons.bean.AppInfoEntity

/**
 * @Description: 免费/1元礼包专区：游戏及其会员礼包，每个礼包一个领取按钮
 * @param type free-gift-region 或 one-gift-region
 */
class FreeGiftOneYuanAdapter(data: MutableList<AppInfoEntity>?, private val type: String?) :
    BaseQuickAdapter<AppInfoEntity, BaseViewHolder>(R.layout.item_free_gift_one_yuan, data), LoadMoreModule {

    interface OnBuyClickListener {
        fun onBuyClick(position: Int, vipLevel: Int)
    }

    private var listener: OnBuyClickListener? = null

    fun setOnBuyClickListener(listener: OnBuyClickListener?) {
        this.listener = listener
    }

    override fun convert(holder: BaseViewHolder, item: AppInfoEntity) {
        holder.setText(R.id.tv_app_name, item.app?.name)
        val container = holder.getView<LinearLayout>(R.id.ll_gift_container)
        // Recycled rows still hold the previous game's gift views, so the container is emptied
        // first.
        container.removeAllViews()
        item.vipGiftBags?.forEach { bag ->
            val gift = ItemOneYuanVipGiftBinding.inflate(LayoutInflater.from(context), container, false)
            gift.nameText.text = bag.text
            gift.extraText.setText(if (type == "one-gift-region") R.string.one_yuan_buy else R.string.receive)
            gift.extraText.setOnClickListener {
                // The position is read at click time and the header count is subtracted, so it
                // still indexes the data after rows shift.
                listener?.onBuyClick(holder.bindingAdapterPosition - headerLayoutCount, bag.userVipLevel)
            }
            container.addView(gift.root)
        }
    }
}
