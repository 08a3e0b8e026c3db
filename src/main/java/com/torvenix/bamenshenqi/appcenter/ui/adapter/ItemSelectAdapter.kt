/*
 * Shows strings as a single-selection list: the selected row shows its indicator and uses
 * main_color, and every other row hides the indicator and uses color_505050.
 */
package com.torvenix.bamenshenqi.appcenter.ui.adapter

import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.bamenshenqi.appcenter.R
import com.torvenix.bamenshenqi.basecommons.base.BaseApplication

class ItemSelectAdapter(list:MutableList<String?>?) : BaseQuickAdapter<String?, BaseViewHolder>(R.layout.item_type_select,list) {

    /**
     * Starts at 0, so the first row is selected before setSelectedPosition is ever called. It is
     * compared against the adapter position.
     */
    private var selectedPosition = 0

    override fun convert(helper: BaseViewHolder, s: String?) {
        helper.setText(R.id.tv_type_name,s)
        if (helper.adapterPosition == selectedPosition) {
            helper.setVisible(R.id.view_type_selected, true)
            helper.setTextColor(R.id.tv_type_name, ContextCompat.getColor(BaseApplication.appContext(),R.color.main_color))
        } else {
            helper.setVisible(R.id.view_type_selected, false)
            helper.setTextColor(R.id.tv_type_name, ContextCompat.getColor(BaseApplication.appContext(),R.color.color_505050))
        }
    }

    fun setSelectedPosition(position:Int) {
        selectedPosition = position
        // Rebinds every row so that both the old selection and the new one redraw.
        notifyDataSetChanged()
    }
}
