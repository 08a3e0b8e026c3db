package common.app.trade.sort

import com.torvenix.accounttransaction.bean.AtSearchEntity

/**
 * Orders games by their index letter A–Z, with "#" (names not starting with a letter) last.
 */
class SearchHelper : Comparator<AtSearchEntity> {
    override fun compare(o1: AtSearchEntity, o2: AtSearchEntity): Int {
        val l1 = o1.letters ?: "#"
        val l2 = o2.letters ?: "#"
        return when {
            l1 == l2 -> 0
            l1 == "#" -> 1
            l2 == "#" -> -1
            else -> l1.compareTo(l2)
        }
    }
}
