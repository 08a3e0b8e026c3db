/*
 * Shows one row per user nickname with a nested, non-scrolling list of that user's gift codes.
 * remarks is passed unchanged to each nested code adapter, which shows it after a code is copied.
 */
package com.torvenix.bamenshenqi.appcenter.ui.adapter

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.bamenshenqi.appcenter.R
import com.torvenix.bamenshenqi.appcenter.data.bean.appdetails.GiftDetailsEntity.ChildUserCdkListEntity

/**
 * 礼包详情，喇叭
 */
class GiftDetailsTrumpetAdapter(data: MutableList<ChildUserCdkListEntity>?, val remarks: String) :
    BaseQuickAdapter<ChildUserCdkListEntity, BaseViewHolder>(R.layout.item_gift_details_trumpet, data), LoadMoreModule {


    override fun convert(holder: BaseViewHolder, item: ChildUserCdkListEntity) {
        // 设置昵称
        holder.setText(R.id.tv_trumpet_name, item.nickname)
        val RVGiftList = holder.getView<RecyclerView>(R.id.rv_gift_list)
        // Built again on each bind so that recycled rows never show another user's codes.
        val giftCodeAdapter = GiftDetailsTrumpetCodeAdapter(null, remarks)
        RVGiftList.adapter = giftCodeAdapter
        val trumpetLayoutManager = object : LinearLayoutManager(context) {
            // 嵌套在item中的列表不单独纵向滚动
            override fun canScrollVertically(): Boolean = false
        }
        trumpetLayoutManager.orientation = LinearLayoutManager.VERTICAL
        RVGiftList.layoutManager = trumpetLayoutManager

        // The nested adapter uses this user's cdkList as its data.
        giftCodeAdapter.setNewInstance(item.cdkList)
    }


}
