package com.torvenix.bamenshenqi.mvp.ui.activity

import com.torvenix.accounttransaction.ui.fragment.BmTransactionFragment

internal object TransactionFragmentFactory : Function0<BmTransactionFragment> {
    override fun invoke(): BmTransactionFragment = BmTransactionFragment()
}
