/*
 * Binds each unclaimed-reward row from the item_unclaimed layout and routes the row's receive
 * button to one optional listener. The row shows the name, the creation time and the points with a
 * "+" prefix and the 积分 suffix. On a click the adapter passes on the row's task state and its
 * current adapter position, and the caller decides what to do with them.
 */
package com.torvenix.welfare.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.welfare.R;
import com.torvenix.welfare.bean.UnclaimedListBean;

import java.util.List;

/**
 * Rows of the expired, unclaimed rewards: task name, completion day, points and a receive button
 * that hands the row's state and position to the listener.
 */
public class UnclaimedAdapter extends BaseQuickAdapter<UnclaimedListBean, BaseViewHolder> {

    public interface OnItemReceiveClickListener {
        void onItemReceiveClick(int taskState, int position);
    }

    /**
     * Null until setOnItemReceiveClickListener is called; the null check in convert drops clicks
     * made before then.
     */
    private OnItemReceiveClickListener onItemReceiveClickListener;

    public UnclaimedAdapter(List<UnclaimedListBean> data) {
        super(R.layout.item_unclaimed, data);
    }

    public void setOnItemReceiveClickListener(OnItemReceiveClickListener listener) {
        this.onItemReceiveClickListener = listener;
    }

    @Override
    protected void convert(BaseViewHolder holder, UnclaimedListBean item) {
        holder.setText(R.id.tv_unclaimed_name, item.getName())
                .setText(R.id.tv_unclaimed_time, item.getCreateTime())
                .setText(R.id.tv_unclaimed_point, "+" + item.getPoint() + "积分");
        // The listener is set again on every bind, so a recycled holder's button drops the
        // previous row's handler. The position is read at click time, not at bind time, so it
        // follows rows moved since binding; it can be -1 (NO_POSITION) while the holder is being
        // removed.
        holder.getView(R.id.btn_unclaimed_item_receive).setOnClickListener(v -> {
            if (onItemReceiveClickListener != null) {
                onItemReceiveClickListener.onItemReceiveClick(item.getTaskStatus(), holder.getAdapterPosition());
            }
        });
    }
}
