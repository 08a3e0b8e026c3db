/*
 * Binds the second-level rows of a node-based list, registered under item view type 1. convert
 * ignores any node that is not a TrumpetTwoEntity. It then fills in the name, the role (empty for
 * null) and a recharge line formatted by CentConverter.
 */
package accounttransaction.trumpet

import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.accounttransaction.bean.TrumpetTwoEntity
import com.torvenix.accounttransaction.util.CentConverter
import com.torvenix.bamenshenqi.accounttransaction.R

/**
 * 我的小号的二级行：小号名、角色、充值，以及设为上号小号的按钮（bind_number）。
 */
class TrumpetTwoProvider : BaseNodeProvider() {

    override val layoutId: Int get() = R.layout.recycle_item_two_mytrumpet

    override val itemViewType: Int get() = 1

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        if (item !is TrumpetTwoEntity) return
        helper.setText(R.id.tv_trumpet_name, item.name)
            .setText(R.id.tv_trumpet_role, item.roleName ?: "")
            .setText(R.id.tv_trumpet_recharge, context.getString(R.string.str_trumpet_recharge, CentConverter.formatCent(item.totalRecharge)))
            .setGone(R.id.bind_number, item.isNoBind)
            .setText(R.id.bind_number, if (item.isFlag) R.string.str_current_login_trumpet else R.string.str_set_login_trumpet)
        // A flagged item's button shows the current-login label and is disabled; other items show
        // the set label and stay enabled, unless isNoBind has hidden the button.
        helper.getView<android.widget.TextView>(R.id.bind_number).isEnabled = !item.isFlag
    }
}
