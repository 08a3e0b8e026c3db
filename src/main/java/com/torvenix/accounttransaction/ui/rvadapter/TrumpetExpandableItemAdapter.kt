/*
 * Builds the two-level trumpet list on BaseNodeAdapter, with paging from LoadMoreModule.
 * TrumpetOneProvider, which receives the expand listener, draws the TrumpetOneEntity parent nodes.
 * TrumpetTwoProvider draws the TrumpetTwoEntity child nodes. getItemType maps each node class to a
 * type constant, and the adapter uses that type to route the node to its provider.
 */
package com.torvenix.accounttransaction.ui.rvadapter

import com.chad.library.adapter.base.BaseNodeAdapter
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.module.LoadMoreModule
import com.torvenix.accounttransaction.bean.TrumpetOneEntity
import com.torvenix.accounttransaction.bean.TrumpetTwoEntity
import accounttransaction.trumpet.TrumpetOneProvider
import accounttransaction.trumpet.TrumpetOneProvider.OnExpandListener
import accounttransaction.trumpet.TrumpetTwoProvider

/**
 * 喇叭的两级列表适配器，支持加载更多
 *
 */
class TrumpetExpandableItemAdapter(listener: OnExpandListener?) : BaseNodeAdapter(), LoadMoreModule {


    companion object {
        const val TYPE_ONE = 0
        const val TYPE_TWO = 1
        const val TYPE_EXTRA = 110
    }

    init {
        // The listener is passed through unchanged and may be null.
        addNodeProvider(TrumpetOneProvider(listener))
        addNodeProvider(TrumpetTwoProvider())
    }

    /**
     * Nodes that are neither TrumpetOneEntity nor TrumpetTwoEntity get -1, and no provider is
     * registered here for that type.
     */
    override fun getItemType(data: List<BaseNode>, position: Int): Int {
        return when (data[position]) {
            //is中包括一级和二级内容
            is TrumpetOneEntity -> TYPE_ONE
            is TrumpetTwoEntity -> TYPE_TWO
            else -> -1
        }
    }

}
