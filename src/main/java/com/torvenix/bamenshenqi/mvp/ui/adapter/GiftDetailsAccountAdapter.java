/*
 * Lists the accounts that applied for a gift, each row showing a nickname and a nested vertical
 * list of that account's daily entries. Every bind builds a fresh inner adapter and layout
 * manager, then fills it with the item's prompting list. The two integers given at construction
 * pass unchanged to each inner adapter.
 */
package com.torvenix.bamenshenqi.mvp.ui.adapter;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.bamenshenqi.data.appdetails.GiftDetailsBean;
import com.brimeria.hongguo.R;

import java.util.List;

/**
 * 账号
 */
public class GiftDetailsAccountAdapter extends BaseQuickAdapter<GiftDetailsBean.ApplicationRecordListBean, BaseViewHolder> {

    /**
     * Passed unchanged to every inner GiftDetailsAccountDailyAdapter and never read here.
     */
    private int primaryValue;
    private int secondaryValue;

    @Override
    protected void convert(BaseViewHolder helper, GiftDetailsBean.ApplicationRecordListBean item) {
        bindAccount(helper, item);
    }

    public GiftDetailsAccountAdapter(@Nullable List<GiftDetailsBean.ApplicationRecordListBean> data, int primaryValue, int secondaryValue) {
        super(R.layout.gift_details_account_item, data);
        this.primaryValue = primaryValue;
        this.secondaryValue = secondaryValue;
    }

    protected void bindAccount(BaseViewHolder helper, GiftDetailsBean.ApplicationRecordListBean item) {
        helper.setText(R.id.tv_account_nick_name, item.getChildUserNick());
        RecyclerView mRecyclerview = helper.getView(R.id.rv_gift_daily_list);
        // The inner adapter starts with no data and receives the item's list only at the end of
        // this method.
        GiftDetailsAccountDailyAdapter accountDailyAdapter = new GiftDetailsAccountDailyAdapter(null, primaryValue, secondaryValue);
        mRecyclerview.setAdapter(accountDailyAdapter);
        // Overriding the default layout params makes each inner row fill the width and wrap its
        // height.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(helper.getConvertView().getContext()) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            }
        };
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerview.setLayoutManager(linearLayoutManager);
        // Data is set after the adapter and layout manager are attached, so the nested list lays
        // out with both already in place.
        accountDailyAdapter.setNewData(item.getPromptingList());
    }
}
