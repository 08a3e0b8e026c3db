/*
 * Binds each string of the list into an adapter_popup_text row. The row at selectedPosition is
 * drawn in main_color and every other row in color_505050. The divider is hidden under the last
 * row, or under every row when showDividers is false.
 */
package com.torvenix.accounttransaction.ui.rvadapter;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.torvenix.bamenshenqi.accounttransaction.R;
import com.torvenix.bamenshenqi.forum.adapter.commadapter.CommonAdapter;
import com.torvenix.bamenshenqi.forum.adapter.commadapter.ViewHolder;

import java.util.List;

public class HomePopupAdapter extends CommonAdapter<String> {
    /**
     * Compared against each row's position in convert, so a value outside 0 to size minus 1 leaves
     * every row in the normal color.
     */
    public int selectedPosition;
    public boolean showDividers = true;

    public HomePopupAdapter(Context context, List<String> list, int selectedPosition) {
        super(context, R.layout.adapter_popup_text, list);
        this.selectedPosition = selectedPosition;
    }

    @Override
    public void convert(ViewHolder holder, String s, int position) {
        // With three items, only positions 0 and 1 show a divider; position 2 equals size minus 1
        // and has none.
        if (position == dataList.size() - 1 || !showDividers) {
            holder.setVisible(R.id.popup_line, false);

        } else {
            holder.setVisible(R.id.popup_line, true);
        }

        if (selectedPosition == position) {
            holder.setTextColor(R.id.popup_choice, ContextCompat.getColor(context, R.color.main_color));
        } else {
            holder.setTextColor(R.id.popup_choice, ContextCompat.getColor(context, R.color.color_505050));
        }
        holder.setText(R.id.popup_choice, s);
    }
}
