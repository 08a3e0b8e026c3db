/*
 * Shows a menu as a focusable PopupWindow dropped below the anchor. The popup holds a vertical
 * RecyclerView fed by MenuItemAdapter. A tap dismisses the popup, then passes the tapped position
 * to onItemClick.
 */
package app.module.transaction.popup

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torvenix.accounttransaction.bean.MenuItem
import com.torvenix.accounttransaction.ui.rvadapter.MenuItemAdapter

/**
 * The action bar's "more" menu: a list of icon + text items under the anchor; a tap closes it and
 * reports the item's index.
 */
object MenuPopupHelper {

    @JvmStatic
    fun show(anchor: View, activity: Activity, items: List<MenuItem>, onItemClick: (Int) -> Unit) {
        val list = RecyclerView(activity).apply {
            layoutManager = LinearLayoutManager(activity)
            setBackgroundColor(Color.WHITE)
        }
        // Focusable and sized to its list. Together with isOutsideTouchable, a touch outside
        // closes it.
        val popup = PopupWindow(list, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        list.adapter = MenuItemAdapter().apply {
            // toMutableList hands the adapter a new list rather than the caller's.
            setNewInstance(items.toMutableList())
            setOnItemClickListener { _, _, position ->
                popup.dismiss()
                onItemClick(position)
            }
        }
        popup.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        popup.isOutsideTouchable = true
        popup.showAsDropDown(anchor)
    }
}
