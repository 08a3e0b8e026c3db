/*
 * Adapter for the consecutive sign-in strip, drawing each day's background, point reward and date
 * label. Status 0 and 2 show the unsigned style with the point text; any other status shows the
 * signed style and hides it. The date label depends on adapter position: position 1 reads 今日 in
 * orange, and every other position shows the item's date in grey.
 */
package com.torvenix.bamenshenqi.appcenter.ui.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.bamenshenqi.appcenter.R;
import com.torvenix.bamenshenqi.appcenter.data.bean.SignTaskInfoBean;

import java.util.List;

/**
 * 连续签到的Adapter
 */

public class SignTaskAdapter extends BaseQuickAdapter<SignTaskInfoBean.SignInfoBean, BaseViewHolder> {

    public SignTaskAdapter(@Nullable List<SignTaskInfoBean.SignInfoBean> data) {
        // Every row uses item_sign_task. A null list is passed straight to BaseQuickAdapter.
        super(R.layout.item_sign_task, data);
    }

    @Override
    public void convert(BaseViewHolder helper, SignTaskInfoBean.SignInfoBean item) {

        FrameLayout frameLayout = helper.getView(R.id.fl_item_sign_status);
        TextView dateTv = helper.getView(R.id.tv_item_sign_task_date);
        TextView pointTv = helper.getView(R.id.tv_item_sign_task_point);
        // Status 2 is handled exactly like 0 here.
        if (item.getSignStatus() == 0 || item.getSignStatus() == 2) {
            //还未签到
            frameLayout.setBackgroundResource(R.drawable.day_sign_bg);
            pointTv.setVisibility(View.VISIBLE);
        } else {
            //已签到
            frameLayout.setBackgroundResource(R.drawable.day_signed_bg);
            pointTv.setVisibility(View.GONE);
        }
        // The text is set even when hidden, so the view always holds the current value. For
        // example, 5 points gives "+5".
        pointTv.setText("+"+item.getPoint());
        // The label comes from position, not item data: only adapter position 1 is marked as
        // today.
        if (helper.getAdapterPosition() == 1) {
            dateTv.setText("今日");
            dateTv.setTextColor(Color.parseColor("#F67B29"));
        } else {
            dateTv.setTextColor(Color.parseColor("#C4C4C4"));
            dateTv.setText(item.getDate());
        }

    }
}
