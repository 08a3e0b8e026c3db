package com.torvenix.accounttransaction.ui.rvadapter

import android.content.Context
import app.core.lib.common.utils.TabFactoryHolder
import com.torvenix.accounttransaction.ui.widget.TreasureGuideAttachView

/** The trading module's pieces for a game's trading tab: the trading list's adapter and its treasure footer. */
object TransactionTabFactory : TabFactoryHolder.TabFactory {
    override fun createAdapter(context: Context?) = AtHomeAdapter(mutableListOf())

    override fun createWorker(context: Context?) = TreasureGuideAttachView(context)
}
