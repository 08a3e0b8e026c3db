/*
 * Binds each game to a row whose gift container is rebuilt on every bind, with one inflated gift
 * view per VIP gift bag. A tap on a gift's price text passes that bag to the single listener set
 * through setOnGiftBagClickListener.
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
import com.torvenix.bamenshenqi.basecommons.bean.VipGiftBagEntity

/**
 * @Description: 1元专区专栏：游戏及其会员礼包，点击礼包交给 setOnGiftBagClickListener
 */
class OneYuanColumnAdapter(data: MutableList<AppInfoEntity>?) :
    BaseQuickAdapter<AppInfoEntity, BaseViewHolder>(R.layout.item_free_gift_one_yuan, data), LoadMoreModule {

    private var giftBagClickListener: ((VipGiftBagEntity?) -> Unit)? = null

    fun setOnGiftBagClickListener(listener: (VipGiftBagEntity?) -> Unit) {
        giftBagClickListener = listener
    }

    override fun convert(holder: BaseViewHolder, item: AppInfoEntity) {
        holder.setText(R.id.tv_app_name, item.app?.name)
        val container = holder.getView<LinearLayout>(R.id.ll_gift_container)
        // Rows are recycled, so the previous game's gift views are cleared before this game's are
        // added. A null vipGiftBags leaves the container empty.
        container.removeAllViews()
        item.vipGiftBags?.forEach { bag ->
            val gift = ItemOneYuanVipGiftBinding.inflate(LayoutInflater.from(context), container, false)
            gift.nameText.text = bag.text
            // A bag without priceStr falls back to the one-yuan purchase string.
            gift.extraText.text = bag.priceStr ?: context.getString(R.string.one_yuan_buy)
            // The listener is read when clicked, not when bound, so setting it after the rows are
            // shown still takes effect. With none set, the tap does nothing.
            gift.extraText.setOnClickListener { giftBagClickListener?.invoke(bag) }
            container.addView(gift.root)
        }
    }
}
