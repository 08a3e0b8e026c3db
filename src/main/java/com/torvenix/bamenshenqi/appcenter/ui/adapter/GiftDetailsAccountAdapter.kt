/*
 * Shows one row per account with its nickname and a nested list of that account's daily gift
 * records. type and appId are passed unchanged to each nested adapter, which uses them for its
 * edit action.
 */
package com.torvenix.bamenshenqi.appcenter.ui.adapter

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.bamenshenqi.appcenter.R
import com.torvenix.bamenshenqi.appcenter.data.bean.appdetails.GiftDetailsEntity.ApplicationRecordListEntity

/**
 * 礼包详情，根据账号区分的礼包列表
 */
class GiftDetailsAccountAdapter(data: MutableList<ApplicationRecordListEntity>?, val type: Int, val appId: Int) :
    BaseQuickAdapter<ApplicationRecordListEntity, BaseViewHolder>(R.layout.item_gift_details_account, data), LoadMoreModule {

    override fun convert(helper: BaseViewHolder, applicationRecordEntity: ApplicationRecordListEntity) {
        helper.setText(R.id.tv_account_nick_name, applicationRecordEntity.childUserNick)
        val RVGiftList = helper.getView<RecyclerView>(R.id.rv_gift_daily_list)
        // A new nested adapter is made on every bind, so no state carries over between recycled
        // rows.
        val giftDailyAdapter = GiftDetailsAccountDailyAdapter(null, type, appId)
        giftDailyAdapter.addChildClickViewIds(R.id.tv_re_edit)
        RVGiftList.adapter = giftDailyAdapter
        // With vertical scrolling turned off, the outer list handles all scrolling.
        val trumpetLayoutManager = object : LinearLayoutManager(context) {
            // 嵌套在item中的列表不单独纵向滚动
            override fun canScrollVertically(): Boolean = false
        }
        trumpetLayoutManager.orientation = LinearLayoutManager.VERTICAL
        RVGiftList.layoutManager = trumpetLayoutManager
        // The nested adapter uses this account's promptingList as its data.
        giftDailyAdapter.setNewInstance(applicationRecordEntity.promptingList)

    }


}
