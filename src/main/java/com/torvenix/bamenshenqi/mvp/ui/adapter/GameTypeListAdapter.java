/*
 * Shows the first-level game categories as a vertical list in which one row is highlighted. The
 * highlight is chosen by adapter position, not by item. setSelectedPosition stores the new
 * position and rebinds every row, so the old row loses its highlight and the new one gains it.
 */
package com.torvenix.bamenshenqi.mvp.ui.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.bamenshenqi.data.model.home.BmIndicatorChildEntity;
import com.brimeria.hongguo.R;

import java.util.List;

/**
 * 游戏一级分类
 */
public class GameTypeListAdapter extends BaseQuickAdapter<BmIndicatorChildEntity, BaseViewHolder> {
    /**
     * Index of the highlighted row. It starts at 0, so the first row is highlighted until
     * setSelectedPosition is called.
     */
    private int selectedPosition = 0;

    @Override
    protected void convert(BaseViewHolder helper, BmIndicatorChildEntity item) {
        bindTypeItem(helper, item);
    }

    public GameTypeListAdapter(@Nullable List<BmIndicatorChildEntity> data) {
        super(R.layout.item_game_type, data);
    }

    protected void bindTypeItem(BaseViewHolder helper, BmIndicatorChildEntity item) {
        helper.setText(R.id.tv_type_name, item.getName());
        // The match is against the holder's current adapter position, so the highlight stays at
        // the same index if the list content changes.
        if (helper.getAdapterPosition() == selectedPosition) {
            helper.setVisible(R.id.view_type_selected, true);
            helper.setTextColor(R.id.tv_type_name, getContext().getResources().getColor(com.torvenix.welfare.R.color.color_F67B29));
            helper.setBackgroundColor(R.id.tv_type_name, getContext().getResources().getColor(com.torvenix.welfare.R.color.white));
        } else {
            helper.setVisible(R.id.view_type_selected, false);
            helper.setTextColor(R.id.tv_type_name, getContext().getResources().getColor(com.torvenix.welfare.R.color.color_909090));
            helper.setBackgroundColor(R.id.tv_type_name, getContext().getResources().getColor(R.color.color_fafafa));
        }
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // Rebinding every row is needed because the previously highlighted row must also redraw
        // without its highlight.
        notifyDataSetChanged();
    }
}
