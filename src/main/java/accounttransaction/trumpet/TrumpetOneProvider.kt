/*
 * Binds the first-level rows of an expandable node list, showing a game name, a child-user count
 * and an expand arrow. It also hides the R.id.item_xiajia view when status is 2 and sysFlag is 1.
 * A click reports the current expanded state to the listener, then toggles the node with payload
 * 110. That payload triggers a partial rebind that redraws the arrow.
 */
package accounttransaction.trumpet

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.accounttransaction.bean.TrumpetOneEntity
import com.torvenix.bamenshenqi.accounttransaction.R

class TrumpetOneProvider(val listener : OnExpandListener?) : BaseNodeProvider() {

    override val layoutId: Int get() = R.layout.recycle_item_one_mytrumpet

    /**
     * View type 0 is how the node adapter routes nodes to this provider.
     */
    override val itemViewType: Int get() = 0

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        bindItem(helper, item, false)
    }

    override fun convert(helper: BaseViewHolder, item: BaseNode, payloads: List<Any>) {
        // Payloads other than the Int 110 cause no rebind.
        for (payload in payloads) {
            // 110 为展开/折叠时的局部刷新标记
            if (payload is Int && payload == 110) {
                bindItem(helper, item, true);
            }
        }
    }

    private fun bindItem(
        holder: BaseViewHolder,
        node: BaseNode,
        fromPayload: Boolean,
    ) {
        if (node is TrumpetOneEntity){
            holder.setText(R.id.gameName, node.gameName)
                .setGone(R.id.item_xiajia, node.status == 2 && node.sysFlag == 1)
                .setText(R.id.moreNumber,
                    String.format(context.getString(R.string.trumpet_num),node.numberOfChildUser))
            // The arrow points up when the node is expanded and down when it is collapsed.
            holder.getViewOrNull<TextView>(R.id.moreNumber)?.setCompoundDrawablesWithIntrinsicBounds(0, 0, if (node.isExpanded) R.drawable.icon_up_tow_arrow else R.drawable.icon_xiao_two_arrow, 0)
        }
    }


    override fun onClick(helper: BaseViewHolder, view: View, data: BaseNode, position: Int) {
        if (data is TrumpetOneEntity){
            // The listener gets isExpanded before the toggle below, so a collapsed row reports
            // false when it is tapped to expand.
            listener?.onExpandChanged(data.isExpanded, helper.adapterPosition)
        }
        // Here animate and notify are true, and 110 is the payload that the payload convert above
        // looks for.
        getAdapter()?.expandOrCollapse(position, true, true,
            110)
    }


    interface OnExpandListener{
        fun onExpandChanged(state : Boolean, position: Int)
    }


}
