package com.torvenix.bamenshenqi.usercenter.bean.cashflow

/**
 * A platform coin card of the user's wallet.
 */
class BmCardBean {
    var id: Int = 0
    var relationId: String? = null
    var balanceStr: String? = null
    var sourceGroupName: String? = null
    var purchaseTime: String? = null
    var suitScope: Int = 0
    var suitScene: Int = 0
    var suitScopeStr: String? = null
    var instructions: String? = null
    var introduce: String? = null
    /** Chosen for merging on the card list. */
    var isCheck: Boolean = false
    /** The card that the last merge made. */
    var isNewCard: Boolean = false
}
