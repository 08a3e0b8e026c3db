package accounttransaction.model

import com.torvenix.accounttransaction.bean.TreasureDetailBean

/**
 * Mutable holder. detail starts null, count and listPosition start at 0, label starts empty.
 */
class TreasureDetailState(var code: Int) {
    var detail: TreasureDetailBean? = null
    var count = 0
    var label = ""
    var listPosition = 0

    companion object {
        const val STATUS_ONE = 1
        const val STATUS_TWO = 2
    }
}
